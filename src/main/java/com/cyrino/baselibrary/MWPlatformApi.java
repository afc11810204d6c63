/*
 * Single entry point a game calls into. Each public method either forwards its arguments to
 * MCHSDKReflection.getInstance(), or first stores the caller's callback on a matching event
 * singleton (InitEvent, UserLoginEvent, PayCreateEvent and so on) and then forwards. Wherever a
 * callback is stored, that happens before the forwarded call starts. init, login, initPrivacyView
 * and pay check their Activity and, when it is null, log and return without forwarding. init,
 * login and pay also hand a failure result carrying SDKContants.RESULT_FAIL to the listener.
 */
package com.cyrino.baselibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.cyrino.baselibrary.constant.LoginContants;
import com.cyrino.baselibrary.constant.SDKContants;
import com.cyrino.baselibrary.entity.GamePropsInfo;
import com.cyrino.baselibrary.entity.RolesInfo;
import com.cyrino.baselibrary.entity.SdkInitResult;
import com.cyrino.baselibrary.entity.SdkLoginResult;
import com.cyrino.baselibrary.entity.SdkPayResult;
import com.cyrino.baselibrary.event.IGameLogoutListener;
import com.cyrino.baselibrary.event.ISdkInitListener;
import com.cyrino.baselibrary.event.ISdkInitUserAgreedListener;
import com.cyrino.baselibrary.event.ISdkLogOffState;
import com.cyrino.baselibrary.event.ISdkLogOffUser;
import com.cyrino.baselibrary.event.ISdkLoginListener;
import com.cyrino.baselibrary.event.ISdkPayListener;
import com.cyrino.baselibrary.event.ISdkRealNameListener;
import com.cyrino.baselibrary.event.ISdkRoleListener;
import com.cyrino.baselibrary.interfaceevent.InitEvent;
import com.cyrino.baselibrary.interfaceevent.InitUserAgreedEvent;
import com.cyrino.baselibrary.interfaceevent.LogOffStateEvent;
import com.cyrino.baselibrary.interfaceevent.LogOffUserEvent;
import com.cyrino.baselibrary.interfaceevent.PayCreateEvent;
import com.cyrino.baselibrary.interfaceevent.RealNameEvent;
import com.cyrino.baselibrary.interfaceevent.UserLoginEvent;
import com.cyrino.baselibrary.reflection.MCHSDKReflection;
import com.cyrino.baselibrary.util.MyLog;

/**
 * @檔案名稱:MWPlatformApi
 * @檔案描述:SDK 統一對外接口
 */
public class MWPlatformApi {

    /**
     * Log tag passed to every MyLog call in this class.
     */
    private static final String TAG = "dyna_XGApi";

    private ISdkInitListener sdkInitListener;

    private ISdkLoginListener sdkLoginListener;

    private ISdkPayListener sdkPayListener;

    private ISdkRoleListener sdkRoleListener;

    /**
     * Private, so the holder's INSTANCE is the only object and callers go through getInstance.
     */
    private MWPlatformApi() {
    }

    private static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialized, which the JVM does once, on the first
         * getInstance call.
         */
        private static final MWPlatformApi INSTANCE = new MWPlatformApi();
    }

    public static final MWPlatformApi getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Set by init and setUserListener. getActivity returns the last Activity passed to either one.
     */
    private Activity mActivity;

    /**
     * 获得SDK版本
     */
    public String sdkVerision() {
        // Fixed string, returned without consulting the forwarded layer.
        return "V1.1.5";
    }

    /**
     * 获取Activity上下文
     */
    public Activity getActivity() {
        // Null until init gets a non-null Activity or setUserListener runs; setUserListener stores
        // its argument without a null check.
        return mActivity;
    }

    /**
     * 提供给游戏调用
     */
    public void initApplication(Application application) {
        // The Application-level hooks pass their arguments straight through, with no checks and no
        // state kept here.
        MCHSDKReflection.getInstance().initApplication(application);
    }

    /**
     * 提供用户调用
     */
    public void attachBaseContext(Application application, Context con) {
        MCHSDKReflection.getInstance().attachBaseContext(application, con);
    }

    /**
     * 提供给游戏调用
     */
    public void onTerminate(Application application) {
        MCHSDKReflection.getInstance().onTerminate(application);
    }

    /**
     * 提供用户调用
     */
    public void onConfigurationChanged(Application application, Configuration newConfig) {
        // Overload taking an Application; the Activity overload further down is picked when the
        // first argument's static type is Activity.
        MCHSDKReflection.getInstance().onConfigurationChanged(application, newConfig);
    }

    /**
     * 请求用户协议
     */
    public void initUserAgreed(Activity activity, ISdkInitUserAgreedListener iSdkInitUserAgreedListener) {
        // The Activity is neither checked nor stored here.
        InitUserAgreedEvent.getInstance().setmInitListener(iSdkInitUserAgreedListener);
        MCHSDKReflection.getInstance().initUserAgreed(activity);
    }

    /**
     * 初始化SDK
     *
     * @param activity activity上下文
     * @param listener 初始化回调
     */
    public void init(Activity activity, ISdkInitListener listener) {
        MyLog.i(TAG, "-------- init start --------");
        // With a null activity nothing is forwarded and the failure result goes to the listener.
        if (activity == null) {
            if (listener != null) {
                SdkInitResult result = new SdkInitResult();
                result.setErrorCode(SDKContants.RESULT_FAIL);
                result.setErrorMesage("Activity is null");
                listener.initResult(result);
            }
            MyLog.e(TAG, "Activity is null， 初始化失败");
            return;
        }
        // Stored only after the null check, so init never writes null into mActivity.
        this.mActivity = activity;
        InitEvent.getInstance().setmInitListener(listener);

        MCHSDKReflection.getInstance().init(activity);
    }

    /**
     * 用户退出监听
     *
     * @param activity activity上下文
     * @param listener 用户退出回调
     */

    public void setUserListener(Activity activity, IGameLogoutListener listener) {
        MyLog.i(TAG, "-------- setUserListener start --------");
        // Overwrites the Activity saved by init, with no null check.
        this.mActivity = activity;

        // The listener goes straight to the forwarded call rather than onto an event singleton.
        MCHSDKReflection.getInstance().setUserListener(activity, listener);
    }
    /**
     * 账号注销状态查询
     *
     * @param activity activity上下文
     * @param listener 注销状态回调
     */
    public void isLogout(Activity activity, ISdkLogOffState listener) {
        // The Activity is passed unchecked and is not saved to mActivity.
        LogOffStateEvent.getInstance().setmInitListener(listener);
        MCHSDKReflection.getInstance().isLogout(activity);
    }

    /**
     * 账号注销
     *
     * @param activity activity上下文
     * @param listener 注销回调
     */
    public void logOffuser(Activity activity, ISdkLogOffUser listener) {
        LogOffUserEvent.getInstance().setmInitListener(listener);
        MCHSDKReflection.getInstance().logOffUser(activity);
    }

    /**
     * 隐私协议弹窗
     */
    public void initPrivacyView(Activity activity) {
        if (activity == null) {
            // There is no listener here, so a null Activity is only logged.
            MyLog.e(TAG, "上下文不能为空");
            return;
        }
        MCHSDKReflection.getInstance().initPrivacyView(activity);
    }

    /**
     * 登录
     *
     * @param listener 登录回调结果
     */
    public void login(Activity activity, ISdkLoginListener listener) {
        // With a null activity this returns without registering the listener or forwarding, and
        // the listener gets the failure result.
        MyLog.e(TAG, "------ login start ------");
        // The result object is filled and delivered only on the null-Activity path.
        SdkLoginResult result = new SdkLoginResult();
        if (activity == null) {
            MyLog.e(TAG, "上下文不能为空");
            result.setErrorCode(SDKContants.RESULT_FAIL);
            result.setErrorMesage("上下文是必须参数不能为空,请正确配置");
            if (listener != null) {
                listener.loginResult(result);
            }
            return;
        }

        // Any listener stored by an earlier login stays registered when the early return above is
        // taken.
        UserLoginEvent.getInstance().setmLoginListener(listener);
        MCHSDKReflection.getInstance().login(activity);

    }

    /**
     * 退出当前账号。
     */
    public void logout(Activity activity) {
        // Clears the cached account and user id to empty strings before forwarding; token, channel
        // user id, login flag and login params keep their values.
        LoginContants.getInstance().setAccount("");
        LoginContants.getInstance().setUserId("");

        MCHSDKReflection.getInstance().logout(activity);

    }

    public void exit(Activity activity) {
        // Unlike logout, this leaves LoginContants as it is.
        MCHSDKReflection.getInstance().exit(activity);
    }

    /**
     * 上传角色信息。
     *
     * @param info 角色信息
     */
    public void submitRoleInfo(Activity activity, RolesInfo info) {
        // RolesInfo goes through unchecked, and no listener is involved.
        MCHSDKReflection.getInstance().submitRoleInfo(activity, info);
    }

    /**
     * 支付
     *
     * @param info     支付信息
     * @param listener 支付回调结果
     */
    public void pay(Activity activity, GamePropsInfo info, ISdkPayListener listener) {
        // Registered before any validation, so it stays stored even when a check below returns
        // early. info must be non-null, since getCporderid is called on it.
        PayCreateEvent.getInstance().setSdkPayListener(listener);
        // Checked before the Activity, so with both an empty order id and a null Activity the
        // listener gets the order-id message. isEmpty is true for null or "".
        if (TextUtils.isEmpty(info.getCporderid())) {
            SdkPayResult sdkPayResult = new SdkPayResult();
            sdkPayResult.setErrorCode(SDKContants.RESULT_FAIL);
            sdkPayResult.setErrorMesage("请设置支付订单号!");
            if (listener != null) {
                listener.payResult(sdkPayResult);
            }
            return;

        }
        if (activity == null) {
            MyLog.e(TAG, "上下文不能为空");
            SdkPayResult sdkPayResult = new SdkPayResult();
            sdkPayResult.setErrorCode(SDKContants.RESULT_FAIL);
            sdkPayResult.setErrorMesage("上下文是必须参数不能为空,请正确配置");
            if (listener != null) {
                listener.payResult(sdkPayResult);
            }
            return;
        }
        // Reached only when the order id is non-empty and the Activity non-null; no result is sent
        // from this method on this path.
        MCHSDKReflection.getInstance().pay(activity, info);
    }

    /**
     * 实名制
     */
    public void queryRealname(Activity activity, ISdkRealNameListener realNameListener) {
        // The Activity is passed unchecked.
        RealNameEvent.getInstance().setmLoginListener(realNameListener);
        MCHSDKReflection.getInstance().queryRealname(activity);
    }

    //----------------------------------------------------------------------------------------------

    public void onCreate(Activity activity) {
        // Lifecycle hooks: each forwards its Activity unchanged, and none of them updates
        // mActivity.
        MCHSDKReflection.getInstance().onCreate(activity);
    }

    public void onResume(Activity activity) {
        MCHSDKReflection.getInstance().onResume(activity);
    }

    public void onPause(Activity activity) {
        MCHSDKReflection.getInstance().onPause(activity);
    }

    public void onStop(Activity activity) {
        MCHSDKReflection.getInstance().onStop(activity);
    }

    public void onDestroy(Activity activity) {
        MCHSDKReflection.getInstance().onDestroy(activity);
    }

    public void onStart(Activity activity) {
        MCHSDKReflection.getInstance().onStart(activity);
    }

    public void onRestart(Activity activity) {
        MCHSDKReflection.getInstance().onRestart(activity);
    }

    //----------------------------------------------------------------------------------------------

    public void handleIntent(Activity activity, Intent intent) {
        // Intent, activity-result, permission, back-press and configuration callbacks are passed
        // through with their arguments untouched.
        MCHSDKReflection.getInstance().handleIntent(activity, intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        MCHSDKReflection.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        MCHSDKReflection.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public void onBackPressed(Activity activity) {
        MCHSDKReflection.getInstance().onBackPressed(activity);
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        MCHSDKReflection.getInstance().onConfigurationChanged(activity, newConfig);
    }
}
