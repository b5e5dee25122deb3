/*
 * Downloads a firmware binary over HTTP, then streams it to the connected code meter over BLE in
 * 256-byte packets, advancing only when the device answers. The same button does both jobs: while
 * isDownload is false a tap downloads the file, and afterwards a tap reads it, sends a start
 * command and opens the progress dialog. The device's 9-byte replies arrive through EventBus in
 * onEvent, which reads the function code and sends the first packet, the next one, a repeat or a
 * rewound one, or ends the run. upgradePackage, packetNum, currentIndex, lastSentData and
 * isUpgrading carry the transfer state between these replies. The screen also reads the device's
 * version string through a GATT read and shows it in the toolbar area.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.app.AlertDialog
import android.app.ProgressDialog
import android.bluetooth.BluetoothGattCharacteristic
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import cn.com.heaton.blelibrary.ble.Ble
import cn.com.heaton.blelibrary.ble.callback.BleReadCallback
import cn.com.heaton.blelibrary.ble.model.BleDevice

import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.bluetooth.BleRssiDevice
import com.obmerix.lftjzhwlkjyxgs.bluetooth.ByteUtils
import com.obmerix.lftjzhwlkjyxgs.bluetooth.DataSendUtils
import com.obmerix.lftjzhwlkjyxgs.common.showErrToast
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityCodeMeterUpgradeBinding
import com.obmerix.lftjzhwlkjyxgs.entity.BleReceiveEvent
import com.obmerix.lftjzhwlkjyxgs.entity.BleSendStateEvent
import com.obmerix.lftjzhwlkjyxgs.entity.BleStateEvent
import com.obmerix.lftjzhwlkjyxgs.entity.SystemParameter
import com.obmerix.lftjzhwlkjyxgs.util.FileDownloader
import com.obmerix.lftjzhwlkjyxgs.util.UtilsRequest

import java.io.File
import java.util.UUID

import kotlin.math.roundToInt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CodeMeterUpgradeActivity : BaseActivity<ActivityCodeMeterUpgradeBinding>() {

    companion object {
        const val TAG = "UpgradeDetailsActivity"
    }
    /**
     * Shows download progress from 0 to 100; it is created in initProgress, so that must run
     * before the download button is tapped.
     */
    lateinit var progressDialog: ProgressDialog

    /**
     * Decides what the shared button does. It turns true only in the download success callback and
     * is never reset, so a new instance of this screen downloads again.
     */
    internal var isDownload = false

    private var upgradePackage: ByteArray? = null  // 升级包的字节数组
    /**
     * Holds the sequence number of the packet in flight, which is compared with the number the
     * device echoes back.
     */
    private var packetNum = 0  // 传输的序列号(从1开始)
    private val packetSize = 256  // 每次发送的数据包大小
    /**
     * Normally equals (packetNum - 1) * packetSize, because acknowledgements and rewinds both keep
     * that relation.
     */
    private var currentIndex = 0  // 当前发送到的字节索引
    private var lastSentData: ByteArray? = null  // 上一条数据包内容(用于错误时重发)
    /**
     * While false, onEvent ignores every received frame, so cancelling from the dialog stops the
     * transfer.
     */
    private var isUpgrading = false  // 标记是否正在升级
    private lateinit var upgradeProgressDialog: AlertDialog
    private lateinit var progressBar: ProgressBar
    private lateinit var progressText: TextView

    private var fileName: String? = null

    override fun createBinding(): ActivityCodeMeterUpgradeBinding {
        return ActivityCodeMeterUpgradeBinding.inflate(layoutInflater)
    }

    override fun init() {

        binding.upgradeDetailToolbar.setNavigationIcon(R.mipmap.back_black)
        binding.upgradeDetailToolbar.setNavigationOnClickListener {
            finish()
        }
        // Both dialogs are built once here and reused, because the click handler and onEvent reach
        // their lateinit fields.
        initProgress()
        initUpgradeProgress()
        try {
            // The isRegistered check avoids registering this subscriber twice if init runs again.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initProgress() {
        progressDialog = ProgressDialog(this).apply {
            setTitle(getString(R.string.prompt))
            setMessage(getString(R.string.downloading_upgrade_package))
            max = 100
            setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            isIndeterminate = false
            setCancelable(false) // Prevent dismissal by back button
           // Returning true for the back key consumes it, so the dialog stays open until the
           // download callback closes it.
           setOnKeyListener { dialog, keyCode, event -> keyCode == KeyEvent.KEYCODE_BACK }
        }
    }

    override fun initData() {
        readDeviceInformation()
    }

    override fun addListener() {
        binding.llDownloadUpdate.setOnClickListener {
            if (!isDownload) {
                progressDialog.progress = 0
                progressDialog.show()
                // The remote path and the local file name match, so the second tap reads exactly
                // the file this download wrote.
                val fileUrl = UtilsRequest.url+"/sys/common/static/firmware/codemeter/v0.0.2.bin"
                
                val savePath = getExternalFilesDir("firmware")!!.absolutePath + "/v0.0.2.bin"
                    FileDownloader.downloadFile(
                        fileUrl, savePath,
                        { progress ->
                            // Update progress on the main thread
                            runOnUiThread {
                                progressDialog.progress = progress
                            }
                        },
                        {
                            // The flag is set inside runOnUiThread, so the click handler, which
                            // also runs on the main thread, reads a consistent value.
                            runOnUiThread {
                                progressDialog.dismiss()
                                isDownload = true
                            }
                        },
                        { _ ->
                            runOnUiThread {
                                // A failed download leaves isDownload false, so the next tap tries
                                // the download again.
                                progressDialog.dismiss()
                            }
                        }
                    )
            } else {
                // Resets any state left by a cancelled run so the new transfer starts from byte 0.
                // packetNum is set later, when the device reports it is ready.
                currentIndex = 0
                lastSentData = null
                isUpgrading = true

                val savePath = getExternalFilesDir("firmware")!!.absolutePath
                val filePath = File(savePath,  "/v0.0.2.bin")
                // Reads the whole file into memory, and throws if it is missing.
                upgradePackage = filePath.readBytes() // 读取文件内容
                // The start command carries the total byte count, and the device answers with
                // function code 0x01 before any data is sent.
                DataSendUtils.upgradeStartCodeMeter(upgradePackage!!.size)
                updateProgress(0)
                showUpgradeDialog()
            }
        }
        binding.llDeviceUpgrade.setOnClickListener {
            readDeviceInformation()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Runs on the main thread, so the dialog and progress updates below are allowed. It takes
     * every posted event and sorts them by type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(any: Any) {
        if (any is BleStateEvent) {
            if (!any.connect) {
                showErrToast(getString(R.string.bluetooth_disconnected))
            }
        } else if (any is BleReceiveEvent) {
            // Byte 2 of the frame is the function code, and for codes 0x03 and 0x07 bytes 3 to 6
            // carry a 4-byte sequence number.
            if (isUpgrading && any.data.size==9){
                val functionCode = any.data[2]

                if (0x01.toByte() == functionCode) { //========== 升级准备就绪，可以开始发送固件数据
                    println("升级准备就绪，可以开始发送固件数据")
                    packetNum = 1
                    // With currentIndex at 0 this sends bytes 0 to 255, or the whole file if it is
                    // smaller than one packet.
                    val data = upgradePackage!!.copyOfRange(
                        currentIndex,
                        Math.min(currentIndex + packetSize, upgradePackage!!.size)
                    )
                    DataSendUtils.sendUpgradeDataCodeMeter(data, data.size, packetNum)
                    lastSentData = data // 记录该数据，方便错误重发
                } else if (0x02.toByte() == functionCode) { //========== 收到回复结束信号
                    dismissUpgradeDialog()
                    println("收到回复结束信号")
                    showAlertDialog(
                        getString(R.string.prompt),
                        getString(R.string.firmware_upgrade_started_wait_reboot),
                        2,
                        suc = false,

                        showOk = true,
                        showCancel = false,
                        {},
                        {}
                    )
                } else if (0x03.toByte() == functionCode) { //========== 数据无误，可以下发下一帧数据

                    println("数据无误，可以下发下一帧数据")
                    val b1 = any.data[3]
                    val b2 = any.data[4]
                    val b3 = any.data[5]
                    val b4 = any.data[6]
                    val datas = byteArrayOf(b1, b2, b3, b4)
                    val n = ByteUtils.byte4ToInt(datas)

                    // An acknowledgement for any other number changes nothing and sends nothing,
                    // so the transfer waits for another frame.
                    if (packetNum == n) { // 确保序列号正确
                        packetNum++
                        currentIndex += packetSize
                        if (currentIndex >= upgradePackage!!.size) {
                            // Once the index passes the end, the end command is sent instead of
                            // data, and the device's 0x02 reply closes the dialog.
                            DataSendUtils.upgradeEndCodeMeter()
                        } else {
                            val data = upgradePackage!!.copyOfRange(
                                currentIndex,
                                Math.min(currentIndex + packetSize, upgradePackage!!.size)
                            )
                            DataSendUtils.sendUpgradeDataCodeMeter(data, data.size, packetNum)
                            lastSentData = data
                        }
                        // 更新进度
                        updateProgress(
                            calculatePercentage(
                                currentIndex,
                                upgradePackage!!.size
                            )
                        )
                    }

                } else if (0x04.toByte() == functionCode) { //========== 数据出错，重新发送该帧数据
                    println("数据出错，重新发送该帧数据")
                    // Resends with the unchanged packetNum, because packetNum only advances on a
                    // matching acknowledgement.
                    DataSendUtils.sendUpgradeDataCodeMeter(
                        lastSentData!!,
                        lastSentData!!.size,
                        packetNum
                    ) // 重发数据

                } else if (0x05.toByte() == functionCode) { //========== 固件太大

                    dismissUpgradeDialog()
                    println("固件太大")
                    showAlertDialog(
                        getString(R.string.prompt),
                        getString(R.string.firmware_upgrade_error_retry),
                        2,
                        suc = false,

                        showOk = true,
                        showCancel = false,
                        {},
                        {}
                    )
                } else if (0x06.toByte() == functionCode) { //========== 其他错误(例如数据长度包解析错误等)

                    dismissUpgradeDialog()
                    println("其他错误(例如数据长度包解析错误等)")
                    showAlertDialog(
                        getString(R.string.prompt),
                        getString(R.string.firmware_upgrade_error_retry),
                        2,
                        suc = false,

                        showOk = true,
                        showCancel = false,
                        {},
                        {}
                    )

                } else if (0x07.toByte() == functionCode) { //========== 重发序列包

                    val b1 = any.data[3]
                    val b2 = any.data[4]
                    val b3 = any.data[5]
                    val b4 = any.data[6]
                    val datas = byteArrayOf(b1, b2, b3, b4)
                    val n = ByteUtils.byte4ToInt(datas)
                    println("重发序列包：$n")
                    packetNum = n
                    // Rewinds to the requested packet. For example, n = 3 gives currentIndex 512,
                    // and the normal acknowledgement path then continues from there.
                    currentIndex = (packetNum - 1) * packetSize
                    val data = upgradePackage!!.copyOfRange(
                        currentIndex,
                        Math.min(currentIndex + packetSize, upgradePackage!!.size)
                    )
                    DataSendUtils.sendUpgradeDataCodeMeter(data, data.size, packetNum)
                    lastSentData = data
                }
            }

        } else if (any is BleSendStateEvent) {
            if (any.success) {
                println("指令发送成功")
            } else {
                println("指令发送失败")
            }
        }
    }

    private fun initUpgradeProgress() {
        val layout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(50, 30, 50, 30)
        }
        progressBar = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal).apply {
            max = 100
            progress = 0
        }
        progressText = TextView(this).apply {
            text = "0%"
            gravity = Gravity.CENTER
            textSize = 16f
        }
        layout.addView(progressBar)
        layout.addView(progressText)
        // The dialog has a fixed vertical layout with a bar and a percentage label, which
        // updateProgress changes in place.
        upgradeProgressDialog = AlertDialog.Builder(this)
            .setTitle(getString(R.string.prompt))
            .setMessage(getString(R.string.sending_upgrade_package))
            .setView(layout)
            .setCancelable(false)
            .setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                // 用户取消升级
                currentIndex = 0
                // Cancelling only clears local state and sends nothing to the device. With
                // isUpgrading false, later frames are ignored.
                lastSentData = null
                isUpgrading = false
                dialog.dismiss()
            }
            .create()
        // Consumes the back key, so only the Cancel button or a device reply closes this dialog.
        upgradeProgressDialog.setOnKeyListener { dialog, keyCode, event -> keyCode == KeyEvent.KEYCODE_BACK }
    }

    /**
     * Callers run on the main thread, either the click handler or the MAIN-mode subscriber, so the
     * views can be changed directly.
     */
    private fun updateProgress(percentage: Int) {
        progressBar.setProgress(percentage)
        progressText.setText("$percentage%")
    }

    private fun showUpgradeDialog() {
        upgradeProgressDialog.show()
    }

    private fun dismissUpgradeDialog() {
        upgradeProgressDialog.dismiss()
    }

    /**
     * Truncates by default. For example, 2 of 3 gives 66.67, which returns 66, or 67 with roundUp.
     * A total of zero throws instead of dividing.
     */
    private fun calculatePercentage(number: Int, total: Int, roundUp: Boolean = false): Int {
        if (total == 0) {
            throw IllegalArgumentException(getString(R.string.divisor_cannot_be_zero))
        }

        val percentage = (number.toDouble() / total.toDouble()) * 100

        return if (roundUp) {
            percentage.roundToInt()
        } else {
            percentage.toInt()
        }
    }
    /**
     * Receives the result of readDeviceInformation asynchronously. The view update is posted with
     * runOnUiThread because the callback thread is not assumed to be the main one.
     */
    private var bleReadCallback: BleReadCallback<BleRssiDevice> =
        object : BleReadCallback<BleRssiDevice>() {
            override fun onReadSuccess(device: BleRssiDevice?, characteristic: BluetoothGattCharacteristic?) {
                // Decodes the characteristic bytes from offset 0 as a string. A null
                // characteristic or an empty value takes the else branch and only logs.
                val value = characteristic?.getStringValue(0)
                if (!value.isNullOrEmpty()) {
                    // 数据不为空
                    runOnUiThread {
                        binding.tvDeviceVersion.text = value
                    }

                    Log.e("TAG", "软件版本 = $value")

                } else {
                    Log.e("TAG", "onReadSuccess==数据为空")
                }

            }

            override fun onReadFailed(device: BleRssiDevice?, failedCode: Int) {
                Log.e("TAG", "onReadFailed==status:${failedCode}")

            }
        }
    ///////////////////////////////////////////  解码器获取  ///////////////////////////////////////
    private val ble: Ble<BleRssiDevice> = Ble.getInstance()
    /**
     * Called from initData and the device-upgrade button, and it stops with a toast when no code
     * meter is connected. It reads the Software Revision String characteristic (0x2A28) of the
     * standard Device Information service (0x180A), and the answer comes later in bleReadCallback.
     */
    fun readDeviceInformation() {
        if (SystemParameter.bluetoothDeviceCodeMeter == null) {
            showErrToast(getString(R.string.please_connect_device_first))
            return
        }
        ble.readByUuid(
            SystemParameter.bluetoothDeviceCodeMeter as BleDevice,
            UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb"),
            UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb"),
            bleReadCallback
        )
    }
}
