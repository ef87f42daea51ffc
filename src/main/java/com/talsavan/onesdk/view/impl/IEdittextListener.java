package com.talsavan.onesdk.view.impl;

import android.widget.EditText;
import android.widget.ImageView;

public interface IEdittextListener {
    /**
     * 返回edittext内容
     * @param editText
     * @param content
     */
    void onResult(EditText editText, String content);

    /**
     * 最后一个状态
     * @param editText
     * @param showiamge
     */
    void onEndSubmit(EditText editText,ImageView showiamge);
}
