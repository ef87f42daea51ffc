/*
 * Builds a screen where a signed-in user changes their password by entering the current password,
 * a new one, and the new one again. The constructor creates a title row, a read-only user ID line,
 * three masked inputs that each have their own show/hide flag, and a submit button. Each input's
 * onResult callback copies its text into a matching field, and the submit handler reads all three
 * back. It runs an ordered chain of local checks and then sends hashed values to
 * ApiManager.changePassword. On success, the new plain password is written into HuntManager's
 * global params and cached account record before returning to the user center.
 */
package com.talsavan.onesdk.view.user;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.talsavan.onesdk.model.api.request.ChangePasswordRequset;
import com.talsavan.onesdk.utils.Md5Utils;
import com.talsavan.onesdk.utils.ResourceHelper;
import com.talsavan.onesdk.view.base.BaseView;
import com.talsavan.onesdk.view.impl.IEdittextListener;
import com.talsavan.onesdk.view.impl.IViewOperationListener;
import com.talsavan.onesdk.view.type.ViewCode;
import com.talsavan.onesdk.view.type.ViewOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordView extends BaseView{

    /**
     * Hold the latest text of the three inputs; each starts null and is set only by its own
     * onResult callback, so submit treats null the same as empty.
     */
    String originalPassword;
    String password;
    String confirmPassword;
    /**
     * There is one visibility flag per password input, so toggling one field never changes the
     * mask or icon of the others; all start false.
     */
    private boolean isShowPass;
    private boolean isShowPass2;
    private boolean isShowPass3;

    public ChangePasswordView(final Context context, final IViewOperationListener mListener) {
        super(context,mListener);
        setBackgroundResource(ResourceHelper.getDrawable(context,"hunt_view_bg_img"));
        setPadding(dToi(20),dToi(20),dToi(20),dToi(20));
        RelativeLayout.LayoutParams rlParam =  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        //根布局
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
                // Back returns to the user center, which is also where a successful change ends.
                mListener.show(new ViewOperation(ViewCode.UserCenter));
            }
        });
        btnBack.setGravity(Gravity.LEFT);
        titleLayout.addView(btnBack,lpicon);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,dToi(80));
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.topMargin =  dToi(-10);
        TextView title = new TextView(context);
        title.setText(LanguageBase.changePassword.getMyData());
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
                // Close goes through HuntManager, so the whole dialog closes.
                HuntManager.getInstance().closeDialog();
            }
        });
        titleLayout.addView(btnClose,lCloseIcon);

        LinearLayout.LayoutParams layoutId = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,dToi(120));
        layoutId.topMargin = dToi(60);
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
        // The user ID is read once from the global params at construction and shown without an
        // input, so it cannot be edited here.
        uid.setText(HuntManager.getInstance().getGlobalParams().getUserID());
        uid.setTextSize(14);
        layoutIdS.addView(uid,l2);
        //原始密码
        LinearLayout.LayoutParams lloriginal = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        lloriginal.height=dToi(100);
        lloriginal.topMargin = dToi(60);
        lloriginal.leftMargin = dToi(80);
        lloriginal.rightMargin = dToi(80);
        // The current password field uses isShowPass. Its starting value is the still-null
        // originalPassword field.
        View originalPasswordEdt = initEdtLayout(context, EditType.Pass, "hunt_input_pass_img", originalPassword, LanguageBase.pleaseOriginalPassword.getMyData(), "hunt_input_hidden", new IEdittextListener() {
            @Override
            public void onResult(EditText editText,String text) {
                originalPassword = text;
            }

            @Override
            public void onEndSubmit(EditText editText, ImageView imageView) {
                // Flips isShowPass and changes the transformation method and icon together. The
                // first tap shows plain text, and the next tap masks it again.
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

        rootLayout.addView(originalPasswordEdt,lloriginal);
        //新密码
        LinearLayout.LayoutParams llpassword = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        llpassword.height=dToi(100);
        llpassword.topMargin = dToi(80);
        llpassword.leftMargin = dToi(80);
        llpassword.rightMargin = dToi(80);

        // The new password field uses isShowPass2. Its text goes to password, which is the value
        // that is length-checked and cached on success.
        View passwordEdt = initEdtLayout(context, EditType.Pass, "hunt_input_pass_img", password, LanguageBase.pleaseNewPassword.getMyData(), "hunt_input_hidden", new IEdittextListener() {
            @Override
            public void onResult(EditText editText,String text) {
                password = text;
            }

            @Override
            public void onEndSubmit(EditText editText, ImageView imageView) {
                // Same toggle as the other inputs, but it only reads and writes isShowPass2.
                if (isShowPass2) {
                    isShowPass2 = false;
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imageView.setImageResource(ResourceHelper.getRes(context, ResourceHelper.ResourceType.DRAWABLE, "hunt_input_hidden"));
                } else {
                    isShowPass2 = true;
                    editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imageView.setImageResource(ResourceHelper.getRes(context, ResourceHelper.ResourceType.DRAWABLE, "hunt_input_show"));
                }
            }
        });
        rootLayout.addView(passwordEdt,llpassword);
        //确认密码
        LinearLayout.LayoutParams llcpassword = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        llcpassword.height=dToi(100);
        llcpassword.topMargin = dToi(80);
        llcpassword.leftMargin = dToi(80);
        llcpassword.rightMargin = dToi(80);
        // The confirmation field uses isShowPass3. Its text is only compared against the new
        // password and sent as the second copy in the request.
        View cposswordEdt = initEdtLayout(context,EditType.Pass,"hunt_input_pass_img",confirmPassword,LanguageBase.repeatNewPassword.getMyData(),"hunt_input_hidden", new IEdittextListener() {
            @Override
            public void onResult(EditText editText,String text) {
                confirmPassword = text;
            }

            @Override
            public void onEndSubmit(EditText editText, ImageView imageView) {
                // The toggle for the confirmation field, driven only by isShowPass3.
                if (isShowPass3) {
                    isShowPass3 = false;
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imageView.setImageResource(ResourceHelper.getRes(context, ResourceHelper.ResourceType.DRAWABLE, "hunt_input_hidden"));
                } else {
                    isShowPass3 = true;
                    editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imageView.setImageResource(ResourceHelper.getRes(context, ResourceHelper.ResourceType.DRAWABLE, "hunt_input_show"));
                }
            }
        });
        rootLayout.addView(cposswordEdt,llcpassword);
        //提交修改
        LinearLayout.LayoutParams submit = new LinearLayout.LayoutParams(dToi(373),dToi(77));
        submit.height = dToi(77);
        submit.topMargin = dToi(80);
        submit.gravity = Gravity.CENTER;
        Button btnSubmit = new Button(context);
        btnSubmit.setPadding(0,0,0,0);
        btnSubmit.setBackgroundResource(ResourceHelper.getDrawable(context,LanguageBase.btn_submit.getMyData()));
        btnSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order, and the first failure shows a toast and stops: empty
                // current password, empty new password, new length, empty confirmation, new equals
                // current, new differs from confirmation. The current password has no length
                // check.
                if(TextUtils.isEmpty(originalPassword)){
                    Toast(context,LanguageBase.emptyOriginalPassword.getMyData());
                }else{
                    if(TextUtils.isEmpty(password)){
                        Toast(context,LanguageBase.emptyNewPassword.getMyData());
                    }else{
                        // Accepts new passwords of 6 to 20 characters. For example, "12345" (5)
                        // shows limitNewPassword, and "123456" (6) continues.
                        if(password.length()>5&&password.length()<21) {
                            if(TextUtils.isEmpty(confirmPassword)){
                                Toast(context,LanguageBase.emptyConfirmPassword.getMyData());
                            }else{
                                // Rejects reusing the current password; this runs before the
                                // confirmation match. So with current "abcdef", new "abcdef" and
                                // confirmation "xyz123", the user sees cannotMatchPassword, not
                                // passwordsNotMatch.
                                if(password.equals(originalPassword)){
                                    Toast(context,LanguageBase.cannotMatchPassword.getMyData());
                                }else{
                                    // This branch is reached only when confirmPassword is
                                    // non-empty and new differs from current, so an exact match
                                    // here means all local checks have passed.
                                    if(password.equals(confirmPassword)){
                                        ChangePasswordRequset requset = new ChangePasswordRequset();
                                        // All three values are sent as MD5 digests, including the
                                        // confirmation, even though it was already compared
                                        // locally.
                                        requset.setPassword(Md5Utils.getMD5String(originalPassword));
                                        requset.setNew_password(Md5Utils.getMD5String(password));
                                        requset.setNew_password2(Md5Utils.getMD5String(confirmPassword));
                                        // No loading view is shown around this call, so the screen
                                        // stays active while the request is pending.
                                        ApiManager.getInstance().changePassword(requset, new IHttpCallback() {
                                            @Override
                                            public void onSuccess(JSONObject response) throws JSONException {
                                                // On success, the plain new password replaces the
                                                // one in global params. The account name for
                                                // modifyHunt is taken from global params, not from
                                                // this screen.
                                                HuntManager.getInstance().getGlobalParams().setPassword(password);
                                                HuntManager.getInstance().modifyHunt(HuntManager.getInstance().getGlobalParams().getAccounts(),password);
                                                Toast(context,LanguageBase.modifiedPasswordSuccess.getMyData());
                                                // Returns to the user center only after the cache is
                                                // updated, so that screen reads the new state.
                                                mListener.show(new ViewOperation(ViewCode.UserCenter));
                                            }

                                            @Override
                                            public void onFailed(String error) {
                                                // The server error is both logged and shown as a
                                                // toast. The view stays put with its inputs
                                                // unchanged, so the user can correct them and submit
                                                // again.
                                                Log.e("changePassword","errorMsg = "+error);
                                                Toast(context,error);
                                            }
                                        });
                                    }else{
                                        Toast(context,LanguageBase.passwordsNotMatch.getMyData());
                                    }
                                }
                            }
                        }else{
                            Toast(context,LanguageBase.limitNewPassword.getMyData());
                        }
                    }
                }
            }
        });
        rootLayout.addView(btnSubmit,submit);
    }
}
