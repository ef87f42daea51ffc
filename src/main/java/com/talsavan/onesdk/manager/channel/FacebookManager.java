/*
 * Sends game events to Facebook through one AppEventsLogger, which initFacebook creates from a
 * Context. Each event method puts its event string into a Bundle under a key for that event and
 * adds user_id unless it is "0". It then logs the Bundle with a numeric value: 0.0 for
 * registration, first purchase and role creation, the price for purchases, and the level for level
 * events. The logger stays null until initFacebook runs, so any event call made earlier throws
 * NullPointerException.
 */
package com.talsavan.onesdk.manager.channel;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

public class FacebookManager {

    /**
     * Volatile so that the double-checked lock in getInstance never exposes a partly built
     * instance.
     */
    private volatile static FacebookManager instance;

    public static FacebookManager getInstance() {
        if (instance == null) {
            synchronized (FacebookManager.class) {
                if (instance == null) {
                    instance = new FacebookManager();
                }
            }
        }
        return instance;
    }
    private AppEventsLogger logger;

    public void initFacebook(Context context) {
        // Each call replaces the logger, so the Context from the latest call is the one used.
        logger = AppEventsLogger.newLogger(context);
    }


    ///////  Fb

    public void registrationEvent(String userId, String registration) {
        Bundle params = new Bundle();
        params.putString("registration", registration);
        if(!userId.equals("0")) {
            params.putString("user_id", userId);
        }
        // Logged under the standard registration event name with a value of 0.0. The registration
        // string passed in is sent only as a parameter.
        logger.logEvent("fb_mobile_complete_registration", 0.0, params);
    }

    public void finishPurchaseEvent(String userId, String finish_purchase, double total_price, String currency, String order_number) {
        Bundle params = new Bundle();
        params.putString("finish_purchase", finish_purchase);
        if(!userId.equals("0")) {
            params.putString("user_id", userId);
        }
        // Currency "0" leaves out fb_currency, but the price below is still logged. For example,
        // 9.99 with "0" gives value 9.99 and no currency.
        if(!currency.equals("0")) {
            params.putString("fb_currency", currency);
        }
        if(!order_number.equals("0")) {
            params.putString("order_number", order_number);
        }
        logger.logEvent("finish_purchase", total_price, params);
    }

    public void firstPurchaseEvent(String userId, String first_purchase) {
        Bundle params = new Bundle();
        params.putString("first_purchase", first_purchase);
        if(!userId.equals("0")) {
            params.putString("user_id", userId);
        }
        logger.logEvent("first_purchase", 0.0, params);
    }

    public void createRoleEvent(String userId, String create_role) {
        Bundle params = new Bundle();
        params.putString("create_role", create_role);
        if(!userId.equals("0")) {
            params.putString("user_id", userId);
        }
        logger.logEvent("create_role", 0.0, params);
    }

    public void upgradeRoleEvent(String userId, String upgradeRole, double levelOfRole) {
        Bundle params = new Bundle();
        // The level is appended as a whole number, so level 5 gives the key "upgradeRole_l5".
        params.putString("upgradeRole_l" + (int) levelOfRole, upgradeRole);
        if(!userId.equals("0")) {
            params.putString("user_id", userId);
        }
        // levelOfRole is sent as the event value, so 5.0 is the value and, truncated, also part of
        // the key.
        logger.logEvent("fb_mobile_level_achieved", levelOfRole, params);
    }

    public void upgradeVIPEvent(String userId, String upgradeVIP, double levelOfVIP) {
        Bundle params = new Bundle();
        // The cast truncates, so level 2.9 gives the key "VIP2" while 2.9 is still logged as the
        // value.
        params.putString("VIP" + (int) levelOfVIP, upgradeVIP);
        if(!userId.equals("0")) {
            params.putString("user_id", userId);
        }
        // The level is part of the event name, so level 2 logs an event named "VIP2". Each level
        // becomes a separate event.
        logger.logEvent("VIP" + (int) levelOfVIP, levelOfVIP, params);
    }

    public void upgradeUnlocklvEvent(String userId, String upgradeUnlocklv, double levelUnlocklv) {
        Bundle params = new Bundle();
        params.putString("unlockl" + (int) levelUnlocklv, upgradeUnlocklv);
        if(!userId.equals("0")) {
            params.putString("user_id", userId);
        }
        // Level 1 gives both the key and the event name "unlockl1".
        logger.logEvent("unlockl" + (int) levelUnlocklv, levelUnlocklv, params);
    }
}
