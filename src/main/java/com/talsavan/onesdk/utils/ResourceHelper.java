/*
 * Looks up resource identifiers by name at run time in the application's own package, so views can
 * refer to drawables, styles and layouts by string. getDrawable forwards to getRes, and
 * ResourceType holds the type strings that getRes expects.
 */
package com.talsavan.onesdk.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

/**
 * 资源获取 对外访问需要应用注意容错
 * */
public class ResourceHelper {


    /**
     * 获取Drawable标识
     * @param context 上下文
     * @param name 资源名称
     * @return Drawable
     * */
    public static int getDrawable(Context context, String name) {
        return getRes(context, ResourceType.DRAWABLE, name);
    }

    /**
     * 获取资源标识
     * @param context 上下文
     * @param type the resource type
     * @param name 资源名称
     * @return 资源标识，失败时返回-1
     * */
    public static int getRes(Context context, String type, String name) {
        // -1 is returned when name or type is empty or the lookup throws. Resources.getIdentifier
        // itself returns 0 for a name it cannot find, so callers may see either value on failure.
        int id = -1;
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(type)) {
            // The package name comes from the application context, so the lookup uses the host
            // app's package.
            Context applicationContext = context.getApplicationContext();
            try {
                String pkg = applicationContext.getPackageName();
                Resources res = applicationContext.getResources();
                if (res != null) {
                    id = res.getIdentifier(name, type, pkg);
                }
            } catch (Exception ignored) {
            }
        }
        return id;
    }

    /**
     * 内置类型
     * */
    public static class ResourceType {
        /**
         * ID
         */
        public static String ID = "id";
        /**
         * STYLE
         */
        public static String STYLE = "style";
        /**
         * STRING
         */
        public static String STRING = "string";
        /**
         * 布局
         */
        public static String LAYOUT = "layout";
        /**
         * DRAWABLE
         */
        public static String DRAWABLE = "drawable";
        /**
         * ANIM
         */
        public static String ANIM = "anim";
    }
}
