/*
 * Builds the email-binding screen in code and drives a two-step flow: first ask the server to send
 * a code to an email, then submit that email with the code. The email and code fields are updated
 * by the edit listeners and read by both button handlers, which check them (not empty, and the
 * email must match mobileEmailMatches) before any request is sent. Both requests carry a nonce
 * made as the MD5 of the global uuid. A successful code request starts a countdown, set up with
 * 60, that disables the code button and animates its label. A successful bind updates the global
 * mail fields and returns to the user center.
 */
package com.talsavan.onesdk.view.user;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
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
import com.talsavan.onesdk.model.api.request.BindEmailRequset;
import com.talsavan.onesdk.model.api.request.EmailCodeBindRequset;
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

/**
 * @Description: 绑定邮箱
 */

public class BindEmailView extends BaseView {
    /**
     * The current field values, set by the listeners' onResult and read by the click handlers;
     * both are null until a listener reports a value, and they are still null when they are passed
     * to initEdtLayout.
     */
    String code;
    String email;

    /**
     * One countdown serves the whole view: its callbacks are set up in the constructor, and start
     * is called only after a code request succeeds.
     */
    private TimeCountUtils countUtils = new TimeCountUtils();

    /**
     * Builds the layout with the same title-row structure as the other user screens, then wires
     * the two-step bind to the two buttons.
     */
    public BindEmailView(Context context, IViewOperationListener mListener) {
        super(context, mListener);

        setBackgroundResource(ResourceHelper.getDrawable(context, "hunt_view_bg_img"));
        setPadding(dToi(20), dToi(20), dToi(20), dToi(20));

        RelativeLayout.LayoutParams RM = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        {
            //内容布局
            LinearLayout ll_content = new LinearLayout(context);
            ll_content.setOrientation(LinearLayout.VERTICAL);
            ll_content.setGravity(Gravity.CENTER);
            addView(ll_content, RM);

            {
                //标题行
                LinearLayout ll_title = new LinearLayout(context);
                ll_title.setOrientation(LinearLayout.HORIZONTAL);
                ll_title.setGravity(Gravity.CENTER);
                ll_content.addView(ll_title, RM);

                {
                    //返回按钮
                    LinearLayout.LayoutParams LPBack = new LinearLayout.LayoutParams(dToi(60), dToi(60));
                    LPBack.gravity = Gravity.LEFT;
                    LPBack.topMargin = dToi(10);
                    LPBack.leftMargin = dToi(150);

                    final Button btn_back = new Button(context);
                    btn_back.setPadding(0, 0, 0, 0);
                    btn_back.setBackgroundResource(ResourceHelper.getDrawable(context, "hunt_btn_back"));
                    btn_back.setGravity(Gravity.LEFT);
                    btn_back.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Back returns to the user center with show; any email or code typed
                            // so far is left with this view.
                            mListener.show(new ViewOperation(ViewCode.UserCenter));
                        }
                    });
                    ll_title.addView(btn_back, LPBack);


                    //标题
                    LinearLayout.LayoutParams LPTitle = new LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, dToi(80));
                    LPTitle.gravity = Gravity.CENTER;
                    LPTitle.topMargin = dToi(-10);

                    final TextView tv_title_name = new TextView(context);
                    tv_title_name.setText(LanguageBase.bindMail.getMyData());
                    tv_title_name.setTextColor(Color.BLACK);
                    tv_title_name.setGravity(Gravity.CENTER);
                    tv_title_name.setTextSize(dToi(20));
                    ll_title.addView(tv_title_name, LPTitle);

                    //右侧占位按钮（无点击事件）
                    LinearLayout.LayoutParams LPClose = new LinearLayout.LayoutParams(dToi(60), dToi(60));
                    LPClose.gravity = Gravity.RIGHT;
                    LPClose.topMargin = dToi(10);
                    LPClose.rightMargin = dToi(150);

                    final Button btn_close = new Button(context);
                    btn_close.setPadding(0, 0, 0, 0);
                    // Only the placeholder drawable is shown, and there is no listener, so the
                    // right square just balances the 60-unit back button and keeps the title
                    // centred.
                    btn_close.setBackgroundResource(ResourceHelper.getDrawable(context, "hunt_seize_a_seat"));
                    btn_close.setGravity(Gravity.RIGHT);
                    ll_title.addView(btn_close, LPClose);

                }

                // The email field is given 100 units of height, a 130-unit gap below the title and
                // an 80-unit inset on each side; the code field below uses the same insets.
                LinearLayout.LayoutParams LPEdtAccount = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                LPEdtAccount.height = dToi(100);
                LPEdtAccount.topMargin = dToi(130);
                LPEdtAccount.leftMargin = dToi(80);
                LPEdtAccount.rightMargin = dToi(80);
                //输入邮箱
                ll_content.addView(initEdtLayout(context, EditType.Email, "hunt_input_email_img", email, LanguageBase.pleasEmail.getMyData(), "", new IEdittextListener() {
                    @Override
                    public void onResult(EditText tv, String value) {
                        // Each value the field reports is stored in email, so both buttons see the
                        // latest text without reading the EditText.
                        email = value;
                    }

                    @Override
                    public void onEndSubmit(EditText tv, ImageView igv_visible) {

                    }
                }), LPEdtAccount);

                // The code button spans the same width as the fields, so the step order on screen
                // is email, request code, code, submit.
                LinearLayout.LayoutParams LPButtonCode = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dToi(100));
                LPButtonCode.height = dToi(100);
                LPButtonCode.topMargin = dToi(110);
                LPButtonCode.leftMargin = dToi(80);
                LPButtonCode.rightMargin = dToi(80);
                LPButtonCode.gravity = Gravity.CENTER;
                //获取验证码按钮
                final String[] wt = {".  "};
                final Button ulck_getcode = new Button(context);
                ulck_getcode.setPadding(0, 0, 0, 0);
                // The drawable name comes from the language table, so the button's look changes
                // with the language; it shows text only while the countdown runs.
                ulck_getcode.setBackgroundResource(ResourceHelper.getDrawable(context, LanguageBase.btn_getcode.getMyData()));
                ulck_getcode.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks run in order (email empty, then format) and return on the first
                        // failure, so no request is sent for bad input; Pattern.matches requires
                        // the whole string to match.
                        if (TextUtils.isEmpty(email)) {
                            Toast(context, LanguageBase.emptyEmail.getMyData());
                            return;
                        }
                        if (!Pattern.matches(mobileEmailMatches, email)) {
                            Toast(context, LanguageBase.limitEmail.getMyData());
                            return;
                        }
                        EmailCodeBindRequset requset = new EmailCodeBindRequset();
                        requset.setMail(email);
                        // The nonce is the MD5 string of the global uuid; the submit request below
                        // builds it the same way.
                        requset.setNonce(Md5Utils.getMD5String(HuntManager.getInstance().getGlobalParams().getUuid()));
                        ApiManager.getInstance().getEmailCodeB(requset, new IHttpCallback() {
                            @Override
                            public void onSuccess(JSONObject obj) throws JSONException {
                                Toast(context, LanguageBase.sentCode.getMyData());
                                // The countdown starts only on success; after a failure the button
                                // stays enabled, so the user can retry at once.
                                countUtils.start();
                            }

                            @Override
                            public void onFailed(String errorMsg) {
                                Toast(context, errorMsg);
                            }
                        });
                    }
                });
                ll_content.addView(ulck_getcode, LPButtonCode);
                // Set up once during construction with 60 and the two callbacks; the code-request
                // success handler calls start.
                countUtils.countDown(60, new TimeCountUtils.IJdCountDownStateListener() {
                    @Override
                    public void onFinish() {

                        // When the countdown finishes, the label is cleared, the button is enabled
                        // again and the language image is restored, so a new code can be
                        // requested.
                        ulck_getcode.setText("");
                        ulck_getcode.setEnabled(true);
                        ulck_getcode.setBackgroundResource(ResourceHelper.getDrawable(context, LanguageBase.btn_getcode.getMyData()));

                    }


                    @Override
                    public void onTick(long secondsUntilFinished) {
                        // Disabling on every tick keeps the button off for the whole countdown, so
                        // no second code request can be sent while it runs.
                        ulck_getcode.setEnabled(false);
                        // Advances the dot pattern one step per tick: ".  " becomes ".. ", ".. "
                        // becomes "...", and anything else resets to ".  ".
                        if (wt[0].equals(".  ")) {
                            wt[0] = ".. ";
                        } else if (wt[0].equals(".. ")) {
                            wt[0] = "...";
                        } else {
                            wt[0] = ".  ";
                        }
                        // For example, with 42 seconds left and wt at "..", the text reads "42 .. ".
                        ulck_getcode.setText(secondsUntilFinished + " " + wt[0]);
                        // While counting, the grey background replaces the language image;
                        // onFinish puts the language image back.
                        ulck_getcode.setBackgroundResource(ResourceHelper.getDrawable(context, "hunt_btn_getcode_grey_bg"));

                    }
                });

                // The code field has the same 100-unit height and 80-unit side insets as the email
                // field, with a 110-unit gap above.
                LinearLayout.LayoutParams LPEdtCode = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                LPEdtCode.height = dToi(100);
                LPEdtCode.topMargin = dToi(110);
                LPEdtCode.leftMargin = dToi(80);
                LPEdtCode.rightMargin = dToi(80);
                //输入验证码
                ll_content.addView(initEdtLayout(context, EditType.Pass, "hunt_input_code_img", code, LanguageBase.pleasCode.getMyData(), "", new IEdittextListener() {
                    @Override
                    public void onResult(EditText tv, String value) {
                        code = value;
                    }

                    @Override
                    public void onEndSubmit(EditText tv, ImageView igv_visible) {

                    }
                }), LPEdtCode);


                // The submit button has a fixed size of 373 by 77 and is centred, unlike the
                // full-width fields above it.
                LinearLayout.LayoutParams LPButton = new LinearLayout.LayoutParams(dToi(373), dToi(77));
                LPButton.height = dToi(77);
                LPButton.topMargin = dToi(110);
                LPButton.gravity = Gravity.CENTER;
                //绑定邮箱按钮
                final Button ulck_submit = new Button(context);
                ulck_submit.setPadding(0, 0, 0, 0);
                // The submit image is also looked up by a language-dependent drawable name.
                ulck_submit.setBackgroundResource(ResourceHelper.getDrawable(context, LanguageBase.btn_submit.getMyData()));
                ulck_submit.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The checks run in order (email empty, code empty, email format), so an
                        // empty email is reported before a missing code.
                        if (TextUtils.isEmpty(email)) {
                            Toast(context, LanguageBase.emptyEmail.getMyData());
                            return;
                        }
                        if (TextUtils.isEmpty(code)) {
                            Toast(context, LanguageBase.emptyCode.getMyData());
                            return;
                        }
                        if (!Pattern.matches(mobileEmailMatches, email)) {
                            Toast(context, LanguageBase.limitEmail.getMyData());
                            return;
                        }
                        // The bind request carries the typed email, the code and the same
                        // uuid-based nonce as the code request.
                        BindEmailRequset requset = new BindEmailRequset();
                        requset.setMail(email);
                        requset.setAuth_code(code);
                        requset.setNonce(Md5Utils.getMD5String(HuntManager.getInstance().getGlobalParams().getUuid()));
                        ApiManager.getInstance().emailBind(requset, new IHttpCallback() {
                            @Override
                            public void onSuccess(JSONObject obj) throws JSONException {
                                // On success the bound flag is set first, then the bound address
                                // is taken from the response's mail field rather than the typed
                                // email; getString throws JSONException if that field is missing.
                                HuntManager.getInstance().getGlobalParams().setIs_bind_mail(true);
                                HuntManager.getInstance().getGlobalParams().setBind_mail(obj.getString("mail"));
                                // Returns to the user center with show, the same target as the
                                // back button, and then shows the success toast.
                                mListener.show(new ViewOperation(ViewCode.UserCenter));
                                Toast(context, LanguageBase.bindingEmailSuccess.getMyData());

                            }

                            @Override
                            public void onFailed(String errorMsg) {
                                // A failure is logged under the emailBind tag and shown to the
                                // user as a toast; the view stays open so the input can be
                                // corrected.
                                Log.e("emailBind", "errorMsg = " + errorMsg);
                                Toast(context, errorMsg);
                            }
                        });
                    }
                });
                ll_content.addView(ulck_submit, LPButton);

            }
        }
    }
}
