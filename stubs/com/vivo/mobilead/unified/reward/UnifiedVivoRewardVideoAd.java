// Stand-in for the vivo ad SDK: the served video plays through as soon as it is shown.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdServer;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAd {
    private final Activity mActivity;
    private final AdParams mParams;
    private final UnifiedVivoRewardVideoAdListener mListener;
    private MediaListener mMediaListener;
    private int mPrice;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        mActivity = activity;
        mParams = params;
        mListener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        mMediaListener = mediaListener;
    }

    public void loadAd() {
        AdServer.load(mActivity, mParams, () -> {
            mPrice = AdServer.PRICE;
            mListener.onAdReady();
        }, mListener::onAdFailed);
    }

    public int getPrice() {
        return mPrice;
    }

    public void sendWinNotification(int price) {
        AdServer.sendWinNotification(price);
    }

    public void showAd(Activity activity) {
        // All of these events fire one after another inside this call, so the reward is verified
        // even with no MediaListener set and before showAd returns, unlike the real SDK, which
        // reports them later as the user watches the video.
        mListener.onAdShow();
        if (mMediaListener != null) {
            mMediaListener.onVideoStart();
            mMediaListener.onVideoCompletion();
        }
        mListener.onRewardVerify();
        mListener.onAdClose();
    }
}
