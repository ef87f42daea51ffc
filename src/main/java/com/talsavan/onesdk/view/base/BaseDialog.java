/*
 * Hosts the SDK's account screens in one full-screen dialog that cannot be cancelled, and switches
 * between them by replacing its content view. The constructor picks the first screen from a
 * ViewOperation. Each screen receives mIViewOperationListener, whose show and dismiss calls let it
 * swap to another screen, toggle the separate LoadingDialog or close everything. Before each
 * screen is built, setDisplayParameters updates the static ViewCoefficient, which BaseView copies
 * when a screen is constructed to scale its sizes.
 */
package com.talsavan.onesdk.view.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.talsavan.onesdk.utils.ResourceHelper;
import com.talsavan.onesdk.view.exit.ExitView;
import com.talsavan.onesdk.view.impl.IViewOperationListener;
import com.talsavan.onesdk.view.login.ForgetPassView;
import com.talsavan.onesdk.view.login.LoginView;
import com.talsavan.onesdk.view.login.RegisterView;
import com.talsavan.onesdk.view.type.ViewCode;
import com.talsavan.onesdk.view.type.ViewOperation;
import com.talsavan.onesdk.view.user.BindAccountView;
import com.talsavan.onesdk.view.user.BindEmailView;
import com.talsavan.onesdk.view.user.BindHuntView;
import com.talsavan.onesdk.view.user.ChangePasswordView;
import com.talsavan.onesdk.view.user.DeleteAccountView;
import com.talsavan.onesdk.view.user.UserCenterView;

public class BaseDialog extends Dialog {
    private final Context mContext;
    private final LoadingDialog mLoadingDialog;
    private WindowManager.LayoutParams windowParams = null;
    /**
     * It is static, so the latest setDisplayParameters call decides it for every screen built
     * afterwards. 1.0 corresponds to the 1080–1439 pixel band.
     */
    public static double ViewCoefficient;//视图放大系数

    /**
     * 设置显示参数
     * */
    private void setDisplayParameters() {
        // Landscape measures the height and portrait measures the width, and both use the same
        // bands. For example, a 1080×2400 portrait screen measures 1080, which gives a 940×1060
        // window and a coefficient of 1.0. Below 480 pixels no branch matches and the previous
        // values stay.
        boolean isLandscape = mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            int screenPixels = mContext.getResources().getDisplayMetrics().heightPixels;
            if (screenPixels >= 480 && screenPixels < 720) {
                windowParams.width = 423;
                windowParams.height = 477;
                ViewCoefficient = 0.45;
            } else if (screenPixels >= 720 && screenPixels < 1080) {
                windowParams.width = 630;
                windowParams.height = 710;
                ViewCoefficient = 0.67;

            } else if (screenPixels >= 1080 && screenPixels < 1440) {
                windowParams.width = 940;
                windowParams.height = 1060;
                ViewCoefficient = 1.0;
            } else if (screenPixels >= 1440) {
                windowParams.width = 1260;
                windowParams.height = 1420;
                ViewCoefficient = 1.34;
            }
        } else {
            int screenPixels = mContext.getResources().getDisplayMetrics().widthPixels;
            if (screenPixels >= 480 && screenPixels < 720) {
                windowParams.width = 423;
                windowParams.height = 477;
                ViewCoefficient = 0.45;
            } else if (screenPixels >= 720 && screenPixels < 1080) {
                windowParams.width = 630;
                windowParams.height = 710;
                ViewCoefficient = 0.67;

            } else if (screenPixels >= 1080 && screenPixels < 1440) {
                windowParams.width = 940;
                windowParams.height = 1060;
                ViewCoefficient = 1.0;
            } else if (screenPixels >= 1440) {
                windowParams.width = 1260;
                windowParams.height = 1420;
                ViewCoefficient = 1.34;
            }
        }
    }

    /**
     * BaseDialog
     * <p>
     * 使用内置theme "BiuAppTheme"
     */
    public BaseDialog(Context context, ViewOperation ViewOperation) {
        // The theme id is looked up by name, so this depends on a style called BiuAppTheme being
        // present in the host app's resources.
        this(context, ResourceHelper.getRes(context, ResourceHelper.ResourceType.STYLE, "BiuAppTheme"), ViewOperation);
    }

    private BaseDialog(Context context, int theme, ViewOperation ViewOperation) {
        super(context, theme);
        this.mContext = context;
        // The window attributes are kept in windowParams so that setDisplayParameters can later
        // change the width and height. Here they are first centred and set to the full display
        // size.
        Window window = getWindow();
        if (window != null) {
            windowParams = window.getAttributes();
        }
        WindowManager.LayoutParams lp = null;
        if (window != null) {
            lp = window.getAttributes();
        }
        if (lp != null) {
            lp.gravity = Gravity.CENTER;
        }
        if (lp != null) {
            lp.width = context.getResources().getDisplayMetrics().widthPixels;
        }
        if (lp != null) {
            lp.height = context.getResources().getDisplayMetrics().heightPixels;
        }
        if (window != null) {
            window.setAttributes(lp);
        }
        //点击空白处不能取消
        setCanceledOnTouchOutside(false);
        //按返回键不能取消
        setCancelable(false);
        // The LoadingDialog is created before initDialog because a Loading operation shows it
        // straight away.
        mLoadingDialog = new LoadingDialog(context);
        initDialog(ViewOperation);
    }

    /**
     * Screens call this listener to change the dialog. It reacts only to the codes listed in each
     * switch and ignores the rest.
     */
    private IViewOperationListener mIViewOperationListener = new IViewOperationListener() {
        @Override
        public void dismiss(ViewOperation ViewOperation) {
            switch (ViewOperation.getCode()) {
                // Login does nothing on dismiss. Loading hides only the loading dialog. Finish
                // closes this dialog, and the dismiss override then also hides the loading dialog.
                case Login:
                    break;
                case Loading:
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                    break;
                case Finish:
                    BaseDialog.this.dismiss();
                    break;
                default:
            }
        }

        @Override
        public void show(ViewOperation ViewOperation) {
            switch (ViewOperation.getCode()) {
                case Login:
                case Register:
                case ForgetPassword:
                case UserCenter:
                case BindAccount:
                case BindHunt:
                case BindEmail:
                case ChangePassword:
                case Exit:
                case DeleteAccount:
                case Loading:
                    // Each listed code goes through initDialog, which builds a fresh view for that
                    // screen and replaces the current one.
                    initDialog(ViewOperation);
                    break;
                default:
            }
        }
    };

    private void initDialog(ViewOperation ViewOperation) {
        //初始化弹出框。
        //修改屏幕显示大小
        setDisplayParameters();
        switch (ViewOperation.getCode()) {
            case Login:
                setContentView(new LoginView(mContext, mIViewOperationListener));
                break;
            case Register:
                // The operation's data carries an account string that the register screen
                // receives.
                String account = ViewOperation.getData();
                setContentView(new RegisterView(mContext, mIViewOperationListener, account));
                break;
            case ForgetPassword:
                setContentView(new ForgetPassView(mContext, mIViewOperationListener));
                break;
            case UserCenter:
                setContentView(new UserCenterView(mContext, mIViewOperationListener));
                break;
            case BindAccount:
                setContentView(new BindAccountView(mContext, mIViewOperationListener));
                break;
            case BindHunt:
                setContentView(new BindHuntView(mContext, mIViewOperationListener));
                break;
            case BindEmail:
                setContentView(new BindEmailView(mContext, mIViewOperationListener));
                break;
            case ChangePassword:
                setContentView(new ChangePasswordView(mContext, mIViewOperationListener));
                break;
            case Exit:
                setContentView(new ExitView(mContext, mIViewOperationListener));
                break;
            case DeleteAccount:
                setContentView(new DeleteAccountView(mContext, mIViewOperationListener));
                break;
            case Loading:
                // Loading leaves the content view as it is and shows the separate loading dialog,
                // dismissing it first if it is already showing.
                if (mLoadingDialog != null) {
                    if (mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                    mLoadingDialog.show();
                }
                break;
            default:
        }
    }

    /**
     * 重写dismiss
     */
    @Override
    public void dismiss() {
        // The loading dialog is closed first, so closing this dialog also removes any loading
        // indicator it opened.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.dismiss();
    }
}
