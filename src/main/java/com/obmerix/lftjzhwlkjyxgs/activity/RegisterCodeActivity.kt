/*
 * Runs the second registration step: it takes the phone number or email passed from
 * RegisterActivity and sends it with the typed SMS code for server checking. On success it opens
 * PasswordActivity. phone is read once in onCreate and reused by every Next click. The reply
 * follows the same code/message JSON handling as the previous step.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.common.showErrToast
import com.obmerix.lftjzhwlkjyxgs.common.showNormalToast
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityRegisterCodeBinding
import com.obmerix.lftjzhwlkjyxgs.util.UtilsRequest
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class RegisterCodeActivity : BaseActivity<ActivityRegisterCodeBinding>() {
    companion object {
        const val TAG = "RegisterInfoActivity"
    }

    /**
     * Used both as the identifier in the check request and as the extra forwarded to
     * PasswordActivity.
     */
    private lateinit var phone: String

    override fun createBinding() = ActivityRegisterCodeBinding.inflate(layoutInflater)
    override fun init() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.toolbarRegisterCode.setNavigationIcon(R.mipmap.back_black)
        binding.toolbarRegisterCode.setNavigationOnClickListener {
            finish()
        }

        // If the extra is missing, toString on the null result stores the text "null", so later
        // reads of the lateinit never throw.
        phone = intent.getStringExtra("phone").toString()
    }

    override fun initData() {}

    override fun addListener() {
        binding.buttonRegisterCodeNext.setOnClickListener {
            // The code is sent as typed; only the emptiness check ignores whitespace.
            val code = binding.etCode.text.toString() // verification code

            // isTrimEmpty is true for text made only of spaces, so a blank entry shows the prompt
            // and sends no request.
            if (!StringUtils.isTrimEmpty(code)) {
                checkRegisterCaptcha(phone, code) // check Sms verification code
            } else showNormalToast(getString(R.string.please_enter_sms_code))
        }
    }

    /**
     * Verify the short message verification code
     * @param phone the phone number or email
     * @param captcha  short message code
     */
    private fun checkRegisterCaptcha(phone: String, captcha: String) {
        UtilsRequest.checkRegisterCaptcha(
            phone,
            captcha,
            object : Callback { // check Sms verification code
                override fun onFailure(call: Call, e: IOException) {
                    showErrToast(getString(R.string.verify_verification_code_failed))
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        // A null body becomes the text "null", which JSONObject cannot parse into
                        // an object, so control goes to the catch block.
                        val res = JSONObject(response.body?.string().toString())
                        LogUtils.dTag("RegisterActivity", "checkRegisterCaptcha: $res")

                        if (res.has("code")) {
                            // On code 200, phone, captcha and type 1 are forwarded; any code other
                            // than 200 or 500 gives the user no feedback.
                            if (res.getInt("code") == 200) {
                                showNormalToast(getString(R.string.verify_verification_code_success))
                                startActivity(
                                    Intent(
                                        this@RegisterCodeActivity,
                                        PasswordActivity::class.java
                                    ).apply {
                                        putExtra("phone", phone)
                                        putExtra("captcha", captcha)
                                        putExtra("type", 1)
                                    }
                                )
                            } else if (res.getInt("code") == 500) {
                                showErrToast(res.getString("message"))
                            }
                        } else {
                            // With no "code" key, a missing "message" key makes getString throw,
                            // which the catch below turns into the generic failure toast.
                            showErrToast(res.getString("message"))
                        }
                    } catch (e: Exception) {
                        showErrToast(getString(R.string.verify_verification_code_failed))
                        e.printStackTrace()
                    }
                }
            })
    }
}
