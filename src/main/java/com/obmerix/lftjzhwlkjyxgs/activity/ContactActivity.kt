/*
 * Shows a static contact screen: two entries each open an ImagePreviewDialog with a fixed
 * drawable, and the floating button starts CustomerServiceActivity.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.content.Intent
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityContactBinding
import com.obmerix.lftjzhwlkjyxgs.dialog.ImagePreviewDialog

class ContactActivity : BaseActivity<ActivityContactBinding>() {
    override fun createBinding() = ActivityContactBinding.inflate(layoutInflater)

    override fun init() {
        binding.toolbarContact.setNavigationIcon(R.mipmap.back_black)
        // Tapping the toolbar's navigation icon finishes this activity and returns to the screen
        // below it.
        binding.toolbarContact.setNavigationOnClickListener { finish() }
    }

    /**
     * Nothing is loaded here, since every entry only shows bundled resources or opens another
     * screen.
     */
    override fun initData() {
    }

    override fun addListener() {
        binding.llServiceContact.setOnClickListener {
            ImagePreviewDialog.showRes(supportFragmentManager, R.drawable.conract_us)
        }

        binding.llTechnicalSupport.setOnClickListener {
            ImagePreviewDialog.showRes(supportFragmentManager, R.drawable.wx_contact)
        }
        binding.fab.setOnClickListener {
            startActivity(Intent(this@ContactActivity,CustomerServiceActivity::class.java))
        }
    }
}
