/*
 * Wraps UCGameSdk for the game: a first-run agreement dialog, SDK init, login, pay, role-data
 * reporting, logout and exit. Init either runs the caller's InitUserAgreedCallBack at once or
 * first shows the agreement dialog. ucSdkInit registers the two SDKEventReceiver objects, whose
 * @Subscribe methods receive the SDK's asynchronous results. All state is static and shared: the
 * calls that start a flow (ucSdkLogin, ucPay, ucExits) store a listener, and the matching receiver
 * method later reads it. A login success stores accountId, which ucPay needs before it will send
 * any order.
 */
package com.cyrino.channl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.cyrino.channl.activity.UserAgreementActivity;
import com.cyrino.common.ApiListenerInfo;
import com.cyrino.common.ExitListener;
import com.cyrino.config.AppConfig;
import com.cyrino.http.ApiRequestListener;
import com.cyrino.model.BaseResponse;
import com.cyrino.model.LoginMessageinfo;
import com.cyrino.model.MobileUser;
import com.cyrino.model.PayData;
import com.cyrino.model.PaymentInfo;
import com.cyrino.model.SdkParams;
import com.cyrino.sdk.MWwlApi;
import com.cyrino.utils.DialogUtils;
import com.cyrino.utils.ResourceUtils;
import com.cyrino.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UCGameApi {
    /**
     * Set only by Init; the login receiver uses it for the server call and tip dialogs, so Init
     * must run before any login result arrives.
     */
    public static Activity mActivity = null;

    /**
     * Empty until a channel login succeeds and its user info yields "fUid"; ucPay refuses to pay
     * while it is empty.
     */
    public static String accountId = "";

    private final static String TAG = "UCGameApi";

    /**
     * Held statically so the agreement dialog's accept button can call it later.
     */
    public static InitUserAgreedCallBack initUserAgreedCallBack;
    /**
     * Preference key that the accept button sets to true, so the dialog is skipped on later
     * launches.
     */
    public static final String PRIVACY_PASS = "privacyPass";

    /**
     * Only gates the callback on the agreement: it neither initialises nor logs in to the SDK
     * itself. Exceptions thrown by the callback are printed and swallowed.
     */
    public static void Init(Activity activity, InitUserAgreedCallBack callBack) {
        mActivity = activity;
        initUserAgreedCallBack = callBack;

        if (SPUtils.getBoolean(activity, PRIVACY_PASS, false)) {
            try {
                initUserAgreedCallBack.complete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            initUserAgreed(activity);
        }
    }

    /**
     * Undoes the two registrations made in ucSdkInit.
     */
    public static void onDestroy() {
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(payReceiver);
    }


    /**
     * 初始化
     *
     * @return void
     */
    public static void ucSdkInit(Activity activity) {
        // Receivers are registered before initSdk so that the init success or failure events have
        // somewhere to go.
        UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
        UCGameSdk.defaultSdk().registerSDKEventReceiver(payReceiver);
        SdkParams sdkParams = Utils.getSdkParams(activity);
        //创建initSDK 必须的 ParamInfo
        ParamInfo gameParamInfo = new ParamInfo();
        // ucappid must be a decimal integer string; otherwise Integer.parseInt throws
        // NumberFormatException, which is not caught here.
        gameParamInfo.setGameId(Integer.parseInt(sdkParams.ucappid)); //设置为正式的游戏ID
        gameParamInfo.setOrientation(UCOrientation.PORTRAIT);

        // 创建initSDK 必须的参数
        SDKParams initParams = new SDKParams();
        initParams.put("gameParams", gameParamInfo); // ParamInfo对象
        initParams.put("game_had_request_permission", false);

        Log.i(TAG, "=============================ucappid:"+AppConfig.ucappid);

        // Only AliLackActivityException is caught; the init result itself comes back through
        // receiver events 1 and 2.
        try {
            UCGameSdk.defaultSdk().initSdk(activity, initParams);
        } catch (AliLackActivityException ex) {
            Log.i(TAG, "==========================初始化发生异常=======================================");
            ex.printStackTrace();
        }
    }

    /**
     * 启动登录流程
     *
     * @return void
     */
    public static void ucSdkLogin(Activity activity, ApiListenerInfo listener) {
        try {
            // The result comes back through receiver event 4 or 5. The listener is stored only
            // after login() returns without throwing, so a failed call leaves any earlier listener
            // in place.
            UCGameSdk.defaultSdk().login(activity, null);
            loginListener = listener;
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付接口
     *
     * @return void
     */
    public static void ucPay(Activity activity, PaymentInfo paymentInfo, String payUrl, String orderID,ApiListenerInfo listener) {
        // Requires a completed login, because accountId is filled only in onLoginSucc.
        if(!TextUtils.isEmpty(accountId)){
            payListener = listener;
            Map<String, String> map = new HashMap<String, String>();
            map.put("callbackInfo", paymentInfo.getExt());       //汇到服务器的数据
            map.put("serverId", paymentInfo.getServerno());                      //服务器 ID
            map.put("roleId", paymentInfo.getRoleid());                          //角色 ID
            map.put("roleName", paymentInfo.getRolename());                       //角色名称
            map.put("notifyUrl", payUrl);     //对应的异步接口
            // The amount arrives in cents and is sent as yuan, for example "990" gives 9.9 and is
            // sent as "9.9", while "100" gives "1.0". A null or non-numeric amount throws before
            // the try block.
            double money = Double.parseDouble(paymentInfo.getAmount()) / 100;
            map.put("amount", money+"");                          //充值金额
            map.put("cpOrderId", orderID);
            map.put("accountId", accountId);                          //买家UC账号
            map.put("signType", "MD5");                              //签名方式

            SDKParams sdkParams = new SDKParams();
            sdkParams.putAll(map);
            // The signature is computed from the map before it is added, so "sign" never signs
            // itself; "signType" is excluded inside sign().
            sdkParams.put("sign", sign(map, AppConfig.uckey));

            try {
                // The outcome arrives on payReceiver; only event 8 reports back to payListener.
                UCGameSdk.defaultSdk().pay(activity, sdkParams);
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "charge failed - Exception: " + e.toString() + "\n");
            }
        } else {
            // No UC account (not logged in): the payment fails at once.
            PayData info = new PayData();
            // Code "1" is reported through onSuccess, so the caller must check the code rather
            // than which callback fired.
            info.setCode("1");
            info.setMessage("请先登录");
            listener.onSuccess(info);
        }

    }


    public static void submit(Activity activity, String roleId, String roleName, String level, String serverID, String serverName, String roleCTime){
        //数据上报
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("roleId", roleId);//角色id
        sdkParams.put("roleName", roleName);// 角色名称
        // level must be a decimal integer string, or Long.valueOf throws NumberFormatException,
        // which is not caught.
        sdkParams.put("roleLevel", Long.valueOf(level));//角色等级
        String nowTimeStamp = String .valueOf(System.currentTimeMillis()/1000);//当前时间戳（秒）
        // A caller-given roleCTime must also be numeric. As an example of the fallback, a clock at
        // 1234567890123 ms becomes 1234567890.
        sdkParams.put("roleCTime", Long.valueOf(TextUtils.isEmpty(roleCTime) ? nowTimeStamp : roleCTime));//角色创建时间，游戏未给出时为当前时间
        sdkParams.put("zoneId", serverID);//服务器id
        sdkParams.put("zoneName", serverName);//服务器名称
        try {
            UCGameSdk.defaultSdk().submitRoleData(activity, sdkParams);
        } catch (AliNotInitException e) {
            e.printStackTrace();
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出
     */
    public static void ucExits(Activity activity, ExitListener listener) {
        try {
            // The listener is stored before exit() so events 15 and 16 can reach it.
            exitListener = listener;
            UCGameSdk.defaultSdk().exit(activity, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注销接口
     *
     * @return void
     */
    public static void ucSdkLogout(Activity activity) {
        try {
            // Success or failure only reaches the log, through events 13 and 14; no listener is
            // told.
            UCGameSdk.defaultSdk().logout(activity, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }

    /**
     * SDK事件回调
     */
    static SDKEventReceiver receiver = new SDKEventReceiver() {

        // 初始化成功
        @Subscribe(event = 1)
        private void onInitSucc() {
            Log.i(TAG, "初始化成功");
        }

        // 初始化失败
        @Subscribe(event = 2)
        private void onInitFailed(String des) {
            Log.i(TAG, "初始化失败:" + des);
        }

        // 登录成功
        @Subscribe(event = 4)
        private void onLoginSucc(String sid) {
            Log.i(TAG, "登录成功 sid:" + sid);
            // Exchanges the SDK session id with the game server; the reply is expected to be a
            // MobileUser.
            MWwlApi.get().startChannelLogin(mActivity, AppConfig.appKey, sid, new ApiRequestListener() {
                @Override
                public void onSuccess(Object object) {
                    final MobileUser response = (MobileUser) object;
                    // loginListener must have been set by ucSdkLogin before this point, or the
                    // success path has no listener to call.
                    if (response.getCode().equals(BaseResponse.SUCCESS)) {
                        LoginMessageinfo info = new LoginMessageinfo();
                        info.setOpenid(response.getOpenid());
                        info.setUname(response.getUnname());
                        info.setGametoken(response.getGame_token());

                        try {
                            // If the user info is not valid JSON, accountId keeps its previous
                            // value but login is still reported as a success, so a later ucPay may
                            // be refused.
                            accountId = new JSONObject(response.getChannel_user_info()).optString("fUid", "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        loginListener.onSuccess(info);
                    } else {
                        // Tip dialogs are posted through runOnUiThread so they are shown on the
                        // activity's UI thread.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.showTip(mActivity, response.getMessage());
                            }
                        });
                    }
                }

                @Override
                public void onError(final int statusCode) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.showTip(mActivity, AppConfig.getString(mActivity, "mw_http_rror_msg"));
                        }
                    });

                }
            });
        }

        // 登录失败或取消
        @Subscribe(event = 5)
        private void onLoginFailed(String des) {
            Log.i(TAG, "登录失败");
        }

        // 注销账号成功
        @Subscribe(event = 13)
        private void onLogoutSucc() {
            Log.i(TAG, "注销账号成功");
        }

        // 注销失败
        @Subscribe(event = 14)
        private void onLogoutFailed() {
            Log.i(TAG, "注销账号失败");
        }

        //退出游戏，结束整个进程
        @Subscribe(event = 15)
        private void onExit(String des) {
            Log.i(TAG, "退出游戏成功");
            if (exitListener != null) {
                exitListener.ExitSuccess(des);
            }
            // The listener runs first, then the process is killed; System.exit only runs if
            // killProcess has not already ended it.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }

        //退出游戏取消
        @Subscribe(event = 16)
        private void onExitCanceled(String des) {
            Log.i(TAG, "退出游戏失败");
            if (exitListener != null) {
                exitListener.fail(des);
            }
        }

    /**
     * 切换账号请求回调，不作处理。
     */
    @Subscribe(event = 23)
    private void onAccountSwitchRequest(String data){
        // A switch request only writes a log line: no listener hears of it and the session is left
        // unchanged.
        Log.i("sdklog", "==========================九游切换账号。没有做任何操作============");
    }
};



    // 支付组件回调
    static SDKEventReceiver payReceiver = new SDKEventReceiver() {

        // 下单成功通知
        @Subscribe(event = 7)
        private void onCreateOrderSucc(OrderInfo orderInfo) {
            // Creating the order only writes log lines; payListener is not told here.
            dumpOrderInfo(orderInfo);
            if (orderInfo != null) {
                String message = orderInfo.getOrderAmount() + ","
                        + orderInfo.getOrderId() + ","
                        + orderInfo.getPayWay();
                Log.i(TAG, "下单成功: " + message + "\n");
            }

            Log.i(TAG, "pay succ");
        }

        // 通知游戏退出充值界面
        @Subscribe(event = 8)
        private void onPayUserExit(OrderInfo orderInfo) {
            dumpOrderInfo(orderInfo);
            String message = "";
            // With a null OrderInfo the listener is never called, so the caller gets no pay result
            // at all.
            if (orderInfo != null) {
                // Joined as amount,orderId,payWay, for example "6.0,123,1".
                message = orderInfo.getOrderAmount() + ","
                        + orderInfo.getOrderId() + ","
                        + orderInfo.getPayWay();
                Log.i(TAG, "页面关闭,订单信息: " + message + "\n");
                PayData info = new PayData();
                info.setCode(BaseResponse.SUCCESS);
                info.setMessage(message);
                // Reports SUCCESS whenever the pay page closes with order data. payListener is the
                // one ucPay stored.
                payListener.onSuccess(info);
            }





            Log.i(TAG, "页面关闭");
        }
    };

    private static void dumpOrderInfo(OrderInfo orderInfo) {
        if (orderInfo != null) {
            StringBuilder stringBuilder = new StringBuilder();
            // The fields are concatenated with no separator, so the log line reads
            // 'orderId':'x''orderAmount':'y'… and is for reading only.
            stringBuilder.append(String.format("'orderId':'%s'", orderInfo.getOrderId()));
            stringBuilder.append(String.format("'orderAmount':'%s'", orderInfo.getOrderAmount()));
            stringBuilder.append(String.format("'payWay':'%s'", orderInfo.getPayWay()));
            stringBuilder.append(String.format("'payWayName':'%s'", orderInfo.getPayWayName()));
            Log.i(TAG, "callback orderInfo = " + stringBuilder);
        }
    }


    /**
     * Builds the pay signature. Entries are sorted by key through TreeMap, written as key=value
     * with no separator, and null values and the sign fields are skipped. The key is then
     * appended, every '&' is removed (including any inside values), and the lower-case MD5 is
     * returned. Example: {amount=1.0, accountId=a1} with key K gives "accountId=a1amount=1.0K".
     */
    private static String sign(Map<String, String> reqMap, String signKey) {
        TreeMap<String, String> signMap = new TreeMap<String, String>(reqMap);
        StringBuilder stringBuilder = new StringBuilder(1024);
        for (Map.Entry<String, String> entry : signMap.entrySet()) {
            if ("sign".equals(entry.getKey()) || "signType".equals(entry.getKey())) {
                continue;
            }
            if (entry.getValue() == null) {
                continue;
            }
            stringBuilder.append(entry.getKey()).append("=").append(entry.getValue());
        }
        stringBuilder.append(signKey);

        String signSrc = stringBuilder.toString().replaceAll("&", "");
        return MD5Util.md5(signSrc).toLowerCase();
    }


    /**
     * This is an instance method, unlike the rest of the class, so it needs a UCGameApi object. It
     * hides only the navigation bar at first.
     */
    public void hideNavigationBar(final Window window) {
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        window.getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(final int visibility) {
                // On every change in system UI visibility, the full-screen, hide-navigation flags
                // are applied again.
                int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                // From KITKAT (API 19) on, sticky immersive mode is used; older releases fall back
                // to low-profile mode.
                uiOptions |= Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : View.SYSTEM_UI_FLAG_LOW_PROFILE;
                window.getDecorView().setSystemUiVisibility(uiOptions);
            }
        });
    }

    /**
     * 登录监听
     */
    public static ApiListenerInfo loginListener;
    /**
     * 支付监听
     */
    public static ApiListenerInfo payListener;
    /**
     * 退出监听
     */
    public static ExitListener exitListener;


    public static void initUserAgreed(final Activity activity) {
        // The dialog cannot be dismissed by touch or back, so one of the two buttons must be
        // pressed; it is shown before getWindow so the window is ready to resize and fill.
        final AlertDialog dlg = new AlertDialog.Builder(activity, ResourceUtils.getStyleIdByName(activity, "mw_MyDialog")).create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        dlg.show();
        Window window = dlg.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //设置宽度充满全屏
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;//设置高度充满全屏
        window.setAttributes(lp);
        // The layout and views are looked up by resource name through ResourceUtils, so these
        // names must exist in the app's resources.
        window.setContentView(ResourceUtils.getLayoutIdByName(activity, "mw_user_agreed"));
        TextView mw_btn_yes = window.findViewById(ResourceUtils.getViewIdByName(activity, "mw_btn_yes"));
        TextView mw_btn_no = window.findViewById(ResourceUtils.getViewIdByName(activity, "mw_btn_no"));
        TextView mw_text_desc = window.findViewById(ResourceUtils.getViewIdByName(activity, "mw_text_desc"));

        String agreeText = ResourceUtils.getString(activity, "mw_text_agree_text");
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(agreeText);

        // The text must contain "《". With none, indexOf returns -1 and setSpan throws. Each link
        // covers exactly 6 characters from its bracket, so the text must have that many.
        int start = agreeText.indexOf("《");
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The first 《 opens the agreement page with flag "2".
                Intent intent = new Intent(activity, UserAgreementActivity.class);
                intent.putExtra("baseWebUrl", "https://agreement.example/service-mw.html");
                intent.putExtra("flag", "2");
                activity.startActivity(intent);
            }

            //每个span中内容的样式
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ResourceUtils.getColor(activity, "mw_agree_blue"));  //设置文件颜色
                ds.setUnderlineText(false);         //去掉下划线
            }
        }, start, start + 6, 0);
        // lastIndexOf picks the final 《. With a single bracket, both spans start at the same place
        // and cover the same text.
        int end = agreeText.lastIndexOf("《");
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The second link opens the privacy page with flag "1".
                Intent intent = new Intent(activity, UserAgreementActivity.class);
                intent.putExtra("baseWebUrl", "https://agreement.example/privacy-mw.html");
                intent.putExtra("flag", "1");
                activity.startActivity(intent);
            }

            //每个span中内容的样式
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ResourceUtils.getColor(activity, "mw_agree_blue"));  //设置文件颜色
                ds.setUnderlineText(false);         //去掉下划线
            }
        }, end, end + 6, 0);
        //设置该句才能点击
        mw_text_desc.setMovementMethod(LinkMovementMethod.getInstance());
        mw_text_desc.setText(ssb, TextView.BufferType.SPANNABLE);

        mw_btn_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The flag is stored before the callback runs, so it stays set even if the
                // callback throws.
                SPUtils.putBoolean(activity, PRIVACY_PASS, true);

                try {
                    dlg.dismiss();
                    initUserAgreedCallBack.complete();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


        mw_btn_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Declining ends the app at once; nothing is stored, so the dialog appears again
                // on the next launch.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        });

    }

}
