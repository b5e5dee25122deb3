/*
 * Click listener that forwards to onSingleClick only when more than MIN_CLICK_INTERVAL ms of
 * elapsedRealtime have passed since the last forwarded click. Each instance keeps its own
 * timestamp.
 */
package com.obmerix.lftjzhwlkjyxgs.common

import android.os.SystemClock
import android.view.View

/**
 * 防止快速重复点击
 */
abstract class OnSingleClickListener : View.OnClickListener {
    companion object {
        /** 3秒内连续点击视为重复 */
        private const val MIN_CLICK_INTERVAL: Long = 3000
    }

    private var mLastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentTimeMillis = SystemClock.elapsedRealtime()
        if (currentTimeMillis - mLastClickTime > MIN_CLICK_INTERVAL) {
            mLastClickTime = currentTimeMillis
            onSingleClick(v)
        }
    }

    abstract fun onSingleClick(v: View)
}
