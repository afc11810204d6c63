/*
 * Gson fills it from the order/create reply, and missing keys stay null. Only code and message
 * have setters, so a hand-built pay result can set them, while orderid and callbackUrl can only
 * come from JSON.
 */
package com.cyrino.model;

// 平台下单应答, and the pay result that UCGameApi reports
public class PayData extends BaseResponse {
    private String orderid;
    private String callbackUrl;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }
}
