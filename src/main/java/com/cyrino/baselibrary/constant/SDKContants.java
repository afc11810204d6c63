/*
 * Result codes for SDK result objects: 0 success, 1 failure.
 */
package com.cyrino.baselibrary.constant;

public class SDKContants {
    public static final int RESULT_SUCCESS = 0;//成功
    public static final int RESULT_FAIL = 1;//失败
}
