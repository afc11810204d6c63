// YouMe IM replacement (in memory, one client): a chat room.
package com.youme.imsdk.internal;

public class ChatRoom {
    public String groupId;

    public ChatRoom(String groupId) {
        this.groupId = groupId;
    }
}
