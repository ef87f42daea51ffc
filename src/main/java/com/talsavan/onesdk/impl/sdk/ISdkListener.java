package com.talsavan.onesdk.impl.sdk;

/**
 *  sdk回调接口
 */
public interface ISdkListener {
    /**
     * sdk初始化回调
     */
    void initSuccess();

    /**
     *  sdk登录成功回调
     */
    void loginSuccess(String nickName);

    /**
     * sdk登出回调
     */
    void logout();

    /**
     * sdk是否退出游戏回调
     * @param isExit sdk退出游戏回调
     */
    void onExist(boolean isExit);

    /**
     * sdk支付回调
     * @param product_id 支付成功，产品ID
     */
    void payCallback(String product_id);

    /**
     * SDK登录或支付时错误的返回（未知异常返回），或者提交游戏信息失败回调
     * @param msg 错误消息返回
     */
    void onErrorCallback(String msg);

    /**
     * 提交游戏信息成功回调
     */
    void submitGameInfoSuccess();

    /**
     * 游戏获得视频奖励回调
     * @param reward_name 奖励名称
     * @param amount 奖励数值
     */
    void onAdvertisementReward(String reward_name, int amount);
}
