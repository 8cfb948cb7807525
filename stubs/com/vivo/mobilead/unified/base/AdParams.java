// Stand-in for the vivo ad SDK: the settings of one ad load.
package com.vivo.mobilead.unified.base;

import com.vivo.mobilead.model.BackUrlInfo;

public class AdParams {
    public String positionId;
    public BackUrlInfo backUrlInfo;
    /**
     * No load in this stub reads this timeout: a load is answered whenever the main looper runs
     * it, whereas the real SDK gives up on a fetch that takes longer.
     */
    public int fetchTimeout;
    public String appTitle;
    public String appDesc;
    public int splashOrientation;
    public int videoPolicy;
    public int nativeExpressWidth;

    public static class Builder {
        private final AdParams mParams = new AdParams();

        public Builder(String positionId) {
            mParams.positionId = positionId;
        }

        public Builder setBackUrlInfo(BackUrlInfo backUrlInfo) {
            mParams.backUrlInfo = backUrlInfo;
            return this;
        }

        public Builder setFetchTimeout(int fetchTimeout) {
            mParams.fetchTimeout = fetchTimeout;
            return this;
        }

        public Builder setAppTitle(String appTitle) {
            mParams.appTitle = appTitle;
            return this;
        }

        public Builder setAppDesc(String appDesc) {
            mParams.appDesc = appDesc;
            return this;
        }

        public Builder setSplashOrientation(int splashOrientation) {
            mParams.splashOrientation = splashOrientation;
            return this;
        }

        public Builder setVideoPolicy(int videoPolicy) {
            mParams.videoPolicy = videoPolicy;
            return this;
        }

        public Builder setNativeExpressWidth(int nativeExpressWidth) {
            mParams.nativeExpressWidth = nativeExpressWidth;
            return this;
        }

        public AdParams build() {
            return mParams;
        }
    }
}
