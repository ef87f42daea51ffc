/*
 * Builds, in its constructor, the user center panel as one vertical column. The column holds a
 * header row, a row showing the user ID, and then five rows that each pair a 60×60 icon with a
 * wide button: bind account, contact support, delete account, change password and bind email.
 * Account state comes from HuntManager's global params. The ID and the email label are read once
 * at build time, while the password and email buttons re-check the binding flags on every click.
 * Navigation goes through the supplied listener's show() and dismiss(), except contact, which
 * starts an activity itself.
 */
package com.talsavan.onesdk.view.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsavan.onesdk.manager.language.LanguageBase;
import com.talsavan.onesdk.manager.sdk.HuntManager;
import com.talsavan.onesdk.utils.ResourceHelper;
import com.talsavan.onesdk.view.base.BaseView;
import com.talsavan.onesdk.view.impl.IViewOperationListener;
import com.talsavan.onesdk.view.type.ViewCode;
import com.talsavan.onesdk.view.type.ViewOperation;

public class UserCenterView extends BaseView
{
    public UserCenterView(Context con, final IViewOperationListener mListener)
    {
        super(con, mListener);

        // Background, padding and header layout match DeleteAccountView, so both panels share the
        // same frame.
        this.setBackgroundResource(ResourceHelper.getDrawable(con,"hunt_view_bg_img"));
        this.setPadding(dToi(20.0),dToi(20.0),dToi(20.0),dToi(20.0));
        // One MATCH_PARENT × WRAP_CONTENT params object is used for the column inside this view
        // and again for the header row inside the column.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout LinearLayout1 = new LinearLayout(con);
        LinearLayout1.setOrientation(LinearLayout.VERTICAL);
        LinearLayout1.setGravity(Gravity.CENTER);
        this.addView(LinearLayout1, lp);

        {
            LinearLayout LinearLayout2 = new LinearLayout(con);
            LinearLayout2.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout2.setGravity(Gravity.CENTER);
            LinearLayout1.addView(LinearLayout2, lp);

            {
                // The left header slot has the same 60×60 size, dToi(10.0) top margin and
                // dToi(150.0) side margin as the close button on the right. It gets no click
                // listener, so pressing it does nothing, and the two equal slots sit on either
                // side of the title.
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(dToi(60.0),dToi(60.0)); //宽高
                lp1.gravity = Gravity.LEFT; //重心缩放
                lp1.topMargin = dToi(10.0);// 边距
                lp1.leftMargin = dToi(150.0);
                Button btn = new Button(con);
                btn.setPadding(0,0,0,0);
                btn.setBackgroundResource(ResourceHelper.getDrawable(con,"hunt_seize_a_seat"));
                btn.setGravity(Gravity.LEFT);
                LinearLayout2.addView(btn, lp1);

                LinearLayout.LayoutParams lp1XInfo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dToi(80.0)); //宽高
                lp1XInfo.gravity = Gravity.CENTER; //重心缩放
                // As in the delete panel, the title box is lifted by dToi(10.0) while the icons
                // beside it sit dToi(10.0) lower.
                lp1XInfo.topMargin = dToi(-10.0);
                TextView btn1 = new TextView(con);
                btn1.setText(LanguageBase.userCenter.getMyData());
                btn1.setTextColor(Color.BLACK);
                btn1.setGravity(Gravity.CENTER);
                btn1.setTextSize(dToi(20.0));
                LinearLayout2.addView(btn1,lp1XInfo);

                LinearLayout.LayoutParams lp1X = new LinearLayout.LayoutParams(dToi(60.0),dToi(60.0)); //宽高
                lp1X.gravity = Gravity.RIGHT; //重心缩放
                lp1X.topMargin = dToi(10.0);// 边距
                lp1X.rightMargin = dToi(150.0);
                Button btnX = new Button(con);
                btnX.setPadding(0,0,0,0);
                btnX.setBackgroundResource(ResourceHelper.getDrawable(con,"hunt_btn_close"));
                btnX.setGravity(Gravity.RIGHT);
                // Close asks the listener to dismiss with ViewCode.Finish rather than show another
                // screen.
                btnX.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.dismiss(new ViewOperation(ViewCode.Finish));
                    }
                });
                LinearLayout2.addView(btnX, lp1X);
            }

            // Every content row below follows the same recipe: a MATCH_PARENT × dToi(120.0)
            // horizontal row with a dToi(30.0) top margin and centred contents, added to the
            // column in the order it is displayed.
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,dToi(120.0)); //宽高
            lp2.topMargin = dToi(30.0);// 顶部边距
            LinearLayout LinearLayout4 = new LinearLayout(con);
            LinearLayout4.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout4.setGravity(Gravity.CENTER);
            LinearLayout1.addView(LinearLayout4, lp2);

            {
                LinearLayout.LayoutParams lp41 = new LinearLayout.LayoutParams(dToi(110.0),dToi(35.0)); //宽高
                lp41.height = dToi(35.0);
                lp41.gravity = Gravity.CENTER; //重心缩放
                // The UID label is a plain LinearLayout used only for its background image, fixed
                // at dToi(110.0) by dToi(35.0).
                LinearLayout btn41 = new LinearLayout(con);
                btn41.setBackgroundResource(ResourceHelper.getDrawable(con,"hunt_img_uid"));
                LinearLayout4.addView(btn41,lp41);

                // The ID text is WRAP_CONTENT wide and dToi(80.0) high with a dToi(20.0) gap after
                // the label, so its width follows the length of the ID.
                LinearLayout.LayoutParams lp5X = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,dToi(80.0)); //宽高
                lp5X.height = dToi(80.0);
                lp5X.leftMargin = dToi(20.0);
                lp5X.gravity = Gravity.CENTER;
                TextView btn5X = new TextView(con);
                btn5X.setGravity(Gravity.CENTER_VERTICAL);
                btn5X.setTextColor(Color.GRAY);
                // The ID is read once when the panel is built. A later change in the global params
                // does not show until a new UserCenterView is constructed.
                btn5X.setText(HuntManager.getInstance().getGlobalParams().getUserID());
                btn5X.setTextSize(14.0f);
                LinearLayout4.addView(btn5X,lp5X);
            }

            LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,dToi(120.0)); //宽高
            lp3.topMargin = dToi(30.0);// 顶部边距
            LinearLayout LinearLayout3 = new LinearLayout(con);
            LinearLayout3.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout3.setGravity(Gravity.CENTER);
            LinearLayout1.addView(LinearLayout3, lp3);

            {
                // Icon params start as dToi(60.0) × dToi(80.0), and the next line resets the
                // height to dToi(60.0), so the icon ends up a 60×60 square; the later icon rows
                // repeat this pattern.
                LinearLayout.LayoutParams lp31 = new LinearLayout.LayoutParams(dToi(60.0),dToi(80.0)); //宽高
                lp31.height = dToi(60.0);
                lp31.gravity = Gravity.CENTER; //重心缩放
                // Icons are plain LinearLayouts shown only through their background drawable. They
                // are not clickable by default, so taps on them do nothing.
                LinearLayout btn31 = new LinearLayout(con);
                btn31.setBackgroundResource(ResourceHelper.getDrawable(con,"hunt_input_user_img"));
                LinearLayout3.addView(btn31,lp31);

                // Each action button is dToi(570.0) wide and dToi(80.0) high with a dToi(20.0) gap
                // after its icon. Icon, gap and button together need dToi(60.0) + dToi(20.0) +
                // dToi(570.0) of row width.
                LinearLayout.LayoutParams lp5 = new LinearLayout.LayoutParams(dToi(570.0),dToi(80.0)); //宽高
                lp5.height = dToi(80.0);
                lp5.leftMargin = dToi(20.0);
                lp5.gravity = Gravity.CENTER;

                Button btn5 = new Button(con);
                btn5.setPadding(0,0,0,0);
                btn5.setBackgroundResource(ResourceHelper.getDrawable(con,"hunt_btn_usercenter_bg"));
                btn5.setText(LanguageBase.bindAccount.getMyData());
                // setAllCaps(false) keeps the theme from forcing the localized label into upper
                // case; every action button below does the same.
                btn5.setAllCaps(false);
                btn5.setTextColor(Color.GRAY);
                btn5.setTextSize(dToi(14.0));
                btn5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Binding an account has no precondition here. It is the step that the
                        // password and email buttons below require first.
                        mListener.show(new ViewOperation(ViewCode.BindAccount));
                    }
                });
                LinearLayout3.addView(btn5,lp5);
            }

            LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,dToi(120.0)); //宽高
            lp6.topMargin = dToi(30.0);// 顶部边距
            LinearLayout LinearLayout6 = new LinearLayout(con);
            LinearLayout6.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout6.setGravity(Gravity.CENTER);
            LinearLayout1.addView(LinearLayout6, lp6);

            {
                LinearLayout.LayoutParams lp61 = new LinearLayout.LayoutParams(dToi(60.0),dToi(80.0)); //宽高
                lp61.height = dToi(60.0);
                lp61.gravity = Gravity.CENTER; //重心缩放
                LinearLayout btn61 = new LinearLayout(con);
                btn61.setBackgroundResource(ResourceHelper.getDrawable(con,"hunt_input_facebook_img"));
                LinearLayout6.addView(btn61,lp61);

                LinearLayout.LayoutParams lp7 = new LinearLayout.LayoutParams(dToi(570.0),dToi(80.0)); //宽高
                lp7.height = dToi(80.0);
                lp7.leftMargin = dToi(20.0);
                lp7.gravity = Gravity.CENTER;

                Button btn7 = new Button(con);
                btn7.setPadding(0,0,0,0);
                btn7.setBackgroundResource(ResourceHelper.getDrawable(con,"hunt_btn_usercenter_bg"));
                btn7.setText(LanguageBase.contactUs.getMyData());
                btn7.setAllCaps(false);
                btn7.setTextColor(Color.GRAY);
                btn7.setTextSize(dToi(14.0));
                btn7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The support URL is read from the global params at click time, so a
                        // change to it applies on the next tap.
                        Uri uri = Uri.parse(HuntManager.getInstance().getGlobalParams().getKefuUrl());
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);

                        // The activity is started from HuntManager's stored context, not from con.
                        HuntManager.getInstance().getmContext().startActivity(it);
                    }
                });
                LinearLayout6.addView(btn7,lp7);
            }

            LinearLayout.LayoutParams lp8 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,dToi(120.0)); //宽高
            lp8.topMargin = dToi(30.0);// 顶部边距
            LinearLayout LinearLayout8 = new LinearLayout(con);
            LinearLayout8.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout8.setGravity(Gravity.CENTER);
            LinearLayout1.addView(LinearLayout8, lp8);

            {
                LinearLayout.LayoutParams lp81 = new LinearLayout.LayoutParams(dToi(60.0),dToi(80.0)); //宽高
                lp81.height = dToi(60.0);
                lp81.gravity = Gravity.CENTER; //重心缩放
                LinearLayout btn81 = new LinearLayout(con);
                btn81.setBackgroundResource(ResourceHelper.getDrawable(con,"hunt_input_delete_img"));
                LinearLayout8.addView(btn81,lp81);

                LinearLayout.LayoutParams lp9 = new LinearLayout.LayoutParams(dToi(570.0),dToi(80.0)); //宽高
                lp9.height = dToi(80.0);
                lp9.leftMargin = dToi(20.0);
                lp9.gravity = Gravity.CENTER;

                Button btn9 = new Button(con);
                btn9.setPadding(0,0,0,0);
                btn9.setBackgroundResource(ResourceHelper.getDrawable(con,"hunt_btn_usercenter_bg"));
                btn9.setText(LanguageBase.deleteAccount.getMyData());
                btn9.setAllCaps(false);
                btn9.setTextColor(Color.GRAY);
                btn9.setTextSize(dToi(14.0));
                btn9.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No request is sent here; the listener is only asked to show
                        // ViewCode.DeleteAccount.
                        mListener.show(new ViewOperation(ViewCode.DeleteAccount));
                    }
                });
                LinearLayout8.addView(btn9,lp9);
            }

            LinearLayout.LayoutParams lp10 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,dToi(120.0)); //宽高
            lp10.topMargin = dToi(30.0);// 顶部边距
            LinearLayout LinearLayout10 = new LinearLayout(con);
            LinearLayout10.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout10.setGravity(Gravity.CENTER);
            LinearLayout1.addView(LinearLayout10, lp10);

            {
                LinearLayout.LayoutParams lp101 = new LinearLayout.LayoutParams(dToi(60.0),dToi(80.0)); //宽高
                lp101.height = dToi(60.0);
                lp101.gravity = Gravity.CENTER; //重心缩放
                LinearLayout btn101 = new LinearLayout(con);
                btn101.setBackgroundResource(ResourceHelper.getDrawable(con,"hunt_input_pass_img"));
                LinearLayout10.addView(btn101,lp101);

                LinearLayout.LayoutParams lp8A = new LinearLayout.LayoutParams(dToi(570.0),dToi(80.0)); //宽高
                lp8A.height = dToi(80.0);
                lp8A.leftMargin = dToi(20.0);
                lp8A.gravity = Gravity.CENTER;

                Button btn11 = new Button(con);
                btn11.setPadding(0,0,0,0);
                btn11.setBackgroundResource(ResourceHelper.getDrawable(con,"hunt_btn_usercenter_bg"));
                btn11.setText(LanguageBase.changePassword.getMyData());
                btn11.setAllCaps(false);
                btn11.setTextColor(Color.GRAY);
                btn11.setTextSize(dToi(14.0));
                btn11.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bind flag is read on each click, not at build time. Once the global
                        // flag becomes true, password change opens without rebuilding this panel;
                        // until then a localized prompt is toasted instead.
                        if(HuntManager.getInstance().getGlobalParams().getIs_bind_account()) {
                            mListener.show(new ViewOperation(ViewCode.ChangePassword));
                        }else{
                            Toast(con, LanguageBase.pleaseBindHuntAccount.getMyData());
                        }
                    }
                });
                LinearLayout10.addView(btn11,lp8A);
            }

            LinearLayout.LayoutParams lp12 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,dToi(120.0)); //宽高
            lp12.topMargin = dToi(30.0);// 顶部边距
            LinearLayout LinearLayout12 = new LinearLayout(con);
            LinearLayout12.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout12.setGravity(Gravity.CENTER);
            LinearLayout1.addView(LinearLayout12, lp12);

            {
                LinearLayout.LayoutParams lp121 = new LinearLayout.LayoutParams(dToi(60.0),dToi(80.0)); //宽高
                lp121.height = dToi(60.0);
                lp121.gravity = Gravity.CENTER; //重心缩放
                LinearLayout btn121 = new LinearLayout(con);
                btn121.setBackgroundResource(ResourceHelper.getDrawable(con,"hunt_input_email_img"));
                LinearLayout12.addView(btn121,lp121);
                LinearLayout.LayoutParams lp13 = new LinearLayout.LayoutParams(dToi(570.0),dToi(80.0)); //宽高
                lp13.height = dToi(80.0);
                lp13.leftMargin = dToi(20.0);
                lp13.gravity = Gravity.CENTER;

                Button btn13 = new Button(con);
                btn13.setPadding(0,0,0,0);
                btn13.setBackgroundResource(ResourceHelper.getDrawable(con,"hunt_btn_usercenter_bg"));
                btn13.setText(LanguageBase.bindMail.getMyData());
                btn13.setAllCaps(false);
                // The label is chosen once at build time: the localized bind-mail text, replaced
                // by the bound address when the mail flag is already set. For example, a user with
                // no bound mail sees the bindMail text, and after binding the address appears only
                // once this panel is built again.
                if(HuntManager.getInstance().getGlobalParams().getIs_bind_mail()){
                    btn13.setText(HuntManager.getInstance().getGlobalParams().getBind_mail());
                }
                btn13.setTextColor(Color.GRAY);
                btn13.setTextSize(dToi(14.0));
                btn13.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // There are three outcomes, checked at click time in this order. If mail
                        // is already bound, the already-bound toast shows. Otherwise a bound
                        // account opens BindEmail. Otherwise the user is asked to bind an account
                        // first. So email binding requires an account binding, and the mail check
                        // comes first even when the account flag is false.
                        if(HuntManager.getInstance().getGlobalParams().getIs_bind_mail()){
                            Toast(con, LanguageBase.bindAlreadyEmail.getMyData());
                        }else {
                            if(HuntManager.getInstance().getGlobalParams().getIs_bind_account()) {
                                mListener.show(new ViewOperation(ViewCode.BindEmail));
                            }else{
                                Toast(con, LanguageBase.pleaseBindHuntAccount.getMyData());
                            }
                        }
                    }
                });
                LinearLayout12.addView(btn13,lp13);
            }
        }
    }
}
