// Stand-in for the vivo ad SDK: the view of a native express ad, its art one solid colour with
// the word "Close", as wide as the load asked for (in dp).
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdServer;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class VivoNativeExpressView extends FrameLayout {
    private MediaListener mMediaListener;

    VivoNativeExpressView(Context context, int widthDp) {
        super(context);
        int width = (int) (widthDp * context.getResources().getDisplayMetrics().density);
        addView(AdServer.placeholder(context, 0xFF1B5E20, "Close"), new LayoutParams(width, width / 2));
    }

    public int getPrice() {
        return AdServer.PRICE;
    }

    public void sendWinNotification(int price) {
        AdServer.sendWinNotification(price);
    }

    public void setMediaListener(MediaListener mediaListener) {
        mMediaListener = mediaListener;
    }

    public void destroy() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
