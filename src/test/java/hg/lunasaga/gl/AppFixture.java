package hg.lunasaga.gl;

import android.app.Dialog;

import com.talsavan.onesdk.impl.sdk.ISdkListener;
import com.talsavan.onesdk.manager.sdk.HuntManager;
import com.talsavan.onesdk.server.SdkServer;
import com.unity3d.player.UnityConsole;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app as it starts on a device: the SDK server stand-in on this machine, MainApplication and
 * MainActivity created by Robolectric, and Unity's and the player's part played through the console.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppFixture {
    protected final UnityConsole host = new UnityConsole();
    protected final List<String> callbacks = new ArrayList<>();
    protected SdkServer server;
    protected MainActivity activity;

    @Before
    public void startApp() {
        server = SdkServer.start();
        System.setProperty("hunt.server", server.address());
        // A new process on a device: the service of an earlier test is gone.
        PushGmService.Instance = null;
        activity = host.launch();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Plays input lines as the console reads them. */
    protected void play(String... lines) throws Exception {
        for (String line : lines) {
            host.run(line);
        }
    }

    protected static List<String> logs(String tag) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals(tag)) {
                out.add(item.msg);
            }
        }
        return out;
    }

    /** What Unity received, one "object.method(text)" a message. */
    protected static List<String> unity() {
        return logs("Unity");
    }

    /** The top window as the console prints it. */
    protected static String screen() {
        List<Dialog> windows = UnityConsole.windows();
        return UnityConsole.describe(windows.get(windows.size() - 1));
    }

    /** How many logins Unity was told of. */
    protected static long logins() {
        return unity().stream().filter(m -> m.startsWith("PlatformSdk.OnLoginSuccess(")).count();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String lastOf(List<String> list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** Records each SDK callback as "name[args]" on its way to MainActivity's listener. */
    protected void recordCallbacks() throws Exception {
        Field field = HuntManager.class.getDeclaredField("sdkListener");
        field.setAccessible(true);
        ISdkListener real = (ISdkListener) field.get(HuntManager.getInstance());
        field.set(HuntManager.getInstance(), Proxy.newProxyInstance(ISdkListener.class.getClassLoader(),
                new Class<?>[]{ISdkListener.class}, (proxy, method, args) -> {
                    callbacks.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return method.invoke(real, args);
                }));
    }

    /** Registers the account through the login screen; the app logs in with it. */
    protected void registerAccount(String name, String password) throws Exception {
        play("Login", "tap hunt_btn_register_bg",
                "type Please enter the account = " + name,
                "type Please enter the password = " + password,
                "type Please enter a new password = " + password,
                "tap hunt_btn_register_bg");
    }
}
