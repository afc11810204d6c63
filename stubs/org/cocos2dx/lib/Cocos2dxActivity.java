// Stand-in for the Cocos2d-x engine's activity (the engine and its renderer are not rebuilt).
// The GL thread is played by the UI thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    private static Cocos2dxActivity sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
    }

    public void runOnGLThread(Runnable runnable) {
        // Cocos2d-x instead queues the task on its GLSurfaceView render thread.
        runOnUiThread(runnable);
    }
}
