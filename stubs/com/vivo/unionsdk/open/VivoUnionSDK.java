// Stand-in for the vivo union SDK (the vivo store's sign-in and exit service): it logs what it is
// given and asks for the exit with a plain dialog.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";

    public static void initSdk(Context context, String appId, boolean debug, VivoConfigInfo configInfo) {
        Log.d(TAG, "initSdk appId=" + appId + " debug=" + debug + " passPrivacy=" + configInfo.passPrivacy);
    }

    public static void onPrivacyAgreed(Activity activity) {
        Log.d(TAG, "onPrivacyAgreed");
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        Log.d(TAG, "exit prompt");
        new AlertDialog.Builder(activity)
                .setMessage("Leave the game?")
                .setPositiveButton("Leave", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("Stay", (dialog, which) -> callback.onExitCancel())
                .show();
    }
}
