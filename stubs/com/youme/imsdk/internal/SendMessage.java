// YouMe IM replacement (in memory, one client): the request of a sent message.
package com.youme.imsdk.internal;

public class SendMessage {
    private final long requestId;

    public SendMessage(long requestId) {
        this.requestId = requestId;
    }

    public long getRequestId() {
        return requestId;
    }
}
