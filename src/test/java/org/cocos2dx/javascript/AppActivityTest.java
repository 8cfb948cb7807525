/*
 * Drives AppActivity under Robolectric and checks each script-callable static method by what it
 * leaves behind: Log lines per tag, views added to the window's decor view, requested permissions,
 * dialogs and process exit. Ad answers, splash timers and GL-thread runnables all go through the
 * main looper. So each test makes a call, then moves the looper with idle, runOneTask or idleFor,
 * and only then asserts. Script calls are read, in order, as the messages logged under the
 * JavaScript bridge's tag.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * setup() takes the activity through create, start and resume. With Robolectric's default it
     * is task root, so it starts the union SDK.
     */
    private AppActivity launch() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Runs every main-looper task that is due now, including tasks those tasks post. It does not
     * run delayed ones such as the splash time-out; idleFor advances the clock for those.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns only the message text for one tag, in logging order. Entries pile up within a test,
     * which is why the second half of some tests calls ShadowLog.clear first.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static List<String> script() {
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    private static ViewGroup decor(AppActivity activity) {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    /**
     * The last child of the decor view is the view most recently added straight to the window,
     * such as the splash view or the native ad container.
     */
    private static View top(AppActivity activity) {
        return decor(activity).getChildAt(decor(activity).getChildCount() - 1);
    }

    /**
     * With no active network info, every later answer from the ad SDK takes its failure branch.
     * This holds for ad loads and for the ad SDK's init alike.
     */
    private static void noNetwork(AppActivity activity) {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Agrees to privacy and lets the ad SDK answer; returns the decor view's child count before. */
    private static int agree(AppActivity activity) {
        // The count is taken before AgreePrivacy, so the caller can tell a shown splash (count +
        // 1) from none (same count).
        int before = decor(activity).getChildCount();
        AppActivity.AgreePrivacy();
        idle();
        return before;
    }

    @Test
    public void launchStartsTheUnionSdkOnceFromTheTaskRoot() {
        ActivityController<AppActivity> root = Robolectric.buildActivity(AppActivity.class).setup();
        // The single log line shows initSdk was given the app id, debug off and passPrivacy true.
        assertEquals(List.of("initSdk appId=YOUR_VIVO_APP_ID debug=false passPrivacy=true"), logs("VivoUnionSDK"));
        ViewGroup content = root.get().findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);

        // A second instance that is not task root runs its whole lifecycle and logs no second
        // initSdk. Destroying it leaves the root working: showNativeIcon still adds one view to
        // the root's decor view.
        ActivityController<AppActivity> second = Robolectric.buildActivity(AppActivity.class);
        shadowOf(second.get()).setIsTaskRoot(false);
        second.setup().pause().stop().destroy();
        assertEquals(1, logs("VivoUnionSDK").size());
        int before = decor(root.get()).getChildCount();
        AppActivity.showNativeIcon();
        idle();
        assertEquals(before + 1, decor(root.get()).getChildCount());
        root.pause().stop().destroy();
    }

    @Test
    public void agreePrivacyAsksPermissionsAndShowsTheSplash() {
        AppActivity activity = launch();
        int before = agree(activity);
        // AgreePrivacy requests these nine permissions with request code 1 and reports the
        // agreement to the union SDK. It also shows the splash, which is one more decor child, and
        // sends the win notice at the served price of 100.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{
                "android.permission.READ_PHONE_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.REQUEST_INSTALL_PACKAGES",
                "android.permission.WAKE_LOCK",
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_NETWORK_STATE",
                "android.permission.ACCESS_WIFI_STATE",
                "android.permission.GET_TASKS"}, request.requestedPermissions);
        assertTrue(logs("VivoUnionSDK").contains("onPrivacyAgreed"));
        assertEquals(before + 1, decor(activity).getChildCount());
        assertTrue(logs("VivoAd").contains("sendWinNotification price=100"));
    }

    @Test
    public void splashSkipOrTimeOverStartsTheGameOnce() {
        AppActivity activity = launch();
        int before = agree(activity);
        // The click is a skip: the splash leaves the decor view at once. The single cc.startGame()
        // seen after idling past DISPLAY_TIME shows that the cancelled time-out does not start the
        // game a second time.
        top(activity).performClick();
        assertEquals(before, decor(activity).getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(UnifiedVivoSplashAd.DISPLAY_TIME));
        assertEquals(List.of("cc.startGame()"), script());

        // No click this time, so the time-out fires after DISPLAY_TIME (5000 ms), removes the
        // splash and starts the game once.
        activity = launch();
        ShadowLog.clear();
        before = agree(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(UnifiedVivoSplashAd.DISPLAY_TIME));
        assertEquals(before, decor(activity).getChildCount());
        assertEquals(List.of("cc.startGame()"), script());
    }

    @Test
    public void adInitOrSplashFailureStartsTheGame() {
        AppActivity activity = launch();
        int before = decor(activity).getChildCount();
        AppActivity.AgreePrivacy();
        // Only the first queued task runs while the network is up; it logs ad SDK init success.
        // The network is cut before the remaining tasks run, so the splash load fails, nothing is
        // added and the game starts anyway.
        shadowOf(Looper.getMainLooper()).runOneTask();
        noNetwork(activity);
        idle();
        assertEquals(List.of("suceess"), logs("GGSDKInit"));
        assertEquals(before, decor(activity).getChildCount());
        assertEquals(List.of("cc.startGame()"), script());

        activity = launch();
        ShadowLog.clear();
        // This activity shares the network state that noNetwork left above, so the ad SDK init
        // itself fails. No splash is shown and the game still starts exactly once.
        before = agree(activity);
        assertEquals(List.of("failed: "), logs("GGSDKInit"));
        assertEquals(before, decor(activity).getChildCount());
        assertEquals(List.of("cc.startGame()"), script());
    }

    @Test
    public void notAgreePrivacyCancelKeepsTheGameAndConfirmEndsIt() {
        AppActivity activity = launch();
        AppActivity.NotAgreePrivacy();
        // The negative button only closes the dialog: the activity does not finish and the process
        // is not killed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));

        AppActivity.NotAgreePrivacy();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button's listener runs through the looper, so the exit happens inside idle below.
        // The SecurityManager set first makes System.exit(0) throw instead of ending the test JVM,
        // and the status travels out in the message.
        SecurityManager saved = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Every other permission check is allowed, so that only exit is blocked and
            // setSecurityManager(saved) in finally still succeeds.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            idle();
            fail("System.exit was not called");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored even when an assertion fails, so later tests run without the exit block.
            System.setSecurityManager(saved);
        }
        // The kill is recorded even though exit threw and ended that task, so killProcess ran
        // before System.exit.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void showAdPostsRewardThenComplete() {
        launch();
        AppActivity.showAd();
        // One task is the reward ad's load answer. Showing the ad verifies the reward at once, but
        // the script calls come out as tasks posted later, so the script is still empty here.
        // Idling then delivers them in order: reward first, then complete.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(List.of("onRewardVerify"), logs("视频奖励"));
        assertEquals(List.of(), script());
        idle();
        assertEquals(List.of("cc.getRewardSuccess()", "cc.Complete()"), script());
    }

    @Test
    public void showAdWithoutNetworkGivesNoReward() {
        // Without a network the reward ad fails to load, and nothing at all reaches the script,
        // not even cc.Complete().
        noNetwork(launch());
        AppActivity.showAd();
        idle();
        assertEquals(List.of(), script());
    }

    @Test
    public void nativeIconShowsOneAndHides() {
        AppActivity activity = launch();
        int before = decor(activity).getChildCount();
        // Hiding when no icon was ever shown logs nothing under the icon's destroy tag and throws
        // nothing.
        AppActivity.hideNativeIcon();
        idle();
        assertEquals(List.of(), logs("原生icon销毁"));

        AppActivity.showNativeIcon();
        idle();
        // A second showNativeIcon while one icon is up still leaves a single icon, so the count
        // grows by one only.
        AppActivity.showNativeIcon();
        idle();
        assertEquals(before + 1, decor(activity).getChildCount());
        AppActivity.hideNativeIcon();
        idle();
        assertEquals(before, decor(activity).getChildCount());
    }

    @Test
    public void nativeAdSitsInAClickableContainerAndCloses() {
        AppActivity activity = launch();
        AppActivity.showNativeAdView();
        idle();
        // The ad sits inside a full-screen, clickable FrameLayout added last to the decor view, so
        // taps outside the ad reach the container rather than the game beneath it. The ad view
        // itself is placed 500 px down.
        FrameLayout first = (FrameLayout) top(activity);
        VivoNativeExpressView firstAd = (VivoNativeExpressView) first.getChildAt(0);
        assertTrue(first.isClickable());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, first.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, first.getLayoutParams().height);
        assertEquals(500f, firstAd.getY(), 0f);

        // Showing another ad removes the first ad from its container and the first container from
        // the decor view, so the new one replaces it instead of stacking on top.
        AppActivity.showNativeAdView();
        idle();
        assertNull(firstAd.getParent());
        FrameLayout second = (FrameLayout) top(activity);
        assertNull(first.getParent());
        // A click on this ad view closes it, and closing takes the whole container off the decor
        // view.
        second.getChildAt(0).performClick();
        assertNull(second.getParent());
    }
}
