/*
 * Holds the custom permission name as a compile-time string constant that other code can
 * reference.
 */
package com.ralretro.wzdll.vivo;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String TT_PANGOLIN="com.ralretro.wzdll.vivo.openadsdk.permission.TT_PANGOLIN";
    }
}
