/*
 * Plain stand-in for the device helpers that the Unity side ships (not Unity's own code): the CPU's
 * name and whether the screen has a notch (a display cutout).
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.WindowInsets;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class MainActivity {

    /** The "Hardware" or "model name" line of /proc/cpuinfo, else Build.HARDWARE. */
    public static String getCPUName() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("Hardware") || line.startsWith("model name")) {
                    return line.substring(line.indexOf(':') + 1).trim();
                }
            }
        } catch (IOException ignored) {
        }
        return Build.HARDWARE;
    }

    /** True when the activity's window reports a display cutout. */
    public static boolean hasNotchInPhone(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        WindowInsets insets = ((Activity) context).getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
