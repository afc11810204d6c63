/*
 * Contract that a channel SDK implementation fulfils: application and base-context hooks, and UI
 * actions for login, the float window and payment. It also covers role submission, init and
 * logout, plus forwarding of each Activity lifecycle callback, new intents and activity results.
 * Callers pass the Context or Activity that each step should act on.
 */
package com.cyrino.baselibrary.event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyrino.baselibrary.entity.GamePropsInfo;
import com.cyrino.baselibrary.entity.RolesInfo;

/**
 * 主SDK接口类
 */

public interface IMCHInterface {

    void mChAttachBaseContext(Context context);

    void mChApplication(Context application);

    // 登录接口
    void showLoginView(Context context);

    // 浮窗
    void showFloatView(Context context);

    void closeFloatView(Context context);

    // 支付接口
    void showPayView(Context context, GamePropsInfo gamePropsInfo);

    // 提交角色信息
    void submitRoleInfo(Context context, RolesInfo rolesInfo);

    // 初始化
    void init(Context context, Boolean isDebug);

    // 登出
    void exitLogin(Context context);

    // OnCreate
    void onCreate(Activity activity);

    // OnRestart
    void onRestart(Activity activity);

    // OnStop
    void onStop(Activity activity);

    // onStart
    void onStart(Activity activity);

    // OnResume
    void onResume(Activity activity);

    // OnPause
    void onPause(Activity activity);

    // onDestroy
    void onDestroy(Activity activity);

    void handleIntent(Intent intent);

    /**
     * Mirrors Activity.onActivityResult, taking its request code, result code and data unchanged.
     */
    void onActivityResult(int requestCode, int resultCode, final Intent data);
}
