/*
 * Shows and edits the angle of each gear for a rear set and a front set over BLE, with each set in
 * its own list and adapter. initData asks the device for all rear angles, then for all front
 * angles 2 s later. The replies arrive through EventBus as BleReceiveEvent, and onEvent rebuilds
 * the matching list and refreshes its adapter. Tapping a row opens one shared dialog that sends a
 * write or reset command for that gear. The row only changes when the device's write reply comes
 * back through onEvent. The isAfter flag, set by the two tab buttons, decides which list the row
 * dialog and the reset-all button act on.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.adapter.FineTuneGearAdapter
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.bluetooth.ByteUtils
import com.obmerix.lftjzhwlkjyxgs.bluetooth.DataSendUtils
import com.obmerix.lftjzhwlkjyxgs.common.Constants
import com.obmerix.lftjzhwlkjyxgs.common.UtilDialog
import com.obmerix.lftjzhwlkjyxgs.common.getGearAngleScope
import com.obmerix.lftjzhwlkjyxgs.common.getGearAngleScopeBre
import com.obmerix.lftjzhwlkjyxgs.common.showErrToast
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityFineTuneGearBinding
import com.obmerix.lftjzhwlkjyxgs.entity.BleReceiveEvent
import com.obmerix.lftjzhwlkjyxgs.entity.BleSendStateEvent
import com.obmerix.lftjzhwlkjyxgs.entity.BleStateEvent
import com.obmerix.lftjzhwlkjyxgs.entity.FineTuneGearItem
import com.obmerix.lftjzhwlkjyxgs.entity.UserDeviceInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FineTuneGearActivity : BaseActivity<ActivityFineTuneGearBinding>() {

    /**
     * True while the rear tab is shown, and it starts true because init opens on the rear list.
     * showGearDialog and the reset-all handler read it to pick both the list and the command
     * family.
     */
    internal var isAfter = true
    /**
     * Number of rear gears, copied from the device record in init. It sets how many two-byte
     * angles are read from rear packets, so a rear query reply must hold at least 2 * flywheelNum
     * + 3 bytes and a rear write reply at least 2 * flywheelNum + 6 bytes, or copyOfRange throws.
     */
    private var flywheelNum = 0

    /**
     * Bound to the main looper and used only for the fixed 2 s delays: closing the loading dialog
     * and sending the front query after the rear one.
     */
    internal val handler = Handler(Looper.getMainLooper())

    private lateinit var recyclerViewBre: RecyclerView
    private lateinit var adapterBre: FineTuneGearAdapter
    /**
     * Rows for the front set, handed to adapterBre in init. Each full front reply rebuilds it as
     * four rows, gears 1 to 4. onEvent changes it and then calls notifyDataSetChanged so the list
     * redraws.
     */
    private val itemListBre = mutableListOf<FineTuneGearItem>()

    private lateinit var recyclerViewAfter: RecyclerView
    private lateinit var adapterAfter: FineTuneGearAdapter
    /**
     * Rows for the rear set, rebuilt with flywheelNum rows on each full rear reply. A single-gear
     * write reply also reaches into it by index gearNum - 1.
     */
    private val itemListAfter = mutableListOf<FineTuneGearItem>()

    private lateinit var alertDialog: AlertDialog
    private lateinit var btnAlertDialogCancel: TextView
    private lateinit var btnAlertDialogOk: TextView

    private lateinit var gearDialog: AlertDialog
    private lateinit var gearTextView: TextView
    private lateinit var gearAngleScopeTextView: TextView
    private lateinit var gearAngleEditText: EditText
    private lateinit var gearReduceImageView: ImageView
    private lateinit var gearAddImageView: ImageView
    private lateinit var gearConfirmButton: Button
    private lateinit var gearAngleRevertTextView: TextView
    private lateinit var imageCloseView: ImageView

    override fun createBinding(): ActivityFineTuneGearBinding {
        return ActivityFineTuneGearBinding.inflate(layoutInflater)
    }

    /**
     * Starts on the rear tab, with the front list and the recoup link hidden, and then builds both
     * lists and both dialogs. The hint dialog is shown at once. The gear box view appears only for
     * device type 2. Anything thrown inside the try block is caught and printed.
     */
    override fun init() {
        binding.toolbarFineTuneGear.setNavigationIcon(R.mipmap.back_black)
        binding.toolbarFineTuneGear.setNavigationOnClickListener {
            finish()
        }
        // 根据不同设备显示不同页面
        if (UserDeviceInfo.edsDevice != null && UserDeviceInfo.edsDevice!!.type == 2) {
            binding.llFineTuneGearBox.visibility = View.VISIBLE
        } else {
            binding.llFineTuneGearBox.visibility = View.GONE
        }

        binding.rlFineTuneGearBre.setBackgroundResource(R.drawable.shape_bg_dull_red)
        binding.rlFineTuneGearAfter.setBackgroundResource(R.drawable.shape_bg_red)
        binding.fineTuneRecyclerViewBre.visibility = View.GONE
        binding.llRecoupGear.visibility = View.GONE
        binding.fineTuneRecyclerViewAfter.visibility = View.VISIBLE

        // UserDeviceInfo.edsDevice must be non-null when this screen opens, because this line uses
        // !! outside the try block.
        flywheelNum = UserDeviceInfo.edsDevice!!.gear
        try {
            // 订阅EventBus
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }


            recyclerViewAfter = binding.fineTuneRecyclerViewAfter
            recyclerViewAfter.layoutManager = LinearLayoutManager(this)
            adapterAfter = FineTuneGearAdapter(this@FineTuneGearActivity, itemListAfter)
            recyclerViewAfter.adapter = adapterAfter
            // Both adapters call showGearDialog with only a position. The dialog finds the right
            // list through isAfter, and this matches because only the list for the current tab is
            // visible.
            adapterAfter.setOnItemClickListener(object : FineTuneGearAdapter.OnItemClickListener {
                override fun onItemClick(v: View, position: Int) {
                    showGearDialog(position)
                }
            })

            recyclerViewBre = binding.fineTuneRecyclerViewBre
            recyclerViewBre.layoutManager = LinearLayoutManager(this)
            adapterBre = FineTuneGearAdapter(this@FineTuneGearActivity, itemListBre)
            recyclerViewBre.adapter = adapterBre
            adapterBre.setOnItemClickListener(object : FineTuneGearAdapter.OnItemClickListener {
                override fun onItemClick(v: View, position: Int) {
                    showGearDialog(position)
                }
            })
            // showAlertDialog must come after initAlertDialog, because it sets listeners on the
            // button views that initAlertDialog looks up.
            initAlertDialog()
            showAlertDialog()
            initGearDialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the rear query first and the front query 2 s later. Both lists stay empty until
     * onEvent receives the replies.
     */
    override fun initData() {
        DataSendUtils.queryAfterGearAngleAll()
        // 使用 Handler 延迟 2 秒调用
        handler.postDelayed({
            DataSendUtils.queryBreGearAngleAll() // 2 秒后调用
        }, 2000)

    }

    /**
     * The two tab handlers set backgrounds and visibility in mirror image and flip isAfter. The
     * recoup link is shown only on the front tab.
     */
    override fun addListener() {
        binding.rlFineTuneGearBre.setOnClickListener {
            binding.rlFineTuneGearBre.setBackgroundResource(R.drawable.shape_bg_red)
            binding.rlFineTuneGearAfter.setBackgroundResource(R.drawable.shape_bg_dull_red)
            binding.fineTuneRecyclerViewBre.visibility = View.VISIBLE
            binding.fineTuneRecyclerViewAfter.visibility = View.GONE
            binding.llRecoupGear.visibility = View.VISIBLE

            isAfter = false
        }
        binding.rlFineTuneGearAfter.setOnClickListener {
            binding.rlFineTuneGearBre.setBackgroundResource(R.drawable.shape_bg_dull_red)
            binding.rlFineTuneGearAfter.setBackgroundResource(R.drawable.shape_bg_red)
            binding.fineTuneRecyclerViewBre.visibility = View.GONE
            binding.llRecoupGear.visibility = View.GONE
            binding.fineTuneRecyclerViewAfter.visibility = View.VISIBLE

            isAfter = true
        }

        binding.llFineTuningRevert.setOnClickListener {
            // The loading dialog is timed, not tied to a reply: it closes after 2 s whether or not
            // the device answered.
            showLoadingDialog() // 显示发送指令 loading
            // 使用 Handler 延迟 2 秒调用
            handler.postDelayed({
                dismissLoadingDialog() // 2 秒后调用
            }, 2000)

            // A rear reset passes type 6 for type-6 devices and 2 in every other case, including
            // when no device is set. A front reset takes no type.
            if (isAfter) {
                // 重置后轮挡位角度
                if (UserDeviceInfo.edsDevice != null && UserDeviceInfo.edsDevice!!.type == 6) {
                    DataSendUtils.revertAllAfterGearAngle(6)
                } else if (UserDeviceInfo.edsDevice != null && UserDeviceInfo.edsDevice!!.type == 2) {
                    DataSendUtils.revertAllAfterGearAngle(2)
                } else {
                    DataSendUtils.revertAllAfterGearAngle(2)
                }
            } else {
                // 重置前轮挡位角度
                DataSendUtils.revertAllBreGearAngle()
            }
        }

        binding.llRecoupGear.setOnClickListener {
            // Opens RecoupGearActivity, which is reachable only while the front tab shows
            // llRecoupGear.
            startActivity(Intent(this, RecoupGearActivity::class.java))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 取消订阅EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            // Unregisters so that onEvent is no longer delivered to this destroyed activity.
            EventBus.getDefault().unregister(this)
        }
    }

    // 指定事件处理方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Any) {

        if (event is BleStateEvent) {
            event.connect
        } else if (event is BleReceiveEvent) {
            // 处理接收通知数据
            if ((event.data[1].toInt() and 0x7F.inv()).toByte() == 0x80.toByte()) {
                val errMsg: String = getString(R.string.received_error_message)
                showErrToast(errMsg)
            } else if (event.data[1].toInt() == 0x03) {
                // Byte 2 picks the set. 0x08 fills the front list and 0x1C fills the rear list;
                // 0x08 is 8, the byte count of four gears at two bytes each. Any other value is
                // ignored.
                when (event.data[2].toInt()) { // 读保持寄存器
                    0x08 -> { // 前轮挡位角度查询 Check Bre gear angle
                        itemListBre.clear()
                        for (i in 1..4) {
                            // In a query reply, gear i sits at bytes 2i+1 and 2i+2. So gear 1 is
                            // at bytes 3 to 4 and gear 4 at bytes 9 to 10.
                            val tempData = event.data.copyOfRange(i * 2 + 1, i * 2 + 1 + 2)
                            val tempAngle: Int = ByteUtils.byteArrayToInt(tempData)
                            // The min and max from the scope map are stored as strings.
                            // showGearDialog later parses them back with toInt.
                            val gearAngleScopeBre = getGearAngleScopeBre(i)

                            val temp = FineTuneGearItem(
                                "$i",
                                "$tempAngle",
                                "${gearAngleScopeBre["min"]}",
                                "${gearAngleScopeBre["max"]}"
                            )
                            itemListBre.add(temp)
                        }
                        adapterBre.notifyDataSetChanged()
                    }

                    0x1C -> { // 后轮挡位角度查询 Check After gear angle
                        itemListAfter.clear()
                        // The rear count comes from flywheelNum, not from byte 2, so a reply with
                        // fewer gears than the device record cannot be parsed here.
                        for (i in 1..flywheelNum) {
                            val tempData =
                                event.data.copyOfRange(i * 2 + 1, i * 2 + 1 + 2) // 每个挡位占两个字节
                            val tempAngle: Int = ByteUtils.byteArrayToInt(tempData)
                            val gearAngleScope = getGearAngleScope(i)

                            val temp = FineTuneGearItem(
                                "$i",
                                "$tempAngle",
                                "${gearAngleScope["min"]}",
                                "${gearAngleScope["max"]}"
                            )
                            itemListAfter.add(temp)
                        }
                        adapterAfter.notifyDataSetChanged()
                    }
                }
            } else if (event.data[1].toInt() == 0x10) {
                // Bytes 4 to 5 are read as a count, and bytes 2 to 3 as an address. A count of
                // 0x000E rebuilds the whole rear list and 0x0004 the whole front list, but only
                // when the address maps to gear 1.
                var byteArray = event.data.copyOfRange(4, 6)
                val checkGearAngleByte = ByteUtils.byteArrayToInt(byteArray)
                val addrByte = event.data.copyOfRange(2, 4)
                if (checkGearAngleByte == 0x000E && DataSendUtils.getGearNumByAddressByteArray(addrByte) == 1) { // 写后轮角度长度
                    itemListAfter.clear()
                    for (i in 1..flywheelNum) {
                        val tempData =
                            event.data.copyOfRange(i * 2 + 4, i * 2 + 6)
                        val tempAngle: Int = ByteUtils.byteArrayToInt(tempData)
                        val gearAngleScope = getGearAngleScope(i)

                        val temp = FineTuneGearItem(
                            "$i",
                            "$tempAngle",
                            "${gearAngleScope["min"]}",
                            "${gearAngleScope["max"]}"
                        )
                        itemListAfter.add(temp)
                    }
                    adapterAfter.notifyDataSetChanged()
                } else if (checkGearAngleByte == 0x0004 && DataSendUtils.getGearNumByAddressByteArrayBre(addrByte) == 1) { // 写前轮角度长度
                    itemListBre.clear()
                    for (i in 1..4) {
                        val tempData = event.data.copyOfRange(i * 2 + 4, i * 2 + 6)
                        val tempAngle: Int = ByteUtils.byteArrayToInt(tempData)
                        val gearAngleScopeBre = getGearAngleScopeBre(i)

                        val temp = FineTuneGearItem(
                            "$i", "$tempAngle", "${gearAngleScopeBre["min"]}",
                            "${gearAngleScopeBre["max"]}"
                        )
                        itemListBre.add(temp)
                    }
                    adapterBre.notifyDataSetChanged()
                }

                // This is a separate if rather than an else branch, so a count of 1 is tested on
                // its own after the bulk cases.
                if (checkGearAngleByte == 0x0001) { // 写单个挡位
                    // 挡位角度发生修改，最后返回的指令为单个挡位
                    byteArray = event.data.copyOfRange(2, 4)
                    // The low address byte picks the list: below 0x20 goes to rear, and 0x20 to
                    // 0x2F goes to front. The gear number from the address selects row gearNum -
                    // 1, so that row must already exist from an earlier full reply.
                    if (byteArray[1] < 0x20) { // 0020 after
                        val gearNum = DataSendUtils.getGearNumByAddressByteArray(byteArray)
                        val angleValue = event.data.copyOfRange(6, 8)
                        itemListAfter[gearNum - 1].gearValue =
                            ByteUtils.byteArrayToInt(angleValue).toString()
                        adapterAfter.notifyDataSetChanged()
                    } else if (byteArray[1] < 0x30) { // 0030 bre
                        val gearNum = DataSendUtils.getGearNumByAddressByteArrayBre(byteArray)
                        val angleValue = event.data.copyOfRange(6, 8)
                        itemListBre[gearNum - 1].gearValue =
                            ByteUtils.byteArrayToInt(angleValue).toString()
                        adapterBre.notifyDataSetChanged()
                    }
                }
            }
        } else if (event is BleSendStateEvent) {
            // 处理BleSendState事件
            if (event.success) {
                println("指令发送成功")
            } else {
                println("指令发送失败")
            }
        }
    }

    /**
     * Built once with its view lookups only. Click listeners are attached later in
     * showAlertDialog.
     */
    private fun initAlertDialog() {
        val builder = AlertDialog.Builder(this)
        val dialogView =
            layoutInflater.inflate(
                R.layout.dialog_hint_tips,
                null, false
            )
        alertDialog = builder.setView(dialogView).create()
        btnAlertDialogCancel = dialogView.findViewById(R.id.dialog_normal_tips_btn_cancel)
        btnAlertDialogOk = dialogView.findViewById(R.id.dialog_normal_tips_btn_ok)
    }

    /**
     * Cancel finishes the whole screen, while OK only closes the hint, so the hint must be
     * accepted before the page can be used. The dialog is sized to 0.8 of width and 0.6 of height.
     */
    fun showAlertDialog() {
        btnAlertDialogCancel.setOnClickListener {
            finish()
            dismissAlertDialog()
        }
        btnAlertDialogOk.setOnClickListener {
            dismissAlertDialog()
        }
        UtilDialog.showDialogFullScreen(alertDialog, (width * 0.8).toInt(), (height * 0.6).toInt(), false)
    }

    private fun dismissAlertDialog() {
        if (alertDialog.isShowing) {
            alertDialog.dismiss()
        }
    }

    /**
     * Only inflates the dialog and looks up its views. showGearDialog sets the listeners on each
     * opening, so they capture the row that was tapped.
     */
    private fun initGearDialog() {
        val builder = AlertDialog.Builder(this)
        val dialogView = layoutInflater.inflate(
            R.layout.dialog_fine_tune_gear,
            null, false
        )

        gearDialog = builder.setView(dialogView).create()
        gearTextView = dialogView.findViewById(R.id.tv_gear_value)
        gearAngleScopeTextView = dialogView.findViewById(R.id.tx_gear_angle_scope)
        gearAngleEditText = dialogView.findViewById(R.id.edit_gear_value)
        gearReduceImageView = dialogView.findViewById(R.id.image_gear_value_reduce)
        gearAddImageView = dialogView.findViewById(R.id.image_gear_value_add)
        gearConfirmButton = dialogView.findViewById(R.id.bt_gear_angle_submit)
        gearAngleRevertTextView = dialogView.findViewById(R.id.tv_gear_angle_revert)
        imageCloseView = dialogView.findViewById(R.id.image_dialog_close_device)
    }

    /**
     * Every call replaces all of the dialog's listeners, so the closures always refer to the
     * current row's values. position is 0-based and indexes both the list and the default tables.
     * gearValue is the 1-based gear number that is sent in commands.
     */
    fun showGearDialog(position: Int) {
        lateinit var gearItem: FineTuneGearItem
        if (isAfter) {
            gearItem = itemListAfter[position]
        } else {
            gearItem = itemListBre[position]
        }
        // All four fields are parsed back with toInt. onEvent built them from Int values and the
        // scope map.
        var gearAngleValue = gearItem.gearValue.toInt()
        var gearValue = gearItem.gearNum.toInt()
        var gearAngleValueMin = gearItem.gearValueMin.toInt()
        var gearAngleValueMax = gearItem.gearValueMax.toInt()
        gearTextView.text = gearItem.gearNum
        gearAngleScopeTextView.text = getString(
            R.string.fine_tune_current_gear_position, gearAngleValueMin.toString(),
            gearAngleValueMax.toString()
        )
        gearAngleEditText.setText(gearAngleValue.toString())
        // The minus and plus buttons step by 1 with no clamping. The range is checked only on
        // confirm.
        gearReduceImageView.setOnClickListener { // -
            gearAngleValue--
            gearAngleEditText.setText(gearAngleValue.toString())
        }
        gearAddImageView.setOnClickListener { // +
            gearAngleValue++
            gearAngleEditText.setText(gearAngleValue.toString())
        }
        imageCloseView.setOnClickListener {
            dismissGearDialog()
        }
        gearConfirmButton.setOnClickListener {
            // Confirm reads the EditText again, so typed edits replace the +/- count. Text that is
            // not a number shows the invalid_input toast and returns without sending.
            gearAngleValue = gearAngleEditText.text.toString().toIntOrNull()
                ?: return@setOnClickListener showErrToast(getString(R.string.invalid_input))
            // Out-of-range values ask for confirmation. For example, with a range of 10 to 40 and
            // an input of 45, the first callback still writes 45 and closes the dialog. The
            // second, empty callback leaves the gear dialog open.
            if (gearAngleValue < gearAngleValueMin || gearAngleValue > gearAngleValueMax) {
                val errMsg = getString(R.string.prompt)
                val errMsg2 =
                    getString(R.string.value_out_of_range_no_warranty)
                showAlertDialog(
                    errMsg, errMsg2, 1, true, true, true,
                    {
                        // 用户确认后仍写入超出范围的角度
                        showLoadingDialog()
                        handler.postDelayed({
                            dismissLoadingDialog()
                        }, 2000)
                        if (isAfter) {
                            // The command uses the 1-based gear number, not position. The row
                            // updates only when the device's single-gear write reply arrives in
                            // onEvent.
                            DataSendUtils.reviseAfterGearAngleCommand(gearValue, gearAngleValue)
                        } else {
                            DataSendUtils.reviseBreGearAngleCommand(gearValue, gearAngleValue)
                        }
                        dismissGearDialog()
                    },
                    {}
                )
            } else {
                showLoadingDialog() // 显示发送指令 loading
                // 使用 Handler 延迟 2 秒调用
                handler.postDelayed({
                    dismissLoadingDialog() // 2 秒后调用
                }, 2000)
                if (isAfter) {
                    // 写后轮
                    DataSendUtils.reviseAfterGearAngleCommand(gearValue, gearAngleValue)
                } else {
                    // 写前轮
                    DataSendUtils.reviseBreGearAngleCommand(gearValue, gearAngleValue)
                }

                dismissGearDialog()
            }
        }
        // Resets only this gear to its table default, indexed by position. Rear type 6 uses
        // AFTER_ANGLE_VALUE_DEFAULT_OX, every other rear case uses AFTER_ANGLE_VALUE_DEFAULT, and
        // front uses BRE_ANGLE_VALUE_DEFAULT. position must be within the chosen table's length.
        gearAngleRevertTextView.setOnClickListener { // 复位当前挡位
            showLoadingDialog() // 显示发送指令 loading
            // 使用 Handler 延迟 2 秒调用
            handler.postDelayed({
                dismissLoadingDialog() // 2 秒后调用
            }, 2000)
            if (isAfter) {
                if (UserDeviceInfo.edsDevice != null && UserDeviceInfo.edsDevice!!.type == 6) {
                    DataSendUtils.reviseAfterGearAngleCommand(
                        gearValue,
                        Constants.AFTER_ANGLE_VALUE_DEFAULT_OX[position].toInt()
                    )
                } else if (UserDeviceInfo.edsDevice != null && UserDeviceInfo.edsDevice!!.type == 2) {
                    DataSendUtils.reviseAfterGearAngleCommand(
                        gearValue,
                        Constants.AFTER_ANGLE_VALUE_DEFAULT[position].toInt()
                    )
                } else {
                    DataSendUtils.reviseAfterGearAngleCommand(
                        gearValue,
                        Constants.AFTER_ANGLE_VALUE_DEFAULT[position].toInt()
                    )
                }
            } else {
                DataSendUtils.reviseBreGearAngleCommand(
                    gearValue,
                    Constants.BRE_ANGLE_VALUE_DEFAULT[position].toInt()
                )
            }

            dismissGearDialog()
        }

        // The gear dialog is sized to 0.8 of width and 0.8 of height. It is shown again for each
        // row tap, reusing the same views.
        UtilDialog.showDialogFullScreen(gearDialog, (width * 0.8).toInt(), (height * 0.8).toInt(), false)
    }

    /**
     * The isShowing check makes the call a no-op when the dialog is already closed, as it can be
     * after the confirm and reset paths.
     */
    fun dismissGearDialog() {
        if (gearDialog.isShowing) {
            gearDialog.dismiss()
        }
    }

    companion object {
        const val TAG = "FineTuneGearActivity"
    }
}
