/*
 * Holds the compile-time settings of the SDK client: two base addresses, environment flags, the
 * platform tag, the SDK version string and the relative paths of each server endpoint. Every
 * member is public static final, so each is read directly by name and none changes at run time.
 */
package com.talsavan.onesdk.model.api;

public class ApiModelConstant {

    public static final String REQUEST_ADDRESS = "https://sdk.gameservice.example";//正式地址
    public static final String REQUEST_ADDRESS_TEST = "https://sdk.gameservice.example";//测试地址

    /**
     * These boolean and String values are compile-time constants, so javac copies them into any
     * class that reads them. After changing one, every class that uses it must be recompiled, or
     * it keeps the old value.
     */
    public static final boolean IS_DEBUG = true;
    public static final boolean IS_TEST = false;//true为测试环境。外网false
    public static final boolean IS_TOLOG = false;//true为查看正式环境log

    public static final String PLATFORM = "ANDROID";

    public static final String SDK_VERSION = "1.1.21";

    /**
     * Every path here begins with a slash and neither base address ends with one, so joining a
     * base address and a path by plain concatenation gives exactly one separator.
     */
    public static final String METHOE_INIT = "/init";
    public static final String METHOE_USER_INFO = "/user/info";
    public static final String METHOE_ORDER_CREATE = "/order/create";
    public static final String METHOE_ORDER_CALLBACK = "/order/pay_callback";
    public static final String METHOE_REGISTER_VISITOR_REGISTER = "/user/register_by_visitor";
    public static final String METHOE_REGISTER_VISITOR_LOGIN = "/user/login_by_visitor";
    public static final String METHOE_REGISTER_HUNT_REGISTER = "/user/register_by_account";
    public static final String METHOE_REGISTER_HUNT_LOGIN = "/user/login_by_account";
    public static final String METHOE_REGISTER_GOOGLE_LOGIN = "/user/login_by_google";
    public static final String METHOE_REGISTER_FACEBOOK_LOGIN = "/user/login_by_facebook";

    /**
     * Paths under /event_log are logging endpoints, those under /user are account endpoints and
     * those under /order are payment endpoints.
     */
    public static final String METHOE_ENTER_LOGIN = "/event_log/enter_login_page";//进入登录页页面
    public static final String METHOE_ERROR_CALLBACK = "/order/error_callback";
    public static final String METHOE_BIND_MAIL = "/user/bind_mail";
    public static final String METHOE_FORGOT_PASSWORD = "/user/forgot_password";
    public static final String METHOE_SEND_MAIL_CODE_BIND = "/user/send_mail_auth_code/bind_mail";
    public static final String METHOE_SEND_MAIL_CODE_FORGOT = "/user/send_mail_auth_code/forgot_password"; // 发送忘记密码验证码

    public static final String METHOE_ROLE_LOGIN = "/event_log/role_login";//角色登录日志
    public static final String METHOE_ROLE_CREATE = "/event_log/create_role";//创建角色
    public static final String METHOE_ROLE_LEVEL_UP = "/event_log/level_up";//升级角色
    public static final String METHOE_ROLE_LEVEL_VIP = "/event_log/vip_level_up";//VIP等级提升
    public static final String METHOE_ROLE_LEVEL_UNLOCK = "/event_log/level_unlock";//解锁等级


    public static final String METHOE_CHANGE_PASSWORD = "/user/change_password";

    public static final String METHOE_REMOVE = "/user/remove";
    public static final String METHOE_BIND_HUNT = "/user/bind_user_source";
    public static final String METHOE_MAX_REWARD = "/event_log/max_reward";//广告达成奖励上限

}
