// YouMe IM replacement (in memory, one client): a page of a room's history.
package com.youme.imsdk.internal;

import com.youme.imsdk.YIMMessage;

import java.util.ArrayList;

public class RoomHistoryMsgInfo {
    private final String roomID;
    private final int remain;
    private final ArrayList<YIMMessage> messageList;

    public RoomHistoryMsgInfo(String roomID, int remain, ArrayList<YIMMessage> messageList) {
        this.roomID = roomID;
        this.remain = remain;
        this.messageList = messageList;
    }

    public String getRoomID() {
        return roomID;
    }

    public int getRemain() {
        return remain;
    }

    public ArrayList<YIMMessage> getMessageList() {
        return messageList;
    }
}
