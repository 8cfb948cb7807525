// Stand-in for the vivo ad SDK's ad service, shared by every ad kind: a load is answered on the main
// looper, with one plain ad when the device has a connected network and with an error when not.
package com.vivo.mobilead.unified.base;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import java.util.function.Consumer;

public final class AdServer {
    /** The price every served ad carries. */
    public static final int PRICE = 100;
    public static final int NO_NETWORK = 402114;

    public static void load(Context context, AdParams params, Runnable served, Consumer<VivoAdError> failed) {
        Log.d("VivoAd", "loadAd " + params.positionId);
        answer(context, served, failed);
    }

    /** Answers on the main looper: served with a connected network, failed without one. */
    public static void answer(Context context, Runnable served, Consumer<VivoAdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (network != null && network.isConnected()) {
                served.run();
            } else {
                failed.accept(new VivoAdError(NO_NETWORK, "no network"));
            }
        });
    }

    public static void sendWinNotification(int price) {
        Log.d("VivoAd", "sendWinNotification price=" + price);
    }

    /** The placeholder art of an ad: one solid colour with a white word on it. */
    public static TextView placeholder(Context context, int colour, String word) {
        TextView view = new TextView(context);
        view.setBackgroundColor(colour);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setText(word);
        return view;
    }
}
