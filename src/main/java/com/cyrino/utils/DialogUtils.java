/*
 * Toast must be shown on the main thread, so callers on workers post first, as MwkjSDK does
 * through runOnUiThread.
 */
package com.cyrino.utils;

import android.content.Context;
import android.widget.Toast;

public class DialogUtils {
    /**
     * 提示: a short toast with msg; call it on the UI thread.
     */
    public static void showTip(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
