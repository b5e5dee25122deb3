/*
 * Pairs each supported app language with a tag string and a Locale; fromTag returns the entry
 * whose tag matches exactly, or null.
 */
package com.obmerix.lftjzhwlkjyxgs.common

import java.util.Locale

enum class AppLanguage(val tag: String, val locale: Locale) {
    ZH_CN("zh-CN", Locale.SIMPLIFIED_CHINESE),
    ZH_TW("zh-TW", Locale.TRADITIONAL_CHINESE),
    EN("en", Locale.ENGLISH);

    companion object {
        fun fromTag(tag: String?): AppLanguage? = entries.firstOrNull { it.tag == tag }
    }
}
