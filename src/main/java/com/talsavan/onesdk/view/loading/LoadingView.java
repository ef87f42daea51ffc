/*
 * Builds a centred loading card with a spinning image above a localized caption, all sized by the
 * BaseDialog.ViewCoefficient scale factor. The card sits in a RelativeLayout that fills its
 * parent. The rotation starts in the constructor, so the spinner already turns when the view is
 * first shown. No listener is passed to the superclass, and nothing in this class removes the
 * view.
 */
package com.talsavan.onesdk.view.loading;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsavan.onesdk.manager.language.LanguageBase;
import com.talsavan.onesdk.utils.ResourceHelper;
import com.talsavan.onesdk.view.base.BaseDialog;
import com.talsavan.onesdk.view.base.BaseView;

public class LoadingView extends BaseView {

    /**
     * The scale factor is read once, at construction. Every pixel size below is a base value times
     * this factor, truncated toward zero by intValue. For example, a scale of 0.75 turns the text
     * size of 18 into 13, since 13.5 is truncated.
     */
    private double scale = BaseDialog.ViewCoefficient;

    public LoadingView(Context context) {
        super(context);

        // Filling the parent lets CENTER_IN_PARENT below place the card in the middle of the whole
        // area.
        this.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        LinearLayout mcontentview = new LinearLayout(context);
        // Equal padding of 60 times scale on all four sides surrounds the image and caption.
        mcontentview.setPadding((Double.valueOf(60 * scale).intValue()),
                (Double.valueOf(60 * scale).intValue()),
                (Double.valueOf(60 * scale).intValue()),
                (Double.valueOf(60 * scale).intValue()));
        mcontentview.setOrientation(LinearLayout.VERTICAL);
        mcontentview.setGravity(Gravity.CENTER);
        mcontentview.setBackgroundResource(ResourceHelper.getRes(context, ResourceHelper.ResourceType.DRAWABLE,
                "hunt_loading_bg"));

        this.addView(mcontentview, layoutParams);


        // The image box is a square, 100 times scale on each side.
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(Double.valueOf(100 * scale).intValue(),
                Double.valueOf(100 * scale).intValue());
        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(ResourceHelper.getRes(context, ResourceHelper.ResourceType.DRAWABLE, "loading"));
        mcontentview.addView(imageView, layoutParams1);

        RelativeLayout.LayoutParams mcontentParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // The caption sits 20 times scale below the image, because the vertical LinearLayout
        // stacks it after the ImageView.
        mcontentParams.topMargin = Double.valueOf(20 * scale).intValue();
        TextView mcontent = new TextView(context);
        mcontent.setText(LanguageBase.loading.getMyData());
        mcontent.setTextColor(Color.WHITE);
        mcontent.setTextSize(Double.valueOf(18 * scale).intValue());
        mcontentview.addView(mcontent, mcontentParams);

        // 以自身中心为旋转中心，顺时针旋转360度
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1500);// 旋转周期为1.5秒
        rotateAnimation.setFillAfter(true);// 动画结束后，停留在动画结束的位置
        rotateAnimation.setInterpolator(new LinearInterpolator());//线性变化
        // RESTART with INFINITE jumps back to 0 degrees at the start of each cycle. Since 0 and
        // 360 degrees look the same, the spin appears continuous.
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        // The animation is started on the image only, so the caption and card stay still.
        imageView.startAnimation(rotateAnimation);

    }


}
