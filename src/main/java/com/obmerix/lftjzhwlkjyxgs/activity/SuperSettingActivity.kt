/*
 * Edits a connected device's shift and PWM parameters over Bluetooth, sending requests through
 * DataSendUtils and reading the replies from EventBus. Each "Set" button parses one text field,
 * checks it, and calls afterValuePWMSet with a fixed parameter code: 1 for the up-shift value, 2
 * and 3 for the two decimal values, and 4 to 29 for the 26 PWM fields. Replies arrive in onEvent
 * on the main thread. A 3/62 reply is decoded into valueList and valuePWMList, and updateUi then
 * writes them back into the same fields. A 3/2 reply selects the reported model in the spinner.
 * onResume requests the values and, one second later, the model; the reset button requests the
 * values again after one second through the handler.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.bluetooth.ByteUtils
import com.obmerix.lftjzhwlkjyxgs.bluetooth.DataSendUtils
import com.obmerix.lftjzhwlkjyxgs.common.Constants
import com.obmerix.lftjzhwlkjyxgs.common.showErrToast
import com.obmerix.lftjzhwlkjyxgs.common.showNormalToast
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivitySuperSettingBinding
import com.obmerix.lftjzhwlkjyxgs.entity.BleReceiveEvent
import com.obmerix.lftjzhwlkjyxgs.entity.BleSendStateEvent
import com.obmerix.lftjzhwlkjyxgs.entity.BleStateEvent
import com.obmerix.lftjzhwlkjyxgs.entity.UserDeviceInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.experimental.and

class SuperSettingActivity : BaseActivity<ActivitySuperSettingBinding>() {

    companion object {
        const val TAG = "SuperSettingActivity"
    }

    /**
     * Assigned in init before EventBus registration, so the model-reply branch of onEvent never
     * runs while this is still uninitialised.
     */
    private lateinit var deviceModelSpinner: Spinner
    /**
     * Zero-based spinner index. The device uses one-based model numbers, so the value is sent as
     * position + 1 and a reported model m is stored as m - 1.
     */
    private var deviceModelPosition = 0

    override fun createBinding() = ActivitySuperSettingBinding.inflate(layoutInflater)
    override fun initData() {}

    /**
     * Holds the three non-PWM values in reply order: index 0 is the integer up-shift value, and
     * indices 1 and 2 are the values decoded by hexBytesToFloat. It is cleared and refilled on
     * every 3/62 reply.
     */
    private var valueList: MutableList<Any> = mutableListOf()

    /**
     * Holds the 26 PWM values in reply order. Index i corresponds to set code i + 4, so index 0 is
     * code 4 (1To2) and index 13 is code 17 (2To1).
     */
    private var valuePWMList: MutableList<Int> = mutableListOf()

    /**
     * Message "what" code shared by the reset button and the handler callback; only messages
     * carrying this code trigger a query.
     */
    private var queryValue = 1

    /**
     * Runs on the main looper. Returning true marks the message as handled, and any other "what"
     * is passed on as unhandled.
     */
    private val handler = Handler(Looper.getMainLooper()) {
        if (it.what == queryValue) {
            DataSendUtils.queryAfterValue()
            true
        } else false
    }

    override fun init() {
        binding.superSettingToolbar.setNavigationIcon(R.mipmap.back_black)
        binding.superSettingToolbar.setNavigationOnClickListener {
            finish()
        }

        deviceModelSpinner = binding.spinnerDeviceModel
        // The spinner's item order follows Constants.DEVICE_MODEL, so an index here maps directly
        // to model number index + 1.
        val adapterModel = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_item,
            Constants.DEVICE_MODEL
        )
        adapterModel.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        deviceModelSpinner.adapter = adapterModel
        // Selecting an item only records the index; nothing is sent until btnDeviceModelSet is
        // pressed.
        deviceModelSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                deviceModelPosition = position
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }

        }

        // The isRegistered check stops a second register call, which EventBus rejects with an
        // exception. Any failure is only printed, and the screen then gets no replies.
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun addListener() {
        // Parameter code 1 accepts any positive integer. Empty or non-numeric text gives null from
        // toIntOrNull and shows the error toast instead of sending.
        binding.btnUpShiftValueSet.setOnClickListener {
            val newValue = binding.etUpShiftValue.text.toString().toIntOrNull()
            if (newValue != null && newValue > 0) {
                DataSendUtils.afterValuePWMSet(1, newValue)
            } else {
                val errToast = getString(R.string.please_enter_integer_greater_than_one)
                errToast.showErrToast()
            }
        }

        // Parameter code 2 accepts any text that toFloatOrNull can parse, including negatives and
        // zero, since no range is checked.
        binding.btnDownShiftModulusValueSet.setOnClickListener {
            val newValue = binding.etDownShiftModulusValue.text.toString().toFloatOrNull()
            if (newValue != null) {
                DataSendUtils.afterValuePWMSet(2, newValue)
            } else {
                val errToast = getString(R.string.invalid_input)
                errToast.showErrToast()
            }
        }

        // Parameter code 3 uses the same float parsing as code 2, also without a range check.
        binding.btnDownShiftConstantValueSet.setOnClickListener {
            val newValue = binding.etDownShiftConstantValue.text.toString().toFloatOrNull()
            if (newValue != null) {
                DataSendUtils.afterValuePWMSet(3, newValue)
            } else {
                val errToast = getString(R.string.invalid_input)
                errToast.showErrToast()
            }
        }

        // Up-shift PWM fields: codes 4 to 16 go in order from 1To2 to 13To14, and each accepts
        // only integers from 1 to 100 inclusive. For example, 0 or 101 shows the error toast and
        // sends nothing.
        binding.btnPwmValue1To2Set.setOnClickListener {
            val newValue = binding.etPwmValue1To2.text.toString().toIntOrNull()
            if (newValue != null && newValue in 1..100) {
                DataSendUtils.afterValuePWMSet(4, newValue)
            } else {
                val errToast = getString(R.string.please_enter_integer_between_1_and_100)
                errToast.showErrToast()
            }
        }

        // Code 5 is one above the previous field's code. Each handler in this run adds one, so the
        // code is always the field's position in valuePWMList plus 4.
        binding.btnPwmValue2To3Set.setOnClickListener {
            val newValue = binding.etPwmValue2To3.text.toString().toIntOrNull()
            if (newValue != null && newValue in 1..100) {
                DataSendUtils.afterValuePWMSet(5, newValue)
            } else {
                val errToast = getString(R.string.please_enter_integer_between_1_and_100)
                errToast.showErrToast()
            }
        }

        binding.btnPwmValue3To4Set.setOnClickListener {
            val newValue = binding.etPwmValue3To4.text.toString().toIntOrNull()
            if (newValue != null && newValue in 1..100) {
                DataSendUtils.afterValuePWMSet(6, newValue)
            } else {
                val errToast = getString(R.string.please_enter_integer_between_1_and_100)
                errToast.showErrToast()
            }
        }

        binding.btnPwmValue4To5Set.setOnClickListener {
            val newValue = binding.etPwmValue4To5.text.toString().toIntOrNull()
            if (newValue != null && newValue in 1..100) {
                DataSendUtils.afterValuePWMSet(7, newValue)
            } else {
                val errToast = getString(R.string.please_enter_integer_between_1_and_100)
                errToast.showErrToast()
            }
        }

        binding.btnPwmValue5To6Set.setOnClickListener {
            val newValue = binding.etPwmValue5To6.text.toString().toIntOrNull()
            if (newValue != null && newValue in 1..100) {
                DataSendUtils.afterValuePWMSet(8, newValue)
            } else {
                val errToast = getString(R.string.please_enter_integer_between_1_and_100)
                errToast.showErrToast()
            }
        }

        binding.btnPwmValue6To7Set.setOnClickListener {
            val newValue = binding.etPwmValue6To7.text.toString().toIntOrNull()
            if (newValue != null && newValue in 1..100) {
                DataSendUtils.afterValuePWMSet(9, newValue)
            } else {
                val errToast = getString(R.string.please_enter_integer_between_1_and_100)
                errToast.showErrToast()
            }
        }

        // Code 10 matches valuePWMList index 6, the seventh PWM value read back in updateUi.
        binding.btnPwmValue7To8Set.setOnClickListener {
            val newValue = binding.etPwmValue7To8.text.toString().toIntOrNull()
            if (newValue != null && newValue in 1..100) {
                DataSendUtils.afterValuePWMSet(10, newValue)
            } else {
                val errToast = getString(R.string.please_enter_integer_between_1_and_100)
                errToast.showErrToast()
            }
        }

        binding.btnPwmValue8To9Set.setOnClickListener {
            val newValue = binding.etPwmValue8To9.text.toString().toIntOrNull()
            if (newValue != null && newValue in 1..100) {
                DataSendUtils.afterValuePWMSet(11, newValue)
            } else {
                val errToast = getString(R.string.please_enter_integer_between_1_and_100)
                errToast.showErrToast()
            }
        }

        binding.btnPwmValue9To10Set.setOnClickListener {
            val newValue = binding.etPwmValue9To10.text.toString().toIntOrNull()
            if (newValue != null && newValue in 1..100) {
                DataSendUtils.afterValuePWMSet(12, newValue)
            } else {
                val errToast = getString(R.string.please_enter_integer_between_1_and_100)
                errToast.showErrToast()
            }
        }

        binding.btnPwmValue10To11Set.setOnClickListener {
            val newValue = binding.etPwmValue10To11.text.toString().toIntOrNull()
            if (newValue != null && newValue in 1..100) {
                DataSendUtils.afterValuePWMSet(13, newValue)
            } else {
                val errToast = getString(R.string.please_enter_integer_between_1_and_100)
                errToast.showErrToast()
            }
        }

        binding.btnPwmValue11To12Set.setOnClickListener {
            val newValue = binding.etPwmValue11To12.text.toString().toIntOrNull()
            if (newValue != null && newValue in 1..100) {
                DataSendUtils.afterValuePWMSet(14, newValue)
            } else {
                val errToast = getString(R.string.please_enter_integer_between_1_and_100)
                errToast.showErrToast()
            }
        }

        // Code 15 matches valuePWMList index 11.
        binding.btnPwmValue12To13Set.setOnClickListener {
            val newValue = binding.etPwmValue12To13.text.toString().toIntOrNull()
            if (newValue != null && newValue in 1..100) {
                DataSendUtils.afterValuePWMSet(15, newValue)
            } else {
                val errToast = getString(R.string.please_enter_integer_between_1_and_100)
                errToast.showErrToast()
            }
        }

        // Last up-shift field, code 16, index 12; the down-shift run starts at the next code.
        binding.btnPwmValue13To14Set.setOnClickListener {
            val newValue = binding.etPwmValue13To14.text.toString().toIntOrNull()
            if (newValue != null && newValue in 1..100) {
                DataSendUtils.afterValuePWMSet(16, newValue)
            } else {
                val errToast = getString(R.string.please_enter_integer_between_1_and_100)
                errToast.showErrToast()
            }
        }

        //降档
        binding.btnPwmValue2To1Set.setOnClickListener {
            // Down-shift PWM fields: codes 17 to 29 go in order from 2To1 to 14To13, matching
            // valuePWMList indices 13 to 25, with the same 1..100 check.
            val newValue = binding.etPwmValue2To1.text.toString().toIntOrNull()
            if (newValue != null && newValue in 1..100) {
                DataSendUtils.afterValuePWMSet(17, newValue)
            } else {
                val errToast = getString(R.string.please_enter_integer_between_1_and_100)
                errToast.showErrToast()
            }
        }

        binding.btnPwmValue3To2Set.setOnClickListener {
            val newValue = binding.etPwmValue3To2.text.toString().toIntOrNull()
            if (newValue != null && newValue in 1..100) {
                DataSendUtils.afterValuePWMSet(18, newValue)
            } else {
                val errToast = getString(R.string.please_enter_integer_between_1_and_100)
                errToast.showErrToast()
            }
        }

        binding.btnPwmValue4To3Set.setOnClickListener {
            val newValue = binding.etPwmValue4To3.text.toString().toIntOrNull()
            if (newValue != null && newValue in 1..100) {
                DataSendUtils.afterValuePWMSet(19, newValue)
            } else {
                val errToast = getString(R.string.please_enter_integer_between_1_and_100)
                errToast.showErrToast()
            }
        }

        binding.btnPwmValue5To4Set.setOnClickListener {
            val newValue = binding.etPwmValue5To4.text.toString().toIntOrNull()
            if (newValue != null && newValue in 1..100) {
                DataSendUtils.afterValuePWMSet(20, newValue)
            } else {
                val errToast = getString(R.string.please_enter_integer_between_1_and_100)
                errToast.showErrToast()
            }
        }

        binding.btnPwmValue6To5Set.setOnClickListener {
            val newValue = binding.etPwmValue6To5.text.toString().toIntOrNull()
            if (newValue != null && newValue in 1..100) {
                DataSendUtils.afterValuePWMSet(21, newValue)
            } else {
                val errToast = getString(R.string.please_enter_integer_between_1_and_100)
                errToast.showErrToast()
            }
        }

        // Code 22 matches valuePWMList index 18.
        binding.btnPwmValue7To6Set.setOnClickListener {
            val newValue = binding.etPwmValue7To6.text.toString().toIntOrNull()
            if (newValue != null && newValue in 1..100) {
                DataSendUtils.afterValuePWMSet(22, newValue)
            } else {
                val errToast = getString(R.string.please_enter_integer_between_1_and_100)
                errToast.showErrToast()
            }
        }

        binding.btnPwmValue8To7Set.setOnClickListener {
            val newValue = binding.etPwmValue8To7.text.toString().toIntOrNull()
            if (newValue != null && newValue in 1..100) {
                DataSendUtils.afterValuePWMSet(23, newValue)
            } else {
                val errToast = getString(R.string.please_enter_integer_between_1_and_100)
                errToast.showErrToast()
            }
        }

        binding.btnPwmValue9To8Set.setOnClickListener {
            val newValue = binding.etPwmValue9To8.text.toString().toIntOrNull()
            if (newValue != null && newValue in 1..100) {
                DataSendUtils.afterValuePWMSet(24, newValue)
            } else {
                val errToast = getString(R.string.please_enter_integer_between_1_and_100)
                errToast.showErrToast()
            }
        }

        binding.btnPwmValue10To9Set.setOnClickListener {
            val newValue = binding.etPwmValue10To9.text.toString().toIntOrNull()
            if (newValue != null && newValue in 1..100) {
                DataSendUtils.afterValuePWMSet(25, newValue)
            } else {
                val errToast = getString(R.string.please_enter_integer_between_1_and_100)
                errToast.showErrToast()
            }
        }

        binding.btnPwmValue11To10Set.setOnClickListener {
            val newValue = binding.etPwmValue11To10.text.toString().toIntOrNull()
            if (newValue != null && newValue in 1..100) {
                DataSendUtils.afterValuePWMSet(26, newValue)
            } else {
                val errToast = getString(R.string.please_enter_integer_between_1_and_100)
                errToast.showErrToast()
            }
        }

        binding.btnPwmValue12To11Set.setOnClickListener {
            val newValue = binding.etPwmValue12To11.text.toString().toIntOrNull()
            if (newValue != null && newValue in 1..100) {
                DataSendUtils.afterValuePWMSet(27, newValue)
            } else {
                val errToast = getString(R.string.please_enter_integer_between_1_and_100)
                errToast.showErrToast()
            }
        }

        binding.btnPwmValue13To12Set.setOnClickListener {
            val newValue = binding.etPwmValue13To12.text.toString().toIntOrNull()
            if (newValue != null && newValue in 1..100) {
                DataSendUtils.afterValuePWMSet(28, newValue)
            } else {
                val errToast = getString(R.string.please_enter_integer_between_1_and_100)
                errToast.showErrToast()
            }
        }

        // Last PWM field, code 29, index 25; this is the final entry that updateUi fills.
        binding.btnPwmValue14To13Set.setOnClickListener {
            val newValue = binding.etPwmValue14To13.text.toString().toIntOrNull()
            if (newValue != null && newValue in 1..100) {
                DataSendUtils.afterValuePWMSet(29, newValue)
            } else {
                val errToast = getString(R.string.please_enter_integer_between_1_and_100)
                errToast.showErrToast()
            }
        }

        // Converts the zero-based spinner index to the one-based model number, e.g. the first item
        // sends 1.
        binding.btnDeviceModelSet.setOnClickListener {
            DataSendUtils.setModel(deviceModelPosition + 1)
        }

        // Only sends the query. The fields change when the 3/62 reply reaches onEvent.
        binding.btnCheckConfig.setOnClickListener {
            DataSendUtils.queryAfterValue()
        }

        // The argument to resetPWMValue is chosen from UserDeviceInfo.edsDevice's type. A null
        // device or any type other than 6 takes the branch that passes 2.
        binding.btnResetPid.setOnClickListener {
            if (UserDeviceInfo.edsDevice?.type == 6) {
                DataSendUtils.resetPWMValue(6)
            } else if (UserDeviceInfo.edsDevice?.type == 2) {
                DataSendUtils.resetPWMValue(2)
            } else {
                DataSendUtils.resetPWMValue(2)
            }
            // Sends message code queryValue one second later, so the handler calls queryAfterValue
            // and the fields are refreshed from the device after the reset.
            handler.sendEmptyMessageDelayed(queryValue, 1000)
        }

    }

    override fun onPause() {
        super.onPause()

    }

    /**
     * Runs on every return to the screen. The values are queried at once and readModel is posted
     * one second later, so the two requests go out about a second apart.
     */
    override fun onResume() {
        super.onResume()
        DataSendUtils.queryAfterValue()
        handler.postDelayed({
            DataSendUtils.readModel()
        }, 1000)
    }

    /**
     * Pairs with the registration in init, so no further Bluetooth events reach this activity
     * after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Subscribes to every posted event type and filters with is-checks. MAIN mode delivers on the
     * UI thread, so the branches can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(any: Any) {
        if (any is BleStateEvent) {
            any.connect
        } else if (any is BleReceiveEvent) {
            // Masks byte 1 with 0x80 (0x7f.inv() truncated to a byte). Any status byte with its
            // top bit set is treated as an error, e.g. 0x83 & 0x80 = 0x80 gives the toast, while
            // 0x03 passes on to the when below. The packet needs at least two bytes.
            if (any.data[1].and(0x7f.inv().toByte()) == 0x80.toByte()) {
                "收到错误信息".showErrToast()
            } else {
                // Only status bytes without the top bit reach here, so toInt() gives 0..127 with
                // no sign extension; status values other than 3 and 16 are ignored.
                when (any.data[1].toInt()) {
                    3 -> {
                        // Byte 2 selects which reading the status-3 reply carries; other sub-codes
                        // are ignored.
                        when (any.data[2].toInt()) {
                            2 -> {
                                // Bytes 3 and 4 hold the model number. Values outside
                                // 1..DEVICE_MODEL.size leave the spinner unchanged, e.g. a model
                                // of 0 would otherwise map to index -1.
                                val subArray = any.data.copyOfRange(3, 5)
                                val model = ByteUtils.byteArrayToInt(subArray)
                                if (model in 1..Constants.DEVICE_MODEL.size) {
                                    deviceModelPosition = model - 1
                                    deviceModelSpinner.setSelection(deviceModelPosition)
                                }
                            }
                            // The layout is bytes 3-4 for the up-shift integer, 5-12 for two
                            // 4-byte values, and 13-64 for 26 two-byte PWM values. copyOfRange
                            // throws if the packet is shorter than 65 bytes.
                            62 -> {
                                // Cleared first so that repeated replies replace the values
                                // instead of appending, which keeps the indices updateUi reads
                                // fixed.
                                valueList.clear()
                                val subArray0 = any.data.copyOfRange(3, 5)
                                val upShiftValue = ByteUtils.twoByteArrayToInt(subArray0)
                                valueList.add(upShiftValue)

                                val subArray1 = any.data.copyOfRange(5, 13)
                                // Steps over the 8 bytes at offsets 0 and 4, adding exactly two
                                // values, so valueList ends with three entries.
                                for (i in subArray1.indices step 4) {
                                    val downShiftValue =
                                        ByteUtils.hexBytesToFloat(subArray1.copyOfRange(i, i + 4))
                                    valueList.add(downShiftValue)
                                }

                                valuePWMList.clear()
                                val subArray2 = any.data.copyOfRange(13, 65)
                                // Steps through the 52 bytes at offsets 0, 2 and so on up to 50,
                                // giving 26 values that are stored at indices 0 to 25.
                                for (i in subArray2.indices step 2) {
                                    val pwmValue =
                                        ByteUtils.twoByteArrayToInt(subArray2.copyOfRange(i, i + 2))
                                    valuePWMList.add(pwmValue)
                                }

                                // Called only after both lists are fully rebuilt, so every index
                                // updateUi reads exists.
                                updateUi()
                            }
                        }
                    }
                    // Status 16 is treated as the device accepting a set command, and a normal
                    // toast is shown.
                    16 -> {
                        showNormalToast("修改成功")
                    }
                }
            }
        } else if (any is BleSendStateEvent) {
            // The send result is only printed to standard output; nothing on the screen changes.
            if (any.success) {
                println("指令发送成功")
            } else {
                println("指令发送失败")
            }
        }
    }

    /**
     * Copies the decoded lists into the text fields by fixed index. It relies on a 3/62 reply
     * having filled valueList with 3 entries and valuePWMList with 26, and would throw on shorter
     * lists.
     */
    private fun updateUi() {
        binding.etUpShiftValue.setText(valueList[0].toString())
        binding.etDownShiftModulusValue.setText(valueList[1].toString())
        binding.etDownShiftConstantValue.setText(valueList[2].toString())
        // valuePWMList indices 0 to 12 fill the up-shift fields 1To2 to 13To14. These are the
        // fields whose buttons send codes 4 to 16.
        binding.etPwmValue1To2.setText(valuePWMList[0].toString())
        binding.etPwmValue2To3.setText(valuePWMList[1].toString())
        binding.etPwmValue3To4.setText(valuePWMList[2].toString())
        binding.etPwmValue4To5.setText(valuePWMList[3].toString())
        binding.etPwmValue5To6.setText(valuePWMList[4].toString())
        binding.etPwmValue6To7.setText(valuePWMList[5].toString())
        binding.etPwmValue7To8.setText(valuePWMList[6].toString())
        binding.etPwmValue8To9.setText(valuePWMList[7].toString())
        binding.etPwmValue9To10.setText(valuePWMList[8].toString())
        binding.etPwmValue10To11.setText(valuePWMList[9].toString())
        binding.etPwmValue11To12.setText(valuePWMList[10].toString())
        binding.etPwmValue12To13.setText(valuePWMList[11].toString())
        binding.etPwmValue13To14.setText(valuePWMList[12].toString())

        // Indices 13 to 25 fill the down-shift fields 2To1 to 14To13, which send codes 17 to 29.
        // Each set code is again the index plus 4, e.g. index 13 is code 17.
        binding.etPwmValue2To1.setText(valuePWMList[13].toString())
        binding.etPwmValue3To2.setText(valuePWMList[14].toString())
        binding.etPwmValue4To3.setText(valuePWMList[15].toString())
        binding.etPwmValue5To4.setText(valuePWMList[16].toString())
        binding.etPwmValue6To5.setText(valuePWMList[17].toString())
        binding.etPwmValue7To6.setText(valuePWMList[18].toString())
        binding.etPwmValue8To7.setText(valuePWMList[19].toString())
        binding.etPwmValue9To8.setText(valuePWMList[20].toString())
        binding.etPwmValue10To9.setText(valuePWMList[21].toString())
        binding.etPwmValue11To10.setText(valuePWMList[22].toString())
        binding.etPwmValue12To11.setText(valuePWMList[23].toString())
        binding.etPwmValue13To12.setText(valuePWMList[24].toString())
        binding.etPwmValue14To13.setText(valuePWMList[25].toString())
    }

}
