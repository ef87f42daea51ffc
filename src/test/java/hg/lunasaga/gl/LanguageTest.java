/*
 * Checks that SetSDKLanguage decides the login screen's texts and button images. sc and tc both
 * give the Chinese screen and en gives the English one. An unlisted code such as jp falls back to
 * English, even right after sc was set.
 */
package hg.lunasaga.gl;

import com.unity3d.player.UnityConsole;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class LanguageTest extends AppFixture {

    private String loginScreenIn(String language) throws Exception {
        play("SetSDKLanguage " + language, "Login");
        String screen = screen();
        // Dismissing every window makes the next Login open a fresh screen in the newly set
        // language.
        UnityConsole.windows().forEach(android.app.Dialog::dismiss);
        return screen;
    }

    @Test
    public void theSdkScreensFollowTheGamesLanguage() throws Exception {
        String chinese = "[请输入账户: ]  [请输入密码: ]  <hunt_input_hidden>  <忘记密码>  <hunt_btn_login_bg_cn>  <hunt_btn_register_bg_cn>";
        String english = "[Please enter the account: ]  [Please enter the password: ]  <hunt_input_hidden>  <Forget password>"
                + "  <hunt_btn_login_bg>  <hunt_btn_register_bg>";
        assertTrue(loginScreenIn("sc").contains(chinese));
        assertTrue(loginScreenIn("tc").contains(chinese));
        assertTrue(loginScreenIn("en").contains(english));
        play("SetSDKLanguage sc");
        assertTrue(loginScreenIn("jp").contains(english));
    }
}
