/*
 * Lists the FIT files stored on a Bluetooth code meter, downloads the chosen ones frame by frame,
 * and saves them under the app's external "fit" directory. Requests go out through DataSendUtils,
 * and replies come back as BleReceiveEvent on the main thread. There, command byte -15 drives the
 * file-list transfer and -14 drives one file's transfer, each as a start reply, numbered data
 * frames and an end reply. Both transfers share one byte buffer, the frame counters and the length
 * map, so only one can run at a time, and resetParams clears all of them after every end or error.
 * After each listing or save, markDownloadedFitFiles flags the entries whose names already exist
 * on disk, and batch download uses that flag to pick the next file.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.adapter.MeterFileItemAdapter
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.bluetooth.ByteUtils
import com.obmerix.lftjzhwlkjyxgs.bluetooth.DataSendUtils
import com.obmerix.lftjzhwlkjyxgs.common.showErrToast
import com.obmerix.lftjzhwlkjyxgs.common.showNormalToast
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityCodeMeterOrbitBinding
import com.obmerix.lftjzhwlkjyxgs.entity.BleReceiveEvent
import com.obmerix.lftjzhwlkjyxgs.entity.BleStateEvent
import com.obmerix.lftjzhwlkjyxgs.entity.FitFile
import com.obmerix.lftjzhwlkjyxgs.entity.SystemParameter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.nio.charset.Charset
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CodeMeterOrbitActivity : BaseActivity<ActivityCodeMeterOrbitBinding>() {

    companion object {
        const val TAG = "CodeMeterOrbitActivity"
    }

    override fun createBinding() = ActivityCodeMeterOrbitBinding.inflate(layoutInflater)

    private lateinit var codeMeterOrbitRecyclerView: RecyclerView

    private lateinit var meterFileItemAdapter: MeterFileItemAdapter

    /**
     * Backs the adapter directly, so it is cleared and refilled in place and then followed by
     * notifyDataSetChanged; it is never reassigned.
     */
    private val fitFiles = arrayListOf<FitFile>()

    /**
     * Total frame count taken from the start reply; a data frame whose number equals this value is
     * treated as the last one.
     */
    private var frameCountData: Int = 0

    private var fileByteCountData: Int = 0

    /**
     * One-based number of the next data frame expected; it is 1 once a start reply is accepted and
     * 0 while no transfer is active.
     */
    private var currFrameIndex: Int = 0

    private var fileByteReceived: Int = 0

    /**
     * Collects the payloads of accepted data frames, for either the file list or a FIT file. A
     * rollback can cut it back to an earlier frame's recorded length.
     */
    private var fileListOutputStream = ByteArrayOutputStream()

    /**
     * Maps a frame number to the buffer size right after that frame was appended, which is a
     * cumulative end offset and not the frame's own length. For example, frames of 100, 120 and 80
     * bytes give {1:100, 2:220, 3:300}.
     */
    private val dataLengthMap = mutableMapOf<Int, Int>()

    /**
     * GB18030 bytes of the file being downloaded; every data-frame and end request for a FIT file
     * carries them.
     */
    private var fileNameByteArray = byteArrayOf()

    private lateinit var progressBar: ProgressBar
    private lateinit var progressText: TextView
    private lateinit var downloadProgressDialog: AlertDialog

    /**
     * While true, each successful save starts the download of the next entry not yet flagged as
     * downloaded.
     */
    private var isBatchDownload = false

    /**
     * Name under which the finished buffer is saved; callers set it before downloadFitFile, and
     * resetParams clears it only after the save.
     */
    var fileName = ""

    private fun initToolbar() {
        // 设置工具栏
        binding.codeMeterOrbitToolbar.let {
            it.setNavigationIcon(R.mipmap.back_black)
            it.setNavigationOnClickListener { finish() }
            it.title = ""

            // 使用菜单资源并添加点击事件
            it.inflateMenu(R.menu.menu_batch_download)
            it.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    // Starts with the first entry whose isDownload is false; later files are
                    // chained from the -14 end reply.
                    R.id.action_batch_download -> {
                        isBatchDownload = true
                        // If every entry is already flagged, no request is sent.
                        fetchNextFitFileInBatchDownload()?.let {
                            if (!StringUtils.isTrimEmpty(it.fileName)) {
                                fileName = it.fileName!!
                                downloadFitFile(it.fileName!!)
                            }
                        }
                        true
                    }

                    else -> false
                }
            }
        }
    }

    override fun init() {
        initToolbar()

        // 注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        codeMeterOrbitRecyclerView = binding.codeMeterOrbitRecyclerView
        val layoutManager = LinearLayoutManager(this)
        codeMeterOrbitRecyclerView.setLayoutManager(layoutManager)
        meterFileItemAdapter = MeterFileItemAdapter(this, fitFiles)
        codeMeterOrbitRecyclerView.adapter = meterFileItemAdapter
        // The confirmation dialog comes first; the transfer starts only from its confirm callback,
        // and only for a non-blank file name.
        meterFileItemAdapter.setOnItemClickListener(object :
            MeterFileItemAdapter.OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                val fitFile = fitFiles[position]
                showAlertDialog(
                    getString(R.string.prompt),
                    getString(R.string.confirm_download_current_activity),
                    2,
                    suc = true, showOk = true,
                    showCancel = true,
                    {
                        // 确认后下载选中的文件
                        if (!StringUtils.isTrimEmpty(fitFile.fileName)) {
                            fileName = fitFile.fileName!!
                            downloadFitFile(fitFile.fileName!!)
                        }
                    },
                    {}
                )
            }
        })

        // onResume reads downloadProgressDialog.isShowing, so the dialog must be built here before
        // onResume runs.
        initDownloadProgress()
    }

    override fun addListener() {

    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        // 如果已经连接，且没有正在下载的文件（列表读取会清掉下载用的缓存与帧号）
        if (SystemParameter.bluetoothDeviceCodeMeter != null && !downloadProgressDialog.isShowing) {
            // This loading dialog is dismissed only by the -15 end reply or the -15 error reply.
            showLoadingDialog()
            // 读取FIT文件列表
            DataSendUtils.fetchFileListStartCodeMeter()
        }
    }

    // 接收EventBus事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(any: Any) {
        // Both event kinds arrive on the main thread, so these handlers can change the list and
        // the dialogs directly.
        when (any) {
            is BleStateEvent -> {
                if (any.connect) {
                    showNormalToast(getString(R.string.bluetooth_connected_successfully))
                } else {
                    showNormalToast(getString(R.string.bluetooth_disconnected))
                }
            }

            is BleReceiveEvent -> {
                val data: ByteArray = any.data

                // Each reply needs at least three bytes: byte 1 selects the transfer and byte 2
                // the step, where 1 is start, 2 is end, 3 is a data frame and -1 is an error.
                val command = data[1].toInt()
                val functionCode = data[2].toInt()

                when (command) {
                    -15 -> {
                        when (functionCode) {
                            1 -> { //开始下载
                                // Bytes 3 to 4 hold the payload length, as decoded by
                                // ByteUtils.byteArrayToInt, and the payload begins at byte 9.
                                val len = ByteUtils.byteArrayToInt(data.copyOfRange(3, 5))

                                val fileMSG = data.copyOfRange(9, (9 + len))

                                // Inside the start payload, bytes 2 to 5 give the frame count and
                                // bytes 6 to 9 give the file size.
                                val frameNum = ByteUtils.byte4ToInt(fileMSG.copyOfRange(2, 6)) //4字节帧总数
                                val fileSize = ByteUtils.byte4ToInt(fileMSG.copyOfRange(6, 10)) //4字节文件大小

                                // A start reply with zero or a negative count or size is ignored,
                                // so no frame is requested and the loading dialog stays up.
                                if (frameNum > 0 && fileSize > 0) {
                                    frameCountData = frameNum // 设置总帧数
                                    fileByteCountData = fileSize // 设置总字节数
                                    currFrameIndex = 1 // 准备接收第一帧
                                    // 重置文件接收相关变量
                                    fileByteReceived = 0 // 清空已接收字节数
                                    fileListOutputStream.reset() // 重置字节数组输出流
                                    dataLengthMap.clear() // 清空数据长度映射表

                                    // Each frame is requested only after the previous one has been
                                    // handled, so at most one frame request is outstanding.
                                    DataSendUtils.fetchFileListDataFrameCodeMeter(currFrameIndex)
                                }
                            }

                            2 -> { //结束下载
                                // The buffer has to be parsed before resetParams empties it.
                                val fileList =
                                    parseFitFileList(fileListOutputStream)
                                resetParams()

                                fitFiles.clear()
                                // The parsed list is flagged against the files already on disk
                                // before it is shown, so batch download can skip entries that were
                                // saved earlier.
                                val markedFiles = markDownloadedFitFiles(this, fileList)
                                fitFiles.addAll(markedFiles)
                                dismissLoadingDialog()

                                meterFileItemAdapter.notifyDataSetChanged()
                            }

                            3 -> { //下载数据帧
                                // Bytes 5 to 8 of a data frame carry its frame number, which is
                                // compared with currFrameIndex to pick one of three paths.
                                val receivedFrameNum = ByteUtils.byte4ToInt(data.copyOfRange(5, 9))

                                // 只处理期望的帧
                                if (receivedFrameNum == currFrameIndex) {
                                    val frameLength = ByteUtils.byteArrayToInt(data.copyOfRange(3, 5))

                                    // The copy ends at 9 plus the frame length, so the event data
                                    // must be at least that long.
                                    val fileMSG = data.copyOfRange(9, (9 + frameLength))

                                    fileListOutputStream.write(fileMSG)

                                    // 记录当前帧的数据长度
                                    fileByteReceived = fileListOutputStream.size()
                                    // Storing the cumulative size lets a later rollback cut the
                                    // buffer back to exactly the end of this frame.
                                    dataLengthMap[currFrameIndex] = fileByteReceived

                                    // 如果是最后一帧，发送结束下载命令
                                    if (currFrameIndex == frameCountData) {
                                        DataSendUtils.fetchFileListEndCodeMeter()
                                    } else {
                                        // 否则发送下一帧的读取指令
                                        currFrameIndex++
                                        DataSendUtils.fetchFileListDataFrameCodeMeter(currFrameIndex)
                                    }
                                } else if (receivedFrameNum < currFrameIndex) {
                                    // 如果收到的是之前的帧（可能是重复接收或延迟接收），回退到该帧并继续接收
                                    val outputStreamBytes = fileListOutputStream.toByteArray()
                                    // Example: with {1:100, 2:220, 3:300} and currFrameIndex 4, a
                                    // repeated frame 2 keeps 220 bytes and requests frame 3. The
                                    // repeated frame's own payload is not appended, because its
                                    // bytes are already in the kept data.
                                    val lastReceivedLength =
                                        dataLengthMap[receivedFrameNum] ?: 0

                                    // 保留到指定帧的所有数据
                                    val preservedData =
                                        outputStreamBytes.copyOfRange(0, lastReceivedLength)
                                    // 重置输出流并写入保留的数据
                                    fileListOutputStream.reset()
                                    fileListOutputStream.write(preservedData)

                                    // 继续接收下一帧
                                    currFrameIndex = receivedFrameNum + 1
                                    DataSendUtils.fetchFileListDataFrameCodeMeter(currFrameIndex)
                                } else {
                                    // 如果收到的是后续的帧（跳过了中间帧），截断数据并重新请求期望的帧
                                    val outputStreamBytes = fileListOutputStream.toByteArray()
                                    // Example: while expecting frame 4, a frame 6 keeps the first
                                    // 300 bytes, which is the end of frame 3, and requests frame 4
                                    // again. When frame 1 is expected, the lookup misses, so the
                                    // buffer is emptied.
                                    val lastReceivedLength = dataLengthMap[currFrameIndex - 1] ?: 0

                                    // 保留到上一帧记录长度的数据
                                    val preservedData =
                                        outputStreamBytes.copyOfRange(0, lastReceivedLength)
                                    // 重置输出流并写入保留的数据
                                    fileListOutputStream.reset()
                                    fileListOutputStream.write(preservedData)

                                    // 重新请求期望的帧
                                    DataSendUtils.fetchFileListDataFrameCodeMeter(currFrameIndex)
                                }
                            }

                            -1 -> {
                                // An error drops any partial list data and closes the loading
                                // dialog without changing the shown list.
                                resetParams()
                                dismissLoadingDialog()
                                showErrToast(getString(R.string.transfer_error))
                            }
                        }
                    }

                    -14 -> {
                        when (functionCode) {
                            1 -> { //开始下载
                                // The start reply for a file has the same layout as the file-list
                                // start reply.
                                val len = ByteUtils.byteArrayToInt(data.copyOfRange(3, 5))

                                val fileMSG = data.copyOfRange(9, (9 + len))

                                val frameNum = ByteUtils.byte4ToInt(fileMSG.copyOfRange(2, 6)) //4字节帧总数
                                val fileSize = ByteUtils.byte4ToInt(fileMSG.copyOfRange(6, 10)) //4字节文件大小

                                if (frameNum > 0 && fileSize > 0) {
                                    frameCountData = frameNum // 设置总帧数
                                    fileByteCountData = fileSize // 设置总字节数
                                    currFrameIndex = 1 // 准备接收第一帧
                                    fileByteReceived = 0
                                    fileListOutputStream.reset()
                                    dataLengthMap.clear()

                                    // Unlike the list requests, every request for a file also
                                    // sends the file name bytes.
                                    DataSendUtils.fetchFitFileDataFrameCodeMeter(
                                        currFrameIndex,
                                        fileNameByteArray
                                    )
                                }
                            }

                            2 -> { //结束下载
                                // saveFitFileToAppExternalFitDir returns null for an empty buffer
                                // as well as for a write failure, so a file that arrived with no
                                // data is also reported as a failed save.
                                if (saveFitFileToAppExternalFitDir(
                                        this,
                                        fileName,
                                        fileListOutputStream
                                    ) == null
                                ) {
                                    // 保存失败：提示，批量下载停下（否则一再重下同一文件）
                                    isBatchDownload = false
                                    showErrToast(getString(R.string.save_failed))
                                }
                                // Clearing fileName and the buffer here is safe because the save
                                // above has already finished.
                                resetParams()
                                dismissDownloadDialog()
                                // The same list object is flagged in place, so the newly saved
                                // file now counts as downloaded and the next lookup moves past it.
                                markDownloadedFitFiles(this, fitFiles)

                                meterFileItemAdapter.notifyDataSetChanged()

                                // Each save in a batch starts the next download, and the batch
                                // ends when no unflagged entry with a usable name remains.
                                if (isBatchDownload) {
                                    val next = fetchNextFitFileInBatchDownload()
                                    if (next != null && !StringUtils.isTrimEmpty(next.fileName)) {
                                        fileName = next.fileName!!
                                        downloadFitFile(next.fileName!!)
                                    } else isBatchDownload = false
                                }
                            }

                            3 -> { //下载数据帧
                                // 计算下载进度百分比
                                val progress = calculatePercentage(currFrameIndex, frameCountData)
                                // The percentage is based on the frame number being waited for,
                                // before this frame is checked. For example, frame 3 of 8 shows
                                // 37.
                                updateProgress(progress)

                                val receivedFrameNum = ByteUtils.byte4ToInt(data.copyOfRange(5, 9))

                                // 只处理期望的帧
                                if (receivedFrameNum == currFrameIndex) {
                                    val frameLength = ByteUtils.byteArrayToInt(data.copyOfRange(3, 5))

                                    val fileMSG = data.copyOfRange(9, (9 + frameLength))

                                    fileListOutputStream.write(fileMSG)

                                    // 记录当前帧的数据长度
                                    fileByteReceived = fileListOutputStream.size()
                                    dataLengthMap[currFrameIndex] = fileByteReceived

                                    // 如果是最后一帧，发送结束下载命令
                                    if (currFrameIndex == frameCountData) {
                                        // The end request repeats the file name so that the end
                                        // reply can be matched to this transfer's save step.
                                        DataSendUtils.fetchFitFileEndCodeMeter(fileNameByteArray)
                                    } else {
                                        // 否则发送下一帧的读取指令
                                        currFrameIndex++
                                        DataSendUtils.fetchFitFileDataFrameCodeMeter(
                                            currFrameIndex,
                                            fileNameByteArray
                                        )
                                    }
                                } else if (receivedFrameNum < currFrameIndex) {
                                    // 如果收到的是之前的帧（可能是重复接收或延迟接收），回退到该帧并继续接收
                                    val outputStreamBytes = fileListOutputStream.toByteArray()
                                    // This is the same rollback as in the file-list branch, and
                                    // the follow-up request carries the file name.
                                    val lastReceivedLength =
                                        dataLengthMap[receivedFrameNum] ?: 0

                                    // 保留到指定帧的所有数据
                                    val preservedData =
                                        outputStreamBytes.copyOfRange(0, lastReceivedLength)
                                    // 重置输出流并写入保留的数据
                                    fileListOutputStream.reset()
                                    fileListOutputStream.write(preservedData)

                                    // 继续接收下一帧
                                    currFrameIndex = receivedFrameNum + 1
                                    DataSendUtils.fetchFitFileDataFrameCodeMeter(
                                        currFrameIndex,
                                        fileNameByteArray
                                    )
                                } else {
                                    // 如果收到的是后续的帧（跳过了中间帧），截断数据并重新请求期望的帧
                                    val outputStreamBytes = fileListOutputStream.toByteArray()
                                    // The buffer is cut back to the end of the last accepted
                                    // frame, and that frame is then requested again.
                                    val lastReceivedLength =
                                        dataLengthMap[currFrameIndex - 1] ?: 0

                                    // 保留到上一帧记录长度的数据
                                    val preservedData =
                                        outputStreamBytes.copyOfRange(0, lastReceivedLength)
                                    // 重置输出流并写入保留的数据
                                    fileListOutputStream.reset()
                                    fileListOutputStream.write(preservedData)

                                    // 重新请求期望的帧
                                    DataSendUtils.fetchFitFileDataFrameCodeMeter(
                                        currFrameIndex,
                                        fileNameByteArray
                                    )
                                }
                            }

                            -1 -> {
                                // The partial buffer is dropped and nothing is written.
                                // isBatchDownload is not changed here.
                                resetParams()
                                dismissDownloadDialog()
                                showErrToast(getString(R.string.transfer_error))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Selection follows list order; the isDownload flags are kept up to date by
     * markDownloadedFitFiles.
     */
    private fun fetchNextFitFileInBatchDownload(): FitFile? {
        return fitFiles.firstOrNull { !it.isDownload }
    }

    /**
     * The file-list and file-download transfers share all of these fields, so this one reset
     * covers both.
     */
    private fun resetParams() {
        frameCountData = 0 // 清空总帧数
        fileByteCountData = 0 // 清空总字节数
        currFrameIndex = 0
        // 重置文件接收相关变量
        fileByteReceived = 0 // 清空已接收字节数
        fileListOutputStream.reset() // 重置字节数组输出流
        dataLengthMap.clear() // 清空数据长度映射表
        fileNameByteArray = byteArrayOf()
        fileName = ""
    }

    override fun onDestroy() {
        super.onDestroy()

        // 注销EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 解析 FIT 文件列表字节数组（GB18030 编码），每行为“文件名 文件大小”
     * @param bos 字节数组输出流
     * @return 解析出的 FIT 文件列表
     */
    private fun parseFitFileList(bos: ByteArrayOutputStream): ArrayList<FitFile> {
        // This local list shadows the fitFiles field, so parsing never touches the adapter's data.
        val fitFiles = arrayListOf<FitFile>()
        try {
            // 没有数据时返回空列表
            if (bos.size() == 0) return fitFiles

            // An empty buffer has already returned, so at least one byte is decoded here.
            val byteArray = bos.toByteArray()

            // 按 GB18030 解码
            val content = String(byteArray, Charset.forName("GB18030")).trim()

            // 按行分割（\n 或 \r\n）
            val lines = content.split(Regex("\\r?\\n"))

            // The per-line try means a bad line is skipped and the lines after it are still read.
            // For example, "a.fit 1024\r\nb.fit x" yields only a.fit.
            for (line in lines) {
                try {
                    if (line.isNotBlank()) {
                        val trimmedLine = line.trim()
                        // 使用正则表达式精确分割：匹配一个或多个空白字符
                        val parts = trimmedLine.split(Regex("\\s+"))
                        // Only the first two whitespace-separated tokens are used, so the name is
                        // the first token and the size is the second.
                        if (parts.size >= 2) {
                            fitFiles.add(FitFile(parts[0], parts[1].toLong()))
                        }
                    }
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
            // This toast appears only for failures outside the per-line parsing, such as charset
            // lookup or decoding.
            showErrToast(getString(R.string.fit_file_list_parse_error))
        }
        return fitFiles
    }

    /**
     * 通过 ContentResolver 保存文件到公共下载目录
     * @param context 上下文
     * @param fileName 文件名
     * @param fitOutputStream 文件数据（ByteArrayOutputStream）
     * @return 保存后的文件 Uri，失败时返回 null
     */
    fun saveFitFileToDownloads(
        context: Context,
        fileName: String,
        fitOutputStream: ByteArrayOutputStream
    ): Uri? {
        // An empty buffer returns null before any MediaStore row is created.
        if (fitOutputStream.size() == 0) return null

        return try {
            // 准备文件元数据
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "application/octet-stream")

                // API 29+ 需要指定 RELATIVE_PATH
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Below API 29 no relative path is added, and the row holds only the name and
                    // the MIME type.
                    put(MediaStore.MediaColumns.RELATIVE_PATH, "Download/")
                }
            }

            // 插入文件
            val resolver = context.contentResolver
            // A null insert result returns null, and no stream is opened.
            val uri = resolver.insert(
                MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                values
            ) ?: return null

            // 写入数据
            resolver.openOutputStream(uri)?.use { outputStream ->
                outputStream.write(fitOutputStream.toByteArray())
            }
            // The Uri is returned even when openOutputStream gives null and nothing is written.
            uri
        } catch (error: Exception) {
            error.printStackTrace()
            null
        }
    }

    private fun saveFitFileToAppExternalFitDir(
        context: Context,
        fileName: String,
        fitOutputStream: ByteArrayOutputStream
    ): File? {
        // An empty buffer counts as a failure, so the caller treats it the same as a write error.
        if (fitOutputStream.size() == 0) return null

        return try {
            // 获取应用的 Fit 外部存储目录
            val appExternalFitDir: File? = context.getExternalFilesDir("fit")
            // getExternalFilesDir can return null when external storage is unavailable, and this
            // method then returns null.
            if (appExternalFitDir == null) {
                // 外部存储不可用
                return null
            }

            // 确保目录存在
            if (!appExternalFitDir.exists()) {
                appExternalFitDir.mkdirs()
            }

            // A file that already has this name in the directory is overwritten.
            val file = File(appExternalFitDir, fileName)
            // use closes the stream even if the write throws, and the catch below then returns
            // null.
            FileOutputStream(file).use { fos ->
                fos.write(fitOutputStream.toByteArray())
                fos.flush()
            }
            file
        } catch (error: Exception) {
            error.printStackTrace()
            null
        }
    }

    /**
     * 标记已下载的FIT文件
     * @param context 上下文
     * @param fitFileList 待标记的FIT文件列表
     * @return 标记后的文件列表
     */
    fun markDownloadedFitFiles(
        context: Context,
        fitFileList: ArrayList<FitFile>
    ): ArrayList<FitFile> {
        // An empty list is returned as it is, without touching the storage directory.
        if (fitFileList.isEmpty()) return fitFileList

        // When the directory is unavailable, the existing flags are left unchanged rather than
        // cleared.
        val directory = context.getExternalFilesDir("fit") ?: return fitFileList
        if (directory.exists() && directory.isDirectory) {
            // Only regular files count. The names are compared exactly, case included, with each
            // entry's fileName.
            val downloadedNames = directory.listFiles { file ->
                file.isFile
            }?.map { it.name }?.toSet() ?: emptySet()

            fitFileList.forEach { file ->
                val name = file.fileName
                // Every entry's flag is reassigned, so a file deleted from the directory is
                // unflagged again.
                file.isDownload = name != null && name in downloadedNames
            }
        }

        // The input list is changed in place and returned, so callers can use either reference.
        return fitFileList
    }

    /**
     * 初始化进度条对话框
     */
    private fun initDownloadProgress() {
        // The layout is built in code, with a horizontal bar scaled 0 to 100 and a centered
        // percentage label.
        val layout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(50, 30, 50, 30)
        }

        progressBar = ProgressBar(
            this,
            null,
            android.R.attr.progressBarStyleHorizontal
        ).apply {
            max = 100
            progress = 0
        }

        progressText = TextView(this).apply {
            text = "0%"
            gravity = android.view.Gravity.CENTER
            textSize = 16f
        }

        layout.addView(progressBar)
        layout.addView(progressText)

        // Together with the key listener below, this keeps the dialog open until an end or error
        // reply dismisses it.
        downloadProgressDialog = AlertDialog.Builder(this)
            .setTitle(getString(R.string.downloading_fit_file))
            .setView(layout)
            .setCancelable(false) // 禁止取消
            .create()
        // Returning true for the back key consumes it; other keys pass through.
        downloadProgressDialog.setOnKeyListener { _, keyCode, _ ->
            // 拦截返回键
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    /**
     * 更新进度
     * @param progress 进度百分比(0-100)
     */
    private fun updateProgress(progress: Int) {
        // The caller must pass a value from 0 to 100, because the bar's max is 100.
        progressBar.progress = progress
        progressText.text = "$progress%"
    }

    /**
     * 显示进度条对话框
     * @param fileName 正在传输的文件名
     */
    private fun showDownloadDialog(fileName: String) {
        // The message shows the name of the file being transferred; the title stays fixed.
        downloadProgressDialog.setMessage(fileName)
        downloadProgressDialog.show()
    }

    /**
     * 隐藏进度条对话框
     */
    private fun dismissDownloadDialog() {
        downloadProgressDialog.dismiss()
    }

    /**
     * 计算百分比
     * @param numerator 分子（already finished）
     * @param denominator 分母(total)
     * @param roundToInt 是否四舍五入取整，默认为false（向下取整）
     * @return Int类型的百分比值
     */
    private fun calculatePercentage(
        numerator: Int,
        denominator: Int,
        roundToInt: Boolean = false
    ): Int {
        // A zero denominator throws instead of returning a value.
        if (denominator == 0) {
            throw IllegalArgumentException(getString(R.string.divisor_cannot_be_zero))
        }

        // For example, 3 of 8 gives 37.5, which becomes 37 by default or 38 when roundToInt is
        // true.
        val percentage = (numerator.toDouble() / denominator) * 100

        return if (roundToInt) {
            // 四舍五入
            percentage.roundToInt()
        } else {
            // 默认向下取整
            percentage.toInt()
        }
    }

    /**
     * Callers set the fileName field first, because the -14 end reply saves the data under that
     * field and not under this parameter.
     */
    fun downloadFitFile(fileName: String) {
        // If encoding gives no bytes, nothing is sent and no dialog is shown.
        val bytes = ByteUtils.stringToGb18030BytesSafe(fileName)
        if (bytes.isNotEmpty()) {
            this.fileNameByteArray = bytes

            // Only the start request is sent here; the data frames and the end request follow from
            // the replies handled in onEvent.
            DataSendUtils.fetchFitFileStartCodeMeter(this.fileNameByteArray)

            updateProgress(0)
            showDownloadDialog(fileName)
        }
    }
}
