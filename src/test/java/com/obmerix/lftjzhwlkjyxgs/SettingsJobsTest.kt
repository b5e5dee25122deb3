/*
 * Tests the Mine and settings screens end to end: customer service and the contact QR preview,
 * language choice and the restart it causes, and the update check with its download, install and
 * forced cases. The About page is covered too. The top-level tap helper clicks through the
 * screens' 3-second click guard, and helpers find the Mine fragment and the update dialog and set
 * the installed version code. Language mode, the default Locale and UserInfo.show are shared
 * static state, so they are reset before each test and restored after it. Later steps read intents
 * with nextStarted() in the order the clicks started them.
 */
package com.obmerix.lftjzhwlkjyxgs

import android.Manifest
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import com.obmerix.lftjzhwlkjyxgs.activity.AboutActivity
import com.obmerix.lftjzhwlkjyxgs.activity.ContactActivity
import com.obmerix.lftjzhwlkjyxgs.activity.CustomerServiceActivity
import com.obmerix.lftjzhwlkjyxgs.activity.LanguageSwitchActivity
import com.obmerix.lftjzhwlkjyxgs.activity.MainActivity
import com.obmerix.lftjzhwlkjyxgs.activity.ProtocolActivity
import com.obmerix.lftjzhwlkjyxgs.activity.SettingActivity
import com.obmerix.lftjzhwlkjyxgs.activity.WebViewActivity
import com.obmerix.lftjzhwlkjyxgs.common.LanguageModeManager
import com.obmerix.lftjzhwlkjyxgs.entity.UserInfo
import com.obmerix.lftjzhwlkjyxgs.fragment.MineFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration
import java.util.Locale

/** 点击带 3 秒防抖的条目（OnSingleClickListener 比较开机以来的时间，测试时钟从 0 开始） */
fun tap(view: View) {
    // The clock starts at 0, so a click with no time passed could fall inside the 3 s window.
    // Moving 4 s forward before each click makes every tap count, the first one too.
    ShadowSystemClock.advanceBy(Duration.ofSeconds(4))
    view.performClick()
    // Runs work posted to the main thread, such as started activities, toasts and dialogs, so the
    // caller can check results right after tap returns.
    shadowOf(Looper.getMainLooper()).idle()
}

/** 设置、联系客服、语言、应用更新、关于 */
class SettingsJobsTest : AppTest() {
    /**
     * Read when the test instance is created, before any language switch changes the default, so
     * followSystem can put it back.
     */
    private val locale = Locale.getDefault()

    @Before
    fun reset() {
        // Each test starts in follow-system mode with UserInfo.show true, whatever an earlier test
        // left.
        LanguageModeManager.setFollowSystem(app)
        UserInfo.show = true
    }

    @After
    fun followSystem() {
        LanguageModeManager.setFollowSystem(app)
        // Switching language changes the JVM default Locale; restoring it keeps later tests on the
        // system language.
        Locale.setDefault(locale)
        UserInfo.show = true
    }

    private fun openMine(main: MainActivity): MineFragment {
        main.binding.rbMine.performClick()
        var mine: MineFragment? = null
        // The fragment is added after the tab click is handled; the lambda stores each lookup in
        // mine, so the last successful one is returned.
        waitUntil {
            mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().firstOrNull()
            mine != null
        }
        return mine!!
    }

    /** 应用更新提示框（BaseActivity.showAlertDialog），没有则 null */
    private fun updateDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull {
        // Matches on the title text resolved in the dialog's own context, so it finds the dialog
        // in any chosen language; isShowing skips dismissed ones, and lastOrNull prefers the
        // newest.
        it.isShowing && it.findViewById<TextView>(R.id.dialog_normal_tips_tv_title)?.text == it.context.getString(R.string.new_version_found)
    }

    private fun setInstalledVersion(code: Int) {
        // Changes the versionCode the package manager reports for the app, the value the version
        // check compares against the backend's versions.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).longVersionCode = code.toLong()
    }

    @Test
    fun contactUsShowsTheQrCodesAndOpensTheCustomerServiceChat() {
        val mine = openMine(startMainLoggedIn())
        // 我的 → 在线客服：设置 customer_service_url，替代后端的网页
        val chat = start(CustomerServiceActivity::class.java, clickStarts(mine.binding.rlContactCustomerService, CustomerServiceActivity::class.java))
        assertEquals(app.getString(R.string.customer_service_url), shadowOf(chat.binding.webView).lastLoadedUrl)
        assertServed(app.getString(R.string.customer_service_url))
        // 我的 → 设置 → 联系我们 → 技术支持二维码，长按存入相册
        tap(mine.binding.rlHomeSetting)
        val setting = start(SettingActivity::class.java, nextStarted()!!)
        assertSeen(setting.window.decorView)
        tap(setting.binding.llContact)
        val contact = start(ContactActivity::class.java, nextStarted()!!)
        assertSeen(contact.window.decorView)
        // The preview is a DialogFragment shown through a fragment transaction, so the looper must
        // run before it can be found by its tag.
        contact.binding.llTechnicalSupport.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val preview = (contact.supportFragmentManager.findFragmentByTag("ImagePreviewDialog") as DialogFragment).dialog!!
        assertTrue(preview.isShowing)
        // single() also asserts the preview holds exactly one ImageView.
        val image = allViews(preview.window!!.decorView).filterIsInstance<ImageView>().single()
        image.performLongClick()
        assertEquals(app.getString(R.string.image_saved_to_album), lastToast())
        // The long click saves by inserting into MediaStore; the last insert must target external
        // images under the Pictures folder.
        val saved = shadowOf(app.contentResolver).insertStatements.last()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.uri)
        assertEquals(Environment.DIRECTORY_PICTURES, saved.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        // 悬浮按钮 → 在线客服
        clickStarts(contact.binding.fab, CustomerServiceActivity::class.java)
    }

    // 联系我们的二维码预览开着时转屏：页面重建后预览仍在
    @Test
    fun theQrCodePreviewSurvivesTurningThePhone() {
        // Built straight with Robolectric, without login or navigation, because only the contact
        // screen matters here.
        val contact = Robolectric.buildActivity(ContactActivity::class.java).setup()
        contact.get().binding.llTechnicalSupport.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // recreate() destroys and rebuilds the activity as a rotation would; the preview must come
        // back from the fragment manager's saved state under the same tag.
        contact.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue((contact.get().supportFragmentManager.findFragmentByTag("ImagePreviewDialog") as DialogFragment).dialog!!.isShowing)
    }

    private fun allViews(v: View): List<View> =
        if (v is android.view.ViewGroup) listOf(v) + (0 until v.childCount).flatMap { allViews(v.getChildAt(it)) } else listOf(v)

    @Test
    fun chosenLanguageIsSavedAppliedAfterTheRestartAndShownByTheScreens() {
        val mine = openMine(startMainLoggedIn())
        tap(mine.binding.rlHomeSetting)
        val setting = start(SettingActivity::class.java, nextStarted()!!)
        tap(setting.binding.llLanguageSwitch)
        val switch = start(LanguageSwitchActivity::class.java, nextStarted()!!)
        assertSeen(switch.window.decorView)
        // reset() put the app in follow-system mode, so that row is checked first.
        assertEquals(View.VISIBLE, switch.binding.ivFollowSystem.visibility)
        tap(switch.binding.llSimplifiedChinese)
        // The choice is saved at once as "zh-CN" under key "language" in prefs "app_language".
        assertEquals("zh-CN", app.getSharedPreferences("app_language", Context.MODE_PRIVATE).getString("language", null))
        // 1 秒后整个应用重启到首页，不再显示欢迎页
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        var restart: Intent? = null
        // Drains started intents until the MainActivity one; if none is left, restart is null and
        // assertNotNull fails.
        while (true) {
            restart = nextStarted() ?: break
            if (restart.component?.className == MainActivity::class.java.name) break
        }
        assertNotNull(restart)
        // The restart must clear the task, so no screen in the old language stays behind.
        assertTrue(restart!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        val main = start(MainActivity::class.java, restart)
        assertEquals(View.GONE, main.binding.loginWelcome.visibility)
        assertEquals("发现", main.binding.rbDiscover.text.toString())
        assertEquals("我的", main.binding.rbMine.text.toString())
        // The update dialog at start also follows the new language, as its OK label shows.
        waitUntil { updateDialog() != null }
        assertEquals("确定", text(updateDialog()!!.window!!.decorView, R.id.dialog_normal_tips_btn_ok))
        val web = start(WebViewActivity::class.java, Intent(app, WebViewActivity::class.java).putExtra("url", app.getString(R.string.shop_url)))
        // The web screen's loading text is in Chinese as well.
        assertTrue(allViews(web.window.decorView).any { it is TextView && it.text.toString() == "加载中..." })
        // 下次打开语言页，选中的是简体中文
        assertEquals(View.VISIBLE, start(LanguageSwitchActivity::class.java).binding.ivSimplifiedChinese.visibility)
    }

    @Test
    fun traditionalChineseIsRestoredAtEachStartUntilFollowSystemIsChosen() {
        tap(start(LanguageSwitchActivity::class.java).binding.llTraditionalChinese)
        val switch = start(LanguageSwitchActivity::class.java)
        assertEquals(View.VISIBLE, switch.binding.ivTraditionalChinese.visibility)
        // A new MainActivity picks up the saved Traditional Chinese choice without any restart
        // step.
        assertEquals("發現", startMainLoggedIn().binding.rbDiscover.text.toString())
        tap(switch.binding.llFollowSystem)
        assertEquals(View.VISIBLE, start(LanguageSwitchActivity::class.java).binding.ivFollowSystem.visibility)
        // Back on follow-system, the labels come from the test's English system locale.
        assertEquals("Discover", startMainLoggedIn().binding.rbDiscover.text.toString())
    }

    @Test
    fun startUpCheckDownloadsTheNewVersionAndSendsTheInstallIntent() {
        // FileProvider 按 authority 把根目录缓存在静态表里，Robolectric 每个测试换临时目录：清掉后重新装上
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        installProviders(app)
        // Lets the app post the download notification checked at the end.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val main = startMainLoggedIn()
        waitUntil { updateDialog() != null }
        val dialog = updateDialog()!!.window!!.decorView
        assertSeen(dialog)
        // The dialog text comes from the backend's release notes.
        assertTrue(text(dialog, R.id.dialog_normal_tips_tv_content).contains("新增论坛图片评论"))
        dialog.findViewById<View>(R.id.dialog_normal_tips_btn_ok).performClick()
        var install: Intent? = null
        // The download may take a while, so this waits up to 30000 for the install intent.
        waitUntil(30000) {
            install = nextStarted()
            install != null
        }
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        // The APK MIME type and the app's fileprovider authority are what the system installer
        // expects.
        assertEquals("application/vnd.android.package-archive", install!!.type)
        assertEquals("${app.packageName}.fileprovider", install!!.data!!.authority)
        val apk = File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "wheel-top-1.2.0.apk")
        // The content URI and the file in Downloads both have 131072 bytes (128 KiB), so the URI
        // resolves to that downloaded file.
        assertEquals(131072, app.contentResolver.openInputStream(install!!.data!!)!!.use { it.readBytes() }.size)
        assertEquals(131072L, apk.length())
        // The download notification uses id 9999.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(9999)
        assertEquals(app.getString(R.string.download_completed), shadowOf(notification).contentTitle)
    }

    @Test
    fun updateIsForcedOnlyAtOrBelowTheMinimumSupportedVersion() {
        // 替代后端：最新 12，最低支持 5
        for ((installed, forced) in listOf(5 to true, 6 to false)) {
            setInstalledVersion(installed)
            startMainLoggedIn()
            waitUntil { updateDialog() != null }
            val atStart = updateDialog()!!.window!!.decorView.findViewById<View>(R.id.dialog_normal_tips_btn_cancel)
            assertEquals("start, installed $installed", forced, atStart.visibility != View.VISIBLE)
            // Dismissed so the next updateDialog() lookup cannot return this one.
            updateDialog()!!.dismiss()
            val setting = start(SettingActivity::class.java)
            // The settings screen runs its own check; its mark shows once that check finds an
            // update.
            waitUntil { setting.binding.ivUpgradeStatus.visibility == View.VISIBLE }
            tap(setting.binding.llVersion)
            val inSettings = updateDialog()!!.window!!.decorView.findViewById<View>(R.id.dialog_normal_tips_btn_cancel)
            assertEquals("settings, installed $installed", forced, inSettings.visibility != View.VISIBLE)
            updateDialog()!!.dismiss()
        }
        // 已是最新：不提示
        setInstalledVersion(12)
        startMainLoggedIn()
        val setting = start(SettingActivity::class.java)
        // Waits for all requests to end, so a missing dialog means no update, not a check still
        // running.
        waitNetworkIdle()
        assertNull(updateDialog())
        assertEquals(View.GONE, setting.binding.ivUpgradeStatus.visibility)
        tap(setting.binding.llVersion)
        assertEquals(app.getString(R.string.app_already_latest_version), lastToast())
    }

    @Test
    fun aVersionCheckErrorPageIsToldAndNoUpdateOffered() {
        // For the length of the block the backend answers this path with a 502 error page.
        TestBackend.outage("/app/version/latest") {
            val setting = start(SettingActivity::class.java)
            waitUntil { lastToast() == app.getString(R.string.check_latest_version_failed) }
            assertEquals(View.GONE, setting.binding.ivUpgradeStatus.visibility)
            tap(setting.binding.llVersion)
            // After a failed check, tapping the version behaves as if the app were up to date.
            assertEquals(app.getString(R.string.app_already_latest_version), lastToast())
        }
    }

    @Test
    fun aboutShowsTheVersionAndOpensThePrivacyPolicy() {
        val about = start(AboutActivity::class.java)
        assertSeen(about.window.decorView)
        assertEquals("v 1.0.0", about.binding.tvVersionName.text.toString())
        // Lets the About screen's requests finish before the tap.
        waitNetworkIdle()
        tap(about.binding.tvPrivacyPolicy)
        val policy = start(ProtocolActivity::class.java, nextStarted()!!)
        assertEquals("隐私政策", policy.binding.toolbarTitle.text.toString())
    }
}
