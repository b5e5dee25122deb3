/*
 * Three independent throttles, each with its own last accepted click time and a window of 3000,
 * 10000 or 5000 ms.
 */
package com.obmerix.lftjzhwlkjyxgs.util

object ClickListenerUtils {
    private var lastClickTime: Long = 0 //上次点击的时间

    private var lastMinuteClickTime: Long = 0 //上次点击的时间

    private var lastBleClickTime: Long = 0 //上次点击的时间


    private const val TIME = 3000

    private const val ONE_MINUTE_TIME = 10000

    private const val BLE_TIME = 5000

    fun isFastDoubleClick(): Boolean {
        val time = System.currentTimeMillis()
        // A call 1 to 2999 ms after the last accepted one is rejected without updating the time,
        // so the window counts from the accepted click. For example, a click accepted at 10000
        // causes rejections at 11500 and 12999, and the next acceptance at 13000. A difference of
        // 0 is accepted.
        if (time - lastClickTime in 1 until TIME) {
            return true
        }
        lastClickTime = time
        return false
    }


    fun is1MinuteClick(): Boolean {
        val time = System.currentTimeMillis()
        if (time - lastMinuteClickTime in 1 until ONE_MINUTE_TIME) {
            return true
        }
        lastMinuteClickTime = time
        return false
    }

    fun isBleFastClick(): Boolean {
        val time = System.currentTimeMillis()
        if (time - lastBleClickTime in 1 until BLE_TIME) {
            return true
        }
        lastBleClickTime = time
        return false
    }

}
