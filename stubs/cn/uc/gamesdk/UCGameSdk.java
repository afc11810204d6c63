// Stand-in for the UC game SDK: sign-in, billing and the channel's own pages are not rebuilt.
// It keeps the registered receivers and raises events on the main thread by calling their
// @Subscribe(event = N) methods: 1/2 init, 4 login (with a new session id), 7/8 order made and pay
// page left (it never reports a payment), 13 logout, 15/16 exit confirmed/cancelled in its dialog.
// It keeps the last role data, and the last pay parameters and Activity, that it was given.
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

public class UCGameSdk {
    private static final UCGameSdk SDK = new UCGameSdk();
    private final List<SDKEventReceiver> receivers = new ArrayList<>();
    private boolean inited;
    private int sessions;
    public SDKParams lastRoleData;
    public SDKParams lastPayParams;
    public Activity lastPayActivity;

    public static UCGameSdk defaultSdk() {
        return SDK;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException("activity is null");
        }
        ParamInfo info = (ParamInfo) params.get("gameParams");
        inited = info != null && info.getGameId() > 0;
        if (inited) {
            raise(1);
        } else {
            raise(2, "invalid gameId");
        }
    }

    public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        // The session id here is counted up in memory and raised at once, with no page and no user
        // step, whereas the UC SDK only gives a session id after the user has signed in on its own
        // login page.
        raise(4, "uc-session-" + (++sessions));
    }

    public void pay(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        lastPayParams = params;
        lastPayActivity = activity;
        // The channel order id here is the game's cpOrderId behind a fixed prefix, and the pay way
        // is fixed at 0, whereas with the UC SDK both come from UC's billing after its pay page.
        OrderInfo order = new OrderInfo("UC" + params.get("cpOrderId"), Float.parseFloat(String.valueOf(params.get("amount"))), 0, "stand-in");
        raise(7, order);
        raise(8, order);
    }

    public void submitRoleData(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        check(activity);
        lastRoleData = params;
    }

    public void logout(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        raise(13);
    }

    public void exit(Activity activity, SDKParams params) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException("activity is null");
        }
        new AlertDialog.Builder(activity).setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> raise(15, "exit"))
                .setNegativeButton("取消", (dialog, which) -> raise(16, "cancel"))
                .show();
    }

    private void check(Activity activity) throws AliLackActivityException, AliNotInitException {
        if (activity == null) {
            throw new AliLackActivityException("activity is null");
        }
        if (!inited) {
            throw new AliNotInitException("initSdk has not succeeded");
        }
    }

    private void raise(int event, Object... args) {
        List<SDKEventReceiver> targets = new ArrayList<>(receivers);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (SDKEventReceiver receiver : targets) {
                for (Method method : receiver.getClass().getDeclaredMethods()) {
                    Subscribe subscribe = method.getAnnotation(Subscribe.class);
                    if (subscribe == null || subscribe.event() != event) {
                        continue;
                    }
                    try {
                        method.setAccessible(true);
                        method.invoke(receiver, method.getParameterCount() == 0 ? new Object[0] : args);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        });
    }
}
