/*
 * Fragment offering four tappable images that each open a different activity: code-meter search,
 * nearby device search, power-meter search and the helmet screen. All wiring lives in addListener,
 * where each click builds an explicit Intent from requireContext() and starts the target activity.
 * No extras are added, so every target screen starts without input from this fragment.
 */
package com.obmerix.lftjzhwlkjyxgs.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.obmerix.lftjzhwlkjyxgs.activity.CodeMeterSearchActivity
import com.obmerix.lftjzhwlkjyxgs.activity.HelmetActivity
import com.obmerix.lftjzhwlkjyxgs.activity.NearbyDeviceActivity
import com.obmerix.lftjzhwlkjyxgs.activity.PowerMeterSearchActivity
import com.obmerix.lftjzhwlkjyxgs.base.BaseFragment
import com.obmerix.lftjzhwlkjyxgs.databinding.FragmentIntelligentDeviceBinding

class IntelligentDeviceFragment : BaseFragment<FragmentIntelligentDeviceBinding>() {


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentIntelligentDeviceBinding {
        return FragmentIntelligentDeviceBinding.inflate(inflater, container, false)
    }

    override fun init() {
    }

    override fun initData() {
    }

    override fun addListener() {

        //点击跳转到码表搜索界面
        binding.imageAddCodeMeter.setOnClickListener {
            // requireContext() throws IllegalStateException if the fragment is not attached to a
            // context when the click arrives.
            startActivity(
                Intent(
                    requireContext(),
                    CodeMeterSearchActivity::class.java
                )
            )
        }

        //点击跳转到附近设备搜索界面
        binding.imageAddEdsDevice.setOnClickListener {
            startActivity(
                Intent(
                    requireContext(),
                    NearbyDeviceActivity::class.java
                )
            )
        }

        //点击跳转到功率计搜索界面
        binding.imageAddPowerDevice.setOnClickListener {
            startActivity(
                Intent(
                    requireContext(),
                    PowerMeterSearchActivity::class.java
                )
            )
        }

        //点击跳转到头盔界面
        binding.imageAddHelmet.setOnClickListener {
            startActivity(
                Intent(
                    requireContext(),
                    HelmetActivity::class.java
                )
            )
        }
    }
}
