/*
 * Holds the SDK's session-wide values in one mutable object: device uuid, account credentials,
 * user token and id, game and channel identifiers, the Adjust app token and event ids, the Google
 * cloud client id, binding flags, the bound mail, the current language and a debug switch. It
 * contains no logic; each field is a private slot read and written through its own getter and
 * setter. Values stay null, or false for the booleans, until a setter runs, so code reading them
 * must allow for the unset case.
 */
package com.talsavan.onesdk.model.params;

import com.talsavan.onesdk.enumeration.Language;

/**
 * Accessors are unsynchronized and no field is volatile. A value written on one thread is
 * guaranteed visible on another only if the two threads are ordered by some other means, such as a
 * shared lock or a handoff through a concurrent structure.
 */
public class GlobalParams {
    /**
     * uuid
     */
    private String Uuid;
    /**
     * hunt 账号
     */
    private String Accounts;
    /**
     * hunt 密码
     */
    private String Password;
    /**
     * 游戏令牌
     */
    private String UserToken;
    /**
     * 用户id
     */
    private String UserID;
    /**
     * 客服链接
     */
    private String KefuUrl;
    /**
     * 游戏code
     */
    private String Game_code;
    /**
     * 游戏id
     */
    private String Game_id;
    /**
     * 渠道id
     */
    private String Channel_id;
    /**
     * 游戏版本
     */
    private String Game_version;


    /**
     * Like every String here, it reads null until its setter runs, and nothing in the class checks
     * its format.
     */
    private String ad_video_id;
    /**
     * adjust_app_token
     */
    private String adjust_app_token;
    /**
     * adjust 事件上报 event id
     */
    private String adjust_registration_event;
    /**
     * Each event-id field from here down holds an Adjust event id as a String. The one, two and
     * three variants are separate fields with no array or map behind them, so adding a fourth
     * stage means adding a new field, getter and setter.
     */
    private String adjust_next_day_login_event;
    private String adjust_create_role_event;
    private String adjust_unlocklv_one_event;
    private String adjust_unlocklv_two_event;
    private String adjust_VIP_one_event;
    private String adjust_VIP_two_event;
    private String adjust_VIP_three_event;
    private String adjust_initiated_checkout_event;
    private String adjust_first_purchase_event;
    private String adjust_finish_purchase_event;
    private String adjust_upgradeRole_one_event;
    private String adjust_upgradeRole_two_event;
    private String adjust_upgradeRole_three_event;
    private String google_cloud_client_id;
    /**
     * 是否绑定账户
     */
    private boolean is_bind_account;
    /**
     * 是否绑定google
     */
    private boolean is_bind_google;
    /**
     * 是否绑定facebook
     */
    private boolean is_bind_facebook;

    /**
     * Holds a Language value. It reads null until setCurrentLanguage runs, and the getter returns
     * that null rather than a default.
     */
    private Language currentLanguage;
    /**
     * 是否绑定邮箱
     */
    private boolean is_bind_mail;
    /**
     * 绑定安全邮箱
     */
    private String bind_mail;
    /**
     * 是否debug模式
     */
    private boolean debugMode;

    public Language getCurrentLanguage() {
        return currentLanguage;
    }

    public void setCurrentLanguage(Language currentLanguage) {
        this.currentLanguage = currentLanguage;
    }

    /**
     * The boolean getters here use a get prefix before the field name, as in getIs_bind_mail,
     * while debugMode uses isDebugMode, so callers must use each name exactly as declared.
     */
    public boolean getIs_bind_mail() {
        return is_bind_mail;
    }

    public void setIs_bind_mail(boolean is_bind_mail) {
        this.is_bind_mail = is_bind_mail;
    }

    public String getBind_mail() {
        return bind_mail;
    }

    /**
     * The mail is stored as given. Setting it does not change is_bind_mail, so the caller must
     * keep the two in step.
     */
    public void setBind_mail(String bind_mail) {
        this.bind_mail = bind_mail;
    }

    public boolean getIs_bind_account() {
        return is_bind_account;
    }

    /**
     * The three bind flags and is_bind_mail are independent booleans; setting one leaves the
     * others untouched.
     */
    public void setIs_bind_account(boolean is_bind_account) {
        this.is_bind_account = is_bind_account;
    }

    public boolean getIs_bind_google() {
        return is_bind_google;
    }

    public void setIs_bind_google(boolean is_bind_google) {
        this.is_bind_google = is_bind_google;
    }

    public boolean getIs_bind_facebook() {
        return is_bind_facebook;
    }

    public void setIs_bind_facebook(boolean is_bind_facebook) {
        this.is_bind_facebook = is_bind_facebook;
    }

    public String getGoogle_cloud_client_id() {
        return google_cloud_client_id;
    }

    public void setGoogle_cloud_client_id(String google_cloud_client_id) {
        this.google_cloud_client_id = google_cloud_client_id;
    }


    /**
     * The Adjust accessors below appear in no fixed order, and some setters come before their
     * getters; each still touches only its own field.
     */
    public String getAdjust_upgradeRole_three_event() {
        return adjust_upgradeRole_three_event;
    }

    public void setAdjust_upgradeRole_three_event(String adjust_upgradeRole_three_event) {
        this.adjust_upgradeRole_three_event = adjust_upgradeRole_three_event;
    }

    public String getAdjust_upgradeRole_two_event() {
        return adjust_upgradeRole_two_event;
    }

    public void setAdjust_upgradeRole_two_event(String adjust_upgradeRole_two_event) {
        this.adjust_upgradeRole_two_event = adjust_upgradeRole_two_event;
    }

    public String getAdjust_upgradeRole_one_event() {
        return adjust_upgradeRole_one_event;
    }

    public void setAdjust_upgradeRole_one_event(String adjust_upgradeRole_one_event) {
        this.adjust_upgradeRole_one_event = adjust_upgradeRole_one_event;
    }

    public String getAdjust_finish_purchase_event() {
        return adjust_finish_purchase_event;
    }

    public void setAdjust_finish_purchase_event(String adjust_finish_purchase_event) {
        this.adjust_finish_purchase_event = adjust_finish_purchase_event;
    }

    public void setAdjust_first_purchase_event(String adjust_first_purchase_event) {
        this.adjust_first_purchase_event = adjust_first_purchase_event;
    }

    public String getAdjust_first_purchase_event() {
        return adjust_first_purchase_event;
    }

    public void setAdjust_create_role_event(String adjust_create_role_event) {
        this.adjust_create_role_event = adjust_create_role_event;
    }

    public void setAdjust_unlocklv_one_event(String adjust_unlocklv_one_event) {
        this.adjust_unlocklv_one_event = adjust_unlocklv_one_event;
    }

    public String getAdjust_unlocklv_one_event() {
        return adjust_unlocklv_one_event;
    }

    public void setAdjust_unlocklv_two_event(String adjust_unlocklv_two_event) {
        this.adjust_unlocklv_two_event = adjust_unlocklv_two_event;
    }

    public String getAdjust_unlocklv_two_event() {
        return adjust_unlocklv_two_event;
    }

    public String getAdjust_create_role_event() {
        return adjust_create_role_event;
    }

    public String getAdjust_initiated_checkout_event() {
        return adjust_initiated_checkout_event;
    }

    public void setAdjust_initiated_checkout_event(String adjust_initiated_checkout_event) {
        this.adjust_initiated_checkout_event = adjust_initiated_checkout_event;
    }

    public void setAdjust_VIP_one_event(String adjust_VIP_one_event) {
        this.adjust_VIP_one_event = adjust_VIP_one_event;
    }

    public String getAdjust_VIP_one_event() {
        return adjust_VIP_one_event;
    }

    public void setAdjust_VIP_two_event(String adjust_VIP_two_event) {
        this.adjust_VIP_two_event = adjust_VIP_two_event;
    }

    public String getAdjust_VIP_two_event() {
        return adjust_VIP_two_event;
    }

    public void setAdjust_VIP_three_event(String adjust_VIP_three_event) {
        this.adjust_VIP_three_event = adjust_VIP_three_event;
    }

    public String getAdjust_VIP_three_event() {
        return adjust_VIP_three_event;
    }

    public String getAdjust_next_day_login_event() {
        return adjust_next_day_login_event;
    }

    public void setAdjust_next_day_login_event(String adjust_next_day_login_event) {
        this.adjust_next_day_login_event = adjust_next_day_login_event;
    }

    public String getAdjust_registration_event() {
        return adjust_registration_event;
    }

    public void setAdjust_registration_event(String adjust_registration_event) {
        this.adjust_registration_event = adjust_registration_event;
    }

    /**
     * The app token is kept apart from the event ids; nothing here ties them together or checks
     * that either is set.
     */
    public void setAdjust_app_token(String adjust_app_token) {
        this.adjust_app_token = adjust_app_token;
    }

    public String getAdjust_app_token() {
        return adjust_app_token;
    }


    public String getAd_video_id() {
        return ad_video_id;
    }

    public void setAd_video_id(String ad_video_id) {
        this.ad_video_id = ad_video_id;
    }

    public String getAccounts() {
        return Accounts;
    }

    /**
     * Setters for the capitalized fields assign without this. This works because Java names are
     * case-sensitive, so the parameter accounts and the field Accounts never clash.
     */
    public void setAccounts(String accounts) {
        Accounts = accounts;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getUserToken() {
        return UserToken;
    }

    /**
     * The token replaces any previous value outright; this class tracks no expiry or validity.
     */
    public void setUserToken(String userToken) {
        UserToken = userToken;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getKefuUrl() {
        return KefuUrl;
    }

    public void setKefuUrl(String kefuUrl) {
        KefuUrl = kefuUrl;
    }

    public String getGame_code() {
        return Game_code;
    }

    /**
     * The parameter is named gameCode while the field is Game_code; the accessors still pair as
     * getGame_code and setGame_code.
     */
    public void setGame_code(String gameCode) {
        Game_code = gameCode;
    }

    public String getGame_id() {
        return Game_id;
    }

    public void setGame_id(String gameId) {
        Game_id = gameId;
    }

    public String getChannel_id() {
        return Channel_id;
    }

    public void setChannel_id(String channelId) {
        Channel_id = channelId;
    }

    public String getGame_version() {
        return Game_version;
    }

    public void setGame_version(String gameVersion) {
        Game_version = gameVersion;
    }

    public String getUuid() {
        return Uuid;
    }

    public void setUuid(String uuid) {
        Uuid = uuid;
    }


    /**
     * This flag is a per-instance value separate from the IS_DEBUG constant in ApiModelConstant,
     * and the class does not link the two.
     */
    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }
}
