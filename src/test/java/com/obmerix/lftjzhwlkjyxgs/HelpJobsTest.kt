/*
 * Tests the help centre and the per-screen guide dialogs. The help centre must list five guides,
 * open one with its single image extracted and enlargeable, and show the failure toast when the
 * list request fails. Each of four screens must show its own guide until that guide's "don't
 * remind again" is tapped. A helper waits for the app's OkHttp calls to finish before dialogs are
 * inspected, and setup clears preferences so dismissal flags start empty for every test.
 */
package com.obmerix.lftjzhwlkjyxgs

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.obmerix.lftjzhwlkjyxgs.activity.EDSHomeActivity
import com.obmerix.lftjzhwlkjyxgs.activity.FirmwareUpgradeActivity
import com.obmerix.lftjzhwlkjyxgs.activity.HelpActivity
import com.obmerix.lftjzhwlkjyxgs.activity.HelpDetailActivity
import com.obmerix.lftjzhwlkjyxgs.activity.InitialCalibrationActivity
import com.obmerix.lftjzhwlkjyxgs.activity.NearbyDeviceActivity
import com.obmerix.lftjzhwlkjyxgs.activity.VariableModeActivity
import com.obmerix.lftjzhwlkjyxgs.common.getSpInfo
import com.obmerix.lftjzhwlkjyxgs.entity.HelpItem
import com.obmerix.lftjzhwlkjyxgs.entity.MeterDeviceInfo
import com.obmerix.lftjzhwlkjyxgs.entity.UserDeviceInfo
import com.obmerix.lftjzhwlkjyxgs.util.UtilsRequest
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** 等应用的请求全部答完、回调回到主线程 */
/** App 的 OkHttp 客户端（UtilsRequest 的私有字段） */
fun appClient() = UtilsRequest::class.java.getDeclaredField("client").apply { isAccessible = true }.get(null) as OkHttpClient

/**
 * Order matters: first wait until the app client's dispatcher has no running calls, then run the
 * main looper so the callbacks those calls posted actually execute before the test reads the UI.
 */
fun AppTest.waitNetworkIdle() {
    val dispatcher = appClient().dispatcher
    waitUntil { dispatcher.runningCallsCount() == 0 }
    shadowOf(Looper.getMainLooper()).idle()
}

/** 帮助中心与各页面的引导框 */
class HelpJobsTest : AppTest() {

    @Before
    fun reset() {
        // Clears the preferences where dismissals are stored, so a guide dismissed in an earlier
        // test does not hide it in this one.
        getSpInfo(app).edit().clear().commit()
        UserDeviceInfo.edsDevice = MeterDeviceInfo("d1", "WTEDSTX-EE01", "骑友的变速", "AA:BB:CC:DD:EE:01", -60, 2, 0, false)
    }

    @After
    fun clear() {
        // Resets the shared static so other tests do not start with this test's device.
        UserDeviceInfo.edsDevice = null
    }

    /**
     * Guide dialogs are the shown dialogs containing the "don't remind again" row. ShadowDialog
     * keeps every dialog shown during the test, so this list only grows, and the counts in the
     * guide test rely on that.
     */
    private fun guides() = ShadowDialog.getShownDialogs().filter { it.findViewById<View>(R.id.rl_no_again_remind) != null }

    private fun guideTitles() = guides().map { it.findViewById<TextView>(R.id.dialog_tv_help_detail_title).text.toString() }

    @Test
    fun helpCentreListsTheGuidesAndShowsOneWithItsImage() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE)
        val home = start(EDSHomeActivity::class.java)
        assertSeen(home.window.decorView)
        val help = start(HelpActivity::class.java, clickStarts(home.binding.homeImageHelp, HelpActivity::class.java))
        val list = help.binding.helpRecyclerView
        // The list fills asynchronously, so this waits until the adapter reports all 5 guides.
        waitUntil { list.adapter!!.itemCount == 5 }
        assertSeen(help.window.decorView)
        // RecyclerView creates view holders only during layout, so position 0 would have no holder
        // without this pass.
        layOut(help)
        val intent = clickStarts(list.findViewHolderForAdapterPosition(0)!!.itemView, HelpDetailActivity::class.java)
        val detail = start(HelpDetailActivity::class.java, intent)
        assertSeen(detail.window.decorView)
        assertEquals("如何绑定设备", detail.binding.tvHelpDetailTitle.text.toString())
        assertTrue(detail.binding.tvRichText.text.startsWith("打开手机蓝牙"))
        // 图片从正文里取出，单独列出，点击放大
        val image = (intent.getSerializableExtra("item") as HelpItem).imageUrl.single()
        assertServed(image)
        val images = detail.binding.recyclerView.adapter!!
        assertEquals(1, images.itemCount)
        // Creates and binds the holder for the first image directly instead of laying out the
        // list; clicking it must reveal the enlarged-image overlay.
        images.createViewHolder(detail.binding.recyclerView, 0).also { images.bindViewHolder(it, 0) }.itemView.performClick()
        assertEquals(View.VISIBLE, detail.binding.rlDialogImage.visibility)
    }

    // 帮助中心遇到网关错误页或出错的应答：提示获取失败，不闪退
    @Test
    fun helpCentreSurvivesAGatewayErrorPage() {
        // Runs the same check for two failing responses: no body, and a JSON body with success
        // false and code 500.
        for (body in listOf(null, """{"success":false,"code":500,"message":"x","result":null}""")) {
            // Clears toasts from the previous pass so the wait below cannot match a stale toast.
            ShadowToast.reset()
            TestBackend.outage("/app/help/list", body) {
                start(HelpActivity::class.java)
                waitUntil { lastToast() == app.getString(R.string.get_guide_failed) }
            }
        }
    }

    @Test
    fun eachGuideShowsUntilItsOwnDontRemindAgainIsTapped() {
        // Each screen is paired with the title its guide dialog must show.
        val screens = listOf<Pair<Class<out Activity>, String>>(NearbyDeviceActivity::class.java to "如何绑定设备",
            VariableModeActivity::class.java to "变速方式说明", InitialCalibrationActivity::class.java to "初始校准说明",
            FirmwareUpgradeActivity::class.java to "固件升级说明")
        for ((screen, title) in screens) {
            // 之前的“不再提醒”不影响这一页
            start(screen)
            // Waits for requests and their main-thread callbacks so any guide dialog has been
            // shown before titles are read.
            waitNetworkIdle()
            assertEquals(title, guideTitles().lastOrNull())
            // Remembers how many guides have been shown so far; reopening must not raise this
            // count.
            val shown = guideTitles().size
            val guide = guides().last()
            guide.findViewById<View>(R.id.rl_no_again_remind).performClick()
            // Tapping "don't remind again" must also dismiss the dialog.
            assertFalse(guide.isShowing)
            // 再次打开不再显示
            start(screen)
            waitNetworkIdle()
            // The screen's name is the failure message, so a failing assertion identifies which
            // screen showed its guide again.
            assertEquals(screen.simpleName, shown, guideTitles().size)
        }
    }
}
