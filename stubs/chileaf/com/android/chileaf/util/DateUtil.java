// 替身：ChiLeaf SDK 缺失的 DateUtil：本地时区（含夏令时）下的秒级时间戳，供设置设备时间。
package com.android.chileaf.util;

import java.util.TimeZone;

public final class DateUtil {
    private DateUtil() {
    }

    public static long getZoneUTC() {
        long now = System.currentTimeMillis();
        return (now + TimeZone.getDefault().getOffset(now)) / 1000;
    }
}
