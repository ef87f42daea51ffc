/*
 * Base layout for the dialog screens, giving them the operation listener from BaseDialog, a toast
 * helper and a builder for one-line input rows. Sizes go through dToi, which scales by the
 * ViewCoefficient copied from BaseDialog when the view is constructed. Each view therefore keeps
 * the factor that was in force when it was built.
 */
package com.talsavan.onesdk.view.base;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.talsavan.onesdk.utils.ResourceHelper;
import com.talsavan.onesdk.view.impl.IEdittextListener;
import com.talsavan.onesdk.view.impl.IViewOperationListener;

public class BaseView extends RelativeLayout {
    public IViewOperationListener mListener;
    public String mobileEmailMatches = "^[a-zA-Z0-9_.-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z0-9]{2,6}$";
    private double ViewCoefficient;

    /**
     * This constructor leaves mListener unset and does not read BaseDialog.ViewCoefficient.
     */
    public BaseView(Context context) {
        super(context);
    }

    public BaseView(Context context, IViewOperationListener iViewOperationListener) {
        super(context);
        mListener = iViewOperationListener;
        ViewCoefficient = BaseDialog.ViewCoefficient;
    }

    public void Toast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Builds a horizontal row of a leading icon, an EditText that takes the remaining width and,
     * when endIcon is non-empty, a clickable trailing icon. A click on the end icon calls
     * listener.onEndSubmit. Any exception while building is logged, and the row is returned with
     * whatever had been added.
     */
    public LinearLayout initEdtLayout(final Context context, final EditType type, String icon, final String defalutTxt, final String hint, String endIcon, final IEdittextListener listener) {
        LinearLayout layoutRoot = new LinearLayout(context);
        layoutRoot.setGravity(Gravity.CENTER_VERTICAL);
        layoutRoot.setOrientation(LinearLayout.HORIZONTAL);
        layoutRoot.setBackgroundResource(ResourceHelper.getRes(context, ResourceHelper.ResourceType.DRAWABLE, "hunt_input_box_bg"));
        try {
            LinearLayout.LayoutParams iconLayoutParams1 = new LinearLayout.LayoutParams(dToi(60), dToi(60));
            iconLayoutParams1.setMargins(dToi(10), dToi(4), dToi(20), dToi(4));
            ImageView iconView = new ImageView(context);
            iconView.setImageResource(ResourceHelper.getRes(context, ResourceHelper.ResourceType.DRAWABLE, icon));
            layoutRoot.addView(iconView, iconLayoutParams1);

            LinearLayout.LayoutParams liner_Text = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            liner_Text.setMargins(0, 0, 0, 0);
            liner_Text.weight = 1;
            final EditText editText = new EditText(context);
            editText.setPadding(0, 0, 0, 0);
            editText.setBackgroundColor(Color.TRANSPARENT);
            editText.setTextColor(Color.parseColor("#000000"));//输入框字体颜色
            editText.setHintTextColor(Color.parseColor("#5c5859"));//设置Hint文字颜色
            // setTextSize takes scaled pixels, so the scaled number is used as sp. For example, 14
            // × 0.67 = 9.38 truncates to 9.
            editText.setTextSize(dToi(14));
            editText.setHint(hint);//默认提示文字
            editText.setGravity(Gravity.CENTER_VERTICAL);
            editText.setSingleLine(true);//设置单行
            editText.setMaxLines(1);//设置单行
            editText.setEllipsize(TextUtils.TruncateAt.END);

            // Normal and Pass fall to the last branch, which limits typing to ASCII letters,
            // digits, '@' and '.' through a DigitsKeyListener.
            if (type == EditType.Chinese) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
            } else if (type == EditType.Phone) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (type == EditType.Email) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            } else {
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                editText.setKeyListener(new DigitsKeyListener() {
                    @Override
                    public int getInputType() {
                        return InputType.TYPE_TEXT_VARIATION_PASSWORD;
                    }

                    @Override
                    protected char[] getAcceptedChars() {
                        return "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@.".toCharArray();
                    }
                });
            }
            // Pass hides the characters. The other four types get HideReturnsTransformationMethod,
            // which shows the text as typed.
            if (type == EditType.Pass) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            if (type == EditType.Chinese || type == EditType.Normal || type == EditType.Phone || type == EditType.Email) {
                editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // This runs after every edit and passes the whole current text, not just the
                    // changed part.
                    listener.onResult(editText, editText.getText().toString());
                }
            });
            // The default text is set after the watcher is attached, so listener.onResult also
            // receives it.
            if (defalutTxt != null) {
                editText.setText(defalutTxt);
            }
            layoutRoot.addView(editText, liner_Text);
            if (endIcon != null && !TextUtils.isEmpty(endIcon)) {
                LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(dToi(60), dToi(60));
                iconLayoutParams.setMargins(dToi(20), dToi(20), dToi(20), dToi(20));
                final ImageView endImg = new ImageView(context);
                endImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                endImg.setImageResource(ResourceHelper.getRes(context, ResourceHelper.ResourceType.DRAWABLE, endIcon));
                endImg.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onEndSubmit(editText, endImg);
                    }
                });
                layoutRoot.addView(endImg, iconLayoutParams);
            }
        } catch (Exception e) {
            Log.e("BaseView.initEdtLayout", e.toString());
        }
        return layoutRoot;
    }

    /**
     * Multiplies by the copied coefficient and truncates toward zero. With 0.67, dToi(60) = 40.2 →
     * 40 and dToi(10) = 6.7 → 6.
     */
    public int dToi(double d) {
        return Double.valueOf(d * ViewCoefficient).intValue();
    }

    /**
     * Chooses the keyboard and character filtering in initEdtLayout. Normal and Pass share the
     * restricted character set.
     */
    public enum EditType {
        Normal,//正常
        Phone,//手机号
        Pass,//密码
        Email, //邮箱
        Chinese //中文
    }
}
