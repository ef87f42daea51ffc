/*
 * Builds the account login screen in code and wires each control to the SDK managers. The
 * constructor first asks HuntManager to load saved credentials and prefills the two input rows
 * from them. After that, the input callbacks keep the username and password fields in step with
 * typing. The login button checks those fields and sends an MD5-hashed password through
 * ApiManager; on success it saves the credentials, hands the response to HuntManager and closes
 * the screen, and on failure it reopens the login dialog. The other controls switch to the
 * forgot-password or register views, or close this view and start tourist, Facebook or Google
 * login.
 */
package com.talsavan.onesdk.view.login;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsavan.onesdk.impl.http.IHttpCallback;
import com.talsavan.onesdk.manager.api.ApiManager;
import com.talsavan.onesdk.manager.language.LanguageBase;
import com.talsavan.onesdk.manager.sdk.HuntManager;
import com.talsavan.onesdk.model.api.request.HuntLoginRequset;
import com.talsavan.onesdk.model.api.request.TouristLoginRequset;
import com.talsavan.onesdk.utils.Md5Utils;
import com.talsavan.onesdk.utils.ResourceHelper;
import com.talsavan.onesdk.view.base.BaseView;
import com.talsavan.onesdk.view.impl.IEdittextListener;
import com.talsavan.onesdk.view.impl.IViewOperationListener;
import com.talsavan.onesdk.view.type.ViewCode;
import com.talsavan.onesdk.view.type.ViewOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginView extends BaseView {


    /**
     * Current input values. The constructor prefills them from saved settings, each onResult
     * callback overwrites them, and the login click handler and its success callback read them.
     */
    String username,password;

    //是否显示密码
    private boolean isShowPass;


    /**
     * Everything is laid out here at construction; context and mListener are final because the
     * click handlers below use them later to show toasts and to switch or close views.
     */
    public LoginView(final Context context, final IViewOperationListener mListener) {
        super(context, mListener);

        // This must run before the getGlobalParams reads below, since those reads take whatever
        // account and password this call has loaded.
        HuntManager.getInstance().obtainHuntAC();

        // An account value of "0" means no saved account, so username and password stay null
        // before they are passed to the input rows.
        if (!HuntManager.getInstance().getGlobalParams().getAccounts().equals("0")){

            username = HuntManager.getInstance().getGlobalParams().getAccounts();

            password = HuntManager.getInstance().getGlobalParams().getPassword();

        }

        setBackgroundResource(ResourceHelper.getDrawable(context, "hunt_view_bg_img"));
        setPadding(dToi(20),dToi(20),dToi(20),dToi(20));

        RelativeLayout.LayoutParams layoutParamsMain = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

        // A centered vertical column that holds every row of the screen, top to bottom in the
        // order they are added.
        LinearLayout linearLayoutMain = new LinearLayout(context);
        linearLayoutMain.setOrientation(LinearLayout.VERTICAL);
        linearLayoutMain.setGravity(Gravity.CENTER);
        addView(linearLayoutMain,layoutParamsMain);


        LinearLayout.LayoutParams returnLayoutParams = new LinearLayout.LayoutParams(dToi(60),dToi(60));
        returnLayoutParams.gravity = Gravity.RIGHT;
        returnLayoutParams.topMargin = dToi(10);
        returnLayoutParams.rightMargin = dToi(20);
        Button btn = new Button(context);
        btn.setPadding(0,0,0,0);
        btn.setBackgroundResource(ResourceHelper.getDrawable(context,"hunt_seize_a_seat"));
        btn.setGravity(Gravity.LEFT);
        linearLayoutMain.addView(btn,returnLayoutParams);


        LinearLayout.LayoutParams editTextLayoutParams1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        editTextLayoutParams1.height = dToi(100);
        editTextLayoutParams1.topMargin = dToi(60);
        editTextLayoutParams1.leftMargin = dToi(80);
        editTextLayoutParams1.rightMargin = dToi(80);

        // The username row receives the current field as its initial text, and onResult copies
        // each reported value back. onEndSubmit does nothing here, matching the empty
        // trailing-icon name passed for this row.
        linearLayoutMain.addView(initEdtLayout(context,EditType.Normal, "hunt_input_user_img",username, LanguageBase.pleaseAccount.getMyData(), "", new IEdittextListener() {
            @Override
            public void onResult(EditText editText, String inputContent) {
                username = inputContent;
            }

            @Override
            public void onEndSubmit(EditText editText, ImageView imageView) {

            }
        }), editTextLayoutParams1);

        LinearLayout.LayoutParams editTextLayoutParams2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        editTextLayoutParams2.height = dToi(100);
        editTextLayoutParams2.topMargin = dToi(60);
        editTextLayoutParams2.leftMargin = dToi(80);
        editTextLayoutParams2.rightMargin = dToi(80);

        // The password row starts with the hidden icon; each onEndSubmit call flips isShowPass and
        // switches the text between masked and plain.
        linearLayoutMain.addView(initEdtLayout(context,EditType.Pass,"hunt_input_pass_img",password, LanguageBase.pleasePassword.getMyData(), "hunt_input_hidden", new IEdittextListener() {
            @Override
            public void onResult(EditText editText, String inputContent) {

                password = inputContent;

            }

            @Override
            public void onEndSubmit(EditText editText, ImageView imageView) {

                // isShowPass starts false, so the first call shows plain text with the show icon
                // and the second masks it again with the hidden icon, which keeps the icon and the
                // mask in step.
                if (isShowPass){

                    isShowPass = false;

                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());

                    imageView.setImageResource(ResourceHelper.getRes(context, ResourceHelper.ResourceType.DRAWABLE, "hunt_input_hidden"));

                }else {

                    isShowPass = true;

                    editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                    imageView.setImageResource(ResourceHelper.getRes(context, ResourceHelper.ResourceType.DRAWABLE, "hunt_input_show"));

                }

            }
        }), editTextLayoutParams2);

        LinearLayout.LayoutParams forgetPasswordLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        forgetPasswordLayoutParams.height = dToi(100);
        forgetPasswordLayoutParams.topMargin = dToi(40);
        forgetPasswordLayoutParams.gravity = Gravity.CENTER;

        TextView txtFP = new TextView(context);
        txtFP.setTextColor(Color.rgb(109,126,255));
        txtFP.setTextSize(dToi(18));
        txtFP.setText(LanguageBase.forgetPassword.getMyData());
        // Tapping the link only asks the listener to show the forgot-password view; no input is
        // checked or sent.
        txtFP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mListener.show(new ViewOperation(ViewCode.ForgetPassword));

            }
        });

        linearLayoutMain.addView(txtFP,forgetPasswordLayoutParams);

        LinearLayout.LayoutParams loginLayoutParams = new LinearLayout.LayoutParams(dToi(373),dToi(77));
        loginLayoutParams.height = dToi(77);
        loginLayoutParams.topMargin = dToi(30);
        loginLayoutParams.gravity = Gravity.CENTER;
        Button loginBtn = new Button(context);
        loginBtn.setPadding(0,0,0,0);
        // The drawable name comes from the language entry, so the button artwork follows the
        // selected language.
        loginBtn.setBackgroundResource(ResourceHelper.getDrawable(context,LanguageBase.btn_login.getMyData()));
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //进行登录操作
                if (TextUtils.isEmpty(username)){

                    Toast(context,LanguageBase.emptyAccount.getMyData());

                    return;

                }else if (!(username.length() > 5 && username.length()<21)){

                    Toast(context,LanguageBase.limitAccount.getMyData());

                    return;

                }

                if (TextUtils.isEmpty(password)){

                    Toast(context,LanguageBase.emptyPassword.getMyData());

                    return;

                }else if (!(password.length() > 5 && password.length()<21)){

                    Toast(context,LanguageBase.limitPassword.getMyData());

                    return;

                }

                HuntLoginRequset requset = new HuntLoginRequset();

                requset.setUsername(username);

                // Only the MD5 digest of the password goes into the request; the plain text stays
                // in the password field and is used again on success.
                requset.setPassword(Md5Utils.getMD5String(password));

                // The SDK dialog is closed through HuntManager before sending; the failure path
                // below reopens it on the login view.
                HuntManager.getInstance().closeDialog();

                ApiManager.getInstance().huntLogin(requset, new IHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject obj) throws JSONException {

                        // Passes the entered username and the plain password, not the digest, to
                        // HuntManager.
                        HuntManager.getInstance().modifyHunt(username,password);

                        // Hands the raw server response to HuntManager together with the fixed
                        // argument 3, then closes the view with Finish.
                        HuntManager.getInstance().loginCallback(obj,3);

                        mListener.dismiss(new ViewOperation(ViewCode.Finish));

                    }

                    @Override
                    public void onFailed(String msg) {

                        // On failure the message is shown, the open dialog is closed and a fresh
                        // one is started on the login view, and the same message then goes to the
                        // SDK listener's error callback.
                        Toast(context,msg);

                        HuntManager.getInstance().closeDialog();

                        HuntManager.getInstance().startDialog(new ViewOperation(ViewCode.Login));

                        HuntManager.getInstance().getSdkListener().onErrorCallback(msg);

                    }
                });

            }
        });
        linearLayoutMain.addView(loginBtn,loginLayoutParams);


        LinearLayout.LayoutParams registerLayoutParams = new LinearLayout.LayoutParams(dToi(373),dToi(77));
        registerLayoutParams.height = dToi(77);
        registerLayoutParams.topMargin = dToi(60);
        registerLayoutParams.gravity = Gravity.CENTER;
        Button registerBtn = new Button(context);
        registerBtn.setPadding(0,0,0,0);
        registerBtn.setBackgroundResource(ResourceHelper.getDrawable(context,LanguageBase.btn_register.getMyData()));
        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The "0" extra is the value that RegisterView's flag treats as the login path:
                // its back button returns to Login, and a successful registration logs in
                // directly.
                mListener.show(new ViewOperation(ViewCode.Register,"0"));

            }
        });
        linearLayoutMain.addView(registerBtn,registerLayoutParams);


        LinearLayout.LayoutParams lineLayoutParams= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,dToi(3));
        lineLayoutParams.height = dToi(3);
        lineLayoutParams.topMargin = dToi(60);
        lineLayoutParams.leftMargin = dToi(60);
        lineLayoutParams.rightMargin = dToi(60);
        lineLayoutParams.gravity = Gravity.CENTER;
        // A plain black LinearLayout, three units tall and inset 60 on each side, draws the
        // divider between the account buttons and the row below.
        LinearLayout lineBtn = new LinearLayout(context);
        lineBtn.setPadding(0,0,0,0);

        lineBtn.setBackgroundColor(Color.BLACK);

        linearLayoutMain.addView(lineBtn,lineLayoutParams);


        LinearLayout.LayoutParams lllLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,dToi(100));
        lllLayoutParams.height = dToi(100);
        lllLayoutParams.topMargin = dToi(60);
        lllLayoutParams.leftMargin = dToi(60);
        lllLayoutParams.rightMargin = dToi(60);
        lllLayoutParams.gravity = Gravity.CENTER;

        // Horizontal row for the tourist, Facebook, Google and hunt buttons. Each has weight 1, so
        // spare width is split evenly on top of the 100-unit base width.
        LinearLayout linearLayoutLogin = new LinearLayout(context);
        linearLayoutLogin.setOrientation(LinearLayout.HORIZONTAL);

        linearLayoutMain.addView(linearLayoutLogin,lllLayoutParams);


        LinearLayout.LayoutParams loginLineLayoutParams = new LinearLayout.LayoutParams(dToi(100),dToi(100));
        loginLineLayoutParams.height = dToi(100);
        loginLineLayoutParams.width = dToi(100);
        loginLineLayoutParams.weight = 1;
        loginLineLayoutParams.leftMargin = dToi(80);
        loginLineLayoutParams.rightMargin = dToi(80);
        Button touristLoginBtn = new Button(context);
        touristLoginBtn.setBackgroundResource(ResourceHelper.getDrawable(context,"hunt_btn_tourist"));
        touristLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The view is dismissed first; the tourist request is then started with no
                // callback into this view.
                mListener.dismiss(new ViewOperation(ViewCode.Finish));

                TouristLoginRequset requset = HuntManager.getInstance().obtainTourist();

                // A stored uuid or usign of "0" means there are no tourist credentials yet, so a
                // new tourist is registered; otherwise the stored pair is used to log in.
                if (requset.getUuid().equals("0") || requset.getUsign().equals("0")){

                    ApiManager.getInstance().touristRegistration();

                }else {

                    ApiManager.getInstance().touristLogin(requset);

                }
            }
        });
        linearLayoutLogin.addView(touristLoginBtn,loginLineLayoutParams);


        LinearLayout.LayoutParams fbButtonLayoutParams = new LinearLayout.LayoutParams(dToi(100),dToi(100));
        fbButtonLayoutParams.height = dToi(100);
        fbButtonLayoutParams.width = dToi(100);
        fbButtonLayoutParams.weight = 1;
        fbButtonLayoutParams.leftMargin = dToi(80);
        fbButtonLayoutParams.rightMargin = dToi(80);
        Button fbButton = new Button(context);
        fbButton.setBackgroundResource(ResourceHelper.getDrawable(context,"hunt_btn_facebook"));
        fbButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closes this view first and then hands off to HuntManager; the Google button
                // below follows the same order.
                mListener.dismiss(new ViewOperation(ViewCode.Finish));

                HuntManager.getInstance().facebookLogin();

            }
        });
        linearLayoutLogin.addView(fbButton,fbButtonLayoutParams);



        LinearLayout.LayoutParams ggButtonLayoutParams = new LinearLayout.LayoutParams(dToi(100),dToi(100));
        ggButtonLayoutParams.height = dToi(100);
        ggButtonLayoutParams.width = dToi(100);
        ggButtonLayoutParams.weight = 1;
        ggButtonLayoutParams.leftMargin = dToi(80);
        ggButtonLayoutParams.rightMargin = dToi(80);
        Button ggButton = new Button(context);
        ggButton.setBackgroundResource(ResourceHelper.getDrawable(context,"hunt_btn_google"));
        ggButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mListener.dismiss(new ViewOperation(ViewCode.Finish));

                HuntManager.getInstance().googleLogin();

            }
        });
        linearLayoutLogin.addView(ggButton,ggButtonLayoutParams);


        LinearLayout.LayoutParams huntButtonLayoutParams = new LinearLayout.LayoutParams(dToi(100),dToi(100));
        huntButtonLayoutParams.height = dToi(100);
        huntButtonLayoutParams.width = dToi(100);
        huntButtonLayoutParams.weight = 1;
        huntButtonLayoutParams.leftMargin = dToi(80);
        huntButtonLayoutParams.rightMargin = dToi(80);
        Button huntButton = new Button(context);
        huntButton.setBackgroundResource(ResourceHelper.getDrawable(context,"hunt_btn_hunt"));
        // GONE removes the button from layout, so only the three visible buttons share the row's
        // width.
        huntButton.setVisibility(View.GONE);
        linearLayoutLogin.addView(huntButton,huntButtonLayoutParams);


    }


}
