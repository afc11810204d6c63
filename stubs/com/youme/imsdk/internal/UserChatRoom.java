// YouMe IM replacement (in memory, one client): a member change of a voice channel (this replacement has no voice channels).
package com.youme.imsdk.internal;

public class UserChatRoom {
}
