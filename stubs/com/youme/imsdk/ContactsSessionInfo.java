// YouMe IM replacement (in memory, one client): a recent private contact and the last message with it.
package com.youme.imsdk;

public class ContactsSessionInfo {
    public String contactID;
    public String lastMessage;

    public ContactsSessionInfo(String contactID, String lastMessage) {
        this.contactID = contactID;
        this.lastMessage = lastMessage;
    }
}
