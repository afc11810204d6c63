/*
 * Looks up resources by name and type at run time in the context's own package. A missing name
 * gives id 0: the int methods then return 0, while getString and getColor throw
 * Resources.NotFoundException.
 */
package com.cyrino.utils;

import android.content.Context;

// 按名称查找资源
public class ResourceUtils {
    private static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getStyleIdByName(Context context, String name) {
        return getId(context, name, "style");
    }

    public static int getLayoutIdByName(Context context, String name) {
        return getId(context, name, "layout");
    }

    public static int getViewIdByName(Context context, String name) {
        return getId(context, name, "id");
    }

    public static String getString(Context context, String name) {
        return context.getString(getId(context, name, "string"));
    }

    public static int getColor(Context context, String name) {
        return context.getResources().getColor(getId(context, name, "color"), context.getTheme());
    }
}
