// YouMe IM replacement: one client working in memory. Login, rooms, text messages, history and
// recent contacts are real; a private message to the user logged in here is delivered to the
// message callback. Results come back at once on the calling thread; failures (bad argument, not
// logged in, not in the room) go to onFailed with the codes below.
package com.youme.imsdk;

import com.youme.imsdk.callback.YIMEventCallback;
import com.youme.imsdk.internal.ChatRoom;
import com.youme.imsdk.internal.RoomHistoryMsgInfo;
import com.youme.imsdk.internal.SendMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class YIMClient {
    public static final int ERROR_INVALID_PARAM = 1;
    public static final int ERROR_NOT_LOGIN = 2;
    public static final int ERROR_NOT_IN_ROOM = 3;
    public static final int CHAT_TYPE_PRIVATE = 1;
    public static final int CHAT_TYPE_ROOM = 2;

    public enum ChannelEventType {
        JOIN, LEAVE
    }

    private static final YIMClient INSTANCE = new YIMClient();
    private String userId;
    private final Set<String> rooms = new HashSet<>();
    private final List<YIMMessage> messages = new ArrayList<>();
    private final Map<String, YIMExtraUserInfo> userInfos = new HashMap<>();
    private long lastMessageId;
    private YIMEventCallback.MessageEventCallback messageCallback;

    public static YIMClient getInstance() {
        return INSTANCE;
    }

    public void registerMsgEventCallback(YIMEventCallback.MessageEventCallback callback) {
        messageCallback = callback;
    }

    // This replacement raises no reconnect, channel, kick-off, voice, accusation, notice or
    // profile events, so those callbacks are not kept.
    public void registerReconnectCallback(YIMEventCallback.ReconnectCallback callback) {
    }

    public void registerUserJoinLeaveCallback(YIMEventCallback.UserJoinLeaveChannelCallback callback) {
    }

    public void registerKickOffCallback(YIMEventCallback.KickOffCallback callback) {
    }

    public void registerAutoDownloadCallback(YIMEventCallback.AutoDownloadVoiceCallback callback) {
    }

    public void registerAccusationCallback(YIMEventCallback.AccusationResultCallback callback) {
    }

    public void registerNoticeCallback(YIMEventCallback.NoticeCallback callback) {
    }

    public void registerUserProfileChangeCallback(YIMEventCallback.UserProfileChangeCallback callback) {
    }

    public void login(String userID, String password, String token, YIMEventCallback.ResultCallback<String> callback) {
        if (userID == null || userID.isEmpty()) {
            callback.onFailed(ERROR_INVALID_PARAM, userID);
            return;
        }
        userId = userID;
        rooms.clear();
        callback.onSuccess(userID);
    }

    public void logout(YIMEventCallback.OperationCallback callback) {
        if (userId == null) {
            callback.onFailed(ERROR_NOT_LOGIN);
            return;
        }
        userId = null;
        rooms.clear();
        callback.onSuccess();
    }

    /**
     * The profile is kept only in this process's map, whereas the YouMe service stores it on its
     * server, where other users can look it up.
     */
    public int setUserInfo(YIMExtraUserInfo info) {
        if (userId == null) {
            return ERROR_NOT_LOGIN;
        }
        info.setUserID(userId);
        userInfos.put(userId, info);
        return 0;
    }

    public void joinChatRoom(String roomID, YIMEventCallback.ResultCallback<ChatRoom> callback) {
        int error = userId == null ? ERROR_NOT_LOGIN : roomID == null || roomID.isEmpty() ? ERROR_INVALID_PARAM : 0;
        if (error != 0) {
            callback.onFailed(error, new ChatRoom(roomID));
            return;
        }
        rooms.add(roomID);
        callback.onSuccess(new ChatRoom(roomID));
    }

    public void leaveChatRoom(String roomID, YIMEventCallback.ResultCallback<ChatRoom> callback) {
        if (!rooms.remove(roomID)) {
            callback.onFailed(ERROR_NOT_IN_ROOM, new ChatRoom(roomID));
            return;
        }
        callback.onSuccess(new ChatRoom(roomID));
    }

    public void sendTextMessage(String receiverID, int chatType, String text, String attachParam,
            YIMEventCallback.ResultCallback<SendMessage> callback) {
        long id = ++lastMessageId;
        int error = userId == null ? ERROR_NOT_LOGIN
                : chatType == CHAT_TYPE_ROOM && !rooms.contains(receiverID) ? ERROR_NOT_IN_ROOM
                : receiverID == null || receiverID.isEmpty() ? ERROR_INVALID_PARAM : 0;
        if (error != 0) {
            callback.onFailed(error, new SendMessage(id));
            return;
        }
        YIMMessage message = new YIMMessage(id, chatType, userId, receiverID, 1, new YIMMessageBodyText(text, attachParam));
        messages.add(message);
        callback.onSuccess(new SendMessage(id));
        if (chatType == CHAT_TYPE_PRIVATE && receiverID.equals(userId) && messageCallback != null) {
            messageCallback.onRecvMessage(message);
        }
    }

    /**
     * direction 0 pages back from startMessageID (0: from the newest), 1 pages forward from it.
     */
    public void queryHistoryMessage(String targetID, int chatType, long startMessageID, int count, int direction,
            YIMEventCallback.ResultCallback<YIMHistoryMessage> callback) {
        if (userId == null) {
            callback.onFailed(ERROR_NOT_LOGIN, new YIMHistoryMessage(targetID, 0, new ArrayList<YIMMessage>()));
            return;
        }
        List<YIMMessage> found = new ArrayList<>();
        for (YIMMessage m : messages) {
            boolean withTarget = chatType == CHAT_TYPE_ROOM ? m.getReceiveID().equals(targetID)
                    : m.getSenderID().equals(userId) && m.getReceiveID().equals(targetID)
                    || m.getSenderID().equals(targetID) && m.getReceiveID().equals(userId);
            boolean inPage = startMessageID == 0 || (direction == 0 ? m.getMessageID() < startMessageID : m.getMessageID() > startMessageID);
            if (m.getChatType() == chatType && withTarget && inPage) {
                found.add(m);
            }
        }
        ArrayList<YIMMessage> page = page(found, count, direction);
        callback.onSuccess(new YIMHistoryMessage(targetID, found.size() - page.size(), page));
    }

    /**
     * The recent private contacts, the latest first.
     */
    public void getHistoryContact(YIMEventCallback.ResultCallback<ArrayList<ContactsSessionInfo>> callback) {
        if (userId == null) {
            callback.onFailed(ERROR_NOT_LOGIN, new ArrayList<ContactsSessionInfo>());
            return;
        }
        Map<String, ContactsSessionInfo> contacts = new LinkedHashMap<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            YIMMessage m = messages.get(i);
            String other = m.getSenderID().equals(userId) ? m.getReceiveID() : m.getSenderID();
            boolean mine = m.getSenderID().equals(userId) || m.getReceiveID().equals(userId);
            if (m.getChatType() == CHAT_TYPE_PRIVATE && mine && !contacts.containsKey(other)) {
                contacts.put(other, new ContactsSessionInfo(other, ((YIMMessageBodyText) m.getMessageBody()).getMessageContent()));
            }
        }
        callback.onSuccess(new ArrayList<>(contacts.values()));
    }

    /**
     * Despite its name, this reads only the list kept in this process, not a server, so room
     * messages sent by other clients or before this process started never appear, unlike the YouMe
     * service.
     */
    public void queryRoomHistoryMessageFromServer(String roomID, int count, int direction,
            YIMEventCallback.ResultCallback<RoomHistoryMsgInfo> callback) {
        if (userId == null || !rooms.contains(roomID)) {
            callback.onFailed(userId == null ? ERROR_NOT_LOGIN : ERROR_NOT_IN_ROOM, new RoomHistoryMsgInfo(roomID, 0, new ArrayList<YIMMessage>()));
            return;
        }
        List<YIMMessage> found = new ArrayList<>();
        for (YIMMessage m : messages) {
            if (m.getChatType() == CHAT_TYPE_ROOM && m.getReceiveID().equals(roomID)) {
                found.add(m);
            }
        }
        ArrayList<YIMMessage> page = page(found, count, direction);
        callback.onSuccess(new RoomHistoryMsgInfo(roomID, found.size() - page.size(), page));
    }

    // The count messages nearest the start: the newest when paging back, the oldest when forward.
    private static ArrayList<YIMMessage> page(List<YIMMessage> found, int count, int direction) {
        int n = Math.min(count, found.size());
        return new ArrayList<>(direction == 0 ? found.subList(found.size() - n, found.size()) : found.subList(0, n));
    }
}
