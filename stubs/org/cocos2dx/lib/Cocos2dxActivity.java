// Stand-in for the Cocos2d-x engine's Cocos2dxActivity: no engine or GL thread runs here.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {
    private static Context sContext = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        setContentView(onCreateView());
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    public static Context getContext() {
        return sContext;
    }

    /** With no GL thread, the runnable is posted to the main looper: it runs later, never inside this call. */
    public void runOnGLThread(Runnable runnable) {
        // In the engine, this runnable is queued on the GL surface view's render thread. Here it
        // runs on a later turn of the main looper, after tasks already queued there.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
