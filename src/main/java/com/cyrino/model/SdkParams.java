/*
 * Plain holder of SDK setup values, all stored as strings, including debug flag and host.
 */
package com.cyrino.model;

// SDK初始化参数
public class SdkParams {
	// 应用id
    public String appid;
    // 应用key
    public String appkey;
    // 渠道号
    public String agent;
    public String version;
	public String ucappid;
	public String uckey;
	public String supportEnglish;
	public String isDebugMode;
    public String host;
}
