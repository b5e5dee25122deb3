/*
 * Base for the Robolectric job tests: it boots the app from its manifest, adds the backend rule,
 * and supplies helpers to start activities, wait for network-driven UI updates, read toasts and
 * check that controls can be seen. Before each test it installs an uncaught-exception collector
 * and creates the manifest's content providers. After each test it waits for the network to go
 * idle and rethrows the first collected error.
 */
package com.obmerix.lftjzhwlkjyxgs

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.preference.PreferenceManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Collections

/** 像设备启动时那样创建清单里的 ContentProvider（Robolectric 只在首次使用时才创建，utilcodex 靠它初始化） */
@Suppress("UNCHECKED_CAST")
fun installProviders(app: Application) {
    // Reads the providers declared in the app's own manifest; null means none, and nothing is
    // created.
    val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers ?: return
    for (info in providers) {
        // Each class named in the manifest must load, and create(info) hands it its ProviderInfo.
        Robolectric.buildContentProvider(Class.forName(info.name) as Class<ContentProvider>).create(info)
    }
}

/**
 * 作业测试的共同基类：App 本身（Robolectric 按清单启动 App），替代后端，等待网络回调的工具。
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /**
     * As a JUnit rule, the backend is set up around every test method.
     */
    @get:Rule
    val backend = BackendRule()

    // App 的全局异常处理会结束进程；测试里改为记下来，在测试结束时报错
    private val uncaught = Collections.synchronizedList(ArrayList<Throwable>())

    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun catchUncaught() {
        // Installed before the providers are created, so errors during their creation are
        // collected too.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught.add(e) }
        installProviders(app)
    }

    @After
    fun noUncaught() {
        waitNetworkIdle()   // 在途请求答完再结束，免得它的回调（提示、异常）落到下一个测试里
        // Only the first collected error is reported, as the cause.
        if (uncaught.isNotEmpty()) throw AssertionError("uncaught in app thread", uncaught[0])
    }

    /** 反复处理主线程消息，直到条件成立（网络回调在 OkHttp 线程，回到主线程后才更新界面） */
    fun waitUntil(timeoutMs: Long = 10000, condition: () -> Boolean) {
        // The deadline uses wall-clock time because replies come from real threads, while idle()
        // does not move the looper clock.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // The condition is checked before the deadline, so one that holds on the last round
            // still passes.
            if (condition()) return
            assertTrue("timed out waiting", System.currentTimeMillis() < end)
            // A short sleep gives background threads time to deliver replies before the next
            // round.
            Thread.sleep(20)
        }
    }

    /** 保存登录信息，如同登录成功后 CodeLoginActivity 所做 */
    fun saveLogin(userInfo: String) {
        // commit writes synchronously, so the next activity started reads the session at once.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("userInfo", userInfo).commit()
    }

    /**
     * setup takes the activity through create, start and resume until it is visible, ready to
     * inspect.
     */
    fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /** 下一个被启动的页面 */
    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** 最近的 Toast 文字（App 用 utilcodex ToastUtils：自定义视图，文字在视图里的 TextView 上） */
    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
        ?: (ShadowToast.getLatestToast()?.view as? ViewGroup)?.let { firstText(it) }

    /** 显示过的 Toast 里有没有这段文字（几个提示先后不定时用） */
    fun toastShown(text: String) = shadowOf(app).shownToasts.any { it.view.findViewById<TextView>(android.R.id.message).text == text }

    /**
     * Depth-first: the first TextView met in child order supplies the text.
     */
    private fun firstText(v: View): String? = if (v is TextView) v.text.toString()
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { firstText(g.getChildAt(it)) } }

    fun text(root: View, id: Int): String = root.findViewById<TextView>(id).text.toString()

    /**
     * 用户只靠屏幕上所见就能操作：页面或对话框排到 1080x2200 后，每个看得见的、代码给了点击/长按/选中监听的控件和每个输入框
     * 都有大小，并显示文字、提示或图片；否则列出这些控件的 id 报错。
     */
    fun assertSeen(root: View) {
        // Lays the tree out 2200 high so widths and heights are real before they are read.
        layOut(root, 2200)
        val unseen = ArrayList<String>()
        fun walk(v: View) {
            // An invisible view hides its whole subtree from the check.
            if (v.visibility != View.VISIBLE) return
            // A long-clickable TextView is not counted as a control for that reason alone.
            val control = v.hasOnClickListeners() || v.isLongClickable && v !is TextView || v is CompoundButton || v is EditText
            // Controls without an id are not reported, because the report lists resource entry
            // names.
            if (control && v.id != View.NO_ID && (v.width == 0 || v.height == 0 || label(v).isEmpty())) unseen += app.resources.getResourceEntryName(v.id)
            (v as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { walk(g.getChildAt(it)) } }
        }
        walk(root)
        assertEquals(emptyList<String>(), unseen)
    }

    /**
     * An EditText counts only its hint, and a ViewGroup the first non-empty label among its
     * children, so a row labelled by an inner text or icon passes.
     */
    private fun label(v: View): String = when {
        v.visibility != View.VISIBLE -> ""
        v is EditText -> v.hint?.toString() ?: ""
        v is TextView && v.text.isNotBlank() -> v.text.toString()
        v is ImageView && v.drawable != null -> "picture"
        v is ViewGroup -> (0 until v.childCount).map { label(v.getChildAt(it)) }.firstOrNull { it.isNotEmpty() } ?: ""
        else -> ""
    }
}
