/*
 * Tests helmet registration from an empty list. The add button opens the system Bluetooth
 * settings, and two ACL-connected broadcasts for one device arrive while the screen is stopped.
 * After it resumes, the helmet must appear once in the screen's list, in the saved
 * HelmetDeviceList preference and in the home screen's device section.
 */
package com.obmerix.lftjzhwlkjyxgs

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obmerix.lftjzhwlkjyxgs.activity.HelmetActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** 登记头盔——在系统蓝牙设置里配对，连上的设备加入列表并保存 */
class HelmetJobsTest : MeterJobs() {
    /**
     * Simulates the system reporting a connection: a Robolectric device with the given name is
     * sent in an ACL_CONNECTED broadcast, then the main looper runs so receivers handle it.
     */
    private fun connects(address: String, name: String) {
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
        shadowOf(device).setName(name)
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device))
        idle()
    }

    @Test
    fun registerHelmet() {
        val helmet = open(HelmetActivity::class.java)
        assertEquals(View.VISIBLE, helmet.findViewById<View>(R.id.ll_no_device).visibility)
        helmet.findViewById<View>(R.id.button_add_helmet).performClick()
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, nextStarted()!!.action)
        leave(helmet) // 用户在系统设置里配对
        connects("10:00:00:00:27:01", "Helmet-27")
        connects("10:00:00:00:27:01", "Helmet-27") // 再次连接不重复
        comeBack(helmet) // 回到页面：列表显示头盔
        assertEquals(View.VISIBLE, helmet.findViewById<View>(R.id.ll_helmet_device).visibility)
        assertEquals(1, helmet.findViewById<RecyclerView>(R.id.helmet_recyclerView).adapter!!.itemCount)
        // Counting matches of the address in the saved string catches a duplicate entry: two
        // stored copies would give 2.
        assertEquals(1, Regex("10:00:00:00:27:01").findAll(info().getString("HelmetDeviceList", "")!!).count())
        assertEquals(1, myDevices(R.id.ll_mine_helmet, R.id.device_helmet_recyclerView))
    }
}
