/*
 * Channel-level SDK as static methods. Each public call either answers at once (initInterface),
 * goes through the channel (login, role report), or posts to the platform server through MWwlApi.
 * In the last case, onUiThread moves the worker-thread answer onto the UI thread. Replies are
 * checked against BaseResponse.SUCCESS before success reaches the caller. A rejected order only
 * becomes a toast, and its listener is not called. The only in-memory state is the logout
 * listener, which switchAccount calls.
 */
package com.cyrino.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyrino.channl.SPUtils;
import com.cyrino.channl.UCGameApi;
import com.cyrino.config.AppConfig;
import com.cyrino.http.ApiRequestListener;
import com.cyrino.model.BaseResponse;
import com.cyrino.model.LoginInfo;
import com.cyrino.model.PayData;
import com.cyrino.model.PaymentInfo;
import com.cyrino.model.SdkParams;
import com.cyrino.sdk.MWwlApi;
import com.cyrino.utils.DialogUtils;
import com.cyrino.utils.Seference;
import com.cyrino.utils.Utils;
import com.google.gson.Gson;

/**
 * 平台SDK. Platform answers come back on the UI thread; a failed request shows the network tip.
 * The log-off state is kept as "isLogout" in Seference("game"): "0" after a login, "1" after a
 * log-off that the platform accepted.
 */
public class MwkjSDK {
    /**
     * Holds one listener; a later setUserListener replaces the earlier one, and switchAccount does
     * nothing while it is null.
     */
    private static LogoutListenerInfo logoutListener;

    // Lifecycle: the platform has nothing to do here; MWSDK logs each call.
    public static void onCreate(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onRestart(Activity activity) {
    }

    public static void onNewIntent(Intent intent) {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    // 初始化: the settings must give appid and appkey
    public static void initInterface(Context context, InitListener listener) {
        // The settings are read again on every init, which also refills AppConfig; an unreadable
        // file leaves both fields null and takes the failure branch.
        SdkParams params = Utils.getSdkParams(context);
        if (TextUtils.isEmpty(params.appid) || TextUtils.isEmpty(params.appkey)) {
            listener.fail("初始化失败，请配置appid和appkey");
        } else {
            // Success and fail both run on the caller's thread before initInterface returns.
            listener.Success("初始化成功");
        }
    }

    // 登录: through the channel, then the platform (UCGameApi); the listener gets a LoginMessageinfo
    public static void login(final Activity activity, LoginInfo loginInfo, final ApiListenerInfo listener) {
        UCGameApi.ucSdkLogin(activity, new ApiListenerInfo() {
            @Override
            public void onSuccess(Object obj) {
                // isLogout is set to "0" before the caller's listener runs, so the caller already
                // sees the logged-in state.
                new Seference(activity).savePreferenceData("game", "isLogout", "0");
                listener.onSuccess(obj);
            }
        });
    }

    // 下单: the listener gets the platform's PayData when the order is made
    public static void payment(final Activity activity, PaymentInfo paymentInfo, final ApiListenerInfo listener) {
        // The openid comes from the "mw_channel" preferences key "openid", not from an argument;
        // if nothing stored it, SPUtils gives "".
        MWwlApi.get().createOrder(activity, AppConfig.appKey, SPUtils.getString(activity, "openid"), paymentInfo,
                onUiThread(activity, new ApiListenerInfo() {
                    @Override
                    public void onSuccess(Object obj) {
                        PayData payData = (PayData) obj;
                        // Only a reply with the success code reaches the listener; for any other
                        // code, the platform's message is shown as a toast and the listener is not
                        // called.
                        if (BaseResponse.SUCCESS.equals(payData.getCode())) {
                            listener.onSuccess(payData);
                        } else {
                            DialogUtils.showTip(activity, payData.getMessage());
                        }
                    }
                }));
    }

    // 注销账号: the listener gets the platform's JSON text
    public static void logOffuser(final Activity activity, String openid, final ApiListenerInfo listener) {
        MWwlApi.get().logOffUser(activity, AppConfig.appKey, openid, onUiThread(activity, new ApiListenerInfo() {
            @Override
            public void onSuccess(Object obj) {
                // The text is parsed only to read its code. isLogout becomes "1" only on success,
                // but the listener gets the raw text either way, so the caller must check the code
                // itself.
                if (BaseResponse.SUCCESS.equals(new Gson().fromJson(obj.toString(), BaseResponse.class).code)) {
                    new Seference(activity).savePreferenceData("game", "isLogout", "1");
                }
                listener.onSuccess(obj);
            }
        }));
    }

    // 实名信息: the listener gets the platform's JSON text
    public static void queryRealname(Activity activity, String openid, ApiListenerInfo listener) {
        // Unlike logOffuser, nothing here reads the reply, so a failure code also reaches the
        // listener as text.
        MWwlApi.get().queryRealname(activity, AppConfig.appKey, openid, onUiThread(activity, listener));
    }

    public static void setUserListener(LogoutListenerInfo listener) {
        logoutListener = listener;
    }

    // 切换账号: tells the listener set by setUserListener
    public static void switchAccount(Context context) {
        if (logoutListener != null) {
            // The listener always receives null, never any account data.
            logoutListener.onLogout(null);
        }
    }

    // 上报角色: to the channel
    public static void setExtData(Context context, String type, String roleid, String rolename, String level,
            String gender, String serverno, String zoneName, String balance, String power, String viplevel,
            String roleCTime, String roleLevelMTime, String ext) {
        // context must be an Activity or the cast throws ClassCastException. type, gender,
        // balance, power, viplevel, roleLevelMTime and ext are not passed on to the channel.
        UCGameApi.submit((Activity) context, roleid, rolename, level, serverno, zoneName, roleCTime);
    }

    /**
     * Adapts the caller's ApiListenerInfo to the worker-thread ApiRequestListener. Both outcomes
     * are posted with runOnUiThread so that toasts and caller code run on the main thread. onError
     * drops the status, and the caller's listener is never told of an error.
     */
    private static ApiRequestListener onUiThread(final Activity activity, final ApiListenerInfo listener) {
        return new ApiRequestListener() {
            @Override
            public void onSuccess(final Object t) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(t);
                    }
                });
            }

            @Override
            public void onError(int errorCode) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A missing "mw_http_rror_msg" string makes getIdentifier give 0, and
                        // getString(0) throws Resources.NotFoundException.
                        DialogUtils.showTip(activity, AppConfig.getString(activity, "mw_http_rror_msg"));
                    }
                });
            }
        };
    }
}
