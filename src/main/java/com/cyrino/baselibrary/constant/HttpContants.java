/*
 * Integer status codes, paired as success then failure for each step (init, login, pay creation,
 * pay, role upload, wap pay result); every value is distinct.
 */
package com.cyrino.baselibrary.constant;

/**
 * @檔案名稱:HttpContants
 * @檔案描述:网络请求常量
 */
public class HttpContants {
    public static final int INIT_SUCCESS = 1;
    public static final int INIT_FAIL = 2;
    public static final int LOGIN_SUCCESS = 3;
    public static final int LOGIN_FAIL = 4;
    public static final int PAY_CREATE_SUCCESS = 5;
    public static final int PAY_CREATE_FAIL = 6;
    public static final int PAY_SUCCESS = 7;
    public static final int PAY_FAIL = 8;
    public static final int UP_ROLE_SUCCESS = 9;
    public static final int UP_ROLE_FAIL = 16;
    public static final int WAPPAY_RESULT_SUCCESS = 17;
    public static final int WAPPAY_RESULT_FAIL = 18;
}
