/*
 * Tests each SDK screen's input checks. For each case the fields are typed, the button is tapped,
 * and the latest toast is compared with the expected message. Rows in one table build on each
 * other: fields keep what earlier rows typed, so each row changes only what moves the check to its
 * next rule. After a table, the server must have received nothing on that screen's path, proving
 * every failing check stopped the request. The login and bind tests end by sending one valid
 * request to show the checks let it through.
 */
package hg.lunasaga.gl;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Each screen's input checks: what the player typed, and the toast that stops the request. */
public class InputChecksTest extends AppFixture {

    /** Types the fields ("hint = text", an empty text clears), taps the button, returns the toast. */
    private String submit(String button, String... fields) throws Exception {
        for (String field : fields) {
            // The limit of 2 keeps any " = " inside the text; a field with nothing after " = ", or
            // without " = ", is typed as empty, which clears it.
            String[] hintAndText = field.split(" = ", 2);
            host.type(hintAndText[0], hintAndText.length > 1 ? hintAndText[1] : "");
        }
        play("tap " + button);
        return lastToast();
    }

    private void check(String path, String button, String[][] cases) throws Exception {
        for (String[] c : cases) {
            // Row layout: c[0] is the expected toast and the rest are fields. For example,
            // {"Password cannot be empty", ACCOUNT + " = abcdef", PASSWORD + " = "} types two
            // fields and expects that toast.
            String[] fields = new String[c.length - 1];
            System.arraycopy(c, 1, fields, 0, fields.length);
            // The joined fields serve as the assertion message, so a failure names the row that
            // broke.
            assertEquals(String.join(", ", fields), c[0], submit(button, fields));
        }
        // No request may have reached the path, so every row failed on the device side.
        assertTrue(server.received(path).isEmpty());
    }

    /**
     * Fields are found by their hint text as the English screens show it.
     */
    private static final String ACCOUNT = "Please enter the account";
    private static final String PASSWORD = "Please enter the password";
    private static final String NEW = "Please enter a new password";
    private static final String REPEAT = "Repeat new password";
    private static final String MAIL = "Please enter your email address";
    private static final String CODE = "Please enter the verification code";

    @Test
    public void loginChecks() throws Exception {
        play("Login");
        // The password secret1 from the first row stays typed while the account changes: abcde (5
        // letters) and a–u (21 letters) both break the 6–20 rule.
        check("/user/login_by_account", "hunt_btn_login_bg", new String[][]{
                {"Account cannot be empty", ACCOUNT + " = ", PASSWORD + " = secret1"},
                {"Account format is 6-20 digits", ACCOUNT + " = abcde"},
                {"Account format is 6-20 digits", ACCOUNT + " = abcdefghijklmnopqrstu"},
                {"Password cannot be empty", ACCOUNT + " = abcdef", PASSWORD + " = "},
                {"Password format is 6-20 bits", PASSWORD + " = 12345"},
        });
        // a–t is 20 letters and 123456 is 6 digits, the two length bounds, so exactly one login
        // goes out.
        submit("hunt_btn_login_bg", ACCOUNT + " = abcdefghijklmnopqrst", PASSWORD + " = 123456");
        assertEquals(1, server.received("/user/login_by_account").size());
    }

    @Test
    public void registerChecks() throws Exception {
        play("Login", "tap hunt_btn_register_bg");
        // An empty form reports the account first. Each row then fills one more field so the next
        // rule fires; the length rule is met only after the confirm field is filled ("short" is
        // 5), and the match rule comes last.
        check("/user/register_by_account", "hunt_btn_register_bg", new String[][]{
                {"Account cannot be empty"},
                {"Account format is 6-20 digits", ACCOUNT + " = abc"},
                {"Password cannot be empty", ACCOUNT + " = player01"},
                {"Confirm Password cannot be empty", PASSWORD + " = secret1"},
                {"Password format is 6-20 bits", PASSWORD + " = short", NEW + " = short"},
                {"The two passwords entered do not match", PASSWORD + " = secret1", NEW + " = secret2"},
        });
    }

    @Test
    public void forgotPasswordChecks() throws Exception {
        play("Login", "tap Forget password");
        // The code button checks only the mail, first for emptiness and then for format.
        check("/user/send_mail_auth_code/forgot_password", "hunt_btn_getcode_bg", new String[][]{
                {"Email cannot be empty"},
                {"Incorrect email format", MAIL + " = player.example.com"},
        });
        // The mail left from the code table is cleared first. The rows show that the mail format
        // is judged only after code, new password and repeat are all filled, and the match only
        // after that.
        check("/user/forgot_password", "hunt_btn_submit_bg", new String[][]{
                {"Email cannot be empty", MAIL + " = "},
                {"Code cannot be empty", MAIL + " = p@example.com"},
                {"New Password cannot be empty", CODE + " = 123456"},
                {"Confirm Password cannot be empty", NEW + " = secret1"},
                {"Incorrect email format", REPEAT + " = secret1", MAIL + " = p@example"},
                {"The two passwords entered do not match", MAIL + " = p@example.com", REPEAT + " = secret2"},
        });
    }

    @Test
    public void changePasswordAndBindMailChecks() throws Exception {
        registerAccount("player01", "secret1");
        play("OnClickUserCenter", "tap Change Password");
        // Order shown: original empty, new empty, new length (12345 is 5), confirm empty, new
        // equal to old (secret1 both), and only then the two new passwords differing.
        check("/user/change_password", "hunt_btn_submit_bg", new String[][]{
                {"Original Password cannot be empty"},
                {"New Password cannot be empty", "Please enter the original password = secret1"},
                {"New Password format is 6-20 bits", NEW + " = 12345"},
                {"Confirm Password cannot be empty", NEW + " = secret1"},
                {"The new password cannot match the old password", REPEAT + " = secret1"},
                {"The two passwords entered do not match", NEW + " = secret2", REPEAT + " = secret3"},
        });
        // The bind-mail screen starts with empty fields, so the first row needs no typing.
        play("tap hunt_btn_back", "tap Bind Mailbox");
        check("/user/bind_mail", "hunt_btn_submit_bg", new String[][]{
                {"Email cannot be empty"},
                {"Code cannot be empty", MAIL + " = p@example.com"},
                {"Incorrect email format", CODE + " = 123456", MAIL + " = p@@example.com"},
        });
    }

    @Test
    public void bindAccountChecks() throws Exception {
        // The bind screen is reached from a quick-login session through the user centre.
        play("sdkQuickLogin", "OnClickUserCenter", "tap Bind Account", "tap Bind HuntGames Account");
        check("/user/bind_user_source", "hunt_btn_submit_bg", new String[][]{
                {"Account cannot be empty"},
                {"Account format is 6-20 digits", ACCOUNT + " = abc"},
                {"Password cannot be empty", ACCOUNT + " = player09"},
                {"Password format is 6-20 bits", PASSWORD + " = abc"},
        });
        // Keeping account player09 from the table, a 7-character password passes, and exactly one
        // bind request goes out.
        submit("hunt_btn_submit_bg", PASSWORD + " = secret9");
        assertEquals(1, server.received("/user/bind_user_source").size());
    }
}
