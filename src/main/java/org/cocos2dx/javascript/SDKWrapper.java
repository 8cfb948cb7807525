/*
 * Keeps one process-wide SDKWrapper, created on the first getInstance call, which takes lifecycle
 * calls forwarded to it and stores the context given to init and the GL surface view given to
 * setGLSurfaceView. Both references last until onDestroy sets them to null. A later getInstance
 * still returns that same object, so init or setGLSurfaceView has to run again before the
 * references are set once more.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * The one shared instance that AppActivity forwards its lifecycle to. The vivo union SDK and the
 * vivo ad SDK are wired straight in AppActivity, so the lifecycle hooks here hold no work.
 */
public class SDKWrapper {
    private static SDKWrapper mInstance = null;
    private Context mContext = null;
    private Cocos2dxGLSurfaceView mGLSurfaceView = null;

    public static SDKWrapper getInstance() {
        if (mInstance == null) {
            mInstance = new SDKWrapper();
        }
        return mInstance;
    }

    public void init(Context context) {
        mContext = context;
    }

    /**
     * This replaces the context too, so whichever of init and setGLSurfaceView runs last decides
     * the stored context.
     */
    public void setGLSurfaceView(Cocos2dxGLSurfaceView view, Context context) {
        mGLSurfaceView = view;
        mContext = context;
    }

    public void onResume() {}

    public void onPause() {}

    /**
     * Called only by the task-root instance, which set this up; lets go of the context and view.
     */
    public void onDestroy() {
        mGLSurfaceView = null;
        mContext = null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    public void onNewIntent(Intent intent) {}

    public void onRestart() {}

    public void onStop() {}

    public void onBackPressed() {}

    public void onConfigurationChanged(Configuration newConfig) {}

    public void onRestoreInstanceState(Bundle savedInstanceState) {}

    public void onSaveInstanceState(Bundle outState) {}

    public void onStart() {}
}
