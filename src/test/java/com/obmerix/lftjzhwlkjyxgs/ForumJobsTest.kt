/*
 * These are forum tests plus top-level helpers that both test files share. The helpers cover
 * backend calls (call, json, query, records), creating an account and loading it into UserInfo,
 * Discover navigation, reaching RecyclerView rows, and feeding album results. A typical test seeds
 * posts or comments through call() with an account's token, drives the screens through
 * Robolectric, then reads the stored data back from the backend to check it. RUN is fixed per
 * process, so the phone numbers and post titles of one run differ from those of other runs.
 */
package com.obmerix.lftjzhwlkjyxgs

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.obmerix.lftjzhwlkjyxgs.activity.ForumActivity
import com.obmerix.lftjzhwlkjyxgs.activity.ForumDetailActivity
import com.obmerix.lftjzhwlkjyxgs.activity.ForumPublishActivity
import com.obmerix.lftjzhwlkjyxgs.activity.MainActivity
import com.obmerix.lftjzhwlkjyxgs.activity.MineForumActivity
import com.obmerix.lftjzhwlkjyxgs.common.userInfo2JsonObject
import com.obmerix.lftjzhwlkjyxgs.entity.UserInfo
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.net.URLEncoder
import javax.imageio.ImageIO
import org.junit.Before

// 本次运行的账号（1340000xxxx）：替代后端可能是同时运行的别的测试进程启动的，已有先前的账号，所以每次运行换一段
private val RUN = java.util.Random().nextInt(1000)
/**
 * The last four digits are RUN*10+k, zero-padded: RUN 123 and k 7 give 1237. Keeping k between 0
 * and 9 keeps each run inside its own block of ten.
 */
fun phone(k: Int) = "1340000%04d".format(RUN * 10 + k)

/** 替代后端的接口（准备数据、核对结果）：body 为空则 GET，否则 POST JSON；返回 result */
fun call(path: String, body: JSONObject? = null, token: String = ""): Any? =
    TestBackend.request(path, body, token).let { r -> if (r.getBoolean("success")) r.opt("result") else r.getString("message") }

fun json(vararg kv: Pair<String, Any>) = JSONObject(mapOf(*kv))

/**
 * Only values are URL-encoded, as UTF-8; keys are inserted as written, and pairs keep their given
 * order, for example pageNo=1&pageSize=100.
 */
fun query(vararg kv: Pair<String, Any>) = kv.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second.toString(), "UTF-8") }

/**
 * The cast throws if call() returned an error message string instead of a result object.
 */
fun records(result: Any?) = (result as JSONObject).getJSONArray("records").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }

/** 测试自己的账号：没注册则经接口注册，再用密码登录；返回登录结果（token、userInfo） */
fun account(phone: String, name: String): JSONObject {
    // A String back from the captcha request is a failure message, which this code treats as the
    // phone being already registered. Otherwise it registers with the code the backend recorded,
    // and every account gets the same password.
    if (call("/app/captcha/register", json("phone" to phone)) !is String)
        call("/app/register", json("phone" to phone, "captcha" to TestBackend.lastCode(phone)!!, "password" to "Test1234", "realname" to name))
    // The cast assumes login succeeds; a failure message would throw here.
    return call("/app/login/password", json("phone" to phone, "password" to "Test1234")) as JSONObject
}

val JSONObject.token: String get() = getString("token")
val JSONObject.uid: String get() = getJSONObject("userInfo").getString("id")

/** 登录成功后 CodeLoginActivity 所做：写入 UserInfo 并保存 */
fun AppTest.login(phone: String, name: String): JSONObject {
    // The account is created or reused before any UserInfo field is written.
    val r = account(phone, name)
    UserInfo.accessToken = r.token
    UserInfo.refreshToken = r.getString("refreshToken")
    r.getJSONObject("userInfo").apply {
        UserInfo.userId = getString("id")
        UserInfo.username = getString("username")
        UserInfo.realname = getString("realname")
        UserInfo.avatar = getString("avatar")
        UserInfo.birthday = getString("birthday")
        UserInfo.sex = getString("sex")
        UserInfo.phone = getString("phone")
        UserInfo.login = true
    }
    // saveLogin stores JSON built from UserInfo, so every field above must be set first.
    saveLogin(userInfo2JsonObject().toString())
    return r
}

/**
 * Returns the new post's id, with body text derived from the title.
 */
fun post(who: JSONObject, title: String) =
    (call("/app/forum/publish", json("userId" to who.uid, "title" to title, "content" to "$title 的正文"), who.token) as JSONObject).getString("id")

/**
 * An empty replyUserId makes this a plain comment, not a reply.
 */
fun comment(who: JSONObject, postId: String, text: String) =
    call("/app/forum/comment", json("userId" to who.uid, "postId" to postId, "replyUserId" to "", "content" to text), who.token)

/**
 * A single page of up to 100 comments, enough for every count these tests create.
 */
fun comments(postId: String) = records(call("/app/forum/comment/list?" + query("postId" to postId, "pageNo" to 1, "pageSize" to 100)))

/** 主页第三栏“发现”上点一个入口，返回它要打开的页面 */
fun AppTest.fromDiscover(entry: Int): Intent {
    // Switches to the Discover tab and waits until the requested entry view exists before clicking
    // it. The click only records an intent, and that intent is returned for the caller to start.
    val main = start(MainActivity::class.java)
    main.binding.rbDiscover.performClick()
    waitUntil(30000) { main.findViewById<View>(entry) != null }
    main.findViewById<View>(entry).performClick()
    return nextStarted()!!
}

/**
 * 列表滚到第 pos 项并返回它的视图（等待时按当前大小重新测量、布局，不依赖下一帧何时到来；
 * 列表到根的各层都标为要重新布局：布局中途发出的布局请求会停在某一层，没有下一帧就传不到根）
 */
fun AppTest.itemAt(list: RecyclerView, pos: Int): View {
    // scrollToPosition only requests the scroll, and the loop below forces layout until the row is
    // bound.
    list.scrollToPosition(pos)
    waitUntil {
        // The walk climbs parents while they are Views, so it stops below the non-View root
        // holder.
        generateSequence<View>(list) { it.parent as? View }.forEach { it.forceLayout() }
        val root = list.rootView
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
        // The root is measured and laid out at its existing size, so the layout changes only
        // because of the scroll.
        root.layout(root.left, root.top, root.right, root.bottom)
        list.findViewHolderForAdapterPosition(pos) != null
    }
    // The wait above ends only once this holder exists, so the non-null assertion holds.
    return list.findViewHolderForAdapterPosition(pos)!!.itemView
}

/** 列表各项里 id 那个文字 */
fun AppTest.texts(list: RecyclerView, id: Int) = (0 until list.adapter!!.itemCount).map { text(itemAt(list, it), id) }

/** 测试写的一张小 PNG */
fun AppTest.picture(name: String) = File(app.cacheDir, name).also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }

/** 点图片列表的“添加”（已授权），在“相册 / 拍照 / 取消”里选相册，把 n 张图片作为选图结果交回页面 */
fun AppTest.pickFromAlbum(activity: Activity, list: RecyclerView, n: Int) {
    // Both permissions are granted up front so no permission prompt gets in the way. The last row
    // of the image list is the add tile.
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
    itemAt(list, list.adapter!!.itemCount - 1).performClick()
    waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
    (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
    // The album choice starts an activity for result, and the test answers that request itself.
    waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
    val request = shadowOf(activity).nextStartedActivityForResult.intent
    // The first file goes into a ClipData with an empty label, and the loop adds files 1 to n-1,
    // so the result carries n images.
    val clip = ClipData.newRawUri("", Uri.fromFile(picture("album0.png")))
    for (k in 1 until n) clip.addItem(ClipData.Item(Uri.fromFile(picture("album$k.png"))))
    shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().apply { clipData = clip })
    // The list holds the images plus the add tile, capped at 9. For example n=2 expects 3 rows,
    // while n=10 expects 9, which leaves no add tile.
    waitUntil { list.adapter!!.itemCount >= minOf(n + 1, 9) }
}

/** 论坛：浏览与阅读、发帖、评论与 @回复、我的论坛 */
class ForumJobsTest : AppTest() {
    /** 论坛列表里找标题为 title 的帖子，到底了就往下滑加载下一页 */
    private fun openPost(list: RecyclerView, title: String): ForumDetailActivity {
        // Pages through the forum until the title appears. Each round records the count and
        // scrolls far past the end to trigger the next page, then waits for more rows.
        waitUntil(30000) { list.adapter!!.itemCount > 0 }
        while (title !in texts(list, R.id.tv_forum_title)) {
            val count = list.adapter!!.itemCount
            // Binding row 0 first forces a layout, so the scroll below has measured content to
            // move through.
            itemAt(list, 0)
            list.scrollBy(0, 1_000_000)
            waitUntil(30000) { list.adapter!!.itemCount > count }
        }
        itemAt(list, texts(list, R.id.tv_forum_title).indexOf(title)).performClick()
        val detail = start(ForumDetailActivity::class.java, nextStarted()!!)
        // The detail title matching shows that the detail request has answered.
        waitUntil(30000) { text(detail.binding.root, R.id.tv_forum_title) == title }
        return detail
    }

    private fun commentTexts(detail: ForumDetailActivity) = texts(detail.binding.forumCommentRecyclerView, R.id.tv_comment_content_detail)

    // 发现 → 论坛 → 帖子：作者、正文、图片（点开全屏查看）、评论
    @Test
    fun browseTheForumFromDiscoverAndReadAPost() {
        login(phone(1), "看帖人")
        val forum = start(ForumActivity::class.java, fromDiscover(R.id.ll_post))
        assertSeen(forum.window.decorView)
        // This is a seeded post with two images and at least two comments, in the order asserted
        // below.
        val detail = openPost(forum.binding.forumRecyclerView, "周末环湖骑行")
        assertSeen(detail.window.decorView)
        val b = detail.binding
        assertEquals("山风", text(b.root, R.id.tv_nickname_forum))
        assertTrue(text(b.root, R.id.tv_forum_content).startsWith("早上六点出发"))
        assertEquals(2, b.forumImageRecyclerView.adapter!!.itemCount)
        waitUntil { b.forumCommentRecyclerView.adapter!!.itemCount >= 2 }
        assertEquals(listOf("风景真不错！", "谢谢，下次一起骑！"), commentTexts(detail).take(2))
        // Tapping the second image opens a full-screen dialog whose pager must start on index 1.
        itemAt(b.forumImageRecyclerView, 1).performClick()
        val viewer = ShadowDialog.getLatestDialog()
        assertTrue(viewer.isShowing)
        assertEquals(1, (viewer.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewPager2).currentItem)
    }

    // 论坛列表滑到底加载下一页；帖子页滑到底加载更多评论
    @Test
    fun morePostsAndCommentsLoadOnScrolling() {
        val me = login(phone(1), "看帖人")
        // Ten new posts include RUN in their titles, and eleven comments go on the last one. Each
        // is one more than the first page shown below holds, so a second page is needed.
        val ids = (1..10).map { post(me, "翻页帖$RUN-$it") }
        repeat(11) { comment(me, ids.last(), "翻页评论$it") }
        val list = start(ForumActivity::class.java).binding.forumRecyclerView
        waitUntil(30000) { list.adapter!!.itemCount == 10 }
        // Scrolling far past the end triggers loading of the next page.
        list.scrollBy(0, 1_000_000)
        waitUntil(30000) { list.adapter!!.itemCount > 10 }
        val detail = openPost(list, "翻页帖$RUN-10")
        val comments = detail.binding.forumCommentRecyclerView
        waitUntil { comments.adapter!!.itemCount == 10 }
        // Comments sit inside the outer scroll view, so that view scrolls to load the eleventh
        // comment.
        detail.binding.forumDetailScrollView.scrollTo(0, 1_000_000)
        waitUntil(30000) { comments.adapter!!.itemCount == 11 }
        // Comments appear oldest first, numbered 0 to 10.
        assertEquals((0..10).map { "翻页评论$it" }, commentTexts(detail))
    }

    // 论坛 → 发帖：标题、正文、相册图片，地址来自 IP 定位
    @Test
    fun publishAPostWithImages() {
        val me = login(phone(2), "发帖人")
        val forum = start(ForumActivity::class.java)
        // The push button opens the publish page as a recorded intent.
        forum.binding.btForumPush.performClick()
        val page = start(ForumPublishActivity::class.java, nextStarted()!!)
        assertSeen(page.window.decorView)
        page.binding.etForumTitle.setText("新车到了$RUN")
        page.binding.etForumContent.setText("今天提了新车，周末一起骑")
        pickFromAlbum(page, page.binding.forumImageRecyclerView, 2)
        // 等 IP 定位回来（页面上不显示，只随帖子发出）
        val address = ForumPublishActivity::class.java.getDeclaredField("address").apply { isAccessible = true }
        waitUntil(30000) { address.get(page) != "" }
        page.binding.llForumPublish.performClick()
        waitUntil(30000) { page.isFinishing }
        val mine = records(call("/app/forum/listByUser?" + query("userId" to me.uid, "pageNo" to 1, "pageSize" to 10), token = me.token))
        val p = mine.first { it.getString("title") == "新车到了$RUN" }
        assertEquals("今天提了新车，周末一起骑", p.getString("content"))
        // The location is stored as province·city joined by a middle dot.
        assertEquals("广东省·深圳市", p.getString("location"))
        assertEquals(2, p.getJSONArray("images").length())
    }

    // 发帖页的检查：没有标题或正文不发出；相册一次选 10 张只留 9 张
    @Test
    fun publishRefusesAnEmptyTitleOrTextAndKeepsNineImages() {
        val me = login(phone(2), "发帖人")
        // Counts this user's posts, up to 100, to compare before and after the refused attempts.
        val mine = { records(call("/app/forum/listByUser?" + query("userId" to me.uid, "pageNo" to 1, "pageSize" to 100), token = me.token)).size }
        val before = mine()
        val page = start(ForumPublishActivity::class.java)
        page.binding.etForumContent.setText("只有正文")
        page.binding.llForumPublish.performClick()
        waitUntil { lastToast().orEmpty().contains(app.getString(R.string.please_enter_title)) }
        page.binding.etForumTitle.setText("只有标题")
        // Whitespace-only content counts as empty.
        page.binding.etForumContent.setText("   ")
        page.binding.llForumPublish.performClick()
        waitUntil { lastToast().orEmpty().contains(app.getString(R.string.please_enter_content)) }
        // The pause gives any stray publish time to arrive before the count is compared.
        Thread.sleep(500)
        assertFalse(page.isFinishing)
        assertEquals(before, mine())
        // Picking ten images must raise the nine-image limit toast and keep exactly nine.
        pickFromAlbum(page, page.binding.forumImageRecyclerView, 10)
        waitUntil { lastToast().orEmpty().contains(app.getString(R.string.max_select_image_count, "9")) }
        assertEquals(9, page.binding.forumImageRecyclerView.adapter!!.itemCount) // 9 张，没有“添加”
    }

    // 帖子页 → 点评论者的回复 → “@昵称 ”+ 文字 + 图片 → 发送；新评论接在已显示的评论后
    @Test
    fun commentOnAPostAndReplyToSomeone() {
        val owner = login(phone(3), "楼主")
        // The second account is only created through the API and never logged into the app, so the
        // owner is the one replying.
        val other = account(phone(4), "路人")
        val postId = post(owner, "求推荐路线$RUN")
        // Ten comments fill the first page exactly, so the reply lands as the eleventh row.
        repeat(10) { comment(other, postId, "路人的第${it}条") }
        val detail = start(ForumDetailActivity::class.java, Intent(app, ForumDetailActivity::class.java).putExtra("forumId", postId))
        val b = detail.binding
        waitUntil(30000) { b.forumCommentRecyclerView.adapter!!.itemCount == 10 }
        // The reply button on the first comment pre-fills "@name " with the commenter's name.
        itemAt(b.forumCommentRecyclerView, 0).findViewById<View>(R.id.ll_comment_image_button).performClick()
        assertEquals("@路人 ", b.etComment.text.toString())
        b.etComment.append("谢谢推荐")
        // The image list for comments is opened first, so pickFromAlbum has an add tile to click.
        b.addCommentImage.performClick()
        pickFromAlbum(detail, b.commentImageRecyclerView, 1)
        b.llSendComment.performClick()
        waitUntil(30000) { b.forumCommentRecyclerView.adapter!!.itemCount == 11 }
        assertEquals("谢谢推荐", commentTexts(detail)[10])
        // After sending, the comment box is cleared.
        assertEquals("", b.etComment.text.toString())
        val sent = comments(postId).last()
        assertEquals(owner.uid, sent.getString("userId"))
        // The stored comment is authored by the owner and points at the commenter it replied to.
        assertEquals(other.uid, sent.getString("replyUserId"))
        assertEquals(1, sent.getJSONArray("images").length())
    }

    // 评论的检查：空的、只有“@昵称”的评论不发出
    @Test
    fun anEmptyCommentIsRefused() {
        val owner = login(phone(3), "楼主")
        val postId = post(owner, "空评论$RUN")
        comment(account(phone(4), "路人"), postId, "沙发")
        val detail = start(ForumDetailActivity::class.java, Intent(app, ForumDetailActivity::class.java).putExtra("forumId", postId))
        val b = detail.binding
        waitUntil(30000) { b.forumCommentRecyclerView.adapter!!.itemCount == 1 }
        b.llSendComment.performClick()
        waitUntil { lastToast().orEmpty().contains(app.getString(R.string.comment_content_cannot_be_empty)) }
        // Clearing toasts makes the next wait need a fresh refusal rather than the earlier one.
        ShadowToast.reset()
        // The reply pre-fill alone ("@name ") must still be refused as empty.
        itemAt(b.forumCommentRecyclerView, 0).findViewById<View>(R.id.ll_comment_image_button).performClick()
        b.llSendComment.performClick()
        waitUntil { lastToast().orEmpty().contains(app.getString(R.string.comment_content_cannot_be_empty)) }
        Thread.sleep(500)
        assertEquals(1, comments(postId).size)
    }

    // 论坛 → 我的论坛：“回复我的”里回复一条评论，回复落在那条评论的帖子下；“我的帖子”列出自己的帖子
    @Test
    fun myForumRepliesGoToTheRightPostAndListsMyPosts() {
        val me = login(phone(5), "帖主")
        val other = account(phone(6), "回帖人")
        val first = post(me, "第一帖$RUN")
        val second = post(me, "第二帖$RUN")
        // Each post gets one comment from the other account, so the replies tab lists two rows.
        comment(other, first, "评第一帖")
        comment(other, second, "评第二帖")
        val forum = start(ForumActivity::class.java)
        forum.binding.btForumList.performClick()
        val mine = start(MineForumActivity::class.java, nextStarted()!!)
        val replies = mine.findViewById<RecyclerView>(R.id.forum_comment_recycler_view)
        waitUntil(30000) { replies.adapter!!.itemCount == 2 }
        // The row is found by text, not position, so the ordering of the replies tab does not
        // matter.
        val older = texts(replies, R.id.tv_comment_content_detail).indexOf("评第一帖")
        itemAt(replies, older).findViewById<View>(R.id.ll_comment_image_button).performClick()
        assertEquals(View.VISIBLE, mine.findViewById<View>(R.id.ll_send_comment_box).visibility)
        mine.findViewById<TextView>(R.id.et_comment).append("谢谢")
        mine.findViewById<View>(R.id.ll_send_comment).performClick()
        // The reply must land under the first post, which is the one the chosen comment belongs
        // to.
        waitUntil(30000) { comments(first).size == 2 }
        assertEquals(listOf("谢谢", other.uid), comments(first)[1].let { listOf(it.getString("content"), it.getString("replyUserId")) })
        assertEquals(1, comments(second).size)
        // Tab 1 lists the user's own posts, newest first.
        mine.binding.tabLayoutMineForum.getTabAt(1)!!.select()
        waitUntil(30000) { mine.findViewById<RecyclerView>(R.id.mine_forum_recycler_view)?.adapter?.itemCount == 2 }
        assertEquals(listOf("第二帖$RUN", "第一帖$RUN"), texts(mine.findViewById(R.id.mine_forum_recycler_view), R.id.tv_forum_title))
    }

    // 论坛各列表与帖子页遇到网关错误页：提示加载失败，不闪退
    @Test
    fun forumScreensSurviveAGatewayErrorPage() {
        val me = login(phone(1), "看帖人")
        // Waits for the get-failed toast and then clears toasts, so each later check needs a new
        // one.
        val failedShown = { waitUntil(30000) { lastToast().orEmpty().contains(app.getString(R.string.get_failed)) }; ShadowToast.reset() }
        TestBackend.outage("/app/forum/list") { start(ForumActivity::class.java); failedShown() }
        val postId = post(me, "错误页$RUN")
        repeat(11) { comment(me, postId, "错误页评论$it") }
        val open = { start(ForumDetailActivity::class.java, Intent(app, ForumDetailActivity::class.java).putExtra("forumId", postId)) }
        TestBackend.outage("/app/forum/detail") {
            open()
            failedShown()
            waitUntil { ShadowDialog.getShownDialogs().none { it.isShowing } } // 加载框已关
        }
        TestBackend.outage("/app/forum/comment/list") {
            val detail = open()
            // Ten comments are shown before the scroll, so the scroll below asks for the second
            // page while that endpoint is failing.
            waitUntil(30000) { detail.binding.forumCommentRecyclerView.adapter!!.itemCount == 10 }
            detail.binding.forumDetailScrollView.scrollTo(0, 1_000_000) // 下一页评论
            waitNetworkIdle()
        }
        TestBackend.outage("/app/forum/listByUser") {
            // The two outages are nested so that both lists on the my-forum page fail together.
            TestBackend.outage("/app/forum/comment/listByUser") {
                start(MineForumActivity::class.java).binding.tabLayoutMineForum.getTabAt(1)!!.select()
                failedShown()
                waitNetworkIdle()
            }
        }
    }
}
