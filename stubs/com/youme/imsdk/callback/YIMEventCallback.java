// YouMe IM replacement (in memory, one client): the callbacks that YIMClient answers through.
package com.youme.imsdk.callback;

import com.youme.imsdk.YIMClient;
import com.youme.imsdk.YIMMessage;
import com.youme.imsdk.internal.NoticeInfo;
import com.youme.imsdk.internal.UserChatRoom;

public interface YIMEventCallback {
    interface ResultCallback<T> {
        void onSuccess(T result);

        void onFailed(int errorCode, T result);
    }

    interface OperationCallback {
        void onSuccess();

        void onFailed(int errorCode);
    }

    interface ReconnectCallback {
        void onStartReconnect();

        void onRecvReconnectResult(int code);
    }

    interface UserJoinLeaveChannelCallback {
        void joinLeaveNotify(YIMClient.ChannelEventType type, UserChatRoom userChatRoom);
    }

    interface KickOffCallback {
        void onKickOff();
    }

    interface MessageEventCallback {
        void onRecvMessage(YIMMessage message);

        void onRecvNewMessage(int chatType, String targetID);

        void onGetRecognizeSpeechText(int errorCode, long requestId, String text);

        void onRecordVolume(float volume);
    }

    interface AccusationResultCallback {
        void onAccusationResultNotify(int result, String userID, int accusationTime);
    }

    interface NoticeCallback {
        void onRecvNotice(NoticeInfo notice);

        void onCancelNotice(long noticeID, String channelID);
    }

    interface UserProfileChangeCallback {
        void onUserInfoChangeNotify(String userID);
    }

    interface AutoDownloadVoiceCallback {
        void onAutoDownload(int errorCode, YIMMessage message, String savePath);
    }
}
