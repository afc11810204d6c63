/*
 * Mutable bean describing a coin balance for a zone: a props name, a coin count, a flag for
 * whether the coins can change, and a free-form extra string. It carries no logic beyond accessors
 * and a toString that prints every field.
 */
package com.cyrino.baselibrary.entity;

public class PlatformCoin {
    /**
     * Defaults to "1", so an object whose zone was never set still reports zone 1.
     */
    private String zoneId= "1";
    private String  propsName;
    /**
     * Starts at 0, so a fresh object reports an empty balance.
     */
    private int  coinNumber = 0;
    /**
     * Stays false until setCanChange(true) is called; the getter for it is isCanChange().
     */
    private boolean isCanChange = false;
    private String extrainfo;

    public int getCoinNumber() {
        return coinNumber;
    }

    public void setCoinNumber(int coinNumber) {
        this.coinNumber = coinNumber;
    }

    public boolean isCanChange() {
        return isCanChange;
    }

    public void setCanChange(boolean canChange) {
        isCanChange = canChange;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getExtrainfo() {
        return extrainfo;
    }

    public void setExtrainfo(String extrainfo) {
        this.extrainfo = extrainfo;
    }

    public String getPropsName() {
        return propsName;
    }

    public void setPropsName(String propsName) {
        this.propsName = propsName;
    }

    @Override
    public String toString() {
        return "PlatformCoin{" +
                "zoneId='" + zoneId + '\'' +
                ", propsName='" + propsName + '\'' +
                ", coinNumber=" + coinNumber +
                ", isCanChange=" + isCanChange +
                ", extrainfo='" + extrainfo + '\'' +
                '}';
    }
}
