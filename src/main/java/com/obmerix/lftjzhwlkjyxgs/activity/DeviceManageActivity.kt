/*
 * Shows and pairs the MAC addresses of up to three Bluetooth peripheral slots. init reads the
 * stored device from UserDeviceInfo.edsDevice, chooses which rows to show, builds the one reusable
 * bind dialog and registers for EventBus; initData then asks for every bound MAC. Replies arrive
 * as BleReceiveEvent in onEvent, which turns the raw bytes into colon-separated uppercase hex and
 * writes them into the row labels. A row button opens the dialog for slot 1, 2 or 3, where a MAC
 * is typed or scanned (camera permission, then ScanActivity, then resultLauncher fills the field)
 * and confirm sends it through DataSendUtils.bindDeviceMac.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.permissionx.guolindev.PermissionX
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.bluetooth.ByteUtils
import com.obmerix.lftjzhwlkjyxgs.bluetooth.DataSendUtils
import com.obmerix.lftjzhwlkjyxgs.common.UtilDialog
import com.obmerix.lftjzhwlkjyxgs.common.showErrToast
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityDeviceManageBinding
import com.obmerix.lftjzhwlkjyxgs.entity.BleReceiveEvent
import com.obmerix.lftjzhwlkjyxgs.entity.BleSendStateEvent
import com.obmerix.lftjzhwlkjyxgs.entity.BleStateEvent
import com.obmerix.lftjzhwlkjyxgs.entity.MeterDeviceInfo
import com.obmerix.lftjzhwlkjyxgs.entity.UserDeviceInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DeviceManageActivity : BaseActivity<ActivityDeviceManageBinding>() {

    /**
     * Set from UserDeviceInfo.edsDevice in init. When it is null, every row keeps the visibility
     * and text from the layout.
     */
    private var deviceInfo: MeterDeviceInfo? = null

    /**
     * Built once in initDeviceBindDialog and reused for all three slots. showDeviceBindDialog
     * relabels it on each opening.
     */
    private lateinit var deviceBindDialog: AlertDialog

    /**
     * These views live inside the dialog and are looked up in initDeviceBindDialog. Reading any of
     * them before that call throws UninitializedPropertyAccessException.
     */
    private lateinit var macAddressEditText: EditText
    private lateinit var deviceTitleTextView: TextView
    private lateinit var closeImageView: ImageView
    private lateinit var deviceImageView: ImageView
    private lateinit var scanImageView: ImageView
    private lateinit var confirmButton: Button

    /**
     * Registered in onCreate so that the scan result is delivered to the callback there, also
     * after the activity is recreated.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    companion object {
        const val TAG = "DeviceManageActivity"
    }

    override fun createBinding(): ActivityDeviceManageBinding {
        return ActivityDeviceManageBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the "scanData" string extra as JSON and takes its "mac" member, for example
        // {"mac":"AA:BB:CC:DD:EE:FF"} puts AA:BB:CC:DD:EE:FF into the edit text. A cancelled scan
        // or a result without extras does nothing. The value is not checked here; the format is
        // checked only when confirm is pressed.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                val extras: Bundle? = data?.extras
                if (extras != null) {
                    // Text that is not JSON, or a missing scanData, throws or dereferences null
                    // inside this block. The block catches that and yields null, so the user sees
                    // the rescan toast instead of a crash.
                    val deviceMac: String? = try {
                        val scanData = extras.getString("scanData")
                        val jsonObject =
                            Gson().fromJson(scanData, JsonObject::class.java)
                        // A JSON object without "mac" gives null here, which also leads to the
                        // rescan toast.
                        jsonObject.get("mac")?.asString
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    if (deviceMac == null) {
                        showErrToast(getString(R.string.mac_not_found_rescan))
                    } else {
                        macAddressEditText.setText(deviceMac)
                    }
                }
            }
        }
    }

    override fun init() {
        binding.toolbarDeviceManage.setNavigationIcon(R.mipmap.back_black)
        binding.toolbarDeviceManage.setNavigationOnClickListener { finish() }
        deviceInfo = UserDeviceInfo.edsDevice
        if (deviceInfo != null) {
            // Type 2 shows all three rows with the same stored MAC. Type 5 hides the chain ring
            // row. Type 6 shows only the right row and swaps its icon and title. Any other type
            // leaves the layout as it is. Replies handled in onEvent can overwrite these labels
            // later.
            if (deviceInfo!!.type == 2) {
                binding.rlDeviceChainRing.visibility = View.VISIBLE
                binding.rlDeviceLeftStir.visibility = View.VISIBLE
                binding.rlDeviceRightStir.visibility = View.VISIBLE
                binding.tvBluetoothMacFontGear.text = deviceInfo!!.mac
                binding.tvBluetoothMacFontShifter.text = deviceInfo!!.mac
                binding.tvBluetoothMacAfterShifter.text = deviceInfo!!.mac
            } else if (deviceInfo!!.type == 5) {
                binding.rlDeviceChainRing.visibility = View.GONE
                binding.rlDeviceLeftStir.visibility = View.VISIBLE
                binding.rlDeviceRightStir.visibility = View.VISIBLE
                binding.tvBluetoothMacFontShifter.text = deviceInfo!!.mac
                binding.tvBluetoothMacAfterShifter.text = deviceInfo!!.mac
            } else if (deviceInfo!!.type == 6) {
                binding.rlDeviceChainRing.visibility = View.GONE
                binding.rlDeviceLeftStir.visibility = View.GONE
                binding.rlDeviceRightStir.visibility = View.VISIBLE
                binding.tvBluetoothMacAfterShifter.text = deviceInfo!!.mac
                binding.ivAfterShifterIcon.setImageResource(R.mipmap.right_stir_ox)
                binding.tvAfterShifter.text = getString(R.string.thumb_shifter)
            }
        }
        // Must run before any button click or scan result, because both use the dialog's lateinit
        // views.
        initDeviceBindDialog()
        try {
            // The isRegistered check keeps a second init from registering twice, which EventBus
            // rejects with an exception.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun requestCameraPermissions() {
        // Explains the reason before asking and offers the settings screen once the permission is
        // permanently denied. ScanActivity is started only when the camera permission is granted,
        // and its result returns through resultLauncher.
        PermissionX.init(this)
            .permissions(Manifest.permission.CAMERA)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList ->
                val message = getString(R.string.camera_permission_required_for_scan)
                scope.showRequestReasonDialog(
                    deniedList,
                    message,
                    getString(R.string.confirm),
                    getString(R.string.cancel),
                )
            }
            .onForwardToSettings { scope, deniedList ->
                val message = getString(R.string.camera_permission_required_in_settings)
                scope.showForwardToSettingsDialog(
                    deniedList,
                    message,
                    getString(R.string.go_to_settings),
                    getString(R.string.cancel),
                )
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    val intent = Intent(this, ScanActivity::class.java)
                    resultLauncher.launch(intent)
                } else {
                    showErrToast(getString(R.string.camera_permission_denied_scan_unavailable))
                }
            }
    }


    override fun initData() {
        // Only sends the query. The answers arrive later as BleReceiveEvent and are handled in
        // onEvent.
        DataSendUtils.queryDeviceMacAll()
    }

    override fun addListener() {
        // Slot numbers 1, 2 and 3 select the dialog title and image, and are passed unchanged to
        // bindDeviceMac as deviceType.
        binding.buttonFontGear.setOnClickListener {
            showDeviceBindDialog(1)
        }
        binding.buttonFontShifter.setOnClickListener {
            showDeviceBindDialog(2)
        }
        binding.buttonAfterShifter.setOnClickListener {
            showDeviceBindDialog(3)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in init, so events stop reaching a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @SuppressLint("InflateParams")
    private fun initDeviceBindDialog() {
        val builder = AlertDialog.Builder(this)

        // 加载 XML 布局文件
        val inflater = layoutInflater
        // Inflated without a parent because AlertDialog provides the container, which is why
        // InflateParams is suppressed.
        val dialogView = inflater.inflate(R.layout.dialog_bind_device, null)
        builder.setView(dialogView)

        // 创建弹窗
        deviceBindDialog = builder.create()
        macAddressEditText = dialogView.findViewById<EditText>(R.id.et_device_mac)
        deviceTitleTextView = dialogView.findViewById<TextView>(R.id.tv_device_title)
        closeImageView = dialogView.findViewById<ImageView>(R.id.image_dialog_close_device)
        deviceImageView = dialogView.findViewById(R.id.image_device)
        scanImageView = dialogView.findViewById<ImageView>(R.id.image_scan_mac)
        confirmButton = dialogView.findViewById<Button>(R.id.dialog_button_bind_device)

        // 设置关闭按钮点击监听器
        closeImageView.setOnClickListener {
            dismissDeviceBindDialog()
        }
    }

    /**
     * An unknown deviceType leaves the title and image from the previous opening in place.
     */
    fun showDeviceBindDialog(deviceType: Int) {
        when (deviceType) {
            1 -> {
                deviceTitleTextView.text = getString(R.string.front_derailleur_pairing)
                deviceImageView.setImageResource(R.mipmap.chain_ring)
            }

            2 -> {
                deviceTitleTextView.text = getString(R.string.left_thumb_shifter_pairing)
                deviceImageView.setImageResource(R.mipmap.left_stir)
            }

            3 -> {
                deviceTitleTextView.text = getString(R.string.right_thumb_shifter_pairing)
                deviceImageView.setImageResource(R.mipmap.right_stir)
            }
        }
        // Clears the MAC left from the previous slot so that it is not bound to the wrong device
        // by mistake.
        macAddressEditText.setText(null)
        scanImageView.setOnClickListener {
            requestCameraPermissions()
        }
        // The listener is set again on each opening so that it captures the current deviceType. A
        // listener set only once would keep binding the first slot opened.
        confirmButton.setOnClickListener {
            val macAddress = macAddressEditText.text
            if (macAddress.isNullOrEmpty()) {
                showErrToast(getString(R.string.please_enter_or_scan_mac))
                return@setOnClickListener
            }
            // Accepts six colon-separated hex pairs only. AA:bb:0C:1D:2E:3F passes, while
            // AA-BB-0C-1D-2E-3F or five pairs go to the format toast and leave the dialog open.
            if (isValidBluetoothMacAddress(macAddress.toString())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // 缺少蓝牙连接权限时不绑定
                    return@setOnClickListener
                }
                // The dialog closes right after sending. It does not wait for the device's reply,
                // which onEvent handles.
                DataSendUtils.bindDeviceMac(deviceType, macAddress.toString())
                dismissDeviceBindDialog()
            } else {
                showErrToast(getString(R.string.invalid_mac_format))
            }
        }
        // Sized to 80% of the width and height values.
        UtilDialog.showDialogFullScreen(
            deviceBindDialog,
            (0.8 * width).toInt(),
            (0.8 * height).toInt(),
            false
        )
    }

    private fun dismissDeviceBindDialog() {
        // The isShowing check lets the close button and confirm both call this without dismissing
        // twice.
        if (deviceBindDialog.isShowing) {
            deviceBindDialog.dismiss()
        }
    }

    fun isValidBluetoothMacAddress(macAddress: String): Boolean {
        // The pattern is anchored at both ends, so extra characters before or after the address
        // make the match fail.
        val macPattern = "^([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}$".toRegex()
        return macAddress.matches(macPattern)
    }

    /**
     * Runs on the main thread so it can write views directly. Taking Any means it receives every
     * posted event, and types not listed below are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(any: Any) {
        if (any is BleStateEvent) {
            any.connect
        } else if (any is BleReceiveEvent) {
            val trimData = any.data
            // True whenever the top bit of byte 1 is set. For example, 0x83 becomes 0xFFFFFF83,
            // which masked gives 0xFFFFFF80 and then the byte 0x80. Because this test comes first,
            // such frames never reach the branches below.
            if ((trimData[1].toInt() and 0x7F.inv()).toByte() == 0x80.toByte()) {
                showErrToast(getString(R.string.received_error_message))
            } else if (trimData[1].toInt() == 0x03) {
                if (trimData[2].toInt() == 0x18) {
                    // Reads three 6-byte MACs in a fixed order: bytes 3 to 8, then 9 to 14, then
                    // 15 to 20. A frame shorter than 21 bytes makes copyOfRange throw.
                    val macData1 = trimData.copyOfRange(3, 9)
                    val hexStringList = mutableListOf<String>()
                    for (byte in macData1) {
                        val hexString = ByteUtils.byteToHexString(byte)
                        hexStringList.add(hexString)
                    }
                    val macAddressFontShifter: String =
                        hexStringList.joinToString(separator = ":").uppercase()
                    binding.tvBluetoothMacFontShifter.text = macAddressFontShifter

                    val macData2 =  trimData.copyOfRange(9, 15)
                    val hexStringList2 = mutableListOf<String>()
                    for (byte in macData2) {
                        val hexString = ByteUtils.byteToHexString(byte)
                        hexStringList2.add(hexString)
                    }
                    val macAddressAfterShifter: String = hexStringList2.joinToString(separator = ":").uppercase()
                    binding.tvBluetoothMacAfterShifter.text = macAddressAfterShifter

                    val macData3 = trimData.copyOfRange(15, 21)
                    val hexStringList3 = mutableListOf<String>()
                    for (byte in macData3) {
                        val hexString = ByteUtils.byteToHexString(byte)
                        hexStringList3.add(hexString)
                    }
                    val macAddressFontGear: String = hexStringList3.joinToString(separator = ":").uppercase()
                    binding.tvBluetoothMacFontGear.text = macAddressFontGear
                }
            } else if (trimData[1].toInt() == 0x10) {
                // Bytes 2 and 3 give the slot, bytes 4 and 5 are skipped and bytes 6 to 11 hold
                // the MAC, so at least 12 bytes are needed. A slot outside 1 to 3 updates nothing.
                val macTypeData = trimData.copyOfRange(2, 4)
                val deviceType = DataSendUtils.getBindDeviceType(macTypeData)
                val macData = trimData.copyOfRange(6, 12)
                val hexStringList = mutableListOf<String>()
                for (byte in macData) {
                    val hexString = ByteUtils.byteToHexString(byte)
                    hexStringList.add(hexString)
                }
                when (deviceType) {
                    1 -> {
                        val macAddress: String = hexStringList.joinToString(separator = ":").uppercase()
                        binding.tvBluetoothMacFontGear.text = macAddress
                    }

                    2 -> {
                        val macAddress: String = hexStringList.joinToString(separator = ":").uppercase()
                        binding.tvBluetoothMacFontShifter.text = macAddress
                    }

                    3 -> {
                        val macAddress: String = hexStringList.joinToString(separator = ":").uppercase()
                        binding.tvBluetoothMacAfterShifter.text = macAddress
                    }
                }
            }
        } else if (any is BleSendStateEvent) {
            // Only printed. No label or toast changes either way.
            if (any.success) {
                println("指令发送成功")
            } else {
                println("指令发送失败")
            }
        }
    }
}
