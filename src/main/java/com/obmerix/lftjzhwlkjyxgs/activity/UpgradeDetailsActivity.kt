/*
 * Shows the details of one firmware package passed in through the intent, downloads it to
 * app-specific storage, and then streams it to a Bluetooth device in 128-byte packets. A tap on
 * the download row does one of two things. While isDownload is false it starts the download.
 * Otherwise it reads the saved file, sends an upgrade-start command and opens the progress dialog.
 * Device replies arrive through EventBus on the main thread in onEvent, which acts on a status
 * byte: the first packet goes out on "ready", each matching acknowledgement advances to the next
 * packet, and retransmit requests rewind. currentIndex, packetNum, lastSentData and isUpgrading
 * are shared by the click handler, onEvent and the cancel button, so the click must run before
 * replies are processed.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.ProgressDialog
import android.os.Build
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.bluetooth.ByteUtils
import com.obmerix.lftjzhwlkjyxgs.bluetooth.DataSendUtils
import com.obmerix.lftjzhwlkjyxgs.common.showErrToast
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityUpgradeDetailsBinding
import com.obmerix.lftjzhwlkjyxgs.entity.BleReceiveEvent
import com.obmerix.lftjzhwlkjyxgs.entity.BleSendStateEvent
import com.obmerix.lftjzhwlkjyxgs.entity.BleStateEvent
import com.obmerix.lftjzhwlkjyxgs.entity.EDSVersionInfo
import com.obmerix.lftjzhwlkjyxgs.util.FileDownloader
import com.obmerix.lftjzhwlkjyxgs.util.UtilsRequest
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.roundToInt

class UpgradeDetailsActivity : BaseActivity<ActivityUpgradeDetailsBinding>() {
    private lateinit var edsVersionInfo: EDSVersionInfo
    private lateinit var fileName:String

    //  1：后拨，2：前拨，3：左手控，4：右手控
    private var deviceType = 1

    /**
     * Packet n (1-based) starts at byte (n-1)*128, so a 300-byte file splits into packets of 128,
     * 128 and 44 bytes.
     */
    private val packetSize = 128  // 每包大小固定为128字节

    /**
     * 1-based number of the packet in flight, compared with the number the device echoes back in
     * an acknowledgement.
     */
    private var packetNum = 0

    /**
     * Byte offset into upgradePackage where the packet in flight starts.
     */
    private var currentIndex = 0

    /**
     * Selects what a tap on the download row does: false downloads the file, true sends the stored
     * file to the device.
     */
    var isDownload = false

    /**
     * onEvent handles device replies only while this is true; it is set when sending starts and
     * cleared by the cancel button.
     */
    private var isUpgrading = false

    /**
     * The whole firmware file held in memory; onEvent assumes it is loaded whenever isUpgrading is
     * true.
     */
    private var upgradePackage: ByteArray? = null

    lateinit var progressDialog: ProgressDialog

    /**
     * Kept so a status 4 reply can resend exactly the same bytes.
     */
    private var lastSentData: ByteArray? = null // 保存最后一次发送的数据

    override fun createBinding() = ActivityUpgradeDetailsBinding.inflate(layoutInflater)

    override fun init() {
        // The typed getSerializableExtra overload exists only from API 33; older versions use the
        // untyped call, and the safe cast yields null on a wrong type.
        val versionInfo = if (Build.VERSION.SDK_INT >=  33){
            intent.getSerializableExtra("versionInfo", EDSVersionInfo::class.java)
        } else{
            intent.getSerializableExtra("versionInfo") as? EDSVersionInfo
        }

        // Throws if the "versionInfo" extra is missing or of the wrong type.
        versionInfo!!.let {
            edsVersionInfo = it
            fileName = it.fileName
            binding.tvVersionName.text = it.version
            binding.tvVersionDetails.text = it.description
            // 假设 fileSize 是以字节为单位的值
            val fileSize: Long = it.fileSize

            // 将文件大小从字节转换为 KB
            val sizeInKB = BigDecimal(fileSize).divide(BigDecimal(1024), 2, RoundingMode.HALF_UP)
            // The size keeps two decimals with half-up rounding, e.g. 1500 bytes gives 1.46 KB.
            binding.tvFileSize.text = "$sizeInKB KB"
        }


        // Defaults to 1; a value outside 1–4 leaves the toolbar title unchanged but is still
        // passed to DataSendUtils.
        deviceType = intent.getIntExtra("type",1)
        when {
            deviceType == 1 -> binding.tvUpgradeToolbar.text = getString(R.string.rear_derailleur_firmware_update)
            deviceType == 2 -> binding.tvUpgradeToolbar.text = getString(R.string.front_derailleur_firmware_update)
            deviceType == 3 -> binding.tvUpgradeToolbar.text = getString(R.string.left_shifter_firmware_update)
            deviceType == 4 -> binding.tvUpgradeToolbar.text = getString(R.string.right_shifter_firmware_update)
        }
        // The "upgrade" extra only toggles the status icon.
        if (intent.getBooleanExtra("upgrade",false)){
            binding.ivUpgradeStatus.visibility = View.VISIBLE
        }else{
            binding.ivUpgradeStatus.visibility = View.GONE
        }
        binding.upgradeDetailToolbar.setNavigationIcon(R.mipmap.back_black)
        binding.upgradeDetailToolbar.setNavigationOnClickListener {
            finish()
        }

        // Both dialogs are built here, before any click or event can reach the lateinit fields
        // they set.
        initProgress()
        initUpgradeProgress()

        try {
                // EventBus rejects registering the same subscriber twice, hence the check.
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
    }

    private fun initProgress(){
        progressDialog = ProgressDialog(this)
        progressDialog.setTitle(getString(R.string.prompt))
        progressDialog.setMessage(getString(R.string.downloading_upgrade_package))
        progressDialog.max = 100
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        progressDialog.isIndeterminate = false
        progressDialog.setCancelable(false)
        // Returning true for the back key consumes it, so the download dialog can be closed only
        // from code.
        progressDialog.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    override fun addListener() {
        binding.llDownloadUpdate.setOnClickListener {
            if (!isDownload){
                progressDialog.progress = 0
                progressDialog.show()
                // The local file reuses the same fileName, so the upgrade branch later finds it at
                // the same path.
                val fileUrl = "${UtilsRequest.url}/sys/common/static/${edsVersionInfo.path}/${fileName}"
                val outputFilePath = "${getExternalFilesDir("firmware")!!.absolutePath}/$fileName"

                FileDownloader.downloadFile(
                    fileUrl,
                    outputFilePath,
                    onSuccess = DownloadSuccessCallback(this),
                    onFailure = DownloadFailureCallback(this),
                    onProgress = DownloadProgressCallback(this)
                )
            }else{
                // Resets shared state so each attempt starts at byte 0 with no leftover
                // retransmission buffer.
                currentIndex = 0
                lastSentData = null
                isUpgrading = true
                val upgradeFilePath = "${getExternalFilesDir("firmware")!!.absolutePath}/$fileName"
                // Reads the whole file into memory; this throws if the download never produced it.
                upgradePackage = File(upgradeFilePath).readBytes()

                // Only the package size is sent here; the first data packet waits for the device's
                // status 1 reply.
                DataSendUtils.upgradeStart(deviceType,upgradePackage!!.size)

                updateProgress(0)
                showUpgradeDialog()
            }
        }

    }

    /**
     * Reads a file fully and throws IllegalArgumentException when it does not exist.
     */
    private fun loadFileToByteArray(filePath: String): ByteArray {
        val file = File(filePath)
        if (!file.exists()) {
            throw IllegalArgumentException("文件不存在: $filePath")
        }
        return file.inputStream().use { it.readBytes() }
    }

    companion object{
        const val TAG = "UpgradeDetailsActivity"
    }

    override fun initData() {
    }

    /**
     * Unregistering stops EventBus from delivering events to a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @SuppressLint("StaticFieldLeak")
    private lateinit var upgradeProgressDialog: AlertDialog
    /**
     * progressBar and progressText live inside upgradeProgressDialog and are updated by
     * updateProgress.
     */
    private lateinit var progressBar: ProgressBar
    private lateinit var progressText: TextView

// 升级  接收EventBus发送的数据

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(any: Any) {
        // The parameter type is Any, so every posted event reaches this method and is dispatched
        // by type.
        when (any) {
            is BleStateEvent -> {
                if (!any.connect) {
                    showErrToast(getString(R.string.bluetooth_disconnected))
                }
            }
            is BleReceiveEvent -> {
                // Only 5- to 7-byte replies are read; byte 2 is the status, and for statuses 3 and
                // 7 bytes 3–4 carry a packet number.
                if (isUpgrading && (any.data.size == 7 || any.data.size == 5 || any.data.size == 6)) {
                    val dataPackets = any.data
                    when (dataPackets[2].toInt()) {
                        1 -> {
                            println("升级准备就绪，可以开始发送固件数据")

                            // 发送第一包数据
                            packetNum = 1

                            // currentIndex is 0 here because the click handler reset it.
                            val packet = upgradePackage!!.copyOfRange(
                                currentIndex,
                                (currentIndex + packetSize).coerceAtMost(upgradePackage!!.size)
                            )
                            DataSendUtils.sendUpgradeData(deviceType, packet, packet.size, packetNum)
                            lastSentData = packet
                        }
                        2 -> {
                            dismissUpgradeDialog()
                            println("收到回复结束信号")
                            showAlertDialog( getString(R.string.prompt), getString(R.string.firmware_upgrade_started_wait_reboot),2,false,true,false, {}, {})
                        }
                        3 -> {
                            println("数据无误，可以下发下一帧数据")
                            val packetNumBytes = byteArrayOf(dataPackets[3], dataPackets[4])
                            val receivedPacketNum = ByteUtils.byteArrayToInt(packetNumBytes)

                            // Only an acknowledgement for the packet in flight advances; stale or
                            // repeated acknowledgements are ignored.
                            if (packetNum == receivedPacketNum) {
                                packetNum++
                                currentIndex += packetSize

                                // For a 300-byte file, ack 1 moves to byte 128 and sends packet 2,
                                // ack 2 moves to 256 and sends 44 bytes, and ack 3 moves to 384,
                                // past the end, so the end command is sent.
                                if (currentIndex >= upgradePackage!!.size) {
                                    // 发送结束指令
                                    DataSendUtils.upgradeEnd(deviceType)
                                } else {
                                    // 发送下一包数据
                                    val packet = upgradePackage!!.copyOfRange(
                                        currentIndex,
                                        (currentIndex + packetSize).coerceAtMost(upgradePackage!!.size)
                                    )
                                    DataSendUtils.sendUpgradeData(deviceType, packet, packet.size, packetNum)
                                    lastSentData = packet
                                }

                                // 更新进度
                                val progress = calculatePercentage(currentIndex.coerceAtMost(upgradePackage!!.size), upgradePackage!!.size)
                                updateProgress(progress)
                            }
                        }
                        // Resends with the current packetNum; lastSentData is set only once a
                        // status 1 reply has sent the first packet.
                        4 -> {
                            println("数据出错，重新发送该帧数据")
                            // 重新发送上一次的固件数据包
                            DataSendUtils.sendUpgradeData(deviceType, lastSentData!!, lastSentData!!.size, packetNum)
                        }
                        // Statuses 2, 5 and 6 close the progress dialog and show a prompt with no
                        // further sending.
                        5 -> {
                            dismissUpgradeDialog()
                            println("固件太大")
                            showAlertDialog( getString(R.string.prompt), getString(R.string.firmware_upgrade_error_retry),2,false,true,false, {}, {})
                        }
                        6 -> {
                            dismissUpgradeDialog()
                            println("其他错误(例如数据长度包解析错误等)")
                            showAlertDialog( getString(R.string.prompt), getString(R.string.firmware_upgrade_error_retry),2,false,true,false, {}, {})
                        }
                        // The device names the packet it wants. Both the number and the offset
                        // jump to that packet, so requesting packet 3 sets currentIndex to 256,
                        // and later acknowledgements continue from there.
                        7 -> {
                            val packetNumBytes = byteArrayOf(dataPackets[3], dataPackets[4])
                            val requestedPacketNum = ByteUtils.byteArrayToInt(packetNumBytes)
                            println("重发序列包：$requestedPacketNum")

                            // 计算出下标
                            packetNum = requestedPacketNum
                            currentIndex = (packetNum-1)*packetSize

                            val packet = upgradePackage!!.copyOfRange(
                                currentIndex,
                                (currentIndex + packetSize).coerceAtMost(upgradePackage!!.size)
                            )
                            DataSendUtils.sendUpgradeData(deviceType, packet, packet.size, packetNum)
                            lastSentData = packet
                        }
                    }
                }
            }
            is BleSendStateEvent -> {
                // Send results are only logged; they do not affect packet flow.
                if (any.success){
                    println("指令发送成功")
                }else{
                    println("指令发送失败")
                }
            }
            else -> {

            }
        }
    }

    /**
     * The upgrade dialog is built once and reused by showUpgradeDialog and dismissUpgradeDialog.
     */
    private fun initUpgradeProgress() {
        // 创建一个布局对象，包含进度条和文本
        val layout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(50, 30, 50, 30)
        }

        // 初始化进度条
        progressBar = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal).apply {
            max = 100
            progress = 0
        }

        // 初始化进度文本
        progressText = TextView(this).apply {
            text = "0%"
            gravity = Gravity.CENTER
            textSize = 16f
        }

        // 将进度条和文本添加到布局中
        layout.addView(progressBar)
        layout.addView(progressText)

        // 创建弹窗
       upgradeProgressDialog = AlertDialog.Builder(this)
            .setTitle(getString(R.string.prompt))
            .setMessage(getString(R.string.sending_upgrade_package))
            .setView(layout)   // 设置自定义布局
            .setCancelable(false)  // 设置为不可取消
            .setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                // 点击取消按钮后，停止发送数据并关闭弹窗
                currentIndex = 0
                lastSentData = null
                // Cancelling changes only local state: later replies are ignored and no command is
                // sent to the device.
                isUpgrading = false
                dialog.dismiss()
            }
            .create()

           // Consuming the back key leaves the Cancel button as the only way to close this dialog.
           upgradeProgressDialog.setOnKeyListener { dialog, keyCode, event ->
                keyCode == KeyEvent.KEYCODE_BACK   // 拦截返回键
       }
    }

    /**
     * 更新升级进度
     */
    private fun updateProgress(progress: Int) {
        // progress is expected in 0–100, matching the bar's max.
        progressBar.progress = progress
        progressText.text = "$progress%"
    }

    private fun showUpgradeDialog(){
        upgradeProgressDialog.show()
    }

    // 关闭升级
    private fun dismissUpgradeDialog() {
        upgradeProgressDialog.dismiss()
    }


    /**
     * 计算分子和分母的百分比
     * @param numerator 分子
     * @param denominator 分母
     * @param round 是否四舍五入，默认为 false
     * @return 百分比结果
     * @throws IllegalArgumentException 如果分母为 0
     */
    private fun calculatePercentage(numerator: Int, denominator: Int, round: Boolean = false): Int {
        // By default the result is truncated, so 128 of 300 gives 42, while round = true would
        // give 43.
        if (denominator == 0) {
            throw IllegalArgumentException(getString(R.string.divisor_cannot_be_zero))
        }
        val percentage = numerator.toDouble() / denominator * 100
        return if (round) {
            percentage.roundToInt()
        } else {
            percentage.toInt()
        }
    }
}
