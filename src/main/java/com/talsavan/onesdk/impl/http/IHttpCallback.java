package com.talsavan.onesdk.impl.http;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  Http回调接口
 */
public interface IHttpCallback {
    /**
     * Http成功回调
     */
    void onSuccess(JSONObject jsonObject) throws JSONException;

    /**
     * Http失败回调
     */
    void onFailed(String error);
}
