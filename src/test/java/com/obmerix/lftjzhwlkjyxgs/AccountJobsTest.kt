/*
 * Drives the account flows end to end through the app's own activities under Robolectric, while
 * TestBackend answers the app's network calls and is also called directly to create accounts and
 * check outcomes. Each test starts signed out, draws fresh numbers from a shared counter, and may
 * store a session as a successful login would before walking the screens with tap, type, follow
 * and answer. tap moves the main looper clock past the 3-second repeat-click guard before each
 * click, and follow and noStart consume the queue of started intents, so the order of these calls
 * matters. Results are checked on screen, in toasts, in the default SharedPreferences and against
 * the backend's replies.
 */
package com.obmerix.lftjzhwlkjyxgs

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import com.google.android.material.tabs.TabLayout
import com.obmerix.lftjzhwlkjyxgs.activity.AboutActivity
import com.obmerix.lftjzhwlkjyxgs.activity.CodeLoginActivity
import com.obmerix.lftjzhwlkjyxgs.activity.LoginActivity
import com.obmerix.lftjzhwlkjyxgs.activity.MainActivity
import com.obmerix.lftjzhwlkjyxgs.activity.ModifyCodeActivity
import com.obmerix.lftjzhwlkjyxgs.activity.PasswordActivity
import com.obmerix.lftjzhwlkjyxgs.activity.PersonalInfoActivity
import com.obmerix.lftjzhwlkjyxgs.activity.ProtocolActivity
import com.obmerix.lftjzhwlkjyxgs.activity.RegisterActivity
import com.obmerix.lftjzhwlkjyxgs.activity.RegisterCodeActivity
import com.obmerix.lftjzhwlkjyxgs.activity.RegisterInfoActivity
import com.obmerix.lftjzhwlkjyxgs.activity.SettingActivity
import com.obmerix.lftjzhwlkjyxgs.common.quitLogin
import com.obmerix.lftjzhwlkjyxgs.entity.UserInfo
import com.yalantis.ucrop.UCropActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration
import java.util.Calendar
import java.util.concurrent.atomic.AtomicInteger
import kotlin.random.Random

/** 账号：注册、协议、登录、找回与修改密码、资料、退出、注销，经 App 自己的页面对替代后端运行 */
class AccountJobsTest : AppTest() {
    companion object {
        // 本议题的号段 1370000xxxx；起点随机，同一台替代后端上多次运行也不重号
        private val seq = AtomicInteger(Random.nextInt(10000))
        /**
         * Password given to every account made by newAccount; loggedIn and the later password
         * checks log in with it.
         */
        const val PW = "Test1234"
    }

    /**
     * Keeps only the last four digits of the counter, so 9999 gives 13700009999 and the next call
     * wraps to 13700000000; a number comes back only after 10000 calls.
     */
    private fun nextPhone() = "1370000%04d".format(seq.getAndIncrement() % 10000)

    /** 替代后端上还没有的账号（找回密码的验证码只发给已注册账号） */
    private fun unused(next: () -> String): String {
        // Keeps drawing identifiers until the reset-password captcha request is refused; following
        // the rule above, a refusal means the identifier has no account yet, and any code other
        // than 200 counts as one.
        while (true) next().let { if (api("/app/captcha/modify", "", "phone" to it).getInt("code") != 200) return it }
    }

    @Before
    fun signedOut() {
        // Clears any session an earlier test left behind, so each test begins signed out.
        quitLogin(app)
    }

    // ---------------------------------------------------------------- 工具

    /** 直接调用替代后端（准备账号、核对结果），返回整个应答 */
    private fun api(path: String, token: String = "", vararg kv: Pair<String, String>) =
        TestBackend.request(path, JSONObject(kv.toMap()), token)

    /**
     * Password login sent straight to the backend; the tests read code 200 as accepted and 500 as
     * a rejected password.
     */
    private fun apiLogin(phone: String, pw: String) = api("/app/login/password", "", "phone" to phone, "password" to pw)

    /** 经接口注册一个本议题号段的新账号，返回手机号 */
    private fun newAccount(): String {
        // Moves on to the next number whenever the captcha request or the registration is refused,
        // so numbers already taken on the backend are skipped.
        while (true) {
            val phone = nextPhone()
            if (api("/app/captcha/register", "", "phone" to phone).getInt("code") != 200) continue
            // lastCode must have recorded a code for this phone after the captcha request,
            // otherwise the !! throws.
            val res = api("/app/register", "", "phone" to phone, "captcha" to TestBackend.lastCode(phone)!!, "password" to PW)
            if (res.getInt("code") == 200) return phone
        }
    }

    /** 如登录成功后那样保存登录信息（接口登录的结果），返回 token */
    private fun loggedIn(phone: String): String {
        // Takes token and refreshToken from result and the profile from result.userInfo, renaming
        // token to accessToken and id to userId in the saved JSON.
        val r = apiLogin(phone, PW).getJSONObject("result")
        val u = r.getJSONObject("userInfo")
        saveLogin(JSONObject(mapOf("accessToken" to r.getString("token"), "refreshToken" to r.getString("refreshToken"),
            "userId" to u.getString("id"), "username" to u.getString("username"), "realname" to u.getString("realname"),
            "avatar" to u.getString("avatar"), "birthday" to u.getString("birthday"), "sex" to u.getString("sex"),
            "phone" to u.getString("phone"))).toString())
        // The returned token lets a test call authorized endpoints directly, as the sex-preset and
        // logout tests do.
        return r.getString("token")
    }

    /**
     * Runs every task queued on the main looper without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** 点击；OnSingleClickListener 3 秒内不响应重复点击，故先让时钟走过 3 秒 */
    private fun tap(v: View) {
        // 3100 ms is just past the 3 s guard, so two taps on the same view in a row both register.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100))
        // performClick returns false when the view has no click listener, so tapping a control
        // that does nothing fails the test here.
        assertTrue(v.performClick())
        // Runs what the click posted, such as starting an activity or showing a dialog.
        idle()
    }

    private fun tap(a: Activity, id: Int) = tap(a.findViewById<View>(id))

    private fun type(a: Activity, id: Int, s: String) = a.findViewById<EditText>(id).setText(s)

    /** 等到某页面被启动（其它页面的 Intent 略过），并按该 Intent 建立它 */
    private fun <T : Activity> follow(cls: Class<T>): T {
        var intent: Intent? = null
        // Pops started intents one by one for up to 30 s; intents for other classes are dropped
        // from the queue, and the first one for cls is kept so its extras reach the activity built
        // from it.
        waitUntil(30000) { nextStarted()?.takeIf { it.component?.className == cls.name }?.also { intent = it } != null }
        return start(cls, intent!!)
    }

    private fun noStart(cls: Class<*>) {
        // Drains every already-started intent and fails if any targets cls; it returns as soon as
        // the queue is empty, so it only sees starts that have already happened.
        while (true) assertTrue(cls.name != (nextStarted() ?: return).component?.className)
    }

    /** 正在显示的对话框里的视图（取最近显示的、含此视图的那个；MainActivity 的更新提示可能随时弹出）；对话框里的控件都须看得见 */
    private fun <T : View> inDialog(id: Int): T =
        ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }
            .also { assertSeen(it.window!!.decorView) }.findViewById(id)

    /** 正在显示、内容为该文字的提示框（BaseActivity.showAlertDialog） */
    private fun tip(textId: Int): Dialog? = ShadowDialog.getShownDialogs().lastOrNull {
        // Only a dialog whose content text equals the resolved string matches; dialogs without
        // that content view give null and are passed over.
        it.isShowing && it.findViewById<TextView>(R.id.dialog_normal_tips_tv_content)?.text?.toString() == s(textId)
    }

    /** 等提示框出现，按下其中的按钮 */
    private fun answer(textId: Int, button: Int = R.id.dialog_normal_tips_btn_ok) {
        // Waits up to 30 s because the tip often follows a server reply; the dialog is then looked
        // up again rather than held.
        waitUntil(30000) { tip(textId) != null }
        assertSeen(tip(textId)!!.window!!.decorView)
        // The default button is OK; passing dialog_normal_tips_btn_cancel declines instead, as the
        // account deletion test does.
        tap(tip(textId)!!.findViewById(button))
    }

    /** 最近的 Toast 文字（ToastUtils 用自定义视图，文字在 android.R.id.message） */
    private fun toast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun s(id: Int) = app.getString(id)

    /**
     * The app's default SharedPreferences hold protocolStatus, userInfo and username, which the
     * tests read and seed.
     */
    private fun defaultSp() = PreferenceManager.getDefaultSharedPreferences(app)

    /** 协议页：滚到底才能同意；同意用户协议后换成隐私政策，再同意后带结果返回 */
    private fun agree(from: Activity, link: View) {
        // 协议内容（appPolicy）由 getAppProtocol 异步取回，用户点链接前它已到达
        val f = from.javaClass.getDeclaredField("appPolicy").apply { isAccessible = true }
        // The reflection lookup needs the caller's class to declare a field named appPolicy; the
        // wait fails after 30 s if it stays null.
        waitUntil(30000) { f.get(from) != null }
        tap(link)
        // The link starts ProtocolActivity for a result, so its intent is taken from the
        // for-result queue and reused to build that screen.
        val req = shadowOf(from).nextStartedActivityForResult
        val protocol = start(ProtocolActivity::class.java, req.intent)
        assertSeen(protocol.window.decorView)
        val button = protocol.findViewById<View>(R.id.button_agree)
        // Two rounds: the first agrees to the user agreement, after which the same screen switches
        // to the privacy policy for the second.
        repeat(2) {
            // The agree button stays disabled until the text has been scrolled to the bottom.
            assertTrue(!button.isEnabled)
            val sv = protocol.findViewById<ScrollView>(R.id.sv_protocol)
            // Scrolling by the child's full height is clamped to the furthest position, which is
            // the bottom.
            sv.scrollTo(0, sv.getChildAt(0).height)
            // scrollY above 0 shows the content is taller than the view and the scroll really
            // moved.
            assertTrue(sv.scrollY > 0)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // A non-zero height shows layout has run, so the scroll listener compares real sizes.
            assertTrue(button.height > 0)
            // 真机在下一帧绘制时通知滚动监听；Robolectric 不绘制，这里照做
            ReflectionHelpers.callInstanceMethod<Any>(sv.viewTreeObserver, "dispatchOnScrollChanged")
            // Once the listener has run at the bottom, the button must be enabled.
            assertTrue(button.isEnabled)
            button.performClick()
            idle()
        }
        // After the second agreement the screen finishes with a result.
        assertTrue(protocol.isFinishing)
        // Hands ProtocolActivity's result code and data to the caller's onActivityResult, as the
        // system would when that screen closes.
        shadowOf(from).receiveResult(req.intent, shadowOf(protocol).resultCode, shadowOf(protocol).resultIntent)
        idle()
    }

    /** 从“我的”页进入个人资料（先由 MainActivity 恢复保存的登录） */
    private fun openProfile(): PersonalInfoActivity {
        // Starting MainActivity first lets it restore the session saved by loggedIn.
        val main = start(MainActivity::class.java)
        // Switches to the Mine tab so rl_personal_data is on screen.
        main.binding.rbMine.performClick()
        idle()
        assertSeen(main.window.decorView)
        tap(main, R.id.rl_personal_data)
        return follow(PersonalInfoActivity::class.java)
    }

    // ---------------------------------------------------------------- 1 注册

    @Test
    fun registerThroughTheScreensThenTheNewAccountLogsIn() {
        // A number with no account yet, so the register captcha will be sent to it.
        val phone = unused(::nextPhone)
        val login = start(LoginActivity::class.java)
        assertSeen(login.window.decorView)
        tap(login, R.id.rl_register_button)
        val register = follow(RegisterActivity::class.java)
        assertSeen(register.window.decorView)
        // Agreement through the check box must come before Next is accepted.
        agree(register, register.findViewById(R.id.image_check_status))
        type(register, R.id.et_phone, phone)
        tap(register, R.id.button_register_next)
        val codeScreen = follow(RegisterCodeActivity::class.java)
        assertSeen(codeScreen.window.decorView)
        // Types the code the backend last issued for this phone.
        type(codeScreen, R.id.et_code, TestBackend.lastCode(phone)!!)
        tap(codeScreen, R.id.button_register_code_next)
        val pw = follow(PasswordActivity::class.java)
        assertSeen(pw.window.decorView)
        // In registration mode the old-password row is hidden.
        assertEquals(View.GONE, pw.findViewById<View>(R.id.rl_password_old).visibility)
        type(pw, R.id.et_password_one, "Ride2024x")
        type(pw, R.id.et_password_two, "Ride2024x")
        tap(pw, R.id.button_modify_password)
        val info = follow(RegisterInfoActivity::class.java)
        assertSeen(info.window.decorView)
        // The info screen arrives with the registered phone already filled in.
        assertEquals(phone, text(info.window.decorView, R.id.edit_input_phone))
        type(info, R.id.edit_input_name, "新骑手")
        tap(info, R.id.bt_submit)
        // The success tip's OK leads on to CodeLoginActivity.
        answer(R.string.register_success)
        follow(CodeLoginActivity::class.java)
        // The account must log in with the password chosen on screen, and its realname must be the
        // name entered.
        val res = apiLogin(phone, "Ride2024x")
        assertEquals(200, res.getInt("code"))
        assertEquals("新骑手", res.getJSONObject("result").getJSONObject("userInfo").getString("realname"))
    }

    @Test
    fun registerRulesAgreementPhoneCodeAndPassword() {
        // Uses an e-mail address as the account identifier; the register screen accepts it where a
        // malformed phone number is refused.
        val mail = unused { "i8-${seq.getAndIncrement()}@example.com" }
        val register = start(RegisterActivity::class.java)
        type(register, R.id.et_phone, mail)
        tap(register, R.id.button_register_next)
        // Without agreement Next only shows the tip and starts nothing.
        answer(R.string.read_agreement_and_privacy_tip)
        noStart(RegisterCodeActivity::class.java)
        // Agreeing through the privacy-policy link counts as agreeing too.
        agree(register, register.findViewById(R.id.text_privacy_policy))
        type(register, R.id.et_phone, "12345678901")
        tap(register, R.id.button_register_next)
        // The malformed number is reported by toast without starting the code screen.
        assertEquals(s(R.string.please_enter_correct_phone_number), toast())
        noStart(RegisterCodeActivity::class.java)
        type(register, R.id.et_phone, mail)
        tap(register, R.id.button_register_next)
        val codeScreen = follow(RegisterCodeActivity::class.java)
        // An empty code is refused on the device before any request.
        tap(codeScreen, R.id.button_register_code_next)
        assertEquals(s(R.string.please_enter_sms_code), toast())
        val code = TestBackend.lastCode(mail)!!
        // Picks a code certain to differ from the real one: 111111 if the real one is 000000,
        // otherwise 000000.
        type(codeScreen, R.id.et_code, if (code == "000000") "111111" else "000000")
        tap(codeScreen, R.id.button_register_code_next)
        // The backend rejects it, so the wait covers the network round trip.
        waitUntil(30000) { toast() == "验证码错误" }
        noStart(PasswordActivity::class.java)
        type(codeScreen, R.id.et_code, code)
        tap(codeScreen, R.id.button_register_code_next)
        val pw = follow(PasswordActivity::class.java)
        // Each case keeps the password screen open: empty fields, eight lowercase letters only,
        // and two valid but different passwords.
        for ((one, two, msg) in listOf(Triple("", "", R.string.please_enter_correct_password),
            Triple("abcdefgh", "abcdefgh", R.string.password_not_meet_requirements),
            Triple("Abcdefg1", "Abcdefg2", R.string.passwords_not_match))) {
            type(pw, R.id.et_password_one, one)
            type(pw, R.id.et_password_two, two)
            tap(pw, R.id.button_modify_password)
            assertEquals(s(msg), toast())
        }
        noStart(RegisterInfoActivity::class.java)
        // Field one still holds Abcdefg1 from the last case, so only field two needs changing to
        // make them match.
        type(pw, R.id.et_password_two, "Abcdefg1")
        tap(pw, R.id.button_modify_password)
        val info = follow(RegisterInfoActivity::class.java)
        // The e-mail identifier is carried into the e-mail field of the info screen.
        assertEquals(mail, text(info.window.decorView, R.id.edit_input_email))
    }

    // ---------------------------------------------------------------- 2 协议

    @Test
    fun agreementAcceptedAtLoginIsRememberedAndSettingsAndAboutShowItReadOnly() {
        val login = start(CodeLoginActivity::class.java)
        type(login, R.id.ed_login_phone, "13900000001")
        type(login, R.id.ed_login_password, "Wrong1234")
        tap(login, R.id.button_login)
        // Login is blocked until the agreement is accepted.
        answer(R.string.read_agreement_and_privacy_tip)
        assertNull(toast())   // 没有提交到服务器
        agree(login, login.findViewById(R.id.text_user_agreement_login))
        // Agreeing stores protocolStatus=true in the default preferences, which the next login
        // screen reads.
        assertTrue(defaultSp().getBoolean("protocolStatus", false))
        // 再次打开登录页：已同意，登录直接提交
        val again = start(CodeLoginActivity::class.java)
        type(again, R.id.ed_login_phone, "13900000001")
        type(again, R.id.ed_login_password, "Wrong1234")
        tap(again, R.id.button_login)
        // With agreement remembered, the same wrong password reaches the server and is refused.
        waitUntil(30000) { toast() == "账号或密码错误" }
        // From Settings and About the agreement opens read-only: the right title and no agree row.
        for ((screen, link, title) in listOf(Triple(SettingActivity::class.java, R.id.ll_user_agreement, "用户协议"),
            Triple(SettingActivity::class.java, R.id.ll_privacy, "隐私政策"), Triple(AboutActivity::class.java, R.id.tv_privacy_policy, "隐私政策"))) {
            val a = start(screen)
            // Same appPolicy wait as in agree, since the link works only after the policy has
            // arrived.
            val f = screen.getDeclaredField("appPolicy").apply { isAccessible = true }
            waitUntil(30000) { f.get(a) != null }
            tap(a, link)
            val protocol = follow(ProtocolActivity::class.java)
            assertEquals(title, text(protocol.window.decorView, R.id.toolbar_title))
            assertEquals(View.GONE, protocol.findViewById<View>(R.id.rl_agree).visibility)
        }
    }

    @Test
    fun agreementLinksSaySoWhenTheAgreementsCouldNotBeFetched() {
        // While the outage block runs, the agreement fetch fails on every listed screen.
        TestBackend.outage("/app/protocol") {
            for ((screen, links) in listOf(
                CodeLoginActivity::class.java to listOf(R.id.image_check_status_login, R.id.text_user_agreement_login, R.id.text_privacy_policy_login),
                RegisterActivity::class.java to listOf(R.id.image_check_status, R.id.text_user_agreement, R.id.text_privacy_policy),
                SettingActivity::class.java to listOf(R.id.ll_user_agreement, R.id.ll_privacy), AboutActivity::class.java to listOf(R.id.tv_privacy_policy))) {
                // Reset before each screen so a toast from the previous one cannot satisfy the
                // wait.
                ShadowToast.reset()
                val a = start(screen)
                // Each screen reports the failed fetch as soon as it opens.
                waitUntil(30000) { toast() == s(R.string.get_agreement_failed) }
                for (link in links) {
                    ShadowToast.reset()
                    tap(a, link)
                    // Every link repeats the same toast instead of opening the agreement.
                    assertEquals(s(R.string.get_agreement_failed), toast())
                }
                noStart(ProtocolActivity::class.java)
            }
        }
    }

    // ---------------------------------------------------------------- 3 登录

    @Test
    fun logInWithPasswordAndWithCodeSavesTheSessionAndOpensMain() {
        val phone = newAccount()
        // Pre-accepts the agreement so the login is submitted directly.
        defaultSp().edit().putBoolean("protocolStatus", true).commit()
        tap(start(LoginActivity::class.java), R.id.rl_login_button)
        val login = follow(CodeLoginActivity::class.java)
        // 先是密码登录：验证码框不显示，密码不明文
        assertSeen(login.window.decorView)
        // Password mode is the default: captcha box hidden, password masked.
        assertEquals(View.GONE, login.findViewById<View>(R.id.rl_code_box).visibility)
        assertTrue(login.findViewById<EditText>(R.id.ed_login_password).transformationMethod is PasswordTransformationMethod)
        type(login, R.id.ed_login_phone, phone)
        type(login, R.id.ed_login_password, PW)
        tap(login, R.id.button_login)
        val main = follow(MainActivity::class.java)
        // Success finishes the login screen and leaves MainActivity running.
        assertTrue(login.isFinishing)
        assertTrue(!main.isFinishing)
        // The saved session holds the phone as username and the same userId that UserInfo keeps;
        // the separate username key also keeps the phone for prefilling.
        val saved = JSONObject(defaultSp().getString("userInfo", null)!!)
        assertEquals(phone, saved.getString("username"))
        assertEquals(UserInfo.userId, saved.getString("userId"))
        assertEquals(phone, defaultSp().getString("username", null))
        // 验证码登录：账号已按上次登录预填
        val byCode = start(CodeLoginActivity::class.java)
        // The phone is prefilled from the username key written by the previous login.
        assertEquals(phone, text(byCode.window.decorView, R.id.ed_login_phone))
        // Tab 1 switches to code login.
        byCode.findViewById<TabLayout>(R.id.tab_login_type).getTabAt(1)!!.select()
        assertSeen(byCode.window.decorView)
        tap(byCode, R.id.rl_get_captcha_button)
        waitUntil(30000) { toast() == s(R.string.get_verification_code_success) }
        type(byCode, R.id.ed_login_captcha, TestBackend.lastCode(phone)!!)
        tap(byCode, R.id.button_login)
        follow(MainActivity::class.java)
        assertTrue(byCode.isFinishing)
    }

    @Test
    fun loginRefusesWrongPasswordWrongCodeEmptyFieldsAndBadPhone() {
        val phone = newAccount()
        defaultSp().edit().putBoolean("protocolStatus", true).commit()
        // Checks run in a fixed order, each missing field reported before the next is looked at:
        // phone, then password, then the server's verdict.
        val login = start(CodeLoginActivity::class.java)
        tap(login, R.id.button_login)
        assertEquals(s(R.string.please_enter_phone_number), toast())
        type(login, R.id.ed_login_phone, phone)
        tap(login, R.id.button_login)
        assertEquals(s(R.string.please_enter_password), toast())
        type(login, R.id.ed_login_password, "Wrong1234")
        tap(login, R.id.button_login)
        waitUntil(30000) { toast() == "账号或密码错误" }
        // In code mode an empty code is refused before any request.
        login.findViewById<TabLayout>(R.id.tab_login_type).getTabAt(1)!!.select()
        tap(login, R.id.button_login)
        assertEquals(s(R.string.please_enter_sms_code), toast())
        // A seven-digit number fails the phone check before a captcha is requested.
        type(login, R.id.ed_login_phone, "1370000")
        tap(login, R.id.rl_get_captcha_button)
        assertEquals(s(R.string.please_enter_correct_phone_number), toast())
        type(login, R.id.ed_login_phone, phone)
        tap(login, R.id.rl_get_captcha_button)
        waitUntil(30000) { toast() == s(R.string.get_verification_code_success) }
        val code = TestBackend.lastCode(phone)!!
        type(login, R.id.ed_login_captcha, if (code == "000000") "111111" else "000000")
        tap(login, R.id.button_login)
        waitUntil(30000) { toast() == "验证码错误" }
        // No failed attempt may open MainActivity or save a session.
        noStart(MainActivity::class.java)
        assertNull(defaultSp().getString("userInfo", null))
    }

    // ---------------------------------------------------------------- 4 找回密码

    @Test
    fun resetForgottenPasswordThenOnlyTheNewOneLogsIn() {
        val phone = newAccount()
        tap(start(CodeLoginActivity::class.java), R.id.text_forget_password)
        val modify = follow(ModifyCodeActivity::class.java)
        assertSeen(modify.window.decorView)
        // A short number is refused before any request.
        type(modify, R.id.ed_phone, "12345")
        tap(modify, R.id.rl_captcha_button)
        assertEquals(s(R.string.please_enter_correct_phone_number), toast())
        type(modify, R.id.ed_phone, phone)
        tap(modify, R.id.rl_captcha_button)
        waitUntil(30000) { toast() == s(R.string.get_verification_code_success) }
        tap(modify, R.id.button_modify_code_next)
        assertEquals(s(R.string.please_enter_sms_code), toast())
        val code = TestBackend.lastCode(phone)!!
        // Wrong code first, then the real one; the code screen moves on to the password screen
        // either way, and the wrong code is only refused once the new password is submitted.
        for (c in listOf(if (code == "000000") "111111" else "000000", code)) {
            type(modify, R.id.ed_captcha, c)
            tap(modify, R.id.button_modify_code_next)
            val pw = follow(PasswordActivity::class.java)
            type(pw, R.id.et_password_one, "NewPass99")
            type(pw, R.id.et_password_two, "NewPass99")
            tap(pw, R.id.button_modify_password)
            if (c != code) {
                waitUntil(30000) { toast() == "验证码错误" }
                // Closing the password screen returns to the code screen for the second try.
                pw.finish()
                continue
            }
            // Success shows a tip whose OK leads to CodeLoginActivity and finishes the code
            // screen.
            answer(R.string.password_modify_success_prompt)
            follow(CodeLoginActivity::class.java)
            assertTrue(modify.isFinishing)
        }
        // The old password now gets 500 and the new one 200.
        assertEquals(500, apiLogin(phone, PW).getInt("code"))
        assertEquals(200, apiLogin(phone, "NewPass99").getInt("code"))
    }

    // ---------------------------------------------------------------- 5 登录后修改密码（没有入口，按类型 3 打开）

    @Test
    fun changePasswordWhileLoggedInNeedsTheOldPassword() {
        val phone = newAccount()
        loggedIn(phone)
        // MainActivity restores the saved session before the password screen opens.
        start(MainActivity::class.java)
        // Type 3 opens change-password mode with the old-password row shown.
        val pw = start(PasswordActivity::class.java, Intent(app, PasswordActivity::class.java).putExtra("type", 3))
        assertEquals(View.VISIBLE, pw.findViewById<View>(R.id.rl_password_old).visibility)
        type(pw, R.id.et_password_one, "Changed77")
        type(pw, R.id.et_password_two, "Changed77")
        tap(pw, R.id.button_modify_password)
        // An empty old password is refused locally.
        assertEquals(s(R.string.please_enter_correct_old_password), toast())
        type(pw, R.id.et_password_old, "Wrong1234")
        tap(pw, R.id.button_modify_password)
        // A wrong old password reaches the server and is refused.
        waitUntil(30000) { toast() == "原密码错误" }
        type(pw, R.id.et_password_old, PW)
        tap(pw, R.id.button_modify_password)
        answer(R.string.password_modify_success_prompt)
        follow(CodeLoginActivity::class.java)
        assertEquals(500, apiLogin(phone, PW).getInt("code"))
        assertEquals(200, apiLogin(phone, "Changed77").getInt("code"))
    }

    @Test
    fun passwordAndAvatarScreensCloseTheLoadingBoxWhenTheServerRefusesOrFails() {
        // A refusal body with code 429 and a message, returned for the password path while the
        // block runs.
        val refused = """{"success":false,"code":429,"message":"请稍后再试","result":null}"""
        // Type 2 submits a reset to /app/password/reset using the phone and captcha extras, type 3
        // a change to /app/password/change; all three fields are filled so the local checks pass
        // in either mode.
        for ((kind, path) in listOf(2 to "/app/password/reset", 3 to "/app/password/change")) {
            val pw = start(PasswordActivity::class.java, Intent(app, PasswordActivity::class.java)
                .putExtra("type", kind).putExtra("phone", "13700000000").putExtra("captcha", "123456"))
            type(pw, R.id.et_password_old, PW)
            type(pw, R.id.et_password_one, "NewPass99")
            type(pw, R.id.et_password_two, "NewPass99")
            ShadowToast.reset()
            TestBackend.outage(path, refused, 200) {
                tap(pw, R.id.button_modify_password)
                waitUntil(30000) { toast() == "请稍后再试" }
            }
            // No dialog may still be showing, so the loading box closed after the refusal.
            assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        }
        // 裁剪好的头像上传时遇到网关错误页
        val profile = start(PersonalInfoActivity::class.java)
        // A 100-byte file is enough here, since uploadImg is called directly and the pick and crop
        // steps are skipped.
        val photo = File(app.cacheDir, "cropped_avatar.jpg").apply { writeBytes(ByteArray(100)) }
        TestBackend.outage("/sys/common/upload") {
            profile.uploadImg(photo.path, "u1", "avatar")
            // The failed upload is reported as image_upload_failed.
            waitUntil(30000) { toast() == s(R.string.image_upload_failed) }
        }
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    // ---------------------------------------------------------------- 6 个人资料

    @Test
    fun editProfileNicknameSexBirthdayAndAvatar() {
        val phone = newAccount()
        loggedIn(phone)
        val profile = openProfile()
        val root = profile.window.decorView
        assertSeen(root)
        tap(profile, R.id.ll_info_nickname)
        // inDialog finds each dialog by a view it contains and checks it with assertSeen before
        // the view is used.
        inDialog<EditText>(R.id.et_nickname).setText("小明")
        tap(inDialog(R.id.dialog_save_nickname))
        waitUntil(30000) { text(root, R.id.text_info_nickname) == "小明" }
        tap(profile, R.id.ll_info_sex)
        tap(inDialog(R.id.rl_female_mode))
        tap(inDialog(R.id.rl_dialog_ok))
        waitUntil(30000) { text(root, R.id.text_info_sex) == s(R.string.woman) }
        tap(profile, R.id.ll_info_birthday)
        // DatePicker months count from 0, so 4 is May and the row must read 1990-05-01.
        inDialog<DatePicker>(R.id.dialog_datePicker).updateDate(1990, 4, 1)
        tap(inDialog(R.id.rl_dialog_ok_date))
        waitUntil(30000) { text(root, R.id.text_info_birthday) == "1990-05-01" }
        // 头像：相册选图 → 裁剪 → 上传 → 资料保存服务器上的路径
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        tap(profile, R.id.image_person)
        // The avatar source list is the latest showing AlertDialog that has a list view.
        val list = ShadowDialog.getShownDialogs().last { it.isShowing && (it as? AlertDialog)?.listView != null }.let { (it as AlertDialog).listView }
        // Item 0 is the album choice, which starts an ACTION_PICK for a result.
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)   // 从相册选择
        idle()
        val pick = shadowOf(profile).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val photo = File(app.cacheDir, "photo.png")
        photo.outputStream().use {
            // Writes a real 300x200 PNG so the picked Uri points at an actual image.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // Returning the file Uri as the pick result makes the screen start the cropper for a
        // result.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        idle()
        val crop = shadowOf(profile).nextStartedActivityForResult
        // UCropActivity is only created, and whatever result it has set is passed back to the
        // profile screen.
        val cropper = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).create().get()
        shadowOf(profile).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        // The upload ends with UserInfo.avatar set to the server path, which starts with avatar/.
        waitUntil(30000) { UserInfo.avatar.startsWith("avatar/") }
        val saved = JSONObject(defaultSp().getString("userInfo", null)!!)
        // Female is stored as sex 2; the saved session and the server's profile must agree on all
        // four fields.
        assertEquals(listOf("小明", "2", "1990-05-01", UserInfo.avatar),
            listOf("realname", "sex", "birthday", "avatar").map { saved.getString(it) })
        val server = apiLogin(phone, PW).getJSONObject("result").getJSONObject("userInfo")
        assertEquals(listOf("小明", "2", "1990-05-01", UserInfo.avatar),
            listOf("realname", "sex", "birthday", "avatar").map { server.getString(it) })
    }

    @Test
    fun profileDialogsStartFromTheSavedSexAndAMissingBirthday() {
        val phone = newAccount()
        // Sets sex 2 on the server with the first session's token, then logs in again so the saved
        // session carries it.
        api("/app/user/edit", loggedIn(phone), "sex" to "2")
        loggedIn(phone)
        // 资料里没有生日
        defaultSp().edit().putString("userInfo", JSONObject(defaultSp().getString("userInfo", null)!!).put("birthday", "").toString()).commit()
        val profile = openProfile()
        tap(profile, R.id.ll_info_birthday)
        // With no birthday saved, the picker opens on the current year.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), inDialog<DatePicker>(R.id.dialog_datePicker).year)
        tap(inDialog(R.id.rl_dialog_cancel_date))
        tap(profile, R.id.ll_info_sex)
        // The sex dialog opens with the saved female choice marked.
        assertEquals(View.VISIBLE, inDialog<View>(R.id.image_female_choose).visibility)
        assertEquals(View.GONE, inDialog<View>(R.id.image_male_choose).visibility)
        tap(inDialog(R.id.rl_dialog_ok))
        // Waits for the save request to finish before asking the server, which must still have 2.
        waitNetworkIdle()
        assertEquals("2", apiLogin(phone, PW).getJSONObject("result").getJSONObject("userInfo").getString("sex"))
    }

    // ---------------------------------------------------------------- 7 退出登录

    @Test
    fun logOutEndsTheSessionAndARelaunchOpensLogin() {
        // Keeps the token to prove afterwards that the server no longer accepts it.
        val token = loggedIn(newAccount())
        val profile = openProfile()
        tap(profile, R.id.button_Login_out)
        tap(inDialog(R.id.dialog_button_Login_out))
        follow(CodeLoginActivity::class.java)
        assertTrue(profile.isFinishing)
        assertNull(defaultSp().getString("userInfo", null))
        // Logout clears both the saved session and the in-memory token.
        assertEquals("", UserInfo.accessToken)
        // The old token is refused with 500.
        assertEquals(500, api("/app/user/edit", token, "realname" to "x").getInt("code"))
        // 重新启动 App：回到登录页
        assertTrue(start(MainActivity::class.java).isFinishing)
        // Without a session, a relaunched MainActivity finishes at once and opens LoginActivity.
        follow(LoginActivity::class.java)
    }

    // ---------------------------------------------------------------- 8 注销账号

    @Test
    fun deleteAccountAfterConfirmingThenItCannotLogIn() {
        val phone = newAccount()
        loggedIn(phone)
        val profile = openProfile()
        tap(profile, R.id.button_cancel_account)
        // Cancel leaves the account and the screen as they were.
        answer(R.string.confirm_account_cancellation, R.id.dialog_normal_tips_btn_cancel)
        assertTrue(!profile.isFinishing)
        tap(profile, R.id.button_cancel_account)
        answer(R.string.confirm_account_cancellation)
        // Confirming deletes the account, removes the saved session and goes back to
        // LoginActivity.
        follow(LoginActivity::class.java)
        assertTrue(profile.isFinishing)
        assertNull(defaultSp().getString("userInfo", null))
        // The backend now answers a login for that phone with the wrong-credentials message.
        assertEquals("账号或密码错误", apiLogin(phone, PW).getString("message"))
    }
}
