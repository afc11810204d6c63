/*
 * Holds a status string and a message describing the outcome of a props purchase, the value handed
 * to ISdkBuyPropsListener.buyPropsResult. The constructor sets both together, and setters can
 * replace either one later.
 */
package com.cyrino.baselibrary.entity;

public class PayPropsResult{
    private String errorStatu;
    private String msg;

    public PayPropsResult(String errorStatu, String msg) {
        this.errorStatu = errorStatu;
        this.msg = msg;
    }


    @Override
    public String toString() {
        return "BuyPropsResult{" +
                "errorStatu='" + errorStatu + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }

    public String getErrorStatu() {
        return errorStatu;
    }

    public void setErrorStatu(String errorStatu) {
        this.errorStatu = errorStatu;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
