// Stand-in for the vivo ad SDK: it logs the config and answers init with success on the main looper.
package com.vivo.mobilead.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vivo.mobilead.model.VAdConfig;

public class VivoAdManager {
    private static VivoAdManager sInstance = null;

    public static VivoAdManager getInstance() {
        if (sInstance == null) {
            sInstance = new VivoAdManager();
        }
        return sInstance;
    }

    public void init(Application application, VAdConfig config, VInitCallback callback) {
        Log.d("VivoAd", "init mediaId=" + config.mediaId + " debug=" + config.debug);
        new Handler(Looper.getMainLooper()).post(callback::suceess);
    }
}
