/*
 * Builds, entirely in its constructor, a confirmation panel for deleting the signed-in account.
 * The view tree is one vertical column holding three parts: a header row with a back button, a
 * localized title and a close button; a tall row with a red localized warning; and a submit
 * button. Navigation is never done here directly. Back asks the supplied listener to show
 * ViewCode.UserCenter, and close asks it to dismiss with ViewCode.Finish. Submit sends a
 * DeleteAccountRequest through ApiManager. On success the panel is dismissed and
 * HuntManager.deleteAccounts() runs; on failure the error text is toasted.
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

import com.talsavan.onesdk.impl.http.IHttpCallback;
import com.talsavan.onesdk.manager.api.ApiManager;
import com.talsavan.onesdk.manager.language.LanguageBase;
import com.talsavan.onesdk.manager.sdk.HuntManager;
import com.talsavan.onesdk.model.api.request.DeleteAccountRequest;
import com.talsavan.onesdk.utils.ResourceHelper;
import com.talsavan.onesdk.view.base.BaseView;
import com.talsavan.onesdk.view.impl.IViewOperationListener;
import com.talsavan.onesdk.view.type.ViewCode;
import com.talsavan.onesdk.view.type.ViewOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteAccountView extends BaseView
{
    /**
     * mListener is final because the click handlers and the HTTP callback below are anonymous
     * classes that capture it, and every navigation step of this panel is handed to it.
     */
    public DeleteAccountView(Context con, final IViewOperationListener mListener)
    {
        super(con, mListener);

        this.setBackgroundResource(ResourceHelper.getDrawable(con,"hunt_view_bg_img"));
        this.setPadding(dToi(20.0),dToi(20.0),dToi(20.0),dToi(20.0));
        // This one MATCH_PARENT-wide, WRAP_CONTENT-high params object is used twice: to add the
        // column to this view and to add the header row to the column.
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
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(dToi(60.0),dToi(60.0)); //宽高
                lp1.gravity = Gravity.LEFT; //重心缩放
                lp1.topMargin = dToi(10.0);// 边距
                lp1.leftMargin = dToi(150.0);
                Button btn = new Button(con);
                btn.setPadding(0,0,0,0);
                btn.setBackgroundResource(ResourceHelper.getDrawable(con,"hunt_btn_back"));
                // Back returns to the user center through show(), while the close button on the
                // right ends the panel through dismiss() with Finish.
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.show(new ViewOperation(ViewCode.UserCenter));
                    }
                });
                btn.setGravity(Gravity.LEFT);
                LinearLayout2.addView(btn, lp1);

                LinearLayout.LayoutParams lp1XInfo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dToi(80.0)); //宽高
                lp1XInfo.gravity = Gravity.CENTER; //重心缩放
                // The negative top margin pulls the dToi(80.0)-high title box up by dToi(10.0),
                // while the 60×60 buttons beside it are pushed down by dToi(10.0).
                lp1XInfo.topMargin = dToi(-10.0);
                TextView btn1 = new TextView(con);
                btn1.setText(LanguageBase.deleteAccount.getMyData());
                btn1.setTextColor(Color.BLACK);
                btn1.setGravity(Gravity.CENTER);
                // TextView.setTextSize(float) reads its argument as sp, so the dToi(20.0) result
                // is taken as an sp value.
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
                btnX.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.dismiss(new ViewOperation(ViewCode.Finish));
                    }
                });
                LinearLayout2.addView(btnX, lp1X);
            }

            // The warning row is fixed at dToi(600.0) high and its text fills that same height, so
            // a short or long prompt is centred in a constant block and does not resize the panel.
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,dToi(600.0)); //宽高
            lp2.topMargin = dToi(60.0);// 顶部边距
            LinearLayout LinearLayout4 = new LinearLayout(con);
            LinearLayout4.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout4.setGravity(Gravity.CENTER);
            LinearLayout1.addView(LinearLayout4, lp2);

            {
                LinearLayout.LayoutParams lp41 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,dToi(600.0)); //宽高
                lp41.gravity = Gravity.CENTER; //重心缩放
                TextView btn41 = new TextView(con);
                btn41.setText(LanguageBase.deleteAccountPrompt.getMyData());
                btn41.setTextColor(Color.RED);
                btn41.setGravity(Gravity.CENTER);
                btn41.setTextSize(dToi(20.0));
                LinearLayout4.addView(btn41,lp41);
            }

            LinearLayout.LayoutParams lp5 = new LinearLayout.LayoutParams(dToi(373.0),dToi(77.0)); //宽高
            lp5.height = dToi(77.0);
            lp5.topMargin = dToi(110.0);
            lp5.gravity = Gravity.CENTER;

            Button btn5 = new Button(con);
            btn5.setPadding(0,0,0,0);
            // The drawable name for the submit image is itself a localized string, so each
            // language can point this button at a different image.
            btn5.setBackgroundResource(ResourceHelper.getDrawable(con, LanguageBase.btn_submit.getMyData()));
            btn5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No fields are set on the request here before it is sent.
                    DeleteAccountRequest request = new DeleteAccountRequest();

                    ApiManager.getInstance().deleteAccount(request, new IHttpCallback() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) throws JSONException {
                            mListener.dismiss(new ViewOperation(ViewCode.Finish));
                            HuntManager.getInstance().deleteAccounts();
                        }

                        @Override
                        public void onFailed(String errMsg) {
                            Toast(con, errMsg);
                        }
                    });

                }
            });
            LinearLayout1.addView(btn5,lp5);
        }
    }
}
