/*
 * Checks the discover tab and the news list against the test backend, and provides top-level
 * helpers that other test classes also call. mainLoggedIn stores a login and builds MainActivity
 * through its full setup, and openDiscover then clicks the discover tab and waits for
 * InventionFragment to appear. clickStarts pairs a performClick with the next started Intent.
 * assertServed then checks that the target URL answers with content, and loadedUrl checks what a
 * WebView actually loaded. slowNetwork holds the app's OkHttp dispatcher on one hanging call, so
 * the requests enqueued inside its block only start once it returns.
 */
package com.obmerix.lftjzhwlkjyxgs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.obmerix.lftjzhwlkjyxgs.activity.ActivitiesActivity
import com.obmerix.lftjzhwlkjyxgs.activity.ForumActivity
import com.obmerix.lftjzhwlkjyxgs.activity.ForumDetailActivity
import com.obmerix.lftjzhwlkjyxgs.activity.MainActivity
import com.obmerix.lftjzhwlkjyxgs.activity.WebViewActivity
import com.obmerix.lftjzhwlkjyxgs.activity.WechatArticleActivity
import com.obmerix.lftjzhwlkjyxgs.fragment.InventionFragment
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.IOException
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL

/** 已登录，进入首页 */
fun AppTest.startMainLoggedIn(): MainActivity = mainLoggedIn().get()

fun AppTest.mainLoggedIn(): ActivityController<MainActivity> {
    // The saved JSON carries both tokens, the user id and the profile fields, so MainActivity
    // starts as an already signed-in user.
    saveLogin(JSONObject(mapOf("accessToken" to "t", "refreshToken" to "r", "userId" to "u1", "username" to "13800000000",
        "realname" to "骑友", "avatar" to "", "birthday" to "1990-05-01", "sex" to "1", "phone" to "13800000000")).toString())
    // setup() takes the activity through create, start, postCreate and resume and makes it
    // visible. The controller is returned so a test can later pause, stop or destroy that same
    // activity.
    return Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
}

/** 网络慢：block 里 App 发出的请求都在路上，block 之后才到服务器 */
fun slowNetwork(block: () -> Unit) {
    val client = appClient()
    // ServerSocket(0) binds a free local port but never accepts or answers, so a call to it hangs
    // until it is cancelled; use closes the socket after the block.
    ServerSocket(0).use { silent ->
        // 只放行一个请求，并让它停在一个不回答的地址上
        val max = client.dispatcher.maxRequests
        // With maxRequests at 1, the hanging call holds the dispatcher's only slot, so every call
        // the app enqueues inside block waits in the dispatcher's queue.
        client.dispatcher.maxRequests = 1
        val stuck = client.newCall(Request.Builder().url("http://127.0.0.1:${silent.localPort}/").build())
        stuck.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {}
            override fun onResponse(call: Call, response: Response) {}
        })
        // finally runs even if block throws: it restores the old limit, which lets the queued
        // calls run, and cancels the hanging call.
        try { block() } finally { client.dispatcher.maxRequests = max; stuck.cancel() }
    }
}

/** 按屏幕大小重新测量、布局（RecyclerView 才会建出条目） */
fun layOut(activity: Activity, height: Int = 1920) = layOut(activity.window.decorView, height)

fun layOut(root: View, height: Int) {
    // The EXACTLY specs force a screen 1080 pixels wide with the given height. Without this
    // measure and layout pass, RecyclerView has no bound rows to click.
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    root.layout(0, 0, 1080, height)
}

/** 点击后启动了 cls 页面，返回它的 Intent */
fun AppTest.clickStarts(view: View, cls: Class<*>): Intent {
    view.performClick()
    // The !! fails the test when the click started nothing.
    val intent = nextStarted()!!
    assertEquals(cls.name, intent.component!!.className)
    return intent
}

/** 替代后端确实提供这个地址（网页或图片） */
fun assertServed(url: String) {
    val conn = URL(url).openConnection() as HttpURLConnection
    // The URL doubles as the assertion message; the response must be 200 and the body must not be
    // empty.
    assertEquals(url, 200, conn.responseCode)
    assertTrue(url, conn.inputStream.readBytes().isNotEmpty())
}

/** WebView 加载的地址 */
fun loadedUrl(root: View): String? {
    if (root is WebView) return shadowOf(root).lastLoadedUrl
    // Searches depth-first: the first WebView in child order that has a last loaded URL wins, and
    // the result is null when there is none.
    if (root is ViewGroup) for (i in 0 until root.childCount) loadedUrl(root.getChildAt(i))?.let { return it }
    return null
}

/** 发现页与资讯 */
class DiscoverJobsTest : AppTest() {

    private fun openDiscover(main: MainActivity = startMainLoggedIn()): Pair<MainActivity, InventionFragment> {
        main.binding.rbDiscover.performClick()
        var fragment: InventionFragment? = null
        // The fragment appears only some time after the tab click, so this polls until the
        // fragment manager holds an InventionFragment.
        waitUntil {
            fragment = main.supportFragmentManager.fragments.filterIsInstance<InventionFragment>().firstOrNull()
            fragment != null
        }
        return main to fragment!!
    }

    /**
     * findViewHolderForAdapterPosition only finds rows that are laid out, so the !! throws for a
     * position that has no view yet.
     */
    private fun RecyclerView.itemAt(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun discoverShowsBannersAndTheMixedFeedAndItsShortcutsOpenTheirScreens() {
        val (main, discover) = openDiscover()
        val b = discover.binding
        val feed = b.inventionRecyclerView
        val banners = (b.bannerView as ViewGroup).getChildAt(0) as ViewPager2
        // Waits for at least 10 feed items and exactly 2 banner pages, then lays out, so the
        // clicks below land on bound views.
        waitUntil { feed.adapter!!.itemCount >= 10 && banners.adapter!!.itemCount == 2 }
        layOut(main)
        // 轮播图 → 网页
        assertServed(clickStarts(b.bannerView.findViewById(R.id.banner_image), WebViewActivity::class.java).getStringExtra("url")!!)
        // 滑到底部加载下一页，直到资讯也出现（同一次运行里别的测试发的帖子更新，排在前面）
        fun first(id: Int) = (0 until feed.adapter!!.itemCount).firstOrNull { feed.itemAt(it).findViewById<View>(id).visibility == View.VISIBLE }
        // Each round shrinks the window to 800 pixels and scrolls the outer scroll view far past
        // its end to pull the next page. It waits for the item count to grow, then lays out again
        // at full height so the new rows get views, and it stops once a news row is visible.
        do {
            val count = feed.adapter!!.itemCount
            layOut(main, 800)
            b.inventionScrollView.scrollTo(0, 1_000_000)
            waitUntil { feed.adapter!!.itemCount > count }
            layOut(main)
        } while (first(R.id.ll_news_item) == null)
        // 资讯条目 → 网页；动态条目 → 帖子详情
        val article = first(R.id.ll_news_item)!!
        val post = first(R.id.ll_post_item)!!
        assertServed(clickStarts(feed.itemAt(article), WebViewActivity::class.java).getStringExtra("url")!!)
        assertTrue(clickStarts(feed.itemAt(post), ForumDetailActivity::class.java).getStringExtra("forumId")!!.isNotEmpty())
        // 快捷入口：商城（设置 shop_url，替代后端的网页）、资讯、活动、论坛
        assertSeen(main.window.decorView)
        val shop = clickStarts(b.llShop, WebViewActivity::class.java)
        assertEquals(app.getString(R.string.shop_url), shop.getStringExtra("url"))
        // The shop Intent is handed to a real WebViewActivity to check that the page loads exactly
        // shop_url.
        assertEquals(app.getString(R.string.shop_url), loadedUrl(start(WebViewActivity::class.java, shop).window.decorView))
        assertServed(app.getString(R.string.shop_url))
        clickStarts(b.llNews, WechatArticleActivity::class.java)
        clickStarts(b.llActivity, ActivitiesActivity::class.java)
        clickStarts(b.llPost, ForumActivity::class.java)
    }

    @Test
    fun newsListOpensTheArticlePage() {
        val news = start(WechatArticleActivity::class.java)
        val list = news.binding.wechatArticleRecyclerView
        waitUntil { list.adapter!!.itemCount == 8 }
        layOut(news)
        assertEquals("EDS 电子变速入门指南", text(list.itemAt(0), R.id.tv_article_title))
        val intent = clickStarts(list.itemAt(0), WebViewActivity::class.java)
        val url = intent.getStringExtra("url")!!
        assertServed(url)
        assertEquals(url, loadedUrl(start(WebViewActivity::class.java, intent).window.decorView))
    }

    // 发现页的轮播图、资讯列表遇到网关错误页：提示失败，不闪退
    @Test
    fun discoverAndNewsSurviveAGatewayErrorPage() {
        TestBackend.outage("/app/banner/list") {
            val feed = openDiscover().second.binding.inventionRecyclerView
            // The feed still fills while the banner endpoint fails, so the outage only affects the
            // banner request.
            waitUntil { feed.adapter!!.itemCount >= 10 }
            // 首页的其他请求也会提示（先后不定），所以在显示过的全部 Toast 里找
            waitUntil { toastShown(app.getString(R.string.get_guide_failed)) }
        }
        TestBackend.outage("/app/wechat/list") {
            start(WechatArticleActivity::class.java)
            waitUntil { lastToast() == app.getString(R.string.get_image_text_failed) }
        }
    }

    // 网络慢，发现页的内容还没到用户就离开了首页：内容到时不闪退
    @Test
    fun leavingTheDiscoverPageBeforeItsContentArrivesIsQuiet() {
        val main = mainLoggedIn()
        // Waiting here lets MainActivity's start-up requests finish first, so slowNetwork holds
        // only the requests made by the discover page.
        waitNetworkIdle()
        slowNetwork {
            openDiscover(main.get())
            // The activity is destroyed while its discover requests are still queued; once
            // slowNetwork returns, those requests complete after the screen is gone.
            main.pause().stop().destroy()
        }
        // The test passes if the held responses arrive and are handled without an exception.
        waitNetworkIdle()
    }
}
