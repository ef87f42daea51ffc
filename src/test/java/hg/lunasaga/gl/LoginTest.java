/*
 * End-to-end login tests through the console and the local SDK server. They cover guest quick
 * login, the login screen and the remembered login method, account registration, logout and wrong
 * passwords, and Google and Facebook sign-in fed by activity results. They also cover a password
 * reset with a mailed code and the login chosen from stored preferences. A successful login is
 * read from the PlatformSdk.OnLoginSuccess message sent to Unity, whose argument is the login
 * JSON.
 */
package hg.lunasaga.gl;

import android.content.SharedPreferences;

import com.talsavan.onesdk.HuntSdk;
import com.talsavan.onesdk.manager.sdk.HuntManager;
import com.unity3d.player.UnityConsole;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppFixture {

    private JSONObject loginSentToUnity() throws Exception {
        // Takes the last Unity message and strips the PlatformSdk.OnLoginSuccess( prefix and the
        // closing parenthesis, leaving only the JSON text.
        String message = lastOf(unity());
        assertTrue(message, message.startsWith("PlatformSdk.OnLoginSuccess("));
        return new JSONObject(message.substring("PlatformSdk.OnLoginSuccess(".length(), message.length() - 1));
    }

    @Test
    public void quickLoginRegistersAGuestAndTellsUnity() throws Exception {
        play("sdkQuickLogin");
        JSONObject visitor = server.received("/user/register_by_visitor").get(0);
        // The guest uuid sent must equal the one stored under uuid in the huntSdkMod preferences.
        assertEquals(activity.getSharedPreferences("huntSdkMod", 0).getString("uuid", null), visitor.getString("uuid"));
        JSONObject login = loginSentToUnity();
        assertEquals(HuntManager.getInstance().getGlobalParams().getUserID(), login.getString("username"));
        assertEquals("hunt", login.getString("channel"));
        assertTrue(login.getString("password").length() > 0);
        assertTrue(login.getString("timestamp").matches("\\d{10}"));
    }

    @Test
    public void loginShowsTheScreenFirstAndThenLogsInTheWayLastUsed() throws Exception {
        play("Login");
        assertTrue(screen().contains("Please enter the account"));
        // Opening the login screen posts exactly one enter_login_page event.
        assertEquals(1, server.received("/event_log/enter_login_page").size());
        // The guest tap registers once and logs in once. A second Login then logs in as that guest
        // without a screen, giving two visitor logins, one registration, two Unity messages and no
        // window.
        play("tap hunt_btn_tourist");
        assertEquals(1, unity().size());
        play("Login");
        assertEquals(2, server.received("/user/login_by_visitor").size());
        assertEquals(1, server.received("/user/register_by_visitor").size());
        assertEquals(2, unity().size());
        assertTrue(UnityConsole.windows().isEmpty());
    }

    @Test
    public void accountRegistrationAndLogin() throws Exception {
        registerAccount("player01", "secret1");
        assertEquals("player01", server.received("/user/login_by_account").get(0).getString("username"));
        assertEquals(1, logins());
        play("Logout");
        // Logout tells Unity to switch account and writes one log line under the tag logout.
        assertEquals("PlatformSdk.SwitchAccount(switchaccount)", lastOf(unity()));
        assertEquals(1, logs("logout").size());
        // Only the password is typed, because the login screen still holds the account name from
        // before.
        play("Login", "type Please enter the password = secret1", "tap hunt_btn_login_bg");
        assertEquals(2, server.received("/user/login_by_account").size());
        assertEquals(2, logins());
        // A wrong password leaves the toast fail, no new login, and the login screen as the one
        // open window.
        play("Logout", "Login", "type Please enter the password = wrong12", "tap hunt_btn_login_bg");
        assertEquals("fail", lastToast());
        assertEquals(2, logins());
        assertEquals(1, UnityConsole.windows().size());
    }

    @Test
    public void googleAndFacebookSignIn() throws Exception {
        // Cancelling the Google result for request 233333666 logs the 12501 error and logs no one
        // in.
        play("Login", "tap hunt_btn_google", "result 233333666 cancel");
        assertEquals(List.of("错误: 12501: "), logs("onErrorCallback"));
        play("tap hunt_btn_google");
        assertEquals(233333666, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        play("result 233333666 ok id_token=google-token");
        assertEquals("google-token", server.received("/user/login_by_google").get(0).getString("id_token"));
        assertEquals(1, logins());
        // The first Google login must send exactly one ev_registration event to Adjust.
        assertEquals(1, logs("Adjust").stream().filter(l -> l.startsWith("event ev_registration")).count());
        // A cancelled Facebook binding (request 64206) is closed, and after logout the login
        // screen offers Facebook sign-in.
        play("OnClickUserCenter", "tap Bind Account", "tap Bind Facebook Account", "result 64206 cancel", "tap hunt_btn_close",
                "Logout", "Login", "tap hunt_btn_facebook");
        assertEquals(64206, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        play("result 64206 cancel");
        // A cancelled Facebook login keeps the login screen as the only window.
        assertEquals(1, UnityConsole.windows().size());
        play("tap hunt_btn_facebook", "result 64206 ok access_token=fb-token");
        assertEquals("fb-token", server.received("/user/login_by_facebook").get(0).getString("access_token"));
        assertEquals(2, logins());
    }

    @Test
    public void forgotPasswordSetsANewOneWithTheMailedCode() throws Exception {
        registerAccount("player01", "secret1");
        play("OnClickUserCenter", "tap Bind Mailbox", "type Please enter your email address = p1@example.com",
                "tap hunt_btn_getcode_bg");
        // The code the server mailed for this address is read back through mailCode and typed in
        // to bind the mail.
        play("type Please enter the verification code = " + server.mailCode("p1@example.com"), "tap hunt_btn_submit_bg");
        assertEquals("Email binding successful", lastToast());
        // With code 0 the form passes its checks but the server rejects it, so the toast is fail.
        play("Logout", "Login", "tap Forget password", "type Please enter your email address = p1@example.com",
                "type Please enter the verification code = 0", "type Please enter a new password = secret9",
                "type Repeat new password = secret9", "tap hunt_btn_submit_bg");
        assertEquals("fail", lastToast());
        // A new code is requested for the mail still typed; the new password and repeat are typed
        // again with it.
        play("tap hunt_btn_getcode_bg");
        play("type Please enter the verification code = " + server.mailCode("p1@example.com"),
                "type Please enter a new password = secret9", "type Repeat new password = secret9", "tap hunt_btn_submit_bg");
        assertEquals("Successfully modified password", lastToast());
        play("type Please enter the account = player01", "type Please enter the password = secret9", "tap hunt_btn_login_bg");
        // Four requests in all: the account login after registration, two reset attempts and the
        // final login with secret9.
        assertEquals(4, server.received("/user/login_by_account").size() + server.received("/user/forgot_password").size());
        assertTrue(lastOf(unity()).startsWith("PlatformSdk.OnLoginSuccess"));
    }

    /** HuntManager.login chooses by the stored login state and what it holds. */
    @Test
    public void loginFollowsTheStoredLoginState() throws Exception {
        // Each block writes the stored login state and its data, then calls login. loginState 2
        // with an unknown visitor uuid has that uuid tried first, followed by exactly one guest
        // registration and one login reported to Unity.
        SharedPreferences prefs = activity.getSharedPreferences("huntSdkMod", 0);
        prefs.edit().putInt("loginState", 2).putString("Touristsuuid", "unknown-uuid").putString("Touristsusign", "x").commit();
        HuntSdk.getInstance().sdkLogin();
        UnityConsole.settle();
        assertEquals("unknown-uuid", server.received("/user/login_by_visitor").get(0).getString("uuid"));
        assertEquals(1, server.received("/user/register_by_visitor").size());
        assertEquals(1, unity().size());

        // State 3 with stored user 0 sends no account login and opens one window instead.
        prefs.edit().putInt("loginState", 3).putString("Huntuser", "0").commit();
        HuntSdk.getInstance().sdkQuickLogin();
        UnityConsole.settle();
        assertEquals(1, UnityConsole.windows().size());
        assertTrue(server.received("/user/login_by_account").isEmpty());
        UnityConsole.windows().get(0).dismiss();

        // State 3 with an account the server does not know sends that login, and its failure
        // reaches onErrorCallback.
        prefs.edit().putInt("loginState", 3).putString("Huntuser", "nobody1").putString("Huntpwd", "secret1").commit();
        HuntSdk.getInstance().sdkQuickLogin();
        UnityConsole.settle();
        assertEquals("nobody1", server.received("/user/login_by_account").get(0).getString("username"));
        assertEquals("错误: fail", lastOf(logs("onErrorCallback")));
        UnityConsole.windows().forEach(d -> d.dismiss());

        // States 4 and 5 start the Google (233333666) and Facebook (64206) sign-in activities
        // straight away.
        prefs.edit().putInt("loginState", 4).commit();
        HuntSdk.getInstance().sdkQuickLogin();
        assertEquals(233333666, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        prefs.edit().putInt("loginState", 5).commit();
        HuntSdk.getInstance().sdkQuickLogin();
        assertEquals(64206, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        // State 1 opens a window and sends no new guest registration, so the count stays at 1.
        prefs.edit().putInt("loginState", 1).commit();
        HuntSdk.getInstance().sdkQuickLogin();
        UnityConsole.settle();
        assertFalse(UnityConsole.windows().isEmpty());
        assertEquals(1, server.received("/user/register_by_visitor").size());
    }
}
