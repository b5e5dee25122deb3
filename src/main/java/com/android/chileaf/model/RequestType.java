/*
 * Limits int values to four request type codes through an IntDef. Source retention drops the
 * annotation after compilation, so it only guides static checks.
 */
package com.android.chileaf.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({RequestType.IDLE,RequestType.FILE_LIST,RequestType.FILE_FIT,RequestType.FILE_SETTING})
@Retention(RetentionPolicy.SOURCE)
public @interface RequestType {
    int IDLE = 0x00;
    int FILE_LIST = 0x02;
    int FILE_FIT = 0x04;
    int FILE_SETTING = 0x06;
}
