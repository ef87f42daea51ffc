package hg.lunasaga.gl;

import android.content.Intent;

import com.talsavan.onesdk.manager.sdk.HuntManager;
import com.talsavan.onesdk.model.params.GlobalParams;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserCenterTest extends AppFixture {

    @Test
    public void userCenterBindsGoogleFacebookAndANewAccount() throws Exception {
        play("sdkQuickLogin", "OnClickUserCenter");
        assertTrue(screen().contains("User Center"));
        play("tap Bind Account", "tap Bind Google Account", "result 233333666 ok id_token=g1");
        play("tap Bind Facebook Account", "result 64206 ok access_token=f1");
        play("tap Bind HuntGames Account", "tap hunt_btn_register_bg", "type Please enter the account = player02",
                "type Please enter the password = secret1", "type Please enter a new password = secret1",
                "tap hunt_btn_register_bg");
        assertEquals("GOOGLE", server.received("/user/bind_user_source").get(0).getString("user_source"));
        assertEquals("f1", server.received("/user/bind_user_source").get(1).getString("access_token"));
        assertEquals("player02", server.received("/user/bind_user_source").get(2).getString("username"));
        GlobalParams params = HuntManager.getInstance().getGlobalParams();
        assertTrue(params.getIs_bind_google() && params.getIs_bind_facebook() && params.getIs_bind_account());
        assertTrue(screen().contains("Bind Account  <hunt_btn_close>"));
        play("tap hunt_btn_close", "OnClickUserCenter");
        assertEquals(2, server.received("/user/info").size());
        assertTrue(HuntManager.getInstance().getGlobalParams().getIs_bind_account());
    }

    @Test
    public void aGuestBindsAnAccountNameThatIsFree() throws Exception {
        registerAccount("player01", "secret1");
        play("Logout", "Login", "tap hunt_btn_tourist", "OnClickUserCenter", "tap Change Password");
        assertEquals("Please bind huntgames account", lastToast());
        play("tap Bind Account", "tap Bind HuntGames Account", "type Please enter the account = player01",
                "type Please enter the password = secret1", "tap hunt_btn_submit_bg");
        assertEquals(List.of("错误: fail"), logs("onErrorCallback"));
        play("type Please enter the account = player03", "tap hunt_btn_submit_bg");
        assertTrue(HuntManager.getInstance().getGlobalParams().getIs_bind_account());
        assertEquals("player03", activity.getSharedPreferences("huntSdkMod", 0).getString("Huntuser", null));
        assertTrue(screen().contains("Bind HuntGames Account"));
    }

    @Test
    public void changePasswordContactUsAndDeleteAccount() throws Exception {
        registerAccount("player01", "secret1");
        play("OnClickUserCenter", "tap Change Password", "type Please enter the original password = secret1",
                "type Please enter a new password = secret2", "type Repeat new password = secret2", "tap hunt_btn_submit_bg");
        assertEquals("Successfully modified password", lastToast());
        assertEquals("secret2", activity.getSharedPreferences("huntSdkMod", 0).getString("Huntpwd", null));
        play("tap Contact Us");
        Intent contact = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, contact.getAction());
        assertEquals(server.address() + "/kefu", contact.getDataString());
        play("tap Delete Account", "tap hunt_btn_submit_bg");
        assertEquals(1, server.received("/user/remove").size());
        assertEquals("PlatformSdk.SwitchAccount(switchaccount)", lastOf(unity()));
        assertEquals("0", activity.getSharedPreferences("huntSdkMod", 0).getString("Huntuser", null));
        play("Login");
        assertTrue(screen().contains("Please enter the account"));
    }
}
