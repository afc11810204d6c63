/*
 * Every Android lifecycle and system callback of the Cocos2d-x activity goes on to the
 * MWPlatformApi singleton. In each hook except back, the superclass runs first, so the SDK always
 * gets an activity that Android has already moved into the new state. Each call passes this
 * activity, so the SDK can act on the running game's window.
 */
package example;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.cyrino.baselibrary.MWPlatformApi;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The example game's activity: a Cocos2d-x activity that hands its lifecycle to the SDK.
 */
public class ExampleGameActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MWPlatformApi.getInstance().onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        MWPlatformApi.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        MWPlatformApi.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MWPlatformApi.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MWPlatformApi.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        MWPlatformApi.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MWPlatformApi.getInstance().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Android does not replace getIntent() with the new intent here, so the SDK sees the new
        // intent only through this argument.
        MWPlatformApi.getInstance().handleIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MWPlatformApi.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MWPlatformApi.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back does not finish the activity by itself;
        // MWPlatformApi.onBackPressed alone decides what back does.
        MWPlatformApi.getInstance().onBackPressed(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MWPlatformApi.getInstance().onConfigurationChanged(this, newConfig);
    }
}
