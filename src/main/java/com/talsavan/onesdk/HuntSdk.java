/*
 * Public entry point for the game: every method forwards straight to the shared HuntManager
 * singleton and adds no state of its own. The game passes InitParams and an ISdkListener to
 * sdkInit. None of the methods return a value, and ISdkListener declares the callbacks for login,
 * payment, game info and ads. onActivityResult and onResume are there for the host activity to
 * pass its own lifecycle calls through.
 */
package com.talsavan.onesdk;

import android.content.Intent;
import android.util.Log;

import com.talsavan.onesdk.enumeration.Language;
import com.talsavan.onesdk.impl.sdk.ISdkListener;
import com.talsavan.onesdk.manager.sdk.HuntManager;
import com.talsavan.onesdk.model.params.InitParams;
import com.talsavan.onesdk.model.params.OrderParams;
import com.talsavan.onesdk.model.params.RoleParams;

public class HuntSdk {

    private static HuntSdk instance;

    /**
     * Created lazily on the first call; every later call returns that same instance.
     */
    public static HuntSdk getInstance() {
        if (instance == null) {
            instance = new HuntSdk();
        }
        return instance;
    }

    /**
     *  SDK初始化
     * @param initParams InitParams对象
     * @param iSdkListener 回调监听 ISdkListener
     */
    public void sdkInit(InitParams initParams, ISdkListener iSdkListener) {
        HuntManager.getInstance().initSdk(initParams, iSdkListener);
    }

    /**
     *  SDK登录
     */
    public void sdkLogin() {
        // Passes 1 to HuntManager.login; sdkQuickLogin differs only in passing 0.
        HuntManager.getInstance().login(1);
    }

    /**
     *  SDK快速登录
     */
    public void sdkQuickLogin() {
        HuntManager.getInstance().login(0);
    }

    /**
     *  SDK切换账号
     */
    public void sdkSwitchAccounts() {
    	HuntManager.getInstance().switchAccounts();
    }

    /**
     *  SDK提交游戏信息
     * @param roleParams RoleParams对象
     */
    public void sdkSubmitGameInfo(RoleParams roleParams) {
    	HuntManager.getInstance().submitGameInfo(roleParams);
    }

    /**
     *  创建订单
     * @param orderParams OrderParams对象
     */
    public void sdkCreateOrder(OrderParams orderParams) {
    	HuntManager.getInstance().createOrder(orderParams);
    }

    /**
     *  打开用户中心
     */
    public void sdkUserCenter() {
    	HuntManager.getInstance().openUserCenter();
    }

    /**
     *  打开广告
     */
    public void sdkOpenAdvertisement() {
        HuntManager.getInstance().openAdvertisement();
        // Logged at error level after the call returns, so it shows in logcat even when lower
        // levels are filtered.
        Log.e("sdkOpenAdvertisement","sdkOpenAdvertisement");
    }

    /**
     * 退出SDK
     */
    public void sdkExit() {
    	HuntManager.getInstance().exitSdk();
    }

    /**
     * 设置语言
     * @param language : Language.CN  Language.EN  Language.TW
     */
    public void sdkSetLanguage(Language language) {
    	HuntManager.getInstance().setLanguage(language);
    }

    /**
     * Passes all three arguments unchanged to HuntManager, with no filtering on request code.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent results) {
        HuntManager.getInstance().onActivityResult(requestCode,resultCode,results);
    }

    public void onResume() {
        HuntManager.getInstance().onResume();
    }
}
