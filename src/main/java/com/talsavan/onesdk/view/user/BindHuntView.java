/*
 * Builds a screen where a player signs in with an account name and password to attach that account
 * to the current user ID. The constructor lays out a title row with back and close buttons, then a
 * read-only user ID line, two input fields, a submit button and a register button. The two input
 * callbacks copy typed text into the username and password fields, and the submit handler reads
 * them back. On submit, the input is checked locally, a bind request goes to ApiManager, and the
 * result updates HuntManager's cached state and switches the view through the
 * IViewOperationListener.
 */
package com.talsavan.onesdk.view.user;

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
import com.talsavan.onesdk.model.api.request.HuntBindRequset;
import com.talsavan.onesdk.utils.Md5Utils;
import com.talsavan.onesdk.utils.ResourceHelper;
import com.talsavan.onesdk.view.base.BaseView;
import com.talsavan.onesdk.view.impl.IEdittextListener;
import com.talsavan.onesdk.view.impl.IViewOperationListener;
import com.talsavan.onesdk.view.type.ViewCode;
import com.talsavan.onesdk.view.type.ViewOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class BindHuntView extends BaseView{

    /**
     * Hold the latest text from the two inputs, written by the onResult callbacks and read only by
     * the submit handler; both stay null until the user types, so submit must treat null as empty.
     */
    String username;
    String password;
    /**
     * Tracks whether the password is shown in plain text; it starts false, matching the
     * "hunt_input_hidden" icon passed to the password field.
     */
    private boolean isShowPass;

    public BindHuntView(final Context context, final IViewOperationListener mListener) {
        super(context,mListener);
        setBackgroundResource(ResourceHelper.getDrawable(context,"hunt_view_bg_img"));
        setPadding(dToi(20),dToi(20),dToi(20),dToi(20));
        RelativeLayout.LayoutParams rlParam =  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Children are stacked top to bottom in the order they are added below: title row, user ID
        // row, username field, password field, submit button, register button.
        final LinearLayout rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.CENTER);
        addView(rootLayout,rlParam);

        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        titleLayout.setGravity(Gravity.CENTER);
        rootLayout.addView(titleLayout,rlParam);

        LinearLayout.LayoutParams lpicon = new LinearLayout.LayoutParams(dToi(60),dToi(60));
        lpicon.gravity = Gravity.LEFT;
        lpicon.topMargin = dToi(10);
        lpicon.leftMargin = dToi(150);
        Button btnBack = new Button(context);
        btnBack.setPadding(0,0,0,0);
        btnBack.setBackgroundResource(ResourceHelper.getDrawable(context,"hunt_btn_back"));
        btnBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back returns to the bind-account screen, the same screen a successful bind ends
                // on.
                mListener.show(new ViewOperation(ViewCode.BindAccount));
            }
        });
        btnBack.setGravity(Gravity.LEFT);
        titleLayout.addView(btnBack,lpicon);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,dToi(80));
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.topMargin =  dToi(-10);
        TextView title = new TextView(context);
        title.setText(LanguageBase.bindHuntAccount.getMyData());
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(dToi(20));
        titleLayout.addView(title,layoutParams);

        LinearLayout.LayoutParams lCloseIcon = new LinearLayout.LayoutParams(dToi(60),dToi(60));
        lCloseIcon.gravity = Gravity.RIGHT;
        lCloseIcon.topMargin = dToi(10);
        lCloseIcon.rightMargin = dToi(150);
        Button btnClose = new Button(context);
        btnClose.setPadding(0,0,0,0);
        btnClose.setBackgroundResource(ResourceHelper.getDrawable(context,"hunt_btn_close"));
        btnClose.setGravity(Gravity.RIGHT);
        btnClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close goes through HuntManager rather than the listener, so the whole dialog is
                // dismissed, not just this view.
                HuntManager.getInstance().closeDialog();
            }
        });
        titleLayout.addView(btnClose,lCloseIcon);

        LinearLayout.LayoutParams layoutId = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,dToi(120));
        layoutId.topMargin = dToi(30);
        LinearLayout layoutIdS = new LinearLayout(context);
        layoutIdS.setOrientation(LinearLayout.HORIZONTAL);
        layoutIdS.setGravity(Gravity.CENTER);
        rootLayout.addView(layoutIdS,layoutId);

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(dToi(110),dToi(35));
        param.height = dToi(35);
        param.gravity=Gravity.CENTER;

        LinearLayout l = new LinearLayout(context);
        l.setBackgroundResource(ResourceHelper.getDrawable(context,"hunt_img_uid"));
        layoutIdS.addView(l,param);

        LinearLayout.LayoutParams l2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,dToi(80));

        l2.height = dToi(80);
        l2.leftMargin = dToi(20);
        l2.gravity=Gravity.CENTER;
        TextView uid = new TextView(context);
        uid.setGravity(Gravity.CENTER_VERTICAL);
        uid.setTextColor(Color.GRAY);
        // The user ID shown here is read once from HuntManager's global params when the view is
        // built and is not refreshed later.
        uid.setText(HuntManager.getInstance().getGlobalParams().getUserID());
        uid.setTextSize(14);
        layoutIdS.addView(uid,l2);

        LinearLayout.LayoutParams lluser = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        lluser.height=dToi(100);
        lluser.topMargin = dToi(60);
        lluser.leftMargin = dToi(80);
        lluser.rightMargin = dToi(80);
        // username is still null when passed as the starting value, because nothing assigns it
        // before this call; the listener is what keeps the field in step with the input.
        View usernameEdt = initEdtLayout(context, EditType.Normal, "hunt_input_user_img", username, LanguageBase.pleaseAccount.getMyData(), "", new IEdittextListener() {
            @Override
            public void onResult(EditText editText,String text) {
                // Overwrites the stored value with the input's current text, so submit always sees
                // the latest entry.
                username = text;
            }

            @Override
            public void onEndSubmit(EditText editText, ImageView imageView) {

            }
        });
        rootLayout.addView(usernameEdt,lluser);

        LinearLayout.LayoutParams llpassword = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        llpassword.height=dToi(100);
        llpassword.topMargin = dToi(60);
        llpassword.leftMargin = dToi(80);
        llpassword.rightMargin = dToi(80);

        // The last argument is the toggle icon's starting image, and the listener's onEndSubmit
        // flips between masked and visible text.
        View passwordEdt = initEdtLayout(context, EditType.Pass, "hunt_input_pass_img", password, LanguageBase.pleasePassword.getMyData(), "hunt_input_hidden", new IEdittextListener() {
            @Override
            public void onResult(EditText editText,String text) {
                password = text;
            }

            @Override
            public void onEndSubmit(EditText editText, ImageView imageView) {
                // Each call inverts isShowPass and swaps both the transformation method and the
                // icon together. From the starting false state, the first tap shows plain text
                // with "hunt_input_show", and a second tap masks it again.
                if (isShowPass) {
                    isShowPass = false;
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imageView.setImageResource(ResourceHelper.getRes(context, ResourceHelper.ResourceType.DRAWABLE, "hunt_input_hidden"));
                } else {
                    isShowPass = true;
                    editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imageView.setImageResource(ResourceHelper.getRes(context, ResourceHelper.ResourceType.DRAWABLE, "hunt_input_show"));
                }
            }
        });
        rootLayout.addView(passwordEdt,llpassword);

        LinearLayout.LayoutParams submit = new LinearLayout.LayoutParams(dToi(373),dToi(77));
        submit.height = dToi(77);
        submit.topMargin = dToi(90);
        submit.gravity = Gravity.CENTER;
        Button btnSubmit = new Button(context);
        btnSubmit.setPadding(0,0,0,0);
        btnSubmit.setBackgroundResource(ResourceHelper.getDrawable(context,LanguageBase.btn_submit.getMyData()));
        btnSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in a fixed order and stop at the first failure with a toast: empty
                // account, account length, empty password, password length.
                if(TextUtils.isEmpty(username)){
                    Toast(context,LanguageBase.emptyAccount.getMyData());
                }else{
                    // Accepts lengths 6 to 20 inclusive. For example, "abcde" (5) shows
                    // limitAccount, and "abcdef" (6) passes.
                    if(username.length()>5&&username.length()<21) {
                        if(TextUtils.isEmpty(password)){
                            Toast(context,LanguageBase.emptyPassword.getMyData());
                        }else{
                            // Uses the same 6 to 20 range as the account name.
                            if(password.length()>5&&password.length()<21) {
                                HuntBindRequset requset = new HuntBindRequset();
                                requset.setUsername(username);
                                // Only the MD5 digest of the password is sent in the request; the
                                // plain text stays in the field and is what modifyHunt receives on
                                // success.
                                requset.setPassword(Md5Utils.getMD5String(password));
                                requset.setUser_source("ACCOUNT");
                                // The loading view is shown before the call and dismissed in both
                                // onSuccess and onFailed, so every result clears it.
                                mListener.show(new ViewOperation(ViewCode.Loading));
                                ApiManager.getInstance().huntBind(requset, new IHttpCallback() {
                                    @Override
                                    public void onSuccess(JSONObject response) throws JSONException {
                                        //绑定成功
                                        mListener.dismiss(new ViewOperation(ViewCode.Loading));
                                        //修改本地缓存
                                        HuntManager.getInstance().modifyHunt(username,password);
                                        // The bound flag is set only after the server reports
                                        // success. Then the view goes back to the bind-account
                                        // screen, which can read the updated flag.
                                        HuntManager.getInstance().getGlobalParams().setIs_bind_account(true);
                                        mListener.show(new ViewOperation(ViewCode.BindAccount));
                                    }

                                    @Override
                                    public void onFailed(String error) {
                                        mListener.dismiss(new ViewOperation(ViewCode.Loading));
                                        // A failure is not shown on this screen; the error text
                                        // goes to the SDK listener's error callback, and the
                                        // inputs keep their values for a retry.
                                        HuntManager.getInstance().getSdkListener().onErrorCallback(error);
                                    }
                                });
                            }else{
                                Toast(context,LanguageBase.limitPassword.getMyData());
                            }
                        }
                    }else{
                        Toast(context,LanguageBase.limitAccount.getMyData());
                    }
                }
            }
        });
        rootLayout.addView(btnSubmit,submit);

        LinearLayout.LayoutParams register = new LinearLayout.LayoutParams(dToi(373),dToi(77));
        register.height = dToi(77);
        register.topMargin = dToi(60);
        register.gravity = Gravity.CENTER;
        Button btnRegister = new Button(context);
        btnRegister.setPadding(0,0,0,0);
        btnRegister.setBackgroundResource(ResourceHelper.getDrawable(context,LanguageBase.btn_register.getMyData()));
        btnRegister.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转
                mListener.show(new ViewOperation(ViewCode.Register,"1"));
            }
        });
        rootLayout.addView(btnRegister,register);
    }
}
