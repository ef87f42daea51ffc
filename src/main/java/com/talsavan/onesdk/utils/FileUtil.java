/*
 * Looks up a resource id by name and type in the app's own package, through
 * Resources.getIdentifier.
 */
package com.talsavan.onesdk.utils;

import android.content.Context;

public class FileUtil {

    /**
     * 按名称获取资源id，找不到时返回0
     * @param type 资源类型，如 "string"、"drawable"
     */
    public static int getResIdFromFileName(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
