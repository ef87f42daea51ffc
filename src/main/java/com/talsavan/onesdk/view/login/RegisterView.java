/*
 * Builds the account registration screen in code: a title row with a back button, three input rows
 * for username, password and confirmation, and a register button. Typing updates the three string
 * fields through the input callbacks. The register button checks those fields before sending MD5
 * digests of both passwords through ApiManager. The flag given at construction picks the route:
 * with "0", back returns to Login and success logs in and closes. With "1", back goes to BindHunt,
 * and success with any value other than "0" marks the account bound and shows the bind-account
 * view.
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
import com.talsavan.onesdk.model.api.request.HuntRegistrationRequest;
import com.talsavan.onesdk.utils.Md5Utils;
import com.talsavan.onesdk.utils.ResourceHelper;
import com.talsavan.onesdk.view.base.BaseView;
import com.talsavan.onesdk.view.impl.IEdittextListener;
import com.talsavan.onesdk.view.impl.IViewOperationListener;
import com.talsavan.onesdk.view.type.ViewCode;
import com.talsavan.onesdk.view.type.ViewOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterView extends BaseView {


    /**
     * Route selector compared as a string. Only "0" and "1" trigger a back navigation, and any
     * value other than "0" takes the binding branch on success; it is also passed through to
     * huntRegistration.
     */
    private String flag;

    /**
     * These start as null, are set only by the onResult callbacks, and are read by the register
     * click handler.
     */
    String username,password,confirmPassword;

    //是否显示密码
    private boolean isShowPass;
    /**
     * Visibility state for the confirmation row, kept apart from isShowPass so that each password
     * row toggles on its own.
     */
    private boolean isShowPass2;

    public RegisterView(final Context context, final IViewOperationListener mListener,final String flag) {
        super(context, mListener);

        this.flag = flag;

        setBackgroundResource(ResourceHelper.getDrawable(context, "hunt_view_bg_img"));
        setPadding(dToi(20),dToi(20),dToi(20),dToi(20));

        RelativeLayout.LayoutParams layoutParamsMain = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

        LinearLayout linearLayoutMain = new LinearLayout(context);
        linearLayoutMain.setOrientation(LinearLayout.VERTICAL);
        linearLayoutMain.setGravity(Gravity.CENTER);
        addView(linearLayoutMain,layoutParamsMain);

        // Title row: back button on the left, title text in the middle, and a right-side button
        // that has no click listener.
        LinearLayout LinearLayoutTitle = new LinearLayout(context);
        LinearLayoutTitle.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayoutTitle.setGravity(Gravity.CENTER);
        linearLayoutMain.addView(LinearLayoutTitle,layoutParamsMain);

        //返回
        LinearLayout.LayoutParams returnLayoutParams = new LinearLayout.LayoutParams(dToi(60),dToi(60));
        returnLayoutParams.gravity = Gravity.LEFT;
        returnLayoutParams.topMargin = dToi(10);
        returnLayoutParams.leftMargin = dToi(150);
        Button btn = new Button(context);
        btn.setPadding(0,0,0,0);
        btn.setBackgroundResource(ResourceHelper.getDrawable(context,"hunt_btn_back"));
        btn.setGravity(Gravity.LEFT);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With a flag other than "0" or "1" the back button does nothing.
                if (flag.equals("0"))
                    mListener.show(new ViewOperation(ViewCode.Login));
                else if (flag.equals("1"))
                    mListener.show(new ViewOperation(ViewCode.BindHunt));
            }
        });
        LinearLayoutTitle.addView(btn,returnLayoutParams);

        LinearLayout.LayoutParams txtParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dToi(80));
        txtParam.gravity = Gravity.CENTER;
        // The negative top margin moves the title 10 units up within its slot in the row.
        txtParam.topMargin = dToi(-10);

        TextView txt = new TextView(context);
        txt.setText(LanguageBase.register.getMyData());
        txt.setTextColor(Color.BLACK);
        txt.setGravity(Gravity.CENTER);
        txt.setTextSize(dToi(20));

        LinearLayoutTitle.addView(txt,txtParam);


        LinearLayout.LayoutParams huntParams = new LinearLayout.LayoutParams(dToi(60),dToi(60));
        huntParams.gravity = Gravity.RIGHT;
        huntParams.topMargin = dToi(10);
        huntParams.rightMargin = dToi(150);
        Button huntBtn = new Button(context);
        huntBtn.setPadding(0,0,0,0);
        huntBtn.setBackgroundResource(ResourceHelper.getDrawable(context,"hunt_seize_a_seat"));
        huntBtn.setGravity(Gravity.RIGHT);

        LinearLayoutTitle.addView(huntBtn,huntParams);


        LinearLayout.LayoutParams editTextLayoutParams1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        editTextLayoutParams1.height = dToi(100);
        editTextLayoutParams1.topMargin = dToi(150);
        editTextLayoutParams1.leftMargin = dToi(80);
        editTextLayoutParams1.rightMargin = dToi(80);

        // username is still null when it is passed here; onResult then keeps the field updated as
        // the user types.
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
        editTextLayoutParams2.topMargin = dToi(100);
        editTextLayoutParams2.leftMargin = dToi(80);
        editTextLayoutParams2.rightMargin = dToi(80);

        linearLayoutMain.addView(initEdtLayout(context,EditType.Pass,"hunt_input_pass_img",password, LanguageBase.pleasePassword.getMyData(), "hunt_input_hidden", new IEdittextListener() {
            @Override
            public void onResult(EditText editText, String inputContent) {
                password = inputContent;
            }

            @Override
            public void onEndSubmit(EditText editText, ImageView imageView) {

                // The row starts masked; the first call shows plain text with the show icon and
                // the next call masks it again with the hidden icon.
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


        LinearLayout.LayoutParams editTextLayoutParams3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        editTextLayoutParams3.height = dToi(100);
        editTextLayoutParams3.topMargin = dToi(100);
        editTextLayoutParams3.leftMargin = dToi(80);
        editTextLayoutParams3.rightMargin = dToi(80);

        // The confirmation row uses its own flag, isShowPass2, so revealing one password row
        // leaves the other masked.
        linearLayoutMain.addView(initEdtLayout(context,EditType.Pass,"hunt_input_pass_img",confirmPassword, LanguageBase.pleaseNewPassword.getMyData(), "hunt_input_hidden", new IEdittextListener() {
            @Override
            public void onResult(EditText editText, String inputContent) {

                confirmPassword = inputContent;

            }

            @Override
            public void onEndSubmit(EditText editText, ImageView imageView) {

                if (isShowPass2){

                    isShowPass2 = false;

                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());

                    imageView.setImageResource(ResourceHelper.getRes(context, ResourceHelper.ResourceType.DRAWABLE, "hunt_input_hidden"));

                }else {

                    isShowPass2 = true;

                    editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                    imageView.setImageResource(ResourceHelper.getRes(context, ResourceHelper.ResourceType.DRAWABLE, "hunt_input_show"));

                }

            }
        }), editTextLayoutParams3);


        LinearLayout.LayoutParams registerLayoutParams = new LinearLayout.LayoutParams(dToi(373),dToi(77));
        registerLayoutParams.height = dToi(77);
        registerLayoutParams.topMargin = dToi(100);
        registerLayoutParams.gravity = Gravity.CENTER;
        Button registerBtn = new Button(context);
        registerBtn.setPadding(0,0,0,0);
        registerBtn.setBackgroundResource(ResourceHelper.getDrawable(context,LanguageBase.btn_register.getMyData()));
        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //进行注册操作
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

                }

                if (TextUtils.isEmpty(confirmPassword)){

                    Toast(context,LanguageBase.emptyConfirmPassword.getMyData());

                    return;

                }

                // The confirmation length is not checked on its own. The equality test that
                // follows covers it, since equal strings have the same length.
                if (!(password.length() > 5 && password.length()<21)){

                    Toast(context,LanguageBase.limitPassword.getMyData());

                    return;

                }

                // Example: "secret1" and "secret2" both pass the length check but fail here, so no
                // request is sent.
                if (!password.equals(confirmPassword)){

                    Toast(context,LanguageBase.passwordsNotMatch.getMyData());

                    return;

                }

                HuntRegistrationRequest request = new HuntRegistrationRequest();

                request.setUsername(username);

                // Both passwords are sent as MD5 digests; after the equality check the two digests
                // are equal.
                request.setPassword(Md5Utils.getMD5String(password));

                request.setPassword2(Md5Utils.getMD5String(confirmPassword));

                // flag is sent with the API call and also decides what the success callback does.
                ApiManager.getInstance().huntRegistration(request, flag, new IHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject obj) throws JSONException {

                        // Passes the username and the plain password, not the digest, to
                        // HuntManager in both branches.
                        HuntManager.getInstance().modifyHunt(username,password);

                        // From login, the response goes to HuntManager with the fixed argument 3,
                        // as on the login screen, and the view closes with Finish. Otherwise the
                        // global params are marked as bound and the bind-account view is shown
                        // instead of closing.
                        if (flag.equals("0")){

                            HuntManager.getInstance().loginCallback(obj,3);

                            mListener.dismiss(new ViewOperation(ViewCode.Finish));

                        }else {

                            HuntManager.getInstance().getGlobalParams().setIs_bind_account(true);

                            mListener.show(new ViewOperation(ViewCode.BindAccount));

                        }

                    }

                    @Override
                    public void onFailed(String msg) {

                        // On failure only a toast and a Loading dismissal happen; the input fields
                        // keep their values, and unlike login there is no SDK error callback.
                        Toast(context, msg);

                        mListener.dismiss(new ViewOperation(ViewCode.Loading));

                    }
                });

            }
        });
        linearLayoutMain.addView(registerBtn,registerLayoutParams);


    }


}
