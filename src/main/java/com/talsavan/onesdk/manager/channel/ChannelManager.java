/*
 * Sends each game event to the Adjust, Facebook and Firebase managers, always in that order and
 * with the same arguments. Setup has two steps: applicationInit starts Adjust from the
 * Application, and activityInit creates the Facebook logger and the Firebase analytics handle from
 * a Context. Both steps must run before any event method, because the Facebook and Firebase
 * managers use fields that stay null until activityInit runs. The class holds no state of its own
 * apart from its singleton.
 */
package com.talsavan.onesdk.manager.channel;

import android.app.Application;
import android.content.Context;

/**
 *渠道管理器
 *  支持的渠道
 *      1、Adjust
 *      2、FireBase
 *      3、Facebook
 *
 *使用说明：请在所有渠道初始化完毕时再加入响应的事件
 * */

public class ChannelManager {

    /**
     * Volatile works with the double-checked lock below so that no other thread sees a partly
     * constructed instance.
     */
    private volatile static ChannelManager instance;

    public static ChannelManager getInstance() {
        if (instance == null) {
            synchronized (ChannelManager.class) {
                if (instance == null) {
                    instance = new ChannelManager();
                }
            }
        }
        return instance;
    }

    //渠道管理器初始化 *****************************************
    /** Application生命周期 结合 application onCreate 生命周期使用
     *  包含实例化：
     *      1、AdjustManager
     * **/
    public void applicationInit(Application application) {
        //Init Adjust
        AdjustManager.getInstance().initAdjust(application);
    }

    /** Activity生命周期 结合 activity onCreate 生命周期使用
     *  包含实例化：
     *      1、FacebookManager
     *      2、FirebaseManager
     * **/
    public void activityInit(Context context) {
        //Init Facebook
        FacebookManager.getInstance().initFacebook(context);

        //Init Firebase
        FirebaseManager.getInstance().initFirebase(context);
    }



    //注册事件渠道管理器 *****************************************
    public void registrationEvent(String userId, String registration) {
        //注册 渠道 事件
        AdjustManager.getInstance().registrationEvent(userId, registration);
        // The calls run one after another with no catch. If Facebook throws, for example a
        // NullPointerException before activityInit, Adjust has already sent the event and Firebase
        // never receives it.
        FacebookManager.getInstance().registrationEvent(userId, registration);
        FirebaseManager.getInstance().registrationEvent(userId, registration);
    }

    //完成订单事件渠道管理器 *****************************************
    public void finishPurchaseEvent(String userId, String finish_purchase, double total_price, String currency, String order_number) {
        //注册 渠道 事件
        AdjustManager.getInstance().finishPurchaseEvent(userId, finish_purchase, total_price, currency, order_number);
        // Facebook always logs total_price as the event value. Adjust and Firebase drop the price
        // when currency is "0".
        FacebookManager.getInstance().finishPurchaseEvent(userId, finish_purchase, total_price, currency, order_number);
        FirebaseManager.getInstance().finishPurchaseEvent(userId, finish_purchase, total_price, currency, order_number);
    }


    //首充事件渠道管理器 *****************************************
    public void firstPurchaseEvent(String userId, String first_purchase) {
        //注册 渠道 事件
        AdjustManager.getInstance().firstPurchaseEvent(userId, first_purchase);
        FacebookManager.getInstance().firstPurchaseEvent(userId, first_purchase);
        FirebaseManager.getInstance().firstPurchaseEvent(userId, first_purchase);
    }

    //创建角色事件渠道管理器 *****************************************
    public void createRoleEvent(String userId, String create_role) {
        //注册 渠道 事件
        AdjustManager.getInstance().createRoleEvent(userId, create_role);
        FacebookManager.getInstance().createRoleEvent(userId, create_role);
        FirebaseManager.getInstance().createRoleEvent(userId, create_role);
    }

    //角色等级提升事件渠道管理器 *****************************************
    public void upgradeRoleEvent(String userId, String upgradeRole, double levelOfRole) {
        //注册 渠道 事件
        AdjustManager.getInstance().upgradeRoleEvent(userId, upgradeRole);
        // Adjust gets no level. Only Facebook and Firebase use levelOfRole, and Firebase logs only
        // levels 5, 22 and 32.
        FacebookManager.getInstance().upgradeRoleEvent(userId, upgradeRole, levelOfRole);
        FirebaseManager.getInstance().upgradeRoleEvent(userId, upgradeRole, levelOfRole);
    }

    //VIP等级提升事件渠道管理器 *****************************************
    public void upgradeVIPEvent(String userId, String upgradeVIP, double levelOfVIP) {
        //注册 渠道 事件
        AdjustManager.getInstance().upgradeVIPEvent(userId, upgradeVIP);
        // Firebase logs only VIP levels 1 to 3. Facebook logs every level as a separate event
        // name.
        FacebookManager.getInstance().upgradeVIPEvent(userId, upgradeVIP, levelOfVIP);
        FirebaseManager.getInstance().upgradeVIPEvent(userId, upgradeVIP, levelOfVIP);
    }

    //解锁等级事件渠道管理器 *****************************************
    public void upgradeUnlocklvEvent(String userId, String upgradeUnlocklv, double levelUnlocklv) {
        //注册 渠道 事件
        AdjustManager.getInstance().upgradeUnlocklvEvent(userId, upgradeUnlocklv);
        // Firebase logs only unlock levels 1 and 2. Facebook logs every level.
        FacebookManager.getInstance().upgradeUnlocklvEvent(userId, upgradeUnlocklv, levelUnlocklv);
        FirebaseManager.getInstance().upgradeUnlocklvEvent(userId, upgradeUnlocklv, levelUnlocklv);
    }

    //次日登录事件渠道管理器（无操作）
    public void isNextDayLogin(String userId, String nexDayLogin) {
    }
}
