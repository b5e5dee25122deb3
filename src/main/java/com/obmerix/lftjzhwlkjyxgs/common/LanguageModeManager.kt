/*
 * Stores the language mode and the manually chosen language tag in the private SharedPreferences
 * file app_language, and LanguageManager reads both through getMode and getManualLanguage. An
 * absent mode counts as FOLLOW_SYSTEM.
 */
package com.obmerix.lftjzhwlkjyxgs.common

import android.content.Context
import android.content.SharedPreferences

/**
 * 语言模式管理器
 */
object LanguageModeManager {
    
    private const val SP_NAME = "app_language"
    private const val KEY_MODE = "mode"
    private const val KEY_LANGUAGE = "language"
    
    private fun sp(context: Context): SharedPreferences {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
    }
    
    /**
     * 获取当前语言模式
     */
    fun getMode(context: Context): LanguageMode {
        val name = sp(context).getString(KEY_MODE, null)
        return if (name == null) {
            LanguageMode.FOLLOW_SYSTEM
        } else {
            // valueOf throws IllegalArgumentException for a stored name that no longer matches a
            // constant, so renaming LanguageMode entries breaks saved settings.
            LanguageMode.valueOf(name)
        }
    }
    
    /**
     * 获取手动设置的语言
     */
    fun getManualLanguage(context: Context): AppLanguage? {
        val tag = sp(context).getString(KEY_LANGUAGE, null)
        return AppLanguage.fromTag(tag)
    }
    
    /**
     * 设置手动模式的语言
     */
    fun setManualLanguage(context: Context, language: AppLanguage) {
        // Mode and tag go into one editor and are applied together.
        sp(context).edit()
            .putString(KEY_MODE, LanguageMode.MANUAL.name)
            .putString(KEY_LANGUAGE, language.tag)
            .apply()
    }
    
    /**
     * 设置为跟随系统模式
     */
    fun setFollowSystem(context: Context) {
        // The tag is removed so a later getManualLanguage passes null to fromTag.
        sp(context).edit()
            .putString(KEY_MODE, LanguageMode.FOLLOW_SYSTEM.name)
            .remove(KEY_LANGUAGE)
            .apply()
    }
}
