package com.obmerix.lftjzhwlkjyxgs

import android.os.Looper
import android.view.View
import cn.com.heaton.blelibrary.ble.FakeDevices
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.obmerix.lftjzhwlkjyxgs.activity.CodeMeterSearchActivity
import com.obmerix.lftjzhwlkjyxgs.activity.EDSHomeActivity
import com.obmerix.lftjzhwlkjyxgs.activity.HelmetActivity
import com.obmerix.lftjzhwlkjyxgs.activity.MainActivity
import com.obmerix.lftjzhwlkjyxgs.activity.NearbyDeviceActivity
import com.obmerix.lftjzhwlkjyxgs.activity.PowerMeterSearchActivity
import com.obmerix.lftjzhwlkjyxgs.activity.ReviseDeviceNameActivity
import com.obmerix.lftjzhwlkjyxgs.common.getSpInfo
import com.obmerix.lftjzhwlkjyxgs.entity.MeterDeviceInfo
import com.obmerix.lftjzhwlkjyxgs.entity.SystemParameter
import com.obmerix.lftjzhwlkjyxgs.entity.UserDeviceInfo
import com.obmerix.lftjzhwlkjyxgs.entity.UserInfo
import com.obmerix.lftjzhwlkjyxgs.fragment.IntelligentDeviceFragment
import com.obmerix.lftjzhwlkjyxgs.fragment.MineDeviceFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** 作业 9、10、13：我的设备、绑定 EDS、管理已绑定的 EDS（都用自己的账号） */
class DeviceJobsTest : EdsJobs() {
    /** 等待界面排版（时钟前进）直到条件成立 */
    private fun await(condition: () -> Boolean) =
        waitUntil(20000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); condition() }

    /** 已登录时打开应用：设备页的“我的”列表 */
    private fun myDevices(): Pair<MainActivity, MineDeviceFragment> {
        saveLogin(JSONObject(mapOf("accessToken" to UserInfo.accessToken, "refreshToken" to "", "userId" to UserInfo.userId,
            "username" to "", "realname" to UserInfo.realname, "avatar" to "", "birthday" to "", "sex" to "", "phone" to "")).toString())
        val main = open(MainActivity::class.java)
        await { main.supportFragmentManager.fragments.any { it is MineDeviceFragment } }
        return main to main.supportFragmentManager.fragments.filterIsInstance<MineDeviceFragment>().first()
    }

    private fun meter(id: String, name: String, mac: String, type: Int) = Gson().toJson(listOf(MeterDeviceInfo(id, name, name, mac, 0, type, 0, false)))

    /** 附近设备页：点扫描，等列出 EDS */
    private fun scanNearby(): NearbyDeviceActivity {
        val nearby = open(NearbyDeviceActivity::class.java)
        click(nearby.binding.rlScanDevice)
        waitUntil(30000) { nearby.ableDevices.isNotEmpty() }
        return nearby
    }

    /** 点列表里的 EDS：服务器确认可绑定后弹出模式选择 */
    private fun chooseMode(nearby: NearbyDeviceActivity) {
        click(row(nearby.binding.deviceRecyclerView, 0))
        waitUntil(30000) { modeDialogShown() }
    }

    private fun modeDialogShown() = ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.image_lock_mode) != null }

    private fun awaitBound() {
        waitUntil(30000) { toast() == string(R.string.device_bind_success) }
        ShadowToast.reset()
        idle(1)
    }

    private fun serverDevice(mac: String) = serverDevices().first { it.getString("bluetoothMac") == mac }

    /** 作业 9：四类设备（EDS 来自服务器，其余来自偏好）；点 EDS 进首页；长按移除（EDS 只从内存去掉） */
    @Test
    fun myDevicesListsFourKindsAndRemovesOne() {
        login("13600000009")
        bindOnServer("09:00:00:00:09:01", "WTEDSOX-HBA-09")
        getSpInfo(app).edit().putString("CodeMeterDeviceList", meter("c1", "CL-830", "09:00:00:00:09:02", 1))
            .putString("connectPowerDeviceList", meter("p1", "WHEDS-PM-09", "09:00:00:00:09:03", 3))
            .putString("HelmetDeviceList", meter("h1", "Helmet-09", "09:00:00:00:09:04", 4)).commit()
        val (main, mine) = myDevices()
        val b = mine.binding
        val lists = listOf(b.deviceCodeTableRecyclerView, b.deviceEdsRecyclerView, b.devicePowerMeterRecyclerView, b.deviceHelmetRecyclerView)
        await { b.deviceEdsRecyclerView.adapter!!.itemCount == 1 }
        assertEquals(listOf(1, 1, 1, 1), lists.map { it.adapter!!.itemCount })
        assertSeen(main.window.decorView)
        val eds = row(b.deviceEdsRecyclerView, 0)
        assertEquals(listOf("WTEDSOX-HBA-09", "WTEDSOX"), listOf(text(eds, R.id.text_meter_name), text(eds, R.id.text_meter_connect_status)))
        assertEquals(listOf("CL-830", string(R.string.not_connected)), row(b.deviceCodeTableRecyclerView, 0).let {
            listOf(text(it, R.id.text_meter_name), text(it, R.id.text_meter_connect_status)) })
        assertEquals("09:00:00:00:09:04", text(row(b.deviceHelmetRecyclerView, 0), R.id.text_meter_connect_status))
        click(eds)
        assertEquals(EDSHomeActivity::class.java.name, nextStarted()!!.component!!.className)
        assertEquals(listOf("09:00:00:00:09:01", 6), UserDeviceInfo.edsDevice!!.let { listOf(it.mac, it.type) })
        // 长按移除 EDS 与功率计
        assertTrue(row(b.deviceEdsRecyclerView, 0).performLongClick())
        confirm(string(R.string.confirm_remove_device))
        assertTrue(row(b.devicePowerMeterRecyclerView, 0).performLongClick())
        confirm(string(R.string.confirm_remove_device))
        assertEquals(listOf(View.GONE, View.GONE), listOf(b.llMineDes.visibility, b.llMinePower.visibility))
        assertEquals("[]", getSpInfo(app).getString("connectPowerDeviceList", null))
        // 回到本页：EDS 又从服务器取回（只有作业 13 的解绑才从服务器去掉），功率计不再出现
        reenter(main)
        await { b.deviceEdsRecyclerView.adapter!!.itemCount == 1 }
        assertEquals(listOf(1, 1, 0, 1), lists.map { it.adapter!!.itemCount })
        assertEquals(1, serverDevices().size)
    }

    /** 添加设备：“智能设备”页上每类设备的添加图标，打开这一类的搜索页 */
    @Test
    fun smartDevicesPageAddsEachKind() {
        login("13600000014")
        val (main, _) = myDevices()
        main.findViewById<TabLayout>(R.id.tab_layout_device).getTabAt(1)!!.select()
        await { main.supportFragmentManager.fragments.any { it is IntelligentDeviceFragment } }
        assertSeen(main.window.decorView)
        for ((icon, screen) in listOf(R.id.image_add_eds_device to NearbyDeviceActivity::class.java,
                R.id.image_add_power_device to PowerMeterSearchActivity::class.java,
                R.id.image_add_code_meter to CodeMeterSearchActivity::class.java, R.id.image_add_helmet to HelmetActivity::class.java)) {
            click(main.findViewById(icon))
            assertEquals(screen.name, nextStarted()!!.component!!.className)
        }
    }

    /** 作业 10：扫描附近设备；锁定模式关弹窗后确认绑定；共享模式改名绑定；改名页直接返回也可确认绑定 */
    @Test
    fun bindAnEdsInLockModeOrUnderANewName() {
        login("13600000010")
        val mac = "09:00:00:00:10:01"
        val name = "WTEDSGEX-HBA-10"
        FakeDevices.addDevice(mac, name, -45)
        FakeDevices.addDevice("09:00:00:00:10:09", "Phone-10", -70)
        var nearby = scanNearby()
        assertEquals(1, nearby.binding.unknownDeviceRecyclerView.adapter!!.itemCount)
        click(row(nearby.binding.unknownDeviceRecyclerView, 0))
        assertEquals(string(R.string.unknown_device_connection_not_supported), toast())
        chooseMode(nearby)
        click(inDialog(R.id.image_lock_mode))
        click(inDialog(R.id.image_dialog_close_device))
        confirm(string(R.string.confirm_bind_current_device))
        awaitBound()
        finished(nearby)
        assertEquals(listOf(name, 1, "WTEDSGEX"), serverDevice(mac).let { listOf(it.getString("deviceName"), it.getInt("lockStatus"), it.getString("modeCode")) })
        // 共享模式，改名
        nearby = scanNearby()
        chooseMode(nearby)
        click(inDialog(R.id.image_shared_mode))
        click(inDialog(R.id.dialog_button_revise_device_name))
        var revise = next(ReviseDeviceNameActivity::class.java)
        assertRefusedBind(revise)
        revise.binding.editReviseDeviceName.setText("山地车")
        click(revise.binding.btReviseDeviceNameSubmit)
        awaitBound()
        finished(revise)
        assertEquals(listOf("山地车", 0), serverDevice(mac).let { listOf(it.getString("deviceName"), it.getInt("lockStatus")) })
        // 改名页不填名字直接返回，确认绑定：用设备原名
        nearby = scanNearby()
        chooseMode(nearby)
        click(inDialog(R.id.dialog_button_revise_device_name))
        revise = next(ReviseDeviceNameActivity::class.java)
        navigateUp(revise.binding.toolbarReviseDeviceName)
        confirm(string(R.string.confirm_bind_current_device))
        awaitBound()
        assertEquals(name, serverDevice(mac).getString("deviceName"))
    }

    private fun assertRefusedBind(revise: ReviseDeviceNameActivity) {
        click(revise.binding.btReviseDeviceNameSubmit)
        assertEquals(string(R.string.device_name_cannot_be_empty), toast())
    }

    /** 绑定前的归属检查：别人锁定的设备不弹模式选择；别人共享绑定的设备不能再锁定 */
    @Test
    fun bindingRespectsOtherUsersLocks() {
        val locked = "09:00:00:00:10:02"
        val shared = "09:00:00:00:10:03"
        login("13600000012")
        bindOnServer(locked, "WTEDSTX-HBA-12", lock = 1)
        bindOnServer(shared, "WTEDSTX-HBA-13", lock = 0)
        login("13600000010")
        FakeDevices.addDevice(locked, "WTEDSTX-HBA-12", -50)
        var nearby = scanNearby()
        val message = api("GET", "/app/device/check", "userId" to UserInfo.userId, "mac" to locked).getString("message")
        click(row(nearby.binding.deviceRecyclerView, 0))
        waitUntil(30000) { toast() == message }
        assertFalse(modeDialogShown())
        finished(nearby.also { it.finish() })
        FakeDevices.clear()
        FakeDevices.addDevice(shared, "WTEDSTX-HBA-13", -50)
        nearby = scanNearby()
        chooseMode(nearby)
        click(inDialog(R.id.image_lock_mode))
        click(inDialog(R.id.image_dialog_close_device))
        confirm(string(R.string.confirm_bind_current_device))
        waitUntil(30000) { toast() == string(R.string.bind_device_failed) }
        assertTrue(serverDevices().none { it.getString("bluetoothMac") == shared })
    }

    /** EDS 首页的设备列表：解除锁定；切换到另一台（断开当前）；解绑当前已连接的一台（断开并换到剩下的） */
    @Test
    fun manageBoundListReleaseSwitchUnbind() {
        login("13600000013")
        val a = "09:00:00:00:13:01"
        val bMac = "09:00:00:00:13:02"
        bindOnServer(a, "WTEDSTX-HBA-13A", lock = 1)
        bindOnServer(bMac, "WTEDSGEX-HBA-13B", lock = 1)
        FakeDevices.addDevice(a, "WTEDSTX-HBA-13A", -50)
        FakeDevices.addDevice(bMac, "WTEDSGEX-HBA-13B", -50)
        val (_, mine) = myDevices()
        await { mine.binding.deviceEdsRecyclerView.adapter!!.itemCount == 2 }
        click(row(mine.binding.deviceEdsRecyclerView, 0))
        val home = next(EDSHomeActivity::class.java)
        val menu = { pos: Int ->
            click(home.binding.homeImageDeviceList)
            click(row(inDialog(R.id.device_list_recyclerView), pos).findViewById(R.id.rl_menu))
        }
        click(home.binding.imageHomeDeviceBluetooth)
        waitUntil(30000) { SystemParameter.bluetoothDeviceEds?.bleAddress == a }
        menu(0)
        click(inDialog(R.id.ll_relieve_status))
        waitUntil(30000) { serverDevice(a).getInt("lockStatus") == 0 }
        menu(1)
        click(inDialog(R.id.ll_switch))
        assertEquals(bMac, home.binding.homeDeviceMac.text.toString())
        assertEquals(null, SystemParameter.bluetoothDeviceEds)
        click(home.binding.imageHomeDeviceBluetooth)
        waitUntil(30000) { SystemParameter.bluetoothDeviceEds?.bleAddress == bMac }
        menu(1)
        click(inDialog(R.id.ll_unbinding))
        waitUntil(30000) { home.binding.homeDeviceMac.text.toString() == a }
        assertEquals(null, SystemParameter.bluetoothDeviceEds)
        assertEquals(listOf(a to 0), serverDevices().map { it.getString("bluetoothMac") to it.getInt("lockStatus") })
        assertEquals(listOf(a), UserDeviceInfo.edsList.map { it.mac })
    }
}
