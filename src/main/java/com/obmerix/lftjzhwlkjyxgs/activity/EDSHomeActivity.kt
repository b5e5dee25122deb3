/*
 * Runs the home screen for a bound shifting device. It asks for Bluetooth permissions, scans for
 * the selected device by MAC address, connects through the Ble library and turns on notifications
 * once the device is ready. Connection changes go from connectionCallback to BleStateEvent posts.
 * Incoming frames arrive as BleReceiveEvent. onEvent handles both on the main thread, branching on
 * the byte at index 1: 0xF4 frames drive a paged download of usage records, and the other codes
 * carry per-part voltage and battery, gear and riding mode. State such as isConnected, deviceInfo,
 * bannerPosition and the packet counters is shared by the banner listener, the dialogs, the BLE
 * callbacks and onEvent. Parsed totals and usage records are uploaded through UtilsRequest, and
 * the device-list and bottom-sheet dialogs switch, unbind or unlock a bound device.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.heaton.blelibrary.ble.Ble
import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback
import com.android.chileaf.WearManager
import com.blankj.utilcode.util.LogUtils
import com.permissionx.guolindev.PermissionX
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.adapter.ConnectDeviceItemAdapter
import com.obmerix.lftjzhwlkjyxgs.adapter.ImageAdapter
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.bluetooth.BleRssiDevice
import com.obmerix.lftjzhwlkjyxgs.bluetooth.ByteUtils
import com.obmerix.lftjzhwlkjyxgs.bluetooth.DataSendUtils
import com.obmerix.lftjzhwlkjyxgs.common.UtilDialog
import com.obmerix.lftjzhwlkjyxgs.common.round
import com.obmerix.lftjzhwlkjyxgs.common.showErrToast
import com.obmerix.lftjzhwlkjyxgs.common.showNormalToast
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityEdsHomeBinding
import com.obmerix.lftjzhwlkjyxgs.entity.BleReceiveEvent
import com.obmerix.lftjzhwlkjyxgs.entity.BleStateEvent
import com.obmerix.lftjzhwlkjyxgs.entity.EdsUsageCount
import com.obmerix.lftjzhwlkjyxgs.entity.MeterDeviceInfo
import com.obmerix.lftjzhwlkjyxgs.entity.SystemParameter
import com.obmerix.lftjzhwlkjyxgs.entity.UpdateConnectDeviceEvent
import com.obmerix.lftjzhwlkjyxgs.entity.UserDeviceInfo
import com.obmerix.lftjzhwlkjyxgs.entity.UserInfo
import com.obmerix.lftjzhwlkjyxgs.service.AppForegroundService
import com.obmerix.lftjzhwlkjyxgs.util.UtilsRequest
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class EDSHomeActivity : BaseActivity<ActivityEdsHomeBinding>() {
    /**
     * Counts onConnectionChanged callbacks that report the connecting state. It is reset to 0 on a
     * successful connection, and also after ten such callbacks, when the pending connection is
     * cancelled.
     */
    private var connectCount = 0
    /**
     * Set true in onResume and false in onPause, so it tells whether the activity is in the
     * foreground.
     */
    private var isActive = true
    /**
     * Shared Ble library instance typed to BleRssiDevice. Scanning, connecting, disconnecting, MTU
     * and notifications all go through it, and its locker object guards onLeScan.
     */
    private val ble = Ble.getInstance<BleRssiDevice>()
    /**
     * Its callback returns false, so posted runnables run as usual. It is created with the
     * activity and serves the delayed queries scheduled after a connection.
     */
    private val handler = Handler(Handler.Callback { msg: Message? -> false })

    /**
     * Set when the library reports a connection and cleared on disconnect. If it is still null
     * when a scan stops, the user is told the device was not found; disconnectBle, onReady and
     * requestMtu act on it.
     */
    private var currBleDevice: BleRssiDevice? = null

    /**
     * The last per-part readings are kept in fields so the banner listener can show them again
     * when the page changes. Voltages are raw/1000 and powers raw/100, rounded to two places.
     */
    private var flywheelVoltage = 0.0
    private var chainRingVoltage = 0.0
    private var leftStirVoltage = 0.0
    private var rightStirVoltage = 0.0
    private var flywheelPower = 0.0
    private var chainRingPower = 0.0
    private var leftStirPower = 0.0
    private var rightStirPower = 0.0
    /**
     * Current banner page. It is written by bannerListener and read when a voltage frame arrives,
     * to decide which part's reading to show.
     */
    private var bannerPosition = 0
    /**
     * 1 is leisure mode and 2 is sport mode, as the icons set in onEvent show. Until the device
     * reports a mode it stays 0, and the mode button then sends nothing.
     */
    private var deviceMode = 0

    /**
     * Stops repeated scan results for the same device from starting several connections. It is
     * cleared on success, failure or cancel.
     */
    private var isConnecting = false
    /**
     * Set by a connected BleStateEvent. It is cleared by a disconnected event, by the Bluetooth
     * button and by updateUI(null). It gates every command button.
     */
    private var isConnected = false
    /**
     * The selected device. Its mac filters scan results, its type picks banner pages and text, and
     * its id keys server uploads.
     */
    private var deviceInfo: MeterDeviceInfo? = null
    /**
     * Next expected packet number in a usage-record download, counting from 1. packetNumTotal
     * comes from the start frame.
     */
    private var packetNum = 0
    private var packetNumTotal = 0
    /**
     * Collects the payload bytes of each accepted packet until the end frame. analyzeUsageCount
     * then splits it into 12-byte records.
     */
    private val bufferUsageData: MutableList<Byte> = ArrayList()


    /**
     * Four pages for type 2 devices, in the order used by bannerListener: rear derailleur, front
     * derailleur, left shifter, right shifter.
     */
    val IMAGE_TX: List<Int> =
        listOf(R.mipmap.flywheel, R.mipmap.chain_ring, R.mipmap.left_stir, R.mipmap.right_stir)
    /**
     * Two pages for type 6 devices: rear derailleur and the single shifter.
     */
    val IMAGE_OX: List<Int> = listOf(R.mipmap.flywheel_ox, R.mipmap.right_stir_ox)


    /**
     * Three pages for type 5 devices: rear derailleur, left shifter, right shifter.
     */
    val IMAGE_GEX: List<Int> =
        listOf(R.mipmap.flywheel_gex, R.mipmap.left_stir, R.mipmap.right_stir)

    //轮播图
    private lateinit var banner: Banner<Int, ImageAdapter>

    //连接列表弹窗
    private lateinit var connectDevices: ArrayList<MeterDeviceInfo>

    /**
     * Built once in initDeviceListDialog. Tapping a row stores its index and opens the bottom
     * sheet.
     */
    private lateinit var deviceListDialog: AlertDialog
    private lateinit var deviceListRecyclerView: RecyclerView
    private lateinit var connectDeviceItemAdapter: ConnectDeviceItemAdapter
    private lateinit var closeImage: ImageView

    // 底部弹窗
    private var deviceListPosition = 0
    private lateinit var bottomSheetDialog: AlertDialog
    /**
     * Receives the front and rear shift positions decoded from gear frames.
     */
    private lateinit var wearManager: WearManager
    /**
     * True only after every requested permission was granted. While false, the Bluetooth button
     * asks for permissions again instead of scanning.
     */
    private var permissionStatus = false


    override fun createBinding(): ActivityEdsHomeBinding =
        ActivityEdsHomeBinding.inflate(layoutInflater)

    /**
     * connectDevices and deviceInfo must be loaded before initBanner, which picks pages from
     * deviceInfo's type, and before initDeviceListDialog, which hands connectDevices to the list
     * adapter.
     */
    override fun init() {
        requestBluetoothPermissions()
        wearManager = WearManager.getInstance(this)
        binding.edsDeviceToolbar.setNavigationIcon(R.mipmap.back_black)
        binding.edsDeviceToolbar.setNavigationOnClickListener { finish() }
        //初始化连接列表
        connectDevices = UserDeviceInfo.edsList
        deviceInfo = UserDeviceInfo.edsDevice
        initBanner()
        // With no device, updateUI shows the generic device name and the welcome text and hides
        // the device controls.
        if (deviceInfo != null) {
            updateUI(deviceInfo)
        } else {
            updateUI(null)
        }
        // EventBus throws if the same subscriber registers twice, so the check makes re-running
        // init harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initDeviceListDialog()
        initBottomSheetDialog()
    }

    /**
     * Android 12 (API 31) and later need the BLUETOOTH_SCAN, BLUETOOTH_CONNECT and
     * BLUETOOTH_ADVERTISE runtime permissions. Earlier versions need location permission to scan
     * for BLE devices.
     */
    private fun requestBluetoothPermissions() {
        val requiredPermissions = mutableListOf<String>()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            requiredPermissions.add(Manifest.permission.BLUETOOTH_SCAN)
            requiredPermissions.add(Manifest.permission.BLUETOOTH_CONNECT)
            requiredPermissions.add(Manifest.permission.BLUETOOTH_ADVERTISE)
        } else {
            requiredPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
            requiredPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        }

        // PermissionX first shows a reason dialog, then the system request. Permissions denied for
        // good lead to a dialog pointing to settings. The final callback starts the foreground
        // service only when all permissions were granted.
        PermissionX.init(this)
            .permissions(requiredPermissions)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    getString(R.string.bluetooth_permission_required),
                    getString(R.string.confirm), getString(R.string.cancel)
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    getString(R.string.need_nearby_permission),
                    getString(R.string.go_to_settings), getString(R.string.cancel)
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    permissionStatus = true
                    startAppForegroundService(this)
                } else {
                    showErrToast(getString(R.string.nearby_permission_denied))
                    permissionStatus = false
                }
            }
    }

    /**
     * The isRunning check keeps a second start from happening when permissions are granted again,
     * for example after the Bluetooth button asks again.
     */
    fun startAppForegroundService(context: Context) {
        if (!AppForegroundService.isRunning) {
            val intent = Intent(context, AppForegroundService::class.java)
            context.startForegroundService(intent)
        }
    }


    override fun onResume() {
        super.onResume()
        isActive = true
    }

    override fun onPause() {
        super.onPause()
        isActive = false
    }

    /**
     * If Bluetooth is off, the system enable prompt is launched. enableBluetoothLauncher closes
     * the activity if the user refuses.
     */
    override fun initData() {
        checkBlueStatus()
    }

    /**
     * Every device action except help, the device list and the Bluetooth button checks isConnected
     * first and shows a toast when not connected.
     */
    override fun addListener() {
        binding.homeImageHelp.setOnClickListener {
            val intent = Intent(
                this,
                HelpActivity::class.java
            )
            startActivity(intent)
        }
        // Sleep and shutdown ask for confirmation first. The command is left to the confirm action
        // object built from this activity.
        binding.homeImageSleep.setOnClickListener {
            if (isConnected) {
                showAlertDialog(getString(R.string.prompt),
                    getString(R.string.confirm_enter_sleep_mode), 2, true, true, true,
                    SleepConfirmAction(this),
                    SleepCancelAction)
            } else {
                showErrToast(getString(R.string.please_connect_device_first))
            }
        }
        binding.homeImageShutdown.setOnClickListener {
            if (isConnected) {
                showAlertDialog(getString(R.string.prompt),
                    getString(R.string.confirm_power_off_device), 2, true, true, true,
                    ShutdownConfirmAction(this),
                    ShutdownCancelAction)
            } else {
                showErrToast(getString(R.string.please_connect_device_first))
            }
        }
        // While connected, a press clears isConnected and the icon at once and then disconnects.
        // While not connected, it shows the loading dialog and scans. scanCallback connects only
        // when it finds the selected device's MAC.
        binding.imageHomeDeviceBluetooth.setOnClickListener {
            if (permissionStatus) {
                if (isConnected) {
                    isConnected = false
                    binding.imageHomeDeviceBluetooth.setImageResource(R.mipmap.bluetooth)
                    disconnectBle()
                } else {
                    showLoadingDialog()
                    ble.startScan(scanCallback)
                }
            } else {
                requestBluetoothPermissions()
            }
        }
        binding.homeImageDeviceList.setOnClickListener { showDeviceListDialog() }
        // Only sends the query. Any reply comes back later as a BleReceiveEvent.
        binding.imageHomeDeviceRefresh.setOnClickListener {
            if (isConnected) {
                DataSendUtils.queryDeviceInfo()
            } else {
                showErrToast(getString(R.string.please_connect_device_first))
            }
        }
        binding.rlManageDeviceButton.setOnClickListener {
            if (!isConnected) {
                showErrToast(getString(R.string.please_connect_device_first))
                return@setOnClickListener
            }
            val intent =Intent(this, EDSSettingActivity::class.java)
            startActivity(intent)
        }
        binding.homeImageSetting.setOnClickListener {
            if (isConnected) {
                val intent = Intent(
                    this,
                    SuperSettingActivity::class.java
                )
                startActivity(intent)
            } else {
                showErrToast(getString(R.string.please_connect_device_first))
            }
        }
        // Sends the opposite mode. The icon changes only when the device confirms with a 0x10
        // frame handled in onEvent. While deviceMode is 0 nothing is sent.
        binding.deviceModeImageSetting.setOnClickListener {
            if (isConnected) {
                if (deviceMode == 1) {
                    // 休闲模式服到运动模式
                    DataSendUtils.setSportMode(2)
                } else if (deviceMode == 2) {
                    // 运动模式服休闲模式
                    DataSendUtils.setSportMode(1)
                }
            } else {
                showErrToast(getString(R.string.please_connect_device_first))
            }
        }
    }

    /**
     * Unregistering first stops events from reaching a destroyed activity. Any scan or link is
     * then stopped, and the connect callback is removed from the library.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        disconnectBle()
        ble.cancelCallback(connectionCallback)
    }

    /**
     * Taking Any means every event posted to EventBus arrives here. The type checks pick out the
     * three handled kinds and ignore the rest, and MAIN delivery allows direct view updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: Any) {
        if (msg is UpdateConnectDeviceEvent) {
            updateUI(msg.device)
        } else if (msg is BleStateEvent) {
            // On connect, the icon and scan are updated and five queries are queued at 1, 2, 3, 4
            // and 6 seconds so the requests do not go out on top of each other. The last one
            // starts the usage-record download.
            if (msg.connect) {
                isConnected = true
                dismissLoadingDialog()
                showNormalToast(getString(R.string.bluetooth_connected_successfully))
                binding.imageHomeDeviceBluetooth.setImageResource(R.mipmap.bluetooth_connect)
                if (ble.isScanning) {
                    ble.stopScan()
                }
                handler.postDelayed({ DataSendUtils.queryAfterAndForwardGear() }, 1000)
                //电池状态(前拨，后拨， 左拐， 右拐)
                handler.postDelayed({ DataSendUtils.queryDeviceInfo() }, 2000)
                handler.postDelayed({ DataSendUtils.readGearAndModeMode() }, 3000)
                handler.postDelayed({ DataSendUtils.queryUsageTotal() }, 4000)
                handler.postDelayed({ DataSendUtils.queryUsageStart() }, 6000)
            } else {
                showNormalToast(getString(R.string.bluetooth_disconnected))
                isConnected = false
                binding.imageHomeDeviceBluetooth.setImageResource(R.mipmap.bluetooth)
            }
        } else if (msg is BleReceiveEvent) {
            // 0xF4 at index 1 marks the usage-record transfer. The byte at index 2 selects start,
            // data, end, totals or reset.
            if (msg.data[1] == 0xF4.toByte()) {
                if (msg.data[1] == 0xF4.toByte()) {
                    when (msg.data[2]) {
                        // Start frame. Bytes 6..9 give the number of packets. The buffer is
                        // cleared and packet 1 is requested, and each accepted packet then asks
                        // for the next.
                        0x01.toByte() -> {
                            println("起始信号")
                            val packetNumTotalArray: ByteArray = msg.data.copyOfRange(6, 10)
                            packetNumTotal = ByteUtils.byte4ToInt(packetNumTotalArray)
                            packetNum = 1 // 初始包序号
                            bufferUsageData.clear()
                            DataSendUtils.queryUsageData(packetNum)
                        }

                        // Data packet. Bytes 4..5 hold its number, byte 3 the payload length, and
                        // the payload starts at byte 6. A packet is accepted only if it is the
                        // expected one and the frame is long enough; otherwise the transfer is
                        // ended early.
                        0x03.toByte() -> {

                            val packetNumArray: ByteArray = msg.data.copyOfRange(4, 6)
                            val pNum: Int = ByteUtils.byteArrayToInt(packetNumArray)
                            // Masking with 0xFF reads the length as 0..255 rather than a signed
                            // byte. For example, 24 needs a frame of at least 30 bytes and copies
                            // bytes 6..29.
                            val dataLength = msg.data[3].toInt() and 0xFF
                            if (packetNum == pNum && dataLength + 6 <= msg.data.size) {
                                val dataArray: ByteArray =
                                    msg.data.copyOfRange(6, dataLength + 6)
                                bufferUsageData.addAll(dataArray.toList())
                                packetNum++
                                // 判断是否全部包是否接收完毕
                                if (packetNum > packetNumTotal) {
                                    DataSendUtils.queryUsageEnd()
                                } else {
                                    DataSendUtils.queryUsageData(packetNum)
                                }
                            } else {
                                // 包序号错误
                                DataSendUtils.queryUsageEnd()
                            }
                        }

                        // Clears the transfer state so a later start frame begins from scratch.
                        0x05.toByte() -> {
                            // 重置使用记录相关参数
                            packetNum = 0
                            packetNumTotal = 0
                            bufferUsageData.clear()
                        }

                        // Totals frame. Bytes 6..9 give the total shift count and bytes 10..13 the
                        // total seconds, sent as hours. For example, 5400 s becomes 1.50.
                        0x04.toByte() -> {
                            // 设备总使用总时间、设备档位总切换次数
                            val flywheelShiftCountTotalArray: ByteArray =
                                msg.data.copyOfRange(6, 10)
                            val flywheelShiftCountTotal: Int =
                                ByteUtils.byte4ToInt(flywheelShiftCountTotalArray)
                            val durationHoursTotalArray: ByteArray =
                                msg.data.copyOfRange(10, 14)
                            val durationHoursTotalSeconds: Int =
                                ByteUtils.byte4ToInt(durationHoursTotalArray)
                            updateDeviceUsageTotal(
                                flywheelShiftCountTotal,
                                secondsToHours(durationHoursTotalSeconds.toLong())
                            )
                        }

                        // The records are parsed only when packetNum - 1 equals packetNumTotal,
                        // that is, when every packet arrived in order. After an early end, the
                        // counters stay until the next start or reset frame.
                        0x02.toByte() -> {
                            LogUtils.dTag(TAG, "结束信号")
                            // 判断是否全部包是否接收完毕
                            if (packetNum - 1 == packetNumTotal) {
                                // 开始分析
                                analyzeUsageCount()
                                packetNum = 0
                                packetNumTotal = 0
                                bufferUsageData.clear()
                            }
                        }
                    }
                }
            } else {
                // ANDing with ~0x7F keeps only the top bit of byte 1. For example, 0x84 gives 0x80
                // and 0x04 gives 0. A set top bit with 0x01 at index 0 is shown as a device error.
                val state = (msg.data[1].toInt() and (0x7F.inv())).toByte()
                if (msg.data[0] == 0x01.toByte() && state == 0x80.toByte()) {
                    showErrToast(getString(R.string.received_error_message))
                } else if (msg.data[1] == 0x04.toByte()) {
                    // Voltage and battery frame. Eight 2-byte values from byte 3 give the left,
                    // right, chain-ring and flywheel voltage and power in turn. A voltage raw
                    // value of 3850 becomes 3.85, and a power raw value of 8750 becomes 87.5.
                    if (msg.data[2] == 0x10.toByte()) {
                        val rawLeftStirVoltage: Int = ByteUtils.byteArrayToInt(
                            msg.data.copyOfRange(3, 5)
                        )
                        leftStirVoltage = round((rawLeftStirVoltage.toDouble() / 1000), 2)
                        val rawLeftStirPower: Int = ByteUtils.byteArrayToInt(
                            msg.data.copyOfRange(5, 7)
                        )
                        leftStirPower = round(rawLeftStirPower.toDouble() / 100, 2)
                        val rawRightStirVoltage: Int = ByteUtils.byteArrayToInt(
                            msg.data.copyOfRange(7, 9)
                        )
                        rightStirVoltage = round((rawRightStirVoltage.toDouble() / 1000), 2)
                        val rawRightStirPower: Int = ByteUtils.byteArrayToInt(
                            msg.data.copyOfRange(9, 11)
                        )
                        rightStirPower = round(rawRightStirPower.toDouble() / 100, 2)
                        val rawChainRingVoltage: Int = ByteUtils.byteArrayToInt(
                            msg.data.copyOfRange(11, 13)
                        )
                        chainRingVoltage = round((rawChainRingVoltage.toDouble() / 1000), 2)
                        val rawChainRingPower: Int = ByteUtils.byteArrayToInt(
                            msg.data.copyOfRange(13, 15)
                        )
                        chainRingPower = round(rawChainRingPower.toDouble() / 100, 2)
                        val rawFlywheelVoltage: Int = ByteUtils.byteArrayToInt(
                            msg.data.copyOfRange(15, 17)
                        )
                        flywheelVoltage = round((rawFlywheelVoltage.toDouble() / 1000), 2)
                        val rawFlywheelPower: Int = ByteUtils.byteArrayToInt(
                            msg.data.copyOfRange(17, 19)
                        )
                        flywheelPower = round(rawFlywheelPower.toDouble() / 100, 2)
                        // 轮播页对应的部件随设备类型而定（同 bannerListener）：5 为后拨、左手变、右手变，6 为后拨、手变
                        val part = when (deviceInfo?.type) {
                            5 -> listOf(0, 2, 3).getOrElse(bannerPosition) { bannerPosition }
                            6 -> listOf(0, 3).getOrElse(bannerPosition) { bannerPosition }
                            else -> bannerPosition
                        }
                        if (part == 0) {
                            binding.homeTextDeviceDescription
                                .setText(
                                    getString(
                                        R.string.rear_derailleur_voltage_battery,
                                        flywheelVoltage,
                                        flywheelPower
                                    )
                                )
                        } else if (part == 1) {
                            binding.homeTextDeviceDescription
                                .setText(
                                    getString(
                                        R.string.front_derailleur_voltage_battery,
                                        chainRingVoltage,
                                        chainRingPower
                                    )
                                )
                        } else if (part == 2) {
                            binding.homeTextDeviceDescription
                                .setText(
                                    getString(
                                        R.string.left_shifter_voltage_battery,
                                        leftStirVoltage,
                                        leftStirPower
                                    )
                                )
                        } else if (part == 3) {
                            // Type 6 has one shifter, so part 3 uses the plain shifter text
                            // instead of the right-shifter text.
                            if (deviceInfo!!.type == 6) {
                                binding.homeTextDeviceDescription
                                    .setText(
                                        getString(
                                            R.string.shifter_voltage_battery,
                                            rightStirVoltage,
                                            rightStirPower
                                        )
                                    )
                            } else {
                                binding.homeTextDeviceDescription
                                    .setText(
                                        getString(
                                            R.string.right_shifter_voltage_battery,
                                            rightStirVoltage,
                                            rightStirPower
                                        )
                                    )
                            }
                        }
                    }
                    // 档位信息查询
                    if (msg.data[2] == 0x04.toByte()) {
                        val firstGearArray = msg.data.copyOfRange(3, 5)
                        val firstGear: Int = ByteUtils.byteArrayToInt(firstGearArray)
                        val front = when (firstGear) {
                            0, 1 -> 0 // 前拨挡位最小0
                            2, 3 -> 1
                            else -> {
                                firstGear
                            }
                        }
                        val secondGearArray = msg.data.copyOfRange(5, 7)
                        val secondGear: Int = ByteUtils.byteArrayToInt(secondGearArray)
                        wearManager.setShift(front + 1, secondGear + 1)
                    }
                } else if (msg.data[1] == 0x03.toByte()) {
                    // Gear-and-mode reply. Bytes 3..4 are stored as the gear of
                    // UserDeviceInfo.edsDevice and bytes 5..6 set deviceMode and its icon, with no
                    // toast.
                    if (msg.data[2] == 0x04.toByte()) {
                        val firstGearArray = msg.data.copyOfRange(3, 5)
                        val firstGear: Int = ByteUtils.byteArrayToInt(firstGearArray)
                        UserDeviceInfo.edsDevice!!.gear = firstGear

                        val secondGearArray = msg.data.copyOfRange(5, 7)
                        val secondGear: Int = ByteUtils.byteArrayToInt(secondGearArray)
                        deviceMode = secondGear
                        if (deviceMode == 1) {
                            // 当前休闲模式
                            binding.deviceModeImageSetting.setImageResource(R.mipmap.leisure_mode)
                        } else if (deviceMode == 2) {
                            // 当前运动模式
                            binding.deviceModeImageSetting.setImageResource(R.mipmap.sport_mode)
                        }
                    }
                } else if (msg.data[1] == 0x10.toByte()) {
                    // The mode-change confirmation is recognised only when bytes 2..3 are 04 0B
                    // and bytes 4..5 are 00 01. Bytes 6..7 then give the new mode, which updates
                    // the icon and shows a toast.
                    val data1Array = msg.data.copyOfRange(2, 4)
                    val data2Array = msg.data.copyOfRange(4, 6)
                    val data1 = byteArrayOf(0x04.toByte(), 0x0B.toByte())
                    val data2 = byteArrayOf(0x00.toByte(), 0x01.toByte())
                    if (data2Array.contentEquals(data2) && data1Array.contentEquals(data1)) {
                        val currentModeArray: ByteArray = msg.data.copyOfRange(6, 8)
                        val currentMode = ByteUtils.byteArrayToInt(currentModeArray)
                        deviceMode = currentMode
                        if (deviceMode == 1) {
                            // 当前休闲模式
                            binding.deviceModeImageSetting.setImageResource(R.mipmap.leisure_mode)
                            showNormalToast(getString(R.string.switched_to_leisure_mode))
                        } else if (deviceMode == 2) {
                            // 当前运动模式
                            binding.deviceModeImageSetting.setImageResource(R.mipmap.sport_mode)
                            showNormalToast(getString(R.string.switched_to_sport_mode))
                        }
                    }
                }
            }
        }
    }

    /**
     * Divides by 3600 with BigDecimal to two places, HALF_UP. For example, 5400 gives 1.5 and 100
     * gives 0.03 (from 0.0277...). Null, zero and negative input return 0.
     */
    fun secondsToHours(seconds: Long?): Float {
        try {
            if (seconds != null && seconds > 0) {
                val numerator = BigDecimal.valueOf(seconds)
                val denominator = BigDecimal.valueOf(3600L)

                return numerator.divide(denominator, 2, RoundingMode.HALF_UP).toFloat()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0.00f
    }

    /**
     * Reads the buffer as back-to-back 12-byte records: active gear, total shift count and riding
     * seconds, each 4 bytes. A short tail is skipped, so 30 bytes yield records at offsets 0 and
     * 12 and bytes 24..29 are dropped.
     */
    fun analyzeUsageCount() {
        try {
            val bufferUsageDataByte = bufferUsageData.toByteArray()
            val edsUsageCounts = mutableListOf<EdsUsageCount>()
            val count = 12
            for (usageCount in bufferUsageDataByte.indices step count) {
                if (usageCount + count <= bufferUsageDataByte.size) {
                    // 有效挡位
                    var activeGear = ByteUtils.byte4ToInt(
                        bufferUsageDataByte.copyOfRange(
                            usageCount,
                            usageCount + 4
                        )
                    )
                    // 总档位切换次数
                    val totalGearCount = ByteUtils.byte4ToInt(
                        bufferUsageDataByte.copyOfRange(
                            usageCount + 4,
                            usageCount + 8
                        )
                    )
                    // 骑行时间，以s为单位
                    var ridingTime = ByteUtils.byte4ToInt(
                        bufferUsageDataByte.copyOfRange(
                            usageCount + 8,
                            usageCount + 12
                        )
                    )


                    // 服务器那边的骑行时间为小时，没有小时数，后续返回给服务器要从s统一成小时
                    edsUsageCounts.add(
                        EdsUsageCount(
                            deviceInfo!!.id,
                            activeGear,
                            totalGearCount,
                            secondsToHours(ridingTime.toLong()),
                        )
                    )
                }

            }
            // Uploads only when at least one full record was parsed. Any exception, for example
            // with no selected device, is caught and printed.
            if (edsUsageCounts.size > 0){
                updateEdsCount(deviceInfo!!.id,edsUsageCounts)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 配对列表上面的更新ui
    private fun updateUI(info: MeterDeviceInfo?) {
        if (info == null) {
            isConnected = false
            deviceInfo = null
            binding.homeDeviceName.setText(
                getString(
                    R.string.device
                )
            )
            binding.homeDeviceMac.setText(
                getString(
                    R.string.welcome_user,
                    UserInfo.realname
                )
            )
            binding.imageHomeDeviceRefresh.visibility = View.GONE
            binding.imageHomeDeviceBluetooth.visibility = View.GONE
            binding.homeImageDeviceList.visibility = View.GONE
            binding.homeImageSleep.visibility = View.GONE
            binding.homeImageShutdown.visibility = View.GONE
        } else {
            deviceInfo = info
            binding.homeDeviceName.text = deviceInfo?.deviceName
            binding.homeDeviceMac.text = deviceInfo?.mac
            binding.imageHomeDeviceRefresh.visibility = View.VISIBLE
            binding.imageHomeDeviceBluetooth.visibility = View.VISIBLE
            binding.homeImageDeviceList.visibility = View.VISIBLE
            if (isConnected) {
                binding.homeImageSleep.visibility = View.VISIBLE
                binding.homeImageShutdown.visibility = View.VISIBLE
            } else {
                binding.homeImageSleep.visibility = View.GONE
                binding.homeImageShutdown.visibility = View.GONE
            }
        }
    }

    /**
     * Stores the page in bannerPosition and shows that part's last reading. Types 2, 5 and 6 have
     * four, three and two pages, matching IMAGE_TX, IMAGE_GEX and IMAGE_OX. For any other type
     * only the position is stored.
     */
    private var bannerListener: OnPageChangeListener = object : OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            bannerPosition = position
            if (deviceInfo?.type == 2) {
                when (position) {
                    0 -> binding.homeTextDeviceDescription
                        .setText(
                            getString(
                                R.string.rear_derailleur_voltage_battery,
                                flywheelVoltage,
                                flywheelPower
                            )
                        )

                    1 -> binding.homeTextDeviceDescription
                        .setText(
                            getString(
                                R.string.front_derailleur_voltage_battery,
                                chainRingVoltage,
                                chainRingPower
                            )
                        )

                    2 -> binding.homeTextDeviceDescription
                        .setText(
                            getString(
                                R.string.left_shifter_voltage_battery,
                                leftStirVoltage,
                                leftStirPower
                            )
                        )

                    3 -> binding.homeTextDeviceDescription
                        .setText(
                            getString(
                                R.string.right_shifter_voltage_battery,
                                rightStirVoltage,
                                rightStirPower
                            )
                        )
                }
            } else if (deviceInfo?.type == 5) {
                when (position) {
                    0 -> binding.homeTextDeviceDescription
                        .setText(
                            getString(
                                R.string.rear_derailleur_voltage_battery,
                                flywheelVoltage,
                                flywheelPower
                            )
                        )

                    1 -> binding.homeTextDeviceDescription
                        .setText(
                            getString(
                                R.string.left_shifter_voltage_battery,
                                leftStirVoltage,
                                leftStirPower
                            )
                        )

                    2 -> binding.homeTextDeviceDescription
                        .setText(
                            getString(
                                R.string.right_shifter_voltage_battery,
                                rightStirVoltage,
                                rightStirPower
                            )
                        )
                }
            } else if (deviceInfo?.type == 6) {
                when (position) {
                    0 -> binding.homeTextDeviceDescription
                        .setText(
                            getString(
                                R.string.rear_derailleur_voltage_battery,
                                flywheelVoltage,
                                flywheelPower
                            )
                        )

                    1 -> binding.homeTextDeviceDescription
                        .setText(
                            getString(
                                R.string.shifter_voltage_battery,
                                rightStirVoltage,
                                rightStirPower
                            )
                        )
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    /**
     * The page set is chosen once here from deviceInfo's type; updateUI does not change the
     * adapter. For a null device or another type no adapter is set.
     */
    private fun initBanner() {
        //初始化轮播图
        banner = binding.homeBanner as Banner<Int, ImageAdapter>
        // Ties the banner's auto-play to this activity's lifecycle.
        banner.addBannerLifecycleObserver(this)
        if (deviceInfo != null && deviceInfo!!.type == 2) {
            banner.setAdapter(ImageAdapter(IMAGE_TX))
        } else if (deviceInfo != null && deviceInfo!!.type == 5) {
            banner.setAdapter(ImageAdapter(IMAGE_GEX))
        } else if (deviceInfo != null && deviceInfo!!.type == 6) {
            banner.setAdapter(ImageAdapter(IMAGE_OX))
        }
        banner.setIndicator(CircleIndicator(this))
        banner.addOnPageChangeListener(bannerListener)
        banner.start()
        // Starting at page 0 matches bannerPosition's initial value.
        banner.setCurrentItem(0, true)
    }

    /**
     * Builds the device-list dialog once. Tapping a row records its index and opens the action
     * sheet for that device.
     */
    private fun initDeviceListDialog() {
        val view = layoutInflater.inflate(
            R.layout.dialog_device_list,
            null,
            false
        )
        deviceListDialog = AlertDialog.Builder(this)
            .setView(view).create()
        closeImage = view.findViewById(R.id.image_device_list_close)
        deviceListRecyclerView = view.findViewById(R.id.device_list_recyclerView)
        deviceListRecyclerView.layoutManager = LinearLayoutManager(this)
        connectDeviceItemAdapter = ConnectDeviceItemAdapter(this, connectDevices)
        deviceListRecyclerView.adapter = connectDeviceItemAdapter
        connectDeviceItemAdapter.setOnItemClickListener(object :
            ConnectDeviceItemAdapter.OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                deviceListPosition = position
                showBottomSheetDialog()
            }

        })
        closeImage.setOnClickListener { dismissDeviceListDialog() }
    }

    /**
     * The adapter is refreshed before showing so additions or removals made since the last view
     * appear. The dialog is sized to 90% of this.width and 80% of this.height.
     */
    private fun showDeviceListDialog() {
        connectDeviceItemAdapter.notifyDataSetChanged()
        UtilDialog.showDialogFullScreenBackground(
            deviceListDialog,
            (this.width * 0.9).toInt(),
            (this.height * 0.8).toInt(),
            false
        )
    }

    private fun dismissDeviceListDialog() {
        if (deviceListDialog.isShowing) {
            deviceListDialog.dismiss()
        }
    }

    /**
     * Switch selects the tapped device. An active link is dropped only when the chosen MAC differs
     * from the selected one, so picking the same device keeps the connection. Unbind and unlock
     * both go to the server for that row.
     */
    private fun initBottomSheetDialog() {
        val view = layoutInflater.inflate(R.layout.dialog_bottom_sheet_menu, null, false)
        bottomSheetDialog = AlertDialog.Builder(this)
            .setView(view)
            .create()
        val llSwitch = view.findViewById<LinearLayout>(R.id.ll_switch)
        val llUnbinding = view.findViewById<LinearLayout>(R.id.ll_unbinding)
        val llRelieveStatus =
            view.findViewById<LinearLayout>(R.id.ll_relieve_status)
        val llCancel = view.findViewById<LinearLayout>(R.id.ll_cancel)
        llSwitch.setOnClickListener {
            val device = connectDevices[deviceListPosition]
            if (isConnected) {
                if (device.mac != deviceInfo?.mac) {
                    disconnectBle()
                }
            }
            updateUI(device)
            dismissBottomSheetDialog()
            dismissDeviceListDialog()
        }
        llUnbinding.setOnClickListener {
            edsUnbinding(deviceListPosition)
            dismissBottomSheetDialog()
        }
        llRelieveStatus.setOnClickListener {
            relieveDeviceStatus(deviceListPosition)
            dismissBottomSheetDialog()
        }
        llCancel.setOnClickListener { dismissBottomSheetDialog() }
    }

    private fun showBottomSheetDialog() {
        UtilDialog.showDialogFullScreen(
            bottomSheetDialog,
            (this.width * 0.9).toInt(),
            (this.height * 0.4).toInt(),
            false
        )
    }

    private fun dismissBottomSheetDialog() {
        if (bottomSheetDialog.isShowing) {
            bottomSheetDialog.dismiss()
        }
    }

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the activity is started. Refusing to turn on Bluetooth closes this screen.
     */
    private val enableBluetoothLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // 用户同意打开蓝牙
            showNormalToast(getString(R.string.bluetooth_enabled))
        } else {
            // 用户拒绝打开蓝牙
            finish()
        }
    }

    private fun checkBlueStatus() {
        if (!ble.isBleEnable) {
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            enableBluetoothLauncher.launch(enableBtIntent)
        }
    }


    /**
     * Connects only to a device whose name contains both "EDS" and "HBA" and whose address equals
     * the selected device's mac. The isConnecting check, under ble.locker, lets only the first
     * match start a connection.
     */
    private val scanCallback: BleScanCallback<BleRssiDevice> = object : BleScanCallback<BleRssiDevice>() {
        override fun onLeScan(device: BleRssiDevice, rssi: Int, scanRecord: ByteArray) {
            synchronized(ble.locker) {
                if (device.bleName != null && device.bleName.contains("EDS") && device.bleName.contains(
                        "HBA"
                    ) && deviceInfo!!.mac == device.bleAddress
                ) {
                    if (!isConnecting) {
                        isConnecting = true
                        ble.connect(device, connectionCallback)
                    }
                }
            }
        }

        override fun onStart() {
            super.onStart()
            showLoadingDialog()
        }

        // When the scan ends, a null currBleDevice means no connection has been made, and the user
        // is told the device was not found.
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

    /**
     * Connected: state is stored, controls are shown and a BleStateEvent(true) is posted for
     * onEvent. Connecting: each callback is counted, and the tenth cancels the attempt.
     * Disconnected: state is cleared, controls are hidden and a BleStateEvent(false) is posted.
     */
    private var connectionCallback: BleConnectCallback<BleRssiDevice?> = object : BleConnectCallback<BleRssiDevice?>() {
        override fun onConnectionChanged(device: BleRssiDevice?) {
            Log.e(TAG, "onConnectionChanged: " + device!!.connectionState)
            if (device.isConnected) {
                connectCount = 0
                isConnecting = false
                currBleDevice = device
                SystemParameter.bluetoothDeviceEds = device
                EventBus.getDefault().post(BleStateEvent(device.getBleAddress(), true))
                binding.deviceModeImageSetting.visibility = View.VISIBLE
                binding.homeImageSleep.visibility = View.VISIBLE
                binding.homeImageShutdown.visibility = View.VISIBLE
                Log.e(TAG, "蓝牙连接成功")
            } else if (device.isConnecting) {
                Log.e(TAG, "蓝牙连接中...")
                Log.e(TAG, "第$connectCount" + "次连接...")
                connectCount++
                if (connectCount >= 10) {
                    connectCount = 0
                    ble.cancelConnecting(device)
                }
            } else if (device.isDisconnected) {
                Log.e(TAG, getString(R.string.bluetooth_disconnected))
                currBleDevice = null
                SystemParameter.bluetoothDeviceEds = null
                EventBus.getDefault().post(BleStateEvent(device.getBleAddress(), false))
                binding.deviceModeImageSetting.visibility = View.GONE
                binding.homeImageSleep.visibility = View.GONE
                binding.homeImageShutdown.visibility = View.GONE
            }
        }

        // Clearing isConnecting on failure or cancel lets a later scan result start a new
        // connection.
        override fun onConnectFailed(device: BleRssiDevice?, errorCode: Int) {
            super.onConnectFailed(device, errorCode)
            isConnecting = false
            Log.e(TAG, "连接异常，异常状态码: 2031")
        }

        override fun onConnectCancel(device: BleRssiDevice?) {
            super.onConnectCancel(device)
            isConnecting = false
            Log.e(TAG, "onConnectCancel: " + device!!.bleName)
        }

        override fun onServicesDiscovered(device: BleRssiDevice?, gatt: BluetoothGatt?) {
            super.onServicesDiscovered(device, gatt)
        }

        // Notifications are enabled only once the library reports the device ready. It uses
        // currBleDevice, which the connected branch of onConnectionChanged set earlier.
        override fun onReady(device: BleRssiDevice?) {
            super.onReady(device)
            ble.enableNotifyByUuid(
                currBleDevice!!,
                true,
                UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e"),
                UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e"),
                ReadyNotifyCallback(this@EDSHomeActivity)
            )
        }

    }

    //断开蓝牙
    fun disconnectBle() {
        if (ble.isScanning) {
            ble.stopScan()
        }
        if (currBleDevice != null) {
            if (currBleDevice!!.isConnected) {
                ble.disconnect(currBleDevice)
            } else if (currBleDevice!!.isConnecting) {
                ble.cancelConnecting(currBleDevice)
            }
        }
    }

    //请求mtu
    fun requestMtu() {
        ble.setMTU(
            currBleDevice!!.bleAddress,
            256, RequestMtuCallback()
        )
    }

    /**
     * The OkHttp callback runs off the main thread. Success needs code 0 and result true. The
     * device is then removed, disconnected if it was the selected one and connected, and an
     * UpdateConnectDeviceEvent carrying the first remaining device, or null, is posted for onEvent
     * to apply.
     */
    private fun edsUnbinding(position: Int) {
        val device = connectDevices[position]
        UtilsRequest.edsUnbinding(UserInfo.userId, device.id, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                showErrToast(getString(R.string.device_unbind_failed))
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val str = response.body?.string()
                    // If the body is null, "null" is parsed, which throws JSONException and ends
                    // in the catch toast.
                    val resObj = JSONObject(str.toString())
                    LogUtils.dTag(TAG, "edsUnbinding: $resObj")
                    if (resObj.has("code")) {
                        if (resObj.getInt("code") == 0) {
                            if (resObj.getBoolean("result")) {
                                showNormalToast(getString(R.string.device_unbind_success))
                                connectDevices.remove(device)
                                if (device.mac == deviceInfo!!.mac) {
                                    if (SystemParameter.bluetoothDeviceEds?.isConnected == true) {
                                        disconnectBle()
                                    }
                                }
                                if (connectDevices.size == 0) {
                                    EventBus.getDefault()
                                        .post(UpdateConnectDeviceEvent(null))
                                } else {
                                    EventBus.getDefault()
                                        .post(UpdateConnectDeviceEvent(connectDevices[0]))
                                }
                                // The adapter must be notified on the UI thread, so it is posted
                                // there.
                                runOnUiThread { connectDeviceItemAdapter.notifyDataSetChanged() }
                            } else {
                                showErrToast(getString(R.string.device_unbind_failed))
                            }
                        } else if (resObj.getInt("code") == 500) {
                            showErrToast(resObj.getString("message"))
                        }
                    } else {
                        showErrToast(resObj.getString("message"))
                    }
                } catch (e: Exception) {
                    showErrToast(getString(R.string.get_user_device_failed))
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Unlike unbinding, success here is code 200, and the server's message is shown for both 200
     * and 500.
     */
    private fun relieveDeviceStatus(position: Int) {
        val device = connectDevices[position]
        UtilsRequest.relieveDeviceStatus(UserInfo.userId, device.id, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                showErrToast(getString(R.string.unlock_device_failed))
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val str = response.body?.string()
                    val resObj = JSONObject(str.toString())
                    LogUtils.dTag(TAG, "edsUnbinding: $resObj")
                    if (resObj.has("code")) {
                        if (resObj.getInt("code") == 200) {
                            showNormalToast(resObj.getString("message"))
                        } else if (resObj.getInt("code") == 500) {
                            showErrToast(resObj.getString("message"))
                        }
                    } else {
                        showErrToast(resObj.getString("message"))
                    }
                } catch (e: Exception) {
                    showErrToast(getString(R.string.get_user_device_failed))
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Sends the totals for the selected device. usageTimeTotal is in hours, already converted by
     * secondsToHours.
     */
    private fun updateDeviceUsageTotal(gearShiftCount: Int, usageTimeTotal: Float) {
        UtilsRequest.updateDeviceUsageTotal(
            deviceInfo!!.id,
            gearShiftCount, usageTimeTotal,
            UpdateUsageTotalCallback()
        )
    }

    /**
     * Sends the parsed per-gear records for the given device id. The result goes to
     * UpdateEdsCountCallback.
     */
    @Throws(JSONException::class)
    private fun updateEdsCount(deviceId: String, edsUsageCounts: MutableList<EdsUsageCount>) {
        UtilsRequest.updateEdsCount(
            deviceId,
            edsUsageCounts, UpdateEdsCountCallback()
        )
    }
    companion object {
        const val TAG = "EDSHomeActivity"
    }
}
