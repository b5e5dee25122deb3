/*
 * Shows the app version, a privacy-policy entry and a check-for-updates entry. initData requests
 * the policy over HTTP. A reply with code 200 stores its result object in appPolicy, while
 * failures and code 500 show an error toast. Tapping the privacy item opens ProtocolActivity with
 * the policy as JSON text, but only after appPolicy has been set; before that it shows the same
 * failure toast. The update entry only reports that the version is already the latest.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.common.OnSingleClickListener
import com.obmerix.lftjzhwlkjyxgs.common.showErrToast
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityAboutBinding
import com.obmerix.lftjzhwlkjyxgs.util.UtilsRequest
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class AboutActivity : BaseActivity<ActivityAboutBinding>() {
    // app 隐私政策
    private lateinit var appPolicy: JSONObject

    override fun createBinding(): ActivityAboutBinding {
        return ActivityAboutBinding.inflate(layoutInflater)
    }

    override fun init() {
        // The version name gets a "v " prefix, so 1.2.0 is shown as "v 1.2.0".
        binding.tvVersionName.text = "v " + AppUtils.getAppVersionName()

        binding.toolbarAbout.setNavigationIcon(R.mipmap.back_black)
        binding.toolbarAbout.setNavigationOnClickListener {
            finish()
        }
    }

    override fun initData() {
        initAppProtocol()
    }

    override fun addListener() {
        binding.tvPrivacyPolicy.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                // Guards the lateinit read: until the request succeeds, accessing appPolicy would
                // throw, so the tap only shows a toast.
                if (!::appPolicy.isInitialized) return showErrToast(getString(R.string.get_agreement_failed))
                val intent = Intent(this@AboutActivity, ProtocolActivity::class.java)
                val bundle = Bundle()
                // These keys go into a Bundle that is stored under the single extra "policyInfo",
                // so the receiver has to unwrap that bundle first.
                bundle.putInt("type", 2)
                bundle.putBoolean("showButton", false)
                // JSONObject cannot go into a Bundle directly, so its JSON text is passed instead.
                bundle.putString("policy", appPolicy.toString())
                intent.putExtra("policyInfo", bundle)
                startActivity(intent)
            }
        })

        binding.rlCheckUpdates.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                showErrToast(getString(R.string.already_latest_version))
            }
        })
    }

    /**
     * 获取app隐私政策内容
     */
    private fun initAppProtocol() {
        UtilsRequest.getAppProtocol(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                showErrToast(getString(R.string.get_agreement_failed))
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // A null body becomes the string "null", which JSONObject rejects; that lands
                    // in the catch below and shows the failure toast.
                    val resObj = JSONObject(response.body?.string().toString())
                    LogUtils.dTag("RegisterActivity", "initAppProtocol: $resObj")
                    // Codes other than 200 and 500 are ignored: no toast is shown and appPolicy
                    // stays unset.
                    if (resObj.has("code")) {
                        if (resObj.getInt("code") == 200) {
                            appPolicy = resObj.getJSONObject("result")
                        } else if (resObj.getInt("code") == 500) {
                            val errorMsg = resObj.getString("message")
                            showErrToast(errorMsg)
                        }
                    } else {
                        // If the reply has no code and no message either, getString throws, and
                        // the catch shows the generic failure toast.
                        val errorMsg = resObj.getString("message")
                        showErrToast(errorMsg)
                    }
                } catch (e: Exception) {
                    showErrToast(getString(R.string.get_agreement_failed))
                    e.printStackTrace()
                }
            }
        })
    }
}
