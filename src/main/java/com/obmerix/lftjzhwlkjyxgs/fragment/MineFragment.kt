/*
 * Shows the user's real name, username and avatar from the shared UserInfo object, and turns taps
 * on its rows into launches of the profile, settings, customer service and sports record screens.
 * createBinding, init, initData and addListener override BaseFragment hooks, and only addListener
 * does any work. onResume re-reads UserInfo every time the fragment is shown again, so the header
 * stays current.
 */
package com.obmerix.lftjzhwlkjyxgs.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.obmerix.lftjzhwlkjyxgs.activity.CustomerServiceActivity
import com.obmerix.lftjzhwlkjyxgs.activity.PersonalInfoActivity
import com.obmerix.lftjzhwlkjyxgs.activity.SettingActivity
import com.obmerix.lftjzhwlkjyxgs.activity.SportsRecordActivity
import com.obmerix.lftjzhwlkjyxgs.base.BaseFragment
import com.obmerix.lftjzhwlkjyxgs.common.OnSingleClickListener
import com.obmerix.lftjzhwlkjyxgs.common.dpToPx
import com.obmerix.lftjzhwlkjyxgs.databinding.FragmentMineBinding
import com.obmerix.lftjzhwlkjyxgs.entity.UserInfo
import com.obmerix.lftjzhwlkjyxgs.util.UtilsRequest

class MineFragment : BaseFragment<FragmentMineBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMineBinding {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return FragmentMineBinding.inflate(inflater, container, false)
    }

    override fun init() {

    }

    override fun initData() {

    }

    override fun addListener() {
        // Both this row and rlPersonalData open the same PersonalInfoActivity. These first three
        // rows go through OnSingleClickListener, while the customer service and sports record rows
        // below use a plain lambda listener.
        binding.rlMinInfo.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                val intent = Intent(activity, PersonalInfoActivity::class.java)
                startActivity(intent)
            }
        })
        binding.rlPersonalData.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                val intent = Intent(activity, PersonalInfoActivity::class.java)
                startActivity(intent)
            }
        })

        binding.rlHomeSetting.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                val intent = Intent(activity, SettingActivity::class.java)
                startActivity(intent)
            }
        })

        // requireActivity throws if the fragment is not attached, whereas the listeners above pass
        // the nullable activity property.
        binding.rlContactCustomerService.setOnClickListener {
            val intent = Intent(requireActivity(), CustomerServiceActivity::class.java)
            startActivity(intent)
        }

        binding.rlSportRecord.setOnClickListener {
            val intent = Intent(requireActivity(), SportsRecordActivity::class.java)
            startActivity(intent)
        }

    }

    /**
     * Runs from onResume, so edits made in PersonalInfoActivity or elsewhere appear once the user
     * comes back here.
     */
    private fun updateUserInfo() {
        binding.textMineNicknameFragment.text = UserInfo.realname
        binding.textMinePhoneFragment.text = UserInfo.username

        // Loading is skipped when the avatar is the literal text "null" or blank after trimming.
        // In that case the image view keeps whatever it showed before. Otherwise the avatar value
        // is appended directly to UtilsRequest.imageUrl.
        if ("null" != UserInfo.avatar && !StringUtils.isTrimEmpty(UserInfo.avatar)) {
            // CenterCrop runs before RoundedCorners, so the 16 dp corners are cut from the cropped
            // bitmap that fills the view.
            Glide.with(this).load(UtilsRequest.imageUrl + UserInfo.avatar).transform(
                CenterCrop(),
                RoundedCorners(dpToPx(16))
            )
                .into(binding.imageMineIconFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        updateUserInfo()
    }
}
