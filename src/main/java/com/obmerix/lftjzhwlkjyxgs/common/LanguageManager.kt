/*
 * Decides which Locale the app uses and builds a Context carrying it. getUsingLocale reads the
 * mode from LanguageModeManager. In manual mode it takes the saved AppLanguage's locale. In
 * follow-system mode, or when no manual language comes back, it takes the first locale of the
 * given Context's configuration. attachBaseContext passes that Locale to updateLocale, while
 * getUsingLanguage maps it to an AppLanguage.
 */
package com.obmerix.lftjzhwlkjyxgs.common

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * 语言管理器
 */
object LanguageManager {
    
    /**
     * 在 Activity attachBaseContext 中调用
     * 
     * @return 更新后的 Context
     */
    fun attachBaseContext(context: Context): Context {
        return updateLocale(context, getUsingLocale(context))
    }
    
    /**
     * 获取当前使用的语言枚举
     */
    fun getUsingLanguage(context: Context): AppLanguage {
        return getUsingLocale(context).toAppLanguage()
    }
    
    /**
     * 获取当前使用的 Locale
     */
    private fun getUsingLocale(context: Context): Locale {
        val mode = LanguageModeManager.getMode(context)
        return when (mode) {
            LanguageMode.MANUAL -> {
                // 手动模式，使用用户设置的语言
                val manualLanguage = LanguageModeManager.getManualLanguage(context)
                manualLanguage?.locale ?: getContextLocale(context)
            }
            LanguageMode.FOLLOW_SYSTEM -> {
                // 跟随系统模式，使用系统语言
                getContextLocale(context)
            }
        }
    }
    
    /**
     * 获取 Context 的 Locale
     */
    private fun getContextLocale(context: Context): Locale {
        val config = context.resources.configuration
        // locales[0] is the highest-priority entry of the configuration's LocaleList.
        return config.locales[0]
    }
    
    /**
     * 更新 Context 的语言配置
     */
    private fun updateLocale(context: Context, locale: Locale): Context {
        val config = context.resources.configuration
        
        // 如果当前语言已经是目标语言，直接返回
        if (config.locales[0] == locale) {
            // Locale equality compares language, country and variant, so zh_CN against zh_TW still
            // builds a new Context.
            return context
        }
        
        // 设置默认 Locale
        Locale.setDefault(locale)
        
        // 创建新的配置
        val newConfig = Configuration(config).apply {
            setLocale(locale)
            setLayoutDirection(locale) // 支持 RTL 布局
        }
        
        // 创建新的 Context
        return context.createConfigurationContext(newConfig)
    }
    
    /**
     * Locale 转 AppLanguage
     */
    private fun Locale.toAppLanguage(): AppLanguage {
        return when {
            // Example: zh_HK maps to ZH_TW, while zh_SG or a bare zh falls through to EN, as does
            // every language other than Chinese and English.
            language == "zh" && country == "CN" -> AppLanguage.ZH_CN
            language == "zh" && (country == "TW" || country == "HK") -> AppLanguage.ZH_TW
            language == "en" -> AppLanguage.EN
            else -> AppLanguage.EN
        }
    }
}
