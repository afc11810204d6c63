/*
 * Plain holder for an init outcome; until setErrorCode is called the code reads 0, the success
 * value, and the message stays null.
 */
package com.cyrino.baselibrary.entity;

/**
 * Result handed to ISdkInitListener.initResult: 0 success, 1 failure.
 */
public class SdkInitResult {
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
