package hg.lunasaga.gl;

import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;
import com.talsavan.onesdk.impl.http.IHttpCallback;
import com.talsavan.onesdk.manager.api.ApiManager;
import com.talsavan.onesdk.manager.http.HttpManager;
import com.talsavan.onesdk.model.api.request.ApiRequest;
import com.unity3d.player.UnityConsole;

import org.json.JSONObject;
import org.junit.Test;

import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The signed, encrypted exchange with the SDK's server and how its error codes reach the app. */
public class ServerExchangeTest extends AppFixture {
    private final List<String> answers = new ArrayList<>();

    private void post(String body, String path, String token) {
        HttpManager.getInstance().post(body, path, token, new IHttpCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                answers.add("success " + data);
            }

            @Override
            public void onFailed(String error) {
                answers.add(error);
            }
        });
        UnityConsole.settle();
    }

    private static String signed(ApiRequest request) throws Exception {
        Method returnStr = ApiManager.class.getDeclaredMethod("returnStr", ApiRequest.class);
        returnStr.setAccessible(true);
        return (String) returnStr.invoke(ApiManager.getInstance(), request);
    }

    @Test
    public void answersAndErrorCodes() throws Exception {
        String body = signed(new ApiRequest());
        post(body, "/init", "0");
        assertEquals("success {\"kefu_url\":\"" + server.address() + "/kefu\"}", answers.get(0).replace("\\/", "/"));
        post(body.replaceAll("sign=\\w+", "sign=0123456789ABCDEF0123456789ABCDEF"), "/init", "0");
        post(body.replace("str=", "str=A"), "/init", "0");
        post(body, "/user/info", "no-such-token");
        post(body, "/user/login_by_account", "0");
        post(body, "/kefu", "0");
        HttpServer nothing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        nothing.start();
        System.setProperty("hunt.server", "http://127.0.0.1:" + nothing.getAddress().getPort());
        post(body, "/init", "0");
        nothing.stop(0);
        shadowOf(activity.getApplicationContext().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        post(body, "/init", "0");
        assertEquals(List.of("Verification failed", "Verification failed", "Login failure", "fail", "系统错误！", "系统错误！", "Network Busy"),
                answers.subList(1, 8));
    }

    /** A guest whose uuid the server no longer knows, or already knows, is registered anew. */
    @Test
    public void guestUuidErrorsAreRecovered() throws Exception {
        play("sdkQuickLogin");
        String uuid = activity.getSharedPreferences("huntSdkMod", 0).getString("uuid", null);
        activity.getSharedPreferences("huntSdkMod", 0).edit().putInt("loginState", 0).commit();
        play("sdkQuickLogin");
        assertEquals(List.of("错误: UUID_EXIST"), logs("onErrorCallback"));
        List<JSONObject> registrations = server.received("/user/register_by_visitor");
        assertEquals(uuid, registrations.get(1).getString("uuid"));
        assertNotEquals(uuid, registrations.get(2).getString("uuid"));
        assertEquals(2, logins());
        activity.getSharedPreferences("huntSdkMod", 0).edit().putString("Touristsuuid", "forgotten").commit();
        play("Login");
        assertEquals(List.of("错误: UUID_EXIST", "错误: NOT_FOUND_UUID", "错误: UUID_EXIST"), logs("onErrorCallback"));
        assertEquals(5, server.received("/user/register_by_visitor").size());
        assertEquals(3, logins());
    }
}
