/*
 * Shows a LoadingView in a centred, full-screen dialog that neither a touch outside nor the back
 * key can cancel.
 */
package com.talsavan.onesdk.view.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.talsavan.onesdk.utils.ResourceHelper;
import com.talsavan.onesdk.view.loading.LoadingView;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        // The theme is resolved by name from the host app's styles. The two-argument constructor
        // accepts any theme id directly.
        this(context, ResourceHelper.getRes(context, ResourceHelper.ResourceType.STYLE, "BiuDialogTheme"));
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        LoadingView loadingView = new LoadingView(context);
        Window window = getWindow();
        // Width and height are set to the display's full pixel size, so the dialog window spans
        // the display.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        lp.height = context.getResources().getDisplayMetrics().heightPixels;
        window.setAttributes(lp);
        //点击空白处不能取消
        setCanceledOnTouchOutside(false);
        //按返回键不能取消
        setCancelable(false);
        setContentView(loadingView);
    }
}
