/*
 * Sends form-encoded POST requests to the SDK server through one shared OkHttp client and delivers
 * decoded results to an IHttpCallback on the UI thread. getInstance builds the singleton, whose
 * constructor sets 15-second timeouts and adds an interceptor that buffers each response body.
 * post checks connectivity, builds the URL and an optional s-token header, and enqueues the call.
 * The reply's encrypted "str" field is decrypted with a key produced by caesar and an IV made from
 * the reply's timestamp plus IV, and its code field then selects onSuccess or onFailed.
 */
package com.talsavan.onesdk.manager.http;

import android.util.Log;

import com.talsavan.onesdk.impl.http.IHttpCallback;
import com.talsavan.onesdk.manager.sdk.HuntManager;
import com.talsavan.onesdk.model.api.ApiModelConstant;
import com.talsavan.onesdk.utils.AESEncryptionAndDecryption;
import com.talsavan.onesdk.utils.NetworkUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class HttpManager {
    /**
     * Created lazily by getInstance under the class lock and reused for every request afterwards.
     */
    private static HttpManager instance;
    private OkHttpClient mClient;
    private OkHttpClient.Builder builder;
    private HttpManager() {
        try {
            if (mClient == null) {
                builder = new OkHttpClient.Builder();
                mClient = builder
                        .connectTimeout(15, TimeUnit.SECONDS) // 连接超时
                        .readTimeout(15, TimeUnit.SECONDS) // 读取超时
                        .writeTimeout(15, TimeUnit.SECONDS) // 写入超时
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                // An OkHttp response body can be consumed only once, so the
                                // interceptor reads it fully into str and returns a copy with a
                                // fresh body of the same content type; code further along, such as
                                // onResponse, can still call string() on it.
                                Request request = chain.request();
                                Response response = chain.proceed(chain.request());
                                MediaType type = Objects.requireNonNull(response.body()).contentType();
                                String str = Objects.requireNonNull(response.body()).string();
                                StringBuilder sb = new StringBuilder() ;
                                StringBuilder postStr = new StringBuilder();
                                // Requests built by post use RequestBody.create rather than
                                // FormBody, so this branch does not run for them.
                                if (request.body() instanceof FormBody) {
                                    FormBody body = (FormBody) request.body();
                                    for (int i = 0; i < body.size(); i++) {
                                        //拼接参数
                                        sb.append(body.encodedName(i)+"=" + body.encodedValue(i) + "&");
                                        postStr.append(body.encodedName(i)+"=" + body.encodedValue(i) + "\n");
                                    }

                                    //去掉末尾多余的换行符
                                    postStr.delete(postStr.length()-1, postStr.length());
                                }

                                return response.newBuilder().body(ResponseBody.create(type, str)).build();
                            }
                        })//读取响应体后重新包装返回
                        .build();
            }
        } catch (Exception e) {
            // A failure while building the client is only printed, and mClient then stays null.
            e.printStackTrace();
        }
    }

    public static HttpManager getInstance() {
        // Locks on every call, not just the first, so two threads cannot both construct an
        // instance.
        synchronized (HttpManager.class) {
            if (instance == null) {
                instance = new HttpManager();
                return instance;
            }
        }
        return instance;
    }

    public void post(String pairs, String url, IHttpCallback callback) {
        // The token "0" is the marker that tells the four-argument overload to send no s-token
        // header.
        post(pairs,url,"0",callback);
    }

    public void post(String pairs, String url, String token, IHttpCallback callback) {
        try {
            // With no network the callback fails at once on the calling thread with "Network
            // Busy", while later failures arrive on the UI thread.
            if (!NetworkUtils.getInstance().isNetworkConnected()) {
                Log.e("HttpManager","设备无网络!!!");
                callback.onFailed("Network Busy");
                return;
            }
            // The system property hunt.server points the SDK at another server (a stand-in on this machine).
            String requestString = System.getProperty("hunt.server", ApiModelConstant.IS_TEST ? ApiModelConstant.REQUEST_ADDRESS_TEST : ApiModelConstant.REQUEST_ADDRESS) + url;
            // pairs is expected to be an already form-encoded string, where a literal '+' would be
            // read as a space, so each one becomes URLEncoder's "%2B"; for example "sign=a+b"
            // becomes "sign=a%2Bb".
            String params = pairs.replaceAll("\\+", URLEncoder.encode("+", "UTF-8"));
            RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), params);
            // Only a token other than "0" adds the s-token header; the URL and body are the same
            // either way.
            Request request = token.equals("0")? new Request.Builder()
                    .url(requestString)
                    .post(body)
                    .build(): new Request.Builder()
                    .url(requestString)
                    .addHeader("s-token", token)
                    .post(body)
                    .build();
            Log.e("HttpManager", "request : " + requestString);
            // enqueue runs the call on OkHttp's worker threads, so both callbacks below switch to
            // the UI thread through the context from HuntManager before touching the
            // IHttpCallback.
            mClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    HuntManager.getInstance().getmContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailed(e.getLocalizedMessage());
                        }
                    });
                }
                @Override
                public void onResponse(final Call call, final Response response) throws IOException {

                    // The body is read here on the worker thread, before switching threads,
                    // because string() does blocking I/O and the body can be read only once.
                    final String result = response.body().string();
                    Log.e("result",result);
                    HuntManager.getInstance().getmContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // A non-2xx status or an empty body skips decryption and reports
                                // getMsg's generic text.
                                if (response.isSuccessful() && !result.equals("")) {
                                    JSONObject data = new JSONObject(result);
                                    // A reply without an encrypted "str" field reports its
                                    // top-level "message"; if that field is missing too, getString
                                    // throws and the catch below reports getMsg instead.
                                    if (!data.optString("str").equals("")) {
                                        // The key is SKEY shifted back three letters by caesar,
                                        // and the IV is the reply's timestamp with IV appended, so
                                        // timestamp "12345" gives "12345147369".
                                        String res =  AESEncryptionAndDecryption.getInstance().decrypt(data.getString("str"), "UTF-8", caesar(SKEY,-3),data.getString("timestamp") + IV);
                                        Log.e("results",res);
                                        // This JSONObject named result hides the outer String
                                        // result for the rest of the block.
                                        JSONObject result = new JSONObject(res);
                                        // On SUCCESS, getString returns the "data" value as text,
                                        // which is parsed again so that onSuccess receives a
                                        // JSONObject.
                                        if (result.getString("code").equals("SUCCESS")) {
                                            Log.e("results",result.getString("message"));
                                            JSONObject json = new JSONObject(result.getString("data"));
                                            callback.onSuccess(json);
                                        } else if (result.getString("code").equals("FAIL")) {
                                            // Known failure codes map to fixed messages; any other
                                            // code passes the server's own message through.
                                            callback.onFailed("fail");
                                        } else if (result.getString("code").equals("UNVALID")) {
                                            callback.onFailed("Verification failed");
                                        } else if (result.getString("code").equals("UNLOGIN")) {
                                            callback.onFailed("Login failure");
                                        } else if (result.getString("code").equals("NETWORK_ERROR")) {
                                            callback.onFailed("Network Busy");
                                        } else if (result.getString("code").equals("UUID_EXIST")) {
                                            callback.onFailed("UUID_EXIST");
                                        } else if (result.getString("code").equals("NOT_FOUND_UUID")) {
                                            callback.onFailed("NOT_FOUND_UUID");
                                        } else {
                                            callback.onFailed(result.getString("message"));
                                        }
                                    } else {
                                        callback.onFailed(data.getString("message"));
                                    }
                                } else {
                                    callback.onFailed(getMsg(response.code()));
                                }
                            } catch (Exception e) {
                                // Any parse, decryption or missing-field error ends here and is
                                // reported with getMsg's generic text.
                                e.printStackTrace();
                                callback.onFailed(getMsg(response.code()));
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Errors raised before the call is enqueued are only printed, and no callback runs for
            // them.
            e.printStackTrace();
        }
    }

    /**
     * Shifts each ASCII letter by mount places within its own case, wrapping round the alphabet,
     * and copies every other character unchanged; caesar("abz", 1) gives "bca", and caesar("a",
     * -3) lands below 'a', so 26 is added to give 'x'. Java's % keeps the sign, so a mount of -29
     * acts as -3 and one wrap of 26 is always enough.
     */
    public static String caesar(String str, int mount) throws Exception {
        String newStr="";
        for(int i=0;i<str.length();i++){
            int ch=str.charAt(i);
            if(ch>='a'&&ch<='z'){
                ch+=mount%26;
                if(ch<'a'){
                    ch=ch+26;
                }
                if(ch>'z'){
                    ch=ch-26;
                }
            }else if(ch>='A'&&ch<='Z'){
                ch+=mount%26;
                if(ch<'A'){
                    ch+=26;
                }
                if(ch>'Z'){
                    ch-=26;
                }
            }
            newStr+=(char) ch;
        }
        return newStr;
    }

    /**
     * Appended to the reply's timestamp to form the decryption IV.
     */
    private static final String IV = "147369";

    /**
     * Not used as it stands: post passes it through caesar with a shift of -3 to get the
     * decryption key.
     */
    private static final String SKEY="kdhdfe1g1dd8hige";



    /**
     * Ignores the status code and always returns the same generic system-error text.
     */
    private String getMsg(int code) {
        return "系统错误！";
    }
}
