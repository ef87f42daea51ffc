/*
 * Runs a game SDK's account, login, reporting, payment and ad flows on top of one shared
 * GlobalParams object and one private SharedPreferences file. initApplication must run first: it
 * opens the preferences, creates or reloads a persistent device id and loads configuration strings
 * from resources, using "0" for any that are missing. initSdk then binds the game activity and
 * listener, registers the Facebook login callback and starts billing, rewarded ads and the API
 * layer. login() dispatches on the stored "loginState" value, and loginCallback saves the new
 * state for the next launch. The is_bind flag decides whether a Facebook or Google result binds to
 * the current account or logs in, and it is cleared after each outcome.
 */
package com.talsavan.onesdk.manager.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.talsavan.onesdk.enumeration.Language;
import com.talsavan.onesdk.impl.http.IHttpCallback;
import com.talsavan.onesdk.impl.sdk.ISdkListener;
import com.talsavan.onesdk.manager.api.ApiManager;
import com.talsavan.onesdk.manager.channel.ChannelManager;
import com.talsavan.onesdk.manager.pay.GooglePayManager;
import com.talsavan.onesdk.model.api.request.FacebookBindRequset;
import com.talsavan.onesdk.model.api.request.FacebookLoginRequset;
import com.talsavan.onesdk.model.api.request.GoogleBindRequset;
import com.talsavan.onesdk.model.api.request.GoogleLoginRequset;
import com.talsavan.onesdk.model.api.request.HuntLoginRequset;
import com.talsavan.onesdk.model.api.request.OrderCreateRequset;
import com.talsavan.onesdk.model.api.request.RoleReportingRequest;
import com.talsavan.onesdk.model.api.request.TouristLoginRequset;
import com.talsavan.onesdk.model.params.BillParams;
import com.talsavan.onesdk.model.params.GlobalParams;
import com.talsavan.onesdk.model.params.InitParams;
import com.talsavan.onesdk.model.params.OrderParams;
import com.talsavan.onesdk.model.params.RoleParams;
import com.talsavan.onesdk.utils.FileUtil;
import com.talsavan.onesdk.utils.Md5Utils;
import com.talsavan.onesdk.utils.NetworkUtils;
import com.talsavan.onesdk.view.adMax.AdsRewarded;
import com.talsavan.onesdk.view.base.BaseDialog;
import com.talsavan.onesdk.view.type.ViewCode;
import com.talsavan.onesdk.view.type.ViewOperation;

import java.util.Collections;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class HuntManager {
    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile HuntManager instance = null;
    /**
     * Game activity taken from InitParams in initSdk; dialogs, toasts, Google sign-in and Facebook
     * login all run against it, so those calls need initSdk to have run.
     */
    private Activity mContext;
    private ISdkListener sdkListener;
    private GlobalParams globalParams;
    /**
     * Created with the manager but only usable after initSdk passes it the configured ad id and
     * createRewardedAd prepares the video ad.
     */
    private final AdsRewarded rewarded=new AdsRewarded();
    /**
     * Opened in initApplication; every obtain and modify method reads or writes it, so they all
     * depend on initApplication having run.
     */
    private SharedPreferences preferences;
    /**
     * Created in initSdk before the Facebook callback is registered on it; onActivityResult
     * forwards every result here, which is how Facebook login results reach that callback.
     */
    private CallbackManager callbackManager;
    /**
     * Holds only the dialog most recently created by startDialog; closeDialog dismisses that one.
     */
    private BaseDialog mBaseDialog;
    /**
     * When true, the next Facebook or Google result is sent as a bind request instead of a login;
     * every success, failure and cancel path resets it to false.
     */
    private boolean is_bind=false;
    /**
     * Request code passed to startActivityForResult in googleLogin and matched in onActivityResult
     * to pick out Google sign-in results.
     */
    private final int RC_SIGN_IN = 233333666;


    public static HuntManager getInstance() {
        if (instance == null) {
            synchronized (HuntManager.class) {
                // Second check inside the lock so two threads that both saw null do not each build
                // an instance.
                if (instance == null)
                    instance = new HuntManager();
            }
        }
        return instance;
    }

    public Activity getmContext() {
        return mContext;
    }

    public ISdkListener getSdkListener() {
        return sdkListener;
    }

    public void setIs_bind(boolean is_bind) {
        this.is_bind = is_bind;
    }

    //初始化
    public void initApplication(Application application){

        // Private preferences file shared by every persisted value in this class: device id, login
        // state, stored credentials and the pending bill.
        preferences=application.getSharedPreferences("huntSdkMod", Context.MODE_PRIVATE);
        String uuid=preferences.getString("uuid", "0");
        // "0" is the default for a missing key, so a fresh install generates a random UUID with
        // the current millisecond time appended and stores it; later launches reuse the stored
        // value.
        if(uuid.equals("0")){
            long now =System.currentTimeMillis();
            uuid = UUID.randomUUID().toString()+now;
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("uuid",uuid);
            editor.apply();
        }

        // Every configuration value is looked up by resource name through getResString, so any
        // string the app does not define becomes "0", and the checks in initSdk and submitGameInfo
        // read that as unset.
        Context context=application.getBaseContext();
        this.globalParams=new GlobalParams();
        globalParams.setUuid(uuid);
        globalParams.setChannel_id(getResString(context,"hunt_channel_id"));
        globalParams.setGame_code(getResString(context,"hunt_game_code"));
        globalParams.setGame_id(getResString(context,"hunt_game_id"));
        globalParams.setAd_video_id(getResString(context,"hunt_advertisement_id"));
        globalParams.setAdjust_app_token(getResString(context,"adjust_app_token"));
        globalParams.setAdjust_registration_event(getResString(context,"adjust_registration_event"));
        globalParams.setAdjust_finish_purchase_event(getResString(context,"adjust_finish_purchase_event"));
        globalParams.setAdjust_first_purchase_event(getResString(context,"adjust_first_purchase_event"));
        globalParams.setAdjust_next_day_login_event(getResString(context,"adjust_next_day_login_event"));
        globalParams.setAdjust_initiated_checkout_event(getResString(context,"adjust_initiated_checkout_event"));
        globalParams.setAdjust_create_role_event(getResString(context,"adjust_create_role_event"));
        globalParams.setAdjust_upgradeRole_one_event(getResString(context,"adjust_upgradeRole_l5_event"));
        globalParams.setAdjust_upgradeRole_two_event(getResString(context,"adjust_upgradeRole_22_event"));
        globalParams.setAdjust_upgradeRole_three_event(getResString(context,"adjust_upgradeRole_32_event"));
        globalParams.setAdjust_unlocklv_one_event(getResString(context,"adjust_unlocklv_1_event"));
        globalParams.setAdjust_unlocklv_two_event(getResString(context,"adjust_unlocklv_2_event"));
        globalParams.setAdjust_VIP_one_event(getResString(context,"adjust_VIP1_event"));
        globalParams.setAdjust_VIP_two_event(getResString(context,"adjust_VIP2_event"));
        globalParams.setAdjust_VIP_three_event(getResString(context,"adjust_VIP3_event"));
        globalParams.setGoogle_cloud_client_id(getResString(context,"google_cloud_client_id"));
        ChannelManager.getInstance().applicationInit(application);

    }

    /**
     * Resolves the resource id from its type and name and returns the string; any exception, such
     * as an unknown name, yields the sentinel "0" instead of failing initialisation.
     */
    private String getResString(Context context,String name){
        try {
            return context.getResources().getString(FileUtil.getResIdFromFileName(context, "string", name));
        }catch (Exception e){
            return "0";
        }
    }

    //初始化sdk
    public void initSdk(InitParams initParams, ISdkListener iSdkListener){
        this.mContext=initParams.getGameActivity();
        this.sdkListener=iSdkListener;

        // Writes into globalParams, so this also needs initApplication to have created it.
        setLanguage(initParams.getLanguage());

        // Each missing id is reported separately and initialisation carries on, so the listener
        // can receive up to three error callbacks before the rest of setup runs.
        if(globalParams.getChannel_id().equals("0")){
            sdkListener.onErrorCallback("No ChannelID");
        }
        if(globalParams.getGame_id().equals("0")){
            sdkListener.onErrorCallback("No GameID");
        }
        if(globalParams.getGame_code().equals("0")){
            sdkListener.onErrorCallback("No GameCode");
        }

        NetworkUtils.getInstance().initContext(mContext);

        this.globalParams.setDebugMode(initParams.isDebugMode());
        this.globalParams.setGame_version(initParams.getGameVersion());
        ChannelManager.getInstance().activityInit(mContext);

        // The callback manager must exist before registerCallback; Facebook results then arrive
        // through onActivityResult.
        callbackManager=CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Bind path: the access token is sent to the server, and on success or failure the
                // user goes back to the BindAccount dialog with is_bind cleared.
                if(is_bind) {
                    FacebookBindRequset requset = new FacebookBindRequset();
                    requset.setAccess_token(loginResult.getAccessToken().getToken());
                    ApiManager.getInstance().facebookBind(requset, new IHttpCallback() {
                        @Override
                        public void onSuccess(JSONObject data) throws JSONException {
                            globalParams.setIs_bind_facebook(true);
                            startDialog(new ViewOperation(ViewCode.BindAccount));
                            is_bind = false;
                        }
                        @Override
                        public void onFailed(String msg) {
                            Toast.makeText(getmContext(), msg, Toast.LENGTH_SHORT).show();
                            startDialog(new ViewOperation(ViewCode.BindAccount));
                            is_bind = false;
                        }
                    });
                }else{
                    // Login path: the token is handed to ApiManager.facebookLogin with no callback
                    // here, so the result is handled on the ApiManager side.
                    FacebookLoginRequset requset=new FacebookLoginRequset();
                    requset.setAccess_token(loginResult.getAccessToken().getToken());
                    ApiManager.getInstance().facebookLogin(requset);
                }
            }
            @Override
            public void onCancel() {
                // Cancelling returns the user to the dialog they started from, BindAccount or
                // Login, and clears the bind flag.
                if (is_bind) {
                    startDialog(new ViewOperation(ViewCode.BindAccount));
                } else {
                    getInstance().startDialog(new ViewOperation(ViewCode.Login));
                }
                is_bind = false;
            }
            @Override
            public void onError(FacebookException e) {
                if (is_bind) {
                    startDialog(new ViewOperation(ViewCode.BindAccount));
                } else {
                    getInstance().startDialog(new ViewOperation(ViewCode.Login));
                }
                is_bind = false;
                Toast.makeText(getmContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                // Unlike cancel, an error is also shown as a toast and passed to the game through
                // onErrorCallback.
                sdkListener.onErrorCallback(e.getMessage() );
            }
        });

        GooglePayManager.getInstance().initGooglePlay();

        // The ad helper is initialised with the configured ad id before createRewardedAd asks it
        // to prepare the video ad.
        rewarded.init(mContext,globalParams.getAd_video_id());
        ApiManager.getInstance().initSdk();

        createRewardedAd();

    }

    //设置语言
    public void setLanguage(Language language){
        this.globalParams.setCurrentLanguage(language);
    }

    //登录
    public void login(int loginType){


        // Stored state defaults to 0 when nothing has been saved. The caller's loginType only
        // counts on that first run: stored 0 with loginType 1 opens the manual dialog instead of
        // registering a tourist, while stored 2 with loginType 1 still logs the tourist in.
        int loginStatus= preferences.getInt("loginState", 0);
        if(loginStatus==0 && loginType==1) loginStatus=loginType;
        // Loads stored Hunt credentials into globalParams before the switch, because case 3 reads
        // them from there.
        obtainHuntAC();
        // Values outside 0–5 match no case, and login() then does nothing.
        switch (loginStatus) {
            case 0: //首次登录自动登录游客
                ApiManager.getInstance().touristRegistration();
                break;
            case 1://手动
                startDialog(new ViewOperation(ViewCode.Login));
                ApiManager.getInstance().enterLogin();
                break;
            case 2://游客
                TouristLoginRequset requset = obtainTourist();
                // Both stored tourist values must be set; deleteAccounts writes "0" as the usign,
                // which sends the next login here to a fresh registration.
                if(!requset.getUuid().equals("0") && !requset.getUsign().equals("0")){
                    ApiManager.getInstance().touristLogin(requset);
                }else{
                    ApiManager.getInstance().touristRegistration();
                }
                break;
            case 3: //小虎登录
                // Needs both stored account and password; the password is MD5-hashed with Md5Utils
                // before it is sent, otherwise the manual login dialog opens.
                if(!globalParams.getAccounts().equals("0") && !globalParams.getPassword().equals("0")){
                    HuntLoginRequset req=new HuntLoginRequset();
                    req.setUsername(globalParams.getAccounts());
                    req.setPassword(Md5Utils.getMD5String(globalParams.getPassword()));
                    ApiManager.getInstance().huntLogin(req,new IHttpCallback() {
                        @Override
                        public void onSuccess(JSONObject data) throws JSONException {
                            // closeDialog dismisses whatever dialog startDialog last created;
                            // success passes state 3 so loginState stays 3 and the next launch
                            // logs in the same way.
                            HuntManager.getInstance().closeDialog();
                            HuntManager.getInstance().loginCallback(data,3);
                        }

                        @Override
                        public void onFailed(String msg) {
                            HuntManager.getInstance().closeDialog();
                            Toast.makeText(getmContext(), msg, Toast.LENGTH_SHORT).show();
                            HuntManager.getInstance().getSdkListener().onErrorCallback(msg);
                            HuntManager.getInstance().startDialog(new ViewOperation(ViewCode.Login));
                        }
                    });

                }else{
                    startDialog(new ViewOperation(ViewCode.Login));
                }
                break;
            case 4: //Google
                googleLogin();
                break;
            case 5: //Facebook
                facebookLogin();
                break;
        }
    }

    public void facebookLogin(){
        // Requests only the public_profile permission; the result comes back through
        // onActivityResult to the callback registered in initSdk.
        LoginManager.getInstance().logInWithReadPermissions(mContext, Collections.singletonList("public_profile"));
    }

    public void googleLogin(){
        // Asks for an ID token for the configured cloud client id, and that token is what
        // onActivityResult later sends for login or binding.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(globalParams.getGoogle_cloud_client_id())
                .requestEmail()
                .build();

        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(getmContext(), gso);
        Intent intent=mGoogleSignInClient.getSignInIntent();
        // The sign-in screen returns through the activity's onActivityResult with RC_SIGN_IN,
        // which must be forwarded to this manager's onActivityResult.
        ActivityCompat.startActivityForResult(mContext,intent,RC_SIGN_IN,null);
    }

    //切换账号
    public void switchAccounts(){
        // Tells the game to log out, then stores state 1 so the next login() opens the manual
        // login dialog.
        this.sdkListener.logout();
        modifyLoginStatus(1);
    }

    //删除账号
    public void deleteAccounts(){
        // Clears only the credentials tied to the current state: a tourist keeps its uuid but its
        // usign becomes "0", and a Hunt account has both values set to "0"; states 0, 1, 4 and 5
        // clear nothing. Every state then ends in logout and state 1.
        int loginStatus= preferences.getInt("loginState", 0);
        switch (loginStatus) {
            case 0:
            case 1:
                break;
            case 2://游客
                modifyTourists(globalParams.getUuid(),"0");
                break;
            case 3: //小虎登录
                modifyHunt("0","0");
                break;
        }
        sdkListener.logout();
        modifyLoginStatus(1);
    }

    public void openAdvertisement(){
        rewarded.showRewardVideoAd();
    }

    //角色上报
    public void submitGameInfo(RoleParams param){
        // One request object is filled once and reused by whichever report type applies below.
        RoleReportingRequest requset=new RoleReportingRequest();
        requset.setRole_id(param.getRole_id());
        requset.setRole_name(param.getRole_name());
        requset.setGrade(param.getGrade());
        requset.setUuid(globalParams.getUuid());
        // The two levels are added as numbers before being made a string: major 3 and small 2 give
        // "5".
        requset.setLevel(""+(param.getMajorLevel()+param.getSmallLevel()));
        requset.setServer_id(param.getServer_id());
        requset.setServer_name(param.getServer_name());
        requset.setPower(param.getPower());
        requset.setVip_level(""+param.getVip_level());

        // Each type 1–5 always sends its server report; the channel event fires only at the listed
        // thresholds and only when its configured id is not "0". Other report types send nothing.
        if(param.getReportType()==1){//1为创建角色
            if(!globalParams.getAdjust_create_role_event().equals("0")) {
                ChannelManager.getInstance().createRoleEvent(globalParams.getUserID(), globalParams.getAdjust_create_role_event());
            }
            ApiManager.getInstance().createRole(requset);
        }else if(param.getReportType()==2){//2为角色升级
            // Only grades 5, 22 and 32 have channel events; any other grade just reports the level
            // to the server.
            if(requset.getGrade() == 5 ){
                if(!globalParams.getAdjust_upgradeRole_one_event().equals("0")) {
                    ChannelManager.getInstance().upgradeRoleEvent(globalParams.getUserID(),globalParams.getAdjust_upgradeRole_one_event(),requset.getGrade());
                }
            }else if(requset.getGrade() == 22 ){
                if(!globalParams.getAdjust_upgradeRole_two_event().equals("0")){
                    ChannelManager.getInstance().upgradeRoleEvent(globalParams.getUserID(),globalParams.getAdjust_upgradeRole_two_event(),requset.getGrade());
                }
            }
            else if(requset.getGrade() == 32 ){
                if(!globalParams.getAdjust_upgradeRole_three_event().equals("0")) {
                    ChannelManager.getInstance().upgradeRoleEvent(globalParams.getUserID(), globalParams.getAdjust_upgradeRole_three_event(), requset.getGrade());
                }
            }
            ApiManager.getInstance().roleLevel(requset);
        }else if(param.getReportType()==3){//3为角色登录
            ApiManager.getInstance().roleLogin(requset);
        }else if(param.getReportType()==4){//4为角色VIP提升
            // VIP levels 1, 2 and 3 each have their own configured event; higher levels only reach
            // the server.
            if(param.getVip_level()==1){
                if(!globalParams.getAdjust_VIP_one_event().equals("0")) {
                    ChannelManager.getInstance().upgradeVIPEvent(globalParams.getUserID(), globalParams.getAdjust_VIP_one_event(), param.getVip_level());
                }
            }else if(param.getVip_level()==2){
                if(!globalParams.getAdjust_VIP_two_event().equals("0")) {
                    ChannelManager.getInstance().upgradeVIPEvent(globalParams.getUserID(), globalParams.getAdjust_VIP_two_event(), param.getVip_level());
                }
            }else if(param.getVip_level()==3){
                if(!globalParams.getAdjust_VIP_three_event().equals("0")) {
                    ChannelManager.getInstance().upgradeVIPEvent(globalParams.getUserID(), globalParams.getAdjust_VIP_three_event(), param.getVip_level());
                }
            }
            ApiManager.getInstance().vipLevel(requset);
        }else if(param.getReportType()==5){//5为解锁等级
            // An unlock event fires only at the start of major level 1 or 2, meaning small level
            // 0, and passes the major level; for example major 2 small 3 only reports to the
            // server.
            if(param.getMajorLevel()==1 && param.getSmallLevel()==0){
                if(!globalParams.getAdjust_unlocklv_one_event().equals("0")) {
                    ChannelManager.getInstance().upgradeUnlocklvEvent(globalParams.getUserID(), globalParams.getAdjust_unlocklv_one_event(), param.getMajorLevel());
                }
            }else if(param.getMajorLevel()==2 && param.getSmallLevel()==0){
                if(!globalParams.getAdjust_unlocklv_two_event().equals("0")) {
                    ChannelManager.getInstance().upgradeUnlocklvEvent(globalParams.getUserID(), globalParams.getAdjust_unlocklv_two_event(), param.getMajorLevel());
                }
            }
            ApiManager.getInstance().unlockLevel(requset);
        }
    }

    //订单创建
    public void createOrder(OrderParams param){
        OrderCreateRequset requset=new OrderCreateRequset();
        // Debug mode marks the order as SANDBOX so it is not recorded as a real Google payment.
        if(globalParams.isDebugMode()){
            requset.setPayway("SANDBOX");                        //支付渠道
        }else{
            requset.setPayway("GOOGLE");                        //支付渠道
        }

        requset.setAmount(param.getAmount());                  //支付金额
        requset.setCp_order_number(param.getCp_order_number());   //cp订单号
        requset.setProduct_id(param.getProduct_id());            //商品ID
        requset.setProduct_name(param.getProduct_name());          //商品名称
        requset.setProduct_desc(param.getProduct_desc());          //商品描述
        requset.setServer_id(param.getServer_id());            //区服ID
        requset.setServer_name(param.getServer_name());          //区服名称
        requset.setRole_id(param.getRole_id());              //角色ID
        requset.setRole_name(param.getRole_name());            //角色名称
        requset.setExtra_info(param.getExtra_info());           //自定义透传参数
        requset.setCurrency(param.getCurrency());                    //货币符号

        ApiManager.getInstance().orderCreate(requset);
    }

    //支付
    public void callbackOrder(BillParams billParams){
        // The bill is saved before it is acted on, so obtainBill can return it even if the
        // following step does not complete. State "1" sends it to the server, state "2" starts a
        // Google purchase for its product, and any other state is ignored.
        switch (billParams.getBill_state()){
            case "1":
                modifyBill(billParams);
                ApiManager.getInstance().orderCallback(billParams);
                break;
            case "2":
                modifyBill(billParams);
                // Exceptions from starting the purchase are printed and swallowed, so the game
                // gets no callback in that case.
                try {
                    GooglePayManager.getInstance().toGooglePay(billParams.getProduct_id());
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    //打开用户中心
    public void openUserCenter(){
        ApiManager.getInstance().userInfo();
    }

    //退出SDK
    public void exitSdk(){
        startDialog(new ViewOperation(ViewCode.Exit));
    }

    //登录成功回调
    public void loginCallback(JSONObject data,int state) throws JSONException {
        // user_id and token are required. A missing key throws JSONException before the state is
        // saved or the listener is told, while the two flags read later can still throw after
        // loginSuccess has already run.
        globalParams.setUserID(data.getString("user_id"));
        globalParams.setUserToken(data.getString("token"));
        rewarded.setAdUserId(data.getString("user_id"));
        // State is saved before the game is notified, so the saved login type is already updated
        // when loginSuccess reaches the game.
        modifyLoginStatus(state);
        sdkListener.loginSuccess(data.toString());

        //判断是否次日登录
        if(data.getBoolean("is_next_day_login")){
            ChannelManager.getInstance().isNextDayLogin(data.getString("user_id"),globalParams.getAdjust_next_day_login_event());
        }
        //判断是否是注册用户
        if(data.getBoolean("is_register")){
            ChannelManager.getInstance().registrationEvent(data.getString("user_id"),globalParams.getAdjust_registration_event());
        }
    }
    //获取存储的游客用户信息对象
    public TouristLoginRequset obtainTourist(){
        // Missing values come back as "0", which login() case 2 treats as no stored tourist.
        TouristLoginRequset requset=new TouristLoginRequset();
        requset.setUuid(preferences.getString("Touristsuuid","0"));
        requset.setUsign(preferences.getString("Touristsusign","0"));
        return requset;
    }
    //获取存储的小虎用户信息对象
    public void obtainHuntAC(){
        // Missing credentials are stored in globalParams as "0", the value login() case 3 checks
        // for.
        this.globalParams.setAccounts(preferences.getString("Huntuser","0"));
        this.globalParams.setPassword(preferences.getString("Huntpwd","0"));
    }
    //获取存储的支付信息
    public BillParams obtainBill(){
        // Rebuilds the bill saved by modifyBill; fields never saved come back as "0", and the
        // amount as 0.
        BillParams billParams=new BillParams();
        billParams.setOrder_number(preferences.getString("Huntorder_number","0"));
        billParams.setBill_state(preferences.getString("Huntbill_state","0"));
        billParams.setProduct_id(preferences.getString("Huntproduct_id","0"));
        billParams.setPackage_name(preferences.getString("Huntpackage_name","0"));
        billParams.setPurchase_token(preferences.getString("Huntpurchase_token","0"));
        billParams.setGoogle_order_number(preferences.getString("Huntgoogle_order_number","0"));
        billParams.setAmount(preferences.getFloat("Huntamount",0));
        billParams.setGoogle_order_json(preferences.getString("Huntgoogle_order_json","0"));
        return billParams;
    }

    //修改支付状态
    public void modifyBill(BillParams billParams){
        // All bill fields go in one editor and one apply, so they are saved together.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Huntorder_number",billParams.getOrder_number());
        editor.putString("Huntproduct_id",billParams.getProduct_id());
        editor.putString("Huntbill_state",billParams.getBill_state());
        editor.putString("Huntpackage_name",billParams.getPackage_name());
        editor.putString("Huntpurchase_token",billParams.getPurchase_token());
        editor.putString("Huntgoogle_order_number",billParams.getGoogle_order_number());
        editor.putFloat("Huntamount",billParams.getAmount());
        editor.putString("Huntgoogle_order_json",billParams.getGoogle_order_json());
        editor.apply();
    }
    //修改小虎登录信息
    public void modifyHunt(String user,String pwd){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Huntuser",user);
        editor.putString("Huntpwd",pwd);
        editor.apply();
    }

    //修改游客登录信息
    public void modifyTourists(String uuid,String usign){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Touristsuuid",uuid);
        editor.putString("Touristsusign",usign);
        editor.apply();
    }

    //修改登录状态
    public void modifyLoginStatus(int status){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("loginState",status);
        editor.apply();
    }

    //修改uuid
    public void modifyUuid(){
        // Same format as in initApplication, a random UUID followed by the current millis; updates
        // both the stored value and the copy in globalParams.
        long now =System.currentTimeMillis();
        String uuid = UUID.randomUUID().toString()+now;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("uuid",uuid);
        editor.apply();
        globalParams.setUuid(uuid);
    }

    public GlobalParams getGlobalParams() {
        return globalParams;
    }

    public void startDialog(ViewOperation viewOperation){
        // Each call builds a new dialog and replaces the stored reference without dismissing the
        // previous dialog.
        mBaseDialog =new BaseDialog(mContext, viewOperation);
        mBaseDialog.show();
    }

    public void closeDialog(){
        mBaseDialog.dismiss();
    }

    //SDK激励广告
    private void createRewardedAd() {
        rewarded.initVideoAd();
    }

    public String getLanguageString() {
        // Only CN maps to "CN"; every other language, including an unset null, yields "EN".
        if(globalParams.getCurrentLanguage()== Language.CN){
            return "CN";
        } else {
            return "EN";
        }
    }

    //活动跳转回调
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded for every request code so Facebook can match its own results before the Google
        // check below.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // data may be null, and getDataString on null throws NullPointerException; the try block
        // keeps this logging from stopping the Google handling below.
        try {
            Log.e("onActivityResult","requestCode = "+requestCode);
            Log.e("onActivityResult","resultCode = "+resultCode);
            Log.e("onActivityResult","data = "+data.getDataString());
        }catch (Exception e){

        }
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in fails or is cancelled; the catch
                // reopens BindAccount or Login according to is_bind, clears it and reports the
                // message.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if(is_bind){
                    GoogleBindRequset requset = new GoogleBindRequset();
                    requset.setId_token(account.getIdToken());
                    ApiManager.getInstance().googleBind(requset, new IHttpCallback() {
                        @Override
                        public void onSuccess(JSONObject data) throws JSONException {
                            globalParams.setIs_bind_google(true);
                            startDialog(new ViewOperation(ViewCode.BindAccount));
                            is_bind = false;
                        }

                        @Override
                        public void onFailed(String msg) {
                            Toast.makeText(getmContext(), msg, Toast.LENGTH_SHORT).show();
                            startDialog(new ViewOperation(ViewCode.BindAccount));
                            is_bind = false;
                        }
                    });
                }else {
                    GoogleLoginRequset requset = new GoogleLoginRequset();
                    requset.setId_token(account.getIdToken());
                    ApiManager.getInstance().googleLogin(requset);
                }
            } catch (ApiException e) {
                e.printStackTrace();
                startDialog(new ViewOperation(is_bind ? ViewCode.BindAccount : ViewCode.Login));
                is_bind = false;
                sdkListener.onErrorCallback(e.getMessage());
            }
        }
    }

    public void onResume() {
        // Each call asks GooglePayManager to query existing purchases asynchronously.
        GooglePayManager.getInstance().queryPurchasesAsync();
    }

}
