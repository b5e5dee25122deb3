/*
 * Runs the first registration step: it fetches the app policy JSON, opens ProtocolActivity so the
 * user can read it, and records the agreement flag that comes back. It then asks the server for a
 * verification code for a phone number or email. The policy request fills appPolicy
 * asynchronously, and until a code-200 reply arrives, all three agreement links only show an error
 * toast. protocolStatus guards the Next button and changes only in the result callback registered
 * in onCreate. After a code-200 captcha reply, the entered value goes to RegisterCodeActivity
 * under "phone".
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.LogUtils
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.common.isValidEmail
import com.obmerix.lftjzhwlkjyxgs.common.isValidPhoneNumber
import com.obmerix.lftjzhwlkjyxgs.common.showErrToast
import com.obmerix.lftjzhwlkjyxgs.common.showNormalToast
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityRegisterBinding
import com.obmerix.lftjzhwlkjyxgs.util.UtilsRequest
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class RegisterActivity : BaseActivity<ActivityRegisterBinding>() {
    companion object {
        const val TAG = "RegisterActivity"
    }

    /**
     * Whether the user has agreed to the policy agreement and the privacy policy agreement
     */
    private var protocolStatus = false

    /**
     * App policy agreement JSON object
     * type 1: Service Agreement
     * type 2: Privacy Policy Agreement
     */
    private lateinit var appPolicy: JSONObject

    /**
     * Created in onCreate and shared by all three agreement links, so any of them can update
     * protocolStatus when the launched screen returns.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    override fun createBinding() = ActivityRegisterBinding.inflate(layoutInflater)
    override fun init() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.toolbarRegister.setNavigationIcon(R.mipmap.back_black)
        binding.toolbarRegister.setNavigationOnClickListener {
            finish()
        }

        // Registration happens in onCreate; a click handler that used resultLauncher before this
        // assignment would throw, because it is lateinit.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) { // Ensure the returned result is OK
                val data = result.data
                // The result must carry a Bundle under "result"; getBoolean gives false when
                // "protocolStatus" is absent, and nothing changes when the bundle itself is
                // missing.
                val resultBundle = data?.getBundleExtra("result")
                if (resultBundle != null) {
                    protocolStatus = resultBundle.getBoolean("protocolStatus")
                    // The checked image is set whenever a result bundle arrives, whatever boolean
                    // it holds.
                    binding.imageCheckStatus.setImageResource(
                        R.mipmap.check
                    )
                }
            }
        }
    }

    override fun initData() {
        // Starts the asynchronous policy request; appPolicy stays uninitialized until the callback
        // stores a code-200 result.
        initAppProtocol()
    }

    override fun addListener() {
        binding.imageCheckStatus.setOnClickListener {
            // Reading the lateinit appPolicy before the fetch succeeds would throw, so a failed or
            // still-pending request ends here with a toast.
            if (!::appPolicy.isInitialized) return@setOnClickListener showErrToast(getString(R.string.get_agreement_failed))
            val intent = Intent(this, ProtocolActivity::class.java)
            val bundle = Bundle().apply {
                // Type 1 selects the service agreement, per the appPolicy comment; the whole
                // policy object is passed as a string next to the type.
                putInt("type", 1)
                putBoolean("showButton", true)
                putString("policy", appPolicy.toString()) // The App policy agreement JSON string
            }
            intent.putExtra("policyInfo", bundle)
            resultLauncher.launch(intent)
        }

        // Identical to the check-image handler: both open type 1 through the shared launcher.
        binding.textUserAgreement.setOnClickListener {
            if (!::appPolicy.isInitialized) return@setOnClickListener showErrToast(getString(R.string.get_agreement_failed))
            val intent = Intent(this, ProtocolActivity::class.java)
            val bundle = Bundle().apply {
                putInt("type", 1)
                putBoolean("showButton", true)
                putString("policy", appPolicy.toString()) // The App policy agreement JSON string
            }
            intent.putExtra("policyInfo", bundle)
            resultLauncher.launch(intent)
        }

        binding.textPrivacyPolicy.setOnClickListener {
            if (!::appPolicy.isInitialized) return@setOnClickListener showErrToast(getString(R.string.get_agreement_failed))
            val intent = Intent(this, ProtocolActivity::class.java)
            val bundle = Bundle().apply {
                // Type 2 opens the privacy policy, and its result feeds the same protocolStatus
                // flag as type 1.
                putInt("type", 2)
                putBoolean("showButton", true)
                putString("policy", appPolicy.toString()) // The App policy agreement JSON string
            }
            intent.putExtra("policyInfo", bundle)
            resultLauncher.launch(intent)
        }

        binding.buttonRegisterNext.setOnClickListener {
            // Registration cannot continue until an agreement screen has returned protocolStatus
            // true; both dialog callbacks are empty, so closing it leaves the user on this screen.
            if (!protocolStatus) {
                showAlertDialog(
                    getString(R.string.prompt),
                    getString(R.string.read_agreement_and_privacy_tip),
                    2,
                    false,
                    true,
                    false,
                    {},
                    {},
                )
                return@setOnClickListener
            }

            // Trimmed so that surrounding spaces don't fail validation; the trimmed value is both
            // sent to the server and forwarded.
            val phone = binding.etPhone.text.toString().trim() // phone number or email

            // The value is rejected only when both checks fail; for example, a valid email passes
            // even though it is not a phone number.
            if (!phone.isValidPhoneNumber() && !phone.isValidEmail()) {
                showNormalToast(getString(R.string.please_enter_correct_phone_number))
                return@setOnClickListener
            }

            getRegisterCaptcha(phone)
        }
    }

    /**
     * Get app protocol
     */
    private fun initAppProtocol() {
        UtilsRequest.getAppProtocol(object : Callback { // get app protocol
            override fun onFailure(call: Call, e: IOException) {
                showErrToast(getString(R.string.get_agreement_failed))
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // A null body becomes the text "null", which JSONObject cannot parse into an
                    // object, so control goes to the catch block.
                    val res = JSONObject(response.body?.string().toString())
                    LogUtils.dTag(TAG, "initAppProtocol: $res")

                    // Only code 200 stores the policy and only code 500 shows the server message;
                    // any other code gives no feedback and leaves appPolicy unset. Without a
                    // "code" key, a missing "message" key makes getString throw into the catch.
                    if (res.has("code")) {
                        if (res.getInt("code") == 200) {
                            appPolicy = res.getJSONObject("result")
                        } else if (res.getInt("code") == 500) {
                            showErrToast(res.getString("message"))
                        }
                    } else {
                        showErrToast(res.getString("message"))
                    }
                } catch (e: Exception) {
                    showErrToast(getString(R.string.get_agreement_failed))
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * get verification code
     * @param phone the phone number or email
     */
    private fun getRegisterCaptcha(phone: String) {
        UtilsRequest.getRegisterCaptcha(
            phone,
            object : Callback { // get verification code
                override fun onFailure(call: Call, e: IOException) {
                    // A network failure here is only printed to standard output, and no toast is
                    // shown.
                    println(getString(R.string.get_verification_code_failed))
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        val res = JSONObject(response.body?.string().toString())
                        LogUtils.dTag(TAG, "getRegisterCaptcha: $res")

                        if (res.has("code")) {
                            // This activity is not finished on success, so pressing back from
                            // RegisterCodeActivity returns here.
                            if (res.getInt("code") == 200) {
                                showNormalToast(getString(R.string.get_verification_code_success))
                                startActivity(
                                    Intent(
                                        this@RegisterActivity,
                                        RegisterCodeActivity::class.java
                                    ).apply {
                                        putExtra("phone", phone)
                                    }
                                )
                            } else if (res.getInt("code") == 500) {
                                showErrToast(res.getString("message"))
                            }
                        } else {
                            showErrToast(res.getString("message"))
                        }
                    } catch (e: Exception) {
                        // Catches parse errors and missing keys in the reply.
                        showErrToast(getString(R.string.get_verification_code_failed))
                        e.printStackTrace()
                    }
                }
            })
    }
}
