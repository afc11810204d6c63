// YouMe IM replacement (in memory, one client): a page of the history with one target.
package com.youme.imsdk;

import java.util.ArrayList;

public class YIMHistoryMessage {
    public String targetID;
    public int remain;
    public ArrayList<YIMMessage> messageList;

    public YIMHistoryMessage(String targetID, int remain, ArrayList<YIMMessage> messageList) {
        this.targetID = targetID;
        this.remain = remain;
        this.messageList = messageList;
    }
}
