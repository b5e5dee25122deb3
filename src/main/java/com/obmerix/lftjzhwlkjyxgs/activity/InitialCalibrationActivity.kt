/*
 * Lets the user step a device's backward-push and forward-push gears over Bluetooth and, for type
 * 2 devices, also step its initial calibration gears. init draws the gear bars, asks for the
 * backward gear and registers the screen on EventBus. The button listeners check the stored gear
 * against its limit and then send a command through DataSendUtils. onEvent takes the device's
 * replies on the main thread: a query reply (0x04) updates the gear text, and a set reply (0x05)
 * sends a new query. isAfter decides which direction both the buttons and the incoming query
 * replies apply to.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.bluetooth.ByteUtils
import com.obmerix.lftjzhwlkjyxgs.bluetooth.DataSendUtils
import com.obmerix.lftjzhwlkjyxgs.common.Constants
import com.obmerix.lftjzhwlkjyxgs.common.parseRichText
import com.obmerix.lftjzhwlkjyxgs.common.getSpInfo
import com.obmerix.lftjzhwlkjyxgs.common.showErrToast
import com.obmerix.lftjzhwlkjyxgs.common.showNormalToast
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityInitialCalibrationBinding
import com.obmerix.lftjzhwlkjyxgs.entity.BleReceiveEvent
import com.obmerix.lftjzhwlkjyxgs.entity.BleSendStateEvent
import com.obmerix.lftjzhwlkjyxgs.entity.BleStateEvent
import com.obmerix.lftjzhwlkjyxgs.entity.UserDeviceInfo
import com.obmerix.lftjzhwlkjyxgs.util.UtilsRequest
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class InitialCalibrationActivity : BaseActivity<ActivityInitialCalibrationBinding>() {
    override fun createBinding(): ActivityInitialCalibrationBinding {
        return ActivityInitialCalibrationBinding.inflate(layoutInflater)
    }
    /**
     * These are assigned in init; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var forwardLinearLayout: LinearLayout
    private lateinit var forwardScrollView: ScrollView
    private lateinit var afterScrollView: ScrollView
    private lateinit var afterLinearLayout: LinearLayout

    private val handler = Handler { false }

    // 默认显示后推界面
    private var isAfter = true

    /**
     * Num is the highest gear and Gear is the shown gear, and only a 0x04 reply changes Gear.
     * Because both start at the maximum, adding is refused until the first reply arrives, e.g.
     * afterGear 12 + 1 = 13 > 12 gives the max-gear toast.
     */
    private var forwardNum = 2
    private var forwardGear = 2
    private var afterNum = 12
    private var afterGear = 12

    companion object {
        const val TAG = "InitialCalibrationActivity"
    }

    override fun init() {
        binding.toolbarInitialCalibration.setNavigationIcon(R.mipmap.back_black)
        binding.toolbarInitialCalibration.setNavigationOnClickListener {
            finish()
        }
        // 类型为2的设备显示初始校准区域
        if (UserDeviceInfo.getEdsDevice()?.type == 2) {
            binding.llInitialCalibrationBox.visibility = View.VISIBLE
        } else {
            binding.llInitialCalibrationBox.visibility = View.GONE
        }
        // The backward tab starts highlighted to match isAfter = true.
        binding.rlInitialCalibrationBre.setBackgroundResource(R.drawable.shape_bg_dull_red)
        binding.rlInitialCalibrationAfter.setBackgroundResource(R.drawable.shape_bg_red)
        forwardScrollView = findViewById(R.id.scroll_initial_calibration_forward)
        forwardScrollView.visibility = View.GONE // 默认隐藏前推界面
        afterScrollView = findViewById(R.id.scroll_initial_calibration_after)
        afterScrollView.visibility = View.VISIBLE // 显示后推界面
        // 获取线性布局
        forwardLinearLayout = findViewById(R.id.layout_initial_calibration_forward)
        afterLinearLayout = findViewById(R.id.layout_initial_calibration_after)
        // 生成线性布局
        generateLinearLayouts(forwardLinearLayout, 20)
        generateLinearLayoutsAfter(afterLinearLayout, 20)
        // 默认请求后推档位 默认后推
        DataSendUtils.queryAfterGear()

        // 初始化弹框
        this.showAlertDialog(
            getString(R.string.prompt),
            getString(R.string.safety_calibration_tip),
            1,
            true,
            true,
            true,
            {},
            { finish() },
        )

        // The isRegistered check keeps a second init from registering the same subscriber twice;
        // onDestroy undoes the registration.
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Draws two bars, each 10 dp wide, with heights of 100 dp and then 120 dp, one for each of the
     * forwardNum gears.
     */
    private fun generateLinearLayouts(linearLayout: LinearLayout, marginHorizontal: Int) {
        var height = 100 // 初始高度
        for (i in 0 until 2) {
            val line = LinearLayout(this)
            val params = LinearLayout.LayoutParams(dpToPx(10), dpToPx(height))
            params.setMargins(marginHorizontal, 0, marginHorizontal, 0) // 设置水平方向的外边距
            params.gravity = android.view.Gravity.CENTER // 设置居中
            line.layoutParams = params
            line.setBackgroundResource(R.drawable.shape_bg_red) // 设置背景

            linearLayout.addView(line)
            // 高度递增
            height += 20
        }
    }
    // 生成后推线性布局
    private fun generateLinearLayoutsAfter(afterLinearLayout: LinearLayout, marginHorizontal: Int) {
        var height = 160 // 初始高度
        for (i in 0 until 6) {
            val line = LinearLayout(this)
            val params = LinearLayout.LayoutParams(dpToPx(10), dpToPx(height))
            params.setMargins(marginHorizontal, 0, marginHorizontal, 0) // 设置水平方向的外边距
            params.gravity = android.view.Gravity.CENTER // 设置居中
            line.layoutParams = params
            line.setBackgroundResource(R.drawable.shape_bg_red) // 设置背景

            afterLinearLayout.addView(line)
            // 高度递减
            height -= 20
        }
    }

    // 将 dp 转换为像素 px
    private fun dpToPx(dp: Int): Int {
        // Multiplies by the screen density and truncates the result, e.g. 100 dp at density 2.75
        // gives 275 px.
        val scale = resources.displayMetrics.density
        return (dp * scale).toInt()
    }

    override fun initData() {
        getHelpGuidelines()
    }

    override fun addListener() {
        // Each tab switches isAfter and then sends a query, so the next 0x04 reply is read for the
        // chosen direction.
        binding.rlInitialCalibrationBre.setOnClickListener {
            binding.rlInitialCalibrationBre.setBackgroundResource(R.drawable.shape_bg_red)
            binding.rlInitialCalibrationAfter.setBackgroundResource(R.drawable.shape_bg_dull_red)
            forwardScrollView.visibility = View.VISIBLE // 显示前推
            afterScrollView.visibility = View.GONE // 隐藏后推
            isAfter = false
            // 重新请求数据
            DataSendUtils.queryForwardGear()
        }
        binding.rlInitialCalibrationAfter.setOnClickListener {
            binding.rlInitialCalibrationBre.setBackgroundResource(R.drawable.shape_bg_dull_red)
            binding.rlInitialCalibrationAfter.setBackgroundResource(R.drawable.shape_bg_red)
            forwardScrollView.visibility = View.GONE // 隐藏前推
            afterScrollView.visibility = View.VISIBLE // 显示后推
            isAfter = true
            // 重新请求数据
            DataSendUtils.queryAfterGear()
        }
        // Adding is refused when one more gear would go past the maximum, e.g. a forwardGear of 2
        // with a forwardNum of 2 is refused, while a forwardGear of 1 is allowed.
        binding.imageGearAdd.setOnClickListener {
            // 加档之前先看是否超过最大档位
            if (isAfter) {
                if ((afterGear + 1) > afterNum) {
                    showNormalToast(this.getString(R.string.already_at_max_gear))
                    return@setOnClickListener
                }

                DataSendUtils.afterGearAdd()
            } else {
                if ((forwardGear + 1) > forwardNum) {
                    showNormalToast(this.getString(R.string.already_at_max_gear))
                    return@setOnClickListener
                }

                DataSendUtils.forwardGearAdd()
            }
        }

        // Reducing is refused when one less gear would reach 0, so the lowest gear that can be
        // reached is 1.
        binding.imageGearReduce.setOnClickListener {
            // 减档之前得判断是否低于最小档位
            if (isAfter) {
                if ((afterGear - 1) <= 0) {
                    showNormalToast(this.getString(R.string.already_at_min_gear))
                    return@setOnClickListener
                }
                DataSendUtils.afterGearReduce()
            } else {
                if ((forwardGear - 1) <= 0) {
                    showNormalToast(this.getString(R.string.already_at_min_gear))
                    return@setOnClickListener
                }
                DataSendUtils.forwardGearReduce()
            }
        }

        // 后推加档
        binding.imageInitialCalibrationAfterAdd.setOnClickListener {
            DataSendUtils.afterInitialCalibrationGearAdd()
        }
        // 后推减档
        binding.imageInitialCalibrationAfterReduce.setOnClickListener {
            DataSendUtils.afterInitialCalibrationGearReduce()
        }
        // 前推加档
        binding.imageInitialCalibrationForwardAdd.setOnClickListener {
            DataSendUtils.forwardInitialCalibrationGearAdd()
        }
        // 前推减档
        binding.imageInitialCalibrationForwardReduce.setOnClickListener {
            DataSendUtils.forwardInitialCalibrationGearReduce()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The parameter type is Any, so every posted event arrives here and is sorted by type;
     * delivery on the main thread lets the views be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: Any) {
        if (msg is BleStateEvent) {
            msg.connect
        } else if (msg is BleReceiveEvent) { // 蓝牙数据
            val d = msg.data
            // 判断是否为错误数据
            val errorByte: Byte = ((d[1].toInt() and (0x7F).inv()).toByte())
            if (errorByte == 0x80.toByte()) {
                showErrToast(this.getString(R.string.received_error_message))
            } else {
                // 判断是请求档位还是设置
                if (d[1].toInt() == 0x04) { // 请求档位
                    // 取出第三个字节的值,档位数据的长度
                    val length = d[2]
                    // 取出档位信息
                    var value = ByteUtils.byteArrayToInt(d.copyOfRange(3, length + 3))
                    // A negative value is dropped, so the screen keeps the last gear.
                    if (value < 0) return
                    if (isAfter) {
                        // The device's value is zero-based: a value of 11 shows as "12", and 0
                        // shows as "01", because %02d pads to two digits.
                        afterGear = value + 1
                        // 格式化当前档位
                        val gear = String.format("%02d", afterGear)
                        binding.textGearNum.text = gear
                    } else {

                        // 前推为010[00`01]->1[0],010[10`11]->2[1]
                        when (value) {
                            // Raw values 0 and 1 become gear 1 and values 2 and 3 become gear 2;
                            // any other value passes through unchanged before the +1.
                            0, 1 -> {
                                value = 0
                            }
                            2, 3 -> {
                                value = 1
                            }
                        }
                        forwardGear = value + 1
                        // 格式化当前档位
                        val gear = String.format("%02d", forwardGear)
                        binding.textGearNum.text = gear
                    }
                } else if (d[1].toInt() == 0x05) { // 设置,重新查询最新档位
                    // 3数据0后推，1前推
                    if (d[3].toInt() == 0 || d[3].toInt() == 1) {
                        if (d[4].toInt() == -1) {
                            println("加档成功")
                        } else if (d[4].toInt() == 0) {
                            println("减档成功")
                        }
                        if (isAfter) {
                            // 重新请求数据
                            DataSendUtils.queryAfterGear()
                        } else {
                            // 重新请求数据
                            DataSendUtils.queryForwardGear()
                        }
                    }
                    // 3数据2后初始化,3前初始化
                    if (d[3].toInt() == 2 || d[3].toInt() == 3) {
                        if (d[4].toInt() == -1) {
                            println("初始化加档成功")
                        } else if (d[4].toInt() == 0) {
                            println("初始化减档成功")
                        }
                        if (isAfter) {
                            // 重新请求数据
                            DataSendUtils.queryAfterGear()
                        } else {
                            // 重新请求数据
                            DataSendUtils.queryForwardGear()
                        }
                    }

                }

            }
        } else if (msg is BleSendStateEvent) { // 蓝牙发送结果
            // The send result is only written to the log; no retry or toast follows.
            if (msg.success) {
                println("指令发送成功")
            } else {
                println("指令发送失败")
            }
        }
    }

    // 获取帮助指南
    private fun getHelpGuidelines() {
        UtilsRequest.getHelpGuidelines(
            4,
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    showErrToast(getString(R.string.get_guide_failed))
                }

                override fun onResponse(call: Call, response: Response) {
                    // A null body becomes the text "null", which JSONObject cannot parse, so the
                    // catch below shows the failure toast.
                    val json= response.body?.string().toString()
                    // A parse error or a missing "result" key shows the toast and ends the
                    // callback.
                    val data = try {
                        JSONObject(json).getJSONObject("result")
                    } catch (e: Exception) {
                        showErrToast(getString(R.string.get_guide_failed))
                        return
                    }
                    data?.let {
                        val help = it.parseRichText()
                        // The rich text is parsed first, but when the stored
                        // INITIAL_CALIBRATION_SIGN flag is true the dialog is not shown; a missing
                        // flag counts as false.
                        if (getSpInfo(this@InitialCalibrationActivity).getBoolean(Constants.INITIAL_CALIBRATION_SIGN, false)) {
                            // 只要为true，就不弹框
                            return
                        }
                        this@InitialCalibrationActivity.showHelpGuidelinesDialog(help)
                    }
                }
            }
        )
    }
}
