/*
 * Receives events pushed by the YIM client, but only onRecvMessage does any work; every other
 * handler has an empty body. After api.setYIMCallback registers one instance for each event kind,
 * the SDK calls onRecvMessage for each incoming message. Text messages are packed into a JSON
 * object and passed to JavaScript by evaluating YoumeIM.recvMessageCb(json) on the Cocos2d-x GL
 * thread. Audio and other message types are only logged.
 */
package org.cocos2dx.javascript.yim;

import android.util.Log;

import com.google.gson.JsonObject;
import com.youme.imsdk.YIMClient;
import com.youme.imsdk.YIMMessage;
import com.youme.imsdk.YIMMessageBodyAudio;
import com.youme.imsdk.YIMMessageBodyText;
import com.youme.imsdk.callback.YIMEventCallback;
import com.youme.imsdk.internal.NoticeInfo;
import com.youme.imsdk.internal.UserChatRoom;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Api回调函数，用于去接收Api操作后的处理结果或者其他
 */
public class YIMCallback implements YIMEventCallback.ReconnectCallback,
        YIMEventCallback.UserJoinLeaveChannelCallback ,YIMEventCallback.KickOffCallback,
        YIMEventCallback.MessageEventCallback,YIMEventCallback.AccusationResultCallback,
        YIMEventCallback.NoticeCallback,
        YIMEventCallback.UserProfileChangeCallback,
        YIMEventCallback.AutoDownloadVoiceCallback {
    /**
     * SDK发生重连时，回调重连结果
     * */
    @Override
    public void onRecvReconnectResult(int code) {

    }

    /**
     * SDK发生重连时,回调开始重连
     */
    @Override
    public void onStartReconnect() {

    }

    /**
     * 语音聊天时，频道成员进出的通知
     * @param enType 成员变化类型
     * @param userChatRoom 成员变化详细说明
     */
    @Override
    public void joinLeaveNotify(YIMClient.ChannelEventType enType,
                                UserChatRoom userChatRoom) {
    }

    /**
     * 被踢下线时回调
     */
    @Override
    public void onKickOff() {

    }

    /**
     * 语音转换文字后的回调函数
     * @param errorCode 错误码
     * @param id 语音请求流水号
     * @param text 语音转换文字
     */
    @Override
    public void onGetRecognizeSpeechText(int errorCode, long id, String text) {
    }

    /**
     * 收到新消息时的通知
     * @param chatType 会话类型
     * @param targetID 消息接收者ID
     */
    @Override
    public void onRecvNewMessage(int chatType, String targetID) {
    }

    /**
     * 接收IM的消息
     * @param youMeIMMessage 消息体
     */
    @Override
    public void onRecvMessage(YIMMessage youMeIMMessage) {
        // A null message is dropped, and no JavaScript callback runs for it.
        if (null == youMeIMMessage) {
            return;
        } else {
            // The numeric type code picks the branch, and only type 1 reaches JavaScript.
            int msgType = youMeIMMessage.getMessageType();
            // 1: 文本消息
            if (1 == msgType) {
                // The cast relies on a type-1 message always carrying a YIMMessageBodyText body.
                String msg = ((YIMMessageBodyText)youMeIMMessage
                        .getMessageBody()).getMessageContent();
                Log.i("YOUMEIM", "接收到一条文本消息： " + msg
                        + ",消息ID：" + youMeIMMessage.getMessageID());

                // The object is final so that the Runnable below can capture it. For a text
                // message it becomes something like
                // {"bodytype":1,"chattype":...,"serial":...,"senderid":"...","recvid":"...","content":"..."}.
                final JsonObject json = new JsonObject();
                json.addProperty("bodytype", youMeIMMessage.getMessageType());
                json.addProperty("chattype", youMeIMMessage.getChatType());
                json.addProperty("serial", youMeIMMessage.getMessageID());
                json.addProperty("senderid", youMeIMMessage.getSenderID());
                json.addProperty("recvid", youMeIMMessage.getReceiveID());
                json.addProperty("content", msg);
                ((Cocos2dxActivity)Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {

            // This runs later on the GL thread, where the bridge's evalString is called. The JSON
            // goes in unquoted as an object literal, and Gson escapes the content string so the
            // text stays inside its JSON string.
            @Override
            public void run() {
                    String js = String.format("%s(%s)", "YoumeIM.recvMessageCb", json.toString());
                    Log.i("callJsFunc", js);
                    // A fixed marker is logged through cc.log before the real callback is
                    // evaluated.
                    Cocos2dxJavascriptJavaBridge.evalString("cc.log(\"Javascript Java bridge!\")");
                    Cocos2dxJavascriptJavaBridge.evalString(js);
                }
            });


            // 5: 语音消息
            } else if (5 == msgType){
                // For audio, only the length and recognized text are logged; nothing is sent to
                // JavaScript.
                YIMMessageBodyAudio msgBody = (YIMMessageBodyAudio)youMeIMMessage.getMessageBody();
                int audioLength = msgBody.getAudioTime();
                msgBody.getParam();
                Log.i("YOUMEIM", "接收到一个录音文件 ／ AudioTime： " + audioLength
                        + " 录音文本信息：" + msgBody.getText() + " messID: "
                        + youMeIMMessage.getMessageID());
            } else {
                // Any other type is only logged with its numeric code and message ID.
                Log.i("YOUMEIM", "接收到消息, 信息类型为: " + msgType + ", "
                        + youMeIMMessage.getMessageID());
            }
        }
    }


    /**
     * The notice, notice-cancel, profile-change and accusation events are accepted and ignored;
     * their bodies exist because the implemented interfaces require them.
     */
    @Override
    public void onRecvNotice(NoticeInfo noticeInfo) {

    }

    @Override
    public void onCancelNotice(long noticeID, String channelID) {

    }

    @Override
    public void onUserInfoChangeNotify(String userID) {

    }

    /**
     * 返回录音时录音的音量
     */
    @Override
    public void onRecordVolume(float volume) {
    }

    /**
     * 系统主动下载收到的语音消息回调
     * @param errCode 错误码
     * @param yimMessage  消息对象
     * @param savePath 存放路径
     */
    @Override
    public void onAutoDownload(int errCode, YIMMessage yimMessage, String savePath) {
    }

    @Override
    public void onAccusationResultNotify(int result, String userID, int accusationTime) {

    }
}
