/*
 * Names byte status codes as constants. Unlike RecordMode and RequestType, it carries no IntDef,
 * so nothing checks that callers use these values.
 */
package com.android.chileaf.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Status {
    byte IDLE = 0x04;
    byte FILE_TRANSFER = 0x06;
    byte FILE_REQUEST_SEND = 0x07;
    byte COMMAND_ERROR = 0x11;
    byte NON_IDLE = 0x14;
}
