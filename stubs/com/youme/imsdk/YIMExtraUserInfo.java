// YouMe IM replacement (in memory, one client): the profile a user sets for others to see.
package com.youme.imsdk;

public class YIMExtraUserInfo {
    private String userID;
    private final String nickname;
    private final String serverArea;
    private final String location;
    private final String platform;
    private final int level;
    private final int vipLevel;
    private final String serverAreaID;
    private final String platformID;
    private final String locationID;
    private final String extra;

    public YIMExtraUserInfo(String nickname, String serverArea, String location, String platform, int level,
            int vipLevel, String serverAreaID, String platformID, String locationID, String extra) {
        this.nickname = nickname;
        this.serverArea = serverArea;
        this.location = location;
        this.platform = platform;
        this.level = level;
        this.vipLevel = vipLevel;
        this.serverAreaID = serverAreaID;
        this.platformID = platformID;
        this.locationID = locationID;
        this.extra = extra;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

}
