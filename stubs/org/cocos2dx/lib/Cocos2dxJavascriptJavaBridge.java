// Stand-in for the Cocos2d-x JavaScript bridge: no script engine runs, each script is logged
// under the tag "Cocos2dxJavascriptJavaBridge".
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static int evalString(String value) {
        // Always 0, unlike Cocos2d-x's native script evaluation.
        Log.i(TAG, value);
        return 0;
    }
}
