/*
 * Scans for nearby Bluetooth LE devices and lets the user pick one to bind to their account. init
 * builds the mode dialog and the two lists, then checkBlueStatus runs a chain: ask to enable
 * Bluetooth, request runtime permissions, then start scanning. scanCallback sorts each result by
 * advertised name into a "known" or "unknown" pair of lists, each pair kept index-aligned. Tapping
 * a known device asks the server whether it can be bound; if so the mode dialog opens. From the
 * dialog the chosen mode and selected position carry into the rename screen or into deviceBinding.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.heaton.blelibrary.ble.Ble
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback
import cn.com.heaton.blelibrary.ble.model.ScanRecord
import com.blankj.utilcode.util.LogUtils
import com.permissionx.guolindev.PermissionX
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.adapter.DeviceItemAdapter
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.bluetooth.BleRssiDevice
import com.obmerix.lftjzhwlkjyxgs.common.Constants
import com.obmerix.lftjzhwlkjyxgs.common.UtilDialog
import com.obmerix.lftjzhwlkjyxgs.common.getSpInfo
import com.obmerix.lftjzhwlkjyxgs.common.parseRichText
import com.obmerix.lftjzhwlkjyxgs.common.showErrToast
import com.obmerix.lftjzhwlkjyxgs.common.showNormalToast
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityNearbyDeviceBinding
import com.obmerix.lftjzhwlkjyxgs.entity.BleDeviceInfo
import com.obmerix.lftjzhwlkjyxgs.entity.UserInfo
import com.obmerix.lftjzhwlkjyxgs.util.UtilsRequest
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class NearbyDeviceActivity : BaseActivity<ActivityNearbyDeviceBinding>() {

    companion object {
        const val TAG = "NearbyDeviceActivity"
    }

    private lateinit var sharedModeImageView: ImageView
    private lateinit var lockModeImageView: ImageView
    private lateinit var reviseDeviceNameButton: Button
    private lateinit var closeDialog: ImageView
    private lateinit var modeChooseDialog: AlertDialog
    /**
     * Mode picked in the dialog: 0 for shared, 1 for lock. It is sent as "lockStatus" to the
     * rename screen and as the mode argument of edsBinding. It starts at 0, but the dialog images
     * are not set to match that here.
     */
    private var currMode = 0
    /**
     * Bound to the main looper so the delayed finish after a successful bind runs on the UI
     * thread, even when posted from a network callback.
     */
    private var handler = Handler(Looper.getMainLooper())
    private lateinit var ableDeviceRecyclerView: RecyclerView
    private lateinit var unknownDeviceRecyclerView: RecyclerView
    private lateinit var ableDeviceAdapter: DeviceItemAdapter
    private lateinit var unknownDeviceAdapter: DeviceItemAdapter
    private val ble: Ble<BleRssiDevice> = Ble.getInstance()
    /**
     * Index-aligned with ableDevices: entry i here is the raw scan object for the row at
     * ableDevices[i]. scanCallback finds a device by address in this list and then updates
     * ableDevices[i] at the same index, so both lists must always be added to and cleared
     * together.
     */
    private val mLeAbleDevices = ArrayList<BleRssiDevice>()// 扫描到的设备
    /**
     * Same index alignment as above, paired with unknownDevices.
     */
    private val mLeUnknownDevices = ArrayList<BleRssiDevice>()
    /**
     * Backing list of the known-device adapter; item clicks and the rename button both read it by
     * position.
     */
    val ableDevices = ArrayList<BleDeviceInfo>()
    private val unknownDevices = ArrayList<BleDeviceInfo>()
    /**
     * Set only by the permission request result. Once it is true, checkBlueStatus starts scanning
     * directly instead of asking again.
     */
    private var permissionStatus = false
    /**
     * Row index of the last tapped known device. It is null until a tap, and the rename button
     * reads it with a non-null assertion.
     */
    var currPosition: Int? = null

    override fun createBinding(): ActivityNearbyDeviceBinding {
        return ActivityNearbyDeviceBinding.inflate(layoutInflater)
    }

    /**
     * The dialog is built first so its lateinit views exist before any tap can reach them. Each
     * adapter wraps a live list, so later changes appear once the adapter is notified.
     * checkBlueStatus runs last and starts the enable, permission and scan chain.
     */
    override fun init() {
        initModeChooseDialog()
        with(binding) {
            deviceToolbar.setNavigationIcon(R.mipmap.back_black)
            deviceToolbar.setNavigationOnClickListener { finish() }
            // 默认不显示连接设备数量
            rlDeviceList.visibility = View.GONE
            rlUnknownDeviceList.visibility = View.GONE
        }
        // 初始化已知设备列表
        ableDeviceRecyclerView = binding.deviceRecyclerView
        ableDeviceRecyclerView.layoutManager = LinearLayoutManager(this)
        ableDeviceAdapter = DeviceItemAdapter(this, ableDevices)
        ableDeviceRecyclerView.adapter = ableDeviceAdapter
        ableDeviceAdapter.setOnItemClickListener(object : DeviceItemAdapter.OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                // 保存当前具体设备
                currPosition = position
                val device = ableDevices[position]
                // Only a server check runs here; the mode dialog opens later, and only if the
                // server reports the device as available.
                checkDeviceStatus(device)
            }
        })
        // 初始化未知设备列表
        unknownDeviceRecyclerView = findViewById(R.id.unknown_device_recyclerView)
        unknownDeviceRecyclerView.layoutManager = LinearLayoutManager(this)
        unknownDeviceAdapter = DeviceItemAdapter(this, unknownDevices)
        unknownDeviceRecyclerView.adapter = unknownDeviceAdapter
        unknownDeviceAdapter.setOnItemClickListener(object : DeviceItemAdapter.OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                // Rows in the unknown list cannot be selected; a tap only shows an error.
                showErrToast(getString(R.string.unknown_device_connection_not_supported))
            }
        })
        checkBlueStatus()
    }

    /**
     * Created as a property initializer because AndroidX requires result launchers to be
     * registered before the activity starts. If the user declines to enable Bluetooth, the page
     * closes instead of scanning.
     */
    private val enableBluetoothLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // 蓝牙已开启，获取权限后开始扫描设备
                requestBluetoothPermissions()
            } else {
                // 如果蓝牙未开启，则退出当前页面
                finish()
            }
        }

    /**
     * 获取蓝牙权限
     */
    private fun requestBluetoothPermissions() {
        val permissionList: MutableList<String> = ArrayList()
        // From Android 12 (API 31) Bluetooth uses its own runtime permissions. Older versions need
        // location permission to return BLE scan results.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionList.add(Manifest.permission.BLUETOOTH_SCAN)
            permissionList.add(Manifest.permission.BLUETOOTH_CONNECT)
            permissionList.add(Manifest.permission.BLUETOOTH_ADVERTISE)
        } else {
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION)
            permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        // PermissionX first shows a reason dialog for denied permissions and offers the settings
        // screen for ones that cannot be requested again. The final callback starts the scan only
        // when every permission in the list was granted.
        PermissionX.init(this)
            .permissions(permissionList)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList ->
                val message = getString(R.string.bluetooth_permission_required)
                val positiveText = getString(R.string.confirm)
                val negativeText = getString(R.string.cancel)
                scope.showRequestReasonDialog(deniedList, message, positiveText, negativeText)
            }
            .onForwardToSettings { scope, deniedList ->
                val message = getString(R.string.need_nearby_permission)
                val positiveText = getString(R.string.go_to_settings)
                val negativeText = getString(R.string.cancel)
                scope.showForwardToSettingsDialog(
                    deniedList,
                    message,
                    positiveText,
                    negativeText
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if (!allGranted) {
                    showErrToast(getString(R.string.nearby_permission_denied))
                    permissionStatus = false
                } else {
                    permissionStatus = true
                    ble.startScan(scanCallback)
                }
            }
    }

    /**
     * 开始扫描
     */
    private fun rescan() {
        // Does nothing while a scan is running. Otherwise it clears all four lists together to
        // keep each pair aligned, hides both headers, refreshes the adapters, and then restarts
        // the scan.
        if (!ble.isScanning) {
            mLeAbleDevices.clear()
            ableDevices.clear()
            mLeUnknownDevices.clear()
            unknownDevices.clear()
            binding.rlDeviceList.visibility = View.GONE
            binding.rlUnknownDeviceList.visibility = View.GONE
            ableDeviceAdapter.notifyDataSetChanged()
            unknownDeviceAdapter.notifyDataSetChanged()
            ble.startScan(scanCallback)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the scan this page started, so scanCallback no longer receives results after the
        // activity is destroyed.
        if (ble.isScanning) {
            ble.stopScan()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 检查当前蓝牙状态
     */
    private fun checkBlueStatus() {
        // If Bluetooth is off, the launcher's result continues the chain. If it is on, scanning
        // starts at once when permission was already granted, or after the permission request
        // otherwise.
        if (!ble.isBleEnable) {
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            enableBluetoothLauncher.launch(enableBtIntent)
        } else {
            if (permissionStatus) {
                ble.startScan(scanCallback)
            } else requestBluetoothPermissions()
        }
    }

    /**
     * 设备扫描结果回调
     */
    @SuppressLint("NotifyDataSetChanged")
    private val scanCallback: BleScanCallback<BleRssiDevice> =
        object : BleScanCallback<BleRssiDevice>() {
            // Runs under ble.locker so results are handled one at a time. Results whose name is
            // null are ignored.
            override fun onLeScan(device: BleRssiDevice?, rssi: Int, scanRecord: ByteArray?) {
                synchronized(ble.locker) {
                    if (device!!.getBleName() != null) {
                        val bleName = device.getBleName()
                        // 获取到标准设备
                        if (bleName.contains("EDS") && bleName.contains("HBA")) {
                            // Matches by address, so a device seen again does not get a new row.
                            for (i in mLeAbleDevices.indices) {
                                if (TextUtils.equals(
                                        mLeAbleDevices[i].getBleAddress(),
                                        device.getBleAddress()
                                    )
                                ) {
                                    // 已扫描到的设备重复扫描不进行显示，并更新信号强度
                                    val bleRssiDevice = mLeAbleDevices[i]
                                    // rssi与更新时间小于1s不进行更新
                                    if (bleRssiDevice.rssi != rssi && System.currentTimeMillis() - bleRssiDevice.rssiUpdateTime > 1000) {
                                        bleRssiDevice.rssiUpdateTime = System.currentTimeMillis()
                                        bleRssiDevice.rssi = rssi
                                        // 更换设备数据
                                        ableDevices[i].rssi = rssi
                                        ableDeviceAdapter.notifyItemChanged(i)
                                    }
                                    // A repeated device returns here whether or not its RSSI was
                                    // updated, so it never reaches the add path below.
                                    return
                                }
                            }
                            // First sighting: the raw advertisement bytes are parsed and stored,
                            // and the device is appended to both lists at the same index.
                            device.scanRecord = ScanRecord.parseFromBytes(scanRecord)
                            device.rssi = rssi
                            if (!mLeAbleDevices.contains(device)) {
                                mLeAbleDevices.add(device)
                                ableDevices.add(
                                    BleDeviceInfo(device.getBleName(), device.getBleAddress(), device.getRssi(), "",true)
                                )
                            }
                            // Showing the header on every new device makes it visible after the
                            // first one; the whole list is then redrawn.
                            binding.rlDeviceList.visibility = View.VISIBLE
                            ableDeviceAdapter.notifyDataSetChanged()
                            return
                        }
                        // 获取到非标准设备
                        for (i in mLeUnknownDevices.indices) {
                            if (TextUtils.equals(mLeUnknownDevices[i].getBleAddress(), device.getBleAddress())
                            ) {
                                // 已扫描到的设备重复扫描不进行显示，并更新信号强度
                                val bleRssiDevice = mLeUnknownDevices[i]
                                // rssi与更新时间小于1s不进行更新
                                if (bleRssiDevice.rssi != rssi && System.currentTimeMillis() - bleRssiDevice.rssiUpdateTime > 1000) {
                                    bleRssiDevice.rssiUpdateTime = System.currentTimeMillis()
                                    bleRssiDevice.rssi = rssi
                                    // 更换设备数据
                                    unknownDevices[i].rssi = rssi
                                    unknownDeviceAdapter.notifyItemChanged(i)
                                }
                                return
                            }
                        }
                        // 获取到非标准设备
                        device.scanRecord = ScanRecord.parseFromBytes(scanRecord)
                        device.rssi = rssi
                        if (!mLeUnknownDevices.contains(device)) {
                            mLeUnknownDevices.add(device)
                            unknownDevices.add(
                                BleDeviceInfo(device.getBleName(), device.getBleAddress(), device.getRssi(), "", false)
                            )
                        }
                        binding.rlUnknownDeviceList.visibility = View.VISIBLE
                        unknownDeviceAdapter.notifyDataSetChanged()
                    }
                }
            }
        }

    override fun initData() {
        // 获取帮助引导
        getHelpGuidelines()
    }

    override fun addListener() {
        with(binding) {
            // Tapping while a scan is running only shows a toast; otherwise rescan clears the
            // lists and scans again.
            rlScanDevice.setOnClickListener {
                if (ble.isScanning) {
                    showNormalToast(getString(R.string.device_scanning))
                    return@setOnClickListener
                }
                rescan()
            }
        }
    }

    /**
     * 初始化蓝牙模式选择弹窗
     */
    private fun initModeChooseDialog() {
        // 创建一个Builder对象
        val builder = AlertDialog.Builder(this)
        // 使用LayoutInflater将自定义的布局文件转换为View对象
        val inflater = LayoutInflater.from(this)
        // Inflated without a parent because the AlertDialog takes it as its whole content view.
        val dialogView: View = inflater.inflate(R.layout.dialog_mode_choose, null, false)
        // 将自定义的View对象设置为AlertDialog的视图
        builder.setView(dialogView)
        // 创建AlertDialog
        modeChooseDialog = builder.create()
        closeDialog = dialogView.findViewById(R.id.image_dialog_close_device)
        sharedModeImageView = dialogView.findViewById(R.id.image_shared_mode)
        lockModeImageView = dialogView.findViewById(R.id.image_lock_mode)
        reviseDeviceNameButton = dialogView.findViewById(R.id.dialog_button_revise_device_name)
        // 关闭当前dialog，弹出是否绑定当前设备的弹窗
        closeDialog.setOnClickListener {
            // Closing the mode dialog does not end the flow; it dismisses the dialog and opens a
            // bind confirmation prompt. That prompt is given two action objects, each built with
            // this activity.
            dismissModeChooseDialog()
            showAlertDialog(
                getString(R.string.prompt),
                getString(R.string.confirm_bind_current_device),
                2,
                true,
                true,
                true,
                BindSelectedDeviceAction(this),
                CloseNearbyDeviceAction(this)
            )
        }
        // 共享模式
        sharedModeImageView.setOnClickListener {
            // The shared and lock images act as a two-way radio: each click sets currMode and
            // swaps both icons.
            currMode = 0
            sharedModeImageView.setImageResource(R.mipmap.selected_red)
            lockModeImageView.setImageResource(R.mipmap.unselected_red)
        }
        // 锁模式
        lockModeImageView.setOnClickListener {
            currMode = 1
            lockModeImageView.setImageResource(R.mipmap.selected_red)
            sharedModeImageView.setImageResource(R.mipmap.unselected_red)
        }
        // 修改名称
        reviseDeviceNameButton.setOnClickListener {
            // 关闭当前弹窗
            dismissModeChooseDialog()
            // 关闭当前页面
            finish()
            // 跳转至修改名称页面
            val intent = Intent(this, ReviseDeviceNameActivity::class.java)
            // Uses the position saved by the last known-device tap, so this button is only
            // reachable after checkDeviceStatus has opened the dialog for that row.
            val item: BleDeviceInfo = ableDevices[currPosition!!]
            intent.putExtra("deviceMac", item.mac)
            intent.putExtra("deviceName", item.name)
            intent.putExtra("lockStatus", currMode)
            startActivity(intent)
        }
    }

    /**
     * 模式选择弹窗
     */
    private fun showModeChooseDialog() {
        // The guard stops the dialog from being shown twice. The size is a fraction of the stored
        // width and height: for example, 1080 wide gives (1080 × 0.78).toInt() = 842.
        if (!modeChooseDialog.isShowing) {
            UtilDialog.showDialogFullScreen(
                modeChooseDialog,
                (width * 0.78).toInt(),
                (height * 0.73).toInt(),
                false
            )
        }
    }

    /**
     * 关闭模式选择弹窗
     */
    private fun dismissModeChooseDialog() {
        if (modeChooseDialog.isShowing) {
            modeChooseDialog.dismiss()
        }
    }

    /**
     * 检查设备列表状态
     */
    private fun checkDeviceStatus(device: BleDeviceInfo) {
        // A loading dialog is shown before the request. It is dismissed on network failure, and
        // after onResponse has finished both its success and error handling.
        showLoadingDialog()
        UtilsRequest.checkDeviceStatus(
            UserInfo.userId,
            device.mac,
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    dismissLoadingDialog()
                    showErrToast(getString(R.string.query_device_failed))
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        // A body containing code 0 and result true opens the mode dialog on the UI
                        // thread. Code 0 with result false, code 500, or a missing code shows the
                        // server's message. Any other code shows nothing, and a parse error shows
                        // a generic failure toast.
                        val json = response?.body?.string()
                        val resObj = JSONObject(json.toString())
                        LogUtils.dTag(TAG, "checkDeviceStatus: $resObj")
                        if (resObj.has("code")) {
                            val resCode = resObj.getInt("code")
                            if (resCode == 0) {
                                val result = resObj.getBoolean("result")
                                if (result) {
                                    runOnUiThread {
                                        // 显示模式选择弹窗
                                        showModeChooseDialog()
                                    }
                                } else {
                                    showErrToast(resObj.getString("message"))
                                }
                            } else if (resCode == 500) {
                                showErrToast(resObj.getString("message"))
                            }
                        } else {
                            showErrToast(resObj.getString("message"))
                        }
                    } catch (e: Exception) {
                        showErrToast(getString(R.string.query_device_failed))
                        e.printStackTrace()
                    }
                    // Placed after the try/catch so the loading dialog closes on both the success
                    // and exception paths.
                    dismissLoadingDialog()
                }
            }
        )
    }

    /**
     * 绑定设备
     */
    fun deviceBinding(device: BleDeviceInfo) {
        // Sends the user id, the device's mac and name, and the currently selected currMode, so
        // the mode must be chosen before this is called.
        showLoadingDialog()
        UtilsRequest.edsBinding(
            UserInfo.userId, device.mac, device.name, currMode,
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    dismissLoadingDialog()
                    showErrToast(getString(R.string.bind_device_failed))
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        // Here the loading dialog is dismissed before parsing starts, unlike in
                        // checkDeviceStatus.
                        dismissLoadingDialog()
                        val json = response?.body?.string()
                        val resObj = JSONObject(json.toString())
                        LogUtils.dTag(TAG, "edsBinding: $resObj")
                        if (resObj.has("code")) {
                            val resCode = resObj.getInt("code")
                            if (resCode == 0) {
                                val result = resObj.getBoolean("result")
                                if (result) {
                                    showNormalToast(getString(R.string.device_bind_success))
                                    // On success a toast is shown, and the page closes 1000 ms
                                    // later through the main-looper handler.
                                    handler.postDelayed({
                                        // 设备绑定成功，自动关闭当前页面
                                        finish()
                                    }, 1000)
                                } else {
                                    showErrToast(getString(R.string.bind_device_failed))
                                }
                            } else if (resCode == 500) {
                                showErrToast(getString(R.string.bind_device_failed))
                            }
                        } else {
                            // Every non-success outcome, including code 500 and a missing code,
                            // shows the same generic bind failure message.
                            showErrToast(getString(R.string.bind_device_failed))
                        }
                    } catch (e: Exception) {
                        showErrToast(getString(R.string.bind_device_failed))
                        e.printStackTrace()
                    }
                }
            }
        )
    }

    /**
     * 获取帮助引导
     */
    private fun getHelpGuidelines() {
        // Runs once from initData and fetches the guide content; a network failure only shows a
        // toast.
        UtilsRequest.getHelpGuidelines(1, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                showErrToast(getString(R.string.get_guide_failed))
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val json = response?.body?.string()
                    // optJSONObject returns null when "result" is missing or is not an object, and
                    // in that case nothing is shown.
                    val resObj = JSONObject(json.toString()).optJSONObject("result")
                    if (resObj != null) {
                        val helpItem = parseRichText(resObj)
                        // 获取SharedPreferences中的标记，若无标记，则构造dialog提示用户
                        val hasRemind = getSpInfo(this@NearbyDeviceActivity).getBoolean(Constants.BINDING_INSTRUCTIONS_SIGN, false)
                        if (!hasRemind) {
                            showHelpGuidelinesDialog(helpItem)
                        }
                    }
                } catch (e: Exception) {
                    showErrToast(getString(R.string.get_guide_failed))
                    e.printStackTrace()
                }
            }
        })
    }

}
