// YouMe IM replacement (in memory, one client): a notice (this replacement has no notice service).
package com.youme.imsdk.internal;

public class NoticeInfo {
}
