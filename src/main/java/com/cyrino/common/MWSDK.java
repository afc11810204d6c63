/*
 * Static facade the game calls into. Lifecycle hooks, login, real-name query, role data and logout
 * registration go to MwkjSDK. Exit goes to UCGameApi, while payment, account switching and
 * onDestroy use both. Payment chains the two: the MwkjSDK result supplies the order id and
 * callback URL for UCGameApi.ucPay. Account-bound calls read the string stored under "openid"
 * through SPUtils.
 */
package com.cyrino.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.cyrino.channl.SPUtils;
import com.cyrino.channl.UCGameApi;
import com.cyrino.model.LoginInfo;
import com.cyrino.model.PayData;
import com.cyrino.model.PaymentInfo;
import com.cyrino.utils.Utils;

// SDK操作类
public class MWSDK {
    private static final boolean PRIVACY_EXIT = true;
    private static final String TAG = "kk";
    /**
     * Assigned only in initInterface, so it stays null until that runs.
     */
    private static Handler handler;
    private static String APP_ID = "YOUR_APP_ID";

    public static void onCreate(Activity activity) {
        MwkjSDK.onCreate(activity);
        Log.i(TAG, "onCreate");
    }

    public static void initApplication(Application application) {
    }

    public static void onStop(Activity activity) {
        MwkjSDK.onStop(activity);
        Log.i(TAG, "onStop");
    }

    public static void onStart(Activity activity) {
        MwkjSDK.onStart(activity);
        Log.i(TAG, "onStart");
    }

    public static void onDestroy(Activity activity) {
        MwkjSDK.onDestroy(activity);
        // The only lifecycle hook that also calls UCGameApi, after MwkjSDK.
        UCGameApi.onDestroy();
        Log.i(TAG, "onDestroy");
    }

    public static void onResume(Activity activity) {
        MwkjSDK.onResume(activity);
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        MwkjSDK.onPause(activity);
        Log.i(TAG, "onPause");
    }

    public static void onRestart(Activity activity) {
        MwkjSDK.onRestart(activity);
        Log.i(TAG, "onRestart");
    }

    public static void onNewIntent(Intent intent) {
        MwkjSDK.onNewIntent(intent);
        Log.i(TAG, "onNewIntent");
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        MwkjSDK.onActivityResult(activity, requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult");
    }

    // 注销用户账号
    public static void logOffUser(Activity activity, final ApiListenerInfo listener) {
        // The openid is read from SPUtils here; the wrapper hands the result object to the
        // caller's listener unchanged.
        MwkjSDK.logOffuser(activity, SPUtils.getString(activity, "openid"), new ApiListenerInfo() {
            @Override
            public void onSuccess(Object obj) {
                listener.onSuccess(obj);
            }
        });
    }

    // 实名信息, for the openid saved at login
    public static void queryRealname(Activity activity, ApiListenerInfo listener) {
        MwkjSDK.queryRealname(activity, SPUtils.getString(activity, "openid"), listener);
    }

    // SDK初始化
    public static void initInterface(Context context, InitListener listener) {
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, such as the main thread.
        handler = new Handler();
        Log.i(TAG, "initInterface");
        MwkjSDK.initInterface(context, listener);
    }

    // 登录
    public static void login(Activity activity, LoginInfo loginInfo, ApiListenerInfo listener) {
        Log.i(TAG, "login");
        MwkjSDK.login(activity, loginInfo, listener);
    }

    // 下单后调用UC支付
    public static void payment(final Activity activity, final PaymentInfo paymentInfo, final ApiListenerInfo listenerInfo) {
        Log.i(TAG, "payment");
        // The caller's listener goes to UCGameApi.ucPay rather than to MwkjSDK, so payment is a
        // two-step chain.
        MwkjSDK.payment(activity, paymentInfo, new ApiListenerInfo() {
            @Override
            public void onSuccess(Object obj) {
                // MwkjSDK must report success with a PayData; any other object makes this cast
                // throw ClassCastException.
                PayData payData = (PayData) obj;
                // The callback URL is base64url-encoded before it is passed on with the order id.
                String url = Utils.toBase64url(payData.getCallbackUrl());
                UCGameApi.ucPay(activity, paymentInfo, url, payData.getOrderid(), listenerInfo);
            }
        });
    }

    // 退出游戏
    public static void exit(Activity activity, ExitListener listener) {
        Log.i(TAG, "exit");
        // Exit is sent to UCGameApi alone; MwkjSDK gets no call.
        UCGameApi.ucExits(activity, listener);
    }

    // 设置登出回调
    public static void setUserListener(LogoutListenerInfo listener) {
        MwkjSDK.setUserListener(listener);
    }

    // 切换账号
    public static void switchAccount(Context context) {
        Log.i(TAG, "switchAccount");
        MwkjSDK.switchAccount(context);
        // context must be an Activity or this cast throws ClassCastException; MwkjSDK switches
        // first, then UCGameApi logs out.
        UCGameApi.ucSdkLogout((Activity) context);
    }

    // 上报角色数据
    public static void setExtData(Context context, String type, String roleid, String rolename, String level,
            String gender, String serverno, String zoneName, String balance, String power, String viplevel,
            String roleCTime, String roleLevelMTime, String ext) {
        // Every role field is logged before being forwarded to MwkjSDK unchanged.
        Log.i(TAG,
                "setExtData type=" + type + ",roleid=" + roleid + ",rolename=" + rolename + ",level=" + level
                + ",gender=" + gender + ",serverno=" + serverno + ",zoneName=" + zoneName + ",balance=" + balance
                + ",power=" + power + ",viplevel=" + viplevel + ",roleCTime=" + roleCTime + ",roleLevelMTime="
                + roleLevelMTime + ",ext=" + ext);
        MwkjSDK.setExtData(context, type, roleid, rolename, level, gender, serverno, zoneName, balance, power, viplevel,
                roleCTime, roleLevelMTime, ext);
    }
}
