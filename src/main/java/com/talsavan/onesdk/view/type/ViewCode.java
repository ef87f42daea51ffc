package com.talsavan.onesdk.view.type;

/**
 * 界面切换/操作代码
 */
public enum ViewCode {
    /**
     * Codes carried in a ViewOperation to tell IViewOperationListener which screen to show or
     * dismiss.
     */
    Loading,//加载等待
    Login,//登录
    Register,//注册
    ForgetPassword,//忘记密码
    UserCenter,//用户中心
    BindAccount,//绑定账号
    BindHunt,//绑定Hunt
    BindEmail,//绑定邮箱
    ChangePassword,//修改密码
    Exit,//退出游戏
    Finish,//結束登录界面
    DeleteAccount,//删除账号

}
