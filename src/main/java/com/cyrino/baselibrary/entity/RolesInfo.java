/*
 * Plain carrier for a role report: thirteen independent String fields with getters and setters and
 * no checks, so a field never set stays null. GamePropsInfo and PaymentInfo extend it, so every
 * field added here also appears on each purchase object.
 */
package com.cyrino.baselibrary.entity;

/**
 * 角色信息: the game fills it and MWPlatformApi.submitRoleInfo reports it; level must be a whole number.
 */
public class RolesInfo {
    private String type;
    private String roleid;
    private String rolename;
    /**
     * Kept as text; nothing in this class enforces the whole-number rule, so a value such as
     * "12.5" is stored as given.
     */
    private String level;
    private String gender;
    /**
     * For a purchase, MWwlApi.createOrder sends this as "serverno" next to the order fields.
     */
    private String serverno;
    private String zoneName;
    private String balance;
    private String power;
    private String viplevel;
    private String roleCTime;
    private String roleLevelMTime;
    /**
     * Also reused by purchases: MWwlApi.createOrder sends a GamePropsInfo's ext as "ext".
     */
    private String ext;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getServerno() {
        return serverno;
    }

    public void setServerno(String serverno) {
        this.serverno = serverno;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getViplevel() {
        return viplevel;
    }

    public void setViplevel(String viplevel) {
        this.viplevel = viplevel;
    }

    public String getRoleCTime() {
        return roleCTime;
    }

    public void setRoleCTime(String roleCTime) {
        this.roleCTime = roleCTime;
    }

    public String getRoleLevelMTime() {
        return roleLevelMTime;
    }

    public void setRoleLevelMTime(String roleLevelMTime) {
        this.roleLevelMTime = roleLevelMTime;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
