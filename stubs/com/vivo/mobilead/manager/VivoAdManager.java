// Stand-in for the vivo ad SDK: it logs the config and answers init on the main looper,
// with success when the device has a connected network and with an error when not.
package com.vivo.mobilead.manager;

import android.app.Application;
import android.util.Log;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.AdServer;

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
        AdServer.answer(application, callback::suceess, callback::failed);
    }
}
