package com.cyrino.baselibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyrino.baselibrary.constant.LoginContants;
import com.cyrino.baselibrary.entity.GamePropsInfo;
import com.cyrino.baselibrary.entity.RealNameInfo;
import com.cyrino.baselibrary.entity.RolesInfo;
import com.cyrino.baselibrary.entity.SdkInitResult;
import com.cyrino.baselibrary.entity.SdkLoginResult;
import com.cyrino.baselibrary.entity.SdkPayResult;
import com.cyrino.baselibrary.reflection.MCHSDKReflection;
import com.cyrino.channl.MD5Util;
import com.cyrino.channl.SPUtils;
import com.cyrino.channl.activity.UserAgreementActivity;
import com.cyrino.common.ExitListener;
import com.cyrino.common.MWSDK;
import com.cyrino.utils.Utils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;
import mwplatform.PlatformServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MWPlatformApiTest {
    private final MWPlatformApi sdk = MWPlatformApi.getInstance();
    /**
     * Results from every listener in a test land here in arrival order. For example, after login()
     * index 0 holds the login result, so a later call's result is read at index 1.
     */
    private final List<Object> heard = new ArrayList<>();
    private Application app;
    private GameActivity game;

    /** A game activity whose settings file can be taken away. */
    public static class GameActivity extends Activity {
        /**
         * When set, getAssets returns null. The test at initReportsTheSettingsCheck shows that
         * init then reports error code 1.
         */
        boolean settingsGone;

        @Override
        public AssetManager getAssets() {
            return settingsGone ? null : super.getAssets();
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Started at the host from the app's SDK params before the activity is built, so every
        // test begins with it running.
        PlatformServer.start(Utils.getSdkParams(app).host);
        // setup() carries the activity through create, start and resume, so dialogs can be shown
        // on it.
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    @Test
    public void agreementShowsTheDialogOnceAndItsLinksOpenThePages() {
        sdk.initUserAgreed(game, heard::add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView desc = dialog.findViewById(id("mw_text_desc"));
        Spanned text = (Spanned) desc.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The description holds two ClickableSpans. Their covered text pins which link is the user
        // agreement and which is the privacy policy.
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
        links[0].onClick(desc);
        // The first link starts an activity whose "baseWebUrl" extra is the service page.
        assertEquals("https://agreement.example/service-mw.html", shadowOf(game).getNextStartedActivity().getStringExtra("baseWebUrl"));
        links[1].onClick(desc);
        Intent page = shadowOf(game).getNextStartedActivity();
        assertEquals(UserAgreementActivity.class.getName(), page.getComponent().getClassName());
        // Building the activity from the captured intent checks that the page really loads the
        // privacy URL into the WebView, which is the first child of the content view.
        Activity shown = Robolectric.buildActivity(UserAgreementActivity.class, page).setup().get();
        WebView web = (WebView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://agreement.example/privacy-mw.html", shadowOf(web).getLastLoadedUrl());
        // Clicking the links never answers the listener; only the yes button does.
        assertTrue(heard.isEmpty());

        dialog.findViewById(id("mw_btn_yes")).performClick();
        assertFalse(dialog.isShowing());
        sdk.initUserAgreed(game, heard::add);
        // Two zeros: one from the yes click, and one from the second initUserAgreed, which answers
        // at once once the user has agreed.
        assertEquals(List.of(0, 0), heard);
        // The latest dialog is unchanged, which proves the second call showed no new dialog.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void privacyViewShowsTheDialogEvenWhenAgreed() {
        agree();
        sdk.initUserAgreed(game, heard::add);
        Dialog before = ShadowDialog.getLatestDialog();
        sdk.initPrivacyView(game);
        Dialog privacy = ShadowDialog.getLatestDialog();
        // initPrivacyView shows a new dialog even after agreement, unlike initUserAgreed.
        assertTrue(privacy != before && privacy.isShowing());
        privacy.findViewById(id("mw_btn_yes")).performClick();
        // The first 0 comes from initUserAgreed answering at once. The second comes from the
        // privacy dialog's yes button, which reports through the listener given to that earlier
        // call, because initPrivacyView takes none.
        assertEquals(List.of(0, 0), heard);
    }

    @Test
    public void initReportsTheSettingsCheck() {
        agree();
        sdk.init(game, result -> heard.add(result));
        idle();
        assertEquals(0, ((SdkInitResult) heard.get(0)).getErrorCode());
        assertEquals("初始化成功", ((SdkInitResult) heard.get(0)).getErrorMesage());

        game.settingsGone = true;
        sdk.init(game, result -> heard.add(result));
        idle();
        assertEquals(1, ((SdkInitResult) heard.get(1)).getErrorCode());

        // No idle before the assertion: a null activity is rejected synchronously.
        sdk.init(null, result -> heard.add(result));
        assertEquals(1, ((SdkInitResult) heard.get(2)).getErrorCode());
        assertEquals("Activity is null", ((SdkInitResult) heard.get(2)).getErrorMesage());
    }

    @Test
    public void loginGivesThePlatformAccount() {
        SdkLoginResult result = login();
        assertEquals(0, result.getErrorCode());
        assertTrue(result.getOpenid().startsWith("mw"));
        // The token is 32 characters long, the length of a hex MD5 digest.
        assertEquals(32, result.getToken().length());
        assertTrue(result.getName().startsWith("玩家"));
        // The openid is also persisted under the "openid" key.
        assertEquals(result.getOpenid(), SPUtils.getString(game, "openid"));

        sdk.login(null, heard::add);
        // Index 0 is the successful login, so the null-activity failure is at index 1.
        assertEquals(1, ((SdkLoginResult) heard.get(1)).getErrorCode());
    }

    @Test
    public void loginRefusedByThePlatformShowsItsMessage() throws Exception {
        agreeAndInit();
        // This is a static field, read through the field helper.
        Object receiver = field(com.cyrino.channl.UCGameApi.class, "receiver");
        for (Method method : receiver.getClass().getDeclaredMethods()) {
            Subscribe subscribe = method.getAnnotation(Subscribe.class);
            // These lines do by reflection what UCGameSdk.raise does for event 4. They pass an
            // empty session id, so the platform refuses the login and its message shows as a
            // toast.
            if (subscribe != null && subscribe.event() == 4) {
                method.setAccessible(true);
                method.invoke(receiver, "");
            }
        }
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("sid不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutTellsTheGameListener() {
        login();
        sdk.setUserListener(game, heard::add);
        sdk.logout(game);
        idle();
        // Index 0 is the login result; the logout answer follows at index 1.
        assertEquals(0, heard.get(1));
        assertEquals("", LoginContants.getInstance().getAccount());
        assertTrue(logged("UCGameApi", "注销账号成功"));
    }

    @Test
    public void roleReachesTheChannel() {
        agreeAndInit();
        RolesInfo role = new RolesInfo();
        role.setRoleid("r-7");
        role.setRolename("法师");
        role.setLevel("30");
        role.setServerno("s2");
        role.setZoneName("二区");
        sdk.submitRoleInfo(game, role);
        SDKParams sent = UCGameSdk.defaultSdk().lastRoleData;
        assertEquals("r-7", sent.get("roleId"));
        assertEquals("法师", sent.get("roleName"));
        // The level string "30" arrives as a Long, and serverno is sent as zoneId.
        assertEquals(30L, sent.get("roleLevel"));
        assertEquals("s2", sent.get("zoneId"));
        assertEquals("二区", sent.get("zoneName"));
    }

    @Test
    public void payMakesASignedOrder() {
        login();
        // A second activity proves that pay hands the SDK the activity it was given, not the one
        // used at login.
        Activity shop = Robolectric.buildActivity(GameActivity.class).setup().get();
        sdk.pay(shop, props("cp-9", "1200"), heard::add);
        waitFor(() -> heard.size() > 1);
        SdkPayResult result = (SdkPayResult) heard.get(1);
        assertEquals(0, result.getErrorCode());
        assertEquals(shop, UCGameSdk.defaultSdk().lastPayActivity);
        SDKParams sent = UCGameSdk.defaultSdk().lastPayParams;
        // The amount 1200 is sent as "12.0", that is 1200 / 100 written as a float.
        assertEquals("12.0", sent.get("amount"));
        assertTrue(result.getErrorMesage().contains((String) sent.get("cpOrderId")));
        StringBuilder src = new StringBuilder();
        // The TreeMap sorts the keys, and every key starting with "sign" is dropped. The rest are
        // joined as key=value with no separator, for example "amount=12.0cpOrderId=…", then the
        // key "uc-pay-key" is appended and the whole is MD5-hashed.
        for (Map.Entry<String, Object> e : new TreeMap<>(sent).entrySet()) {
            if (!e.getKey().startsWith("sign")) {
                src.append(e.getKey()).append('=').append(e.getValue());
            }
        }
        assertEquals(MD5Util.md5(src + "uc-pay-key"), sent.get("sign"));
    }

    @Test
    public void payErrorsReachTheListener() {
        sdk.pay(game, props("", "600"), heard::add);
        sdk.pay(null, props("cp-1", "600"), heard::add);
        // Both checks answer synchronously: an empty order id gives index 0, and a null activity
        // gives index 1.
        assertEquals("请设置支付订单号!", ((SdkPayResult) heard.get(0)).getErrorMesage());
        assertEquals(1, ((SdkPayResult) heard.get(1)).getErrorCode());

        login();
        sdk.pay(game, props("cp-2", "six"), heard::add);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("订单参数错误", ShadowToast.getTextOfLatestToast());
        // Size 3 is the two errors plus the login result. The bad amount "six" produced a toast
        // but no listener result.
        assertEquals(3, heard.size());
    }

    @Test
    public void logOffEndsTheAccount() {
        agreeAndInit();
        sdk.logOffuser(game, heard::add);
        waitFor(() -> heard.size() > 0);
        // A log-off before any login reports 1.
        assertEquals(1, heard.get(0));

        login();
        sdk.isLogout(game, heard::add);
        sdk.logOffuser(game, heard::add);
        waitFor(() -> heard.size() > 3);
        sdk.isLogout(game, heard::add);
        // isLogout answers 0 while the account is live, and logOffuser answers 0 on success. After
        // the log-off, isLogout answers 1.
        assertEquals(List.of(0, 0), heard.subList(2, 4));
        assertEquals(1, heard.get(4));
    }

    @Test
    public void isLogoutBeforeAnyLoginReportsNothing() {
        assertFalse(MCHSDKReflection.getInstance().isLogout(game));
    }

    @Test
    public void realNameGivesTheAccountRecordOrNull() {
        agreeAndInit();
        sdk.queryRealname(game, heard::add);
        waitFor(() -> heard.size() > 0);
        // Without a logged-in account, the listener receives null.
        assertNull(heard.get(0));

        login();
        sdk.queryRealname(game, heard::add);
        waitFor(() -> heard.size() > 2);
        // Index 1 is the login result, so the record is at index 2.
        RealNameInfo info = (RealNameInfo) heard.get(2);
        assertNotNull(info);
        assertEquals(0, info.stauts);
    }

    @Test
    public void exitCancelledKeepsTheGame() {
        agreeAndInit();
        sdk.exit(game);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(logged("UCGameApi", "退出游戏失败"));
        assertFalse(game.isFinishing());

        MWSDK.exit(game, new ExitListener() {
            @Override
            public void ExitSuccess(String status) {
                heard.add("confirmed");
            }

            @Override
            public void fail(String status) {
                heard.add("cancelled");
            }
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // Cancelling through MWSDK.exit calls only fail, never ExitSuccess.
        assertEquals(List.of("cancelled"), heard);
    }

    @Test
    public void everyHookFindsItsProxyMethod() throws Exception {
        MCHSDKReflection reflection = MCHSDKReflection.getInstance();
        Configuration config = new Configuration();
        Intent intent = new Intent();
        // Every hook returns true here, for both the Application and the Activity variants.
        assertTrue(reflection.initApplication(app) && reflection.attachBaseContext(app, app) && reflection.onTerminate(app)
                && reflection.onConfigurationChanged(app, config) && reflection.onConfigurationChanged(game, config)
                && reflection.dispatchTouchEvent(game, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0))
                && reflection.onCreate(game) && reflection.onStart(game) && reflection.onResume(game) && reflection.onPause(game)
                && reflection.onStop(game) && reflection.onRestart(game) && reflection.handleIntent(game, intent)
                && reflection.onActivityResult(game, 1, 2, intent) && reflection.onRequestPermissionsResult(game, 1, new String[0], new int[0])
                && reflection.onBackPressed(game) && reflection.onDestroy(game));

        Method transfer = MCHSDKReflection.class.getDeclaredMethod("transferMethod", String.class, Class[].class);
        transfer.setAccessible(true);
        // transferMethod yields null for a name no method has.
        assertNull(transfer.invoke(reflection, "noSuchMethod", new Class<?>[] {Activity.class}));
    }

    private int id(String name) {
        // View ids are looked up by name at run time, in the app's own package resources.
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    private void agree() {
        // The result is ignored; only the yes click matters, so that later initUserAgreed calls
        // answer at once.
        sdk.initUserAgreed(game, result -> { });
        ShadowDialog.getLatestDialog().findViewById(id("mw_btn_yes")).performClick();
    }

    private void agreeAndInit() {
        agree();
        sdk.init(game, result -> { });
        idle();
    }

    private SdkLoginResult login() {
        agreeAndInit();
        // The current size is taken first, so the method returns the login result whatever earlier
        // tests in the flow added.
        int before = heard.size();
        sdk.login(game, heard::add);
        waitFor(() -> heard.size() > before);
        return (SdkLoginResult) heard.get(before);
    }

    private static GamePropsInfo props(String cporderid, String amount) {
        GamePropsInfo props = new GamePropsInfo();
        props.setCporderid(cporderid);
        props.setAmount(amount);
        props.setProductName("钻石");
        props.setRoleid("r-1");
        props.setRolename("勇者");
        props.setServerno("s1");
        props.setExt("ext");
        return props;
    }

    private static Object field(Class<?> owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        // get(null) works only for static fields.
        return field.get(null);
    }

    private static boolean logged(String tag, String msg) {
        // The message must match exactly, not partly.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(msg));
    }

    private static void idle() {
        // Runs every task queued on the main looper, such as the events UCGameSdk posts through
        // its Handler.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) {
        // Checks the condition, idles the main looper, then sleeps 10 ms. This repeats until the
        // condition holds, or fails with "timed out" after 10 000 ms.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
