/*
 * Switches the app language in three steps. The new choice is saved first, and the current
 * Activity is then recreated so its context picks up the setting. One second later the launch
 * Activity is started in a cleared task, restarting the app's UI. Both public methods follow the
 * same order and differ only in what they save.
 */
package com.obmerix.lftjzhwlkjyxgs.common

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.obmerix.lftjzhwlkjyxgs.entity.UserInfo

/**
 * 语言切换辅助类
 */
object LanguageSwitchHelper {
    
    private const val RESTART_DELAY = 1000L // 延迟1秒重启
    
    /**
     * 切换语言（手动模式）
     * 
     * @param activity 当前 Activity
     * @param language 目标语言
     */
    fun switchToLanguage(activity: Activity, language: AppLanguage) {
        // 1. 保存语言模式
        LanguageModeManager.setManualLanguage(activity, language)
        
        // 2. 重建当前 Activity
        activity.recreate()
        
        // 3. 延迟重启整个应用
        restartAppDelay(activity)
    }
    
    /**
     * 切换到跟随系统模式
     * 
     * @param activity 当前 Activity
     */
    fun switchToFollowSystem(activity: Activity) {
        // 1. 保存语言模式
        LanguageModeManager.setFollowSystem(activity)
        
        // 2. 重建当前 Activity
        activity.recreate()
        
        // 3. 延迟重启整个应用
        restartAppDelay(activity)
    }
    
    /**
     * 延迟重启应用
     */
    private fun restartAppDelay(activity: Activity) {
        // Posting to the main looper runs restartApp on the UI thread after RESTART_DELAY
        // milliseconds.
        Handler(Looper.getMainLooper()).postDelayed({
            restartApp(activity)
        }, RESTART_DELAY)
    }
    
    /**
     * 重启整个应用
     */
    private fun restartApp(activity: Activity) {
        UserInfo.show=false

        val packageManager = activity.packageManager
        // Returns null when the package has no launch activity, and then nothing is started.
        val intent = packageManager.getLaunchIntentForPackage(activity.packageName)
        intent?.apply {
            // NEW_TASK with CLEAR_TASK removes the existing activities so the launch Activity
            // becomes the root of a fresh task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
        }
    }
}
