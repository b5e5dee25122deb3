/*
 * Checks every layout through its generated ViewBinding class. Binding class names are derived
 * from the R.layout field names, each binding's static inflate is called reflectively, and the
 * inflated layouts are counted against an expected total.
 */
package com.obmerix.lftjzhwlkjyxgs

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * 每个布局都经它已提交的 ViewBinding 类填充：布局缺少绑定类要找的 View 时 inflate 会抛异常。
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LayoutsInflateTest {
    @Test
    fun everyLayoutInflatesThroughItsBinding() {
        // Wraps the application in AppTheme so theme attributes referenced by the layouts resolve
        // during inflation.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        var count = 0
        for (field in R.layout::class.java.fields) {
            // Converts the snake-case layout name to PascalCase plus "Binding", e.g. activity_main
            // becomes ActivityMainBinding.
            val name = field.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
            val bindingClass = try {
                Class.forName("com.obmerix.lftjzhwlkjyxgs.databinding.$name")
            } catch (e: ClassNotFoundException) {
                // A layout without a binding class is skipped and not counted.
                continue
            }
            val binding = bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
            assertTrue(field.name, binding.root.javaClass.name.isNotEmpty())
            count++
        }
        // Adding or removing a layout that has a binding class changes this expected count of 95.
        assertEquals(95, count)
    }
}
