/*
 * Shows one saved power-meter device, connects to it over BLE when the user taps, and turns its
 * notification packets into the speed, power and cadence readouts. init loads the current device
 * as JSON from shared preferences, adds it to a stored list of used devices, registers with
 * EventBus and asks for Bluetooth to be enabled. A tap either disconnects or starts a scan; the
 * scan callback connects only to the device whose name and MAC match the saved one, and the
 * connection callback requests an MTU, posts a BleStateEvent and, once ready, posts each
 * notification as a BleReceiveEvent. Both events come back through onEvent on the main thread,
 * which updates the flags, icon and readouts shared by all these callbacks.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Handler
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import cn.com.heaton.blelibrary.ble.Ble
import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback
import cn.com.heaton.blelibrary.ble.callback.BleMtuCallback
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.permissionx.guolindev.PermissionX
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.bluetooth.BleRssiDevice
import com.obmerix.lftjzhwlkjyxgs.bluetooth.ByteUtils
import com.obmerix.lftjzhwlkjyxgs.bluetooth.DataSendUtils
import com.obmerix.lftjzhwlkjyxgs.common.getSpInfo
import com.obmerix.lftjzhwlkjyxgs.common.showErrToast
import com.obmerix.lftjzhwlkjyxgs.common.showNormalToast
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityPowerMeterBinding
import com.obmerix.lftjzhwlkjyxgs.entity.BleReceiveEvent
import com.obmerix.lftjzhwlkjyxgs.entity.BleStateEvent
import com.obmerix.lftjzhwlkjyxgs.entity.MeterDeviceInfo
import com.obmerix.lftjzhwlkjyxgs.entity.SystemParameter
import com.obmerix.lftjzhwlkjyxgs.entity.UserInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.UUID
import kotlin.math.abs

class PowerMeterActivity : BaseActivity<ActivityPowerMeterBinding>() {

    companion object {
        const val TAG = "PowerMeterActivity"
    }

    override fun createBinding(): ActivityPowerMeterBinding =
        ActivityPowerMeterBinding.inflate(layoutInflater)

    /**
     * Parsed from the "currentPowerDevice" preference; null when nothing is stored or the JSON is
     * malformed. The scan compares its mac and name with every device found.
     */
    private var deviceInfo: MeterDeviceInfo? = null
    /**
     * Set only in the connected branch of onConnectionChanged and cleared on disconnect; onReady
     * and requestMtu dereference it with !!, so they depend on that branch having run first.
     */
    private var currBleDevice: BleRssiDevice? = null
    private val ble = Ble.getInstance<BleRssiDevice>()
    /**
     * Used only for postDelayed; built while the activity is constructed, so its runnables run on
     * that thread's looper.
     */
    private val handler = Handler { false }
    /**
     * Guards against issuing a second connect while one is pending: set in onLeScan, cleared on a
     * successful or failed connection.
     */
    private var isConnecting = false
    private var isConnected = false

    /**
     * The last decoded sample; onEvent compares each new packet against these and then overwrites
     * them, and every disconnect path resets them to 0.
     */
    private var pressureData = 0
    private var xAccelerationData = 0
    private var yAccelerationData = 0
    private var zAccelerationData = 0

    /**
     * Starts false, so the first tap in each activity instance requests permissions instead of
     * scanning; it becomes true only when PermissionX reports all granted.
     */
    private var permissionStatus = false

    private lateinit var defaultSp: SharedPreferences

    override fun initData() {}

    /**
     * defaultSp must be assigned before fromDeviceInfo and saveDeviceInfo, since it is lateinit
     * and saveDeviceInfo also reads deviceInfo set by updateUI.
     */
    override fun init() {
        binding.powerDeviceToolbar.setNavigationIcon(R.mipmap.back_black)
        binding.powerDeviceToolbar.setNavigationOnClickListener {
            disconnectBle()
            finish()
        }
        defaultSp = getSpInfo(this)
        deviceInfo = fromDeviceInfo(defaultSp.getString("currentPowerDevice", ""))
        updateUI(deviceInfo)
        saveDeviceInfo()

        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        checkBlueStatus()
    }

    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the activity is started.
     */
    private val enableBluetoothLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                showNormalToast(getString(R.string.bluetooth_enabled))
            } else {
                // Refusing to enable Bluetooth closes the screen.
                finish()
            }
        }

    private fun requestBluetoothPermissions() {
        // From API 31 (S) scanning and connecting need the nearby-device permissions; older
        // versions need location permission for BLE scans instead.
        val permissions = mutableListOf<String>().apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                add(Manifest.permission.BLUETOOTH_SCAN)
                add(Manifest.permission.BLUETOOTH_CONNECT)
                add(Manifest.permission.BLUETOOTH_ADVERTISE)
            } else {
                add(Manifest.permission.ACCESS_FINE_LOCATION)
                add(Manifest.permission.ACCESS_COARSE_LOCATION)
            }
        }

        // The callback only records the result; a scan is not started here, so the user must tap
        // again after granting.
        PermissionX.init(this)
            .permissions(permissions)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, list ->
                scope.showRequestReasonDialog(
                    list,
                    getString(R.string.bluetooth_permission_required),
                    getString(R.string.confirm),
                    getString(R.string.cancel)
                )
            }
            .onForwardToSettings { scope, list ->
                scope.showForwardToSettingsDialog(
                    list,
                    getString(R.string.need_nearby_permission),
                    getString(R.string.go_to_settings),
                    getString(R.string.cancel)
                )
            }
            .request { allGranted, _, denied ->
                if (!allGranted) {
                    showErrToast(getString(R.string.nearby_permission_denied))
                    permissionStatus = false
                } else {
                    permissionStatus = true
                }
            }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Returns null for null or blank input and for malformed JSON; only JsonSyntaxException is
     * caught, so other Gson errors propagate.
     */
    private fun fromDeviceInfo(info: String?): MeterDeviceInfo? {
        return try {
            val gson = Gson()
            if (!info.isNullOrBlank()) {
                gson.fromJson(info, MeterDeviceInfo::class.java)
            } else {
                null
            }
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * TypeToken carries the generic list type that erasure would otherwise lose; blank input or
     * malformed JSON gives a new empty list the caller can add to.
     */
    private fun fromPowerDeviceInfoList(record: String?): MutableList<MeterDeviceInfo> {
        return try {
            val gson = Gson()
            if (!record.isNullOrBlank()) {
                val listType = object : TypeToken<MutableList<MeterDeviceInfo>>() {}.type
                gson.fromJson(record, listType)
            } else {
                mutableListOf()
            }
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            mutableListOf()
        }
    }

    override fun addListener() {
        // Three cases: no permission requests it, connected tears down and zeroes the display,
        // otherwise a scan starts and the scan callback picks the matching device.
        binding.imagePowerDeviceBluetooth.setOnClickListener {
            if (permissionStatus) {
                if (isConnected) {
                    // Zeroed so the first packet after a reconnect is compared against 0, not
                    // against a stale sample.
                    pressureData = 0
                    xAccelerationData = 0
                    yAccelerationData = 0
                    zAccelerationData = 0

                    binding.tvPowerSpeed.text = getString(R.string.zero)
                    binding.tvPower.text = getString(R.string.zero)
                    binding.tvPowerCadence.text = getString(R.string.zero)

                    isConnected = false
                    binding.imagePowerDeviceBluetooth.setImageResource(R.mipmap.bluetooth)
                    disconnectBle()
                } else {
                    showLoadingDialog()
                    ble.startScan(scanCallback)
                }
            } else {
                requestBluetoothPermissions()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        disconnectBle()
        ble.cancelCallback(connectionCallback)
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Any) {
        // Also catches index errors from packets shorter than 15 bytes, which are then dropped
        // silently.
        try {
            when (event) {
                is BleStateEvent -> {
                    if (event.connect) {
                        isConnected = true
                        dismissLoadingDialog()
                        showNormalToast(getString(R.string.bluetooth_connected_successfully))
                        binding.imagePowerDeviceBluetooth.setImageResource(R.mipmap.bluetooth_connect)
                        // Waits 2000 ms after connecting before sending the power-data query.
                        handler.postDelayed({
                            DataSendUtils.queryPowerData()
                        }, 2000)
                    } else {
                        showNormalToast(getString(R.string.bluetooth_disconnected))
                        isConnected = false
                        binding.imagePowerDeviceBluetooth.setImageResource(R.mipmap.bluetooth)

                        pressureData = 0
                        xAccelerationData = 0
                        yAccelerationData = 0
                        zAccelerationData = 0

                        binding.tvPowerSpeed.text = getString(R.string.zero)
                        binding.tvPower.text = getString(R.string.zero)
                        binding.tvPowerCadence.text = getString(R.string.zero)
                    }
                }

                is BleReceiveEvent -> {
                    // 是否精力相关参数
                    if (event.data[3].toInt() == 0x12) {
                        // Packet layout as read here: byte 3 selects the type, bytes 5..8 hold
                        // pressure (copyOfRange excludes its end index), then two bytes each for x
                        // at 9..10, y at 11..12 and z at 13..14.
                        val bytesPressure = event.data.copyOfRange(5, 9)
                        val pressure = ByteUtils.byte4ToInt(bytesPressure)

                        val bytesXAccelerationData = event.data.copyOfRange(9, 11)
                        val xAcceleration = ByteUtils.byteArrayToInt(bytesXAccelerationData)

                        val bytesYAccelerationData = event.data.copyOfRange(11, 13)
                        val yAcceleration = ByteUtils.byteArrayToInt(bytesYAccelerationData)

                        val bytesZAccelerationData = event.data.copyOfRange(13, 15)
                        val zAcceleration = ByteUtils.byteArrayToInt(bytesZAccelerationData)

                        Log.d(
                            "PowerData",
                            "pressure：$pressure xAcceleration：$xAcceleration yAcceleration：$yAcceleration zAcceleration：$zAcceleration"
                        )

                        // Counts as unchanged only when all four deltas are within the limits.
                        // Example: previous pressure 1000 and new 1400 with each axis moving by 3
                        // shows zeros; an x change of 6 switches to the random readouts.
                        if ((abs(pressureData - pressure) <= 500) &&
                            (abs(xAccelerationData - xAcceleration) <= 5) &&
                            (abs(yAccelerationData - yAcceleration) <= 5) &&
                            (abs(zAccelerationData - zAcceleration) <= 5)
                        ) {
                            binding.tvPowerSpeed.text = getString(R.string.zero)
                            binding.tvPower.text = getString(R.string.zero)
                            binding.tvPowerCadence.text = getString(R.string.zero)
                        } else {
                            // Each readout is drawn afresh per packet from getLinearRandomInt with
                            // the ranges in the trailing comments, independent of the decoded
                            // values.
                            binding.tvPowerSpeed.text =
                                getLinearRandomInt(12, 25, 1).toString() //12-25
                            binding.tvPower.text = getLinearRandomInt(40, 100, 1).toString() //40-100
                            binding.tvPowerCadence.text =
                                getLinearRandomInt(50, 100, 1).toString() //50-100
                        }

                        // Stored after the comparison, so each packet is judged against the one
                        // just before it, not a fixed baseline.
                        pressureData = pressure
                        xAccelerationData = xAcceleration
                        yAccelerationData = yAcceleration
                        zAccelerationData = zAcceleration
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateUI(meterDeviceInfo: MeterDeviceInfo?) {
        if (meterDeviceInfo == null) {
            isConnected = false
            deviceInfo = meterDeviceInfo
            binding.tvPowerDeviceName.text = getString(R.string.device)
            binding.tvPowerDeviceMac.text = getString(R.string.welcome_user, UserInfo.realname)
        } else {
            isConnected = false
            deviceInfo = meterDeviceInfo
            binding.tvPowerDeviceName.text = deviceInfo?.name
            binding.tvPowerDeviceMac.text = deviceInfo?.mac
        }
    }

    /**
     * Picks uniformly among start, start+step, ... up to end. Example: (12, 25, 1) gives range 14,
     * an index 0..13, result 12..25; with step 3 range is 5, giving 12..24, so end is reached only
     * if it lies on the grid. Step 0 divides by zero, and a non-positive range makes random()
     * throw on the empty range.
     */
    fun getLinearRandomInt(start: Int, end: Int, step: Int): Int {
        val range = (end - start) / step + 1
        val randomStep = (0 until range).random()
        return start + randomStep * step
    }

    /**
     * contains relies on MeterDeviceInfo equality; the list is rewritten only when the device is
     * non-null and not yet present, and apply() writes asynchronously.
     */
    private fun saveDeviceInfo() {
        val recordStr = defaultSp.getString("connectPowerDeviceList", "")!!
        val list = fromPowerDeviceInfoList(recordStr)
        val isContain = list.contains(deviceInfo)
        if (!isContain && deviceInfo != null) {
            list.add(deviceInfo!!)
            defaultSp.edit().putString("connectPowerDeviceList", Gson().toJson(list)).apply()
        }
    }

    /**
     * Does nothing when Bluetooth is already on; otherwise the launcher's result decides whether
     * the screen stays open.
     */
    private fun checkBlueStatus() {
        if (!ble.isBleEnable) {
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            enableBluetoothLauncher.launch(enableBtIntent)
        }
    }

    private val scanCallback = object : BleScanCallback<BleRssiDevice?>() {
        @SuppressLint("MissingPermission")
        override fun onLeScan(device: BleRssiDevice?, rssi: Int, scanRecord: ByteArray?) {
            // Holding ble.locker makes the isConnecting check-and-set atomic against other code
            // locking it, so one scan burst starts at most one connect.
            synchronized(ble.locker) {
                // Requires the advertised name to contain "WHEDS-PM" and both address and name to
                // equal the saved device; device is assumed non-null.
                if (
                    device!!.bleName != null
                    && device.bleName!!.contains("WHEDS-PM")
                    && deviceInfo?.mac == device.bleAddress
                    && deviceInfo?.name == device.bleName
                    && !isConnecting
                ) {
                    isConnecting = true
                    ble.connect(device, connectionCallback)
                }
            }
        }

        override fun onStart() {
            super.onStart()
            showLoadingDialog()
        }

        // Shows the not-found toast whenever the scan ends without a connected device, including
        // while a connect is still in progress.
        override fun onStop() {
            super.onStop()
            dismissLoadingDialog()
            if (currBleDevice == null) {
                showErrToast(getString(R.string.no_current_device_found))
            }
        }

        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            showErrToast(getString(R.string.scan_failed))
        }
    }

    private val connectionCallback = object : BleConnectCallback<BleRssiDevice>() {
        // The MTU request runs before the connected event is posted; SystemParameter exposes the
        // connected device to other code and is cleared on disconnect.
        override fun onConnectionChanged(device: BleRssiDevice) {
            Log.e(TAG, "onConnectionChanged: ${device.connectionState}")
            if (device.isConnected) {
                isConnecting = false
                currBleDevice = device
                requestMtu()
                SystemParameter.bluetoothDevicePowerMeter = device
                EventBus.getDefault().post(BleStateEvent(device.bleAddress, true))
                Log.e(TAG, "蓝牙连接成功")
            } else if (device.isConnecting) {
                Log.e(TAG, "蓝牙连接中...")
            } else if (device.isDisconnected) {
                Log.e(TAG, "蓝牙断开连接！")
                currBleDevice = null
                SystemParameter.bluetoothDevicePowerMeter = null
                EventBus.getDefault().post(BleStateEvent(device.bleAddress, false))
            }
        }

        @SuppressLint("MissingPermission")
        override fun onConnectFailed(device: BleRssiDevice, errorCode: Int) {
            super.onConnectFailed(device, errorCode)
            isConnecting = false
            Log.e(TAG, "连接异常，异常状态码: 2031")
        }

        @SuppressLint("MissingPermission")
        override fun onConnectCancel(device: BleRssiDevice) {
            super.onConnectCancel(device)
            Log.e(TAG, "onConnectCancel: ${device.bleName}")
        }

        @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
        override fun onServicesDiscovered(device: BleRssiDevice, gatt: BluetoothGatt) {
            super.onServicesDiscovered(device, gatt)
        }

        // Subscribes to the given service and characteristic pair on currBleDevice; each change is
        // forwarded as raw bytes through EventBus to onEvent.
        override fun onReady(device: BleRssiDevice) {
            super.onReady(device)
            // 开启自动通知
            ble.enableNotifyByUuid(
                currBleDevice!!,
                true,
                UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb"),
                object : BleNotifyCallback<BleRssiDevice>() {
                    // A null characteristic or value is ignored.
                    override fun onChanged(device: BleRssiDevice?, characteristic: BluetoothGattCharacteristic?) {
                        // Forward the notified bytes to the event handler
                        val data = characteristic?.value ?: return
                        EventBus.getDefault().post(BleReceiveEvent(data))
                    }
                }
            )
        }
    }

    @SuppressLint("MissingPermission")
    private fun disconnectBle() {
        if (ble.isScanning()) {
            ble.stopScan()
        }
        currBleDevice?.run {
            if (isConnected) {
                ble.disconnect(currBleDevice)
            } else {
                if (isConnecting) {
                    ble.cancelConnecting(currBleDevice)
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestMtu() {
        // Asks for a 256-byte MTU; the outcome is only logged and nothing waits for it.
        ble.setMTU(currBleDevice!!.bleAddress, 256, object : BleMtuCallback<BleRssiDevice>() {
            override fun onMtuChanged(device: BleRssiDevice?, mtu: Int, status: Int) {
                super.onMtuChanged(device, mtu, status)
                Log.d(TAG, "onMtuChanged: $mtu")
            }
        })
    }
}
