/*
 * Builds the account-binding screen entirely in code: a title row with back and close buttons, a
 * row showing the user ID, and one row each for Hunt, Facebook and Google binding. Each binding
 * row reads its bound flag from HuntManager's global params twice: when the row is built, to pick
 * the status icon, and again on click, to choose between an "already bound" toast and starting the
 * binding. Navigation goes through the listener given to the constructor: show switches to another
 * screen, and dismiss with Finish closes the UI. The icons and user ID are set only here and are
 * not refreshed while the view is shown.
 */
package com.talsavan.onesdk.view.user;

import android.content.Context;
import android.graphics.Color;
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

/**
 * @Description: 绑定账号
 */

public class BindAccountView extends BaseView {
    /**
     * Every child is created and attached in this constructor; nothing is kept in fields, so the
     * only later behaviour is what the click listeners below capture.
     */
    public BindAccountView(Context context, IViewOperationListener mListener) {
        super(context, mListener);

        // The panel background and its 20-unit padding on all four sides frame every row added
        // below.
        setBackgroundResource(ResourceHelper.getDrawable(context, "hunt_view_bg_img"));
        setPadding(dToi(20), dToi(20), dToi(20), dToi(20));

        // RM (full width, wrapped height) is used both to attach the content column to this view
        // and to attach the title row to the column.
        RelativeLayout.LayoutParams RM = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        {
            //内容布局
            LinearLayout ll_content = new LinearLayout(context);
            // The vertical column stacks its rows in the order they are added: title, UID, Hunt,
            // Facebook, Google.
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
                    // The back button is a 60 by 60 square pinned left and pushed 150 units in
                    // from the row's left edge; the close button mirrors it on the right.
                    LPBack.gravity = Gravity.LEFT;
                    LPBack.topMargin = dToi(10);
                    LPBack.leftMargin = dToi(150);

                    final Button btn_back = new Button(context);
                    btn_back.setPadding(0, 0, 0, 0);
                    btn_back.setBackgroundResource(ResourceHelper.getDrawable(context, "hunt_btn_back"));
                    btn_back.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Back goes through show with UserCenter, so the listener swaps to the
                            // user center screen instead of closing the UI.
                            mListener.show(new ViewOperation(ViewCode.UserCenter));
                        }
                    });
                    btn_back.setGravity(Gravity.LEFT);
                    ll_title.addView(btn_back, LPBack);


                    //标题
                    LinearLayout.LayoutParams LPTitle = new LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, dToi(80));
                    // The title has full width and sits between the two squares; its top margin of
                    // -10 pulls it up while both buttons sit 10 units down.
                    LPTitle.gravity = Gravity.CENTER;
                    LPTitle.topMargin = dToi(-10);

                    final TextView tv_title_name = new TextView(context);
                    tv_title_name.setText(LanguageBase.bindAccount.getMyData());
                    tv_title_name.setTextColor(Color.BLACK);
                    tv_title_name.setGravity(Gravity.CENTER);
                    // The title size goes through dToi, unlike the UID label below, which uses a
                    // plain 14.
                    tv_title_name.setTextSize(dToi(20));
                    ll_title.addView(tv_title_name, LPTitle);

                    //关闭按钮
                    LinearLayout.LayoutParams LPClose = new LinearLayout.LayoutParams(dToi(60), dToi(60));
                    // Right-side twin of the back button: the same 60 by 60 size, 10-unit top
                    // margin and 150-unit margin, on the other side.
                    LPClose.gravity = Gravity.RIGHT;
                    LPClose.topMargin = dToi(10);
                    LPClose.rightMargin = dToi(150);

                    final Button btn_close = new Button(context);
                    btn_close.setPadding(0, 0, 0, 0);
                    btn_close.setBackgroundResource(ResourceHelper.getDrawable(context, "hunt_btn_close"));
                    btn_close.setGravity(Gravity.RIGHT);
                    btn_close.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Close sends dismiss with Finish, the same operation the Facebook and
                            // Google buttons send before they start a login.
                            mListener.dismiss(new ViewOperation(ViewCode.Finish));
                        }
                    });
                    ll_title.addView(btn_close, LPClose);
                }

                // Each row below is a full-width horizontal LinearLayout, 120 units tall and
                // centred on its children; the top margins (80 for UID, 30 for Hunt, 80 for
                // Facebook and Google) set the vertical spacing.
                LinearLayout.LayoutParams LayUid = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dToi(120));
                LayUid.topMargin = dToi(80);
                //UID行
                LinearLayout ll_uid = new LinearLayout(context);
                ll_uid.setOrientation(LinearLayout.HORIZONTAL);
                ll_uid.setGravity(Gravity.CENTER);
                ll_content.addView(ll_uid, LayUid);

                {
                    //UID图标
                    LinearLayout.LayoutParams LPUidImg = new LinearLayout.LayoutParams(dToi(110), dToi(35));
                    // The height set again here equals the value given to the constructor; the UID
                    // icon is a LinearLayout whose only content is its background drawable.
                    LPUidImg.height = dToi(35);
                    LPUidImg.gravity = Gravity.CENTER;

                    final LinearLayout img_uid = new LinearLayout(context);
                    img_uid.setBackgroundResource(ResourceHelper.getDrawable(context, "hunt_img_uid"));
                    ll_uid.addView(img_uid, LPUidImg);


                    //UID标题
                    LinearLayout.LayoutParams LPUidName = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dToi(80));
                    LPUidName.height = dToi(80);
                    // The 20-unit left margin separates the ID text from the 110 by 35 UID icon.
                    LPUidName.leftMargin = dToi(20);
                    LPUidName.gravity = Gravity.CENTER;

                    final TextView tv_uid_name = new TextView(context);
                    tv_uid_name.setGravity(Gravity.CENTER_VERTICAL);
                    tv_uid_name.setTextColor(Color.GRAY);
                    // The user ID is read from the global params once, when the view is built.
                    tv_uid_name.setText(HuntManager.getInstance().getGlobalParams().getUserID());
                    tv_uid_name.setTextSize(14);
                    ll_uid.addView(tv_uid_name, LPUidName);

                }

                LinearLayout.LayoutParams LayHunt = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dToi(120));
                LayHunt.topMargin = dToi(30);
                //hunt行
                LinearLayout ll_hunt = new LinearLayout(context);
                ll_hunt.setOrientation(LinearLayout.HORIZONTAL);
                ll_hunt.setGravity(Gravity.CENTER);
                ll_content.addView(ll_hunt, LayHunt);

                {
                    //hunt图标
                    LinearLayout.LayoutParams LPHuntImg = new LinearLayout.LayoutParams(dToi(100), dToi(100));
                    LPHuntImg.height = dToi(100);
                    LPHuntImg.gravity = Gravity.CENTER;

                    final LinearLayout img_hunt = new LinearLayout(context);
                    // The Hunt icon uses the hunt_btn_hunt drawable, but it is a plain
                    // LinearLayout with no click listener; only the wide button beside it reacts
                    // to taps.
                    img_hunt.setBackgroundResource(ResourceHelper.getDrawable(context, "hunt_btn_hunt"));
                    ll_hunt.addView(img_hunt, LPHuntImg);

                    //HUNT按钮
                    LinearLayout.LayoutParams LPButtonHunt = new LinearLayout.LayoutParams(dToi(570), dToi(80));
                    LPButtonHunt.height = dToi(80);
                    LPButtonHunt.leftMargin = dToi(20);
                    LPButtonHunt.gravity = Gravity.CENTER;

                    // Unlike the Facebook and Google buttons, the Hunt button starts no login
                    // here; it opens the BindHunt screen through show.
                    final Button ulck_hunt = new Button(context);
                    ulck_hunt.setPadding(0, 0, 0, 0);
                    ulck_hunt.setBackgroundResource(ResourceHelper.getDrawable(context, "hunt_btn_usercenter_bg"));
                    ulck_hunt.setText(LanguageBase.bindHuntAccount.getMyData());
                    // setAllCaps(false) keeps the language text as written instead of upper-casing
                    // it, as Button does by default; the other two binding buttons do the same.
                    ulck_hunt.setAllCaps(false);
                    ulck_hunt.setTextColor(Color.GRAY);
                    ulck_hunt.setTextSize(dToi(14));
                    ulck_hunt.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The flag is read again at click time, so a binding completed after
                            // this view was built still leads to the toast instead of a second
                            // attempt.
                            if (HuntManager.getInstance().getGlobalParams().getIs_bind_account())
                                Toast(context, LanguageBase.bindAlreadyHuntGames.getMyData());
                            else
                                mListener.show(new ViewOperation(ViewCode.BindHunt));
                        }
                    });
                    ll_hunt.addView(ulck_hunt, LPButtonHunt);

                    //Hunt绑定状态图标
                    LinearLayout.LayoutParams LPHuntStatusImg = new LinearLayout.LayoutParams(dToi(100), dToi(100));
                    LPHuntStatusImg.height = dToi(100);
                    LPHuntStatusImg.gravity = Gravity.CENTER;

                    final LinearLayout img_hunt_status = new LinearLayout(context);
                    // The placeholder drawable is set first and replaced by the success icon only
                    // when the Hunt account is already bound; the Facebook and Google rows use the
                    // same pattern.
                    img_hunt_status.setBackgroundResource(ResourceHelper.getDrawable(context, "hunt_seize_a_seat"));
                    if (HuntManager.getInstance().getGlobalParams().getIs_bind_account())
                        img_hunt_status.setBackgroundResource(ResourceHelper.getDrawable(context, "hunt_img_success"));
                    ll_hunt.addView(img_hunt_status, LPHuntStatusImg);

                }

                // The Facebook row repeats the Hunt row's layout: a 100-unit icon, the 570-unit
                // button and the status square, with an 80-unit gap above.
                LinearLayout.LayoutParams LayFaceBook = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dToi(120));
                LayFaceBook.topMargin = dToi(80);
                //FaceBook行
                LinearLayout ll_facebook = new LinearLayout(context);
                ll_facebook.setOrientation(LinearLayout.HORIZONTAL);
                ll_facebook.setGravity(Gravity.CENTER);
                ll_content.addView(ll_facebook, LayFaceBook);

                {
                    //FaceBook图标
                    LinearLayout.LayoutParams LPFaceBookImg = new LinearLayout.LayoutParams(dToi(100), dToi(100));
                    LPFaceBookImg.height = dToi(100);
                    LPFaceBookImg.gravity = Gravity.CENTER;

                    final LinearLayout img_facebook = new LinearLayout(context);
                    img_facebook.setBackgroundResource(ResourceHelper.getDrawable(context, "hunt_btn_facebook"));
                    ll_facebook.addView(img_facebook, LPFaceBookImg);

                    //FaceBook按钮
                    LinearLayout.LayoutParams LPButtonFacebook = new LinearLayout.LayoutParams(dToi(570), dToi(80));
                    LPButtonFacebook.height = dToi(80);
                    LPButtonFacebook.leftMargin = dToi(20);
                    LPButtonFacebook.gravity = Gravity.CENTER;

                    final Button ulck_facebook = new Button(context);
                    ulck_facebook.setPadding(0, 0, 0, 0);
                    ulck_facebook.setBackgroundResource(ResourceHelper.getDrawable(context, "hunt_btn_usercenter_bg"));
                    ulck_facebook.setText(LanguageBase.bindFacebookAccount.getMyData());
                    ulck_facebook.setAllCaps(false);
                    ulck_facebook.setTextColor(Color.GRAY);
                    ulck_facebook.setTextSize(dToi(14));
                    ulck_facebook.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The live Facebook flag decides the branch; a bound account only gets
                            // a toast and the UI stays open.
                            if (HuntManager.getInstance().getGlobalParams().getIs_bind_facebook()) {
                                Toast(context, LanguageBase.bindAlreadyFacebook.getMyData());
                            } else {
                                // Order here: the UI is dismissed first, then setIs_bind(true) is
                                // set on HuntManager, then the Facebook login starts, so the flag
                                // is already set when facebookLogin runs.
                                mListener.dismiss(new ViewOperation(ViewCode.Finish));
                                HuntManager.getInstance().setIs_bind(true);
                                HuntManager.getInstance().facebookLogin();
                            }
                        }
                    });
                    ll_facebook.addView(ulck_facebook, LPButtonFacebook);

                    //FaceBook绑定状态图标
                    LinearLayout.LayoutParams LPFaceBookStatusImg = new LinearLayout.LayoutParams(dToi(100), dToi(100));
                    LPFaceBookStatusImg.height = dToi(100);
                    LPFaceBookStatusImg.gravity = Gravity.CENTER;

                    final LinearLayout img_facebook_status = new LinearLayout(context);
                    // The Facebook status square starts as the placeholder and switches to the
                    // success icon only if the Facebook flag is already true when the view is
                    // built.
                    img_facebook_status.setBackgroundResource(ResourceHelper.getDrawable(context, "hunt_seize_a_seat"));
                    if (HuntManager.getInstance().getGlobalParams().getIs_bind_facebook())
                        img_facebook_status.setBackgroundResource(ResourceHelper.getDrawable(context, "hunt_img_success"));
                    ll_facebook.addView(img_facebook_status, LPFaceBookStatusImg);

                }

                // The Google row repeats the Facebook row's layout and sits 80 units below it.
                LinearLayout.LayoutParams LayGoogle = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dToi(120));
                LayGoogle.topMargin = dToi(80);
                //Google行
                LinearLayout ll_google = new LinearLayout(context);
                ll_google.setOrientation(LinearLayout.HORIZONTAL);
                ll_google.setGravity(Gravity.CENTER);
                ll_content.addView(ll_google, LayGoogle);

                {
                    //Google图标
                    LinearLayout.LayoutParams LPGoogleImg = new LinearLayout.LayoutParams(dToi(100), dToi(100));
                    LPGoogleImg.height = dToi(100);
                    LPGoogleImg.gravity = Gravity.CENTER;

                    final LinearLayout img_google = new LinearLayout(context);
                    img_google.setBackgroundResource(ResourceHelper.getDrawable(context, "hunt_btn_google"));
                    ll_google.addView(img_google, LPGoogleImg);

                    //Google按钮
                    LinearLayout.LayoutParams LPButtonGoogle = new LinearLayout.LayoutParams(dToi(570), dToi(80));
                    LPButtonGoogle.height = dToi(80);
                    LPButtonGoogle.leftMargin = dToi(20);
                    LPButtonGoogle.gravity = Gravity.CENTER;

                    final Button ulck_google = new Button(context);
                    ulck_google.setPadding(0, 0, 0, 0);
                    ulck_google.setBackgroundResource(ResourceHelper.getDrawable(context, "hunt_btn_usercenter_bg"));
                    ulck_google.setText(LanguageBase.bindGoogleAccount.getMyData());
                    ulck_google.setAllCaps(false);
                    ulck_google.setTextColor(Color.GRAY);
                    ulck_google.setTextSize(dToi(14));
                    ulck_google.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same branch as Facebook, but using the Google bound flag and the
                            // Google "already bound" text.
                            if (HuntManager.getInstance().getGlobalParams().getIs_bind_google()) {
                                Toast(context, LanguageBase.bindAlreadyGoogle.getMyData());
                            } else {
                                // Same order as the Facebook branch: dismiss with Finish,
                                // setIs_bind(true), then googleLogin.
                                mListener.dismiss(new ViewOperation(ViewCode.Finish));
                                HuntManager.getInstance().setIs_bind(true);
                                HuntManager.getInstance().googleLogin();
                            }
                        }
                    });
                    ll_google.addView(ulck_google, LPButtonGoogle);

                    //Google绑定状态图标
                    LinearLayout.LayoutParams LPGoogleStatusImg = new LinearLayout.LayoutParams(dToi(100), dToi(100));
                    LPGoogleStatusImg.height = dToi(100);
                    LPGoogleStatusImg.gravity = Gravity.CENTER;

                    final LinearLayout img_google_status = new LinearLayout(context);
                    // The Google status square starts as the placeholder and becomes the success
                    // icon only if the Google flag is already true when the view is built.
                    img_google_status.setBackgroundResource(ResourceHelper.getDrawable(context, "hunt_seize_a_seat"));
                    if (HuntManager.getInstance().getGlobalParams().getIs_bind_google())
                        img_google_status.setBackgroundResource(ResourceHelper.getDrawable(context, "hunt_img_success"));
                    ll_google.addView(img_google_status, LPGoogleStatusImg);
                }
            }
        }
    }
}
