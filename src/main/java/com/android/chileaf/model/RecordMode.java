/*
 * Restricts int values to three record mode constants through a source-retained IntDef, which only
 * lint checks.
 */
package com.android.chileaf.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({RecordMode.MANUAL,RecordMode.AUTOMATIC,RecordMode.RECORDING})
@Retention(RetentionPolicy.SOURCE)
public @interface RecordMode {
    int MANUAL = 0x00;
    int AUTOMATIC = 0x01;
    int RECORDING = 0xFF;
}
