/*
 * Launch demo run as a Robolectric test. It starts the substitute backend, opens the manifest's
 * launcher activity, and follows one redirect if that activity finished itself after starting
 * another. It then lets the main looper run for about a second, prints every visible non-blank
 * text, and draws the window into a PNG. AppLauncher runs it through JUnitCore so it can be
 * started as a plain main method, and the exit code reflects the result.
 */
package com.obmerix.lftjzhwlkjyxgs

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

/**
 * 启动示例：启动替代后端，由 Robolectric 打开清单里的启动页（转到别的页面时跟过去），
 * 打印屏幕上的文字并把截图写到 target/screenshots/launch.png。
 * 运行：mvn -q test-compile exec:java（名字不匹配 surefire 的测试类规则，mvn test 不跑它）
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    @Test
    fun launch() {
        TestBackend.start()
        val app = RuntimeEnvironment.getApplication()
        installProviders(app)
        var activity = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val next = shadowOf(app).nextStartedActivity
        // Follows a launch screen that finished itself and started another; only one such hop is
        // followed.
        if (activity.isFinishing && next != null) activity = open(next)
        // 50 rounds of idling with a 20 ms real sleep give background work about one second to
        // post its results.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        println("screen: ${activity.javaClass.simpleName}")
        printTexts(activity.window.decorView)
        val root = activity.window.decorView
        // createBitmap rejects a zero width or height, so an unlaid-out window still gets a 1×1
        // bitmap.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // Real pixels are drawn only because the class runs in NATIVE graphics mode.
        root.draw(Canvas(bitmap))
        val file = File("target/screenshots/launch.png")
        file.parentFile!!.mkdirs()
        // PNG is lossless, so the quality value of 100 does not affect the output.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
        println("app launched OK")
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /**
     * Recurses depth-first and stops at any view that is not VISIBLE, so nothing inside a hidden
     * container is printed; buttons print too because they are TextViews.
     */
    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}

/** main：在当前 JVM 里用 JUnit 跑 LaunchApp */
object AppLauncher {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore.runClasses(LaunchApp::class.java)
        result.failures.forEach { println(it.trace) }
        // Exit code 0 only when every test in LaunchApp passed, otherwise 1.
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
