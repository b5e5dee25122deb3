/*
 * Base class for the meter, code-meter and helmet job tests. Setup clears the fake BLE devices and
 * the connected-device statics, enables the Bluetooth adapter and grants the Bluetooth
 * permissions. Every activity opened through open() is recorded, so leave/comeBack can drive its
 * lifecycle and teardown can destroy it. Helpers run the main looper after each action, so tests
 * read the UI only after queued work has run.
 */
package com.obmerix.lftjzhwlkjyxgs

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.com.heaton.blelibrary.ble.FakeDevices
import com.obmerix.lftjzhwlkjyxgs.activity.MainActivity
import com.obmerix.lftjzhwlkjyxgs.common.getSpInfo
import com.obmerix.lftjzhwlkjyxgs.entity.SystemParameter
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** 功率计、码表、头盔作业测试的共同准备：蓝牙开、权限已给、设备替身清空；打开的页面在测试后销毁（它们都挂在 EventBus 上） */
abstract class MeterJobs : AppTest() {
    /**
     * Controllers in opening order; leave, comeBack and teardown find activities here, so
     * activities not opened through open() cannot use them.
     */
    private val opened = ArrayList<ActivityController<*>>()

    @Before
    fun bluetoothOn() {
        FakeDevices.clear()
        SystemParameter.bluetoothDeviceEds = null
        SystemParameter.bluetoothDevicePowerMeter = null
        SystemParameter.bluetoothDeviceCodeMeter = null
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE)
    }

    @After
    fun closeScreens() {
        // Closes the newest first and skips activities that already destroyed themselves, e.g. a
        // search screen that finished after a tap.
        opened.reversed().forEach { if (!it.get().isDestroyed) it.close() }
        FakeDevices.clear()
    }

    fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T {
        // Without an intent, an explicit one for the class is built; setup() brings the activity
        // to the resumed state.
        val controller = Robolectric.buildActivity(cls, intent ?: Intent(app, cls)).setup()
        opened.add(controller)
        idle()
        assertSeen(controller.get().window.decorView)
        return controller.get()
    }

    /** 离开页面（去了别的页面）与回来 */
    fun leave(activity: Activity) = opened.first { it.get() === activity }.pause().stop()

    fun comeBack(activity: Activity) {
        // restart-start-resume reproduces returning from another screen; first{} throws if the
        // activity was not opened through open().
        opened.first { it.get() === activity }.restart().start().resume()
        idle()
    }

    /** 打开上一步启动的页面 */
    fun <T : Activity> openNext(cls: Class<T>): T {
        val intent = nextStarted()!!
        // Fails when the last started activity is a different class than the one the test expects
        // to open.
        org.junit.Assert.assertEquals(cls.name, intent.component!!.className)
        return open(cls, intent)
    }

    /**
     * With the default 0 only tasks already due run; a positive value also advances the looper
     * clock, firing delayed posts within it.
     */
    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun info() = app.getSpInfo()

    fun clickItem(list: RecyclerView, position: Int) {
        // The list is measured and laid out at 1080×1920 so the holder at the position exists
        // before it is clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** 处理完主线程消息后的最近提示 */
    fun toast(): String? {
        idle()
        return lastToast()
    }

    /** 最新对话框里的按钮 */
    fun clickInDialog(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        idle()
    }

    /** 以 u1 登录打开首页，等“我的设备”里这一类设备的列表显示出来，返回它的设备数 */
    fun myDevices(boxId: Int, listId: Int): Int {
        // Stores a login for user u1 before MainActivity opens.
        saveLogin(JSONObject(mapOf("accessToken" to "t", "refreshToken" to "r", "userId" to "u1", "username" to "13800000000",
            "realname" to "骑友", "avatar" to "", "birthday" to "1990-05-01", "sex" to "1", "phone" to "13800000000")).toString())
        val main = open(MainActivity::class.java)
        // The device section appears asynchronously, so this waits for the box to become visible
        // before the adapter is read.
        waitUntil { main.findViewById<View>(boxId).visibility == View.VISIBLE }
        return main.findViewById<RecyclerView>(listId).adapter!!.itemCount
    }
}
