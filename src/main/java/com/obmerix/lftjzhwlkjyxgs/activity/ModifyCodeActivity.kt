/*
 * Lets a user request a verification code for a phone number or email, then moves on to
 * PasswordActivity with that account and the code. The captcha button checks the input, starts a
 * 60-second countdown that swaps the button for a seconds label, and sends the request through
 * UtilsRequest. The OkHttp callback closes the loading dialog and shows a toast on every outcome.
 * The Next button reads the account field again when it is pressed and only requires the code to
 * be non-blank.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.common.OnSingleClickListener
import com.obmerix.lftjzhwlkjyxgs.common.isValidEmail
import com.obmerix.lftjzhwlkjyxgs.common.isValidPhoneNumber
import com.obmerix.lftjzhwlkjyxgs.common.showNormalToast
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityModifyCodeBinding
import com.obmerix.lftjzhwlkjyxgs.util.UtilsRequest
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class ModifyCodeActivity : BaseActivity<ActivityModifyCodeBinding>() {

    private var phone : String? =null
    override fun createBinding(): ActivityModifyCodeBinding {
        return ActivityModifyCodeBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.toolbarModifyCode.setNavigationIcon(R.mipmap.back_black)
        binding.toolbarModifyCode.setNavigationOnClickListener{
            finish()
        }

        phone = intent.getStringExtra("phone")

    }

    override fun init() {

    }

    override fun initData() {
    }

    override fun addListener() {
        // Sends phone, captcha and the extra type 2 to PasswordActivity; a code that is empty or
        // only whitespace is rejected here with a toast.
        binding.buttonModifyCodeNext.setOnClickListener {
            val captcha = binding.edCaptcha.text.toString()
            if (!StringUtils.isTrimEmpty(captcha)){
                val phone = binding.edPhone.text.toString()
                val intent = Intent(this, PasswordActivity::class.java)
                intent.putExtra("phone", phone)
                intent.putExtra("captcha", captcha)
                intent.putExtra("type", 2)
                startActivity(intent)
            }else{
                showNormalToast(getString(R.string.please_enter_sms_code))
            }

        }

        binding.imageModifyClean.setOnClickListener {
            binding.edPhone.setText(null)
        }

        binding.rlCaptchaButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v : View) {
                val phone = binding.edPhone.text.toString()
                // The same field accepts either form, so the input is refused only when it is
                // neither a valid phone number nor a valid email.
                if (!phone.isValidPhoneNumber() && !phone.isValidEmail()){
                    showNormalToast(getString(R.string.please_enter_correct_phone_number))
                }else {
                    // The button stays hidden until onFinish shows it again, so no second request
                    // can be sent while the countdown runs.
                    captchaCountDownTimer.start()
                    binding.rlCaptchaButton.visibility = View.GONE
                    binding.rlCaptchaTips.visibility = View.VISIBLE
                    getModifyCaptcha(phone)
                }
            }
        })
    }

    /**
     * Counts down from 60300 ms in 1000 ms ticks, so the first tick sees about 60300 and shows "60
     * s". Integer division then steps the label down each second, and onFinish brings the button
     * back.
     */
    private val captchaCountDownTimer: CountDownTimer = object : CountDownTimer(60300, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            Log.w("CodeLoginActivity", "onTick: $millisUntilFinished")
            val seconds: Int = (millisUntilFinished / 1000).toInt()
            binding.tvCaptchaTips.text = "$seconds s"
        }

        override fun onFinish() {
            binding.rlCaptchaButton.visibility = View.VISIBLE
            binding.rlCaptchaTips.visibility = View.GONE
        }
    }

    /**
     * Cancelling stops any later onTick or onFinish call from touching this activity's views after
     * it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        captchaCountDownTimer.cancel()
    }


    companion object {
        const val TAG = "RegisterInfoActivity"
    }

    /**
     * 获取验证码
     */
    private fun getModifyCaptcha(phone : String) {
        showLoadingDialog()
        UtilsRequest.getModifyCaptcha(phone , object : Callback {
            override fun onFailure(call: Call, e: java.io.IOException) {
                dismissLoadingDialog()
                showNormalToast(getString(R.string.get_verification_code_failed))
            }

            @Throws(java.io.IOException::class)
            override fun onResponse(call: Call, response: Response) {
                // A null body becomes the text "null", which JSONObject rejects, so it falls into
                // the catch and shows the generic failure toast, like any other parse error.
                try {
                    val string = response.body?.string()
                    val jsonObject = JSONObject(string.toString())
                    LogUtils.dTag("RegisterActivity", "getModifyCaptcha: $jsonObject")
                    // Code 200 counts as success. Any other code shows the server's "message"
                    // field, and a missing message throws into the catch. A reply with no code at
                    // all counts as a failure.
                    if (jsonObject.has("code")){
                        if (jsonObject.getInt("code") == 200) {
                            dismissLoadingDialog()
                            showNormalToast(getString(R.string.get_verification_code_success))
                        }else{
                            dismissLoadingDialog()
                            showNormalToast(jsonObject.getString("message"))
                        }
                    }else{
                        dismissLoadingDialog()
                        showNormalToast(getString(R.string.get_verification_code_failed))
                    }

                } catch (e: java.lang.Exception) {
                    dismissLoadingDialog()
                    showNormalToast(getString(R.string.get_verification_code_failed))
                    e.printStackTrace()
                }
            }
        })
    }


}
