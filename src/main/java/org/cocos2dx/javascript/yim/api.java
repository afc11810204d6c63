/*
 * Static entry points that JavaScript calls to drive the YIM client, plus the plumbing that
 * returns results to it. Each method starts an SDK request and passes an anonymous callback. Most
 * success paths build a JavaScript call and evaluate it on the Cocos2d-x GL thread. This happens
 * either through callJsFunc, which passes one single-quoted string argument, or inline, passing
 * Gson output as object and array literals. Failures are mostly only logged, but text sending and
 * contact lookup also report them to JavaScript.
 */
package org.cocos2dx.javascript.yim;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.youme.imsdk.ContactsSessionInfo;
import com.youme.imsdk.YIMClient;
import com.youme.imsdk.YIMExtraUserInfo;
import com.youme.imsdk.YIMHistoryMessage;
import com.youme.imsdk.callback.YIMEventCallback;
import com.youme.imsdk.internal.ChatRoom;
import com.youme.imsdk.internal.RoomHistoryMsgInfo;
import com.youme.imsdk.internal.SendMessage;

import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Holds no state of its own; every member is static and goes through the YIMClient singleton.
 */
public class api {
    /**
     * Evaluates funcName('parm') on the GL thread. Backslashes are doubled before single quotes
     * are escaped, so the backslash added before a quote is not doubled again. For example, parm
     * it's yields YoumeIM.loginCb('it\'s'). funcName is inserted unescaped and must be a valid
     * JavaScript expression. A null parm is formatted as the text null, so JavaScript receives the
     * string 'null'.
     */
    public static void callJsFunc(final String funcName, final String parm) {
        ((Cocos2dxActivity)Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                    // 转义参数，避免其内容打破单引号字符串
                    String safeParm = parm == null ? null : parm.replace("\\", "\\\\").replace("'", "\\'");
                    String js = String.format("%s('%s')", funcName, safeParm);
                    Log.i("callJsFunc", js);
                    Cocos2dxJavascriptJavaBridge.evalString("cc.log(\"Javascript Java bridge!\")");
                    Cocos2dxJavascriptJavaBridge.evalString(js);
            }
        });
    }

    /**
     * Registers the same object under eight callback kinds. It must run before pushed events are
     * expected, because only registered callbacks are invoked.
     */
    public static void setYIMCallback(final YIMCallback cb) {
        Log.i("YOUMEIM", "设置回调监听");
        YIMClient.getInstance().registerReconnectCallback(cb);
        YIMClient.getInstance().registerUserJoinLeaveCallback(cb);
        YIMClient.getInstance().registerKickOffCallback(cb);
        YIMClient.getInstance().registerMsgEventCallback(cb);
        YIMClient.getInstance().registerAutoDownloadCallback(cb);
        YIMClient.getInstance().registerAccusationCallback(cb);
        YIMClient.getInstance().registerNoticeCallback(cb);
        YIMClient.getInstance().registerUserProfileChangeCallback(cb);
    }

    //登陆YIM系统，都是用UserId。
    public static void loginYIM(final String userId, final String password, final String token) {
        Log.i("YOUMEIM", "userId: " + userId);
        // The login request is posted to the Android UI thread, and its result callbacks then
        // reach JavaScript through callJsFunc on the GL thread. On success, the SDK's result
        // string goes to YoumeIM.loginCb. On failure, only a log line is written and JavaScript
        // hears nothing.
        final Cocos2dxActivity activity = (Cocos2dxActivity)(Cocos2dxActivity.getContext());
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                YIMClient.getInstance().login(userId, password, token, new YIMEventCallback.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Log.i("YOUMEIM", "登陆成功," + result);
                        callJsFunc("YoumeIM.loginCb", result);
                    }

                    @Override
                    public void onFailed(int errcode, String errMsg) {
                        Log.i("YOUMEIM", "登陆失败,code: " + errcode + "msg: " + errMsg);
                    }
                });
            }
        }
        );
    }

    public static void logoutYIM() {
        // The logout outcome is only logged; no JavaScript callback is made.
        YIMClient.getInstance().logout(new YIMEventCallback.OperationCallback(){
            @Override
            public void onSuccess() {
                Log.i("YOUMEIM", "登出成功");
            }

            @Override
            public void onFailed(int errcode) {
                Log.i("YOUMEIM", "登出失败，code:" + errcode);
            }
        });
    }

    //设置用户相关的信息, 包括 昵称、所在服、等级、VIP等级、游戏自定义数据，供好友查看
    public static void setUserInfoYIM(final String userInfoJson) {
        Log.i("YOUMEIM", "UserInfo is " + userInfoJson);
        // The argument must be a JSON object holding every key read below. Gson's get returns null for
        // a missing key, so a missing key throws here. A non-object input fails at
        // getAsJsonObject.
        JsonParser parser = new JsonParser();
        //将json字符串转成json对象
        JsonObject userJson = parser.parse(userInfoJson).getAsJsonObject();
        Log.i("YOUMEIM", "userjson is " + userJson);
        // Eight fields are read as strings, while level and vip_level are read as ints. A JSON
        // string holding digits is also accepted for those two, because Gson parses it.
        YIMExtraUserInfo userInfo = new YIMExtraUserInfo(
                userJson.get("nickname").getAsString(),
                userJson.get("server_area").getAsString(),
                userJson.get("location").getAsString(),
                userJson.get("platform").getAsString(),
                userJson.get("level").getAsInt(),
                userJson.get("vip_level").getAsInt(),
                userJson.get("server_area_id").getAsString(),
                userJson.get("platformid").getAsString(),
                userJson.get("location_id").getAsString(),
                userJson.get("extra").getAsString()
                );
        userInfo.setUserID(userJson.get("uid").getAsString());
        // The SDK's result code is only logged; the caller gets nothing back.
        int result = YIMClient.getInstance().setUserInfo(userInfo);
        Log.i("YOUMEIM", "设置信息结果，code:" + result);
    }

    //进入房间
    public static void joinRoomYIM(final String roomId) {
        // On success, the joined room's groupId is sent as a string to YoumeIM.joinChatRoomCb. On
        // failure, only a log line is written.
        YIMClient.getInstance().joinChatRoom(roomId, new YIMEventCallback.ResultCallback<ChatRoom>() {
            @Override
            public void onSuccess(ChatRoom chatRoom) {
                Log.i("YOUMEIM", "加入频道成功，ID: " + chatRoom.groupId);
                callJsFunc("YoumeIM.joinChatRoomCb", String.valueOf(chatRoom.groupId));
            }

            @Override
            public void onFailed(int errorCode, ChatRoom chatRoom) {
                Log.i("YOUMEIM", "加入频道失败，code: " + errorCode + "ID: " + chatRoom.groupId);
            }
        });
    }

    //离开房间
    public static void leaveRoomYIM(final String roomId) {
        // Leaving a room reports to JavaScript neither on success nor on failure.
        YIMClient.getInstance().leaveChatRoom(roomId, new YIMEventCallback.ResultCallback<ChatRoom>() {

            @Override
            public void onSuccess(ChatRoom chatRoom) {
                Log.i("YOUMEIM", "离开频道成功，ID: " + chatRoom.groupId);
            }

            @Override
            public void onFailed(int errorCode, ChatRoom chatRoom) {
                Log.i("YOUMEIM", "离开频道失败，code: " + errorCode + "ID: " + chatRoom.groupId);
            }
        });
    }

    //发送文本消息
    public static void sendTextMessageYIM(String targetId, int type, String content, String data) {

        // targetId, type, content and data are passed to the SDK unchanged. Success and failure
        // use different JavaScript functions. Success sends the request ID as a decimal string to
        // YoumeIM.sendTextMessageCb, and failure sends the error code to
        // YoumeIM.sendTextMsgFailCb.
        YIMClient.getInstance().sendTextMessage(targetId, type, content, data, new YIMEventCallback.ResultCallback<SendMessage>() {
            @Override
            public void onSuccess(SendMessage sendMessage) {
                long messageId = sendMessage.getRequestId();
                Log.i("YOUMEIM", "发送消息成功，ID: " + messageId);
                callJsFunc("YoumeIM.sendTextMessageCb", String.valueOf(messageId));
            }

            @Override
            public void onFailed(int errorCode, SendMessage sendMessage) {
                Log.i("YOUMEIM", "发送消息失败，ID: " + sendMessage.getRequestId() + "code: " + errorCode);
                callJsFunc("YoumeIM.sendTextMsgFailCb", String.valueOf(errorCode));
            }
        });
    }

    //获取某一聊天用户的历史信息
    public static void queryHMessageYIM(final String queryParm) {
        // queryParm must be a JSON object with all five keys read below, and a missing key throws.
        // For example:
        // {"strTargetID":"u1","chatType":1,"strStartMessageID":"0","intCount":20,"intDirection":0}.
        // getAsLong also accepts a numeric string for the start ID.
        JsonParser parser = new JsonParser();
        JsonObject jsonParm = parser.parse(queryParm).getAsJsonObject();
        String targetId = jsonParm.get("strTargetID").getAsString();
        int chatType = jsonParm.get("chatType").getAsInt();
        long startMsgId = jsonParm.get("strStartMessageID").getAsLong();
        int count = jsonParm.get("intCount").getAsInt();
        int direction = jsonParm.get("intDirection").getAsInt();
        YIMClient.getInstance().queryHistoryMessage(targetId, chatType, startMsgId, count, direction, new YIMEventCallback.ResultCallback<YIMHistoryMessage>() {
            @Override
            public void onSuccess(YIMHistoryMessage yimHistoryMessage) {
                // Gson serializes the message list by reflection, so the field names of the SDK's
                // message class become the JSON keys JavaScript sees.
                Gson gson = new Gson();
                final String jsonMsgListStr = gson.toJson(yimHistoryMessage.messageList);
                Log.i("YOUMEIM", "获取历史信息成功: " + jsonMsgListStr);

                final JsonObject json = new JsonObject();
                json.addProperty("targetID", yimHistoryMessage.targetID);
                json.addProperty("remainCount", yimHistoryMessage.remain);
                ((Cocos2dxActivity)Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {

                    @Override
                    public void run() {
                        // Both arguments go in unquoted, for example
                        // YoumeIM.getHistoryMessageCb({"targetID":"u1","remainCount":3},[...]).
                        String js = String.format("%s(%s,%s)", "YoumeIM.getHistoryMessageCb", json.toString(), jsonMsgListStr);
                        Log.i("callJsFunc", js);
                        Cocos2dxJavascriptJavaBridge.evalString("cc.log(\"Javascript Java bridge!\")");
                        Cocos2dxJavascriptJavaBridge.evalString(js);
                    }
                });
            }

            @Override
            public void onFailed(int errcode, YIMHistoryMessage yimHistoryMessage) {
                // A failed query is only logged, so the JavaScript side gets no callback.
                Log.i("YOUMEIM", "获取历史信息失败，code: " + errcode);
            }
        });
    }

    //获取最近联系人信息
    public static void getHContactYIM() {
        YIMClient.getInstance().getHistoryContact(new YIMEventCallback.ResultCallback<ArrayList<ContactsSessionInfo>>() {
            @Override
            public void onSuccess(ArrayList<ContactsSessionInfo> contactsSessionInfos) {
                Gson gson = new Gson();
                // The contact list is serialized the same way and passed as a bare array literal.
                final String jsonContactListStr = gson.toJson(contactsSessionInfos);
                Log.i("YOUMEIM", "获取最近联系人信息成功: " + jsonContactListStr);
                ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {

                    @Override
                    public void run() {
                        String js = String.format("%s(%s)", "YoumeIM.getContactCb", jsonContactListStr);
                        Log.i("callJsFunc", js);
                        Cocos2dxJavascriptJavaBridge.evalString("cc.log(\"Javascript Java bridge!\")");
                        Cocos2dxJavascriptJavaBridge.evalString(js);
                    }
                });
            }

            @Override
            public void onFailed(int errcode, ArrayList<ContactsSessionInfo> contactsSessionInfos) {
                Log.i("YOUMEIM", "获取最近联系人信息失败, code: " + errcode);
                // On failure the same callback receives the quoted string 'err' instead of an
                // array, so the handler must tell the two apart.
                callJsFunc("YoumeIM.getContactCb", "err");
            }
        });
    }

    //从服务器获取房间历史消息
    public static void getHistoryFormServer(String targetID) {
        // The result is shaped like queryHMessageYIM's, with getRoomID as targetID and getRemain
        // as remainCount. It goes to a different function, YoumeIM.getHistoryMsgFormServCb.
        YIMClient.getInstance().queryRoomHistoryMessageFromServer(targetID, 50, 0, new YIMEventCallback.ResultCallback<RoomHistoryMsgInfo>() {
            @Override
            public void onSuccess(RoomHistoryMsgInfo roomHistoryMsgInfo) {
                Gson gson = new Gson();
                final String jsonMsgListStr = gson.toJson(roomHistoryMsgInfo.getMessageList());
                Log.i("YOUMEIM", "获取历史信息成功: " + jsonMsgListStr);

                final JsonObject json = new JsonObject();
                json.addProperty("targetID", roomHistoryMsgInfo.getRoomID());
                json.addProperty("remainCount", roomHistoryMsgInfo.getRemain());
                ((Cocos2dxActivity)Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {

                    @Override
                    public void run() {
                        String js = String.format("%s(%s,%s)", "YoumeIM.getHistoryMsgFormServCb", json.toString(), jsonMsgListStr);
                        Log.i("callJsFunc", js);
                        Cocos2dxJavascriptJavaBridge.evalString("cc.log(\"Javascript Java bridge!\")");
                        Cocos2dxJavascriptJavaBridge.evalString(js);
                    }
                });
            }

            @Override
            public void onFailed(int errcode, RoomHistoryMsgInfo roomHistoryMsgInfo) {
                // A failed server query is only logged, and JavaScript receives no callback.
                Log.i("YOUMEIM", "从服务器获取历史信息失败，code: " + errcode);
            }
        });
    }

}
