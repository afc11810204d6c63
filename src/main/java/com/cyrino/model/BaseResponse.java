/*
 * Server reply with code and message strings, plus known code values.
 */
package com.cyrino.model;

public class BaseResponse {
	/**
	 * 成功
	 */
	public static final String SUCCESS = "0";
	/**
	 * 设备拒绝访问
	 */
	public static final String DEVICE_DENY_ACCESS = "44103";
	/**
	 * 用户拒绝访问
	 */
	public static final String USER_DENY_ACCESS = "44104";
	public String code;
	public String message;
}
