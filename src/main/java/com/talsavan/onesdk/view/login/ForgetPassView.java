/*
 * Builds the forgot-password form and runs the reset flow in two server calls. The user types an
 * email and taps the code button, which has ApiManager send a verification code to it. The user
 * then fills in the code, new password and confirmation and submits; on success the view asks its
 * listener to show the login screen. Callbacks passed to initEdtLayout copy each input into the
 * email, code, newPassword and confirmPassword fields, which the click handlers then validate. A
 * TimeCountUtils countdown of 60 is wired in the constructor but started only after the code
 * request succeeds; while it runs, it greys out and relabels the code button.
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
import com.talsavan.onesdk.model.api.request.EmailCodeBindRequset;
import com.talsavan.onesdk.model.api.request.FogetPasswordRequest;
import com.talsavan.onesdk.utils.Md5Utils;
import com.talsavan.onesdk.utils.ResourceHelper;
import com.talsavan.onesdk.utils.TimeCountUtils;
import com.talsavan.onesdk.view.base.BaseView;
import com.talsavan.onesdk.view.impl.IEdittextListener;
import com.talsavan.onesdk.view.impl.IViewOperationListener;
import com.talsavan.onesdk.view.type.ViewCode;
import com.talsavan.onesdk.view.type.ViewOperation;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPassView extends BaseView {
    /**
     * Countdown shared by two parties: the code button's success callback starts it, and the
     * listener registered below updates the button on each tick and at the end.
     */
    private TimeCountUtils countUtils = new TimeCountUtils();

    /**
     * Two independent flags let the new-password and confirmation fields toggle visibility
     * separately. Both start false, meaning masked.
     */
    private boolean isShowPass;//默认密码隐藏
    private boolean isShowPass2;//默认密码隐藏

    /**
     * These hold the latest text of each input. The onResult callbacks write them and the click
     * handlers read them. They stay null until a callback fires, and TextUtils.isEmpty treats null
     * as empty.
     */
    String email;
    String code;
    String newPassword;
    String confirmPassword;

    /**
     * Everything is built and wired here. mListener is captured by the back button and by the
     * submit success callback.
     */
    public ForgetPassView(Context context, IViewOperationListener mListener) {
        super(context, mListener);
        this.setBackgroundResource(ResourceHelper.getDrawable(context, "hunt_view_bg_img"));
        this.setPadding(dToi(20), dToi(20), dToi(20), dToi(20));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LinearLayout midlayout = new LinearLayout(context);
        midlayout.setOrientation(LinearLayout.VERTICAL);
        midlayout.setGravity(Gravity.CENTER);
        this.addView(midlayout, layoutParams);

        LinearLayout topLayout = new LinearLayout(context);
        topLayout.setOrientation(LinearLayout.HORIZONTAL);
        topLayout.setGravity(Gravity.CENTER);
        midlayout.addView(topLayout, layoutParams);

        LinearLayout.LayoutParams topLayoutParams1 = new LinearLayout.LayoutParams(dToi(60), dToi(60));
        topLayoutParams1.gravity = Gravity.LEFT;

        topLayoutParams1.topMargin = dToi(10);
        topLayoutParams1.leftMargin = dToi(150);
        Button layoutLeftIcon = new Button(context);
        layoutLeftIcon.setPadding(0, 0, 0, 0);
        layoutLeftIcon.setBackgroundResource(ResourceHelper.getDrawable(context, "hunt_btn_back"));
        layoutLeftIcon.setGravity(Gravity.LEFT);
        // The back button returns to the login screen; nothing typed here is cleared first.
        layoutLeftIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.show(new ViewOperation(ViewCode.Login));
            }
        });

        topLayout.addView(layoutLeftIcon, topLayoutParams1);

        //中间-----------------------------------------------------------------
        LinearLayout.LayoutParams topLayoutParams2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dToi(80));
        topLayoutParams2.gravity = Gravity.CENTER;
        topLayoutParams2.topMargin = dToi(-10);
        TextView layoutCenterIcon = new TextView(context);
        layoutCenterIcon.setText(LanguageBase.forgetPassword.getMyData());
        layoutCenterIcon.setTextColor(Color.BLACK);
        layoutCenterIcon.setGravity(Gravity.CENTER);
        layoutCenterIcon.setTextSize(dToi(20));
        topLayout.addView(layoutCenterIcon, topLayoutParams2);

        //右边-----------------------------------------------------------------
        LinearLayout.LayoutParams topLayoutParams3 = new LinearLayout.LayoutParams(dToi(60), dToi(60));
        topLayoutParams3.gravity = Gravity.RIGHT;

        topLayoutParams3.topMargin = dToi(10);
        topLayoutParams3.rightMargin = dToi(150);
        Button RightIcon = new Button(context);
        RightIcon.setPadding(0, 0, 0, 0);
        RightIcon.setBackgroundResource(ResourceHelper.getDrawable(context, "hunt_seize_a_seat"));
        RightIcon.setGravity(Gravity.RIGHT);
        topLayout.addView(RightIcon, topLayoutParams3);

        //邮箱-----------------------------------------------------------------
        LinearLayout.LayoutParams accountParams1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        accountParams1.height = dToi(100);
        accountParams1.topMargin = dToi(50);
        accountParams1.leftMargin = dToi(80);
        accountParams1.rightMargin = dToi(80);
        // The email field's current value is passed as the initial text; at this point in the
        // constructor it is still null.
        midlayout.addView(initEdtLayout(context, BaseView.EditType.Email, "hunt_input_email_img", email,
                LanguageBase.pleasEmail.getMyData(), "",
                new IEdittextListener() {
                    @Override
                    public void onResult(EditText editText, String content) {
                        email = content;
                    }

                    @Override
                    public void onEndSubmit(EditText editText, ImageView showiamge) {

                    }
                }), accountParams1);

        //获取验证码---------------------------------------------------------------------
        LinearLayout.LayoutParams codeparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dToi(100));
        codeparams.height = dToi(100);
        codeparams.topMargin = dToi(50);
        codeparams.leftMargin = dToi(80);
        codeparams.rightMargin = dToi(80);
        codeparams.gravity = Gravity.CENTER;
        // A one-element array lets the anonymous tick listener change the dot suffix, since Java
        // inner classes may capture only effectively final locals.
        final String[] wait = {".  "};
        final Button btn_getcode = new Button(context);

        //去除系统padding
        btn_getcode.setPadding(0, 0, 0, 0);
        btn_getcode.setBackgroundResource(ResourceHelper.getDrawable(context, LanguageBase.btn_getcode.getMyData()));
        btn_getcode.setOnClickListener(new OnClickListener() {

            @Override

            public void onClick(View v) {

                // Emptiness is checked first, so Pattern.matches never receives a null email.
                if (TextUtils.isEmpty(email)) {
                    Toast(context, LanguageBase.emptyEmail.getMyData());
                } else if (!Pattern.matches(mobileEmailMatches, email)) {
                    Toast(context, LanguageBase.limitEmail.getMyData());
                } else {
                    EmailCodeBindRequset emailCodeBindRequset = new EmailCodeBindRequset();
                    emailCodeBindRequset.setMail(email);
                    // The nonce is the MD5 string of the uuid from HuntManager's global
                    // parameters. The submit request derives its nonce the same way.
                    emailCodeBindRequset.setNonce(Md5Utils.getMD5String(HuntManager.getInstance().getGlobalParams().getUuid()));
                    ApiManager.getInstance().getEmailCodeF(emailCodeBindRequset, new IHttpCallback() {

                        @Override
                        public void onSuccess(JSONObject jsonObject) throws JSONException {
                            Toast(context, LanguageBase.sentCode.getMyData());
                            // The countdown starts only after the server accepts the request. On
                            // failure the error is toasted and the button stays enabled, so the
                            // user can retry at once.
                            countUtils.start();
                        }

                        @Override
                        public void onFailed(String error) {
                            Toast(context, error);
                        }
                    });
                }
            }

        });

        midlayout.addView(btn_getcode, codeparams);
        // This registers 60 as the countdown length and attaches the listener now. Nothing visible
        // happens until countUtils.start() runs in the success callback.
        countUtils.countDown(60, new TimeCountUtils.IJdCountDownStateListener() {
            @Override
            public void onFinish() {
                // Clears the countdown text and restores the localized code image that onTick had
                // swapped for the grey one.
                btn_getcode.setText("");
                btn_getcode.setEnabled(true);
                btn_getcode.setBackgroundResource(ResourceHelper.getDrawable(context, LanguageBase.btn_getcode.getMyData()));

            }

            @Override
            public void onTick(long secondsUntilFinished) {
                // Disabling the button on every tick keeps it unclickable for the whole countdown,
                // so no new code can be requested until onFinish enables it again.
                btn_getcode.setEnabled(false);

                // The dots cycle through three states, one per tick: ".  " becomes ".. ", then
                // "...", then ".  " again. Because wait starts at ".  ", the first tick shows "..
                // ".
                if (wait[0].equals(".  ")) {

                    wait[0] = ".. ";
                } else if (wait[0].equals(".. ")) {
                    wait[0] = "...";
                } else wait[0] = ".  ";

                // Example: with 42 seconds left and wait at "...", the label reads "42 ...".
                btn_getcode.setText(secondsUntilFinished + " " + wait[0]);
                btn_getcode.setBackgroundResource(ResourceHelper.getDrawable(context, "hunt_btn_getcode_grey_bg"));

            }
        });

        //验证码-----------------------------------------------------------------
        LinearLayout.LayoutParams accountParams2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        accountParams2.height = dToi(100);
        accountParams2.topMargin = dToi(50);
        accountParams2.leftMargin = dToi(80);
        accountParams2.rightMargin = dToi(80);
        // The code input writes into code, and its onEndSubmit does nothing.
        midlayout.addView(initEdtLayout(context, BaseView.EditType.Pass, "hunt_input_code_img", code,
                LanguageBase.pleasCode.getMyData(), "",
                new IEdittextListener() {
                    @Override
                    public void onResult(EditText editText, String content) {
                        code = content;
                    }

                    @Override
                    public void onEndSubmit(EditText editText, ImageView showiamge) {

                    }
                }), accountParams2);


        //新密码-----------------------------------------------------------------
        LinearLayout.LayoutParams accountParams3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        accountParams3.height = dToi(100);
        accountParams3.topMargin = dToi(50);
        accountParams3.leftMargin = dToi(80);
        accountParams3.rightMargin = dToi(80);
        // The new-password field passes "hunt_input_hidden" as its initial eye icon, matching
        // isShowPass starting false.
        midlayout.addView(initEdtLayout(context, BaseView.EditType.Pass, "hunt_input_pass_img", newPassword,
                LanguageBase.pleaseNewPassword.getMyData(), "hunt_input_hidden",
                new IEdittextListener() {
                    @Override
                    public void onResult(EditText editText, String content) {
                        newPassword = content;
                    }

                    @Override
                    public void onEndSubmit(EditText editText, ImageView showiamge) {
                        // Each onEndSubmit call flips isShowPass. From masked, it switches to
                        // HideReturnsTransformationMethod, which shows the text plainly, and sets
                        // the "hunt_input_show" icon. From shown, it reverts to
                        // PasswordTransformationMethod and the hidden icon.
                        if (isShowPass) {
                            isShowPass = false;
                            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            showiamge.setImageResource(ResourceHelper.getRes(context, ResourceHelper.ResourceType.DRAWABLE, "hunt_input_hidden"));
                        } else {
                            isShowPass = true;
                            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            showiamge.setImageResource(ResourceHelper.getRes(context, ResourceHelper.ResourceType.DRAWABLE, "hunt_input_show"));
                        }
                    }
                }), accountParams3);


        //再次输入新密码-----------------------------------------------------------------
        LinearLayout.LayoutParams accountParams4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        accountParams4.height = dToi(100);
        accountParams4.topMargin = dToi(50);
        accountParams4.leftMargin = dToi(80);
        accountParams4.rightMargin = dToi(80);
        // The confirmation field stores its results in confirmPassword, and its toggle uses
        // isShowPass2, so revealing one password does not reveal the other.
        midlayout.addView(initEdtLayout(context, BaseView.EditType.Pass, "hunt_input_pass_img", newPassword,
                LanguageBase.repeatNewPassword.getMyData(), "hunt_input_hidden",
                new IEdittextListener() {
                    @Override
                    public void onResult(EditText editText, String content) {
                        confirmPassword = content;
                    }

                    @Override
                    public void onEndSubmit(EditText editText, ImageView showiamge) {
                        if (isShowPass2) {
                            isShowPass2 = false;
                            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            showiamge.setImageResource(ResourceHelper.getRes(context, ResourceHelper.ResourceType.DRAWABLE, "hunt_input_hidden"));
                        } else {
                            isShowPass2 = true;
                            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            showiamge.setImageResource(ResourceHelper.getRes(context, ResourceHelper.ResourceType.DRAWABLE, "hunt_input_show"));
                        }
                    }
                }), accountParams4);


        //提交---------------------------------------------------------------------
        LinearLayout.LayoutParams loginParams = new LinearLayout.LayoutParams(dToi(373), dToi(77));
        loginParams.height = dToi(77);
        loginParams.topMargin = dToi(50);
        loginParams.gravity = Gravity.CENTER;
        Button btn_login = new Button(context);

        //去除系统padding
        btn_login.setPadding(0, 0, 0, 0);
        btn_login.setBackgroundResource(ResourceHelper.getDrawable(context, LanguageBase.btn_submit.getMyData()));
        btn_login.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in a fixed order and stop at the first failure, showing a single
                // toast. The order is: empty email, empty code, empty new password, empty
                // confirmation, bad email format, then mismatch. The empty checks come first, so
                // the regex and equals calls never see null.
                if (TextUtils.isEmpty(email)) {
                    Toast(context, LanguageBase.emptyEmail.getMyData());

                } else if (TextUtils.isEmpty(code)) {
                    Toast(context, LanguageBase.emptyCode.getMyData());

                } else if (TextUtils.isEmpty(newPassword)) {
                    Toast(context, LanguageBase.emptyNewPassword.getMyData());

                } else if (TextUtils.isEmpty(confirmPassword)) {
                    Toast(context, LanguageBase.emptyConfirmPassword.getMyData());

                } else if (!Pattern.matches(mobileEmailMatches, email)) {
                    Toast(context, LanguageBase.limitEmail.getMyData());

                } else if (!newPassword.equals(confirmPassword)) {
                    Toast(context, LanguageBase.passwordsNotMatch.getMyData());


                } else {
                    FogetPasswordRequest fogetPasswordRequest = new FogetPasswordRequest();
                    fogetPasswordRequest.setMail(email);
                    fogetPasswordRequest.setAuth_code(code);
                    fogetPasswordRequest.setNonce(Md5Utils.getMD5String(HuntManager.getInstance().getGlobalParams().getUuid()));
                    // Both passwords are MD5 hashed before sending, and the request carries both
                    // hashes.
                    fogetPasswordRequest.setNew_password(Md5Utils.getMD5String(newPassword));
                    fogetPasswordRequest.setNew_password2(Md5Utils.getMD5String(confirmPassword));

                    ApiManager.getInstance().fogetPassword(fogetPasswordRequest, new IHttpCallback() {

                        @Override
                        public void onSuccess(JSONObject jsonObject) throws JSONException {
                            Toast(context, LanguageBase.modifiedPasswordSuccess.getMyData());
                            // After a successful reset the user is sent back to the login screen.
                            // On failure the server's message is toasted and the form stays as
                            // filled.
                            mListener.show(new ViewOperation(ViewCode.Login));
                        }

                        @Override
                        public void onFailed(String error) {
                            Toast(context, error);
                        }
                    });
                }

            }
        });
        midlayout.addView(btn_login, loginParams);


    }
}
