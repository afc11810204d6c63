/*
 * Public-field holder for ID card, real name and status values.
 */
package com.cyrino.baselibrary.entity;

public class RealNameInfo {
    public String idcard;
    public String realname;
    public int stauts;
}
