/*
 * Formats dates with the device's default locale, and a null date gives an empty string.
 * addSecondsAndFormat multiplies by 1000L, so the sum is computed in Long: 3600 seconds adds one
 * hour without overflow.
 */
package com.obmerix.lftjzhwlkjyxgs.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 日期时间格式化
 */
object UtilDateTime {
    private const val PATTERN = "yyyy-MM-dd HH:mm:ss"
    private const val PATTERN_NEW = "yyyyMMddHHmmss" //紧凑格式，用作轨迹编号

    /**
     * A new SimpleDateFormat is made on each call; that class is not thread-safe, so a shared
     * instance would need locking.
     */
    fun getDateStr(date: Date?): String =
        if (date == null) "" else SimpleDateFormat(PATTERN, Locale.getDefault()).format(date)

    fun getDateStrNew(date: Date?): String =
        if (date == null) "" else SimpleDateFormat(PATTERN_NEW, Locale.getDefault()).format(date)

    /** 开始时间加上秒数后格式化（结束时间） **/
    fun addSecondsAndFormat(date: Date?, seconds: Int): String =
        if (date == null) "" else getDateStr(Date(date.time + seconds * 1000L))
}
