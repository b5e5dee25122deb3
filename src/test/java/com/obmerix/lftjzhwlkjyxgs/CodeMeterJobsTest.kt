/*
 * Robolectric tests drive the code meter screens against FakeDevices. They cover a search list fed
 * by fake scan results, connecting from the meter page, ride-file download and firmware upgrade.
 * Each transfer test plays the meter's side: it pushes notify frames through reply, then reads
 * what the App wrote from FakeDevices.written(cm).last(), so every request is checked right after
 * the reply that should trigger it. Frames are built in the byte layouts noted above frame and
 * ota. connectedCodeMeter must register the fake device before the meter page opens. openOrbit and
 * downloadedFirmware run the whole setup that the file tests and the upgrade tests start from.
 */
package com.obmerix.lftjzhwlkjyxgs

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import cn.com.heaton.blelibrary.ble.FakeDevices
import com.obmerix.lftjzhwlkjyxgs.activity.CodeMeterActivity
import com.obmerix.lftjzhwlkjyxgs.activity.CodeMeterOrbitActivity
import com.obmerix.lftjzhwlkjyxgs.activity.CodeMeterSearchActivity
import com.obmerix.lftjzhwlkjyxgs.activity.CodeMeterUpgradeActivity
import com.obmerix.lftjzhwlkjyxgs.common.Constants
import com.obmerix.lftjzhwlkjyxgs.entity.SystemParameter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.UUID

/** 添加并连接码表；从码表下载骑行文件；码表固件升级 */
class CodeMeterJobsTest : MeterJobs() {
    private val cm = "10:00:00:00:24:01"
    /**
     * Compared with assertArrayEquals, so the App's write must be exactly these two bytes with
     * nothing else.
     */
    private val end = byteArrayOf(-1, -1) // 只有 CRC(空) 的帧：列表开始/结束、升级结束

    /**
     * Big-endian, as ByteBuffer writes by default, so int4(3) is 00 00 00 03; listFrame, fitFrame
     * and packet read numbers back the same way.
     */
    private fun int4(v: Int) = ByteBuffer.allocate(4).putInt(v).array()

    // 码表出现在系统扫描结果里（Nordic 扫描器把结果攒 1000 ms 一批送出）
    private fun advertise(address: String, name: String?, rssi: Int) {
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
        // A null name here advertises a device with no name at all, which the search list must
        // leave out.
        shadowOf(device).setName(name)
        // Only callbacks registered at this moment get the result, so an advertisement reaches the
        // App only while its scan is running.
        shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner).scanCallbacks
            .forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(device, null, rssi, 0)) }
    }

    private fun searchList(search: CodeMeterSearchActivity) =
        search.findViewById<RecyclerView>(R.id.device_code_meter_recyclerView)

    @Test
    fun addAndConnectCodeMeter() {
        val search = open(CodeMeterSearchActivity::class.java)
        advertise(cm, "CL-CM-01", -50)
        advertise("10:00:00:00:24:09", null, -40) // 没有名字的不列出
        idle(1000)
        // The nameless device at -40 is stronger than the named one at -50, yet only the named one
        // is listed.
        assertEquals(1, searchList(search).adapter!!.itemCount)
        // The scan result only fills the list; this fake device, with battery value 80, is what
        // the connection after the tap talks to.
        FakeDevices.addDevice(cm, "CL-CM-01", -50)
        FakeDevices.setValue(cm, BATTERY, byteArrayOf(80))
        clickItem(searchList(search), 0)
        // The tap stores the address in the CODE_METER_DEVICE_LIST preference before the meter
        // page opens.
        assertTrue(info().getString(Constants.CODE_METER_DEVICE_LIST, "")!!.contains(cm))
        val meter = openNext(CodeMeterActivity::class.java)
        assertEquals(app.getString(R.string.connected), text(meter.window.decorView, R.id.tv_meter_status))
        assertEquals("80%", text(meter.window.decorView, R.id.tv_battery))
        assertEquals(cm, SystemParameter.bluetoothDeviceCodeMeter?.bleAddress)
        // The saved meter then appears as one row in the code meter section of My Devices.
        assertEquals(1, myDevices(R.id.ll_mine_code_meter, R.id.device_code_table_recyclerView))
    }

    @Test
    fun eachCodeMeterIsListedAndSavedOnce() {
        val search = open(CodeMeterSearchActivity::class.java)
        advertise(cm, "CL-CM-01", -50)
        idle(1000)
        // Same address again with a different RSSI: the list keeps one row instead of adding a
        // second.
        advertise(cm, "CL-CM-01", -70)
        idle(1000)
        assertEquals(1, searchList(search).adapter!!.itemCount)
        // 重新扫描：清空列表再列出
        search.findViewById<View>(R.id.rl_scan_device).performClick()
        // The rescan click empties the list at once, before any new result arrives.
        assertEquals(0, searchList(search).adapter!!.itemCount)
        advertise(cm, "CL-CM-01", -50)
        idle(1000)
        clickItem(searchList(search), 0)
        // A second search screen adds the same meter again; the preference must still contain the
        // address once, counted by regex matches.
        val again = open(CodeMeterSearchActivity::class.java)
        advertise(cm, "CL-CM-01", -50)
        idle(1000)
        clickItem(searchList(again), 0)
        assertEquals(1, Regex(cm).findAll(info().getString(Constants.CODE_METER_DEVICE_LIST, "")!!).count())
    }

    @Test
    fun codeMeterOutOfRangeIsNotConnected() {
        // No FakeDevices entry exists for cm yet, so the connection attempt made on opening can
        // only time out.
        val meter = open(CodeMeterActivity::class.java, codeMeterIntent())
        idle(10000) // 连接超时
        assertEquals(app.getString(R.string.bluetooth_disconnected), toast())
        assertEquals(app.getString(R.string.not_connected), text(meter.window.decorView, R.id.tv_meter_status))
        assertNull(SystemParameter.bluetoothDeviceCodeMeter)
        // 码表进入范围后，点图标重连
        FakeDevices.addDevice(cm, "CL-CM-01", -50)
        meter.findViewById<View>(R.id.ll_device_icon_box).performClick()
        idle()
        // After the icon tap, the connected device is the one now in range.
        assertEquals(cm, SystemParameter.bluetoothDeviceCodeMeter?.bleAddress)
    }

    // 如“我的设备”里点码表那样打开码表页面
    private fun codeMeterIntent() = Intent(app, CodeMeterActivity::class.java)
        .putExtra("deviceName", "CL-CM-01").putExtra("deviceAddress", cm).putExtra("status", false)

    private fun connectedCodeMeter(): CodeMeterActivity {
        // The device must be registered before open, because the page connects as it opens; the
        // assert stops the test if that connection failed.
        FakeDevices.addDevice(cm, "CL-CM-01", -50)
        val meter = open(CodeMeterActivity::class.java, codeMeterIntent())
        assertEquals(cm, SystemParameter.bluetoothDeviceCodeMeter?.bleAddress)
        return meter
    }

    // ---------- 骑行文件 ----------

    // 码表回复帧：[1] F1 列表 / F2 文件，[2] 子码（1 开始、3 数据帧、2 结束、FF 出错），[3..5] 长度，[5..9] 帧号，[9..] 数据
    private fun frame(kind: Int, sub: Int, number: Int = 0, data: ByteArray = byteArrayOf()) =
        byteArrayOf(0x5A, kind.toByte(), sub.toByte(), (data.size shr 8).toByte(), data.size.toByte()) + int4(number) + data

    private fun reply(frame: ByteArray) {
        // Idling after the notify lets the App handle the frame and write its next request before
        // the test reads FakeDevices.written.
        FakeDevices.notify(cm, frame)
        idle()
    }

    // 码表发来一个文件（列表或 FIT）：开始帧（帧数、大小）、请求到的各帧、结束帧；返回 App 依次请求的帧号
    private fun send(kind: Int, frames: List<ByteArray>, requested: (ByteArray) -> Int): List<Int> {
        val asked = ArrayList<Int>()
        // Start frame payload is two zero bytes, the frame count and the total byte count; two
        // frames of 20 and 13 bytes give count 2 and size 33.
        reply(frame(kind, 1, data = byteArrayOf(0, 0) + int4(frames.size) + int4(frames.sumOf { it.size })))
        for ((i, data) in frames.withIndex()) {
            // The request is read before the matching frame is sent, so entry i is the frame
            // number the App asked for as frame i + 1; numbers start at 1.
            asked.add(requested(FakeDevices.written(cm).last()))
            reply(frame(kind, 3, i + 1, data))
        }
        // Sub code 2 closes the transfer; it carries no number and no data.
        reply(frame(kind, 2))
        return asked
    }

    /**
     * List requests carry the frame number in their first four bytes; file requests carry it in
     * the four bytes starting at offset 2.
     */
    private fun listFrame(bytes: ByteArray) = ByteBuffer.wrap(bytes).int
    private fun fitFrame(bytes: ByteArray) = ByteBuffer.wrap(bytes, 2, 4).int

    /**
     * The default list is 33 bytes: 17 for the first line ending in CRLF and 16 for the second
     * ending in LF, so both line endings must parse.
     */
    private fun openOrbit(names: String = "20240101.fit 30\r\n20240102.fit 40\n"): CodeMeterOrbitActivity {
        connectedCodeMeter().findViewById<View>(R.id.rl_code_meter_orbit).performClick()
        val orbit = openNext(CodeMeterOrbitActivity::class.java)
        assertArrayEquals(end, FakeDevices.written(cm).last()) // 打开即请求文件列表
        val list = names.toByteArray(Charset.forName("GB18030"))
        // Splitting at byte 20 ends the first frame three characters into the second name, so two
        // rows appear only if the App joins frames before splitting lines.
        assertEquals(listOf(1, 2), send(0xF1, listOf(list.copyOfRange(0, 20), list.copyOfRange(20, list.size)), ::listFrame))
        assertArrayEquals(end, FakeDevices.written(cm).last()) // 收完最后一帧后结束列表传输
        return orbit
    }

    /**
     * Downloaded files land in this app-specific external directory, where the tests read or
     * pre-create them.
     */
    private fun fitDir() = app.getExternalFilesDir("fit")!!

    // 点列表里的文件并确认下载
    private fun download(orbit: CodeMeterOrbitActivity, position: Int) {
        // The tap opens a confirmation dialog; the download request is written only after its OK
        // button.
        clickItem(orbit.findViewById(R.id.code_meter_orbit_recyclerView), position)
        clickInDialog(R.id.dialog_normal_tips_btn_ok)
    }

    @Test
    fun downloadRideFile() {
        val orbit = openOrbit()
        // Two lines in the list give two rows.
        assertEquals(2, orbit.findViewById<RecyclerView>(R.id.code_meter_orbit_recyclerView).adapter!!.itemCount)
        download(orbit, 0)
        // The request carries the chosen name, decoded with the same GB18030 charset the list was
        // sent in.
        assertTrue(String(FakeDevices.written(cm).last(), Charset.forName("GB18030")).contains("20240101.fit"))
        assertEquals(listOf(1, 2), send(0xF2, listOf("FIT-A".toByteArray(), "FIT-B".toByteArray()), ::fitFrame))
        // The file holds the frame data joined in frame-number order.
        assertEquals("FIT-AFIT-B", File(fitDir(), "20240101.fit").readText())
        assertFalse(ShadowDialog.getLatestDialog().isShowing) // 进度框已关
    }

    @Test
    fun aRepeatedFrameRollsBackToIt() {
        download(openOrbit(), 0)
        // Three frames announced, 12 bytes in total, four bytes each.
        reply(frame(0xF2, 1, data = byteArrayOf(0, 0) + int4(3) + int4(12)))
        reply(frame(0xF2, 3, 1, "AAAA".toByteArray()))
        reply(frame(0xF2, 3, 2, "BBBB".toByteArray()))
        reply(frame(0xF2, 3, 2, "BBBB".toByteArray())) // 帧 2 又来一次：保留到帧 2，接着要帧 3
        assertEquals(3, fitFrame(FakeDevices.written(cm).last()))
        reply(frame(0xF2, 3, 3, "CCCC".toByteArray()))
        reply(frame(0xF2, 2))
        // 12 bytes, not 16: the repeated frame 2 is kept once.
        assertEquals("AAAABBBBCCCC", File(fitDir(), "20240101.fit").readText())
    }

    @Test
    fun batchDownloadFetchesOnlyFilesNotYetDownloaded() {
        fitDir().mkdirs()
        // A file already present under a listed name counts as downloaded, so batch download skips
        // it.
        File(fitDir(), "20240101.fit").writeText("old")
        val orbit = openOrbit()
        // Runs the toolbar menu action as a tap on it would.
        orbit.findViewById<Toolbar>(R.id.code_meter_orbit_toolbar).menu.performIdentifierAction(R.id.action_batch_download, 0)
        idle()
        assertTrue(String(FakeDevices.written(cm).last(), Charset.forName("GB18030")).contains("20240102.fit"))
        send(0xF2, listOf("FIT-B".toByteArray()), ::fitFrame)
        // Write count after the only missing file is done.
        val sent = FakeDevices.written(cm).size
        assertEquals("FIT-B", File(fitDir(), "20240102.fit").readText())
        assertEquals("old", File(fitDir(), "20240101.fit").readText())
        assertEquals(sent, FakeDevices.written(cm).size) // 全部下载完，不再请求
    }

    // 三帧的文件：码表发了帧 1 后越过帧 2 发来帧 3，App 留下帧 1 的数据，再要帧 2
    private fun skipping(kind: Int, bytes: ByteArray, requested: (ByteArray) -> Int) {
        // Integer cuts at size * k / 3: 12 bytes give 4/4/4; the 32-byte list gives cuts at 0, 10,
        // 21 and 32, so parts of 10, 11 and 11 bytes.
        val parts = (0 until 3).map { bytes.copyOfRange(it * bytes.size / 3, (it + 1) * bytes.size / 3) }
        reply(frame(kind, 1, data = byteArrayOf(0, 0) + int4(3) + int4(bytes.size)))
        reply(frame(kind, 3, 1, parts[0]))
        reply(frame(kind, 3, 3, parts[2]))
        // Frame 3 arrived out of order and is dropped; the loop below sends frames 2 and 3, and
        // the final content shows frame 3 is kept only once.
        assertEquals(2, requested(FakeDevices.written(cm).last()))
        for (n in 2..3) reply(frame(kind, 3, n, parts[n - 1]))
        reply(frame(kind, 2))
    }

    @Test
    fun aSkippedFrameIsAskedForAgain() {
        connectedCodeMeter().findViewById<View>(R.id.rl_code_meter_orbit).performClick()
        val orbit = openNext(CodeMeterOrbitActivity::class.java)
        // Two lines, so two rows once the skipped frame is filled in.
        skipping(0xF1, "20240101.fit 12\n20240102.fit 40\n".toByteArray(Charset.forName("GB18030")), ::listFrame)
        assertEquals(2, orbit.findViewById<RecyclerView>(R.id.code_meter_orbit_recyclerView).adapter!!.itemCount)
        download(orbit, 0)
        skipping(0xF2, "AAAABBBBCCCC".toByteArray(), ::fitFrame)
        assertEquals("AAAABBBBCCCC", File(fitDir(), "20240101.fit").readText())
    }

    @Test
    fun comingBackToTheScreenDoesNotDisturbADownload() {
        val orbit = openOrbit()
        download(orbit, 0)
        // Two frames, 8 bytes in total.
        reply(frame(0xF2, 1, data = byteArrayOf(0, 0) + int4(2) + int4(8)))
        reply(frame(0xF2, 3, 1, "AAAA".toByteArray()))
        // Count of writes before leaving the screen mid-download.
        val sent = FakeDevices.written(cm).size
        leave(orbit)
        comeBack(orbit)
        assertEquals(sent, FakeDevices.written(cm).size) // 下载中不重读列表
        reply(frame(0xF2, 3, 2, "BBBB".toByteArray()))
        reply(frame(0xF2, 2))
        // The download resumes where it stood, with both frames in order.
        assertEquals("AAAABBBB", File(fitDir(), "20240101.fit").readText())
    }

    @Test
    fun batchDownloadFetchesEachFileOnce() {
        fitDir().mkdirs()
        // A directory at the file's path makes saving it fail.
        val blocked = File(fitDir(), "20240101.fit").apply { mkdir() } // 同名目录占着：文件存不下
        // The second name has no .fit suffix, so this test also covers other file types.
        val menu = openOrbit("20240101.fit 30\r\nSetting.json 40\n").findViewById<Toolbar>(R.id.code_meter_orbit_toolbar).menu
        val written = { FakeDevices.written(cm).size }
        menu.performIdentifierAction(R.id.action_batch_download, 0)
        idle()
        var before = written()
        send(0xF2, listOf("FIT-A".toByteArray()), ::fitFrame)
        assertEquals(before + 2, written()) // 要帧 1、结束传输；没有再重下它
        // The failed save is reported and the progress dialog closes, not left open.
        assertEquals(app.getString(R.string.save_failed), toast())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // With the directory gone, the next batch can save the first file.
        blocked.delete()
        menu.performIdentifierAction(R.id.action_batch_download, 0)
        idle()
        send(0xF2, listOf("FIT-A".toByteArray()), ::fitFrame)
        // Once the first file is saved, batch download requests the second name without another
        // tap.
        assertTrue(String(FakeDevices.written(cm).last(), Charset.forName("GB18030")).contains("Setting.json"))
        before = written()
        send(0xF2, listOf("{}".toByteArray()), ::fitFrame)
        assertEquals(before + 2, written()) // 不是 .fit 的文件存下后也记为已下载，不再重下
        assertEquals("{}", File(fitDir(), "Setting.json").readText())
    }

    @Test
    fun listErrorClosesTheLoadingDialog() {
        connectedCodeMeter().findViewById<View>(R.id.rl_code_meter_orbit).performClick()
        openNext(CodeMeterOrbitActivity::class.java)
        // Error sub code straight after opening, before any list data.
        reply(frame(0xF1, 0xFF))
        assertEquals(app.getString(R.string.transfer_error), toast())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun transferErrorStopsTheDownload() {
        download(openOrbit(), 0)
        reply(frame(0xF2, 1, data = byteArrayOf(0, 0) + int4(2) + int4(8)))
        reply(frame(0xF2, 3, 1, "AAAA".toByteArray()))
        // Error sub code after frame 1 of 2.
        reply(frame(0xF2, 0xFF))
        assertEquals(app.getString(R.string.transfer_error), toast())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // No partial file is left behind.
        assertFalse(File(fitDir(), "20240101.fit").exists())
    }

    // ---------- 固件升级 ----------

    // 升级回复：9 字节，[2] 状态（1 就绪、3 包正确、4 重发、7 从某包重发、2 完成、5/6 出错），[3..7] 包号
    private fun ota(status: Int, packet: Int = 0) = byteArrayOf(0x5A, 0x0F, status.toByte()) + int4(packet) + byteArrayOf(0, 0)

    // 升级数据帧：[0..2] 本包长度，[2..6] 包号，[6..] 数据，末尾 2 字节 CRC
    private fun packet(bytes: ByteArray) = ByteBuffer.wrap(bytes, 2, 4).int to bytes.copyOfRange(6, bytes.size - 2)

    /**
     * VERSION is set before connecting so the upgrade page can read and show it.
     */
    private fun downloadedFirmware(): CodeMeterUpgradeActivity {
        FakeDevices.addDevice(cm, "CL-CM-01", -50)
        FakeDevices.setValue(cm, VERSION, "v0.0.1".toByteArray())
        connectedCodeMeter().findViewById<View>(R.id.rl_upgrade_firmware).performClick()
        val upgrade = openNext(CodeMeterUpgradeActivity::class.java)
        assertEquals("v0.0.1", text(upgrade.window.decorView, R.id.tv_device_version))
        upgrade.findViewById<View>(R.id.ll_download_update).performClick()
        // The firmware download completes asynchronously; isDownload is the page's own flag for
        // it.
        waitUntil { upgrade.isDownload }
        upgrade.findViewById<View>(R.id.ll_download_update).performClick() // 下载完成后同一按钮开始升级
        idle()
        // The first four bytes of the start write read as 65536, the firmware size.
        assertEquals(65536, ByteBuffer.wrap(FakeDevices.written(cm).last()).int) // 开始帧带固件大小
        return upgrade
    }

    @Test
    fun upgradeCodeMeterFirmware() {
        val upgrade = downloadedFirmware()
        // The downloaded image is read back to compare with the data carried by the packets.
        val firmware = File(upgrade.getExternalFilesDir("firmware"), "v0.0.2.bin").readBytes()
        val received = java.io.ByteArrayOutputStream()
        reply(ota(1))
        // 65536 bytes over 256 packets is 256 data bytes per packet; each ack of packet n must
        // make the App send packet n + 1.
        for (n in 1..256) {
            val (number, data) = packet(FakeDevices.written(cm).last())
            assertEquals(n, number)
            received.write(data)
            reply(ota(3, n))
        }
        // 65536 字节正好 256 包：最后一包确认后发结束帧，不再发空包
        assertArrayEquals(end, FakeDevices.written(cm).last())
        assertArrayEquals(firmware, received.toByteArray())
        // Status 2 finishes the upgrade and shows the wait-for-reboot message.
        reply(ota(2))
        assertEquals(app.getString(R.string.firmware_upgrade_started_wait_reboot),
            text(ShadowDialog.getLatestDialog().window!!.decorView, R.id.dialog_normal_tips_tv_content))
    }

    @Test
    fun deviceRepliesSteerTheUpgradePackets() {
        downloadedFirmware()
        reply(ota(1))
        // The first packet after ready, kept to compare resends byte for byte.
        val first = FakeDevices.written(cm).last()
        reply(ota(3, 5)) // 包号不对：不理
        reply(ota(4)) // 出错：重发这一包
        assertArrayEquals(first, FakeDevices.written(cm).last())
        reply(ota(3, 1))
        // An ack for the right packet moves on to packet 2.
        assertEquals(2, packet(FakeDevices.written(cm).last()).first)
        reply(ota(7, 1)) // 从第 1 包重发
        assertArrayEquals(first, FakeDevices.written(cm).last())
        reply(ota(4)) // 重发的包又出错：再发这一包
        assertArrayEquals(first, FakeDevices.written(cm).last())
        // Write count before the fatal status; it must not grow.
        val count = FakeDevices.written(cm).size
        reply(ota(6)) // 其他错误：提示，不再发
        assertEquals(app.getString(R.string.firmware_upgrade_error_retry),
            text(ShadowDialog.getLatestDialog().window!!.decorView, R.id.dialog_normal_tips_tv_content))
        assertEquals(count, FakeDevices.written(cm).size)
    }

    @Test
    fun cancelledUpgradeIgnoresTheDevice() {
        downloadedFirmware()
        // android.R.id.button2 is the dialog's negative button.
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button2).performClick() // 取消
        val count = FakeDevices.written(cm).size
        reply(ota(1))
        assertEquals(count, FakeDevices.written(cm).size)
    }

    @Test
    fun upgradeWithoutConnectedCodeMeterIsRefused() {
        // Opened with no fake device registered and no meter connected.
        val upgrade = open(CodeMeterUpgradeActivity::class.java)
        assertEquals(app.getString(R.string.please_connect_device_first), toast()) // 读不了版本
        upgrade.findViewById<View>(R.id.ll_download_update).performClick()
        // The firmware download itself still works without a meter.
        waitUntil { upgrade.isDownload }
        upgrade.findViewById<View>(R.id.ll_download_update).performClick()
        assertEquals(app.getString(R.string.eds_device_not_connected), toast()) // 开始升级也被拒绝
    }

    companion object {
        /**
         * Keys under which FakeDevices.setValue stores the values the App reads: BATTERY drives
         * the percentage on the meter page, VERSION the version on the upgrade page.
         */
        val BATTERY: UUID = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb")
        val VERSION: UUID = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb")
    }
}
