/*
 * Pairs integer OTA status codes with display messages; each code constant has a MESSAGE_ string
 * sharing its suffix.
 */
package com.belrelix.dollarfix.df51.other.actions.bluetooth.ota;

public class ErrorCode {

    public static final int OK = 0;
    public static final int PACKAGE_INVALID = 1;
    /**
     * The only negative code.
     */
    public static final int UNKNOWN = -1;

    public static final String MESSAGE_OK = "OK";
    public static final String MESSAGE_PACKAGE_INVALID = "OTA package invalid, exit ota mode.";
    public static final String MESSAGE_UNKNOWN = "Unknown error";
}
