/*
 * Lets the user view and shift the front and rear gears of a connected device and fine-tune the
 * rear gear's angle value, with the bars drawn in two scroll views. init builds both rows of bars
 * and sends the first gear query. The click listeners send add, reduce and angle commands. Replies
 * arrive through EventBus in onMessageEvent, which updates afterGear, forwardGear and the bars and
 * then asks for fresh values. The isAfter flag is shared by the listeners and the reply handler,
 * so the side on screen decides which gear a button or a single-value reply applies to.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.android.chileaf.WearManager
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.bluetooth.ByteUtils
import com.obmerix.lftjzhwlkjyxgs.bluetooth.DataSendUtils
import com.obmerix.lftjzhwlkjyxgs.common.getGearAngleScope
import com.obmerix.lftjzhwlkjyxgs.common.showErrToast
import com.obmerix.lftjzhwlkjyxgs.common.showNormalToast
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityToggleGearBinding
import com.obmerix.lftjzhwlkjyxgs.entity.BleReceiveEvent
import com.obmerix.lftjzhwlkjyxgs.entity.BleSendStateEvent
import com.obmerix.lftjzhwlkjyxgs.entity.BleStateEvent
import com.obmerix.lftjzhwlkjyxgs.entity.UserDeviceInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 调档
 */
class ToggleGearActivity : BaseActivity<ActivityToggleGearBinding>() {
    override fun createBinding(): ActivityToggleGearBinding {
        return ActivityToggleGearBinding.inflate(layoutInflater)
    }

    /**
     * Gets every gear pair that a single-value gear reply produces, through setShift.
     */
    private lateinit var wearManager: WearManager
    //前档
    private lateinit var forwardLinearLayout : LinearLayout
    /**
     * Number of front bars; it stays at 2 and bounds forwardGear for the add and reduce buttons.
     */
    private var forwardNum = 2
    /**
     * Front gear, counted from 1; replies give it as a zero-based value plus one.
     */
    private var forwardGear : Int = 2
    //后档
    private lateinit var afterLinearLayout : LinearLayout
    /**
     * Number of rear bars; init replaces 12 with the device's gear count before any bars are
     * drawn.
     */
    private var afterNum = 12
    /**
     * Rear gear, counted from 1 like forwardGear, and used to look up the allowed angle range.
     */
    var afterGear : Int = 12
    /**
     * Angle value held for the current rear gear; the plus and minus buttons only change this
     * field and the text box, and nothing is sent until submit.
     */
    var afterAngleValue : Int = 0

    private lateinit var gearTextView : TextView
    private lateinit var gearAngleEditText : EditText
    private lateinit var gearAngleScopeTextView : TextView
    private lateinit var forwardScrollView : ScrollView
    private lateinit var afterScrollView : ScrollView
    /**
     * True while the rear panel is shown; it picks the target of add, reduce, single-value 0x04
     * replies and the delayed query after a shift.
     */
    private var isAfter : Boolean=true
    override fun init() {
        wearManager = WearManager.getInstance(this)
        binding.toolbarToggleGear.setNavigationIcon(R.mipmap.back_black)
        binding.toolbarToggleGear.setNavigationOnClickListener { finish() }
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The !! throws here if no device is stored, so the rest of init assumes one exists.
        val edsDevice = UserDeviceInfo.edsDevice!!
        afterNum = edsDevice.gear
        if (UserDeviceInfo.edsDevice!=null && UserDeviceInfo.edsDevice!!.type==2){
            binding.llToggleGearBox.visibility = View.VISIBLE
        }else binding.llToggleGearBox.visibility = View.GONE
        binding.rlToggleGearBre.setBackgroundResource(R.drawable.shape_bg_dull_red)
        binding.rlToggleGearAfter.setBackgroundResource(R.drawable.shape_bg_red)
        forwardScrollView = findViewById(R.id.scroll_gear_forward)
        forwardScrollView.visibility = View.GONE
        afterScrollView = findViewById(R.id.scroll_gear_after)
        afterScrollView.visibility = View.VISIBLE
        forwardLinearLayout = findViewById(R.id.layout_gear_forward)
        afterLinearLayout = findViewById(R.id.layout_gear_after)
        // Highlighted index is count minus gear, so with the defaults (2 - 2 = 0) the first bar is
        // red.
        generateLinearLayouts(forwardLinearLayout, forwardNum, forwardNum-forwardGear, 20)
        // With afterNum 12 and afterGear 12 the index is 0, the tallest bar; if the device reports
        // fewer than 12 gears the index is negative and no bar is red until a reply arrives.
        generateLinearLayoutsAfter(afterLinearLayout, afterNum, afterNum-afterGear, 10)
        gearTextView = findViewById(R.id.text_gear_num)
        gearTextView.text= String.format("%02d",afterGear)

        gearAngleEditText = findViewById(R.id.edit_gear_value)
        gearAngleScopeTextView = findViewById(R.id.tx_gear_angle_scope)
        val map: Map<String, Int> = getGearAngleScope(afterGear)
        // A missing "min" or "max" key prints as the text "null" here instead of failing.
        gearAngleScopeTextView.text = getString(R.string.fine_tune_current_gear_value,map["min"].toString(),map["max"].toString() )

        binding.llGearFineTuning.visibility =View.VISIBLE
        // Until a gear reply arrives, the screen shows the default gears set above.
        DataSendUtils.queryAfterAndForwardGear()

    }

    /**
     * Draws count bars 10 dp wide whose height grows by 10 dp per bar, 40, 50, 60 and so on, and
     * paints only the bar at zero-based index red; an index outside 0..count-1 leaves every bar
     * black.
     */
    private fun generateLinearLayouts(container: LinearLayout, count: Int,index :Int,margins:Int) {
        var baseHeight = 40 // 初始高度
        val heightIncrement = 10 // 高度递增值
        for (i in 1..count) {
            val linearLayout = LinearLayout(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    dpToPx(10), dpToPx(baseHeight)
                ).apply {
                    setMargins(margins,0, margins, 0)
                    gravity = Gravity.CENTER
                }
            }
            if (i-1==index){
                linearLayout.setBackgroundResource(R.drawable.shape_bg_red)
            }else{
                linearLayout.setBackgroundResource(R.drawable.shape_bg_black)
            }
            container.addView(linearLayout)
            baseHeight += heightIncrement
        }
    }

    /**
     * Like generateLinearLayouts but the heights shrink: for count 12 the first bar is 160 dp and
     * the last 50 dp, so the tallest bar stands for the highest gear.
     */
    private fun generateLinearLayoutsAfter(container: LinearLayout, count: Int,index :Int,margins:Int) {
        var baseHeight = 40 + 10*count // 初始高度
        for (i in 1..count) {
            val linearLayout = LinearLayout(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    dpToPx(10), dpToPx(baseHeight)
                ).apply {
                    setMargins(margins, 0, margins, 0)
                    gravity = Gravity.CENTER
                }
            }
            if (i-1==index){
                linearLayout.setBackgroundResource(R.drawable.shape_bg_red)
            }else{
                linearLayout.setBackgroundResource(R.drawable.shape_bg_black)
            }
            container.addView(linearLayout)
            baseHeight -= 10
        }
    }


    /**
     * Converts dp to pixels with the screen density and truncates; at density 2.0, 45 dp gives 90
     * px.
     */
    private fun dpToPx(dp: Int): Int {
        val scale = resources.displayMetrics.density
        return (dp * scale).toInt()
    }
    override fun addListener() {
        // Switching to the front panel also hides fine-tuning, because angles are only kept for
        // rear gears.
        binding.rlToggleGearBre.setOnClickListener{
            binding.rlToggleGearBre.setBackgroundResource(R.drawable.shape_bg_red)
            binding.rlToggleGearAfter.setBackgroundResource(R.drawable.shape_bg_dull_red)
            forwardScrollView.visibility = View.VISIBLE
            afterScrollView.visibility = View.GONE
            isAfter = false
            binding.llGearFineTuning.visibility =View.GONE
            DataSendUtils.queryForwardGear()
        }
        binding.rlToggleGearAfter.setOnClickListener{
            binding.rlToggleGearBre.setBackgroundResource(R.drawable.shape_bg_dull_red)
            binding.rlToggleGearAfter.setBackgroundResource(R.drawable.shape_bg_red)
            forwardScrollView.visibility = View.GONE
            afterScrollView.visibility = View.VISIBLE
            isAfter = true
            binding.llGearFineTuning.visibility =View.VISIBLE
            DataSendUtils.queryAfterGear()
        }
        // Only the limit is checked here; afterGear and forwardGear change later, when the device
        // answers and the follow-up query comes back.
        binding.imageGearAdd.setOnClickListener{
            if (isAfter){
                if(afterGear+1 > afterNum) {
                    showNormalToast(getString(R.string.already_at_max_gear))
                    return@setOnClickListener
                }
                DataSendUtils.afterGearAdd()
            }else{
                if(forwardGear+1 > forwardNum) {
                    showNormalToast(getString(R.string.already_at_max_gear))
                    return@setOnClickListener
                }
                DataSendUtils.forwardGearAdd()
            }
        }
        binding.imageGearReduce.setOnClickListener{
            if (isAfter){
                // Front on gear 2 with rear on gear 3 blocks any further rear downshift, so that
                // pairing is the lowest allowed.
                if (forwardGear==2 && afterGear==3){
                    showNormalToast(getString(R.string.front_small_chainring_rear_limit))
                    return@setOnClickListener
                }
                // Gears count from 1, so gear 1 cannot go lower.
                if(afterGear-1 <= 0) {
                    showNormalToast(getString(R.string.already_at_min_gear))
                    return@setOnClickListener
                }
                DataSendUtils.afterGearReduce()
            }else{
                if(forwardGear-1 <= 0) {
                    showNormalToast(getString(R.string.already_at_min_gear))
                    return@setOnClickListener
                }
                DataSendUtils.forwardGearReduce()
            }

        }

        // 微调角度值减1
        binding.imageGearValueReduce.setOnClickListener {
            afterAngleValue--
            gearAngleEditText.setText(afterAngleValue.toString())
        }
        // 微调角度值加1
        binding.imageGearValueAdd.setOnClickListener {
            afterAngleValue++
            gearAngleEditText.setText(afterAngleValue.toString())
        }
        // 提交修改后档位角度值
        binding.btGearAngleSubmit.setOnClickListener {
            val map: Map<String, Int> = getGearAngleScope(afterGear)
            // Text that is not an integer shows an error toast and ends the click without changing
            // anything else.
            afterAngleValue = gearAngleEditText.text.toString().toIntOrNull()
                ?: return@setOnClickListener showErrToast(getString(R.string.invalid_input))
            // The !! throws if the scope map lacks either key; an out-of-range value is sent only
            // after the user confirms the dialog.
            if (map["min"]!! > afterAngleValue || map["max"]!! < afterAngleValue) {
                showAlertDialog(getString(R.string.prompt),
                    getString(R.string.value_out_of_range_no_warranty), 1, true,
                    true, true, ReviseAfterGearAngleAction(this),
                    ToggleGearCancelAction)
            } else {
                // The loading dialog closes after 2000 ms no matter whether or when the device
                // replies.
                showLoadingDialog()
                handler.postDelayed({
                    dismissLoadingDialog()
                }, 2000)
                DataSendUtils.reviseAfterGearAngleCommand(afterGear, afterAngleValue)
            }
        }
    }
    override fun initData() {
    }

    /**
     * Paints the child at index red and all others black; an index outside the children leaves
     * every bar black.
     */
    fun updateGearUI(linearLayout: LinearLayout, index: Int) {
        // 遍历所有子视图并设置背景
        val childCount = linearLayout.childCount
        for (i in 0..<childCount) {
            val child = linearLayout.getChildAt(i)
            if (i == index) {
                child.setBackgroundResource(R.drawable.shape_bg_red)
            } else {
                child.setBackgroundResource(R.drawable.shape_bg_black)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Runs on the main thread, so views can be changed here directly; data[1] is the reply's
     * command byte and data[2] its payload length.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(any: Any) {
        // 蓝牙连接响应
        if (any is BleStateEvent) {
            any.connect
        } else if (any is BleReceiveEvent) { // 数据接收通知
            val bleReceiveEvent = any
            //错误码响应
            if ((bleReceiveEvent.data[1].toInt() and 0X7F.inv()).toByte() == 0X80.toByte()) {
                showErrToast(getString(R.string.received_error_message))
            } else if (bleReceiveEvent.data[1].toInt() == 0x03) {
                // Angle reply: the payload is read as one integer, and a negative value is stored
                // but not shown.
                val dataLen = bleReceiveEvent.data[2]
                val gear_angle =
                    ByteUtils.byteArrayToInt(
                        bleReceiveEvent.data.copyOfRange(
                            3,
                            3 + dataLen
                        )
                    )
                afterAngleValue = gear_angle
                if (gear_angle >= 0) {
                    gearAngleEditText.setText(afterAngleValue.toString())
                }
            }else if (bleReceiveEvent.data[1].toInt() == 0x04) {
                val dataLen = bleReceiveEvent.data[2].toInt()
                // A 4-byte payload carries both gears as two 2-byte zero-based fields, front at
                // bytes 3..4 and rear at 5..6; this branch redraws only the rear bars and does not
                // call setShift.
                if (dataLen==4){
                    val gear =
                        ByteUtils.byteArrayToInt(
                            bleReceiveEvent.data.copyOfRange(
                                3,
                                5
                            )
                        )
                    if (gear >= 0) {
                        forwardGear = gear+1
                    }
                    val afterGearVal =
                        ByteUtils.byteArrayToInt(
                            bleReceiveEvent.data.copyOfRange(
                                5,
                                7
                            )
                        )
                    if (afterGearVal >= 0) {
                        afterGear = afterGearVal+1
                        // The bars run from the highest gear down, so the zero-based value maps to
                        // index afterNum - value - 1: with afterNum 12 a value of 10 gives
                        // afterGear 11 and index 1, the second-tallest bar.
                        updateGearUI(afterLinearLayout, afterNum-afterGearVal-1)
                        //发起当前档的旋钮值查询，方便微调
                        DataSendUtils.queryAfterGearAngle(afterGear)
                        val map1: Map<String, Int> = getGearAngleScope(afterGear)
                        gearAngleScopeTextView.text = getString(R.string.fine_tune_current_gear_value,map1["min"].toString(),map1["max"].toString() )
                        gearTextView.text = String.format("%02d",afterGear)
                    }
                }else{

                    // Any other length carries one gear value, which applies to the panel now
                    // shown.
                    val gearNum =
                        ByteUtils.byteArrayToInt(
                            bleReceiveEvent.data.copyOfRange(
                                3,
                                3 + dataLen
                            )
                        )
                    if (gearNum >= 0) {
                        if (isAfter){
                            afterGear = gearNum+1
                            updateGearUI(afterLinearLayout, afterNum-gearNum-1)
                            //发起当前档的旋钮值查询，方便微调
                            DataSendUtils.queryAfterGearAngle(afterGear)
                            val map1: Map<String, Int> = getGearAngleScope(afterGear)
                            gearAngleScopeTextView.text = getString(R.string.fine_tune_current_gear_value,map1["min"].toString(),map1["max"].toString() )
                            gearTextView.text = String.format("%02d",afterGear)
                        }else{
                            // Maps the raw front value to a zero-based front gear: 0 and 1 become
                            // 0, and 2 and 3 become 1; for example 3 gives forwardGear 2 and index
                            // 2 - 1 - 1 = 0.
                            val index = when (gearNum) {
                                0 -> 0     // 值为0时设置index为0
                                1 -> 0     // 值为1时设置index为0
                                2, 3 -> 1  // 值为2或3时设置index为1
                                else -> gearNum  // 其他值保持不变
                            }
                            forwardGear = index+1
                            updateGearUI(forwardLinearLayout, forwardNum-index-1)
                            gearTextView.text = String.format("%02d",forwardGear)
                        }
                    }
                    // Runs even when the value was negative, passing the gears that were already
                    // stored.
                    wearManager.setShift(forwardGear,afterGear)
                }
            } else if (bleReceiveEvent.data[1].toInt() == 0x05) {
                // Byte 4 tells an upshift (0xFF) from a downshift (0x00); the display is not
                // changed from this reply.
                if (bleReceiveEvent.data[4] == 0xFF.toByte()) {
                    println("加档成功")
                } else if (bleReceiveEvent.data[4] == 0x00.toByte()) {
                    println("减档成功")
                }
                // 换档后延时查询当前档位
                handler.postDelayed({
                    if (isAfter)
                        DataSendUtils.queryAfterGear()
                    else
                        DataSendUtils.queryForwardGear()
                       }, 300)
            }
        }
        // 指令发送成功结果
        else if (any is BleSendStateEvent) {
            val bleSendStateEvent = any
            if (bleSendStateEvent.success) {
                println("指令发送成功")
            } else {
                println("指令发送失败")
            }
        }
    }

    /**
     * Used only for postDelayed tasks; the callback returns false and handles no messages itself.
     */
    val handler = Handler {
        false
    }
}
