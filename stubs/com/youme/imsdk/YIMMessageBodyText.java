// YouMe IM replacement (in memory, one client): the body of a text message (type 1).
package com.youme.imsdk;

public class YIMMessageBodyText {
    private final String messageContent;
    private final String attachParam;

    public YIMMessageBodyText(String messageContent, String attachParam) {
        this.messageContent = messageContent;
        this.attachParam = attachParam;
    }

    public String getMessageContent() {
        return messageContent;
    }
}
