/*
 * Exercises the YIM chat bridge through api: login, private and room messages, history, contacts
 * and user info. It checks the JavaScript calls that reach Cocos2dxJavascriptJavaBridge, read back
 * from that bridge's log tag. setUp builds a Cocos2dxActivity, installs a new YIMCallback and logs
 * out, so each test starts logged out. js() returns only the scripts logged since its previous
 * call, so a bare js() call discards earlier output before the next step is checked.
 */
package org.cocos2dx.javascript.yim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.youme.imsdk.YIMMessage;
import com.youme.imsdk.YIMMessageBodyAudio;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    /**
     * Index of the next unread log item for the bridge tag. Only js() moves it forward.
     */
    private int seen;

    @Before
    public void setUp() {
        Robolectric.buildActivity(Cocos2dxActivity.class).setup();
        api.setYIMCallback(new YIMCallback());
        api.logoutYIM();
    }

    @Test
    public void loginAndLogout() {
        // An empty user id produces no JavaScript call at all.
        api.loginYIM("", "pw", "");
        assertEquals(List.of(), js());
        api.loginYIM("u-login", "pw", "");
        assertEquals(List.of("YoumeIM.loginCb('u-login')"), js());
        api.logoutYIM();
        api.sendTextMessageYIM("u-login", 1, "hi", "");
        // After logout, a send fails with code 2.
        assertEquals(List.of("YoumeIM.sendTextMsgFailCb('2')"), js());
    }

    @Test
    public void privateMessageToSelfReachesJavaScript() {
        api.loginYIM("u-self", "pw", "");
        js();
        api.sendTextMessageYIM("u-self", 1, "note", "");
        List<String> calls = js();
        // Removing every non-digit from "YoumeIM.sendTextMessageCb('123')" leaves "123". This
        // works because the function name contains no digits.
        String serial = calls.get(0).replaceAll("\\D", "");
        assertEquals("YoumeIM.sendTextMessageCb('" + serial + "')", calls.get(0));
        // The regex strips the recvMessageCb(...) wrapper, leaving the JSON argument.
        JsonObject received = JsonParser.parseString(calls.get(1).replaceFirst("^YoumeIM\\.recvMessageCb\\((.*)\\)$", "$1")).getAsJsonObject();
        assertEquals(1, received.get("bodytype").getAsInt());
        // chattype echoes the 1 passed to sendTextMessageYIM. A message sent to oneself comes back
        // with the same serial.
        assertEquals(1, received.get("chattype").getAsInt());
        assertEquals(serial, received.get("serial").getAsString());
        assertEquals("u-self", received.get("senderid").getAsString());
        assertEquals("u-self", received.get("recvid").getAsString());
        assertEquals("note", received.get("content").getAsString());
    }

    @Test
    public void audioAndEmptyMessagesAreOnlyLogged() {
        YIMCallback callback = new YIMCallback();
        callback.onRecvMessage(null);
        callback.onRecvMessage(new YIMMessage(7, 1, "a", "b", 5, new YIMMessageBodyAudio(3, "hello", "")));
        // Neither a null message nor an audio message reaches JavaScript.
        assertEquals(List.of(), js());
        // The audio message's time of 3 only shows in the YOUMEIM log.
        assertTrue(ShadowLog.getLogsForTag("YOUMEIM").stream().anyMatch(item -> item.msg.contains("AudioTime： 3")));
    }

    @Test
    public void userInfoNeedsEveryKey() {
        api.loginYIM("u-info", "pw", "");
        api.setUserInfoYIM("{\"nickname\":\"n\",\"server_area\":\"a\",\"location\":\"l\",\"platform\":\"p\",\"level\":3,"
                + "\"vip_level\":1,\"server_area_id\":\"1\",\"platformid\":\"2\",\"location_id\":\"3\",\"extra\":\"\",\"uid\":\"u-info\"}");
        assertTrue(ShadowLog.getLogsForTag("YOUMEIM").stream().anyMatch(item -> item.msg.equals("设置信息结果，code:0")));
        // A JSON with missing keys throws a NullPointerException instead of reporting an error
        // code.
        assertThrows(NullPointerException.class, () -> api.setUserInfoYIM("{\"nickname\":\"n\"}"));
    }

    @Test
    public void roomMessagesAndHistory() {
        api.loginYIM("u-room", "pw", "");
        api.joinRoomYIM("room-a");
        assertEquals(List.of("YoumeIM.loginCb('u-room')", "YoumeIM.joinChatRoomCb('room-a')"), js());
        api.sendTextMessageYIM("room-a", 2, "hello room", "");
        js();
        api.getHistoryFormServer("room-a");
        String history = js().get(0);
        // The history call carries the target and a remainCount of 0, followed by an array of
        // messages.
        assertTrue(history, history.startsWith("YoumeIM.getHistoryMsgFormServCb({\"targetID\":\"room-a\",\"remainCount\":0},[{"));
        assertTrue(history.contains("\"messageContent\":\"hello room\""));

        api.leaveRoomYIM("room-a");
        api.getHistoryFormServer("room-a");
        api.sendTextMessageYIM("room-a", 2, "gone", "");
        // After leaving the room, the history request produces nothing and the send fails with
        // code 3.
        assertEquals(List.of("YoumeIM.sendTextMsgFailCb('3')"), js());
    }

    @Test
    public void privateHistoryAndContacts() {
        api.loginYIM("u-hist", "pw", "");
        api.sendTextMessageYIM("peer-h", 1, "one", "");
        api.sendTextMessageYIM("peer-h", 1, "two", "");
        api.sendTextMessageYIM("peer-h", 1, "three", "");
        api.sendTextMessageYIM("peer-k", 1, "other", "");
        js();
        // This asks for 2 messages from peer-h, starting at id 0 with direction 0. That yields the
        // newest two, "two" and "three", and remainCount 1 for the one left out of the three.
        api.queryHMessageYIM("{\"strTargetID\":\"peer-h\",\"chatType\":1,\"strStartMessageID\":0,\"intCount\":2,\"intDirection\":0}");
        String history = js().get(0);
        assertTrue(history, history.startsWith("YoumeIM.getHistoryMessageCb({\"targetID\":\"peer-h\",\"remainCount\":1},["));
        assertTrue(history.contains("two") && history.contains("three") && !history.contains("one") && !history.contains("other"));

        api.getHContactYIM();
        // Contacts are listed most recent first, each with its last message, so peer-k comes
        // before peer-h.
        assertEquals(List.of("YoumeIM.getContactCb([{\"contactID\":\"peer-k\",\"lastMessage\":\"other\"},"
                + "{\"contactID\":\"peer-h\",\"lastMessage\":\"three\"}])"), js());
        api.logoutYIM();
        api.getHContactYIM();
        // While logged out, the contact query answers with 'err'.
        assertEquals(List.of("YoumeIM.getContactCb('err')"), js());
    }

    @Test
    public void callJsFuncEscapesItsArgument() {
        // The argument is a'b\c. The quote becomes \' and the backslash is doubled, inside
        // f('...').
        api.callJsFunc("f", "a'b\\c");
        assertEquals(List.of("f('a\\'b\\\\c')"), js());
    }

    // The scripts evaluated since the last call, without the bridge's marker line.
    private List<String> js() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG);
        List<String> calls = new ArrayList<>();
        for (; seen < logs.size(); seen++) {
            // Lines starting with "cc.log" are the bridge's own marker lines and are skipped.
            if (!logs.get(seen).msg.startsWith("cc.log")) {
                calls.add(logs.get(seen).msg);
            }
        }
        return calls;
    }
}
