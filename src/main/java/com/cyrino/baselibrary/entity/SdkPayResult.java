/*
 * Plain holder for a pay outcome; until setErrorCode is called the code reads 0, the success
 * value, and the message stays null.
 */
package com.cyrino.baselibrary.entity;

/**
 * Result handed to ISdkPayListener.payResult: 0 success, 1 failure.
 */
public class SdkPayResult {
    private int errorCode;
    private String errorMesage;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMesage() {
        return errorMesage;
    }

    public void setErrorMesage(String errorMesage) {
        this.errorMesage = errorMesage;
    }
}
