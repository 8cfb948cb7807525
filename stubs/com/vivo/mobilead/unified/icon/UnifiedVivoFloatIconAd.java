// Stand-in for the vivo ad SDK: the served icon is a small solid square on the activity's decor view.
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdServer;

public class UnifiedVivoFloatIconAd {
    public static final int SIZE = 120;
    private final Activity mActivity;
    private final AdParams mParams;
    private final UnifiedVivoFloatIconAdListener mListener;
    private View mIcon;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener) {
        mActivity = activity;
        mParams = params;
        mListener = listener;
    }

    public void loadAd() {
        AdServer.load(mActivity, mParams, mListener::onAdReady, mListener::onAdFailed);
    }

    public void showAd(Activity activity) {
        mIcon = AdServer.placeholder(activity, 0xFFFF6F00, "");
        ((ViewGroup) activity.getWindow().getDecorView()).addView(mIcon, new FrameLayout.LayoutParams(SIZE, SIZE));
        // Nothing in this stub ever calls onAdClick or onAdClose, since the icon gets no click
        // handling, whereas the real SDK reports a user's click on its icon.
        mListener.onAdShow();
    }

    public void destroy() {
        if (mIcon != null && mIcon.getParent() != null) {
            ((ViewGroup) mIcon.getParent()).removeView(mIcon);
        }
    }
}
