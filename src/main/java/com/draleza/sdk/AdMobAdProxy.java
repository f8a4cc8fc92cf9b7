/*
 * Loads and shows one rewarded video ad at a time and reports each outcome to the game's
 * JavaScript side as a result string. onCreate starts the ads SDK and preloads an ad. ShowVideoAd
 * either shows the ready ad or records a pending show and starts a load, which the load callback
 * then resumes. Static flags shared by all calls track the cycle: a load in flight, an ad ready, a
 * show requested until close or failure, and a reward earned. Each close or show failure clears
 * the ready flag and starts the next preload.
 */
package com.draleza.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.draleza.tools.ToastUtil;

import layaair.game.browser.ConchJNI;

public class AdMobAdProxy {
    /**
     * Loading and showing are posted to this main-looper handler, so the SDK load and show calls
     * run on the main thread.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    private static RewardedAd rewardedAd;
    private static Activity mContext;
    private static boolean isPreloading;
    private static boolean isLoadFinish;
    private static boolean isShowing;
    private static boolean isCanGetReward;


    public static void onCreate(Activity mContext) {
        AdMobAdProxy.mContext = mContext;
        isPreloading = false;
        isLoadFinish = false;
        isShowing = false;
        isCanGetReward = false;
        // Preloading starts only once initialization completes; empty reward arguments are used
        // because no show can be pending yet.
        MobileAds.initialize(AdMobAdProxy.mContext, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                PreloadVideoAd("", 0, "");
            }
        });
    }

    public static void PreloadVideoAd(String rewardName, int rewardAmount, String userId) {
        // A second call does nothing while a load is in flight or an ad is already ready, so
        // repeated calls do not start overlapping loads.
        if (isPreloading) return;
        if (isLoadFinish) return;

        isPreloading = true;
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                rewardedAd = new RewardedAd(mContext, "YOUR_ADMOB_REWARDED_AD_UNIT_ID");
                RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
                    @Override
                    public void onRewardedAdLoaded() {
                        isPreloading = false;
                        isLoadFinish = true;
                        // A show request that came in during loading is resumed here, with the
                        // reward arguments captured by this load; isShowing is cleared first so
                        // ShowVideoAd does not drop it as a second request.
                        if (isShowing) {
                            isShowing = false;
                            ShowVideoAd(rewardName, rewardAmount, userId);
                        }
                    }

                    @Override
                    public void onRewardedAdFailedToLoad(int errorCode) {
                        // A failed load leaves isLoadFinish false, so the next ShowVideoAd starts
                        // a new load; the failure is reported as error1 only when a show was
                        // waiting.
                        isPreloading = false;
                        if (isShowing) {
                            isShowing = false;
                            ShowVideoAdResult("error1");
                        }
                    }
                };
                rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
            }
        });
    }

    public static void ShowVideoAd(String rewardName, int rewardAmount, String userId) {
        if (isShowing) {
            Log.w("AdMobAdProxy", "ShowVideoAd: the ad is showing.");
            return;
        }
        isShowing = true;
        // isShowing is set before this return, so a load still running will resume this show when
        // it finishes, using the arguments captured by that earlier load.
        if (isPreloading) return;
        if (!isLoadFinish) {
            PreloadVideoAd(rewardName, rewardAmount, userId);
            return;
        }

        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                RewardedAdCallback adCallback = new RewardedAdCallback() {
                    @Override
                    public void onRewardedAdOpened() {
                    }

                    @Override
                    public void onRewardedAdClosed() {
                        isShowing = false;
                        isLoadFinish = false;
                        // The result is success only if onUserEarnedReward fired before the close,
                        // otherwise error3; the flag is then reset so the next ad starts without a
                        // reward.
                        if (isCanGetReward) ShowVideoAdResult("success");
                        else ShowVideoAdResult("error3");
                        isCanGetReward = false;
                        // The shown ad is used up, so a replacement is preloaded right away.
                        PreloadVideoAd(rewardName, rewardAmount, userId);
                    }

                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        isCanGetReward = true;
                    }

                    @Override
                    public void onRewardedAdFailedToShow(int errorCode) {
                        isShowing = false;
                        isLoadFinish = false;
                        // A show failure reports error2, and the cleared ready flag plus the new
                        // preload mean the next request gets a fresh ad.
                        ShowVideoAdResult("error2");
                        ToastUtil.show(mContext, "rewardVideoAd error" + errorCode);
                        PreloadVideoAd(rewardName, rewardAmount, userId);
                    }
                };
                rewardedAd.show(mContext, adCallback);
            }
        });
    }

    public static void ShowVideoAdResult(String result) {
        // Example: a result of success builds nativeSdk.adMobAdProxy.ShowVideoResult('success'),
        // which is shown as a toast and also run in the game's JavaScript context.
        String js = "nativeSdk.adMobAdProxy.ShowVideoResult('" + result + "')";
        ToastUtil.show(mContext, js);
        ConchJNI.RunJS(js);
    }
}
