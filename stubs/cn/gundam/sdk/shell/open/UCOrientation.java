// Stand-in for the UC game SDK (not rebuilt).
package cn.gundam.sdk.shell.open;

public enum UCOrientation {
    PORTRAIT, LANDSCAPE
}
