/*
 * Lets the user name a device and binds it to the current user through a server request. onCreate
 * reads the device MAC, the Bluetooth name and a lock status from the intent, and deviceBinding
 * later sends them with the chosen name. Both the submit button and the toolbar back arrow can
 * lead to deviceBinding. The submit path rejects an empty name, while the back path falls back to
 * the Bluetooth name and asks for confirmation first. A successful reply shows a toast and closes
 * the screen one second later through the main-thread handler.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.EditText
import com.blankj.utilcode.util.LogUtils
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.common.showErrToast
import com.obmerix.lftjzhwlkjyxgs.common.showNormalToast
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityReviseDeviceNameBinding
import com.obmerix.lftjzhwlkjyxgs.entity.UserInfo
import com.obmerix.lftjzhwlkjyxgs.util.UtilsRequest
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

class ReviseDeviceNameActivity : BaseActivity<ActivityReviseDeviceNameBinding>() {
    companion object {
        const val TAG = "ReviseDeviceNameActivity"
    }

    private lateinit var deviceNameEdit: EditText
    private var lockStatus = 0
    private var deviceMac = ""
    private var bleName = ""
    private var deviceName = ""

    /**
     * Bound to the main looper, so the delayed close runs on the UI thread.
     */
    private var handler = Handler(Looper.getMainLooper())

    override fun createBinding(): ActivityReviseDeviceNameBinding {
        return ActivityReviseDeviceNameBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes the text "null" through toString, not an empty string.
        deviceMac = intent.getStringExtra("deviceMac").toString()
        bleName = intent.getStringExtra("deviceName").toString()
        // Defaults to 0 when the caller passes no lock status.
        lockStatus = intent.getIntExtra("lockStatus", 0)
    }

    override fun init() {
        deviceNameEdit = findViewById(R.id.edit_revise_device_name)
        binding.toolbarReviseDeviceName.setNavigationIcon(R.mipmap.back_black)
        binding.toolbarReviseDeviceName.setNavigationOnClickListener {
            deviceName = deviceNameEdit.text.toString()
            // An empty field falls back to the Bluetooth name, so leaving by the arrow can still
            // bind under that name.
            if (deviceName.isEmpty()) {
                deviceName = bleName
            }
            // Of the two lambdas, the first binds the device and the second only finishes the
            // screen without binding.
            showAlertDialog(
                getString(R.string.prompt),
                getString(R.string.confirm_bind_current_device),
                2,
                true,
                true,
                true,
                { deviceBinding() },
                {
                    finish()
                },
            )
        }
    }

    override fun initData() {

    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun addListener() {
        //  提交修改信息
        binding.btReviseDeviceNameSubmit.setOnClickListener {
            deviceName = deviceNameEdit.text.toString()
            if (deviceName.isEmpty()) {
                showErrToast(getString(R.string.device_name_cannot_be_empty))
            } else {
                deviceBinding()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    //绑定设备
    private fun deviceBinding() {
        //  绑定设备
        showLoadingDialog()
        // The result arrives through the OkHttp Callback, and both the failure path and the
        // response path dismiss the loading dialog.
        UtilsRequest.edsBinding(
            UserInfo.userId,
            deviceMac,
            deviceName,
            lockStatus,
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    dismissLoadingDialog()
                    showErrToast(getString(R.string.bind_device_failed))
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        dismissLoadingDialog()
                        val body = response?.body?.string()
                        // A null body becomes the text "null" here; JSONObject then throws, and
                        // the catch block shows the bind failure toast.
                        val jsonObject = JSONObject(body.toString())
                        LogUtils.dTag("NearbyDeviceActivity", "edsBinding: $jsonObject")
                        // Outcomes: no code gives failure; code 0 with result true gives success;
                        // code 0 with result false gives failure; code 500 gives failure; any
                        // other code shows nothing.
                        if (!jsonObject.has("code")) {
                            showErrToast(getString(R.string.bind_device_failed))
                        } else {
                            if (jsonObject.getInt("code") == 0) {
                                // getBoolean throws if result is absent, and that exception is
                                // caught below as a failure.
                                if (jsonObject.getBoolean("result")) {
                                    showNormalToast(getString(R.string.device_bind_success))
                                    // Closes the screen 1000 ms after the success toast.
                                    handler.postDelayed({
                                        closeAfterBinding()
                                    }, 1000)
                                } else {
                                    showErrToast(getString(R.string.bind_device_failed))
                                }
                            } else if (jsonObject.getInt("code") == 500) {
                                showErrToast(getString(R.string.bind_device_failed))
                            }
                        }
                    } catch (e: Exception) {
                        showErrToast(getString(R.string.bind_device_failed))
                        e.printStackTrace()
                    }
                }
            }
        )
    }

    //    绑定成功关闭当前界面
    private fun closeAfterBinding() {
        finish()
    }
}
