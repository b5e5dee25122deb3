/*
 * Robolectric tests run the device screens against TestBackend and FakeDevices, each test logged
 * in with its own account. They cover the My Devices lists, adding devices from the smart devices
 * tab, scanning for and binding an EDS, and managing bound EDS units from the EDS home page.
 * Server state is read back through serverDevices and api and local lists through the getSpInfo
 * preferences, so each test checks what the screen shows and what was stored. Helpers chain in a
 * fixed order: myDevices saves a login and waits for the Mine tab; scanNearby waits for scan
 * results; chooseMode waits for the mode dialog; awaitBound clears the success toast.
 */
package com.obmerix.lftjzhwlkjyxgs

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.pm.PackageManager
import android.content.pm.PermissionGroupInfo
import android.os.Build
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cn.com.heaton.blelibrary.ble.FakeDevices
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.obmerix.lftjzhwlkjyxgs.activity.CodeMeterSearchActivity
import com.obmerix.lftjzhwlkjyxgs.activity.DeviceManageActivity
import com.obmerix.lftjzhwlkjyxgs.activity.EDSHomeActivity
import com.obmerix.lftjzhwlkjyxgs.activity.HelmetActivity
import com.obmerix.lftjzhwlkjyxgs.activity.MainActivity
import com.obmerix.lftjzhwlkjyxgs.activity.NearbyDeviceActivity
import com.obmerix.lftjzhwlkjyxgs.activity.PowerMeterSearchActivity
import com.obmerix.lftjzhwlkjyxgs.activity.ReviseDeviceNameActivity
import com.obmerix.lftjzhwlkjyxgs.adapter.FullyLinearLayoutManager
import com.obmerix.lftjzhwlkjyxgs.common.getSpInfo
import com.obmerix.lftjzhwlkjyxgs.entity.MeterDeviceInfo
import com.obmerix.lftjzhwlkjyxgs.entity.SystemParameter
import com.obmerix.lftjzhwlkjyxgs.entity.UserDeviceInfo
import com.obmerix.lftjzhwlkjyxgs.entity.UserInfo
import com.obmerix.lftjzhwlkjyxgs.fragment.DevicesFragment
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
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** 我的设备、绑定 EDS、管理已绑定的 EDS（都用自己的账号） */
class DeviceJobsTest : EdsJobs() {
    /** 等待界面排版（时钟前进）直到条件成立 */
    private fun await(condition: () -> Boolean) =
        waitUntil(20000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); condition() }

    /** 已登录时打开应用：设备页的“我的”列表 */
    private fun myDevices(): Pair<MainActivity, MineDeviceFragment> {
        // The saved login reuses the token, user id and real name of the account from login();
        // every other field is an empty string.
        saveLogin(JSONObject(mapOf("accessToken" to UserInfo.accessToken, "refreshToken" to "", "userId" to UserInfo.userId,
            "username" to "", "realname" to UserInfo.realname, "avatar" to "", "birthday" to "", "sex" to "", "phone" to "")).toString())
        val main = open(MainActivity::class.java)
        // DevicesFragment adds its tabs as child fragments later, so this waits for the Mine tab;
        // deviceTabs returns an empty list until DevicesFragment exists.
        await { deviceTabs(main).any { it is MineDeviceFragment } }
        return main to deviceTabs(main).filterIsInstance<MineDeviceFragment>().first()
    }

    /** 设备页里“我的”“智能设备”两页（设备页自己的子 Fragment） */
    private fun deviceTabs(main: MainActivity) =
        main.supportFragmentManager.fragments.filterIsInstance<DevicesFragment>().firstOrNull()?.childFragmentManager?.fragments.orEmpty()

    /**
     * A one-item JSON array in the form the preference device lists hold; the name fills two
     * constructor slots.
     */
    private fun meter(id: String, name: String, mac: String, type: Int) = Gson().toJson(listOf(MeterDeviceInfo(id, name, name, mac, 0, type, 0, false)))

    /** 附近设备页：点扫描，等列出 EDS */
    private fun scanNearby(): NearbyDeviceActivity {
        val nearby = open(NearbyDeviceActivity::class.java)
        // Scanning starts only on this click; the wait allows up to 30000 for an EDS to reach
        // ableDevices.
        click(nearby.binding.rlScanDevice)
        waitUntil(30000) { nearby.ableDevices.isNotEmpty() }
        return nearby
    }

    /** 点列表里的 EDS：服务器确认可绑定后弹出模式选择 */
    private fun chooseMode(nearby: NearbyDeviceActivity) {
        // The mode dialog appears only after the server check answers, so the wait follows the
        // tap.
        click(row(nearby.binding.deviceRecyclerView, 0))
        waitUntil(30000) { modeDialogShown() }
    }

    /**
     * The mode dialog is recognised by its lock mode view, and only among dialogs still showing.
     */
    private fun modeDialogShown() = ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.image_lock_mode) != null }

    private fun awaitBound() {
        waitUntil(30000) { toast() == string(R.string.device_bind_success) }
        // Clearing toasts keeps this success toast from satisfying a later toast() check in the
        // same test.
        ShadowToast.reset()
        idle(1)
    }

    /**
     * Throws if the server holds no record with that MAC.
     */
    private fun serverDevice(mac: String) = serverDevices().first { it.getString("bluetoothMac") == mac }

    /** 四类设备（EDS 来自服务器，其余来自偏好）；点 EDS 进首页；长按移除（EDS 只从内存去掉） */
    @Test
    fun myDevicesListsFourKindsAndRemovesOne() {
        login("13600000009")
        bindOnServer("09:00:00:00:09:01", "WTEDSOX-HBA-09")
        // The three non-EDS kinds are seeded straight into preferences under their list keys; only
        // the EDS lives on the server.
        getSpInfo(app).edit().putString("CodeMeterDeviceList", meter("c1", "CL-830", "09:00:00:00:09:02", 1))
            .putString("connectPowerDeviceList", meter("p1", "WHEDS-PM-09", "09:00:00:00:09:03", 3))
            .putString("HelmetDeviceList", meter("h1", "Helmet-09", "09:00:00:00:09:04", 4)).commit()
        val (main, mine) = myDevices()
        val b = mine.binding
        val lists = listOf(b.deviceCodeTableRecyclerView, b.deviceEdsRecyclerView, b.devicePowerMeterRecyclerView, b.deviceHelmetRecyclerView)
        // The EDS row arrives from the server asynchronously, so wait for it before counting all
        // four lists.
        await { b.deviceEdsRecyclerView.adapter!!.itemCount == 1 }
        assertEquals(listOf(1, 1, 1, 1), lists.map { it.adapter!!.itemCount })
        assertSeen(main.window.decorView)
        val eds = row(b.deviceEdsRecyclerView, 0)
        // The status field of the EDS row shows the mode code, the part of the name before the
        // first dash.
        assertEquals(listOf("WTEDSOX-HBA-09", "WTEDSOX"), listOf(text(eds, R.id.text_meter_name), text(eds, R.id.text_meter_connect_status)))
        assertEquals(listOf("CL-830", string(R.string.not_connected)), row(b.deviceCodeTableRecyclerView, 0).let {
            listOf(text(it, R.id.text_meter_name), text(it, R.id.text_meter_connect_status)) })
        // The helmet row shows its MAC in the status field.
        assertEquals("09:00:00:00:09:04", text(row(b.deviceHelmetRecyclerView, 0), R.id.text_meter_connect_status))
        click(eds)
        assertEquals(EDSHomeActivity::class.java.name, nextStarted()!!.component!!.className)
        // Opening the EDS also sets UserDeviceInfo.edsDevice to that MAC with type 6.
        assertEquals(listOf("09:00:00:00:09:01", 6), UserDeviceInfo.edsDevice!!.let { listOf(it.mac, it.type) })
        // 长按移除 EDS 与功率计
        assertTrue(row(b.deviceEdsRecyclerView, 0).performLongClick())
        confirm(string(R.string.confirm_remove_device))
        assertTrue(row(b.devicePowerMeterRecyclerView, 0).performLongClick())
        confirm(string(R.string.confirm_remove_device))
        // Both sections hide once their only row is gone.
        assertEquals(listOf(View.GONE, View.GONE), listOf(b.llMineDes.visibility, b.llMinePower.visibility))
        // The power meter list in preferences is rewritten as an empty JSON array.
        assertEquals("[]", getSpInfo(app).getString("connectPowerDeviceList", null))
        // 回到本页：EDS 又从服务器取回（只有解绑才从服务器去掉），功率计不再出现
        reenter(main)
        await { b.deviceEdsRecyclerView.adapter!!.itemCount == 1 }
        assertEquals(listOf(1, 1, 0, 1), lists.map { it.adapter!!.itemCount })
        // Removing from the list left the server record in place.
        assertEquals(1, serverDevices().size)
    }

    /** 添加设备：“智能设备”页上每类设备的添加图标，打开这一类的搜索页 */
    @Test
    fun smartDevicesPageAddsEachKind() {
        login("13600000014")
        val (main, _) = myDevices()
        // Tab 1 is the smart devices page; its fragment is attached only after selection, hence
        // the wait.
        main.findViewById<TabLayout>(R.id.tab_layout_device).getTabAt(1)!!.select()
        await { deviceTabs(main).any { it is IntelligentDeviceFragment } }
        assertSeen(main.window.decorView)
        for ((icon, screen) in listOf(R.id.image_add_eds_device to NearbyDeviceActivity::class.java,
                R.id.image_add_power_device to PowerMeterSearchActivity::class.java,
                R.id.image_add_code_meter to CodeMeterSearchActivity::class.java, R.id.image_add_helmet to HelmetActivity::class.java)) {
            // Each add icon must start its own screen.
            click(main.findViewById(icon))
            assertEquals(screen.name, nextStarted()!!.component!!.className)
        }
    }

    /** 扫描附近设备；锁定模式关弹窗后确认绑定；共享模式改名绑定；改名页直接返回也可确认绑定 */
    @Test
    fun bindAnEdsInLockModeOrUnderANewName() {
        login("13600000010")
        val mac = "09:00:00:00:10:01"
        val name = "WTEDSGEX-HBA-10"
        FakeDevices.addDevice(mac, name, -45)
        // Phone-10 is not treated as an EDS; it becomes the one row of the unknown list.
        FakeDevices.addDevice("09:00:00:00:10:09", "Phone-10", -70)
        var nearby = scanNearby()
        assertEquals(1, nearby.binding.unknownDeviceRecyclerView.adapter!!.itemCount)
        click(row(nearby.binding.unknownDeviceRecyclerView, 0))
        // Unknown devices only get a toast; no bind flow starts.
        assertEquals(string(R.string.unknown_device_connection_not_supported), toast())
        chooseMode(nearby)
        click(inDialog(R.id.image_lock_mode))
        // Closing the mode dialog after choosing lock mode still leads to the bind confirmation.
        click(inDialog(R.id.image_dialog_close_device))
        confirm(string(R.string.confirm_bind_current_device))
        awaitBound()
        finished(nearby)
        // Lock mode stores lockStatus 1, and modeCode is the name up to the first dash.
        assertEquals(listOf(name, 1, "WTEDSGEX"), serverDevice(mac).let { listOf(it.getString("deviceName"), it.getInt("lockStatus"), it.getString("modeCode")) })
        // 共享模式，改名
        nearby = scanNearby()
        chooseMode(nearby)
        click(inDialog(R.id.image_shared_mode))
        click(inDialog(R.id.dialog_button_revise_device_name))
        var revise = next(ReviseDeviceNameActivity::class.java)
        // Submitting while the name field is still empty is refused with a toast.
        assertRefusedBind(revise)
        revise.binding.editReviseDeviceName.setText("山地车")
        click(revise.binding.btReviseDeviceNameSubmit)
        awaitBound()
        finished(revise)
        // Shared mode stores lockStatus 0 and the new name.
        assertEquals(listOf("山地车", 0), serverDevice(mac).let { listOf(it.getString("deviceName"), it.getInt("lockStatus")) })
        // 改名页不填名字直接返回，确认绑定：用设备原名
        nearby = scanNearby()
        chooseMode(nearby)
        click(inDialog(R.id.dialog_button_revise_device_name))
        revise = next(ReviseDeviceNameActivity::class.java)
        // Leaving the rename page with no name asks to bind under the device's own name.
        navigateUp(revise.binding.toolbarReviseDeviceName)
        confirm(string(R.string.confirm_bind_current_device))
        awaitBound()
        assertEquals(name, serverDevice(mac).getString("deviceName"))
    }

    /** 回到“我的设备”时设备列表请求失败：偏好里的设备照样刷新，已删掉的功率计不再显示 */
    @Test
    fun myDevicesRefreshWhenTheDeviceListFails() {
        login("13600000022")
        getSpInfo(app).edit().putString("connectPowerDeviceList", meter("p1", "WHEDS-PM-22", "09:00:00:00:22:03", 3)).commit()
        val (main, mine) = myDevices()
        val b = mine.binding
        // The power meter shows first; it is then removed from preferences only, so a refresh must
        // read preferences again.
        await { b.llMinePower.visibility == View.VISIBLE }
        row(b.devicePowerMeterRecyclerView, 0)
        getSpInfo(app).edit().putString("connectPowerDeviceList", "[]").commit()
        // The device list endpoint fails only while this block runs.
        TestBackend.outage("/app/device/list") {
            reenter(main)
            await { toast() == string(R.string.get_user_device_failed) }
        }
        // Even with the request failing, the power section hides and the no-device view shows.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(b.llMinePower.visibility, b.llNoDevice.visibility))
        assertSeen(main.window.decorView)
    }

    /** 附近设备页自己开始扫描：蓝牙开、权限已给（帮助引导取不到时只提示）；蓝牙关时，用户打开蓝牙后先请求权限，给了再扫描 */
    @Test
    fun nearbyDevicesScanOnceBluetoothAndPermissionsAreGiven() {
        login("13600000022")
        FakeDevices.addDevice("09:00:00:00:22:01", "WTEDSTX-HBA-22", -50)
        // The help guide fails to load, but the scan still starts; the toast is awaited inside the
        // block so the failure happens there.
        var nearby = TestBackend.outage("/app/help") {
            open(NearbyDeviceActivity::class.java).also { waitUntil { toast() == string(R.string.get_guide_failed) } }
        }
        waitUntil { nearby.ableDevices.isNotEmpty() }
        finished(nearby.also { it.finish() })
        val permissions = arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE)
        // All three Bluetooth permissions start denied for the second opening.
        shadowOf(app).denyPermissions(*permissions)
        // 请求前的说明框列出系统的“附近设备”权限组（Robolectric 里没有登记）
        shadowOf(app.packageManager).addPermissionGroupInfo(PermissionGroupInfo().apply {
            name = "android.permission-group.NEARBY_DEVICES"
            labelRes = R.string.bluetooth_permission_required
        })
        // With Bluetooth off, opening the page first asks the system to enable it.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        nearby = open(NearbyDeviceActivity::class.java)
        val enable = shadowOf(nearby).nextStartedActivityForResult
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.intent.action)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // Bluetooth is switched on before the OK result is delivered, as when the user accepts.
        shadowOf(nearby).receiveResult(enable.intent, Activity.RESULT_OK, null)
        idle()
        // positiveBtn belongs to the permission explanation dialog; tapping it makes the page
        // request the permissions.
        click(inDialog(com.permissionx.guolindev.R.id.positiveBtn))
        val asked = shadowOf(nearby).lastRequestedPermission
        assertEquals(permissions.toSet(), asked.requestedPermissions.toSet())
        shadowOf(app).grantPermissions(*permissions)
        // The result is delivered by hand, with every entry granted.
        nearby.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(permissions.size) { PackageManager.PERMISSION_GRANTED })
        waitUntil { nearby.ableDevices.isNotEmpty() }
    }

    /** Android 11 及以下没有“连接附近设备”权限：设备管理页输入 MAC 照样配对 */
    @Test
    fun pairAShifterOnAndroid11() {
        connect()
        val manage = open(DeviceManageActivity::class.java)
        // Denied here, so the bind below goes through only because SDK_INT is set to R.
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        click(manage.binding.buttonFontShifter)
        inDialog<EditText>(R.id.et_device_mac).setText("09:00:00:00:22:0A")
        sent()
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is changed by reflection just for the click and its check.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.R)
        try {
            click(inDialog(R.id.dialog_button_bind_device))
            // The last six bytes of the command are the MAC typed into the dialog.
            assertSent("01 10 04 00 09 00 00 00 22 0A")
        } finally {
            // Restored in finally so later tests see the real SDK level even if the assertion
            // fails.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }

    /** 铺满高度的列表：每行按列表宽度排版（这里行高取宽度的十分之一），列表高度是各行之和 */
    @Test
    fun fullyLinearListIsAsTallAsItsRows() {
        val list = RecyclerView(app)
        list.layoutManager = FullyLinearLayoutManager(app)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 3
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(object : View(app) {
                // Each row takes the full offered width and a tenth of it as height.
                override fun onMeasure(w: Int, h: Int) = setMeasuredDimension(View.MeasureSpec.getSize(w), View.MeasureSpec.getSize(w) / 10)
            }.apply { layoutParams = RecyclerView.LayoutParams(-1, -2) }) {}
        }
        // 排过一次版后列表才知道有几行，再量一次
        layOut(list, 2000)
        list.requestLayout()
        layOut(list, 2000)
        assertEquals(324, list.measuredHeight)
    }

    private fun assertRefusedBind(revise: ReviseDeviceNameActivity) {
        // The name field is still empty here, so submitting must be refused.
        click(revise.binding.btReviseDeviceNameSubmit)
        assertEquals(string(R.string.device_name_cannot_be_empty), toast())
    }

    /** 绑定前的归属检查：别人锁定的设备不弹模式选择；别人共享绑定的设备不能再锁定 */
    @Test
    fun bindingRespectsOtherUsersLocks() {
        val locked = "09:00:00:00:10:02"
        val shared = "09:00:00:00:10:03"
        login("13600000012")
        // The first account binds one device locked and one shared; the test then logs in as the
        // second account.
        bindOnServer(locked, "WTEDSTX-HBA-12", lock = 1)
        bindOnServer(shared, "WTEDSTX-HBA-13", lock = 0)
        login("13600000010")
        FakeDevices.addDevice(locked, "WTEDSTX-HBA-12", -50)
        var nearby = scanNearby()
        // The expected toast is whatever message the check endpoint returns for the locked device,
        // fetched directly.
        val message = api("GET", "/app/device/check", "userId" to UserInfo.userId, "mac" to locked).getString("message")
        click(row(nearby.binding.deviceRecyclerView, 0))
        waitUntil(30000) { toast() == message }
        assertFalse(modeDialogShown())
        finished(nearby.also { it.finish() })
        // Clearing fake devices leaves only the shared device, so row 0 of the next scan is it.
        FakeDevices.clear()
        FakeDevices.addDevice(shared, "WTEDSTX-HBA-13", -50)
        nearby = scanNearby()
        chooseMode(nearby)
        click(inDialog(R.id.image_lock_mode))
        click(inDialog(R.id.image_dialog_close_device))
        confirm(string(R.string.confirm_bind_current_device))
        // Locking a device that another account has bound shared fails on the server.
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
        // Opens the device list dialog and taps the menu of row pos; row 0 is a and row 1 is bMac,
        // as the release and switch steps show.
        val menu = { pos: Int ->
            click(home.binding.homeImageDeviceList)
            click(row(inDialog(R.id.device_list_recyclerView), pos).findViewById(R.id.rl_menu))
        }
        click(home.binding.imageHomeDeviceBluetooth)
        waitUntil(30000) { SystemParameter.bluetoothDeviceEds?.bleAddress == a }
        menu(0)
        click(inDialog(R.id.ll_relieve_status))
        // Releasing the lock sets lockStatus to 0 on the server.
        waitUntil(30000) { serverDevice(a).getInt("lockStatus") == 0 }
        menu(1)
        click(inDialog(R.id.ll_switch))
        assertEquals(bMac, home.binding.homeDeviceMac.text.toString())
        // Switching shows the other MAC and drops the connection to a.
        assertEquals(null, SystemParameter.bluetoothDeviceEds)
        click(home.binding.imageHomeDeviceBluetooth)
        waitUntil(30000) { SystemParameter.bluetoothDeviceEds?.bleAddress == bMac }
        menu(1)
        click(inDialog(R.id.ll_unbinding))
        // Unbinding the connected device switches the home page to the remaining one.
        waitUntil(30000) { home.binding.homeDeviceMac.text.toString() == a }
        assertEquals(null, SystemParameter.bluetoothDeviceEds)
        // Only a stays on the server, now unlocked.
        assertEquals(listOf(a to 0), serverDevices().map { it.getString("bluetoothMac") to it.getInt("lockStatus") })
        assertEquals(listOf(a), UserDeviceInfo.edsList.map { it.mac })
    }
}
