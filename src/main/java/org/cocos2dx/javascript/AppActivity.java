/*
 * Hosts the Cocos2d-x game activity and wires it to the vivo union and ad SDKs. The task-root
 * onCreate stores the activity in the static m_AppActivity and initialises the union SDK.
 * AgreePrivacy then requests permissions and starts the ad SDK; on success it loads a splash ad,
 * and when the splash fails, is skipped or times out, the game script is told to start through
 * cc.startGame(). Other static methods load reward video, floating icon and native express ads,
 * each reaching the activity through m_AppActivity, so all of them need onCreate to have run
 * first. Lifecycle callbacks are forwarded to the SDKWrapper singleton.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Stays null until onCreate runs on a task-root instance, so every static method here has that
     * as a precondition.
     */
    static AppActivity m_AppActivity=null;
    /**
     * Static, so it holds the reward ad from the most recent showAd call; the listener reads this
     * field back in onAdReady instead of capturing a local.
     */
    static UnifiedVivoRewardVideoAd vivoRewardVideoAd;
    /**
     * Set in the express listener's onAdReady; loadNativeAd reads it to remove the previous ad's
     * container before loading again.
     */
    private VivoNativeExpressView nativeExpressView;
    /**
     * Replaced on each loadNativeIcon call after any earlier instance is destroyed; hideNativeIcon
     * checks it for null before switching threads.
     */
    private UnifiedVivoFloatIconAd vivoFloatIconAd;
    private UnifiedVivoNativeExpressAd mVivoNativeAd;
    /**
     * Assigned in initProtraitParams before loadAd is called, so handlerBidding, reached from the
     * splash onAdReady, sees the current ad.
     */
    UnifiedVivoSplashAd vivoSplashAd = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the task-root instance sets up the SDKs. m_AppActivity is assigned below this
        // check, so it points at the task-root instance, never at one that returns here.
        if (!isTaskRoot()) {
            return;
        }
        m_AppActivity=this;
        // The wrapper is set up before the union SDK starts; every lifecycle override below
        // forwards to this same singleton.
        SDKWrapper.getInstance().init(this);
        m_AppActivity.SDKInit();

    }

    /**
     * Initialises the vivo union SDK with the privacy pass flag set and the debug switch off; the
     * ad SDK is not started here but in AgreePrivacy.
     */
    void SDKInit(){
        Log.d("SDK初始化", "onCreate: " );
        VivoConfigInfo vivoConfigInfo = new VivoConfigInfo();
        vivoConfigInfo.setPassPrivacy(true);
        VivoUnionSDK.initSdk(this, "YOUR_VIVO_APP_ID",
                false, // 是否打开调试开关
                vivoConfigInfo);
    }

    /**
     * Asks for the listed permissions with request code 1, builds the ad config, starts the ad
     * SDK, then reports consent to the union SDK, all in one call.
     */
    static void AgreePrivacy(){
        String[] ps=new String[]{
                "android.permission.READ_PHONE_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.REQUEST_INSTALL_PACKAGES",
                "android.permission.WAKE_LOCK",
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_NETWORK_STATE",
                "android.permission.ACCESS_WIFI_STATE",
                "android.permission.GET_TASKS",
        };
        // The permission prompt is asynchronous, so the ad setup below runs at once without
        // waiting for the user's answer.
        ActivityCompat.requestPermissions(m_AppActivity, ps, 1);
        // The custom controller denies the SDK phone state, Wi-Fi state, location, external
        // storage writes, the app list and IMSI, and supplies no IMEI or location, while still
        // allowing personalised ads.
        VAdConfig vAdConfig = new VAdConfig.Builder()
                .setMediaId("YOUR_VIVO_MEDIA_ID") // 媒体ID
                .setDebug(true) // 是否打开调试模式
                .setCustomController(new VCustomController() {
                    @Override
                    public boolean isCanUsePhoneState() {
                        return false;
                    }
                    @Override
                    public boolean isCanUseWifiState() {
                        return false;
                    }
                    @Override
                    public boolean isCanUseLocation() {
                        return false;
                    }
                    @Override
                    public boolean isCanUseWriteExternal() {
                        return false;
                    }
                    @Override
                    public boolean isCanUseApplist() { return false; }
                    /**
                     * @return true 可以投放个性化广告
                     */
                    @Override
                    public boolean isCanPersonalRecommend() {
                        return true;
                    }
                    @Override
                    public String getImei() { return null; }
                    @Override
                    public VLocation getLocation() { return null; }
                    @Override
                    public boolean isCanUseImsi() { return false; }
                }).build();
        // The application context is passed, not the activity. Splash loading is chained to the
        // success callback; on failure the game is started at once.
        VivoAdManager.getInstance().init(m_AppActivity.getApplication(), vAdConfig, new VInitCallback() {
            @Override
            public void suceess() {
                Log.d("GGSDKInit", "suceess" );
                m_AppActivity.initProtraitParams();
            }

            @Override
            public void failed(VivoAdError vivoAdError) {
                Log.e("GGSDKInit", "failed: " );
                // Script calls must run on the GL thread, so the SDK callback posts the evalString
                // there with runOnGLThread; the same pattern is used for every script call in this
                // class.
                m_AppActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("cc.startGame()");
                    }
                });
            }
        });


        // Runs right after the ad SDK init is started, without waiting for its callback, so the
        // union SDK learns of consent whether ad init succeeds or fails.
        VivoUnionSDK.onPrivacyAgreed(m_AppActivity);
    }

    /**
     * Opens the union SDK's exit flow; only the confirm branch ends the process, and a cancel
     * leaves the game running unchanged.
     */
    static void NotAgreePrivacy() {
        VivoUnionSDK.exit(m_AppActivity, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                Log.d("游戏退出", "onExitConfirm" );
                // killProcess ends this process; System.exit(0) after it is reached only if the
                // kill has not yet taken effect.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }


            @Override
            public void onExitCancel() {

            }
        });
    }

    /**
     * Builds and loads a fresh reward video ad on each call; the ad shows itself from onAdReady,
     * so calling this only starts loading.
     */
    static void showAd() {

        AdParams.Builder adParamsBuilder = new AdParams.Builder("YOUR_REWARD_VIDEO_POSITION_ID");
        adParamsBuilder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst"));
        AdParams adParams = adParamsBuilder.build();

        UnifiedVivoRewardVideoAdListener rewardVideoAdListener = new UnifiedVivoRewardVideoAdListener() {

            @Override
            public void onAdReady() {
                Log.d("视频加载成功", "onAdReady" );
                if (vivoRewardVideoAd != null) {
                    // The win notice is sent with the ad's own price before it is shown, as the
                    // splash and express paths also do.
                    vivoRewardVideoAd.sendWinNotification(vivoRewardVideoAd.getPrice());//竞胜上报
                }
                vivoRewardVideoAd.showAd(AppActivity.m_AppActivity);//展示激励视频广告
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.d("视频失败", "onAdFailed: "+vivoAdError.toString() );
            }

            @Override
            public void onAdClick() {
                Log.d("视频广告被点击", "onAdClick" );
            }

            @Override
            public void onAdShow() {
                Log.d("视频展示成功", "onAdShow" );
            }

            @Override
            public void onAdClose() {
                Log.d("视频广告关闭", "onAdClose" );
            }
            @Override
            public void onRewardVerify() {
                Log.d("视频奖励", "onRewardVerify" );
                // The two script calls run in this order on the GL thread: cc.getRewardSuccess()
                // and then cc.Complete(). They are the only script calls from the reward flow;
                // close and failure only log.
                m_AppActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("cc.getRewardSuccess()");
                        Cocos2dxJavascriptJavaBridge.evalString("cc.Complete()");
                    }
                });
            }
        };

        // Playback events from the reward video are only logged and change no state.
        MediaListener mediaListener = new MediaListener() {
            @Override
            public void onVideoStart() {
                Log.d("视频广告开始", "onVideoStart" );

            }

            @Override
            public void onVideoPause() {
                Log.d("视频广告暂停", "onVideoPause" );
            }

            @Override
            public void onVideoPlay() {
                Log.d("视频广告播放", "onVideoPlay" );
            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                Log.d("视频广告播放错误", "onVideoError: "+vivoAdError.toString() );
            }

            @Override
            public void onVideoCompletion() {
                Log.d("视频广告播放完成", "onVideoCompletion" );
            }

            @Override
            public void onVideoCached() {
                Log.d("视频广告缓存", "onVideoCached" );
            }
        };
        // The static field is assigned before loadAd, because the listener's onAdReady reads the
        // ad through this field.
        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(m_AppActivity, adParams, rewardVideoAdListener);
        vivoRewardVideoAd.setMediaListener(mediaListener);
        vivoRewardVideoAd.loadAd();
    }

    /**
     * Builds a portrait splash request with a fetch timeout of 3000 and loads it. Failure, skip
     * and time-over all end with cc.startGame() on the GL thread, so the game starts after the
     * splash however it ends.
     */
    private void initProtraitParams() {

        AdParams.Builder splashAdParamsBuilder = new AdParams.Builder("YOUR_SPLASH_POSITION_ID");
        splashAdParamsBuilder.setFetchTimeout(3000);
        splashAdParamsBuilder.setAppTitle("广告联盟");
        splashAdParamsBuilder.setAppDesc("带给您收入");
        splashAdParamsBuilder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com?i=12","test"));
        splashAdParamsBuilder.setSplashOrientation(1); // 竖屏开屏广告
        AdParams protraitAdParams = splashAdParamsBuilder.build();


        // Listener state: adView and mContainerView keep the shown view and its parent so that
        // skip and time-over can take the splash off the screen.
        UnifiedVivoSplashAdListener unifiedVivoSplashAdListener = new UnifiedVivoSplashAdListener() {
            boolean isShow = false;
            View adView = null;
            private ViewGroup mContainerView;

            @Override
            public void onAdShow() {
                isShow = true;
                Log.d("开屏广告曝光", "onAdShow" );
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.d("开屏广告失敗", "onAdFailed"+vivoAdError.getMsg() );
                m_AppActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("cc.startGame()");
                    }
                });

            }

            @Override
            public void onAdReady(View view) {
                Log.d("开屏广告加载成功", "onAdReady" );
                this.adView = view;
                // The splash view is added straight onto the window's decor view, so it is drawn
                // above the game surface that is already there.
                mContainerView =  (ViewGroup) getWindow().getDecorView();
                mContainerView.addView(view);
                // The win notice is sent only once the view is in the hierarchy.
                handlerBidding();
            }

            @Override
            public void onAdClick() {
                Log.d("开屏广告被点击", "onAdClick" );
            }

            @Override
            public void onAdSkip() {
                Log.d("开屏广告跳过", "onAdSkip" );
                isShow = false;
                // mContainerView is set only in onAdReady, so skip and time-over rely on onAdReady
                // having run first.
                mContainerView.removeView(adView);
                adView =null;
                m_AppActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("cc.startGame()");
                    }
                });

            }

            @Override
            public void onAdTimeOver() {
                Log.d("广告结束", "onAdTimeOver" );
                isShow = false;
                mContainerView.removeView(adView);
                adView =null;
                m_AppActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("cc.startGame()");
                    }
                });

            }
        };
        vivoSplashAd =  new UnifiedVivoSplashAd(this, unifiedVivoSplashAdListener, protraitAdParams);
        vivoSplashAd.loadAd();
    }

    /**
     * Sends the splash's win notice with its own price; the null check skips it when no splash ad
     * has been created.
     */
    private void handlerBidding(){
        if(vivoSplashAd !=null){
            //竞胜上报
            vivoSplashAd.sendWinNotification(vivoSplashAd.getPrice());
        }
    }

    /**
     * Loads on the calling thread through the static activity handle; unlike hideNativeIcon it
     * does not switch to the UI thread.
     */
    static void showNativeIcon(){
        m_AppActivity.loadNativeIcon();
    }

    /**
     * Checks the field on the calling thread, then destroys the icon on the UI thread, where view
     * changes must happen. The field keeps the destroyed instance until loadNativeIcon replaces
     * it.
     */
    static void hideNativeIcon(){
        if(m_AppActivity.vivoFloatIconAd!=null){
            Log.d("原生icon销毁", "hideNativeIcon" );
            m_AppActivity.runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    m_AppActivity.destroyNativeIcon();
                }  


            });
        }
    }


    /**
     * Like showNativeIcon, this loads on the calling thread through the static activity handle.
     */
    static void showNativeAdView(){
        m_AppActivity.loadNativeAd();
    }


    /**
     * Null-safe; releases the current icon ad's resources but leaves the field set.
     */
    void destroyNativeIcon(){
        if (vivoFloatIconAd != null) {

            vivoFloatIconAd.destroy();  //销毁广告资源
        }
    }

    /**
     * Destroys any previous icon, then creates and loads a new one. The listener reads the field
     * when it shows the ad, so the instance assigned below is the one shown on the activity.
     */
    private void loadNativeIcon() {
        if (vivoFloatIconAd != null) {
            vivoFloatIconAd.destroy();  //销毁广告资源
        }
        AdParams adParams = new AdParams.Builder("YOUR_FLOAT_ICON_POSITION_ID")
                .build();
        UnifiedVivoFloatIconAdListener floatIconAdListener = new UnifiedVivoFloatIconAdListener() {
            @Override
            public void onAdShow() {
                Log.d("原生Icon显示", "onAdShow" );
            }
            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.d("原生Icon显示失败", "onAdFailed: "+vivoAdError.toString() );
            }
            @Override
            public void onAdReady() {
                Log.d("原生Icon加载成功", "onAdReady" );
                if(vivoFloatIconAd !=null){
                    vivoFloatIconAd.showAd(m_AppActivity);// 加载成功后展示广告
                }
            }
            @Override
            public void onAdClick() {
                if(vivoFloatIconAd !=null){
                    Log.d("原生Icon点击无效？", "onAdClick" );
                }
                Log.d("原生Icon点击", "onAdClick" );
            }
            @Override
            public void onAdClose() {
                Log.d("原生Icon关闭回调", "onAdClose" );
            }
        };
        vivoFloatIconAd = new UnifiedVivoFloatIconAd(this, adParams, floatIconAdListener);
        vivoFloatIconAd.loadAd();
    }

    
    /**
     * Removes the previous express view's container and destroys the view before loading
     * another. A loaded ad is placed in a full-screen container on the decor view, and closing it
     * removes that container.
     */
    private void loadNativeAd() {
        // getParent is the full-screen container added in onAdReady; if onAdClose has already
        // removed it, removeView on a view that is not a child has no effect.
        if (nativeExpressView != null) {
            ((ViewGroup) getWindow().getDecorView()).removeView((View) nativeExpressView.getParent());
            nativeExpressView.destroy();//销毁广告资源
        }
        AdParams.Builder builder = new AdParams.Builder("YOUR_NATIVE_EXPRESS_POSITION_ID");
        builder.setVideoPolicy(1);//视频策略
        builder.setNativeExpressWidth(360);//设置模板广告宽度
        UnifiedVivoNativeExpressAdListener nativeExpressAdListener = new UnifiedVivoNativeExpressAdListener() {

            // Each load creates a new listener, so each load keeps its own container here for
            // onAdClose to remove.
            FrameLayout container;

            @Override
            public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
            }
            @Override
            public void onAdReady(VivoNativeExpressView vivoNativeExpressView) {
                Log.i("广告加载成功", "onAdReady................");
                // Stored in the activity field so that the next loadNativeAd can find the view and
                // remove its container.
                nativeExpressView = vivoNativeExpressView;
                if (nativeExpressView != null) {
                    nativeExpressView.sendWinNotification(nativeExpressView.getPrice());//竞胜上报
                    MediaListener listener = new MediaListener() {
                        @Override
                        public void onVideoStart() {
                            Log.d("视频广告开始", "onVideoStart" );
                        }
                        @Override
                        public void onVideoPause() {
                            Log.d("视频广告暂停", "onVideoPause" );
                        }
                        @Override
                        public void onVideoPlay() {
                            Log.d("视频广告播放", "onVideoPlay" );
                        }
                        @Override
                        public void onVideoError(VivoAdError vivoAdError) {
                            Log.d("视频广告播放错误", "onVideoError: "+vivoAdError.toString() );
                        }
                        @Override
                        public void onVideoCompletion() {
                            Log.d("视频广告播放完成", "onVideoCompletion" );
                        }
                        @Override
                        public void onVideoCached() {
                            Log.d("视频广告缓存", "onVideoCached" );
                        }
                    };
                    nativeExpressView.setMediaListener(listener);
                    container = new FrameLayout(Cocos2dxActivity.getContext());// 创建宿主，用来盛放广告view
                    ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
                    decorView.addView(container, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));

                    // A clickable container that fills the screen consumes touches that would
                    // otherwise reach the game view below, until onAdClose or the next load
                    // removes it.
                    container.setClickable(true);
                    container.addView(nativeExpressView, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT));


                    // setY works in pixels, not dp, so the view's top sits 500 pixels below the
                    // container's top and its place on screen varies with display density.
                    nativeExpressView.setY(500);

                }
            }
            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.i("原生广告失败", "onAdFailed................");
            }
            @Override
            public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
                // container is null when onAdReady has not run for this load or received a null
                // view, and then nothing is removed.
                if (container != null) {
                    ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
                    decorView.removeView(container);
                }
            }
            @Override
            public void onAdClick(VivoNativeExpressView vivoNativeExpressView) {
            }

        };
        // A new loader is created on each call; the field keeps only the latest one.
        mVivoNativeAd = new UnifiedVivoNativeExpressAd(this, builder.build(), nativeExpressAdListener);
        mVivoNativeAd.loadAd();//加载广告

    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Asks for an RGB565 surface with no alpha, a 16-bit depth buffer and an 8-bit stencil
        // buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        // The wrapper receives the GL view and the activity before the view is returned to the
        // engine.
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView,this);

        return glSurfaceView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors onCreate: a non-root instance never initialised the wrapper, so it skips the
        // wrapper's teardown.
        if (!isTaskRoot()) {
            return;
        }
        SDKWrapper.getInstance().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    @Override
    public void onBackPressed() {
        // Back presses, configuration changes and state saving or restoring reach the wrapper
        // before the activity's default handling, while resume, pause, stop and restart reach it
        // after super.
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        // onStart forwards to the wrapper before calling super, unlike onResume and onPause.
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }
}
