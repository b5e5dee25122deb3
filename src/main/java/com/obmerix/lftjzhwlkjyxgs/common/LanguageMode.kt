package com.obmerix.lftjzhwlkjyxgs.common

/**
 * 语言模式
 */
enum class LanguageMode {
    /** 跟随系统语言 */
    FOLLOW_SYSTEM,
    
    /** 手动设置语言 */
    MANUAL
}
