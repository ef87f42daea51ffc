/*
 * Loads and shows one rewarded video through the MAX mediation SDK, and reloads after each close
 * or failed show so an ad can be ready for the next call. init must run first to store the context
 * and ad unit id. initVideoAd then registers the listeners and starts the first load, and
 * showRewardVideoAd shows an ad only when it is ready. Rewards go to HuntManager's SDK listener,
 * and each revenue event is sent through ApiManager.
 */
package com.talsavan.onesdk.view.adMax;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.talsavan.onesdk.manager.api.ApiManager;
import com.talsavan.onesdk.manager.sdk.HuntManager;
import com.talsavan.onesdk.model.api.request.AdvertisingRevenueRequest;

import java.util.concurrent.TimeUnit;

public class AdsRewarded {
    private Context mainActive = null;
    /**
     * Both fields are static, so every AdsRewarded instance shares one retry counter and the ad
     * unit id set by the latest init call.
     */
    private static String AD_VIDEO_ID ;
    private static int retryAttempt;
    private MaxRewardedAd rewardedAd;

    public void init(Context activity, String adId) {
        mainActive = activity;
        AD_VIDEO_ID = adId;
    }

    /**
     * 初始化激励视频广告
     */
    public void initVideoAd() {
        // The stored context is cast, so init must have been given an Activity.
        Activity activity = (Activity) mainActive;
        rewardedAd = MaxRewardedAd.getInstance(AD_VIDEO_ID, activity);
        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                retryAttempt = 0;
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // 加载失败后按2的幂次秒数重试，最长64秒
                retryAttempt++;
                // The delay is 2^min(6, attempts) seconds: attempt 1 waits 2 s, attempt 3 waits 8
                // s, and attempt 6 or later waits 64 s. onAdLoaded resets the counter to 0.
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
                new Handler(Looper.getMainLooper()).postDelayed(() -> rewardedAd.loadAd(), delayMillis);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // 预加载下一个广告
                rewardedAd.loadAd();
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                rewardedAd.loadAd();
            }

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                HuntManager.getInstance().getSdkListener().onAdvertisementReward(reward.getLabel(), reward.getAmount());
            }
        });
        rewardedAd.setRevenueListener(ad -> {
            // Revenue is reported with the currency fixed to USD and the value converted to a
            // string.
            AdvertisingRevenueRequest request = new AdvertisingRevenueRequest();
            request.setCurrency("USD");
            request.setPlacement(ad.getPlacement());
            request.setAd_unit_id(ad.getAdUnitId());
            request.setNetwork_name(ad.getNetworkName());
            request.setRevenue(String.valueOf(ad.getRevenue()));
            ApiManager.getInstance().advertisingRevenueReporting(request);
        });
        rewardedAd.loadAd();
    }

    /**
     * 展示激励广告
     */
    public void showRewardVideoAd() {
        Activity activity = (Activity) mainActive;
        if (rewardedAd != null && rewardedAd.isReady()) {
            rewardedAd.showAd(activity);
        }
    }

    public void setAdUserId(String userId) {
        AppLovinSdk.getInstance(mainActive).setUserIdentifier(userId);
    }

}
