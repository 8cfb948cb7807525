// Stand-in for the Cocos2d-x engine's JavaScript bridge: no script engine runs here, so each
// script handed over is written to the Log, in the order it reaches the game.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        Log.d("Cocos2dxJavascriptJavaBridge", value);
    }
}
