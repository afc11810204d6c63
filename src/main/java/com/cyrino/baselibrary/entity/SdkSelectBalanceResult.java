package com.cyrino.baselibrary.entity;

/**
 * Result handed to ISdkSelectBalanceListner.
 */
public class SdkSelectBalanceResult {
}
