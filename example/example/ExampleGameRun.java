/*
 * Plays one whole player session in a single Robolectric test. It starts the local platform server
 * at the settings' host, runs the application hooks, builds the game activity, then walks through
 * agreement, init, login, real-name query, role report, pay, chat, logout, log-off and exit. Each
 * listener answer is appended to heard. Each await number is the running total of answers expected
 * so far, so a step that gains or loses an answer means renumbering every await after it. Chat
 * results come back through the JavaScript bridge's log tag and are printed by printJs, not
 * counted.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

import com.cyrino.baselibrary.MWPlatformApi;
import com.cyrino.baselibrary.entity.GamePropsInfo;
import com.cyrino.baselibrary.entity.RolesInfo;
import com.cyrino.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import cn.uc.gamesdk.UCGameSdk;
import mwplatform.PlatformServer;

import org.cocos2dx.javascript.yim.YIMCallback;
import org.cocos2dx.javascript.yim.api;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the example game under Robolectric against the platform stand-in, as a player would, and
 * prints what each SDK listener and each JavaScript callback received.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGameRun {
    /**
     * Every listener answer in arrival order; it only grows, and its size is what await compares
     * against.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * Index of the first bridge log entry not yet printed, kept across printJs calls.
     */
    private int jsSeen;

    @Test
    public void play() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Started before any SDK call so that requests to the host read from the settings file
        // find a server; getSdkParams also fills AppConfig as it reads.
        PlatformServer.start(Utils.getSdkParams(app).host);
        MWPlatformApi sdk = MWPlatformApi.getInstance();
        sdk.initApplication(app);
        sdk.attachBaseContext(app, app);
        // setup() drives create, start and resume, so ExampleGameActivity has already passed
        // onCreate, onStart and onResume to the SDK before the first step.
        ActivityController<ExampleGameActivity> controller = Robolectric.buildActivity(ExampleGameActivity.class).setup();
        ExampleGameActivity game = controller.get();

        step("agreement");
        sdk.initUserAgreed(game, result -> heard("initUserAgreed: " + result));
        // The confirm button is found by resource name in the latest dialog, so initUserAgreed
        // must have shown its dialog before returning.
        TextView yes = ShadowDialog.getLatestDialog().findViewById(app.getResources().getIdentifier("mw_btn_yes", "id", app.getPackageName()));
        yes.performClick();
        await(1);
        sdk.initPrivacyView(game);
        // Reuses the id found above, so the privacy dialog must carry a button with that same id.
        // await(2) can only be met by the initUserAgreed listener answering a second time, as it
        // is the only listener registered so far.
        ShadowDialog.getLatestDialog().findViewById(yes.getId()).performClick();
        await(2);

        step("init");
        sdk.init(game, result -> heard("init: " + result.getErrorCode() + " " + result.getErrorMesage()));
        await(3);
        // Registered after init; its answers also count toward the await totals below.
        sdk.setUserListener(game, result -> heard("logout listener: " + result));

        step("login");
        sdk.login(game, result -> heard("login: " + result.getErrorCode() + " " + result.getErrorMesage()
                + " openid=" + result.getOpenid() + " token=" + result.getToken() + " name=" + result.getName()));
        await(4);

        step("real name");
        // info can arrive as null, so the lambda checks it before reading stauts.
        sdk.queryRealname(game, info -> heard("realname: " + (info == null ? "null" : "status=" + info.stauts)));
        await(5);

        step("role");
        RolesInfo role = new RolesInfo();
        role.setType("1");
        role.setRoleid("r-42");
        role.setRolename("勇者");
        role.setLevel("12");
        role.setServerno("s1");
        role.setZoneName("一区");
        role.setRoleCTime("1765843200");
        sdk.submitRoleInfo(game, role);
        // submitRoleInfo takes no listener, so instead of await the main looper is drained once
        // before the channel's recorded data is printed.
        idle();
        System.out.println("  UC submitRoleData: " + UCGameSdk.defaultSdk().lastRoleData);

        step("pay");
        GamePropsInfo props = new GamePropsInfo();
        props.setCporderid("cp-1001");
        // Amount is in fen, so "600" is 6.00 yuan.
        props.setAmount("600");
        props.setProductName("60钻石");
        props.setRoleid("r-42");
        props.setRolename("勇者");
        props.setServerno("s1");
        props.setExt("ext-1");
        sdk.pay(game, props, result -> heard("pay: " + result.getErrorCode() + " " + result.getErrorMesage()));
        await(6);
        System.out.println("  UC pay params: " + UCGameSdk.defaultSdk().lastPayParams);

        step("chat");
        // The chat calls add nothing to heard; what they produce is read back by printJs from the
        // log under the bridge's tag.
        api.setYIMCallback(new YIMCallback());
        api.loginYIM("player1", "pw", "");
        api.setUserInfoYIM("{\"nickname\":\"勇者\",\"server_area\":\"一区\",\"location\":\"杭州\",\"platform\":\"android\","
                + "\"level\":12,\"vip_level\":1,\"server_area_id\":\"1\",\"platformid\":\"2\",\"location_id\":\"3\",\"extra\":\"\",\"uid\":\"player1\"}");
        api.joinRoomYIM("room-1");
        api.sendTextMessageYIM("room-1", 2, "大家好", "");
        api.sendTextMessageYIM("player2", 1, "组队吗？", "");
        api.sendTextMessageYIM("player1", 1, "给自己的备忘", "");
        api.queryHMessageYIM("{\"strTargetID\":\"player2\",\"chatType\":1,\"strStartMessageID\":0,\"intCount\":10,\"intDirection\":0}");
        api.getHContactYIM();
        api.getHistoryFormServer("room-1");
        api.leaveRoomYIM("room-1");
        api.logoutYIM();
        // Sent after logoutYIM, so the printed output shows what a send does once logged out.
        api.sendTextMessageYIM("player2", 1, "logged out", "");
        printJs();

        step("logout");
        sdk.logout(game);
        // logout takes no listener, so the seventh answer can only come through the listener set
        // by setUserListener.
        await(7);

        step("log off");
        sdk.logOffuser(game, result -> heard("logOffuser: " + result));
        await(8);
        sdk.isLogout(game, result -> heard("isLogout: " + result));
        await(9);

        step("exit (cancel)");
        sdk.exit(game);
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button cancels exit; the line below prints true only if the activity was
        // not finished.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        System.out.println("  exit cancelled, game still running: " + !game.isFinishing());

        step("leave");
        // Runs the rest of the activity lifecycle so onPause, onStop and onDestroy reach the SDK
        // through ExampleGameActivity; the two application-level hooks are called on the SDK
        // directly.
        controller.pause().stop().destroy();
        sdk.onConfigurationChanged(app, new Configuration());
        sdk.onTerminate(app);
        System.out.println("  game closed");
    }

    private void step(String name) {
        System.out.println("== " + name);
    }

    private void heard(String line) {
        heard.add(line);
        System.out.println("  " + line);
    }

    private void printJs() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG);
        // Starts at jsSeen rather than zero, so each call prints only entries added since the last
        // one; cc.log entries are skipped but still counted as seen.
        for (; jsSeen < logs.size(); jsSeen++) {
            if (!logs.get(jsSeen).msg.startsWith("cc.log")) {
                System.out.println("  JS: " + logs.get(jsSeen).msg);
            }
        }
    }

    private static void idle() {
        // Runs every task already queued on the main looper, which is where answers posted with
        // runOnUiThread wait in a Robolectric test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Runs the main looper until `count` listener results have arrived.
    private void await(int count) throws InterruptedException {
        // Answers posted from worker threads wait on the main looper, so it is idled on every
        // pass. The 10 ms sleep lets those threads run, and the loop gives up after 10 000 ms.
        for (long end = System.currentTimeMillis() + 10000; heard.size() < count && System.currentTimeMillis() < end; ) {
            idle();
            Thread.sleep(10);
        }
        // The message lists everything heard so far, which shows which step's answer never came.
        if (heard.size() < count) {
            throw new AssertionError("no answer after " + heard);
        }
    }
}
