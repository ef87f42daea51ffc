/*
 * Stand-in for the Unity engine and the device (not Unity, not Android): the app's start on this
 * machine. It starts the SDK server stand-in, points the app at it, lets Robolectric create
 * MainApplication and launch MainActivity as Android would, and then plays Unity's part and the
 * player's from standard input, one line at a time (see README.md). After each line it lets the
 * main thread and the network settle and prints what happened.
 */
package com.unity3d.player;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.Service;
import android.content.ContentResolver;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talsavan.onesdk.HuntSdk;
import com.talsavan.onesdk.manager.http.HttpManager;
import com.talsavan.onesdk.server.SdkServer;

import hg.lunasaga.gl.MainActivity;
import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.internal.TextListener;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnityConsole {
    /** Log tags that tell what Unity, MainActivity's SDK listener and the vendor stand-ins saw. */
    private static final List<String> TAGS = List.of("Unity", "initSuccess", "loginSuccess", "logout",
            "payCallback", "onExist", "onErrorCallback", "submitGameInfoSuccess", "onAdvertisementReward",
            "Adjust", "AppEvents", "Firebase", "Billing", "AppLovin", "luna_hunt", "MyProject", "MoXiang");

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private int logsShown;
    private int toastsShown;
    private final Set<Notification> notificationsShown = Collections.newSetFromMap(new IdentityHashMap<>());

    public static void main(String[] args) {
        JUnitCore core = new JUnitCore();
        core.addListener(new TextListener(System.out));
        System.exit(core.run(UnityConsole.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        SdkServer server = SdkServer.start();
        System.setProperty("hunt.server", server.address());
        System.out.println("SDK server stand-in at " + server.address());
        launch();
        report();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                run(line);
            } catch (Exception e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                System.out.println("! " + cause);
            }
            report();
        }
        server.stop();
    }

    /** Creates the application and launches MainActivity, as Android does on a tap of the icon. */
    public MainActivity launch() {
        ShadowLog.stream = null;
        // A device's clock shows the real time; Robolectric's starts near 1970.
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        // and has a brightness setting.
        ContentResolver settings = RuntimeEnvironment.getApplication().getContentResolver();
        Settings.System.putInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        Settings.System.putInt(settings, Settings.System.SCREEN_BRIGHTNESS, 102);
        // Its shared storage is mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        settle();
        return activity;
    }

    /** Does what one input line says. */
    public void run(String line) throws Exception {
        String[] parts = line.split("\\s+", 2);
        String word = parts[0];
        String rest = parts.length > 1 ? parts[1] : "";
        switch (word) {
            case "type": {
                int eq = rest.indexOf(" = ");
                if (eq < 0) {
                    throw new IllegalArgumentException("type <field hint> = <text>");
                }
                type(rest.substring(0, eq), rest.substring(eq + 3));
                break;
            }
            case "tap":
                tap(rest);
                break;
            case "result":
                result(rest);
                break;
            case "leave":
                controller.pause().stop();
                break;
            case "back":
                controller.restart().resume();
                break;
            case "wait":
                advance(Duration.ofSeconds(Long.parseLong(rest)));
                break;
            case "screenshot":
                screenshot(rest);
                break;
            case "sdkQuickLogin":
            case "sdkOpenAdvertisement":
            case "sdkExit":
                HuntSdk.class.getMethod(word).invoke(HuntSdk.getInstance());
                break;
            default:
                call(word, rest);
        }
        settle();
    }

    /** Calls a public method of MainActivity the way Unity's AndroidJavaObject does. */
    private void call(String name, String rest) throws Exception {
        // Unity's AndroidJavaObject picks the Java method by its name and by the types of the
        // arguments it is given, and it also reaches inherited methods. This takes the first
        // public method with that name that is declared on MainActivity itself. Among overloads,
        // which one runs therefore depends on the unspecified order that reflection returns them
        // in.
        for (Method m : MainActivity.class.getDeclaredMethods()) {
            if (!m.getName().equals(name) || !Modifier.isPublic(m.getModifiers())) {
                continue;
            }
            Class<?>[] types = m.getParameterTypes();
            List<String> words = new ArrayList<>();
            if (types.length == 1 && types[0] == String.class) {
                words.add(rest);
            } else {
                Matcher matcher = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(rest);
                while (matcher.find()) {
                    words.add(matcher.group(1) != null ? matcher.group(1) : matcher.group(2));
                }
            }
            Object[] args = new Object[types.length];
            int w = 0;
            for (int i = 0; i < types.length; i++) {
                // Each Context parameter is filled with the activity here without taking a word
                // from the line, whereas AndroidJavaObject's caller has to pass every argument,
                // the context included.
                if (Context.class.isAssignableFrom(types[i])) {
                    args[i] = activity;
                } else if (w >= words.size()) {
                    throw new IllegalArgumentException(name + " takes " + m.toGenericString());
                } else if (types[i] == int.class) {
                    args[i] = Integer.parseInt(words.get(w++));
                } else {
                    args[i] = words.get(w++);
                }
            }
            // A static method is called here with no receiver, whereas AndroidJavaObject reaches
            // static methods only through CallStatic, not Call.
            Object answer = m.invoke(Modifier.isStatic(m.getModifiers()) ? null : activity, args);
            if (m.getReturnType() != void.class) {
                System.out.println("= " + answer);
            }
            return;
        }
        throw new IllegalArgumentException("unknown command or MainActivity method: " + name);
    }

    /** Delivers what a started screen gives back: result <requestCode> ok|cancel [key=value ...]. */
    private void result(String rest) {
        String[] words = rest.split("\\s+");
        Intent data = new Intent();
        for (int i = 2; i < words.length; i++) {
            String[] kv = words[i].split("=", 2);
            data.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
        }
        int code = words[1].equals("ok") ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        shadowOf(activity).callOnActivityResult(Integer.parseInt(words[0]), code, data);
    }

    /** The player types into the field of the top window with this hint. */
    public void type(String hint, String text) {
        for (View view : views()) {
            if (view instanceof EditText && hint.contentEquals(((EditText) view).getHint())) {
                ((EditText) view).setText(text);
                return;
            }
        }
        throw new IllegalArgumentException("no field with hint " + hint);
    }

    /** The player taps the control with this text or picture in the top window. */
    public void tap(String label) {
        for (View view : views()) {
            if (view.isShown() && view.hasOnClickListeners() && label.equals(label(view))) {
                view.performClick();
                return;
            }
        }
        throw new IllegalArgumentException("nothing to tap named " + label);
    }

    /** Every view of the top window, the one shown last: on a device a touch reaches no other. */
    private static List<View> views() {
        List<Dialog> windows = windows();
        List<View> views = new ArrayList<>();
        if (!windows.isEmpty()) {
            collect(windows.get(windows.size() - 1).getWindow().getDecorView(), views);
        }
        return views;
    }

    /** The dialogs on screen, bottom first. */
    public static List<Dialog> windows() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                shown.add(dialog);
            }
        }
        return shown;
    }

    private static void collect(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** A control's own text, else the name of the picture it shows. */
    private static String label(View view) {
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        Drawable picture = view instanceof ImageView ? ((ImageView) view).getDrawable() : view.getBackground();
        int id = picture == null ? 0 : shadowOf(picture).getCreatedFromResId();
        return id <= 0 ? null : view.getResources().getResourceEntryName(id);
    }

    /** Runs the main thread until it, the app's network calls and its own threads are done. */
    public static void settle() {
        long end = System.nanoTime() + Duration.ofSeconds(30).toNanos();
        int quiet = 0;
        while (quiet < 3 && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            startServices();
            fireDueAlarms();
            boolean busy = callsInFlight() > 0 || appThreadsAlive();
            quiet = busy || !shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
            try {
                Thread.sleep(busy ? 20 : 5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private static String toastText(Toast toast) {
        try {
            Field field = ShadowToast.class.getDeclaredField("text");
            field.setAccessible(true);
            return String.valueOf(field.get(shadowOf(toast)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Creates and starts each service that the app asked for, as Android would. */
    private static void startServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static int callsInFlight() {
        try {
            Field field = HttpManager.class.getDeclaredField("mClient");
            field.setAccessible(true);
            OkHttpClient client = (OkHttpClient) field.get(HttpManager.getInstance());
            return client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean appThreadsAlive() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getKey() == Thread.currentThread() ? new StackTraceElement[0] : thread.getValue()) {
                if (frame.getClassName().startsWith("hg.lunasaga.gl.")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The clock moves on; alarms that fall due go off, as the device's AlarmManager does. */
    private static void advance(Duration duration) {
        // On a device AlarmManager fires an alarm when its time comes, but here due alarms are
        // only checked after each one-second step of the main looper's clock. An alarm due
        // mid-step goes off at that step's end: one due 2.5 s ahead fires after the third step, at
        // 3 s.
        Duration step = Duration.ofSeconds(1);
        for (Duration left = duration; !left.isNegative() && !left.isZero(); left = left.minus(step)) {
            shadowOf(Looper.getMainLooper()).idleFor(left.compareTo(step) < 0 ? left : step);
            fireDueAlarms();
        }
        settle();
    }

    private static void fireDueAlarms() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            boolean wallClock = alarm.getType() == AlarmManager.RTC_WAKEUP || alarm.getType() == AlarmManager.RTC;
            long now = wallClock ? ShadowSystem.currentTimeMillis() : SystemClock.elapsedRealtime();
            if (alarm.getTriggerAtMs() <= now) {
                alarms.fireAlarm(alarm);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves what the screen shows, the top window, as a PNG file. */
    private void screenshot(String path) throws Exception {
        List<Dialog> shown = windows();
        Window window = shown.isEmpty() ? activity.getWindow() : shown.get(shown.size() - 1).getWindow();
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        int width = window.getAttributes().width > 0 ? window.getAttributes().width : screen.widthPixels;
        int height = window.getAttributes().height > 0 ? window.getAttributes().height : screen.heightPixels;
        View root = window.getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + path);
    }

    /** Prints what happened since the last report. */
    private void report() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logsShown < logs.size(); logsShown++) {
            ShadowLog.LogItem item = logs.get(logsShown);
            if (TAGS.contains(item.tag)) {
                System.out.println(item.tag.equals("Unity") ? "Unity <- " + item.msg : "[" + item.tag + "] " + item.msg);
            }
        }
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsShown < toasts.size(); toastsShown++) {
            System.out.println("toast: " + toastText(toasts.get(toastsShown)));
        }
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            if (notificationsShown.add(n)) {
                System.out.println("notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                        + " | " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
        ShadowActivity.IntentForResult forResult;
        while ((forResult = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            System.out.println("screen started" + (forResult.requestCode < 0 ? "" : " for result " + forResult.requestCode)
                    + ": " + describe(forResult.intent));
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            System.out.println("screen started: " + describe(started));
        }
        List<Dialog> shown = windows();
        for (Dialog dialog : shown) {
            System.out.println("window:" + describe(dialog));
        }
        if (shown.isEmpty()) {
            System.out.println("(game screen)");
        }
    }

    /** A window's texts, [field hint: text] and <button> by text or picture, in order. */
    public static String describe(Dialog dialog) {
        StringBuilder sb = new StringBuilder();
        List<View> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        for (View view : views) {
            String text = !view.isShown() || view instanceof ViewGroup ? ""
                    : view instanceof EditText ? "[" + ((EditText) view).getHint() + ": " + ((EditText) view).getText() + "]"
                    : view.hasOnClickListeners() && label(view) != null ? "<" + label(view) + ">"
                    : view instanceof TextView ? ((TextView) view).getText().toString().trim() : "";
            if (!text.isEmpty()) {
                sb.append("  ").append(text);
            }
        }
        return sb.toString();
    }

    private static String describe(Intent intent) {
        StringBuilder sb = new StringBuilder();
        sb.append(intent.getAction() != null ? intent.getAction() : String.valueOf(intent.getComponent()));
        if (intent.getData() != null) {
            sb.append(' ').append(intent.getData());
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                sb.append(' ').append(key).append('=').append(extras.get(key));
            }
        }
        return sb.toString();
    }
}
