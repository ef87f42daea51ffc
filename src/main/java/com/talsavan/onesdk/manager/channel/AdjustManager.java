/*
 * Reports game milestones to the Adjust SDK. initAdjust sets Adjust up in production mode with the
 * app token from HuntManager's global params and registers a lifecycle listener. Each event method
 * then builds an AdjustEvent whose token is the string it receives. A userId, currency or order
 * number of "0" means absent and leaves the matching fields off the event. Because the event
 * methods call equals on these strings, none of them may be null.
 */
package com.talsavan.onesdk.manager.channel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.talsavan.onesdk.manager.sdk.HuntManager;

public class AdjustManager {

    /**
     * Volatile so that the double-checked lock in getInstance never gives another thread a partly
     * built instance.
     */
    private volatile static AdjustManager instance;

    public static AdjustManager getInstance() {
        if (instance == null) {
            synchronized (AdjustManager.class) {
                if (instance == null) {
                    instance = new AdjustManager();
                }
            }
        }
        return instance;
    }

    /**
     * Call this once, from Application.onCreate. Each call registers another lifecycle listener,
     * so a second call would send every resume and pause to Adjust twice.
     */
    public void initAdjust(Application application) {
        String appToken = HuntManager.getInstance().getGlobalParams().getAdjust_app_token();
        AdjustConfig config = new AdjustConfig(application, appToken, AdjustConfig.ENVIRONMENT_PRODUCTION);
        // suppress all Adjust SDK logs
        config.setLogLevel(LogLevel.SUPRESS);
        Adjust.onCreate(config);
        // Registering on the Application forwards the resume and pause of every activity to
        // Adjust, so no single activity has to call Adjust itself.
        application.registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
    }

    public void registrationEvent(String userId, String registration) {
        AdjustEvent event = new AdjustEvent(registration);
        // With userId "0" the event is sent with no callback parameters. With "42" it carries
        // user_id=42.
        if(!userId.equals("0")) {
            event.addCallbackParameter("user_id", userId);
        }
        Adjust.trackEvent(event);
    }

    public void finishPurchaseEvent(String userId, String finishPurchase, double totalPrice, String currency, String order_number) {
        AdjustEvent event = new AdjustEvent(finishPurchase);
        if(!userId.equals("0")) {
            event.addCallbackParameter("user_id", userId);
        }
        // With currency "USD" and totalPrice 9.99, the event carries revenue of 9.99 USD plus the
        // callback params money="9.99" and currency="USD". With currency "0" the price is dropped
        // entirely, even when it is not zero.
        if(!currency.equals("0")) {
            event.setRevenue(totalPrice, currency);
            event.addCallbackParameter("money", String.valueOf(totalPrice));
            event.addCallbackParameter("currency", currency);
        }
        if(!order_number.equals("0")) {
            // The order number is used both as Adjust's order id and as a callback parameter.
            event.setOrderId(order_number);
            event.addCallbackParameter("order_number", order_number);
        }
        Adjust.trackEvent(event);
    }

    public void firstPurchaseEvent(String userId, String firstPurchase) {
        AdjustEvent event = new AdjustEvent(firstPurchase);
        if(!userId.equals("0")) {
            event.addCallbackParameter("user_id", userId);
        }
        Adjust.trackEvent(event);
    }

    public void createRoleEvent(String userId, String createRole) {
        AdjustEvent event = new AdjustEvent(createRole);
        if(!userId.equals("0")) {
            event.addCallbackParameter("user_id", userId);
        }
        Adjust.trackEvent(event);
    }

    public void upgradeRoleEvent(String userId, String upgradeRole) {
        AdjustEvent event = new AdjustEvent(upgradeRole);
        if(!userId.equals("0")) {
            event.addCallbackParameter("user_id", userId);
        }
        Adjust.trackEvent(event);
    }

    public void upgradeVIPEvent(String userId, String upgradeVIP) {
        AdjustEvent event = new AdjustEvent(upgradeVIP);
        if(!userId.equals("0")) {
            event.addCallbackParameter("user_id", userId);
        }
        Adjust.trackEvent(event);
    }

    public void upgradeUnlocklvEvent(String userId, String upgradeUnlocklv) {
        AdjustEvent event = new AdjustEvent(upgradeUnlocklv);
        if(!userId.equals("0")) {
            event.addCallbackParameter("user_id", userId);
        }
        Adjust.trackEvent(event);
    }

    /**
     * Static nested class, so it holds no reference to the manager. Only resume and pause are
     * forwarded, and the other callbacks do nothing.
     */
    private static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }
}
