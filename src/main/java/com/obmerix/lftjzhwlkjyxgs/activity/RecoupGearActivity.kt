/*
 * Shows eight gear-to-gear recoup values read from a Bluetooth device, and lets the user edit one
 * value or zero them all. initData sends a query through DataSendUtils. Replies come back as
 * BleReceiveEvent on the main thread through EventBus, onEvent parses them into valueList, and
 * updateUi copies that list into eight text views. Tapping a row opens one shared dialog for that
 * row's index, and confirming sends the new value back. init registers with EventBus and builds
 * the dialog before any row can be tapped, and onDestroy unregisters.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.bluetooth.ByteUtils
import com.obmerix.lftjzhwlkjyxgs.bluetooth.DataSendUtils
import com.obmerix.lftjzhwlkjyxgs.common.UtilDialog
import com.obmerix.lftjzhwlkjyxgs.common.showErrToast
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityRecoupGearBinding
import com.obmerix.lftjzhwlkjyxgs.entity.BleReceiveEvent
import com.obmerix.lftjzhwlkjyxgs.entity.BleSendStateEvent
import com.obmerix.lftjzhwlkjyxgs.entity.BleStateEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecoupGearActivity : BaseActivity<ActivityRecoupGearBinding>() {

    /**
     * Built once in initRecoupGearDialog and reused for all eight rows; the view fields below come
     * from its layout.
     */
    private lateinit var recoupGearDialog: AlertDialog
    private lateinit var recoupGearDescriptionTextView: TextView
    private lateinit var recoupValueEditText: EditText
    private lateinit var recoupValueReduceImageView: ImageView
    private lateinit var recoupValueAddImageView: ImageView
    private lateinit var recoupConfirmButton: Button
    private lateinit var closeRecoupDialogView: ImageView

    /**
     * Values in row order 0–7 (1to2, 1to3, 2to4, 3to4, 2to1, 3to1, 4to2, 4to3), filled only from
     * device replies and empty until the first one arrives.
     */
    private val valueList = mutableListOf<Int>()
    /**
     * Bound to the main looper, so delayed callbacks run on the UI thread and can touch dialogs.
     */
    internal val handler = Handler(Looper.getMainLooper())

    override fun createBinding(): ActivityRecoupGearBinding {
        return ActivityRecoupGearBinding.inflate(layoutInflater)
    }

    override fun init() {
        binding.toolbarRecoupGear.setNavigationIcon(R.mipmap.back_black)
        binding.toolbarRecoupGear.setNavigationOnClickListener {
            finish()
        }
        initRecoupGearDialog()
        // The isRegistered check keeps a repeated call from registering twice; any exception is
        // only printed.
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initData() {
        // The values arrive later through onEvent, not as a return value.
        DataSendUtils.queryAllRecoupValue()
    }

    override fun addListener() {
        // Each index matches the same position in valueList and in updateUi.
        binding.ll1to2Recoup.setOnClickListener {
            showRecoupGearDialog(0)
        }
        binding.ll1to3Recoup.setOnClickListener {
            showRecoupGearDialog(1)
        }
        binding.ll2to4Recoup.setOnClickListener {
            showRecoupGearDialog(2)
        }
        binding.ll3to4Recoup.setOnClickListener {
            showRecoupGearDialog(3)
        }
        binding.ll2to1Recoup.setOnClickListener {
            showRecoupGearDialog(4)
        }
        binding.ll3to1Recoup.setOnClickListener {
            showRecoupGearDialog(5)
        }
        binding.ll4to2Recoup.setOnClickListener {
            showRecoupGearDialog(6)
        }
        binding.ll4to3Recoup.setOnClickListener {
            showRecoupGearDialog(7)
        }
        binding.llRecoupGearZero.setOnClickListener {
            // No reply is awaited: after a fixed 2000 ms it queries again to refresh the shown
            // values and hides the loading dialog either way.
            showLoadingDialog()
            DataSendUtils.reviseRecoupValueZero()
            handler.postDelayed({
                DataSendUtils.queryAllRecoupValue()
                dismissLoadingDialog()
            }, 2000)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Takes every posted type as Any and branches on it, always on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(any: Any) {
        if (any is BleStateEvent) {
            val isConnected = any.connect
        } else if (any is BleReceiveEvent) {
            // High bit of the function code marks an error response
            if ((any.data[1].toInt() and 0x7F.inv()).toByte() == 0x80.toByte()) {
                // Reached when, for example, data[1] is 0x83: masking with ~0x7F keeps only the
                // top bit, 0x80. A plain 0x03 masks to 0x00 and falls through to the branch below.
                val message = getString(R.string.received_error_message)
                showErrToast(message)
            } else {
                // data[2] is a byte count, and only 16 (eight two-byte values starting at data[3])
                // is parsed; any other count leaves valueList as it was, but updateUi still runs.
                if (any.data[1] == 0x03.toByte()) {
                    if (any.data[2] == 0x10.toByte()) {
                        valueList.clear()
                        val byteList = any.data.copyOfRange(3, 3 + 16)
                        // i takes the values 0, 2, …, 14, so data[3..4] becomes entry 0 and
                        // data[17..18] becomes entry 7.
                        for (i in 0 until 16 step 2) {
                            val byteArray = byteList.copyOfRange(i, i + 2)
                            val num = ByteUtils.twoByteArrayToInt(byteArray)
                            valueList.add(num)
                        }
                    }
                    updateUi()
                } else if (any.data[1] == 0x10.toByte()) {
                    // Bytes 2–3 carry an address and bytes 4–5 a count: 1 updates a single entry,
                    // 8 replaces all eight.
                    val function = ByteUtils.byteArrayToInt(any.data.copyOfRange(4, 6))
                    if (function == 1) {
                        val addressBytes = any.data.copyOfRange(2, 4)
                        // The address is mapped to a list index; -1 means it matched none and the
                        // reply is ignored.
                        val index = DataSendUtils.getRecoupNumByAddressByteArrayBre(addressBytes)
                        if (index != -1) {
                            val valueBytes = any.data.copyOfRange(6, 8)
                            valueList[index] = ByteUtils.twoByteArrayToInt(valueBytes)
                        }
                    } else if (function == 8) {
                        valueList.clear()
                        // Here the eight values start at byte 6, paired two bytes each as above.
                        val membersBytes = any.data.copyOfRange(6, 6 + 16)
                        for (i in membersBytes.indices step 2) {
                            val array = membersBytes.copyOfRange(i, i + 2)
                            val value = ByteUtils.twoByteArrayToInt(array)
                            valueList.add(value)
                        }
                    }
                    updateUi()
                }
            }
        } else if (any is BleSendStateEvent) {
            if (any.success) {
                // Only writes to standard output; the user sees nothing.
                println("指令发送成功")
            } else {
                println("指令发送失败")
            }
        }
    }

    /**
     * Reads indices 0–7, so valueList must already hold eight entries from a reply.
     */
    private fun updateUi() {
        binding.tv1to2RecoupValue.text = valueList[0].toString()
        binding.tv1to3RecoupValue.text = valueList[1].toString()
        binding.tv2to4RecoupValue.text = valueList[2].toString()
        binding.tv3to4RecoupValue.text = valueList[3].toString()
        binding.tv2to1RecoupValue.text = valueList[4].toString()
        binding.tv3to1RecoupValue.text = valueList[5].toString()
        binding.tv4to2RecoupValue.text = valueList[6].toString()
        binding.tv4to3RecoupValue.text = valueList[7].toString()
    }

    private fun initRecoupGearDialog() {
        val builder = AlertDialog.Builder(this)
        // Inflated with no parent because the dialog takes the view through setView.
        val view: View = layoutInflater.inflate(R.layout.dialog_recoup_gear, null, false)
        recoupGearDialog = builder.setView(view).create()
        recoupGearDescriptionTextView = view.findViewById(R.id.tv_recoup_gear_description)
        recoupValueEditText = view.findViewById<EditText>(R.id.edit_recoup_value)
        recoupValueReduceImageView = view.findViewById<ImageView>(R.id.image_recoup_value_reduce)
        recoupValueAddImageView = view.findViewById<ImageView>(R.id.image_recoup_value_add)
        recoupConfirmButton = view.findViewById<Button>(R.id.bt_recoup_value_submit)
        closeRecoupDialogView = view.findViewById<ImageView>(R.id.image_dialog_close_recoup)
    }

    fun showRecoupGearDialog(index: Int) {
        // 设备还没回复补偿值时不打开
        var valueNum = valueList.getOrNull(index) ?: return
        when (index) {
            0 -> {
                recoupGearDescriptionTextView.setText(getString(R.string.gear_1_to_2))
            }
            1 -> {
                recoupGearDescriptionTextView.setText(getString(R.string.gear_1_to_3))
            }
            2 -> {
                recoupGearDescriptionTextView.setText(getString(R.string.gear_2_to_4))
            }
            3 -> {
                recoupGearDescriptionTextView.setText(getString(R.string.gear_3_to_4))
            }
            4 -> {
                recoupGearDescriptionTextView.setText(getString(R.string.gear_2_to_1))
            }
            5 -> {
                recoupGearDescriptionTextView.setText(getString(R.string.gear_3_to_1))
            }
            6 -> {
                recoupGearDescriptionTextView.setText(getString(R.string.gear_4_to_2))
            }
            7 -> {
                recoupGearDescriptionTextView.setText(getString(R.string.gear_4_to_3))
            }
        }
        recoupValueEditText.setText(valueNum.toString())
        // Listeners are set again on each open so they act on this index. +/- step from valueNum,
        // which typed text never updates, so typing 5 and pressing + yields the opened value plus
        // one.
        recoupValueReduceImageView.setOnClickListener {
            valueNum--
            recoupValueEditText.setText(valueNum.toString())
        }
        recoupValueAddImageView.setOnClickListener {
            valueNum++
            recoupValueEditText.setText(valueNum.toString())
        }
        closeRecoupDialogView.setOnClickListener {
            dismissRecoupGearDialog()
        }
        recoupValueEditText.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val inputNum = s.toString()
                // Accepts an optional leading minus followed by digits, including "" and "-", so
                // partial typing survives; text such as "1.5" or "a" clears the field.
                val pattern = "^-?[0-9]*\$"
                if (!inputNum.matches(pattern.toRegex())) {
                    recoupValueEditText.setText("")
                }
            }
        })

        recoupConfirmButton.setOnClickListener {
            // toIntOrNull rejects "" and "-", which the filter lets through, and a toast is shown
            // instead.
            val valueNum = recoupValueEditText.text.toString().toIntOrNull()
                ?: return@setOnClickListener showErrToast(getString(R.string.invalid_input))
            // Values from -179 to 179 are sent at once. The loading dialog closes after a fixed
            // 2000 ms, not when the device replies.
            if (valueNum > - 180 && valueNum < 180) {
                showLoadingDialog()
                handler.postDelayed({
                    dismissLoadingDialog()
                }, 2000)
                DataSendUtils.reviseRecoupValue(index, valueNum)
                dismissRecoupGearDialog()
            }else {
                // Out-of-range values only produce a warning; the index and value go to
                // ReviseRecoupValueAction, and RecoupGearCancelAction handles the cancel side.
                showAlertDialog(
                    getString(R.string.prompt),
                    getString(R.string.value_out_of_range_no_warranty),
                    1,
                    true,
                    true,
                    true,
                    ReviseRecoupValueAction(this, index, valueNum),
                    RecoupGearCancelAction
                )
            }

        }
        // The dialog is sized to 80% of the width and height returned by getWidth and getHeight.
        UtilDialog.showDialogFullScreen(recoupGearDialog, (getWidth() * 0.8).toInt(), (getHeight() * 0.8).toInt(), false)
    }

    /**
     * Checks isShowing, so calling this on a closed dialog does nothing.
     */
    internal fun dismissRecoupGearDialog() {
        if (recoupGearDialog.isShowing) {
            recoupGearDialog.dismiss()
        }
    }

    companion object {
        const val TAG = "RecoupGearActivity"
    }
}
