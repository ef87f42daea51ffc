/*
 * Sends game events to Firebase Analytics, building one Bundle per call. Each Bundle holds the
 * event string under a key for that event, plus user_id unless it is "0". Registration, purchase,
 * first purchase and role creation are always logged. The three level methods log only for a few
 * exact level values and otherwise build the Bundle and discard it. Level checks compare the
 * double, while the Bundle keys use the level cast to int.
 */
package com.talsavan.onesdk.manager.channel;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sends channel events to FirebaseAnalytics. initFirebase sets mFirebaseAnalytics and must run
 * before any event method. Until then the field is null and every event method throws
 * NullPointerException.
 */
public class FirebaseManager {

    /**
     * Volatile so that the double-checked lock in getInstance never exposes a partly built
     * instance.
     */
    private volatile static FirebaseManager instance;

    public static FirebaseManager getInstance() {
        if (instance == null) {
            synchronized (FirebaseManager.class) {
                if (instance == null) {
                    instance = new FirebaseManager();
                }
            }
        }
        return instance;
    }
    private FirebaseAnalytics mFirebaseAnalytics;

    public void initFirebase(Context context) {
        // FirebaseAnalytics.getInstance returns the app's shared analytics handle, so calling this
        // again only reassigns the field.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }


    ///////  FireBase
    public void registrationEvent(String userId, String registration) {
        Bundle bundle = new Bundle();
        bundle.putString("registration", registration);
        if(!userId.equals("0")) {
            bundle.putString("user_id", userId);
        }
        // Logged under the event name "registration", while Facebook logs the same call under its
        // standard registration name.
        mFirebaseAnalytics.logEvent("registration", bundle);
    }

    public void finishPurchaseEvent(String userId, String finish_purchase, double total_price, String currency, String order_number) {
        Bundle bundle = new Bundle();
        bundle.putString("finish_purchase", finish_purchase);
        if(!userId.equals("0")) {
            bundle.putString("user_id", userId);
        }
        if(!currency.equals("0")) {
            // The price is stored twice, as value and as price, and only when currency is not "0".
            // For example, 9.99 with "EUR" gives value=9.99, price=9.99 and currency=EUR, while
            // 9.99 with "0" sends neither.
            bundle.putDouble("value", total_price);
            bundle.putDouble("price", total_price);
            bundle.putString("currency", currency);
        }
        if(!order_number.equals("0")) {
            bundle.putString("order_number", order_number);
        }
        // Logged as "purchase", even though the Bundle key is finish_purchase.
        mFirebaseAnalytics.logEvent("purchase", bundle);
    }

    public void firstPurchaseEvent(String userId, String first_purchase) {
        Bundle bundle = new Bundle();
        bundle.putString("first_purchase", first_purchase);
        if(!userId.equals("0")) {
            bundle.putString("user_id", userId);
        }
        mFirebaseAnalytics.logEvent("first_purchase", bundle);
    }

    public void createRoleEvent(String userId, String create_role) {
        Bundle bundle = new Bundle();
        bundle.putString("create_role", create_role);
        if(!userId.equals("0")) {
            bundle.putString("user_id", userId);
        }
        mFirebaseAnalytics.logEvent("create_role", bundle);
    }

    public void upgradeRoleEvent(String userId, String upgradeRole, double levelOfRole) {
        Bundle bundle = new Bundle();
        // The key is built from the whole level, so level 5 gives "upgradeRole_l5", while the event
        // names below are fixed strings.
        bundle.putString("upgradeRole_l" + (int) levelOfRole, upgradeRole);
        if(!userId.equals("0")) {
            bundle.putString("user_id", userId);
        }
        // only fixed levels are logged
        if(levelOfRole == 5){
            mFirebaseAnalytics.logEvent("upgradeRole_l5", bundle);
        } else if(levelOfRole == 22){
            // The names take different forms: level 5 logs "upgradeRole_l5", but level 22 logs
            // "upgradeRole_22". A level such as 10 matches no branch, so nothing is sent.
            mFirebaseAnalytics.logEvent("upgradeRole_22", bundle);
        } else if(levelOfRole == 32){
            mFirebaseAnalytics.logEvent("upgradeRole_32", bundle);
        }
    }

    public void upgradeVIPEvent(String userId, String upgradeVIP, double levelOfVIP) {
        Bundle bundle = new Bundle();
        bundle.putString("VIP" + (int) levelOfVIP, upgradeVIP);
        if(!userId.equals("0")) {
            bundle.putString("user_id", userId);
        }
        // The check is on the double. 2.0 logs "VIP2", but 2.5 matches nothing even though its key
        // is "VIP2". Level 4 or higher logs nothing.
        if(levelOfVIP == 1){
            mFirebaseAnalytics.logEvent("VIP1", bundle);
        } else if(levelOfVIP == 2){
            mFirebaseAnalytics.logEvent("VIP2", bundle);
        } else if(levelOfVIP == 3){
            mFirebaseAnalytics.logEvent("VIP3", bundle);
        }
    }

    public void upgradeUnlocklvEvent(String userId, String upgradeUnlocklv, double levelUnlocklv) {
        Bundle bundle = new Bundle();
        bundle.putString("unlockl" + (int) levelUnlocklv, upgradeUnlocklv);
        if(!userId.equals("0")) {
            bundle.putString("user_id", userId);
        }
        // The event names "unlocklv_1" and "unlocklv_2" differ from the key built above, which is
        // "unlockl1" for level 1. Any other level is not logged.
        if(levelUnlocklv == 1){
            mFirebaseAnalytics.logEvent("unlocklv_1", bundle);
        } else if(levelUnlocklv == 2){
            mFirebaseAnalytics.logEvent("unlocklv_2", bundle);
        }
    }

}
