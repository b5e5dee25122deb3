/*
 * List of live activities so that finishAll can close every one still registered. Each activity
 * has to call addActivity and removeActivity itself; nothing here registers them.
 */
package com.obmerix.lftjzhwlkjyxgs.common

import android.app.Activity

/**
 * 记录打开的 Activity，用于一次性关闭全部
 */
object ActivityCollector {
    private val activities = ArrayList<Activity>()

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    fun finishAll() {
        // Iterates a copy so removeActivity calls made while finishing cannot disturb the loop.
        // Activities already finishing are skipped.
        for (activity in ArrayList(activities)) {
            if (!activity.isFinishing) activity.finish()
        }
        activities.clear()
    }
}
