// Stand-in for the vivo ad SDK: the settings the ad SDK is started with.
package com.vivo.mobilead.model;

public class VAdConfig {
    public String mediaId;
    public boolean debug;
    public VCustomController customController;

    public static class Builder {
        private final VAdConfig mConfig = new VAdConfig();

        public Builder setMediaId(String mediaId) {
            mConfig.mediaId = mediaId;
            return this;
        }

        public Builder setDebug(boolean debug) {
            mConfig.debug = debug;
            return this;
        }

        public Builder setCustomController(VCustomController controller) {
            mConfig.customController = controller;
            return this;
        }

        public VAdConfig build() {
            return mConfig;
        }
    }
}
