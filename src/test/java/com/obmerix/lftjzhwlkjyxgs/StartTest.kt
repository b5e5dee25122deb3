/*
 * Checks where launch leads. Without a saved login MainActivity finishes and starts LoginActivity.
 * With a saved login it stays open, loads the user id into UserInfo and shows a three-page
 * ViewPager. When the version check answers with an error page, the app only toasts and keeps the
 * main screen.
 */
package com.obmerix.lftjzhwlkjyxgs

import android.view.View
import com.obmerix.lftjzhwlkjyxgs.activity.LoginActivity
import com.obmerix.lftjzhwlkjyxgs.activity.MainActivity
import com.obmerix.lftjzhwlkjyxgs.entity.UserInfo
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** 启动：没有保存的登录进入登录页；有则进入三个页面的首页 */
class StartTest : AppTest() {
    @Test
    fun withoutSavedLoginTheLoginScreenOpens() {
        val main = start(MainActivity::class.java)
        // MainActivity itself redirects: it finishes and the next started intent is LoginActivity.
        assertTrue(main.isFinishing)
        val intent = nextStarted()!!
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        val login = start(LoginActivity::class.java, intent)
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.rl_login_button).visibility)
    }

    @Test
    fun withSavedLoginTheMainScreenShowsThreeTabs() {
        saveLogin(JSONObject(mapOf("accessToken" to "t", "refreshToken" to "r", "userId" to "u1", "username" to "13800000000",
            "realname" to "骑友", "avatar" to "", "birthday" to "1990-05-01", "sex" to "1", "phone" to "13800000000")).toString())
        val main = start(MainActivity::class.java)
        assertFalse(main.isFinishing)
        assertEquals("u1", UserInfo.userId)
        val binding = main.binding
        assertEquals(3, binding.viewpager.adapter!!.itemCount)
        binding.rbDiscover.performClick()
        // Discover maps to page index 2 and Mine to index 1, so the tab buttons and page order
        // differ.
        waitUntil { binding.viewpager.currentItem == 2 }
        binding.rbMine.performClick()
        assertEquals(1, binding.viewpager.currentItem)
    }

    @Test
    fun aVersionCheckErrorPageAtStartOnlyTellsSo() {
        TestBackend.outage("/app/version/latest") {
            val main = startMainLoggedIn()
            waitNetworkIdle()
            assertFalse(main.isFinishing)
            assertTrue(toastShown(app.getString(R.string.check_latest_version_failed)))
        }
    }
}
