/*
 * Drives the EDS screens under Robolectric against a fake BLE device at MAC and against the test
 * backend. EdsJobs keeps a list of ActivityControllers, opened, that open, next, back and finished
 * update the way a system back stack would, and closeScreens tears it down. sent() keeps a cursor
 * into the frames written to the fake device, so each assertSent sees only the frames since the
 * previous check. Before each test, the empty command arrays in DataSendUtils are swapped for
 * two-byte markers so frames can be named; after the test they are set back to empty. A typical
 * test connects, walks from settings to a subpage, feeds device replies through reply(), and
 * checks frames, texts and toasts.
 */
package com.obmerix.lftjzhwlkjyxgs

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.heaton.blelibrary.ble.Ble
import cn.com.heaton.blelibrary.ble.FakeDevices
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.obmerix.lftjzhwlkjyxgs.activity.DeviceManageActivity
import com.obmerix.lftjzhwlkjyxgs.activity.EDSHomeActivity
import com.obmerix.lftjzhwlkjyxgs.activity.EDSSettingActivity
import com.obmerix.lftjzhwlkjyxgs.activity.FineTuneGearActivity
import com.obmerix.lftjzhwlkjyxgs.activity.FirmwareUpgradeActivity
import com.obmerix.lftjzhwlkjyxgs.activity.InitialCalibrationActivity
import com.obmerix.lftjzhwlkjyxgs.activity.RecoupGearActivity
import com.obmerix.lftjzhwlkjyxgs.activity.ReplaceFlywheelActivity
import com.obmerix.lftjzhwlkjyxgs.activity.ScanActivity
import com.obmerix.lftjzhwlkjyxgs.activity.SuperSettingActivity
import com.obmerix.lftjzhwlkjyxgs.activity.ToggleGearActivity
import com.obmerix.lftjzhwlkjyxgs.activity.UpgradeDetailsActivity
import com.obmerix.lftjzhwlkjyxgs.activity.VariableModeActivity
import com.obmerix.lftjzhwlkjyxgs.bluetooth.BleRssiDevice
import com.obmerix.lftjzhwlkjyxgs.bluetooth.DataSendUtils
import com.obmerix.lftjzhwlkjyxgs.common.Constants
import com.obmerix.lftjzhwlkjyxgs.common.getSpInfo
import com.obmerix.lftjzhwlkjyxgs.entity.MeterDeviceInfo
import com.obmerix.lftjzhwlkjyxgs.entity.SystemParameter
import com.obmerix.lftjzhwlkjyxgs.entity.UserDeviceInfo
import com.obmerix.lftjzhwlkjyxgs.entity.UserInfo
import com.youth.banner.Banner
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * 设备与 EDS 作业测试的共同部分：自己的账号（1360000xxxx）、EDS 设备替身（09:…）、逐页打开的页面、对话框、发出的帧。
 */
abstract class EdsJobs : AppTest() {
    companion object {
        /**
         * openHome adds the fake EDS at this address, and sent() and reply() read and write frames
         * for this address only.
         */
        const val MAC = "09:00:00:00:00:01"
        const val NAME = "WTEDSTX-HBA-01"

        // DataSendUtils 里为空的指令：测试给每条一个不同的标记（只为分辨发出的是哪一条，不是协议字节）
        val COMMANDS = listOf(
            "queryForwardGearCommand", "queryAfterGearCommand", "queryAfterAndForwardGearCommand", "queryDeviceInfoCommand",
            "forwardGearAdd", "forwardGearReduce", "afterGearAdd", "afterGearReduce",
            "forwardInitialCalibrationAdd", "forwardInitialCalibrationReduce", "afterInitialCalibrationAdd",
            "afterInitialCalibrationReduce", "queryAfterGearAngleAllCommand", "queryBreGearAngleAllCommand",
            "queryDeviceMacAllCommand", "queryAllRecoupValueCommand", "recoupValueZeroCommand", "sleepDeviceCommand",
            "shutdownDeviceCommand", "queryAfterValueCommand", "resetPWMCommand", "resetPWMCommandOX",
            "gearAndModeCommand", "modelCommand"
        )

        /**
         * Marker i is 0x7F followed by i. For example, marker(3) is 7F 03, which sent() prints as
         * queryDeviceInfoCommand, the fourth entry of COMMANDS.
         */
        private fun marker(i: Int) = byteArrayOf(0x7F, i.toByte())
    }

    /**
     * Controllers in the order their pages were opened; the last one is the page on top.
     */
    private val opened = ArrayList<ActivityController<*>>()
    /**
     * Counts the frames written to MAC that sent() has already returned; frames below this index
     * are never reported again.
     */
    private var sentCount = 0

    @Before
    fun resetDevices() {
        FakeDevices.clear()
        // 上个测试留下的页面仍在事件总线上：换一个新的默认总线
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // These statics carry the connected device and the user's EDS list from one test to the
        // next, so each test resets them to empty.
        SystemParameter.bluetoothDeviceEds = null
        UserDeviceInfo.edsDevice = null
        UserDeviceInfo.edsList = ArrayList()
        // aFailedConnectionCanBeTriedAgain switches the adapter off partway through, so every test
        // switches it back on here.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.CAMERA)
        // 引导框都点过“不再提醒”
        getSpInfo(app).edit().clear().putBoolean("no_again_remind_binding", true).putBoolean("no_again_remind_speed_shift_mode", true)
            .putBoolean("no_again_remind_initial_calibration", true).putBoolean("no_again_remind_firmware_upgrade", true).commit()
        // Every command field gets its own marker before any page opens, so each frame a page
        // builds from these fields can be told apart.
        COMMANDS.forEachIndexed { i, name -> command(name, marker(i)) }
        // Drains start Intents left over from earlier work, so next() and nextStarted() only see
        // starts made by this test.
        while (nextStarted() != null) continue
    }

    @After
    fun closeScreens() {
        // Destroys the top page first; runCatching keeps one failing destroy from stopping the
        // rest or hiding the test's own failure.
        opened.reversed().forEach { runCatching { it.destroy() } }
        // Sets the command fields back to empty arrays, so the markers never reach other test
        // classes.
        COMMANDS.forEach { command(it, byteArrayOf()) }
        FakeDevices.clear()
    }

    private fun command(name: String, bytes: ByteArray) =
        DataSendUtils::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, bytes)

    /** 设备自上次调用以来收到的帧：标记过的空指令写成名字，其余写成十六进制 */
    fun sent(): List<String> {
        val all = FakeDevices.written(MAC)
        // drop(sentCount) skips frames already reported, and the cursor then moves to the end. A
        // frame equal to a marker becomes its command name, any other frame becomes spaced
        // upper-case hex, and an empty frame becomes the empty string.
        return all.drop(sentCount).also { sentCount = all.size }.map { f ->
            COMMANDS.indices.firstOrNull { marker(it).contentEquals(f) }?.let { COMMANDS[it] }
                ?: f.joinToString(" ") { "%02X".format(it) }
        }
    }

    /** 设备发来一帧（十六进制，空格分隔） */
    fun reply(hex: String) {
        // The text is split on single spaces and each token is parsed as base 16, so FF becomes
        // the byte -1. idle() then runs whatever the notification posted to the main looper.
        FakeDevices.notify(MAC, hex.split(" ").map { it.toInt(16).toByte() }.toByteArray())
        idle()
    }

    /**
     * With 0 seconds, only tasks that are due now run; a positive value also moves the looper
     * clock forward, so delayed posts fire.
     */
    fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)): T {
        val controller = Robolectric.buildActivity(cls, intent)
        // The controller is tracked before setup(), so closeScreens still destroys it even if
        // setup throws.
        opened += controller
        return controller.setup().get()
    }

    /** 刚点开的下一页（应是 cls）：像系统那样暂停当前页（已 finish 的则销毁），打开它 */
    fun <T : Activity> next(cls: Class<T>): T {
        val intent = nextStarted()
        assertEquals(cls.name, intent?.component?.className)
        // The current top page is destroyed if it has already called finish; otherwise it is only
        // paused and stays under the new page.
        opened.lastOrNull()?.let { if (it.get().isFinishing) opened.removeAt(opened.size - 1).pause().stop().destroy() else it.pause() }
        // The new page is opened with the started Intent itself, so it receives that Intent's
        // extras.
        return open(cls, intent!!).also { assertSeen(it.window.decorView) }
    }

    /** 这一页已 finish：像系统那样销毁它 */
    fun finished(activity: Activity) {
        assertTrue(activity.isFinishing)
        // indexOfFirst returns -1 for a page that is not tracked, and removeAt then throws.
        opened.removeAt(opened.indexOfFirst { it.get() === activity }).pause().stop().destroy()
        idle()
    }

    /** 离开最上面的一页，回到下面那页 */
    fun back() {
        opened.removeAt(opened.size - 1).pause().stop().destroy()
        // After the top page is destroyed, the page below it is resumed; with only one tracked
        // page, last() throws.
        opened.last().resume()
        idle()
    }

    /** 打开着的页面中最上面的 cls */
    fun <T : Activity> top(cls: Class<T>): T = cls.cast(opened.map { it.get() }.last { cls.isInstance(it) })!!

    /** 重新回到这一页（如从别的应用切回来） */
    fun reenter(activity: Activity) {
        opened.first { it.get() === activity }.pause().resume()
        idle()
    }

    fun click(view: View) {
        // performClick returns true only when a click listener ran, so clicking a view without one
        // fails the test. idle() then runs what the listener posted.
        assertTrue(view.performClick())
        idle()
    }

    /**
     * Clicks the toolbar's first ImageButton child; first throws if the toolbar has none.
     */
    fun navigateUp(toolbar: ViewGroup) = click((0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton })

    /** 列表的第 pos 行（先按屏幕大小排一次版） */
    fun row(list: RecyclerView, pos: Int): View {
        // Lays the list out at 1080 by 4000 pixels so long lists bind their rows. A row that falls
        // outside that height still has no holder, and the !! throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /** 正显示着、含有控件 id 的对话框里的该控件（有 text 时还要含这段文字） */
    fun <V : View> inDialog(id: Int, text: String? = null): V {
        // Takes the latest dialog that is still showing and holds the id. When text is given, some
        // TextView in that dialog must also show exactly that string.
        val dialog = ShadowDialog.getShownDialogs().lastOrNull { d ->
            d.isShowing && d.findViewById<View>(id) != null && (text == null || texts(d.window!!.decorView).contains(text))
        }
        assertNotNull("no dialog with ${app.resources.getResourceEntryName(id)} ${text ?: ""}", dialog)
        assertSeen(dialog!!.window!!.decorView)
        return dialog!!.findViewById(id)
    }

    /**
     * Unlike inDialog, this only reports the answer, so a test can check that a dialog did not
     * appear.
     */
    fun hasDialog(text: String) = ShadowDialog.getShownDialogs().any { it.isShowing && texts(it.window!!.decorView).contains(text) }

    /** 确认框（BaseActivity.showAlertDialog）：确定 */
    fun confirm(text: String) = click(inDialog(R.id.dialog_normal_tips_btn_ok, text))

    fun cancel(text: String) = click(inDialog(R.id.dialog_normal_tips_btn_cancel, text))

    /**
     * Walks the views depth-first. EditText and Button are TextViews, so their contents are
     * included; any other kind of view adds nothing.
     */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** 最近一条 Toast 的文字（utilcodex 的 Toast 用自定义 View） */
    fun toast(): String? = ShadowToast.getLatestToast()?.view?.let { texts(it).firstOrNull { t -> t.isNotEmpty() } } ?: lastToast()

    /**
     * Resolves the string through the top tracked page when there is one and through the
     * application otherwise, with args formatted into the string.
     */
    fun string(id: Int, vararg args: Any): String = (opened.lastOrNull()?.get() ?: app).getString(id, *args)

    /** 设备自上次查看以来收到的帧依次是：指令名、十六进制开头（其后为 CRC 等），或空帧 "" */
    fun assertSent(vararg expected: String) {
        val actual = sent()
        // The counts must be equal. An entry matches when it is equal to the frame, or when it
        // contains a space and the frame starts with it followed by a space. So 00 01 matches 00
        // 01 AB CD, while command names and the empty string must match a whole frame.
        val ok = actual.size == expected.size && expected.indices.all { i ->
            actual[i] == expected[i] || (expected[i].contains(' ') && actual[i].startsWith(expected[i] + " "))
        }
        assertTrue("sent $actual, expected ${expected.toList()}", ok)
    }

    /** 这次点击没有发出任何帧，只提示了 toast */
    fun assertRefused(view: View, toastId: Int) {
        // Callers drain earlier frames with sent() first, because the assertSent() call below,
        // with no arguments, fails on any frame since the last check.
        click(view)
        assertEquals(string(toastId), toast())
        assertSent()
    }

    // ---------------- 账号：替代后端的 HTTP 接口

    fun api(method: String, path: String, vararg params: Pair<String, Any>): JSONObject {
        val get = method == "GET"
        // GET sends the params URL-encoded in the query string; any other method sends them as a
        // JSON body, where a repeated key keeps its last value. The current UserInfo.accessToken
        // goes with every request.
        val query = if (get) "?" + params.joinToString("&") { "${it.first}=${java.net.URLEncoder.encode(it.second.toString(), "UTF-8")}" } else ""
        return TestBackend.request(path + query, if (get) null else JSONObject(params.toMap()), UserInfo.accessToken)
    }

    /** 用自己的手机号登录（没有则先注册），如同登录成功后写入 UserInfo */
    fun login(phone: String): String {
        // The token is cleared first, so the login request does not carry another account's token.
        UserInfo.accessToken = ""
        var res = api("POST", "/app/login/password", "phone" to phone, "password" to "Test1234")
        // A non-200 code means this phone cannot log in yet. The code then requests a captcha,
        // registers with the code the backend recorded for that phone, and logs in again.
        if (res.getInt("code") != 200) {
            api("POST", "/app/captcha/register", "phone" to phone)
            api("POST", "/app/register", "phone" to phone, "captcha" to TestBackend.lastCode(phone)!!, "password" to "Test1234")
            res = api("POST", "/app/login/password", "phone" to phone, "password" to "Test1234")
        }
        // The second login's code is not checked; if the result is missing, getJSONObject throws
        // here.
        val result = res.getJSONObject("result")
        UserInfo.accessToken = result.getString("token")
        UserInfo.userId = result.getJSONObject("userInfo").getString("id")
        UserInfo.realname = result.getJSONObject("userInfo").getString("realname")
        return UserInfo.userId
    }

    /** 服务器上当前账号的 EDS（替代后端的设备列表） */
    fun serverDevices(): List<JSONObject> =
        api("GET", "/app/device/list", "userId" to UserInfo.userId).getJSONObject("result").getJSONArray("eds").let { a ->
            (0 until a.length()).map { a.getJSONObject(it) }
        }

    /** 不经界面给当前账号绑定一台 EDS，返回它在服务器上的 id */
    fun bindOnServer(mac: String, name: String, lock: Int = 0): String {
        api("POST", "/app/device/bind", "userId" to UserInfo.userId, "mac" to mac, "name" to name, "lockStatus" to lock)
        // Finds the new device by its bluetoothMac; first throws if the bind did not add it.
        return serverDevices().first { it.getString("bluetoothMac") == mac }.getString("id")
    }

    // ---------------- EDS：如同在“我的设备”点了这台 EDS，再在首页点蓝牙图标连上它

    /** 如同在“我的设备”点了这台 EDS：打开它的首页，还没连上 */
    fun openHome(type: Int = 2, id: String = "d-test", gear: Int = 12): EDSHomeActivity {
        // Registers the fake EDS under MAC and NAME with an RSSI of -50.
        FakeDevices.addDevice(MAC, NAME, -50)
        val eds = MeterDeviceInfo(id, "我的变速", NAME, MAC, 0, type, gear, false)
        // Both the list and the selected device are set before open(), which runs the home page's
        // whole setup.
        UserDeviceInfo.edsList = arrayListOf(eds)
        UserDeviceInfo.edsDevice = eds
        return open(EDSHomeActivity::class.java)
    }

    fun connect(type: Int = 2, gears: Int = 12, id: String = "d-test"): EDSHomeActivity {
        // Opens the home page with gear 0; the real gear count then comes from the device reply
        // below.
        val home = openHome(type, id, 0)
        click(home.binding.imageHomeDeviceBluetooth)
        waitUntil(30000) { SystemParameter.bluetoothDeviceEds?.isConnected == true }
        // Seven seconds of looper time let the queries the home page sends after connecting go
        // out; connectShowsComponentStatusAndUploadsUsage lists them.
        idle(7)
        // The gear count is written as one hex byte, so the default 12 gives 01 03 04 00 0C 00 01.
        reply("01 03 04 00 %02X 00 01".format(gears))
        assertSeen(home.window.decorView)
        return home
    }
}

/** 连上 EDS 之后的各页，以及它们共有的规则 */
class EdsJobsTest : EdsJobs() {
    private fun settings(home: EDSHomeActivity): EDSSettingActivity {
        // Drains the frames sent so far, so the caller's next assertSent sees only frames from the
        // settings page onward.
        sent()
        click(home.binding.rlManageDeviceButton)
        return next(EDSSettingActivity::class.java)
    }

    private fun variableMode(home: EDSHomeActivity): VariableModeActivity {
        click(settings(home).binding.llVariableSpeed)
        return next(VariableModeActivity::class.java)
    }

    private fun toggleGear(home: EDSHomeActivity): ToggleGearActivity {
        click(variableMode(home).binding.llToggleGear)
        // The frames sent when the toggle page opens are drained as well.
        return next(ToggleGearActivity::class.java).also { sent() }
    }

    /** 微调页：先确认风险提示 */
    private fun fineTune(vm: VariableModeActivity): FineTuneGearActivity {
        sent()
        click(vm.binding.llFineTuning)
        val fine = next(FineTuneGearActivity::class.java)
        // Accepts the risk dialog the fine-tune page shows when it opens; cancelling that dialog
        // instead finishes the page, as cancellingTheSafetyWarningLeaves shows.
        click(inDialog(R.id.dialog_normal_tips_btn_ok))
        return fine
    }

    /** 从拨杆页回到变速模式页进微调，读到前拨各档后点开前拨第一档的输入框 */
    private fun frontGearDialog(): FineTuneGearActivity {
        // Called while the toggle page is on top, so back() returns to the variable-mode page.
        back()
        val fine = fineTune(top(VariableModeActivity::class.java))
        // For the four front angles 0, 160, 760 and 920, hex gives 00 00 00 A0 02 F8 03 98.
        reply("01 03 08 " + hex(listOf(0, 160, 760, 920)))
        click(fine.binding.rlFineTuneGearBre)
        sent()
        click(row(fine.binding.fineTuneRecyclerViewBre, 0))
        return fine
    }

    private fun setAngle(toggle: ToggleGearActivity, value: Int) {
        toggle.binding.editGearValue.setText(value.toString())
        click(toggle.binding.btGearAngleSubmit)
    }

    private fun rowText(list: RecyclerView, pos: Int, id: Int) = text(row(list, pos), id)

    /**
     * Each value becomes two big-endian bytes. For example, 1200 gives 04 B0, and -20 gives FF EC,
     * because shr keeps the sign and and 0xFF keeps the low byte.
     */
    private fun hex(values: List<Int>) = values.joinToString(" ") { "%02X %02X".format(it shr 8 and 0xFF, it and 0xFF) }

    /** 连接后依次查询；回复里的电压、电量按部件显示；使用统计传到服务器；再点蓝牙图标断开 */
    @Test
    fun connectShowsComponentStatusAndUploadsUsage() {
        login("13600000011")
        val id = bindOnServer(MAC, NAME)
        // The home page gets the device id from the server, so the usage uploads land on this
        // account's device.
        val home = connect(id = id)
        // Three queries go out after connecting, followed by two empty frames.
        assertSent("queryAfterAndForwardGearCommand", "queryDeviceInfoCommand", "gearAndModeCommand", "", "")
        // 左手变、右手变、前拨、后拨：电压 mV，电量 %×100
        reply("01 04 10 0E 74 1F 40 0E D8 1B 58 0F 3C 17 70 10 04 25 4E")
        // The expected labels are formatted through string() from the same resources the page
        // uses.
        val pages = listOf(string(R.string.rear_derailleur_voltage_battery, "4.1", "95.5"),
            string(R.string.front_derailleur_voltage_battery, "3.9", "60.0"),
            string(R.string.left_shifter_voltage_battery, "3.7", "80.0"),
            string(R.string.right_shifter_voltage_battery, "3.8", "70.0"))
        // 逐页滑过轮播图（停掉自动轮播），每页显示一个部件
        val banner = home.binding.homeBanner as Banner<*, *>
        banner.stop()
        // Each step moves the banner forward one page and lets one second pass, then reads the
        // description text.
        val seen = (1..4).map {
            banner.setCurrentItem(banner.currentItem + 1, true)
            idle(1)
            home.binding.homeTextDeviceDescription.text.toString()
        }
        // Compared as sets because the starting page is not fixed; four distinct texts are still
        // needed to match.
        assertEquals(pages.toSet(), seen.toSet())
        // 总换挡 300 次、7200 秒
        reply("AA F4 04 00 00 00 00 00 01 2C 00 00 1C 20")
        waitUntil(30000) { serverDevices()[0].getInt("gearShiftCount") == 300 }
        // usageTimeTotal is stored in hours: the reported 7200 seconds become 2.0.
        assertEquals(2.0, serverDevices()[0].getDouble("usageTimeTotal"), 0.001)
        // 各档记录：共 1 包，每条 12 字节（档位、次数、秒）
        reply("AA F4 01 00 00 00 00 00 00 01")
        // After the record header, the app answers with a frame starting 00 01; after the record
        // packet, it answers with an empty frame.
        assertSent("00 01")
        reply("AA F4 03 0C 00 01 00 00 00 03 00 00 00 28 00 00 0E 10")
        assertSent("")
        reply("AA F4 02 00 00")
        waitUntil(30000) { serverDevices()[0].getJSONArray("usageCounts").length() > 0 }
        val gear3 = serverDevices()[0].getJSONArray("usageCounts").getJSONObject(0)
        // The one record is gear 3 with 40 shifts; its 3600 seconds are stored as 1.0 hour.
        assertEquals(listOf(3, 40), listOf(gear3.getInt("gear"), gear3.getInt("gearShiftCount")))
        assertEquals(1.0, gear3.getDouble("usageTime"), 0.001)
        // 再点蓝牙图标断开
        click(home.binding.imageHomeDeviceBluetooth)
        // Disconnecting clears SystemParameter.bluetoothDeviceEds, so the refresh button is
        // refused afterwards.
        assertEquals(null, SystemParameter.bluetoothDeviceEds)
        assertEquals(string(R.string.bluetooth_disconnected), toast())
        assertRefused(home.binding.imageHomeDeviceRefresh, R.string.please_connect_device_first)
    }

    /** 休闲/运动模式切换，休眠与关机要先确认 */
    @Test
    fun ridingModeSleepAndPowerOff() {
        val home = connect()   // 设备回复：休闲模式
        sent()
        click(home.binding.deviceModeImageSetting)
        // The device reported leisure mode on connect, so the first click asks for the other mode,
        // and the echo switches the toast to sport mode.
        assertSent("00 02")
        reply("01 10 04 0B 00 01 00 02")
        assertEquals(string(R.string.switched_to_sport_mode), toast())
        click(home.binding.deviceModeImageSetting)
        assertSent("00 01")
        reply("01 10 04 0B 00 01 00 01")
        assertEquals(string(R.string.switched_to_leisure_mode), toast())
        click(home.binding.homeImageSleep)
        confirm(string(R.string.confirm_enter_sleep_mode))
        assertSent("sleepDeviceCommand")
        click(home.binding.homeImageShutdown)
        // Cancelling the power-off dialog sends nothing; only the confirmed second try sends
        // shutdownDeviceCommand.
        cancel(string(R.string.confirm_power_off_device))
        assertSent()
        click(home.binding.homeImageShutdown)
        confirm(string(R.string.confirm_power_off_device))
        assertSent("shutdownDeviceCommand")
    }

    /** 手动换挡，改当前档的角度；前拨单独一页 */
    @Test
    fun shiftByHandAndSetTheCurrentGearAngle() {
        val toggle = toggleGear(connect())
        val b = toggle.binding
        reply("01 04 04 00 01 00 04")   // 前拨 2、后拨 5 档
        // The gear shows as the reported value plus one, zero-padded, so rear value 4 shows as 05.
        assertEquals("05", b.textGearNum.text.toString())
        assertSent("04 14")               // 查询 5 档的角度
        reply("01 03 02 03 84")
        // 03 84 is 900, which appears in the angle field.
        assertEquals("900", b.editGearValue.text.toString())
        click(b.imageGearAdd)
        assertSent("afterGearAdd")
        reply("01 05 00 00 FF 00")
        // After the device acknowledges the shift, the page queries the rear gear again one second
        // later.
        idle(1)
        assertSent("queryAfterGearCommand")
        reply("01 04 02 00 05")
        assertEquals("06", b.textGearNum.text.toString())
        // The range shown belongs to the new gear 6.
        assertEquals(string(R.string.fine_tune_current_gear_value, "1100", "1350"), b.txGearAngleScope.text.toString())
        assertSent("04 15")
        reply("01 03 02 04 4C")
        click(b.imageGearValueAdd)
        click(b.btGearAngleSubmit)
        // The plus button raises 1100 (04 4C) by one, so 1101 is written as 04 4D.
        assertSent("04 15 04 4D")
        setAngle(toggle, 1200)
        assertSent("04 15 04 B0")
        click(b.rlToggleGearBre)
        // Switching to the front derailleur queries the front gear; a front value of 0 shows as
        // 01.
        assertSent("queryForwardGearCommand")
        reply("01 04 02 00 00")
        assertEquals("01", b.textGearNum.text.toString())
        click(b.imageGearAdd)
        assertSent("forwardGearAdd")
    }

    /** 微调全部档位角度；单档复位为默认值；全部还原 */
    @Test
    fun fineTuneAllGearAngles() {
        val fine = fineTune(variableMode(connect()))
        val b = fine.binding
        assertSent("queryAfterGearAngleAllCommand")
        idle(2)
        // The rear angles are queried at once, and the front ones two seconds later.
        assertSent("queryBreGearAngleAllCommand")
        reply("01 03 1C " + hex(listOf(100, 300, 500, 700, 900, 1200, 1400, 1600, 1800, 2000, 2200, 2400, 0, 0)))
        reply("01 03 08 " + hex(listOf(0, 160, 760, 920)))
        // Fourteen rear values are sent, but only 12 rows appear, matching the 12 gears that
        // connect() reported.
        assertEquals(12, b.fineTuneRecyclerViewAfter.adapter!!.itemCount)
        assertEquals("900", rowText(b.fineTuneRecyclerViewAfter, 4, R.id.tv_gear_value))
        click(row(b.fineTuneRecyclerViewAfter, 4))
        assertEquals(string(R.string.fine_tune_current_gear_position, "860", "1010"), inDialog<TextView>(R.id.tx_gear_angle_scope).text.toString())
        click(inDialog(R.id.image_gear_value_add))
        click(inDialog(R.id.bt_gear_angle_submit))
        // 900 plus one is 901, written as 03 85.
        assertSent("04 14 03 85")
        reply("01 10 04 14 00 01 03 85")
        assertEquals("901", rowText(b.fineTuneRecyclerViewAfter, 4, R.id.tv_gear_value))
        // 前拨第 2 档复位为默认 160
        click(b.rlFineTuneGearBre)
        assertEquals("760", rowText(b.fineTuneRecyclerViewBre, 2, R.id.tv_gear_value))
        click(row(b.fineTuneRecyclerViewBre, 1))
        click(inDialog(R.id.tv_gear_angle_revert))
        // Reverting row 1 writes that gear's default of 160 as 00 A0.
        assertSent("04 21 00 A0")
        // 后拨全部还原
        click(b.rlFineTuneGearAfter)
        click(b.llFineTuningRevert)
        // The reset-all frame carries every value in AFTER_ANGLE_VALUE_DEFAULT, and row 4 then
        // shows 800 taken from the echoed reply.
        assertSent("01 10 04 10 " + hex(Constants.AFTER_ANGLE_VALUE_DEFAULT))
        reply("01 10 04 10 00 0E " + hex(Constants.AFTER_ANGLE_VALUE_DEFAULT))
        assertEquals("800", rowText(b.fineTuneRecyclerViewAfter, 4, R.id.tv_gear_value))
    }

    /** 掉链补偿（前拨页进入）：读出 8 个值，改一个，全部归零 */
    @Test
    fun chainDropCompensation() {
        val fine = fineTune(variableMode(connect()))
        idle(2)
        click(fine.binding.rlFineTuneGearBre)
        // The compensation page is reached from the front-derailleur tab of the fine-tune page.
        click(fine.binding.llRecoupGear)
        val recoup = next(RecoupGearActivity::class.java)
        val b = recoup.binding
        sent()
        reply("01 03 10 00 0A FF EC 00 00 00 00 00 00 00 00 00 00 00 05")
        val values = { listOf(b.tv1to2RecoupValue, b.tv1to3RecoupValue, b.tv2to4RecoupValue, b.tv3to4RecoupValue,
            b.tv2to1RecoupValue, b.tv3to1RecoupValue, b.tv4to2RecoupValue, b.tv4to3RecoupValue).map { it.text.toString() } }
        // FF EC is read as the signed 16-bit value -20, 00 0A is 10, and the last pair, 00 05, is
        // 5.
        assertEquals(listOf("10", "-20", "0", "0", "0", "0", "0", "5"), values())
        click(b.ll2to4Recoup)
        assertEquals(string(R.string.gear_2_to_4), inDialog<TextView>(R.id.tv_recoup_gear_description).text.toString())
        click(inDialog(R.id.image_recoup_value_add))
        click(inDialog(R.id.image_recoup_value_add))
        click(inDialog(R.id.bt_recoup_value_submit))
        // Two plus clicks from 0 give 2, which is written as 00 02.
        assertSent("04 32 00 02")
        reply("01 10 04 32 00 01 00 02")
        assertEquals("2", b.tv2to4RecoupValue.text.toString())
        click(b.llRecoupGearZero)
        assertSent("recoupValueZeroCommand")
        idle(2)
        // Two seconds after zeroing, all eight values are queried again.
        assertSent("queryAllRecoupValueCommand")
        reply("01 10 04 30 00 08 " + hex(List(8) { 0 }))
        assertEquals(List(8) { "0" }, values())
    }

    /** 更换飞轮，选 11 速 */
    @Test
    fun replaceTheFlywheel() {
        click(settings(connect()).binding.llReplaceFlywheel)
        val fly = next(ReplaceFlywheelActivity::class.java)
        sent()
        // connect() reported 12 gears, which appear as 12S.
        assertEquals("12S", fly.binding.tvGearNum.text.toString())
        click(fly.binding.llReplaceFlywheel)
        // The row clicked is the position of 11 in FLYWHEEL_GEAR_NUM.
        click(row(inDialog(R.id.rv_gear_choose), Constants.FLYWHEEL_GEAR_NUM.indexOf(11)))
        click(inDialog(R.id.ll_dialog_choose_ok))
        // 11 is sent as 00 0B; the echo then updates both the label and
        // UserDeviceInfo.edsDevice.gear.
        assertSent("00 0B")
        reply("01 10 04 0A 00 01 00 0B")
        assertEquals("11S", fly.binding.tvGearNum.text.toString())
        assertEquals(11, UserDeviceInfo.edsDevice!!.gear)
        assertEquals(string(R.string.flywheel_speed_setting_success), toast())
    }

    private fun qr(text: String): ByteArray {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        // Builds 300 by 300 luminance bytes in row-major order: index it maps to x = it % 300 and
        // y = it / 300. Dark modules become 0 and light ones become -1, the byte 0xFF.
        return ByteArray(300 * 300) { if (matrix[it % 300, it / 300]) 0 else -1 }
    }

    /** 扫码页读到 text，结果交回设备管理页 */
    private fun scan(manage: DeviceManageActivity, text: String) {
        click(inDialog(R.id.image_scan_mac))
        // The for-result start is read first, so its Intent can be handed back through
        // receiveResult.
        val request = shadowOf(manage).nextStartedActivityForResult
        nextStarted()
        val scan = open(ScanActivity::class.java, request.intent)
        // analyzeFrame must accept the frame, after which the scan page finishes with its result.
        assertTrue(scan.cameraScan.analyzeFrame(qr(text), 300, 300))
        idle()
        assertTrue(scan.isFinishing)
        // Delivers the scan page's result code and Intent to the device-manage page as an activity
        // result.
        shadowOf(manage).receiveResult(request.intent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        idle()
    }

    private fun deviceManage(): DeviceManageActivity {
        click(settings(connect()).binding.llDeviceManage)
        return next(DeviceManageActivity::class.java)
    }

    /** 读出三个部件的 MAC；左手变输入 MAC 配对，右手变扫码配对 */
    @Test
    fun pairShifterComponentsByMacOrQrCode() {
        val manage = deviceManage()
        val b = manage.binding
        assertSent("queryDeviceMacAllCommand")
        reply("01 03 18 09 00 00 00 18 01 09 00 00 00 18 02 09 00 00 00 18 03")
        // Each MAC arrives as six bytes and is shown as colon-separated upper-case hex.
        assertEquals(listOf("09:00:00:00:18:01", "09:00:00:00:18:02", "09:00:00:00:18:03"),
            listOf(b.tvBluetoothMacFontShifter, b.tvBluetoothMacAfterShifter, b.tvBluetoothMacFontGear).map { it.text.toString() })
        click(b.buttonFontShifter)
        inDialog<EditText>(R.id.et_device_mac).setText("09:00:00:00:18:0A")
        click(inDialog(R.id.dialog_button_bind_device))
        // The left shifter's MAC is written after 01 10 04 00, the right shifter's after 01 10 04
        // 03, and the front derailleur's after 01 10 04 06.
        assertSent("01 10 04 00 09 00 00 00 18 0A")
        reply("01 10 04 00 00 03 09 00 00 00 18 0A")
        assertEquals("09:00:00:00:18:0A", b.tvBluetoothMacFontShifter.text.toString())
        click(b.buttonAfterShifter)
        // The QR text is JSON with a mac key; the scanned value fills the MAC field of the dialog
        // that is still open.
        scan(manage, """{"mac":"09:00:00:00:18:0B"}""")
        assertEquals("09:00:00:00:18:0B", inDialog<EditText>(R.id.et_device_mac).text.toString())
        click(inDialog(R.id.dialog_button_bind_device))
        assertSent("01 10 04 03 09 00 00 00 18 0B")
    }

    /** 初始校准：先确认安全提示；后拨、前拨换挡与微调 */
    @Test
    fun initialCalibration() {
        click(settings(connect()).binding.llInitialCalibration)
        val cal = next(InitialCalibrationActivity::class.java)
        val b = cal.binding
        // The safety tip must be confirmed before the page queries the rear gear.
        confirm(string(R.string.safety_calibration_tip))
        assertSent("queryAfterGearCommand")
        reply("01 04 02 00 05")
        assertEquals("06", b.textGearNum.text.toString())
        click(b.imageGearAdd)
        click(b.imageGearReduce)
        click(b.imageInitialCalibrationAfterAdd)
        click(b.imageInitialCalibrationAfterReduce)
        // Four clicks send four frames without any reply in between.
        assertSent("afterGearAdd", "afterGearReduce", "afterInitialCalibrationAdd", "afterInitialCalibrationReduce")
        reply("01 05 00 02 FF 00")
        assertSent("queryAfterGearCommand")
        click(b.rlInitialCalibrationBre)
        assertSent("queryForwardGearCommand")
        reply("01 04 02 00 02")
        assertEquals("02", b.textGearNum.text.toString())
        click(b.imageGearReduce)
        click(b.imageInitialCalibrationForwardAdd)
        click(b.imageInitialCalibrationForwardReduce)
        assertSent("forwardGearReduce", "forwardInitialCalibrationAdd", "forwardInitialCalibrationReduce")
        reply("01 05 00 01 00 00")
        assertSent("queryForwardGearCommand")
    }

    /** 服务器上的最新版本与设备上的版本；下载后按 128 字节一包发给设备；回来后显示新版本 */
    @Test
    fun firmwareUpgrade() {
        click(settings(connect()).binding.llFirmwareUpgrade)
        val fw = next(FirmwareUpgradeActivity::class.java)
        val b = fw.binding
        // The latest versions come from the server; waiting for the rear name means that answer
        // has arrived.
        waitUntil(30000) { b.textAfterVersionName.text.toString() == "V1.06" }
        assertEquals(listOf("V1.03", "V1.02", "V1.02"), listOf(b.textFrontVersionName, b.textLeftVersionName, b.textRightVersionName).map { it.text.toString() })
        sent()
        idle(1)
        // The version query has no marker, so all that can be checked is a frame starting FF FF.
        assertSent("FF FF")   // 查询版本（只有 CRC）
        reply("01 04 08 01 02 01 02 00 00 01 05")
        // A part whose reported version bytes are 00 00 shows as ---; here that is the front
        // derailleur.
        assertEquals(listOf("1.02", "1.02", "---", "1.05"),
            listOf(b.textLeftVersion, b.textRightVersion, b.textFrontVersion, b.textAfterVersion).map { it.text.toString() })
        click(b.llBreUpgrade)   // 设备上没有前拨固件版本：只提示
        confirm(string(R.string.rear_derailleur_firmware_not_found))
        // No page starts when the device has no version for the part.
        assertEquals(null, nextStarted())
        click(b.llAfterUpgrade)
        val up = next(UpgradeDetailsActivity::class.java)
        assertEquals(View.VISIBLE, up.binding.ivUpgradeStatus.visibility)
        click(up.binding.llDownloadUpdate)
        waitUntil(30000) { up.isDownload }
        val file = File(up.getExternalFilesDir("firmware"), "after_1.06.bin").readBytes()
        // 40960 bytes make 320 packets of 128 bytes.
        assertEquals(40960, file.size)
        click(up.binding.llDownloadUpdate)
        // A0 00 is 40960, the file size, which is sent before any packet.
        assertSent("AA F3 00 00 A0 00")
        // Packet n carries n as two big-endian bytes, then the 128 bytes starting at offset (n -
        // 1) * 128; packet 320 covers bytes 40832 to 40959.
        val packet = { n: Int -> "AA F3 03 80 %02X %02X ".format(n shr 8, n and 0xFF) +
            file.copyOfRange((n - 1) * 128, n * 128).joinToString(" ") { "%02X".format(it) } }
        reply("AA F3 01 00 00")
        assertSent(packet(1))
        reply("AA F3 03 00 01")
        assertSent(packet(2))
        reply("AA F3 07 00 01")   // 设备要求从第 1 包重发，又报这一包数据出错：再发同一包
        assertSent(packet(1))
        reply("AA F3 04 00 01")
        assertSent(packet(1))
        // 01 40 is 320.
        reply("AA F3 07 01 40")   // 设备要求从第 320 包（最后一包）重发
        assertSent(packet(320))
        reply("AA F3 03 01 40")
        assertSent("AA F3 02")    // 最后一包之后即结束，不再发空包
        reply("AA F3 02 00 00")
        assertTrue(hasDialog(string(R.string.firmware_upgrade_started_wait_reboot)))
        // back() closes the upgrade page and resumes the firmware page, which then queries the
        // MACs and, a second later, the versions again.
        back()
        assertSent("queryDeviceMacAllCommand")
        idle(1)
        assertSent("FF FF")
        reply("01 04 08 01 02 01 02 00 00 01 06")
        assertEquals("1.06", b.textAfterVersion.text.toString())
    }

    /** 超级设置：读出参数与型号，逐项设置（含升档 2→3 的 PWM），重置 PID */
    @Test
    fun superSettings() {
        val home = connect()
        sent()
        click(home.binding.homeImageSetting)
        val sup = next(SuperSettingActivity::class.java)
        val b = sup.binding
        assertSent("queryAfterValueCommand")
        idle(1)
        assertSent("modelCommand")
        // After the first value come two IEEE 754 floats, 3F C0 00 00 = 1.5 and 40 10 00 00 =
        // 2.25, then the 26 values 1 to 26 produced by hex.
        reply("01 03 3E 00 05 3F C0 00 00 40 10 00 00 " + hex((1..26).toList()))
        assertEquals(listOf("5", "1.5", "2.25", "1", "2", "13", "14", "26"),
            listOf(b.etUpShiftValue, b.etDownShiftModulusValue, b.etDownShiftConstantValue, b.etPwmValue1To2, b.etPwmValue2To3,
                b.etPwmValue13To14, b.etPwmValue2To1, b.etPwmValue14To13).map { it.text.toString() })
        reply("01 03 02 00 03")
        // Model 3 ends up selected at spinner position 2.
        assertEquals(2, b.spinnerDeviceModel.selectedItemPosition)
        b.etPwmValue2To3.setText("55")
        click(b.btnPwmValue2To3Set)
        // 55 is written as 00 37, and 60 below as 00 3C.
        assertSent("01 10 04 46 00 37")
        b.etPwmValue2To1.setText("60")
        click(b.btnPwmValue2To1Set)
        assertSent("01 10 04 52 00 3C")
        b.etDownShiftModulusValue.setText("1.25")
        click(b.btnDownShiftModulusValueSet)
        // 1.25 is written as the float 3F A0 00 00.
        assertSent("01 10 04 41 3F A0 00 00")
        reply("01 10 04 41 00 02 3F A0 00 00")
        assertEquals("修改成功", toast())
        click(b.btnDeviceModelSet)
        assertSent("00 03")
        click(b.btnResetPid)
        assertSent("resetPWMCommand")
        idle(1)
        // Resetting the PID is followed, a second later, by a fresh parameter query.
        assertSent("queryAfterValueCommand")
        b.etUpShiftValue.setText("0")
        // 0 is refused for not being above one, 1,5 below is not accepted as a number, and 101 is
        // above 100.
        assertRefused(b.btnUpShiftValueSet, R.string.please_enter_integer_greater_than_one)
        b.etDownShiftConstantValue.setText("1,5")
        assertRefused(b.btnDownShiftConstantValueSet, R.string.invalid_input)
        b.etPwmValue1To2.setText("101")
        assertRefused(b.btnPwmValue1To2Set, R.string.please_enter_integer_between_1_and_100)
    }

    /** 换挡到头：后拨最高/最低档、前拨小盘时后拨不低于 3 档、前拨 1/2 档；初始校准页同样 */
    @Test
    fun gearBoundsStopShiftingAtEitherEnd() {
        val toggle = toggleGear(connect())
        val b = toggle.binding
        // Before any reply, the page treats the device as being in gear 12 of 12, so adding is
        // refused.
        assertRefused(b.imageGearAdd, R.string.already_at_max_gear)   // 回复之前按 12 档
        reply("01 04 04 00 01 00 02")   // 前拨 2、后拨 3
        sent()
        assertRefused(b.imageGearReduce, R.string.front_small_chainring_rear_limit)
        reply("01 04 04 00 00 00 00")   // 前拨 1、后拨 1
        sent()
        assertRefused(b.imageGearReduce, R.string.already_at_min_gear)
        click(b.imageGearAdd)
        assertSent("afterGearAdd")
        click(b.rlToggleGearBre)
        sent()
        assertRefused(b.imageGearReduce, R.string.already_at_min_gear)
        reply("01 04 02 00 03")
        // With front value 3, adding is refused, while reducing still sends a frame.
        assertRefused(b.imageGearAdd, R.string.already_at_max_gear)
        click(b.imageGearReduce)
        assertSent("forwardGearReduce")
        back()
        // The two backs leave the toggle and variable-mode pages, which returns to settings.
        back()
        click(top(EDSSettingActivity::class.java).binding.llInitialCalibration)
        val cal = next(InitialCalibrationActivity::class.java).binding
        confirm(string(R.string.safety_calibration_tip))
        sent()
        assertRefused(cal.imageGearAdd, R.string.already_at_max_gear)
        reply("01 04 02 00 00")
        assertRefused(cal.imageGearReduce, R.string.already_at_min_gear)
    }

    /** 超出范围的角度与补偿值：先警告，确认后才写；边界值直接写 */
    @Test
    fun outOfRangeValuesWarnBeforeWriting() {
        val home = connect()
        val toggle = toggleGear(home)
        reply("01 04 02 00 05")   // 后拨 6 档：1100–1350
        sent()
        setAngle(toggle, 1100)
        setAngle(toggle, 1350)
        // Both ends of 1100–1350 are written without a warning, as 04 4C and 05 46.
        assertSent("04 15 04 4C", "04 15 05 46")
        setAngle(toggle, 1351)
        cancel(string(R.string.value_out_of_range_no_warranty))
        assertSent()
        // One past either end asks first: cancel sends nothing, and confirm writes 1099 as 04 4B.
        setAngle(toggle, 1099)
        confirm(string(R.string.value_out_of_range_no_warranty))
        assertSent("04 15 04 4B")
        val fine = frontGearDialog()
        inDialog<EditText>(R.id.edit_gear_value).setText("1201")   // 前拨 0–1200
        click(inDialog(R.id.bt_gear_angle_submit))
        cancel(string(R.string.value_out_of_range_no_warranty))
        assertSent()
        // After the cancel, the dialog still holds 1201, so submitting again asks again; 1201 is
        // then written as 04 B1.
        click(inDialog(R.id.bt_gear_angle_submit))
        confirm(string(R.string.value_out_of_range_no_warranty))
        assertSent("04 20 04 B1")
        click(fine.binding.llRecoupGear)
        val recoup = next(RecoupGearActivity::class.java).binding
        reply("01 03 10 " + hex(List(8) { 0 }))
        sent()
        for ((row, value) in listOf(recoup.ll1to2Recoup to "179", recoup.ll1to3Recoup to "-179")) {
            click(row)
            inDialog<EditText>(R.id.edit_recoup_value).setText(value)
            click(inDialog(R.id.bt_recoup_value_submit))
        }
        // Values of ±179 are written without a warning; 179 is 00 B3 and -179 is FF 4D.
        assertSent("04 30 00 B3", "04 31 FF 4D")
        click(recoup.ll4to3Recoup)
        inDialog<EditText>(R.id.edit_recoup_value).setText("-180")
        click(inDialog(R.id.bt_recoup_value_submit))
        confirm(string(R.string.value_out_of_range_no_warranty))
        // Values of ±180 warn first; -180 is written as FF 4C after confirming.
        assertSent("04 37 FF 4C")
        click(recoup.ll4to2Recoup)
        inDialog<EditText>(R.id.edit_recoup_value).setText("180")
        click(inDialog(R.id.bt_recoup_value_submit))
        cancel(string(R.string.value_out_of_range_no_warranty))
        assertSent()
    }

    /** MAC 须为 6 组两位十六进制、冒号分隔；二维码须是含 mac 的 JSON */
    @Test
    fun badMacAddressesAreRejected() {
        val manage = deviceManage()
        sent()
        click(manage.binding.buttonFontGear)
        inDialog<EditText>(R.id.et_device_mac).setText("")
        assertRefused(inDialog(R.id.dialog_button_bind_device), R.string.please_enter_or_scan_mac)
        for (bad in listOf("09:00:00:00:18", "09-00-00-00-18-01", "09:00:00:00:18:0G", "09:00:00:00:18:011")) {
            inDialog<EditText>(R.id.et_device_mac).setText(bad)
            assertRefused(inDialog(R.id.dialog_button_bind_device), R.string.invalid_mac_format)
        }
        for (bad in listOf("09:00:00:00:18:0C", """{"id":"09:00:00:00:18:0C"}""")) {
            scan(manage, bad)
            assertEquals(string(R.string.mac_not_found_rescan), toast())
        }
        inDialog<EditText>(R.id.et_device_mac).setText("0a:0b:0c:0d:0e:0f")
        click(inDialog(R.id.dialog_button_bind_device))
        assertSent("01 10 04 06 0A 0B 0C 0D 0E 0F")
    }

    /** 没连上时：首页、设置页、变速方式页的功能都只提示先连接；连接中途断开后指令不再发出 */
    @Test
    fun withoutAConnectionNothingIsSent() {
        val home = openHome().binding
        assertSeen(home.root)
        for (v in listOf(home.homeImageSleep, home.homeImageShutdown, home.deviceModeImageSetting, home.imageHomeDeviceRefresh,
                home.homeImageSetting, home.rlManageDeviceButton)) {
            assertRefused(v, R.string.please_connect_device_first)
        }
        val set = open(EDSSettingActivity::class.java).binding
        for (v in listOf(set.llReplaceFlywheel, set.llDeviceManage, set.llInitialCalibration, set.llFirmwareUpgrade)) {
            assertRefused(v, R.string.please_connect_device_first)
        }
        click(set.llVariableSpeed)
        val vm = next(VariableModeActivity::class.java).binding
        for (v in listOf(vm.llToggleGear, vm.llFineTuning)) {
            assertRefused(v, R.string.please_connect_device_first)
        }
        // None of the refused clicks started a page.
        assertEquals(null, nextStarted())
        // 连上后进入初始校准，连接中途断开
        click(home.imageHomeDeviceBluetooth)
        // Waits only for the device object to exist, not for isConnected.
        waitUntil(30000) { SystemParameter.bluetoothDeviceEds != null }
        click(set.llInitialCalibration)
        val cal = next(InitialCalibrationActivity::class.java).binding
        sent()
        // Disconnecting through the BLE library clears SystemParameter.bluetoothDeviceEds, and the
        // calibration page then refuses to shift.
        Ble.getInstance<BleRssiDevice>().disconnect(SystemParameter.bluetoothDeviceEds)
        idle()
        assertEquals(null, SystemParameter.bluetoothDeviceEds)
        assertRefused(cal.imageGearReduce, R.string.eds_device_not_connected)
    }

    /** 微调与初始校准的风险提示：取消即离开 */
    @Test
    fun cancellingTheSafetyWarningLeaves() {
        val home = connect()
        val vm = variableMode(home)
        click(vm.binding.llFineTuning)
        val fine = next(FineTuneGearActivity::class.java)
        click(inDialog(R.id.dialog_normal_tips_btn_cancel))
        assertTrue(fine.isFinishing)
        back()
        back()
        click(top(EDSSettingActivity::class.java).binding.llInitialCalibration)
        val cal = next(InitialCalibrationActivity::class.java)
        cancel(string(R.string.safety_calibration_tip))
        assertTrue(cal.isFinishing)
    }

    /** 连接刚开始时蓝牙被关掉，连接失败；蓝牙再打开后点蓝牙图标仍能连上 */
    @Test
    fun aFailedConnectionCanBeTriedAgain() {
        val home = openHome()
        val adapter = shadowOf(BluetoothAdapter.getDefaultAdapter())
        // Uses performClick without idle(), so the adapter is already off before the looper runs
        // the work the click posted.
        assertTrue(home.binding.imageHomeDeviceBluetooth.performClick())
        adapter.setEnabled(false)
        idle(10)   // 扫到设备时连接失败，扫描结束
        adapter.setEnabled(true)
        click(home.binding.imageHomeDeviceBluetooth)
        waitUntil { SystemParameter.bluetoothDeviceEds?.isConnected == true }
    }

    /** 型号 5（后拨、左右手变）与 6（后拨、手变）：电压报告到来时显示当前轮播页那个部件的电压与电量 */
    @Test
    fun voltageReportShowsThePartOnTheBannerPage() {
        val rear = string(R.string.rear_derailleur_voltage_battery, "4.1", "95.5")
        for ((type, pages) in listOf(
                5 to listOf(rear, string(R.string.left_shifter_voltage_battery, "3.7", "80.0"), string(R.string.right_shifter_voltage_battery, "3.8", "70.0")),
                6 to listOf(rear, string(R.string.shifter_voltage_battery, "3.8", "70.0")))) {
            // Each round connects a new home page of that device type.
            val home = connect(type)
            val banner = home.binding.homeBanner as Banner<*, *>
            banner.stop()
            val seen = pages.map {
                banner.setCurrentItem(banner.currentItem + 1, true)
                idle(1)
                // The same report is sent on every page; which part's text appears depends on the
                // page in view.
                reply("01 04 10 0E 74 1F 40 0E D8 1B 58 0F 3C 17 70 10 04 25 4E")
                home.binding.homeTextDeviceDescription.text.toString()
            }
            assertEquals(pages.toSet(), seen.toSet())
            home.finish()
            // finish() and then finished() destroy this home page and remove it from opened before
            // the next type opens its own.
            finished(home)
        }
    }

    /** 角度、补偿值框清空或只剩负号时确认：只提示输入无效；补偿值读出之前点一项不打开对话框 */
    @Test
    fun emptyValuesAreRefused() {
        val toggle = toggleGear(connect())
        reply("01 04 02 00 05")
        sent()
        toggle.binding.editGearValue.setText("")
        assertRefused(toggle.binding.btGearAngleSubmit, R.string.invalid_input)
        val fine = frontGearDialog()
        inDialog<EditText>(R.id.edit_gear_value).setText("")
        assertRefused(inDialog(R.id.bt_gear_angle_submit), R.string.invalid_input)
        // Closes the gear dialog before moving on to the compensation page.
        click(inDialog(R.id.image_dialog_close_device))
        click(fine.binding.llRecoupGear)
        val recoup = next(RecoupGearActivity::class.java).binding
        sent()
        click(recoup.ll1to2Recoup)
        // Before the values have been read, clicking a row opens no dialog.
        assertFalse(hasDialog(string(R.string.gear_1_to_2)))
        reply("01 03 10 " + hex(List(8) { 0 }))
        click(recoup.ll1to2Recoup)
        // A lone minus sign is refused just like an empty field.
        inDialog<EditText>(R.id.edit_recoup_value).setText("-")
        assertRefused(inDialog(R.id.bt_recoup_value_submit), R.string.invalid_input)
    }

    /** 帮助指南接口答以网关错误页：变速方式、初始校准、固件升级页都只提示获取失败 */
    @Test
    fun guideScreensSurviveAGatewayErrorPage() {
        val set = settings(connect()).binding
        TestBackend.outage("/app/help") {
            for ((row, cls) in listOf(set.llVariableSpeed to VariableModeActivity::class.java,
                    set.llInitialCalibration to InitialCalibrationActivity::class.java, set.llFirmwareUpgrade to FirmwareUpgradeActivity::class.java)) {
                // The reset keeps ShadowToast from answering with the previous page's toast.
                ShadowToast.reset()
                click(row)
                next(cls)
                waitUntil { toast() == string(R.string.get_guide_failed) }
                back()
            }
        }
    }

    /** 服务器上没有左手变的固件：其版本名空着，点左手变只提示未找到固件 */
    @Test
    fun firmwareMissingForOnePart() {
        val set = settings(connect()).binding
        // Takes the real latest-firmware answer and removes its left entry.
        val latest = TestBackend.request("/app/firmware/latest").apply { getJSONObject("result").remove("left") }
        // outage serves that body with status 200 for the duration of the block and returns the
        // block's result, the firmware page's binding.
        val b = TestBackend.outage("/app/firmware/latest", latest.toString(), 200) {
            click(set.llFirmwareUpgrade)
            next(FirmwareUpgradeActivity::class.java).binding.also { b ->
                waitUntil(30000) { b.textAfterVersionName.text.toString() == "V1.06" }
            }
        }
        // With no left entry, the left version name stays empty.
        assertEquals("", b.textLeftVersionName.text.toString())
        idle(1)
        // The device reports a non-zero version for every part, so only the server side is
        // missing.
        reply("01 04 08 01 02 01 02 01 03 01 05")
        click(b.llLeftUpgrade)
        confirm(string(R.string.rear_derailleur_firmware_not_found))
        assertEquals(null, nextStarted())
    }
}
