package com.talsavan.onesdk.view.adMax;

import android.app.Activity;
import android.content.Context;

/**
 * The fields are static, so the last init call wins for every instance.
 */
public class AdsRewarded {
    private Context mainActive = null;
    private static String AD_VIDEO_ID ;
    private static int retryAttempt;

    public void init(Context activity, String adId) {
        mainActive = activity;
        AD_VIDEO_ID = adId;
    }

    /**
     * 初始化激励视频广告
     */
    public void initVideoAd() {
        // mainActive must be an Activity; any other Context makes this cast throw.
        Activity activity = (Activity) mainActive;
    }

    /**
     * 展示激励广告
     */
    public void showRewardVideoAd() {
        Activity activity = (Activity) mainActive;
    }

    public void setAdUserId(String userId) {
    }

}
