// Stand-in for the vivo ad SDK: the served ad is a plain "Close" view, closed by a click on it.
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdServer;

public class UnifiedVivoNativeExpressAd {
    private final Activity mActivity;
    private final AdParams mParams;
    private final UnifiedVivoNativeExpressAdListener mListener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        mActivity = activity;
        mParams = params;
        mListener = listener;
    }

    public void loadAd() {
        AdServer.load(mActivity, mParams, () -> {
            VivoNativeExpressView view = new VivoNativeExpressView(mActivity, mParams.nativeExpressWidth);
            view.setOnClickListener(v -> mListener.onAdClose(view));
            mListener.onAdReady(view);
        }, mListener::onAdFailed);
    }
}
