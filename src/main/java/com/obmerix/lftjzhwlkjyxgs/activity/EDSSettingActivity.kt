/*
 * Settings menu for the EDS device. init picks a header icon from the stored device's type, and
 * addListener wires five entries to their screens. Four entries first check that
 * SystemParameter.bluetoothDeviceEds is non-null and otherwise only show a toast asking to
 * connect; variable speed opens without that check.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.content.Intent
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.common.showNormalToast
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityEdsSettingBinding
import com.obmerix.lftjzhwlkjyxgs.entity.SystemParameter
import com.obmerix.lftjzhwlkjyxgs.entity.UserDeviceInfo

class EDSSettingActivity : BaseActivity<ActivityEdsSettingBinding>() {
    override fun createBinding() = ActivityEdsSettingBinding.inflate(layoutInflater)

    override fun init() {
        binding.edsSettingToolbar.setNavigationIcon(R.mipmap.back_black)
        binding.edsSettingToolbar.setNavigationOnClickListener { finish() }
        // When getEdsDevice returns null the apply block is skipped and the layout's default image
        // stays.
        val eds = UserDeviceInfo.getEdsDevice()
        eds?.apply {
            // Only type codes 2, 5 and 6 set an icon; for example type 3 matches no branch and
            // leaves the image unchanged.
            if (this.type == 2) {
                binding.ivEdsSettingIcon.setImageResource(R.mipmap.flywheel_icon)
            } else if (this.type == 5) {
                binding.ivEdsSettingIcon.setImageResource(R.mipmap.flywheel_gex_icon)
            } else if (this.type == 6) {
                binding.ivEdsSettingIcon.setImageResource(R.mipmap.flywheel_ox_icon)
            }
        }
    }

    override fun initData() {
    }

    override fun addListener() {
        binding.llVariableSpeed.setOnClickListener {
            // Unlike the entries below, this one opens without checking for a connected device.
            startActivity(Intent(this@EDSSettingActivity, VariableModeActivity::class.java))
        }
        binding.llReplaceFlywheel.setOnClickListener {
            // The check reads the shared SystemParameter state at tap time, so a device connected
            // after this screen opened is accepted.
            if (SystemParameter.bluetoothDeviceEds != null) {
                startActivity(Intent(this@EDSSettingActivity, ReplaceFlywheelActivity::class.java))
            } else {
                showNormalToast(getString(R.string.please_connect_device_first))
            }
        }
        binding.llDeviceManage.setOnClickListener {
            if (SystemParameter.bluetoothDeviceEds != null) {
                startActivity(Intent(this@EDSSettingActivity, DeviceManageActivity::class.java))
            } else {
                showNormalToast(getString(R.string.please_connect_device_first))
            }
        }
        binding.llInitialCalibration.setOnClickListener {
            if (SystemParameter.bluetoothDeviceEds != null) {
                startActivity(
                    Intent(
                        this@EDSSettingActivity,
                        InitialCalibrationActivity::class.java
                    )
                )
            } else {
                showNormalToast(getString(R.string.please_connect_device_first))
            }
        }
        binding.llFirmwareUpgrade.setOnClickListener {
            if (SystemParameter.bluetoothDeviceEds != null) {
                startActivity(Intent(this@EDSSettingActivity, FirmwareUpgradeActivity::class.java))
            } else {
                showNormalToast(getString(R.string.please_connect_device_first))
            }
        }
    }
}
