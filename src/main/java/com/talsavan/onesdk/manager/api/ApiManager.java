/*
 * Turns each SDK operation into a request object, serializes it through returnStr into an
 * AES-encrypted, MD5-signed form body, and posts it with HttpManager. Many methods show a loading
 * dialog through HuntManager before posting and close it in both callbacks. Results are then
 * either forwarded to a caller-supplied IHttpCallback or written into HuntManager's GlobalParams,
 * bill and SDK listener. Some flows chain into each other: tourist registration logs in on
 * success, tourist login re-registers on NOT_FOUND_UUID, and hunt registration continues into
 * login or bind. Order creation sets the bill state to "2", which later makes init and the next
 * order re-query purchases instead. Methods that send the user token from GlobalParams pass it to
 * post as an extra argument.
 */
package com.talsavan.onesdk.manager.api;

import android.icu.util.Calendar;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talsavan.onesdk.impl.http.IHttpCallback;
import com.talsavan.onesdk.manager.channel.ChannelManager;
import com.talsavan.onesdk.manager.http.HttpManager;
import com.talsavan.onesdk.manager.pay.GooglePayManager;
import com.talsavan.onesdk.manager.sdk.HuntManager;
import com.talsavan.onesdk.model.api.ApiModelConstant;
import com.talsavan.onesdk.model.api.request.AdvertisingRevenueRequest;
import com.talsavan.onesdk.model.api.request.ApiRequest;
import com.talsavan.onesdk.model.api.request.BindEmailRequset;
import com.talsavan.onesdk.model.api.request.ChangePasswordRequset;
import com.talsavan.onesdk.model.api.request.DeleteAccountRequest;
import com.talsavan.onesdk.model.api.request.EmailCodeBindRequset;
import com.talsavan.onesdk.model.api.request.ErrorOrderRequest;
import com.talsavan.onesdk.model.api.request.FacebookBindRequset;
import com.talsavan.onesdk.model.api.request.FacebookLoginRequset;
import com.talsavan.onesdk.model.api.request.FogetPasswordRequest;
import com.talsavan.onesdk.model.api.request.GoogleBindRequset;
import com.talsavan.onesdk.model.api.request.GoogleLoginRequset;
import com.talsavan.onesdk.model.api.request.HuntBindRequset;
import com.talsavan.onesdk.model.api.request.HuntLoginRequset;
import com.talsavan.onesdk.model.api.request.HuntRegistrationRequest;
import com.talsavan.onesdk.model.api.request.InitRequest;
import com.talsavan.onesdk.model.api.request.OrderCallbackRequest;
import com.talsavan.onesdk.model.api.request.OrderCreateRequset;
import com.talsavan.onesdk.model.api.request.RoleReportingRequest;
import com.talsavan.onesdk.model.api.request.TouristLoginRequset;
import com.talsavan.onesdk.model.api.request.TouristRegistrationRequest;
import com.talsavan.onesdk.model.params.BillParams;
import com.talsavan.onesdk.model.params.GlobalParams;
import com.talsavan.onesdk.utils.AESEncryptionAndDecryption;
import com.talsavan.onesdk.utils.Md5Utils;
import com.talsavan.onesdk.view.type.ViewCode;
import com.talsavan.onesdk.view.type.ViewOperation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A lazily created singleton with no instance fields, so per-call state lives only in the request
 * objects and in what HuntManager holds (GlobalParams, bill, listener).
 */
public class ApiManager {

    private static ApiManager instance;

    /**
     * The null check and the construction run inside a lock on the class, so two threads arriving
     * together on first use cannot both create an instance.
     */
    public static ApiManager getInstance() {
        synchronized (ApiManager.class) {
            if (instance == null) {
                instance = new ApiManager();
            }
        }
        return instance;
    }

    /**
     * 初始化 1
     */
    public void initSdk() {
        // Device fields come from android.os.Build: os reads like "android" + release + "/sdk" +
        // API level, and the brand and model strings are joined with no separator.
        InitRequest initRequest = new InitRequest();
        initRequest.setPlatform(ApiModelConstant.PLATFORM);
        initRequest.setOs("android" + Build.VERSION.RELEASE + "/sdk" + Build.VERSION.SDK_INT);
        initRequest.setDevice_model(Build.BRAND + Build.MODEL);
        initRequest.setGame_version(HuntManager.getInstance().getGlobalParams().getGame_version());
        initRequest.setUuid(HuntManager.getInstance().getGlobalParams().getUuid());
        initRequest.setGame_code(HuntManager.getInstance().getGlobalParams().getGame_code());
        initRequest.setChannel_id(HuntManager.getInstance().getGlobalParams().getChannel_id());
        initRequest.setGame_id(HuntManager.getInstance().getGlobalParams().getGame_id());

        // No user token is sent here, so this can run before any login.
        HttpManager.getInstance().post(returnStr(initRequest), ApiModelConstant.METHOE_INIT, new IHttpCallback() {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                // kefu_url is stored before initSuccess fires, so a listener reacting to init can
                // already read it from GlobalParams.
                HuntManager.getInstance().getGlobalParams().setKefuUrl(data.getString("kefu_url"));
                HuntManager.getInstance().getSdkListener().initSuccess();
                // Bill state "2" is the value orderCreate writes after the server creates an
                // order. Finding it at init means a purchase may still be pending, so Google Play
                // purchases are queried again.
                if (HuntManager.getInstance().obtainBill().getBill_state().equals("2")) {
                    GooglePayManager.getInstance().queryPurchasesAsync();
                }
            }

            @Override
            public void onFailed(String msg) {
                HuntManager.getInstance().getSdkListener().onErrorCallback(msg);
            }
        });

    }

    /**
     * 观察页面 2
     */

    public void enterLogin() {

        // The request is built field for field like the one in initSdk, but it is posted to the
        // enter-login endpoint.
        InitRequest initRequest = new InitRequest();
        initRequest.setPlatform(ApiModelConstant.PLATFORM);
        initRequest.setOs("android" + Build.VERSION.RELEASE + "/sdk" + Build.VERSION.SDK_INT);
        initRequest.setDevice_model(Build.BRAND + Build.MODEL);
        initRequest.setGame_version(HuntManager.getInstance().getGlobalParams().getGame_version());
        initRequest.setUuid(HuntManager.getInstance().getGlobalParams().getUuid());
        initRequest.setGame_code(HuntManager.getInstance().getGlobalParams().getGame_code());
        initRequest.setChannel_id(HuntManager.getInstance().getGlobalParams().getChannel_id());
        initRequest.setGame_id(HuntManager.getInstance().getGlobalParams().getGame_id());

        // Both outcomes are only logged, so the game and the dialogs are never told whether this
        // call succeeded.
        HttpManager.getInstance().post(returnStr(initRequest), ApiModelConstant.METHOE_ENTER_LOGIN, new IHttpCallback() {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                Log.e("enterLogin", data.toString());
            }

            @Override
            public void onFailed(String msg) {
                Log.e("enterLogin", msg);
            }
        });
    }


    /**
     * 游客注册 3
     */

    public void touristRegistration() {
        // The loading dialog opened here is closed at the start of both callbacks.
        HuntManager.getInstance().startDialog(new ViewOperation(ViewCode.Loading));
        TouristRegistrationRequest touristRegistrationRequest = new TouristRegistrationRequest();
        touristRegistrationRequest.setUuid(HuntManager.getInstance().getGlobalParams().getUuid());

        HttpManager.getInstance().post(returnStr(touristRegistrationRequest), ApiModelConstant.METHOE_REGISTER_VISITOR_REGISTER, new IHttpCallback() {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                HuntManager.getInstance().closeDialog();
                TouristLoginRequset touristLoginRequset = new TouristLoginRequset();
                // The server's uuid and usign are saved through modifyTourists before logging in,
                // so they are kept even if the login step then fails.
                touristLoginRequset.setUuid(data.getString("uuid"));
                touristLoginRequset.setUsign(data.getString("usign"));
                HuntManager.getInstance().modifyTourists(touristLoginRequset.getUuid(), touristLoginRequset.getUsign());

                // Registration hands over to touristLogin, which opens its own loading dialog.
                ApiManager.this.touristLogin(touristLoginRequset);

            }

            @Override
            public void onFailed(String msg) {
                HuntManager.getInstance().closeDialog();
                // On UUID_EXIST, a new uuid is generated and registration is retried at once. Each
                // further UUID_EXIST starts another attempt, and the listener still gets the error
                // for every failed attempt.
                if (msg.equals("UUID_EXIST")) {
                    HuntManager.getInstance().modifyUuid();
                    ApiManager.this.touristRegistration();
                    HuntManager.getInstance().getSdkListener().onErrorCallback(msg);
                } else {
                    // Any other failure returns the user to the login dialog and reports the raw
                    // message to the listener.
                    HuntManager.getInstance().startDialog(new ViewOperation(ViewCode.Login));
                    HuntManager.getInstance().getSdkListener().onErrorCallback(msg);
                }
            }
        });


    }

    /**
     * 游客登录 4
     */

    public void touristLogin(TouristLoginRequset touristLoginRequset) {
        // The request is expected to carry the uuid and usign saved by touristRegistration.
        HuntManager.getInstance().startDialog(new ViewOperation(ViewCode.Loading));
        HttpManager.getInstance().post(returnStr(touristLoginRequset), ApiModelConstant.METHOE_REGISTER_VISITOR_LOGIN, new IHttpCallback() {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                HuntManager.getInstance().closeDialog();
                // The response is handed to HuntManager's loginCallback with the code 2; the
                // Google and Facebook logins use 4 and 5.
                HuntManager.getInstance().loginCallback(data, 2);
            }

            @Override
            public void onFailed(String msg) {
                HuntManager.getInstance().closeDialog();
                // NOT_FOUND_UUID reports the error and then starts a fresh tourist registration,
                // which on success comes back here with new credentials.
                if (msg.equals("NOT_FOUND_UUID")) {
                    HuntManager.getInstance().getSdkListener().onErrorCallback(msg);
                    ApiManager.this.touristRegistration();
                } else {
                    HuntManager.getInstance().startDialog(new ViewOperation(ViewCode.Login));
                    HuntManager.getInstance().getSdkListener().onErrorCallback(msg);
                }
            }
        });
    }

    /**
     * hunt账号注册 5
     */

    public void huntRegistration(HuntRegistrationRequest huntRegistrationRequest, String type, IHttpCallback iHttpCallback) {
        // type selects the follow-up after a successful registration. "0" logs in and "1" binds
        // the new account. For any other value the dialog is closed and iHttpCallback is never
        // called.
        HuntManager.getInstance().startDialog(new ViewOperation(ViewCode.Loading));

        HttpManager.getInstance().post(returnStr(huntRegistrationRequest), ApiModelConstant.METHOE_REGISTER_HUNT_REGISTER, new IHttpCallback() {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                HuntManager.getInstance().closeDialog();
                // type must be non-null, since equals is called on it.
                if (type.equals("0")) {
                    HuntLoginRequset huntLoginRequset = new HuntLoginRequset();
                    // Login uses the username and password returned by the server, not the fields
                    // of the registration request.
                    huntLoginRequset.setUsername(data.getString("username"));
                    huntLoginRequset.setPassword(data.getString("password"));
                    ApiManager.this.huntLogin(huntLoginRequset, iHttpCallback);
                } else if (type.equals("1")) {
                    HuntBindRequset huntBindRequset = new HuntBindRequset();
                    // The bind request is marked with the source "ACCOUNT" before it goes to
                    // huntBind, and huntBind reports straight to iHttpCallback.
                    huntBindRequset.setUser_source("ACCOUNT");
                    huntBindRequset.setUsername(data.getString("username"));
                    huntBindRequset.setPassword(data.getString("password"));
                    ApiManager.this.huntBind(huntBindRequset, iHttpCallback);
                }

            }

            @Override
            public void onFailed(String msg) {
                HuntManager.getInstance().closeDialog();
                // The caller's callback is told first, then the SDK listener; both get the same
                // message.
                iHttpCallback.onFailed(msg);
                HuntManager.getInstance().getSdkListener().onErrorCallback(msg);

            }
        });

    }


    /**
     * hunt账号登录 6
     */
    public void huntLogin(HuntLoginRequset huntLoginRequset, IHttpCallback iHttpCallback) {
        HuntManager.getInstance().startDialog(new ViewOperation(ViewCode.Loading));
        // Login data is not processed here; the caller's callback receives the raw response after
        // the dialog closes.
        HttpManager.getInstance().post(returnStr(huntLoginRequset), ApiModelConstant.METHOE_REGISTER_HUNT_LOGIN, new IHttpCallback() {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                HuntManager.getInstance().closeDialog();
                iHttpCallback.onSuccess(data);
            }

            @Override
            public void onFailed(String msg) {
                HuntManager.getInstance().closeDialog();
                iHttpCallback.onFailed(msg);
            }
        });

    }

    /**
     * google登录 7
     */

    public void googleLogin(GoogleLoginRequset googleLoginRequset) {
        HuntManager.getInstance().startDialog(new ViewOperation(ViewCode.Loading));
        HttpManager.getInstance().post(returnStr(googleLoginRequset), ApiModelConstant.METHOE_REGISTER_GOOGLE_LOGIN, new IHttpCallback() {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                // Unlike most methods here, loginCallback runs before the loading dialog closes.
                HuntManager.getInstance().loginCallback(data, 4);
                HuntManager.getInstance().closeDialog();

            }

            @Override
            public void onFailed(String msg) {
                HuntManager.getInstance().closeDialog();
                // Shows the server message as a toast, reports it, then reopens the login dialog
                // so the user can choose another way in.
                Toast.makeText(HuntManager.getInstance().getmContext(), msg, Toast.LENGTH_SHORT).show();
                HuntManager.getInstance().getSdkListener().onErrorCallback(msg);
                HuntManager.getInstance().startDialog(new ViewOperation(ViewCode.Login));
            }
        });
    }

    /**
     * facebook登录 8
     */

    public void facebookLogin(FacebookLoginRequset facebookLoginRequset) {
        HuntManager.getInstance().startDialog(new ViewOperation(ViewCode.Loading));
        HttpManager.getInstance().post(returnStr(facebookLoginRequset), ApiModelConstant.METHOE_REGISTER_FACEBOOK_LOGIN, new IHttpCallback() {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                // Same flow as googleLogin, with login code 5 for loginCallback.
                HuntManager.getInstance().loginCallback(data, 5);
                HuntManager.getInstance().closeDialog();
            }

            @Override
            public void onFailed(String msg) {
                HuntManager.getInstance().closeDialog();
                Toast.makeText(HuntManager.getInstance().getmContext(), msg, Toast.LENGTH_SHORT).show();
                HuntManager.getInstance().getSdkListener().onErrorCallback(msg);
                HuntManager.getInstance().startDialog(new ViewOperation(ViewCode.Login));
            }
        });
    }


    /**
     * 用户信息 9
     */

    public void userInfo() {
        HuntManager.getInstance().startDialog(new ViewOperation(ViewCode.Loading));
        // An empty ApiRequest is enough as the body; the user token argument identifies whose
        // information is returned.
        HttpManager.getInstance().post(returnStr(new ApiRequest()), ApiModelConstant.METHOE_USER_INFO, HuntManager.getInstance().getGlobalParams().getUserToken(), new IHttpCallback() {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                GlobalParams globalParams = HuntManager.getInstance().getGlobalParams();

                // Every binding flag and the mail address are written to GlobalParams before the
                // user center dialog opens. A missing key makes getString or getBoolean throw
                // JSONException before that dialog is shown.
                globalParams.setKefuUrl(data.getString("kefu_url"));

                globalParams.setIs_bind_mail(data.getBoolean("is_bind_mail"));
                globalParams.setBind_mail(data.getString("mail"));

                globalParams.setIs_bind_account(data.getBoolean("is_bind_account"));
                globalParams.setIs_bind_google(data.getBoolean("is_bind_google"));
                globalParams.setIs_bind_facebook(data.getBoolean("is_bind_facebook"));

                HuntManager.getInstance().closeDialog();
                // The loading dialog is replaced by the user center only after all fields are
                // stored.
                HuntManager.getInstance().startDialog(new ViewOperation(ViewCode.UserCenter));
            }

            @Override
            public void onFailed(String msg) {
                HuntManager.getInstance().closeDialog();
                HuntManager.getInstance().getSdkListener().onErrorCallback(msg);
            }
        });

    }

    /**
     * 修改密码 10
     */

    public void changePassword(ChangePasswordRequset changePasswordRequset, IHttpCallback iHttpCallback) {
        HuntManager.getInstance().startDialog(new ViewOperation(ViewCode.Loading));
        // Sent with the user token; the outcome goes unchanged to iHttpCallback once the dialog
        // closes.
        HttpManager.getInstance().post(returnStr(changePasswordRequset), ApiModelConstant.METHOE_CHANGE_PASSWORD, HuntManager.getInstance().getGlobalParams().getUserToken(), new IHttpCallback() {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                HuntManager.getInstance().closeDialog();
                iHttpCallback.onSuccess(data);
            }

            @Override
            public void onFailed(String msg) {
                HuntManager.getInstance().closeDialog();
                iHttpCallback.onFailed(msg);
            }
        });


    }

    /**
     * 邮箱绑定验证码 11
     */

    public void getEmailCodeB(EmailCodeBindRequset emailCodeBindRequset, IHttpCallback iHttpCallback) {
        HuntManager.getInstance().startDialog(new ViewOperation(ViewCode.Loading));
        // The bind-mail code request carries the user token, while getEmailCodeF posts the same
        // request type without it.
        HttpManager.getInstance().post(returnStr(emailCodeBindRequset), ApiModelConstant.METHOE_SEND_MAIL_CODE_BIND, HuntManager.getInstance().getGlobalParams().getUserToken(), new IHttpCallback() {

            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                HuntManager.getInstance().closeDialog();
                iHttpCallback.onSuccess(data);
            }

            @Override
            public void onFailed(String msg) {
                HuntManager.getInstance().closeDialog();
                iHttpCallback.onFailed(msg);
            }
        });
    }

    /**
     * 邮箱密码验证码 12
     */

    public void getEmailCodeF(EmailCodeBindRequset emailCodeBindRequset, IHttpCallback iHttpCallback) {
        HuntManager.getInstance().startDialog(new ViewOperation(ViewCode.Loading));
        // No user token is attached, so this call does not depend on an existing session.
        HttpManager.getInstance().post(returnStr(emailCodeBindRequset), ApiModelConstant.METHOE_SEND_MAIL_CODE_FORGOT, new IHttpCallback() {

            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                HuntManager.getInstance().closeDialog();
                iHttpCallback.onSuccess(data);
            }

            @Override
            public void onFailed(String msg) {
                HuntManager.getInstance().closeDialog();
                iHttpCallback.onFailed(msg);
            }
        });
    }

    /**
     * 邮箱忘记密码 12
     */
    public void fogetPassword(FogetPasswordRequest fogetPasswordRequest, IHttpCallback iHttpCallback) {
        HuntManager.getInstance().startDialog(new ViewOperation(ViewCode.Loading));
        // Also posted without the user token. The result is passed straight to the caller, which
        // decides what to show.
        HttpManager.getInstance().post(returnStr(fogetPasswordRequest), ApiModelConstant.METHOE_FORGOT_PASSWORD, new IHttpCallback() {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                HuntManager.getInstance().closeDialog();
                iHttpCallback.onSuccess(data);
            }

            @Override
            public void onFailed(String msg) {
                HuntManager.getInstance().closeDialog();
                iHttpCallback.onFailed(msg);
            }
        });
    }

    /**
     * 邮箱绑定 13
     */
    public void emailBind(BindEmailRequset bindEmailRequset, IHttpCallback iHttpCallback) {
        HuntManager.getInstance().startDialog(new ViewOperation(ViewCode.Loading));
        // Sent with the user token, and the result is relayed unchanged after the dialog closes.
        HttpManager.getInstance().post(returnStr(bindEmailRequset), ApiModelConstant.METHOE_BIND_MAIL, HuntManager.getInstance().getGlobalParams().getUserToken(), new IHttpCallback() {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                HuntManager.getInstance().closeDialog();
                iHttpCallback.onSuccess(data);
            }

            @Override
            public void onFailed(String msg) {
                HuntManager.getInstance().closeDialog();
                iHttpCallback.onFailed(msg);
            }
        });
    }

    /**
     * Hunt账号绑定 14
     */
    public void huntBind(HuntBindRequset huntBindRequset, IHttpCallback iHttpCallback) {
        // No loading dialog is opened or closed here. iHttpCallback goes to HttpManager as is, so
        // the caller gets the raw outcome.
        HttpManager.getInstance().post(returnStr(huntBindRequset), ApiModelConstant.METHOE_BIND_HUNT, HuntManager.getInstance().getGlobalParams().getUserToken(), iHttpCallback);
    }

    /**
     * Google账号绑定 15
     */
    public void googleBind(GoogleBindRequset googleBindRequset, IHttpCallback iHttpCallback) {
        // Like huntBind: posted with the user token, with the caller's callback passed through
        // unwrapped.
        HttpManager.getInstance().post(returnStr(googleBindRequset), ApiModelConstant.METHOE_BIND_HUNT, HuntManager.getInstance().getGlobalParams().getUserToken(), iHttpCallback);
    }

    /**
     * Facebook账号绑定 16
     */
    public void facebookBind(FacebookBindRequset facebookBindRequset, IHttpCallback iHttpCallback) {
        // Like googleBind: no dialog handling, and the caller's callback receives the HttpManager
        // result directly.
        HttpManager.getInstance().post(returnStr(facebookBindRequset), ApiModelConstant.METHOE_BIND_HUNT, HuntManager.getInstance().getGlobalParams().getUserToken(), iHttpCallback);
    }

    /**
     * 删除账号 17
     */
    public void deleteAccount(DeleteAccountRequest deleteAccountRequest, IHttpCallback iHttpCallback) {
        // Sent with the user token; any dialog or state cleanup after removal is left to
        // iHttpCallback.
        HttpManager.getInstance().post(returnStr(deleteAccountRequest), ApiModelConstant.METHOE_REMOVE, HuntManager.getInstance().getGlobalParams().getUserToken(), iHttpCallback);
    }


    /**
     * 订单创建 18
     */

    public void orderCreate(OrderCreateRequset orderCreateRequset) {
        HuntManager.getInstance().startDialog(new ViewOperation(ViewCode.Loading));
        // Bill state "2" means an earlier order was created and not yet settled. Instead of
        // creating a new order, the dialog closes and purchases are re-queried, so
        // orderCreateRequset is ignored in that case.
        if (HuntManager.getInstance().obtainBill().getBill_state().equals("2")) {
            HuntManager.getInstance().closeDialog();
            GooglePayManager.getInstance().queryPurchasesAsync();
        } else {
            HttpManager.getInstance().post(returnStr(orderCreateRequset), ApiModelConstant.METHOE_ORDER_CREATE, HuntManager.getInstance().getGlobalParams().getUserToken(), new IHttpCallback() {
                @Override
                public void onSuccess(JSONObject data) throws JSONException {
                    HuntManager.getInstance().closeDialog();
                    BillParams billParams = HuntManager.getInstance().obtainBill();

                    // The bill is marked "2" together with the server's order number and product
                    // id. The amount is taken from the request, since the response data does not
                    // supply it here.
                    billParams.setBill_state("2");
                    billParams.setOrder_number(data.getString("order_number"));
                    billParams.setProduct_id(data.getString("product_id"));
                    billParams.setAmount(orderCreateRequset.getAmount());

                    // In debug mode the order number goes straight to payCallback and the bill
                    // stays at state "2". Otherwise the bill is handed on to
                    // HuntManager.callbackOrder.
                    if (HuntManager.getInstance().getGlobalParams().isDebugMode()) {
                        HuntManager.getInstance().getSdkListener().payCallback(billParams.getOrder_number());
                    } else {
                        HuntManager.getInstance().callbackOrder(billParams);
                    }
                }

                @Override
                public void onFailed(String msg) {
                    HuntManager.getInstance().closeDialog();
                    HuntManager.getInstance().getSdkListener().onErrorCallback(msg);
                }
            });
        }

    }

    /**
     * google订单校验 19
     */

    public void orderCallback(BillParams billParams) {
        // Every field of the verification request is copied from the bill, which must already hold
        // the Google order data and purchase token.
        OrderCallbackRequest orderCallbackRequest = new OrderCallbackRequest();
        orderCallbackRequest.setOrder_number(billParams.getOrder_number());
        orderCallbackRequest.setProduct_id(billParams.getProduct_id());
        orderCallbackRequest.setGoogle_order_number(billParams.getGoogle_order_number());
        orderCallbackRequest.setPurchase_token(billParams.getPurchase_token());
        orderCallbackRequest.setGoogle_order_json(billParams.getGoogle_order_json());

        // A purchase token of "0" resets the bill state to "0", stores the bill and sends nothing.
        // getPurchase_token must be non-null for this comparison.
        if (orderCallbackRequest.getPurchase_token().equals("0")) {
            billParams.setBill_state("0");
            HuntManager.getInstance().modifyBill(billParams);
        } else {
            // The bill is stored before the network call, so its Google data is kept even if
            // verification fails.
            HuntManager.getInstance().modifyBill(billParams);
            HttpManager.getInstance().post(returnStr(orderCallbackRequest), ApiModelConstant.METHOE_ORDER_CALLBACK, new IHttpCallback() {
                @Override
                public void onSuccess(JSONObject data) throws JSONException {
                    // A first payment also fires the channel's first-purchase event. The
                    // finish-purchase event fires on every successful verification, with the bill
                    // amount, the currency "USD" and the Google order number.
                    boolean is_first_pay = data.getBoolean("is_first_pay");
                    if (is_first_pay) {
                        ChannelManager.getInstance().firstPurchaseEvent("0", HuntManager.getInstance().getGlobalParams().getAdjust_first_purchase_event());
                    }
                    ChannelManager.getInstance().finishPurchaseEvent("0", HuntManager.getInstance().getGlobalParams().getAdjust_finish_purchase_event(), billParams.getAmount(), "USD", billParams.getGoogle_order_number());
                    // The game gets the SDK order number, not the Google one.
                    HuntManager.getInstance().getSdkListener().payCallback(billParams.getOrder_number());
                }

                @Override
                public void onFailed(String msg) {
                    // On failure only the listener is told, and the bill keeps the state it was
                    // stored with.
                    HuntManager.getInstance().getSdkListener().onErrorCallback(msg);
                }
            });
        }

    }

    /**
     * google订单错误上报 20
     */
    public void errorCallback(ErrorOrderRequest errorOrderRequest) {
        // The report is sent without a user token, and both callbacks are empty, so delivery is
        // neither confirmed nor retried.
        HttpManager.getInstance().post(returnStr(errorOrderRequest), ApiModelConstant.METHOE_ERROR_CALLBACK, new IHttpCallback() {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {

            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }


    /**
     * 创建角色
     */
    public void createRole(RoleReportingRequest roleReportingRequest) {
        // Sent with the user token. Success and failure go to the listener as
        // submitGameInfoSuccess or onErrorCallback, and nothing else is stored.
        HttpManager.getInstance().post(returnStr(roleReportingRequest), ApiModelConstant.METHOE_ROLE_CREATE, HuntManager.getInstance().getGlobalParams().getUserToken(), new IHttpCallback() {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                HuntManager.getInstance().getSdkListener().submitGameInfoSuccess();
            }

            @Override
            public void onFailed(String msg) {
                HuntManager.getInstance().getSdkListener().onErrorCallback(msg);
            }
        });

    }

    /**
     * 角色升级
     */
    public void roleLevel(RoleReportingRequest roleReportingRequest) {
        // Same reporting shape as createRole; only the endpoint differs.
        HttpManager.getInstance().post(returnStr(roleReportingRequest), ApiModelConstant.METHOE_ROLE_LEVEL_UP, HuntManager.getInstance().getGlobalParams().getUserToken(), new IHttpCallback() {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {

                HuntManager.getInstance().getSdkListener().submitGameInfoSuccess();
            }

            @Override
            public void onFailed(String msg) {
                HuntManager.getInstance().getSdkListener().onErrorCallback(msg);
            }
        });

    }

    /**
     * 角色登录
     */
    public void roleLogin(RoleReportingRequest roleReportingRequest) {
        // Same reporting shape as createRole, posted to the role-login endpoint.
        HttpManager.getInstance().post(returnStr(roleReportingRequest), ApiModelConstant.METHOE_ROLE_LOGIN, HuntManager.getInstance().getGlobalParams().getUserToken(), new IHttpCallback() {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {

                HuntManager.getInstance().getSdkListener().submitGameInfoSuccess();
            }

            @Override
            public void onFailed(String msg) {
                HuntManager.getInstance().getSdkListener().onErrorCallback(msg);
            }
        });

    }

    /**
     * VIP等级
     */
    public void vipLevel(RoleReportingRequest roleReportingRequest) {
        // Same reporting shape as createRole, posted to the VIP-level endpoint.
        HttpManager.getInstance().post(returnStr(roleReportingRequest), ApiModelConstant.METHOE_ROLE_LEVEL_VIP, HuntManager.getInstance().getGlobalParams().getUserToken(), new IHttpCallback() {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {

                HuntManager.getInstance().getSdkListener().submitGameInfoSuccess();
            }

            @Override
            public void onFailed(String msg) {
                HuntManager.getInstance().getSdkListener().onErrorCallback(msg);
            }
        });

    }

    /**
     * 关卡记录
     */
    public void unlockLevel(RoleReportingRequest roleReportingRequest) {
        // Same reporting shape as createRole, posted to the level-unlock endpoint.
        HttpManager.getInstance().post(returnStr(roleReportingRequest), ApiModelConstant.METHOE_ROLE_LEVEL_UNLOCK, HuntManager.getInstance().getGlobalParams().getUserToken(), new IHttpCallback() {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {

                HuntManager.getInstance().getSdkListener().submitGameInfoSuccess();
            }

            @Override
            public void onFailed(String msg) {
                HuntManager.getInstance().getSdkListener().onErrorCallback(msg);
            }
        });

    }

    /**
     * 广告收益上报
     */
    public void advertisingRevenueReporting(AdvertisingRevenueRequest advertisingRevenueRequest) {
        // The revenue report is sent with the user token, and both callbacks are empty, so neither
        // the game nor the dialogs hear about the result.
        HttpManager.getInstance().post(returnStr(advertisingRevenueRequest), ApiModelConstant.METHOE_MAX_REWARD, HuntManager.getInstance().getGlobalParams().getUserToken(), new IHttpCallback() {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {
            }

            @Override
            public void onFailed(String msg) {
            }
        });
    }

    //加密方法
    private static final String SKEY = "jcgced1f1cc8ghfd";
    /**
     * Each key constant goes through caesar with shift -2 before use. SKEY becomes the AES key, IV
     * is appended to the timestamp to form the IV string, and AUT is appended to the signed text.
     */
    private static final String IV = "147369";
    private static final String AUT = "3603fg6hh17fc0ef";

    // Builds the encrypted and signed request body: str=<AES payload>&timestamp=<seconds>&sign=<MD5>
    private String returnStr(ApiRequest request) {

        // The steps run in this order: compute the timestamp, serialize with Gson, encrypt, then
        // sign. The same time value goes into the IV, the signature and the body, so they always
        // agree.
        Gson gson = new Gson();
        Calendar calendar = Calendar.getInstance();
        // i is the negated local offset in whole hours, zone plus DST. At UTC+8 without DST,
        // 28800000/3600000 gives 8, so i = -8. At UTC-5 with DST active, -5 + 1 = -4, so i = 4. At
        // UTC+5:30, integer division drops the half hour, giving 5 and i = -5.
        int i = -(calendar.get(Calendar.ZONE_OFFSET) / 3600000 + calendar.get(Calendar.DST_OFFSET) / 3600000);
        // The calendar is moved by i milliseconds and then by i hours. For i = -8, that is 8 hours
        // and 8 milliseconds earlier than now.
        calendar.add(Calendar.MILLISECOND, i);
        calendar.add(Calendar.HOUR, i);
        // Dividing by 1000 drops the milliseconds. The result is the whole-second timestamp used
        // in the IV, the signature and the body.
        long time = calendar.getTimeInMillis() / 1000;

        String json = gson.toJson(request);

        String encrypt;
        String md5String;
        try {
            // caesar keeps string length. With a 10-digit seconds value plus the 6-character IV
            // constant, the IV string is 16 characters long.
            encrypt = AESEncryptionAndDecryption.getInstance().encrypt(
                    json, "UTF-8",
                    caesar(SKEY, -2),
                    time + caesar(IV, -2));
            // The signed text joins the field names with their values, without "=" or "&": "str" +
            // ciphertext + "timestamp" + seconds + the shifted AUT key.
            md5String = Md5Utils.getMD5String("str" + encrypt + "timestamp" + time + caesar(AUT, -2));
        } catch (Exception e) {
            // Any failure while encrypting or hashing becomes an unchecked RuntimeException.
            // returnStr then never returns, and the post in the calling method is never made.
            throw new RuntimeException(e);
        }
        // The signature is upper-cased in the body. The ciphertext is inserted as is, with no URL
        // encoding.
        return "str=" + encrypt + "&timestamp=" + time + "&sign=" + md5String.toUpperCase();
    }

    // Shifts ASCII letters by key positions, wrapping within the alphabet; other characters stay unchanged.
    public static String caesar(String str, int key) throws Exception {
        // Builds the result by string concatenation, one character per loop step, so the output
        // has exactly as many characters as the input.
        String encode = "";
        for (int i = 0; i < str.length(); i++) {
            int chr = str.charAt(i);
            // 97 to 122 is 'a' to 'z'. The shift is reduced with % 26 and then wrapped once, so
            // caesar("abz", -2) gives "yzx": 'a' (97) becomes 95, below 97, and wraps to 121
            // ('y').
            if (chr >= 97 && chr <= 122) {
                // Java's % keeps the sign of the key, so a key of -28 gives -2 and a key of 28
                // gives 2. After that, a single wrap of ±26 is always enough.
                chr += key % 26;
                if (chr < 97) {
                    chr += 26;
                }
                if (chr > 122) {
                    chr -= 26;
                }
            } else if (chr >= 65 && chr <= 90) {
                chr += key % 26;
                if (chr < 65) {
                    chr += 26;
                }
                if (chr > 90) {
                    chr -= 26;
                }
            }
            encode += (char) chr;
        }
        return encode;
    }
}
