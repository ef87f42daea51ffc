/*
 * Builds the exit confirmation panel entirely in code. It is a vertical column holding a title
 * row, a red prompt and two image buttons whose pictures are looked up by names read from
 * LanguageBase. Either button closes the panel through the IViewOperationListener given to the
 * constructor, passing ViewCode.Finish. It then reports the choice to the SDK listener held by
 * HuntManager: true for yes, false for no. No state is kept in fields; every child view and click
 * handler is created inside the constructor.
 */
package com.talsavan.onesdk.view.exit;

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

public class ExitView extends BaseView {
    /**
     * All child views are created and attached here, so the panel is complete when the constructor
     * returns. mListener must be non-null, because both click handlers call it directly.
     */
    public ExitView(Context context, IViewOperationListener mListener) {
        super(context, mListener);

        this.setBackgroundResource(ResourceHelper.getDrawable(context, "hunt_view_bg_img"));
        this.setPadding(dToi(20), dToi(20), dToi(20), dToi(20));
        // One RelativeLayout params object is given to both midlayout and topLayout, so both take
        // the full width and wrap their content height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LinearLayout midlayout = new LinearLayout(context);
        midlayout.setOrientation(LinearLayout.VERTICAL);
        midlayout.setGravity(Gravity.CENTER);
        this.addView(midlayout, layoutParams);

        LinearLayout topLayout = new LinearLayout(context);
        topLayout.setOrientation(LinearLayout.HORIZONTAL);
        topLayout.setGravity(Gravity.CENTER);
        midlayout.addView(topLayout, layoutParams);

        // The left slot is a 60 by 60 button, in dToi units, with a placeholder drawable and no
        // click listener. Its left margin of 150 is mirrored by the right slot's right margin of
        // 150.
        LinearLayout.LayoutParams topLayoutParams1 = new LinearLayout.LayoutParams(dToi(60), dToi(60));
        topLayoutParams1.gravity = Gravity.LEFT;

        topLayoutParams1.topMargin = dToi(10);
        topLayoutParams1.leftMargin = dToi(150);
        Button layoutLeftIcon = new Button(context);
        layoutLeftIcon.setPadding(0, 0, 0, 0);
        layoutLeftIcon.setBackgroundResource(ResourceHelper.getDrawable(context, "hunt_seize_a_seat"));
        layoutLeftIcon.setGravity(Gravity.LEFT);
        topLayout.addView(layoutLeftIcon, topLayoutParams1);

        //中间-----------------------------------------------------------------
        LinearLayout.LayoutParams topLayoutParams2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dToi(80));
        topLayoutParams2.gravity = Gravity.CENTER;
        // A negative top margin of dToi(-10) lifts the title slightly relative to the side
        // buttons, which sit dToi(10) down.
        topLayoutParams2.topMargin = dToi(-10);
        TextView layoutCenterIcon = new TextView(context);
        // The title text comes from LanguageBase, so it follows the active language.
        layoutCenterIcon.setText(LanguageBase.exit.getMyData());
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


        //内容-----------------------------------------------------------------

        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dToi(400));
        contentParams.topMargin = dToi(160);
        LinearLayout edittextlayout = new LinearLayout(context);
        edittextlayout.setOrientation(LinearLayout.HORIZONTAL);
        edittextlayout.setGravity(Gravity.CENTER);
        midlayout.addView(edittextlayout, contentParams);

        LinearLayout.LayoutParams edittextlayoutParams2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dToi(400));
        edittextlayoutParams2.gravity = Gravity.CENTER;
        TextView editTextView = new TextView(context);
        editTextView.setText(LanguageBase.exitPrompt.getMyData());
        editTextView.setTextColor(Color.RED);
        editTextView.setGravity(Gravity.CENTER);
        editTextView.setTextSize(dToi(20));
        edittextlayout.addView(editTextView, edittextlayoutParams2);


        //是-----------------------------------------------------------------
        LinearLayout.LayoutParams loginParams = new LinearLayout.LayoutParams(dToi(373), dToi(77));
        loginParams.height = dToi(77);
        loginParams.topMargin = dToi(60);
        loginParams.gravity = Gravity.CENTER;
        Button btn_Yes = new Button(context);

        //去除系统padding
        btn_Yes.setPadding(0, 0, 0, 0);
        // The drawable name itself comes from LanguageBase.btn_yes, so the button image, which
        // carries its label, can differ per language.
        btn_Yes.setBackgroundResource(ResourceHelper.getDrawable(context, LanguageBase.btn_yes.getMyData()));
        btn_Yes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The panel is dismissed before the SDK listener hears the answer, so whatever
                // onExist does runs after the dismissal request. True means the player confirmed
                // exiting.
                mListener.dismiss(new ViewOperation(ViewCode.Finish));
                HuntManager.getInstance().getSdkListener().onExist(true);
            }
        });
        midlayout.addView(btn_Yes, loginParams);


        //否---------------------------------------------------------------------
        LinearLayout.LayoutParams loginParams2 = new LinearLayout.LayoutParams(dToi(373), dToi(77));
        loginParams2.height = dToi(77);
        loginParams2.topMargin = dToi(60);
        loginParams2.gravity = Gravity.CENTER;
        Button btn_no = new Button(context);

        //去除系统padding
        btn_no.setPadding(0, 0, 0, 0);
        btn_no.setBackgroundResource(ResourceHelper.getDrawable(context, LanguageBase.btn_no.getMyData()));
        btn_no.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // No also dismisses with ViewCode.Finish; only the false passed to onExist tells
                // the caller which answer was chosen.
                mListener.dismiss(new ViewOperation(ViewCode.Finish));
                HuntManager.getInstance().getSdkListener().onExist(false);
            }
        });
        midlayout.addView(btn_no, loginParams2);

    }

}
