/*
 * Shows the user agreement and the privacy policy one at a time and returns RESULT_OK once both
 * are accepted. The caller's "policyInfo" bundle supplies the policy JSON as a string, which
 * document to show first (type 1 or 2) and whether the agree bar is visible. The agree button
 * stays disabled until the text is scrolled near its end; each press marks the current document
 * accepted and switches to the other one, resetting the button and scroll position. When both
 * flags are set the activity finishes with a result bundle holding protocolStatus = true.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityProtocolBinding
import org.json.JSONObject

class ProtocolActivity : BaseActivity<ActivityProtocolBinding>() {

    private lateinit var toolbar: Toolbar
    /**
     * Set by pressing agree while type 1 is shown; together with privacyPolicyStatus it decides
     * when to finish.
     */
    private var userAgreementStatus = false  // 用户协议状态
    private var privacyPolicyStatus = false  // 隐私政策状态
    private var policyInfo: JSONObject? = null
    private var currPolicy: JSONObject? = null
    /**
     * 1 means user agreement and 2 privacy policy; any other value leaves currPolicy null.
     */
    private var currType = 0

    override fun createBinding(): ActivityProtocolBinding {
        return ActivityProtocolBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.buttonAgree.isEnabled= false
        toolbar = findViewById(R.id.protocol_toolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(R.mipmap.back_black)
        }
        val bundle: Bundle = intent.getBundleExtra("policyInfo")!!
        val policy = bundle.getString("policy")
        // getJSONObject and getString throw JSONException when a key is missing, so the JSON must
        // hold "userAgreement" and "privacyPolicy", each with "protocolTitle" and
        // "protocolContext".
        policyInfo = JSONObject(policy)
        currType = bundle.getInt("type")
        val showButton = bundle.getBoolean("showButton")
        when (currType) {
            1 -> {
                currPolicy = policyInfo?.getJSONObject("userAgreement")
            }
            2 -> {
                currPolicy = policyInfo?.getJSONObject("privacyPolicy")
            }
        }
        if(showButton) {
            binding.rlAgree.visibility = View.VISIBLE
        } else {
            binding.rlAgree.visibility = View.GONE
        }
        binding.toolbarTitle.text = currPolicy?.getString("protocolTitle")
        binding.protocolRichText.text = Html.fromHtml(currPolicy?.getString("protocolContext"))

        binding.svProtocol.viewTreeObserver.addOnScrollChangedListener {
            //ScrollView子控件的底部到ScrollView的距离   0，表示已经到底部
            val off: Int = binding.svProtocol.getChildAt(binding.svProtocol.childCount - 1).bottom -
                    (binding.svProtocol.height + binding.svProtocol.scrollY)
            // With child bottom 2000 px, view height 800 px and scrollY 1170, off is 30, under 50,
            // so the button is enabled; it stays enabled until the agree handler locks it again.
            if (off < 50) {
                binding.buttonAgree.isEnabled= true
                binding.buttonAgree.setBackgroundResource(R.drawable.shape_bg_red)
            }
        }
    }

    override fun init() {

    }

    override fun addListener() {
        binding.buttonAgree.setOnClickListener {
            when (currType) {
                1 -> { //当前是用户协议
                    userAgreementStatus = true
                    currType = 2
                    currPolicy = policyInfo?.getJSONObject("privacyPolicy")
                }
                2 -> { //当前是隐私政策
                    privacyPolicyStatus = true
                    currType = 1
                    currPolicy = policyInfo?.getJSONObject("userAgreement")
                }
            }
            // One press on each document is needed; starting on either type, the second press
            // finishes.
            if(userAgreementStatus && privacyPolicyStatus) {  //用户同意了协议和隐私政策
                // 返回上一级Activity并传递数据
                val intent = Intent()
                val result = Bundle()
                result.putBoolean("protocolStatus", true)
                intent.putExtra("result", result)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                binding.toolbarTitle.text = currPolicy?.getString("protocolTitle")
                binding.protocolRichText.text = Html.fromHtml(currPolicy?.getString("protocolContext"))
                // Locks the button again so the newly shown document must also be scrolled to its
                // end before it can be accepted.
                binding.buttonAgree.isEnabled= false
                binding.buttonAgree.setBackgroundResource(R.drawable.shape_bg_dull_red)
                binding.svProtocol.scrollTo(0, 0)
            }
        }
    }

    override fun initData() {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id: Int = item.itemId
        if (id == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
