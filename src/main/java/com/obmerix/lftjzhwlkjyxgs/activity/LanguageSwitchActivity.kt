/*
 * Shows the app's language choices (follow system, simplified Chinese, English, traditional
 * Chinese) with a check mark on the current one, and hands each tap to LanguageSwitchHelper. The
 * marks are read from the mode and manual language stored by LanguageModeManager when data is
 * initialised, and the rows themselves change no local state.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.view.View
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.common.AppLanguage
import com.obmerix.lftjzhwlkjyxgs.common.LanguageMode
import com.obmerix.lftjzhwlkjyxgs.common.LanguageModeManager
import com.obmerix.lftjzhwlkjyxgs.common.LanguageSwitchHelper
import com.obmerix.lftjzhwlkjyxgs.common.OnSingleClickListener
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityLanguageSwitchBinding

class LanguageSwitchActivity : BaseActivity<ActivityLanguageSwitchBinding>() {

    override fun createBinding(): ActivityLanguageSwitchBinding {
        return ActivityLanguageSwitchBinding.inflate(layoutInflater)
    }

    /**
     * The toolbar's back arrow just closes this screen.
     */
    override fun init() {
        binding.toolbarLanguageSwitch.setNavigationIcon(R.mipmap.back_black)
        binding.toolbarLanguageSwitch.setNavigationOnClickListener { finish() }
    }

    override fun initData() {
        syncLanguageState()
    }

    /**
     * Each row uses OnSingleClickListener; the three language rows pass their AppLanguage, while
     * follow-system uses a separate helper call that takes no language.
     */
    override fun addListener() {
        binding.llFollowSystem.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                LanguageSwitchHelper.switchToFollowSystem(this@LanguageSwitchActivity)
            }
        })
        binding.llSimplifiedChinese.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                LanguageSwitchHelper.switchToLanguage(this@LanguageSwitchActivity, AppLanguage.ZH_CN)
            }
        })
        binding.llEnglish.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                LanguageSwitchHelper.switchToLanguage(this@LanguageSwitchActivity, AppLanguage.EN)
            }
        })
        binding.llTraditionalChinese.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                LanguageSwitchHelper.switchToLanguage(this@LanguageSwitchActivity, AppLanguage.ZH_TW)
            }
        })
    }

    /**
     * Sets the four check marks from the stored state: the follow-system mark only in
     * FOLLOW_SYSTEM mode, and a language mark only in MANUAL mode with that exact language. For
     * example, MANUAL with EN shows only ivEnglish, while MANUAL with any other manual language
     * shows no mark at all.
     */
    private fun syncLanguageState() {
        val mode = LanguageModeManager.getMode(this)
        val manualLanguage = LanguageModeManager.getManualLanguage(this)

        binding.ivFollowSystem.visibility = if (mode == LanguageMode.FOLLOW_SYSTEM) View.VISIBLE else View.GONE
        binding.ivSimplifiedChinese.visibility =
            if (mode == LanguageMode.MANUAL && manualLanguage == AppLanguage.ZH_CN) View.VISIBLE else View.GONE
        binding.ivEnglish.visibility =
            if (mode == LanguageMode.MANUAL && manualLanguage == AppLanguage.EN) View.VISIBLE else View.GONE
        binding.ivTraditionalChinese.visibility =
            if (mode == LanguageMode.MANUAL && manualLanguage == AppLanguage.ZH_TW) View.VISIBLE else View.GONE
    }
}
