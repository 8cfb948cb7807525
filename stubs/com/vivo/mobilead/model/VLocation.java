// Stand-in for the vivo ad SDK: a location the app may hand to the ad SDK.
package com.vivo.mobilead.model;

public class VLocation {
}
