// The start: Robolectric plays the Android device and launches AppActivity; this runner plays
// the game script's part, calling AppActivity's static methods by name as the engine's bridge does.
// mvn -q test -Dtest=Launch [-Dcalls=AgreePrivacy,showAd,...]
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs as a JUnit test only so that Robolectric provides the Android runtime. It asserts nothing
 * and fails only if a called method throws.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void run() throws Exception {
        // Sends every Log line to standard output, so the whole sequence of SDK and script
        // messages can be read in the console.
        ShadowLog.stream = System.out;
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Without -Dcalls, the default walks through the privacy, reward, icon, native ad and
        // refusal flows in that order.
        String calls = System.getProperty("calls",
                "AgreePrivacy,showAd,showNativeIcon,hideNativeIcon,showNativeAdView,NotAgreePrivacy");
        for (String name : calls.split(",")) {
            System.out.println("script calls " + name);
            Method method;
            try {
                // Only methods without arguments are found. A misspelled name, or one that needs
                // arguments, is reported and skipped instead of failing the run.
                method = AppActivity.class.getDeclaredMethod(name.trim());
            } catch (NoSuchMethodException e) {
                System.out.println("AppActivity has no method " + name);
                continue;
            }
            method.setAccessible(true);
            // The receiver is null because the methods are static; an instance method would throw
            // here.
            method.invoke(null);
            // Drains the queue until no delayed task remains, treating a next-task time of zero as
            // an empty queue. This lets timed work such as the splash time-out finish before the
            // next call.
            do {
                main.runToEndOfTasks();
            } while (main.getNextScheduledTaskTime().toMillis() != 0);
        }
        // Takes the activity through teardown, so its onDestroy runs as it would on a device.
        controller.pause().stop().destroy();
    }
}
