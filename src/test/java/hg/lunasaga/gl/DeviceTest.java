/*
 * Robolectric tests for the device calls MainActivity takes from the game: screen brightness,
 * downloading and installing an update, reporting a failed download, and the CPU, notch, emulator,
 * language and phone-number queries. The download tests serve files from a local HttpServer on a
 * system-chosen port. They stop it in finally, so the port is freed even when the play step
 * throws.
 */
package hg.lunasaga.gl;

import android.content.Intent;
import android.provider.Settings;

import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityConsole;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DeviceTest extends AppFixture {

    @Test
    public void brightnessTurnsManualAt192() throws Exception {
        play("BrightnessAdjusting");
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL,
                Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE));
        assertEquals(192, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        // The window brightness is the 0–255 setting scaled to 0–1, so 192 gives 192/255 ≈ 0.753.
        assertEquals(192 / 255f, activity.getWindow().getAttributes().screenBrightness, 1e-6);
    }

    @Test
    public void anUpdateIsDownloadedThenInstalled() throws Exception {
        // Port 0 makes the system pick a free port, which getAddress later reads back for the URL.
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // 5000 zero bytes; only the length matters, because Unity's first current-size message and
        // last total-size message must both report 5000.
        byte[] apk = new byte[5000];
        files.createContext("/game.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        files.start();
        try {
            play("DownLoadNewApk http://127.0.0.1:" + files.getAddress().getPort() + "/game.apk");
        } finally {
            files.stop(0);
        }
        List<String> messages = unity();
        assertEquals("UpdateManager.AndroidToUnityMessCurSize(5000)", messages.get(0));
        assertEquals("UpdateManager.AndroidToUnityMessTotalSize(5000)", lastOf(messages));
        // The install must be started for a result, with request code 3, as a package-archive VIEW
        // intent.
        ShadowActivity.IntentForResult install = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(3, install.requestCode);
        assertEquals(Intent.ACTION_VIEW, install.intent.getAction());
        assertEquals("application/vnd.android.package-archive", install.intent.getType());
        assertTrue(install.intent.getDataString().endsWith("/sun/game.apk"));
    }

    @Test
    public void aFailedDownloadTellsThePlayerAndUnity() throws Exception {
        // No context is registered, so any path gets a 404 and the download fails.
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.start();
        try {
            play("DownLoadNewApk http://127.0.0.1:" + files.getAddress().getPort() + "/missing.apk");
        } finally {
            files.stop(0);
        }
        // A failed download shows both a toast and a dialog; tapping its button then sends Unity
        // the cancel message and leaves no window.
        assertEquals("网络不响应", lastToast());
        assertTrue(screen().contains("下载失败"));
        play("tap 确定");
        assertEquals(List.of("UpdateManager.AndroidToUnityMessCancel(cancel)"), unity());
        assertTrue(UnityConsole.windows().isEmpty());
    }

    @Test
    public void deviceQueries() {
        // On Robolectric's default build there is no notch, and the emulator check is false.
        assertFalse(MainActivity.getCPUName().isEmpty());
        assertFalse(MainActivity.hasNotchInPhone(activity));
        assertFalse(MainActivity.SimulatorCheck(activity));
        // A fingerprint starting with generic satisfies the first emulator test, flipping the
        // result to true.
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1.201013.001/6903271:userdebug/dev-keys");
        assertTrue(MainActivity.SimulatorCheck(activity));
        // Changing the default locale changes what GetCurrentLanguege returns on the very next
        // call.
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        assertEquals("sc", activity.GetCurrentLanguege());
        Locale.setDefault(Locale.US);
        assertEquals("en", activity.GetCurrentLanguege());
        assertEquals("", activity.getPhoneNumber());
    }
}
