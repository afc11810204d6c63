/*
 * Connects the game layer to the MWSDK and UCGameApi channel SDKs. Each public request (init,
 * login, pay, role report, real-name query, account deletion, logout, exit) is forwarded to the
 * channel, mostly through runOnMain so it runs on the UI thread. The channel's callbacks are
 * turned into result objects or codes and published on singleton event classes such as InitEvent,
 * UserLoginEvent and PayCreateEvent. The class keeps two pieces of state: init stores the activity
 * in mActivity, and ucSdkInited ensures UCGameApi.ucSdkInit runs only once until onDestroy clears
 * the flag. Most lifecycle hooks only log; onCreate forwards to MWSDK and onDestroy forwards to
 * UCGameApi.
 */
package com.cyrino.baselibrary.reflection;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.MotionEvent;

import com.cyrino.baselibrary.constant.SDKContants;
import com.cyrino.baselibrary.entity.GamePropsInfo;
import com.cyrino.baselibrary.entity.RealNameInfo;
import com.cyrino.baselibrary.entity.RolesInfo;
import com.cyrino.baselibrary.entity.SdkInitResult;
import com.cyrino.baselibrary.entity.SdkLoginResult;
import com.cyrino.baselibrary.entity.SdkPayResult;
import com.cyrino.baselibrary.event.IGameLogoutListener;
import com.cyrino.baselibrary.event.ISdkCallback;
import com.cyrino.baselibrary.interfaceevent.InitEvent;
import com.cyrino.baselibrary.interfaceevent.InitUserAgreedEvent;
import com.cyrino.baselibrary.interfaceevent.LogOffStateEvent;
import com.cyrino.baselibrary.interfaceevent.LogOffUserEvent;
import com.cyrino.baselibrary.interfaceevent.PayCreateEvent;
import com.cyrino.baselibrary.interfaceevent.RealNameEvent;
import com.cyrino.baselibrary.interfaceevent.UserLoginEvent;
import com.cyrino.baselibrary.util.MyLog;
import com.cyrino.channl.InitUserAgreedCallBack;
import com.cyrino.channl.SPUtils;
import com.cyrino.channl.UCGameApi;
import com.cyrino.common.ApiListenerInfo;
import com.cyrino.common.ExitListener;
import com.cyrino.common.InitListener;
import com.cyrino.common.LogoutListenerInfo;
import com.cyrino.common.MWSDK;
import com.cyrino.model.BaseResponse;
import com.cyrino.model.LoginMessageinfo;
import com.cyrino.model.PayData;
import com.cyrino.model.PaymentInfo;
import com.cyrino.utils.Seference;

import org.json.JSONObject;

public class MCHSdkProxy {
    private static final String TAG = "dyna_MCHSdkProxy";
    private Activity mActivity;
    /**
     * Set by init right after UCGameApi.ucSdkInit and cleared in onDestroy, so repeated init calls
     * between two onDestroy calls initialise the UC SDK only once.
     */
    private boolean ucSdkInited = false;

    private static String openid;
    private static String ssoid;

    /**
     * Logs with android.util.Log directly rather than MyLog, so this line appears even when
     * MyLog.isDebug is false.
     */
    public void initApplication(Application application) {
        Log.i(TAG, "mCHApplication");
        MWSDK.initApplication(application);
    }

    private RolesInfo roleInfo;

    /**
     * Every logout the channel reports is passed to the game as RESULT_SUCCESS, whatever object
     * the channel supplies.
     */
    public void setUserListener(Activity activity, final IGameLogoutListener iGameLogoutListener) {
        MWSDK.setUserListener(new LogoutListenerInfo() {
            @Override
            public void onLogout(Object o) {
                iGameLogoutListener.logoutResult(SDKContants.RESULT_SUCCESS);

            }

        });
    }

    /**
     * This hook and the next two application hooks only log and make no channel call.
     */
    public void attachBaseContext(Application application, Context context) {
        MyLog.i(TAG, "attachBaseContext");
    }

    public void onTerminate(Application application) {
        MyLog.i(TAG, "mChOnTerminate");
    }

    public void onConfigurationChanged(Application application, Configuration newConfig) {
        MyLog.i(TAG, "mChOnConfigurationChanged");
    }


    //UC  同意显示隐私权限
    public void initUserAgreed(final Activity activity){
            // When the user agrees, the completion callback publishes RESULT_SUCCESS on
            // InitUserAgreedEvent.
            UCGameApi.Init(activity, new InitUserAgreedCallBack() {
                @Override
                public void complete() {
                    InitUserAgreedEvent.getInstance().returnInitResult(SDKContants.RESULT_SUCCESS);

                }
            });
        }

    // 隐私协议弹窗: shown even when agreed before; agreeing reports 0 as initUserAgreed does
    public void initPrivacyView(Activity activity) {
        // The listener goes into a static UCGameApi field instead of being passed as an argument,
        // so it is assigned before initUserAgreed runs, and any later assignment replaces it.
        UCGameApi.initUserAgreedCallBack = new InitUserAgreedCallBack() {
            @Override
            public void complete() {
                InitUserAgreedEvent.getInstance().returnInitResult(SDKContants.RESULT_SUCCESS);
            }
        };
        UCGameApi.initUserAgreed(activity);
    }

    public void init(final Activity activity) {
        MyLog.i(TAG, "init");
        // Kept in a field because the MWSDK.initInterface call inside the posted runnable reads
        // mActivity, not the parameter.
        mActivity = activity;
        if(!ucSdkInited){
            UCGameApi.ucSdkInit(activity);
            ucSdkInited = true;
        }

        // runOnUiThread runs the action at once if already on the UI thread and posts it
        // otherwise, so initInterface is made on the UI thread through both wrappers.
        runOnMain(activity, new ISdkCallback() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //SDK初始化
                        MWSDK.initInterface(mActivity, new InitListener() {
                            // Success maps to RESULT_SUCCESS and fail maps to RESULT_FAIL; both
                            // pass on the channel's message text unchanged.
                            @Override
                            public void Success(String msg) {
                                SdkInitResult sdkInitResult = new SdkInitResult();
                                sdkInitResult.setErrorCode(SDKContants.RESULT_SUCCESS);
                                sdkInitResult.setErrorMesage(msg);

                                InitEvent.getInstance().returnInitResult(sdkInitResult);
                            }

                            @Override
                            public void fail(String msg) {
                                SdkInitResult sdkInitResult = new SdkInitResult();
                                sdkInitResult.setErrorCode(SDKContants.RESULT_FAIL);
                                sdkInitResult.setErrorMesage(msg);

                                InitEvent.getInstance().returnInitResult(sdkInitResult);

                            }
                        });

                    }
                });

            }
        });

    }

    /**
     * With a non-null activity the callback goes through runOnUiThread; with null it runs
     * synchronously on the caller's thread.
     */
    private void runOnMain(Activity activity, final ISdkCallback sdkCallback) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sdkCallback.run();
                }
            });
        } else {
            sdkCallback.run();
        }
    }

    public void login(final Activity activity) {
        MyLog.e(TAG, "login");

        runOnMain(activity, new ISdkCallback() {
            @Override
            public void run() {
                //SDK登录功能
                MWSDK.login(activity, null, new ApiListenerInfo() {
                    @Override
                    public void onSuccess(final Object obj) {
                        // The login result is built and published on the UI thread, carrying the
                        // channel's openid, its game token as the token, and its user name.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoginMessageinfo loginMessageinfo = (LoginMessageinfo) obj;
                                //处理全局参数
                                String openid = loginMessageinfo.getOpenid();
                                String name = loginMessageinfo.getUname();
                                String accessToken = loginMessageinfo.getGametoken();
                                // Saves openid to SPUtils under the key "openid" before the result
                                // is published.
                                SPUtils.putString(activity, "openid", openid);

                                SdkLoginResult loginResult = new SdkLoginResult();
                                loginResult.setErrorCode(SDKContants.RESULT_SUCCESS);
                                loginResult.setErrorMesage("登录成功");
                                loginResult.setOpenid(openid);
                                loginResult.setToken(accessToken);
                                loginResult.setName(name);

                                UserLoginEvent.getInstance().returnLoginResult(loginResult);
                            }

                        });

                    }

                });
            }
        });

    }


    //账号注销状态
    public void isLogout(Activity activity) {
        // Reads the "isLogout" entry from the "game" preferences; parseInt requires that stored
        // value to be a decimal integer string.
        String isLogout = new Seference(activity).getPreferenceData("game", "isLogout");
        LogOffStateEvent.getInstance().returnInitResult(Integer.parseInt(isLogout));
    }

    //账号注销
    public void logOffUser(final Activity activity) {

        // The channel reply is parsed from its toString() as JSON. optInt returns 0 when "code" is
        // absent or not numeric, so such a reply also counts as RESULT_SUCCESS; any other code
        // gives RESULT_FAIL.
        MWSDK.logOffUser(activity, new ApiListenerInfo() {
            @Override
            public void onSuccess(Object info) {
                try {
                    JSONObject object = new JSONObject(info.toString());
                    int code = object.optInt("code");
                    if (code == 0) {
                        LogOffUserEvent.getInstance().returnInitResult(SDKContants.RESULT_SUCCESS);
                    } else {
                        LogOffUserEvent.getInstance().returnInitResult(SDKContants.RESULT_FAIL);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void logout(final Activity activity) {
        MyLog.i(TAG, "logout");

        runOnMain(activity, new ISdkCallback() {
            @Override
            public void run() {
                // Logout goes through the channel's account switch. This method publishes no
                // result; the only logout result in this class comes from the listener registered
                // in setUserListener.
                MWSDK.switchAccount(activity);
            }
        });
    }

    public void exit(final Activity activity) {
        MyLog.i(TAG, "exit");

        runOnMain(activity, new ISdkCallback() {
            @Override
            public void run() {
                //退出SDK
                MWSDK.exit(activity, new ExitListener() {
                    @Override
                    public void ExitSuccess(String pay) {

                    }

                    @Override
                    public void fail(String pay) {

                    }
                });
            }
        });
    }

    public void pay(final Activity activity, final GamePropsInfo propsInfo) {
        // propsInfo is read here on the caller's thread and again inside the posted callback, so
        // it must be non-null, and any change made to it in between is what gets sent.
        MyLog.e(TAG, propsInfo.toString());

        runOnMain(activity, new ISdkCallback() {
            @Override
            public void run() {
                //调用支付功能
                PaymentInfo paymentInfo = new PaymentInfo();

                paymentInfo.setAmount(propsInfo.getAmount());
                paymentInfo.setBalance(propsInfo.getBalance());
                paymentInfo.setCporderid(propsInfo.getCporderid());
                paymentInfo.setExt(propsInfo.getExt());
                paymentInfo.setGender(propsInfo.getGender());
                paymentInfo.setLevel(propsInfo.getLevel());
                paymentInfo.setProductName(propsInfo.getProductName());
                paymentInfo.setPower(propsInfo.getPower());
                paymentInfo.setRoleid(propsInfo.getRoleid());
                paymentInfo.setRolename(propsInfo.getRolename());
                paymentInfo.setServerno(propsInfo.getServerno());
                paymentInfo.setZoneName(propsInfo.getZoneName());
                paymentInfo.setViplevel(propsInfo.getViplevel());
                paymentInfo.setProductDesc(propsInfo.getProductDesc());

                MWSDK.payment(activity, paymentInfo, new ApiListenerInfo() {
                    @Override
                    public void onSuccess(Object obj) {
                        PayData payData = (PayData) obj;

                        // The constant is compared first, so a null code takes the failure branch.
                        // Success passes on the channel's message, while failure always reports
                        // the fixed text.
                        if (BaseResponse.SUCCESS.equals(payData.getCode())) {
                            SdkPayResult sdkPayResult = new SdkPayResult();
                            sdkPayResult.setErrorCode(SDKContants.RESULT_SUCCESS);
                            sdkPayResult.setErrorMesage(payData.getMessage());

                            PayCreateEvent.getInstance().payCallBack(sdkPayResult);
                        } else {
                            SdkPayResult sdkPayResult = new SdkPayResult();
                            sdkPayResult.setErrorCode(SDKContants.RESULT_FAIL);
                            sdkPayResult.setErrorMesage("支付失败");

                            PayCreateEvent.getInstance().payCallBack(sdkPayResult);
                        }
                    }

                });
            }
        });
    }

    public void queryRealname(final Activity activity) {
        MyLog.i(TAG, "queryRealname");

        runOnMain(activity, new ISdkCallback() {
            @Override
            public void run() {
                // The platform's record of the logged-in account; null when it refuses.
                MWSDK.queryRealname(activity, new ApiListenerInfo() {
                    @Override
                    public void onSuccess(Object obj) {
                        try {
                            JSONObject object = new JSONObject(obj.toString());
                            RealNameInfo info = null;
                            // The default of 1 means a reply without a numeric "code" is treated
                            // as a refusal and publishes null. With code 0, idcard and realname
                            // default to "" and stauts defaults to 0 when missing.
                            if (object.optInt("code", 1) == 0) {
                                info = new RealNameInfo();
                                info.idcard = object.optString("idcard");
                                info.realname = object.optString("realname");
                                info.stauts = object.optInt("status");
                            }
                            RealNameEvent.getInstance().returnLoginResult(info);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }


    //上传角色数据
    public void submitRoleInfo(final Activity activity, final RolesInfo rolesInfo) {

        MyLog.i(TAG, "submitRoleInfo");
        MyLog.i(TAG, "上报参数：验证完毕");
        runOnMain(activity, new ISdkCallback() {
            @Override
            public void run() {
                // Passes the role's thirteen fields positionally, so reordering these getters
                // would send values under the wrong channel parameters; rolesInfo must be non-null
                // when the callback runs.
                MWSDK.setExtData(activity, rolesInfo.getType(), rolesInfo.getRoleid(), rolesInfo.getRolename(), rolesInfo.getLevel(), rolesInfo.getGender(), rolesInfo.getServerno(), rolesInfo.getZoneName(), rolesInfo.getBalance(), rolesInfo.getPower(), rolesInfo.getViplevel(), rolesInfo.getRoleCTime(), rolesInfo.getRoleLevelMTime(), rolesInfo.getExt());
            }
        });
    }


    /**
     * This hook, like onPause, onStop, onStart, onRestart and the remaining activity hooks, only
     * logs.
     */
    public void onResume(Activity activity) {
        MyLog.i(TAG, "onResume");
    }

    public void onPause(Activity activity) {
        MyLog.i(TAG, "onPause");
    }

    public void onStop(Activity activity) {
        MyLog.i(TAG, "onStop");
    }

    public void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
        // Cleared before UCGameApi.onDestroy so that the next init calls ucSdkInit again.
        ucSdkInited = false;
        UCGameApi.onDestroy();
    }

    public void onStart(Activity activity) {
        MyLog.i(TAG, "onStart");
    }

    public void onCreate(Activity activity) {
        MyLog.i(TAG, "onCreate");

        // The only activity hook here that forwards to MWSDK.
        MWSDK.onCreate(activity);
    }

    public void onRestart(Activity activity) {
        MyLog.i(TAG, "onRestart");
    }

    public void dispatchTouchEvent(Activity activity, MotionEvent ev) {
        MyLog.i(TAG, "dispatchTouchEvent");
    }

    public void handleIntent(Activity activity, Intent intent) {
        MyLog.i(TAG, "handleIntent");
    }

    public void onActivityResult(final Activity activity, final int requestCode,
                                 final int resultCode, final Intent data) {

        MyLog.i(TAG, "onActivityResult");

    }

    public void onBackPressed(Activity activity) {
        MyLog.i(TAG, "onBackPressed");
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        MyLog.i(TAG, "onConfigurationChanged-activity");
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                           int[] grantResults) {
        MyLog.i(TAG, "onRequestPermissionsResult");
    }



}
