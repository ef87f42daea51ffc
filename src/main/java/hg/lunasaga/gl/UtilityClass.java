/*
 * Guesses whether the app runs on an emulator by matching the Build fingerprint, model,
 * manufacturer, hardware, product, brand and device against names emulator images use. Any one
 * match returns true.
 */
package hg.lunasaga.gl;

import android.content.Context;
import android.os.Build;

public class UtilityClass {

    //模拟器检测：根据设备的Build属性判断
    public static boolean SimulatorCheck(Context context) {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }
}
