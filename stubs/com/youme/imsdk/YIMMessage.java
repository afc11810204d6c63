// YouMe IM replacement (in memory, one client): a message; messageBody is a YIMMessageBodyText (type 1) or YIMMessageBodyAudio (type 5).
package com.youme.imsdk;

public class YIMMessage {
    private final long messageID;
    private final int chatType;
    private final String senderID;
    private final String receiveID;
    private final int messageType;
    private final Object messageBody;

    public YIMMessage(long messageID, int chatType, String senderID, String receiveID, int messageType, Object messageBody) {
        this.messageID = messageID;
        this.chatType = chatType;
        this.senderID = senderID;
        this.receiveID = receiveID;
        this.messageType = messageType;
        this.messageBody = messageBody;
    }

    public long getMessageID() {
        return messageID;
    }

    public int getChatType() {
        return chatType;
    }

    public String getSenderID() {
        return senderID;
    }

    public String getReceiveID() {
        return receiveID;
    }

    public int getMessageType() {
        return messageType;
    }

    public Object getMessageBody() {
        return messageBody;
    }
}
