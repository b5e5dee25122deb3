/*
 * Screen for variable mode. It sets up a toolbar whose back icon closes the screen, and it opens
 * the gear toggle or fine-tune screens only when SystemParameter.bluetoothDeviceEds is non-null.
 * It also fetches help guidelines through UtilsRequest with an OkHttp Callback. The reply's
 * "result" object is turned into rich text and passed to the help dialog, unless the
 * SPEED_SHIFT_MODE_SIGN preference is stored as true.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.content.Intent
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.common.Constants
import com.obmerix.lftjzhwlkjyxgs.common.getSpInfo
import com.obmerix.lftjzhwlkjyxgs.common.parseRichText
import com.obmerix.lftjzhwlkjyxgs.common.showErrToast
import com.obmerix.lftjzhwlkjyxgs.common.showNormalToast
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityVariableModeBinding
import com.obmerix.lftjzhwlkjyxgs.entity.SystemParameter
import com.obmerix.lftjzhwlkjyxgs.util.UtilsRequest
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class VariableModeActivity : BaseActivity<ActivityVariableModeBinding>() {
    override fun createBinding() = ActivityVariableModeBinding.inflate(layoutInflater)

    override fun init() {
        binding.toolbarVariableMode.setNavigationIcon(R.mipmap.back_black)
        binding.toolbarVariableMode.setNavigationOnClickListener { finish() }
    }

    override fun initData() {
        getHelpGuidelines()
    }

    override fun addListener() {
        binding.llToggleGear.setOnClickListener {
            // With a null device reference the user gets a toast asking them to connect a device,
            // and no screen is started.
            if (SystemParameter.bluetoothDeviceEds != null) {
                startActivity(Intent(this, ToggleGearActivity::class.java))
            } else {
                showNormalToast(getString(R.string.please_connect_device_first))
            }
        }
        binding.llFineTuning.setOnClickListener {
            if (SystemParameter.bluetoothDeviceEds != null) {
                startActivity(Intent(this, FineTuneGearActivity::class.java))
            } else {
                showNormalToast(getString(R.string.please_connect_device_first))
            }
        }
    }

    private fun getHelpGuidelines() {
        UtilsRequest.getHelpGuidelines(2, object : Callback {
            // A network failure only shows the guide error toast, and the request is not retried.
            override fun onFailure(call: Call, e: IOException) {
                showErrToast(getString(R.string.get_guide_failed))
            }

            override fun onResponse(call: Call, response: Response) {
                // A missing body becomes the literal text "null" through toString. That text is
                // not a JSON object, so the parse below throws and the catch branch handles it.
                val json = response.body?.string().toString()
                // Malformed JSON and a reply without a "result" object both throw here. Either way
                // the error toast is shown and the callback returns early, so no dialog appears.
                val body = try {
                    JSONObject(json).getJSONObject("result")
                } catch (e: Exception) {
                    showErrToast(getString(R.string.get_guide_failed))
                    return
                }
                if (body != null) {
                    val item = parseRichText(body)
                    // The preference defaults to false, so the guide is shown until
                    // SPEED_SHIFT_MODE_SIGN is saved as true.
                    if (!getSpInfo(this@VariableModeActivity).getBoolean(
                            Constants.SPEED_SHIFT_MODE_SIGN,
                            false
                        )
                    ) {
                        showHelpGuidelinesDialog(item)
                    }
                }
            }
        })
    }
}
