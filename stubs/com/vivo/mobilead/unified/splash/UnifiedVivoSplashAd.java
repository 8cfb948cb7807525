// Stand-in for the vivo ad SDK: the served splash is a plain "Skip" view. A click on it skips; if
// nobody skips, its display time runs out. Only one of the two ever comes.
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdServer;

public class UnifiedVivoSplashAd {
    public static final long DISPLAY_TIME = 5000;
    private final Activity mActivity;
    private final UnifiedVivoSplashAdListener mListener;
    private final AdParams mParams;
    private int mPrice;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        mActivity = activity;
        mListener = listener;
        mParams = params;
    }

    public void loadAd() {
        AdServer.load(mActivity, mParams, () -> {
            mPrice = AdServer.PRICE;
            Handler handler = new Handler(Looper.getMainLooper());
            Runnable timeOver = mListener::onAdTimeOver;
            View view = AdServer.placeholder(mActivity, 0xFF1A237E, "Skip");
            view.setOnClickListener(v -> {
                handler.removeCallbacks(timeOver);
                mListener.onAdSkip();
            });
            mListener.onAdReady(view);
            mListener.onAdShow();
            handler.postDelayed(timeOver, DISPLAY_TIME);
        }, mListener::onAdFailed);
    }

    public int getPrice() {
        return mPrice;
    }

    public void sendWinNotification(int price) {
        AdServer.sendWinNotification(price);
    }
}
