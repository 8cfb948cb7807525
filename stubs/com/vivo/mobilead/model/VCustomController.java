// Stand-in for the vivo ad SDK: what the app lets the ad SDK read of the device.
package com.vivo.mobilead.model;

public abstract class VCustomController {
    public abstract boolean isCanUsePhoneState();

    public abstract boolean isCanUseWifiState();

    public abstract boolean isCanUseLocation();

    public abstract boolean isCanUseWriteExternal();

    public abstract boolean isCanUseApplist();

    public abstract boolean isCanPersonalRecommend();

    public abstract String getImei();

    public abstract VLocation getLocation();

    public abstract boolean isCanUseImsi();
}
