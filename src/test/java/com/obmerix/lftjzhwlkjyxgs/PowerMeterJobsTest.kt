/*
 * Power meter job tests built on MeterJobs. Fake BLE devices are added before screens open.
 * connectedMeter saves a current meter and clicks the Bluetooth icon twice, first for the
 * permission request and then to scan and connect, leaving SystemParameter holding the connected
 * meter. Notification frames built by powerFrame are then fed to the device, and the speed, power
 * and cadence texts are read back as integers.
 */
package com.obmerix.lftjzhwlkjyxgs

import android.bluetooth.BluetoothAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.com.heaton.blelibrary.ble.FakeDevices
import com.obmerix.lftjzhwlkjyxgs.activity.PowerMeterActivity
import com.obmerix.lftjzhwlkjyxgs.activity.PowerMeterSearchActivity
import com.obmerix.lftjzhwlkjyxgs.entity.SystemParameter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** 找到并添加功率计；连接后显示功率、速度、踏频 */
class PowerMeterJobsTest : MeterJobs() {
    private val pm = "10:00:00:00:22:01"

    private fun searchList(search: PowerMeterSearchActivity) =
        search.findViewById<RecyclerView>(R.id.device_power_meter_search_recyclerView)

    @Test
    fun findAndAddPowerMeter() {
        FakeDevices.addDevice(pm, "WHEDS-PM-01", -60)
        // Only one of these two devices may appear in the search list, so the second name is
        // filtered out.
        FakeDevices.addDevice("10:00:00:00:22:09", "EDS-HBA-01", -40)
        val search = open(PowerMeterSearchActivity::class.java)
        assertEquals(1, searchList(search).adapter!!.itemCount)
        clickItem(searchList(search), 0)
        // Picking a meter finishes the search screen and starts PowerMeterActivity.
        assertTrue(search.isFinishing)
        val meter = openNext(PowerMeterActivity::class.java)
        assertEquals("WHEDS-PM-01", text(meter.window.decorView, R.id.tv_power_device_name))
        assertTrue(info().getString("connectPowerDeviceList", "")!!.contains(pm))
        assertEquals(1, myDevices(R.id.ll_mine_power, R.id.device_power_meter_recyclerView))
    }

    // 已保存的功率计在范围内，打开功率计页面，点两次蓝牙图标（先要权限，再扫描连接）
    private fun connectedMeter(): PowerMeterActivity {
        // Stores the meter under currentPowerDevice with its address, so the scan can match the
        // saved device.
        info().edit().putString("currentPowerDevice",
            """{"id":"","deviceName":"","name":"WHEDS-PM-01","mac":"$pm","rssi":0,"type":3,"gear":0,"isConnect":false}""").commit()
        FakeDevices.addDevice(pm, "WHEDS-PM-01", -60)
        val meter = open(PowerMeterActivity::class.java)
        meter.findViewById<android.view.View>(R.id.image_power_device_bluetooth).performClick()
        idle()
        meter.findViewById<android.view.View>(R.id.image_power_device_bluetooth).performClick()
        idle()
        // Every caller relies on this check that the saved address, not some other device, is the
        // one connected.
        assertEquals(pm, SystemParameter.bluetoothDevicePowerMeter?.bleAddress)
        return meter
    }

    @Test
    fun aFailedConnectionCanBeTriedAgain() {
        val meter = connectedMeter()
        val icon = meter.findViewById<android.view.View>(R.id.image_power_device_bluetooth)
        icon.performClick() // 断开
        idle()
        icon.performClick() // 重新扫描，找到后正要连接时蓝牙被关：连接失败
        // Turning the adapter off before the looper runs makes the pending connection attempt
        // fail.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        idle()
        assertNull(SystemParameter.bluetoothDevicePowerMeter)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        icon.performClick()
        idle()
        // A third tap after Bluetooth comes back must connect again, so the failure left no stuck
        // state.
        assertEquals(pm, SystemParameter.bluetoothDevicePowerMeter?.bleAddress)
    }

    @Test
    fun withoutASavedMeterNothingIsConnected() {
        FakeDevices.addDevice(pm, "WHEDS-PM-01", -60)
        val meter = open(PowerMeterActivity::class.java)
        repeat(2) { // 先要权限，再扫描
            meter.findViewById<android.view.View>(R.id.image_power_device_bluetooth).performClick()
            idle()
        }
        // Advances the clock 12 seconds so the scan times out and reports that no device was
        // found.
        idle(12000) // 扫描结束
        assertEquals(app.getString(R.string.no_current_device_found), toast())
        assertNull(SystemParameter.bluetoothDevicePowerMeter)
    }

    // 功率计回复帧：[3]=0x12，[5..9] 压力，[9..15] 三轴加速度
    private fun powerFrame(pressure: Int, x: Int) = byteArrayOf(0x01, 0x03, 0x0C, 0x12, 0x00,
        (pressure shr 24).toByte(), (pressure shr 16).toByte(), (pressure shr 8).toByte(), pressure.toByte(),
        (x shr 8).toByte(), x.toByte(), 0x00, 0x10, 0x00, 0x20)

    /**
     * Reads speed, power and cadence in that order; toInt throws if a field is not a plain
     * integer.
     */
    private fun shown(meter: PowerMeterActivity) = listOf(R.id.tv_power_speed, R.id.tv_power, R.id.tv_power_cadence)
        .map { text(meter.window.decorView, it).toInt() }

    @Test
    fun livePowerSpeedAndCadence() {
        val meter = connectedMeter()
        idle(2000)
        // After two simulated seconds exactly one query has been written to the meter.
        assertEquals(1, FakeDevices.written(pm).size) // 连接 2 秒后查询功率数据
        FakeDevices.notify(pm, powerFrame(5000, 100))
        idle()
        val (speed, power, cadence) = shown(meter)
        assertTrue(speed in 12..25 && power in 40..100 && cadence in 50..100)
        // 数据没有变化（压力差 ≤ 500、加速度差 ≤ 5）：不在骑行，显示 0
        FakeDevices.notify(pm, powerFrame(5400, 104))
        idle()
        assertEquals(listOf(0, 0, 0), shown(meter))
        // 其他帧不改变显示
        FakeDevices.notify(pm, byteArrayOf(0x01, 0x03, 0x02, 0x11))
        idle()
        assertEquals(listOf(0, 0, 0), shown(meter))
    }

    @Test
    fun disconnectingClearsTheValuesAndTheConnectedMeter() {
        val meter = connectedMeter()
        FakeDevices.notify(pm, powerFrame(5000, 100))
        idle()
        // Confirms a nonzero power first, so the zeros after disconnecting show a real reset.
        assertTrue(shown(meter)[1] > 0)
        meter.findViewById<android.view.View>(R.id.image_power_device_bluetooth).performClick()
        idle()
        assertEquals(listOf(0, 0, 0), shown(meter))
        assertNull(SystemParameter.bluetoothDevicePowerMeter)
        // 断开后查询被拒绝，不写给设备
        idle(2000)
        // No query reaches the device after the disconnect, even after the 2-second delay.
        assertTrue(FakeDevices.written(pm).isEmpty())
    }

    @Test
    fun onlyTheSavedMeterIsConnected() {
        // Same name and a stronger signal, yet the assertion inside connectedMeter requires the
        // saved address.
        FakeDevices.addDevice("10:00:00:00:22:02", "WHEDS-PM-01", -50) // 同名，另一台
        connectedMeter() // 断言在里面：连上的是保存的那台
    }

    @Test
    fun reopeningTheMeterDoesNotAddItTwice() {
        FakeDevices.addDevice(pm, "WHEDS-PM-01", -60)
        // Searching for and picking the same meter twice must not store it twice.
        repeat(2) {
            val search = open(PowerMeterSearchActivity::class.java)
            clickItem(searchList(search), 0)
            openNext(PowerMeterActivity::class.java)
        }
        // Counting matches of the address in the saved string detects a duplicate entry.
        assertEquals(1, Regex(pm).findAll(info().getString("connectPowerDeviceList", "")!!).count())
    }

    @Test
    fun rescanListsEachMeterOnce() {
        FakeDevices.addDevice(pm, "WHEDS-PM-01", -60)
        val search = open(PowerMeterSearchActivity::class.java)
        // The same address reported again with a weaker signal must not add a second row.
        FakeDevices.addDevice(pm, "WHEDS-PM-01", -70) // 同一台再次被扫到
        idle()
        assertEquals(1, searchList(search).adapter!!.itemCount)
        FakeDevices.addDevice("10:00:00:00:22:03", "WHEDS-PM-03", -70)
        // Waits past the end of the scan so the refresh starts a new scan that can find the third
        // meter.
        idle(12100) // 扫描结束后下拉刷新
        val refresh = search.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout_power_meter_search_device)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idle()
        assertEquals(2, searchList(search).adapter!!.itemCount)
    }

    @Test
    fun decliningToTurnOnBluetoothLeavesTheSearch() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        val search = open(PowerMeterSearchActivity::class.java)
        // With Bluetooth off the search screen asks for it through startActivityForResult with
        // ACTION_REQUEST_ENABLE.
        val request = shadowOf(search).nextStartedActivityForResult
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.action)
        // Feeding RESULT_CANCELED back simulates the user declining; the screen must then finish.
        shadowOf(search).receiveResult(request.intent, android.app.Activity.RESULT_CANCELED, null)
        idle()
        assertTrue(search.isFinishing)
    }
}
