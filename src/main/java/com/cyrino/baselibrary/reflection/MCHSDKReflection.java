/*
 * Forwards game SDK calls from the host app to a single MCHSdkProxy instance by looking up each
 * proxy method by name and parameter types at run time and invoking it. The calls cover
 * Application and Activity lifecycle events, account actions, payment and role reporting. Every
 * public method follows the same path: transferMethod resolves the target, invoke runs it, and the
 * boolean result reports only whether the call went through. False means the lookup failed or the
 * invocation threw an IllegalAccessException or an InvocationTargetException. Any value returned
 * by the proxy method is discarded, and no state is kept between calls except the shared proxy
 * instance.
 */
package com.cyrino.baselibrary.reflection;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.MotionEvent;

import com.cyrino.baselibrary.entity.GamePropsInfo;
import com.cyrino.baselibrary.entity.RolesInfo;
import com.cyrino.baselibrary.event.IGameLogoutListener;
import com.cyrino.baselibrary.util.MyLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The one instance comes from getInstance, so every caller shares the same proxy object and any
 * state it builds up across calls.
 */
public class MCHSDKReflection {
    private static final String TAG = "dyna_MCHSDKReflection";
    private static final Boolean IS_UN_LINE = false;
    /**
     * This flag gates every forwarded call through reflection(). It is private and is set only
     * here, so within this class it stays true.
     */
    private Boolean isReflection = true;
    /**
     * The single proxy target for every invoke below. It is created when the singleton is
     * constructed.
     */
    private final MCHSdkProxy sdkProxy = new MCHSdkProxy();
    /**
     * This field must stay declared after sdkProxy, because field initializers run in textual
     * order. Swapping the two lines would call getClass() on a null field and throw while the
     * singleton is being built.
     */
    private final Class libProviderClazz = sdkProxy.getClass();

    /**
     * The holder class is loaded only on the first getInstance call. The JVM's
     * class-initialization rules then create INSTANCE exactly once, even under concurrent access,
     * without explicit locking.
     */
    private static class SingletonHolder {
        private static final MCHSDKReflection INSTANCE = new MCHSDKReflection();
    }

    public static final MCHSDKReflection getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private MCHSDKReflection() {
    }

    /**
     * Precondition check shared by every forwarded call. It logs and returns false if forwarding
     * is switched off or if the proxy or its class reference is missing.
     */
    private boolean reflection() {
        if (!isReflection || sdkProxy == null || libProviderClazz == null) {
            MyLog.e(TAG, "libInterface load fail");
            return false;
        }
        return true;
    }

    /**
     * Resolves a proxy method afresh on each call, with no caching. It returns null when the guard
     * fails or no match exists, and every caller turns that null into a false result.
     */
    private Method transferMethod(String name, Class<?>... parameterTypes) {
        if (!reflection()) {
            return null;
        }
        Method method = null;
        try {
            // getMethod finds only public methods, including inherited ones, and the parameter
            // types must match exactly. For example, int.class does not match a parameter declared
            // as Integer.
            method = libProviderClazz.getMethod(name, parameterTypes);
            // Lifts Java access checks on the resolved Method, so the later invoke is not refused
            // for access reasons.
            method.setAccessible(true);
        } catch (final NoSuchMethodException e) {
            Log.e(TAG, e.toString());
            return null;
        }
        return method;
    }

    /**
     * Class name for the support-library MultiDex. It is loaded by name, so this class compiles
     * and runs without a compile-time dependency on that library.
     */
    private static final String MULTIDEX = "android.support.multidex.MultiDex";

    /**
     * Always returns true, whether or not the install happened. If MultiDex is not on the
     * classpath, Class.forName throws, the exception is logged as a warning, and startup
     * continues.
     */
    public boolean multiDexInstall(Application app) {
        try {
            final Class<?> clazz = Class.forName(MULTIDEX);
            final Method method = clazz.getMethod("install", Application.class);
            // install is a static method, so the receiver passed to invoke is null and the
            // Application is the only argument.
            method.invoke(null, app);
        } catch (final Exception e) {
            Log.w(TAG, e.toString());
        }
        return true;
    }

    /**
     * Passes the Application to the proxy's initApplication. It returns false if that method is
     * missing or the call throws.
     */
    public boolean initApplication(Application app) {
        Method method = transferMethod("initApplication", Application.class);
        if (method == null) {
            return false;
        }
        try {
            method.invoke(sdkProxy, app);
            return true;
        } catch (IllegalAccessException | InvocationTargetException e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    /**
     * Runs MultiDex installation before forwarding attachBaseContext, so classes stored in
     * secondary dex files can load before the proxy's own startup code runs.
     */
    public boolean attachBaseContext(Application app, Context con) {
        // The return value is ignored here because multiDexInstall always reports true.
        multiDexInstall(app);
        Method method = transferMethod("attachBaseContext", Application.class, Context.class);
        if (method == null) {
            return false;
        }
        try {
            method.invoke(sdkProxy, app, con);
            return true;
        } catch (IllegalAccessException | InvocationTargetException e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    public boolean onTerminate(Application app) {
        Method method = transferMethod("onTerminate", Application.class);
        if (method == null) {
            return false;
        }
        try {
            method.invoke(sdkProxy, app);
            return true;
        } catch (IllegalAccessException | InvocationTargetException e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    /**
     * True means only that the proxy's isLogout ran without throwing. Whatever that method returns
     * is not passed back to the caller.
     */
    public boolean isLogout(Activity activity) {
        Method method = transferMethod("isLogout", Activity.class);
        if (method == null) {
            return false;
        }
        try {
            method.invoke(sdkProxy, activity);
            return true;
        } catch (IllegalAccessException | InvocationTargetException e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    /**
     *  注销账号
     */
    public boolean logOffUser(Activity activity) {
        // Forwards to the proxy's logOffUser with the same lookup, invoke and false-on-failure
        // pattern as the other calls.
        Method method = transferMethod("logOffUser", Activity.class);
        if (method == null) {
            return false;
        }
        try {
            method.invoke(sdkProxy, activity);
            return true;
        } catch (IllegalAccessException | InvocationTargetException e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    /**
     * Application-level overload. It is resolved against the proxy method that takes (Application,
     * Configuration), which is a different method from the Activity overload further down.
     */
    public boolean onConfigurationChanged(Application app, Configuration newConfig) {
        Method method = transferMethod("onConfigurationChanged", Application.class, Configuration.class);
        if (method == null) {
            return false;
        }
        try {
            method.invoke(sdkProxy, app, newConfig);
            return true;
        } catch (IllegalAccessException | InvocationTargetException e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    /**
     * Each of the Activity-only calls from here on looks up a proxy method with the single
     * parameter type Activity.class. If the proxy declares that method with any other signature,
     * NoSuchMethodException is raised and the call returns false.
     */
    public boolean initUserAgreed(Activity activity) {
        Method method = transferMethod("initUserAgreed", Activity.class);
        if (method == null) {
            return false;
        }
        try {
            method.invoke(sdkProxy, activity);
            return true;
        } catch (IllegalAccessException | InvocationTargetException e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    public boolean init(Activity activity) {
        Method method = transferMethod("init", Activity.class);
        if (method == null) {
            return false;
        }
        try {
            method.invoke(sdkProxy, activity);
            return true;
        } catch (IllegalAccessException | InvocationTargetException e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    /**
     * The listener is passed through unchanged. Whether and when it is called back is decided
     * entirely by the proxy.
     */
    public boolean setUserListener(Activity activity, IGameLogoutListener listener) {
        Method method = transferMethod("setUserListener", Activity.class, IGameLogoutListener.class);
        if (method == null) {
            return false;
        }
        try {
            method.invoke(sdkProxy, activity, listener);
            return true;
        } catch (IllegalAccessException | InvocationTargetException e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    public boolean login(Activity activity) {
        Method method = transferMethod("login", Activity.class);
        if (method == null) {
            return false;
        }
        try {
            method.invoke(sdkProxy, activity);
            return true;
        } catch (IllegalAccessException | InvocationTargetException e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    public boolean initPrivacyView(Activity activity) {
        Method method = transferMethod("initPrivacyView", Activity.class);
        if (method == null) {
            return false;
        }
        try {
            method.invoke(sdkProxy, activity);
            return true;
        } catch (IllegalAccessException | InvocationTargetException e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    /**
     * Payment details travel as a GamePropsInfo object. True reports that the proxy's pay method
     * was entered and returned normally, not that any payment succeeded.
     */
    public boolean pay(Activity activity, GamePropsInfo info) {
        Method method = transferMethod("pay", Activity.class, GamePropsInfo.class);
        if (method == null) {
            return false;
        }
        try {
            method.invoke(sdkProxy, activity, info);
            return true;
        } catch (IllegalAccessException | InvocationTargetException e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    public boolean queryRealname(Activity activity){
        Method method = transferMethod("queryRealname", Activity.class);
        if (method == null) {
            return false;
        }
        try {
            method.invoke(sdkProxy, activity);
            return true;
        } catch (IllegalAccessException | InvocationTargetException e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    /**
     * Sends the selected RolesInfo to the proxy's submitRoleInfo, matched by the exact (Activity,
     * RolesInfo) signature.
     */
    public boolean submitRoleInfo(Activity activity, RolesInfo selectRolesInfo) {
        Method method = transferMethod("submitRoleInfo", Activity.class, RolesInfo.class);
        if (method == null) {
            return false;
        }
        try {
            method.invoke(sdkProxy, activity, selectRolesInfo);
            return true;
        } catch (IllegalAccessException | InvocationTargetException e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }


    public boolean logout(Activity activity) {
        Method method = transferMethod("logout", Activity.class);
        if (method == null) {
            return false;
        }
        try {
            method.invoke(sdkProxy, activity);
            return true;
        } catch (IllegalAccessException | InvocationTargetException e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    public boolean exit(Activity activity) {
        Method method = transferMethod("exit", Activity.class);
        if (method == null) {
            return false;
        }
        try {
            method.invoke(sdkProxy, activity);
            return true;
        } catch (IllegalAccessException | InvocationTargetException e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }


    /**
     * The Activity lifecycle forwards from here on (onCreate, onResume, onPause, onStop,
     * onDestroy, onStart and onRestart) each repeat the same single-Activity lookup and invoke.
     */
    public boolean onCreate(Activity activity) {
        Method method = transferMethod("onCreate", Activity.class);
        if (method == null) {
            return false;
        }
        try {
            method.invoke(sdkProxy, activity);
            return true;
        } catch (IllegalAccessException | InvocationTargetException e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    /**
     * The boolean reports only forwarding success. It does not say whether the proxy consumed the
     * touch event.
     */
    public boolean dispatchTouchEvent(Activity activity, MotionEvent ev) {
        Method method = transferMethod("dispatchTouchEvent", Activity.class, MotionEvent.class);
        if (method == null) {
            return false;
        }
        try {
            method.invoke(sdkProxy, activity, ev);
            return true;
        } catch (IllegalAccessException | InvocationTargetException e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    public boolean onResume(Activity activity) {
        Method method = transferMethod("onResume", Activity.class);
        if (method == null) {
            return false;
        }
        try {
            method.invoke(sdkProxy, activity);
            return true;
        } catch (IllegalAccessException | InvocationTargetException e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    public boolean onPause(Activity activity) {
        Method method = transferMethod("onPause", Activity.class);
        if (method == null) {
            return false;
        }
        try {
            method.invoke(sdkProxy, activity);
            return true;
        } catch (IllegalAccessException | InvocationTargetException e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    public boolean onStop(Activity activity) {
        Method method = transferMethod("onStop", Activity.class);
        if (method == null) {
            return false;
        }
        try {
            method.invoke(sdkProxy, activity);
            return true;
        } catch (IllegalAccessException | InvocationTargetException e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    public boolean onDestroy(Activity activity) {
        Method method = transferMethod("onDestroy", Activity.class);
        if (method == null) {
            return false;
        }
        try {
            method.invoke(sdkProxy, activity);
            return true;
        } catch (IllegalAccessException | InvocationTargetException e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    public boolean onStart(Activity activity) {
        Method method = transferMethod("onStart", Activity.class);
        if (method == null) {
            return false;
        }
        try {
            method.invoke(sdkProxy, activity);
            return true;
        } catch (IllegalAccessException | InvocationTargetException e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    public boolean onRestart(Activity activity) {
        Method method = transferMethod("onRestart", Activity.class);
        if (method == null) {
            return false;
        }
        try {
            method.invoke(sdkProxy, activity);
            return true;
        } catch (IllegalAccessException | InvocationTargetException e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    /**
     * Passes the Intent through to the proxy's handleIntent unchanged, alongside the Activity.
     */
    public boolean handleIntent(Activity activity, Intent intent) {
        Method method = transferMethod("handleIntent", Activity.class, Intent.class);
        if (method == null) {
            return false;
        }
        try {
            method.invoke(sdkProxy, activity, intent);
            return true;
        } catch (IllegalAccessException | InvocationTargetException e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }


    /**
     * Parameter types are declared as int.class, so the proxy method must take primitive ints.
     */
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Method method = transferMethod("onActivityResult", Activity.class, int.class, int.class, Intent.class);
        if (method == null) {
            return false;
        }
        try {
            // Method.invoke takes Object varargs, so requestCode and resultCode are boxed to
            // Integer here and unboxed again to match the int parameters.
            method.invoke(sdkProxy, activity, requestCode, resultCode, data);
            return true;
        } catch (IllegalAccessException | InvocationTargetException e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    /**
     * Looks up the proxy method by the primitive and array types (Activity, int, String[], int[]).
     */
    public boolean onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Method method = transferMethod("onRequestPermissionsResult", Activity.class, int.class, String[].class, int[].class);
        if (method == null) {
            return false;
        }
        try {
            // Because four arguments are passed, each array travels as one argument. Neither array
            // is spread into the varargs list.
            method.invoke(sdkProxy, activity, requestCode, permissions, grantResults);
            return true;
        } catch (IllegalAccessException | InvocationTargetException e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }



    public boolean onBackPressed(Activity activity) {
        Method method = transferMethod("onBackPressed", Activity.class);
        if (method == null) {
            return false;
        }
        try {
            method.invoke(sdkProxy, activity);
            return true;
        } catch (IllegalAccessException | InvocationTargetException e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    /**
     * Activity-level counterpart of the Application overload above. The first parameter type,
     * Activity.class rather than Application.class, selects which proxy method is looked up.
     */
    public boolean onConfigurationChanged(Activity activity, Configuration newConfig) {
        Method method = transferMethod("onConfigurationChanged", Activity.class, Configuration.class);
        if (method == null) {
            return false;
        }
        try {
            method.invoke(sdkProxy, activity, newConfig);
            return true;
        } catch (IllegalAccessException | InvocationTargetException e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }


}
