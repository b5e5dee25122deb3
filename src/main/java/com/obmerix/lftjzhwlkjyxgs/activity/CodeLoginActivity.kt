/*
 * A login screen that signs a user in either with a password or with a verification code sent to a
 * phone number or email address. init sets up the tab strip and the shared preferences. initData
 * restores the saved username and agreement flag, then fetches the app agreement text in the
 * background. addListener wires the tabs, which switch loginType and the visible input box, and
 * the login button, which checks the input and the agreement before calling loginPassword or
 * login. On a response code of 200, either login fills the UserInfo object, saves it to
 * preferences and opens MainActivity.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.preference.PreferenceManager
import com.blankj.utilcode.util.LogUtils
import com.google.android.material.tabs.TabLayout
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.common.OnSingleClickListener
import com.obmerix.lftjzhwlkjyxgs.common.isValidEmail
import com.obmerix.lftjzhwlkjyxgs.common.isValidPhoneNumber
import com.obmerix.lftjzhwlkjyxgs.common.showErrToast
import com.obmerix.lftjzhwlkjyxgs.common.showNormalToast
import com.obmerix.lftjzhwlkjyxgs.common.startNewActivity
import com.obmerix.lftjzhwlkjyxgs.common.userInfo2JsonObject
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityCodeLoginBinding
import com.obmerix.lftjzhwlkjyxgs.entity.UserInfo
import com.obmerix.lftjzhwlkjyxgs.util.UtilsRequest
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import android.content.SharedPreferences

/**
 * Login activity whose views come from ActivityCodeLoginBinding; defaultSp, appPolicy and
 * resultLauncher are lateinit and are only usable after init, a successful policy fetch and
 * onCreate respectively.
 */
class CodeLoginActivity : BaseActivity<ActivityCodeLoginBinding>() {

    private lateinit var tabLayout: TabLayout

    //登录方式：0 密码登录，1 验证码登录
    private var loginType: Int = 0

    //是否同意了隐私政策和用户协议
    private var protocolStatus: Boolean = false

    //默认的 SharedPreferences
    private lateinit var defaultSp: SharedPreferences

    //App协议内容
    private lateinit var appPolicy: JSONObject

    /**
     * Supplies the view binding through which every handler below reaches its views.
     */
    override fun createBinding(): ActivityCodeLoginBinding {
        return ActivityCodeLoginBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launcher is registered in onCreate because AndroidX requires
        // registerForActivityResult before the activity reaches STARTED. On RESULT_OK with a
        // "result" bundle, the in-memory flag takes the bundle's protocolStatus, while the stored
        // flag is written as true, so the next start restores it as agreed.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { activityResult ->
            // 处理结果
            if (activityResult.resultCode == RESULT_OK) {
                val data = activityResult.data
                // A result without a "result" bundle leaves protocolStatus and the check image
                // unchanged.
                val bundle = data?.getBundleExtra("result")
                if (bundle != null) {
                    protocolStatus = bundle.getBoolean("protocolStatus")
                    defaultSp.edit().putBoolean("protocolStatus", true).apply()
                    binding.imageCheckStatusLogin.setImageResource(R.mipmap.check)
                }
            }
        }
    }

    override fun init() {
        // defaultSp is assigned here and read by initPhoneAndProtocolStatus, the result callback
        // and both logins, so this must run before any of them.
        defaultSp = PreferenceManager.getDefaultSharedPreferences(this)
        tabLayout = findViewById(R.id.tab_login_type)

        // Tabs are added in this order so that position 0 is password login and position 1 is code
        // login, matching the loginType values that onTabSelected assigns.
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.password_login)))
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.verification_code_login)))
    }

    override fun initData() {
        // The saved state is restored first; the policy request then finishes asynchronously and
        // sets appPolicy only on success.
        initPhoneAndProtocolStatus()
        initAppProtocol()
    }

    /**
     * Assigned in onCreate; launching through it before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    companion object {
        // Log tag used by both login response handlers.
        const val TAG = "CodeLoginActivity"
    }

    override fun addListener() {
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tab position picks both the visible input box and loginType; a null tab
                // matches neither branch, so nothing changes.
                when (tab?.position) {
                    0 -> {
                        binding.rlPasswordBox.visibility = View.VISIBLE
                        binding.rlCodeBox.visibility = View.GONE
                        loginType = 0
                    }

                    1 -> {
                        binding.rlPasswordBox.visibility = View.GONE
                        binding.rlCodeBox.visibility = View.VISIBLE
                        loginType = 1
                    }
                }
            }

            // Only a selection changes state, so unselect and reselect do nothing.
            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
        //获取验证码
        binding.rlGetCaptchaButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                // A code can be requested for a valid phone number or a valid email address;
                // anything else only shows a toast.
                val phone = binding.edLoginPhone.text.toString()
                if (phone.isValidPhoneNumber() || phone.isValidEmail()) {
                    //停用按钮
                    captchaCountDownTimer.start()
                    binding.rlGetCaptchaButton.visibility = View.GONE
                    binding.rlGetCaptchaTips.visibility = View.VISIBLE
                    getLoginCaptcha(phone)
                } else {
                    val text = getString(R.string.please_enter_correct_phone_number)
                    showNormalToast(text)
                }
            }
        })
        //查看协议
        binding.imageCheckStatusLogin.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                // appPolicy is set only after a successful policy fetch; until then this tap shows
                // an error toast instead of opening ProtocolActivity.
                if (!::appPolicy.isInitialized) return showErrToast(getString(R.string.get_agreement_failed))
                val intent = Intent(this@CodeLoginActivity, ProtocolActivity::class.java)
                val bundle = Bundle()
                // The check image and the user agreement link both send type 1, and the privacy
                // policy link sends type 2, always with the full policy JSON as a string.
                bundle.putInt("type", 1)
                bundle.putBoolean("showButton", true)
                bundle.putString("policy", appPolicy.toString())
                intent.putExtra("policyInfo", bundle)
                // The agreement result comes back to the callback registered in onCreate.
                resultLauncher.launch(intent)
            }
        })
        binding.textUserAgreementLogin.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                if (!::appPolicy.isInitialized) return showErrToast(getString(R.string.get_agreement_failed))
                val intent = Intent(this@CodeLoginActivity, ProtocolActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("type", 1)
                bundle.putBoolean("showButton", true)
                bundle.putString("policy", appPolicy.toString())
                intent.putExtra("policyInfo", bundle)
                resultLauncher.launch(intent)
            }
        })
        binding.textPrivacyPolicyLogin.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                if (!::appPolicy.isInitialized) return showErrToast(getString(R.string.get_agreement_failed))
                val intent = Intent(this@CodeLoginActivity, ProtocolActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("type", 2)
                bundle.putBoolean("showButton", true)
                bundle.putString("policy", appPolicy.toString())
                intent.putExtra("policyInfo", bundle)
                resultLauncher.launch(intent)
            }
        })
        binding.buttonLogin.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                // Only emptiness is checked here; the phone format is checked only when requesting
                // a code.
                if (binding.edLoginPhone.text.isNullOrEmpty()) {
                    val text = getString(R.string.please_enter_phone_number)
                    showNormalToast(text)
                    return
                }
                // Login is blocked until protocolStatus is true, either restored from preferences
                // or returned by ProtocolActivity.
                if (!protocolStatus) {
                    showAlertDialog(
                        getString(R.string.prompt),
                        getString(R.string.read_agreement_and_privacy_tip),
                        2,
                        suc = false,
                        showOk = true,
                        showCancel = false,
                        {},
                        {}
                    )
                    return
                }
                // loginType decides which second field is required: the password for 0, the code
                // for 1.
                if (loginType == 0) {
                    if (binding.edLoginPassword.text.isNullOrEmpty()) {
                        val text = getString(R.string.please_enter_password)
                        showNormalToast(text)
                        return
                    }
                    //使用密码登录
                    val phone = binding.edLoginPhone.text.toString()
                    val passWord = binding.edLoginPassword.text.toString()
                    loginPassword(phone, passWord)
                } else if (loginType == 1) {
                    if (binding.edLoginCaptcha.text.isNullOrEmpty()) {
                        val text = getString(R.string.please_enter_sms_code)
                        showNormalToast(text)
                        return
                    }
                    //使用验证码登录
                    val phone = binding.edLoginPhone.text.toString()
                    val captcha = binding.edLoginCaptcha.text.toString()
                    login(phone, captcha)
                }
            }
        })
        binding.imageCleanLogin.setOnClickListener {
            // Clears only the phone field; the password and code fields keep their text.
            binding.edLoginPhone.setText(null)
        }
        binding.textRegister.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                 startActivity(Intent(this@CodeLoginActivity, RegisterActivity::class.java))
            }
        })
        binding.textForgetPassword.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                 startActivity(Intent(this@CodeLoginActivity, ModifyCodeActivity::class.java))
            }
        })
        //切换密码显示/隐藏
        binding.imagePassword.setOnClickListener {
            // passwordHide starts true, so the first tap removes the transformation and shows
            // plain text; a null transformationMethod displays the characters as typed.
            if (!passwordHide) {
                passwordHide = true
                binding.edLoginPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.imagePassword.setImageResource(R.mipmap.pass_close)
            } else {
                passwordHide = false
                binding.edLoginPassword.transformationMethod = null
                binding.imagePassword.setImageResource(R.mipmap.pass_open)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer stops onTick and onFinish from touching the binding after the
        // activity is destroyed.
        captchaCountDownTimer.cancel()
    }

    /**
     * Tracks whether the password field is masked; only the toggle above reads or writes it.
     */
    private var passwordHide: Boolean = true

    //获取App协议
    private fun initAppProtocol() {
        // Code 200 stores "result" as appPolicy, code 500 shows the server message, and any other
        // code is ignored. A response with no "code" shows its "message"; a parse failure or a
        // missing key shows the generic agreement error.
        UtilsRequest.getAppProtocol(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                val text = getString(R.string.get_agreement_failed)
                showErrToast(text)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // A null body gives the string "null", which JSONObject cannot parse, so that
                    // case ends in the catch block.
                    val responseData = response.body?.string()
                    val resObj = JSONObject(responseData.toString())
                    LogUtils.dTag("RegisterActivity", "initAppProtocol: $resObj")
                    if (resObj.has("code")) {
                        if (resObj.getInt("code") == 200) {
                            appPolicy = resObj.getJSONObject("result")
                        } else if (resObj.getInt("code") == 500) {
                            val text = resObj.getString("message")
                            showErrToast(text)
                        }
                    } else {
                        val text = resObj.getString("message")
                        showErrToast(text)
                    }
                } catch (e: Exception) {
                    val text = getString(R.string.get_agreement_failed)
                    showErrToast(text)
                    e.printStackTrace()
                }
            }
        })
    }

    //初始化协议状态和登录的账号
    private fun initPhoneAndProtocolStatus() {
        //检测协议状态
        try {
            // With no saved values, the phone field is set to "" and protocolStatus stays false,
            // leaving the check image unchanged.
            val username = defaultSp.getString("username", "")
            protocolStatus = defaultSp.getBoolean("protocolStatus", false)
            if (protocolStatus) {
                binding.imageCheckStatusLogin.setImageResource(R.mipmap.check)
            }
            binding.edLoginPhone.setText(username)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //获取验证码倒计时
    private val captchaCountDownTimer = object : CountDownTimer(60300, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            Log.w("CodeLoginActivity", "onTick: $millisUntilFinished")
            // Integer division truncates, so 59800 ms remaining shows "59 s".
            val seconds = (millisUntilFinished / 1000).toInt()
            binding.tvGetCaptchaTips.text = "$seconds s"
        }

        override fun onFinish() {
            binding.rlGetCaptchaButton.visibility = View.VISIBLE
            binding.rlGetCaptchaTips.visibility = View.GONE
        }
    }

    private fun getLoginCaptcha(phone: String) {
        // Every callback path below dismisses this dialog before showing its toast.
        showLoadingDialog()
        val callback = object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                dismissLoadingDialog()
                val text = getString(R.string.get_verification_code_failed)
                showNormalToast(text)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val responseData = response.body?.string()
                    val resObj = JSONObject(responseData.toString())
                    LogUtils.dTag("RegisterActivity", "getLoginCaptcha: $resObj")
                    if (resObj.has("code")) {
                        // Any code other than 200 shows the server's "message" string; a missing
                        // "message" throws and falls through to the generic failure toast.
                        if (resObj.getInt("code") == 200) {
                            dismissLoadingDialog()
                            val text = getString(R.string.get_verification_code_success)
                            showNormalToast(text)
                        } else {
                            dismissLoadingDialog()
                            val text = resObj.getString("message")
                            showNormalToast(text)
                        }
                    } else {
                        dismissLoadingDialog()
                        val text = getString(R.string.get_verification_code_failed)
                        showNormalToast(text)
                    }
                } catch (e: Exception) {
                    dismissLoadingDialog()
                    val text = getString(R.string.get_verification_code_failed)
                    showNormalToast(text)
                    e.printStackTrace()
                }
            }
        }
        UtilsRequest.getLoginCaptcha(phone, callback)
    }

    //登录
    private fun login(phone: String, captcha: String) {
        showLoadingDialog()
        val callback = object : Callback {
            // The alert is posted to the UI thread, while the loading dialog is dismissed directly
            // from the callback.
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    showAlertDialog(
                        getString(R.string.prompt),
                        getString(R.string.login_failed),
                        2,
                        suc = false,
                        showOk = true,
                        showCancel = false,
                        {},
                        {}
                    )
                }
                dismissLoadingDialog()
                e.printStackTrace()
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val responseData = response.body?.string()
                    val resObj = JSONObject(responseData.toString())
                    LogUtils.dTag(TAG, "login$resObj: $resObj")
                    if (resObj.has("code")) {
                        // Only 200 and 500 are handled; any other code just dismisses the loading
                        // dialog, with no message.
                        when (resObj.getInt("code")) {
                            200 -> {
                                val resultJSONObject = resObj.getJSONObject("result")
                                //获取token信息
                                UserInfo.accessToken = resultJSONObject.getString("token")
                                UserInfo.refreshToken = resultJSONObject.getString("refreshToken")
                                //获取用户信息
                                resultJSONObject.getJSONObject("userInfo").apply {
                                    UserInfo.userId = getString("id")
                                    UserInfo.username = getString("username")
                                    UserInfo.realname = getString("realname")
                                    UserInfo.avatar = getString("avatar")
                                    UserInfo.birthday = getString("birthday")
                                    UserInfo.sex = getString("sex")
                                    UserInfo.phone = getString("phone")
                                    UserInfo.login = true
                                }
                                //持久化用户信息
                                defaultSp.edit().apply {
                                    putString("userInfo", userInfo2JsonObject().toString())
                                    putString("username", UserInfo.username)
                                    apply()
                                }
                                //登录成功，跳转到首页
                                startNewActivity(
                                    this@CodeLoginActivity,
                                    this@CodeLoginActivity,
                                    MainActivity::class.java,
                                    isCloseCurrentActivity = true
                                )
                            }

                            500 -> {
                                val text = resObj.getString("message")
                                showNormalToast(text)
                            }
                        }
                    } else {
                        val text = resObj.getString("message")
                        showNormalToast(text)
                    }
                } catch (e: Exception) {
                    // Any missing key or malformed JSON, including a 500 reply without "message",
                    // ends here with the parse error dialog.
                    e.printStackTrace()
                    //解析失败，弹出提示框
                    runOnUiThread {
                        showAlertDialog(
                            getString(R.string.prompt),
                            getString(R.string.data_parse_error_login_failed),
                            2,
                            suc = false,
                            showOk = true,
                            showCancel = false,
                            {},
                            {}
                        )
                    }
                }
                // Placed after the try/catch so the loading dialog closes for every response,
                // whether it succeeded, failed or could not be parsed.
                dismissLoadingDialog()
            }
        }
        // The captcha is sent as the second argument of userLogin, in the position the password
        // takes in phoneLoginPassword.
        UtilsRequest.userLogin(phone, captcha, callback)
    }

    //使用密码登录
    private fun loginPassword(phone: String, password: String) {
        showLoadingDialog()
        val callback = object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    showAlertDialog(
                        getString(R.string.prompt),
                        getString(R.string.login_failed),
                        2,
                        suc = false,
                        showOk = true,
                        showCancel = false,
                        {},
                        {}
                    )
                }
                dismissLoadingDialog()
                e.printStackTrace()
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val responseData = response.body?.string()
                    val resObj = JSONObject(responseData.toString())
                    LogUtils.dTag(TAG, "login: $resObj")
                    if (resObj.has("code")) {
                        // As in login, codes other than 200 and 500 produce no message, only the
                        // dismissed loading dialog.
                        when (resObj.getInt("code")) {
                            200 -> {
                                val resultJSONObject = resObj.getJSONObject("result")
                                //获取token信息
                                UserInfo.accessToken = resultJSONObject.getString("token")
                                UserInfo.refreshToken = resultJSONObject.getString("refreshToken")
                                //获取用户信息
                                resultJSONObject.getJSONObject("userInfo").apply {
                                    UserInfo.userId = getString("id")
                                    UserInfo.username = getString("username")
                                    UserInfo.realname = getString("realname")
                                    UserInfo.avatar = getString("avatar")
                                    UserInfo.birthday = getString("birthday")
                                    UserInfo.sex = getString("sex")
                                    UserInfo.phone = getString("phone")
                                    UserInfo.login = true
                                }
                                //持久化用户信息
                                defaultSp.edit().apply {
                                    putString("userInfo", userInfo2JsonObject().toString())
                                    putString("username", UserInfo.username)
                                    apply()
                                }
                                //登录成功，跳转到首页
                                startNewActivity(
                                    this@CodeLoginActivity,
                                    this@CodeLoginActivity,
                                    MainActivity::class.java,
                                    isCloseCurrentActivity = true
                                )
                            }

                            500 -> {
                                val text = resObj.getString("message")
                                showNormalToast(text)
                            }
                        }
                    } else {
                        val text = resObj.getString("message")
                        showNormalToast(text)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    //解析失败，弹出提示框
                    runOnUiThread {
                        showAlertDialog(
                            getString(R.string.prompt),
                            getString(R.string.data_parse_error_login_failed),
                            2,
                            suc = false,
                            showOk = true,
                            showCancel = false,
                            {},
                            {}
                        )
                    }
                }
                // Runs after both the success and the error paths, so the loading dialog never
                // stays open once a response arrives.
                dismissLoadingDialog()
            }
        }
        // Sends the phone or email and the password as typed, with no trimming.
        UtilsRequest.phoneLoginPassword(phone, password, callback)
    }
}
