/*
 * Shows the firmware versions of up to four parts of the current device ("after", "bre", left and
 * right) and lets the user open an upgrade screen for each part. Each on-device version comes from
 * a Bluetooth reply delivered through EventBus, and each latest version comes from an HTTP
 * response. init sets which part rows are visible and registers for events, and initData starts
 * the server and guide requests. onResume sends the MAC and version queries, and onEvent turns the
 * replies into label text and the *Version strings. The click listeners compare each *Version
 * string with the server's *Firmware entry to decide what UpgradeDetailsActivity receives.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.bluetooth.ByteUtils
import com.obmerix.lftjzhwlkjyxgs.bluetooth.DataSendUtils
import com.obmerix.lftjzhwlkjyxgs.common.Constants
import com.obmerix.lftjzhwlkjyxgs.common.getSpInfo
import com.obmerix.lftjzhwlkjyxgs.common.parseRichText
import com.obmerix.lftjzhwlkjyxgs.common.showErrToast
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityFirmwareUpgradeBinding
import com.obmerix.lftjzhwlkjyxgs.entity.BleReceiveEvent
import com.obmerix.lftjzhwlkjyxgs.entity.BleSendStateEvent
import com.obmerix.lftjzhwlkjyxgs.entity.BleStateEvent
import com.obmerix.lftjzhwlkjyxgs.entity.EDSVersionInfo
import com.obmerix.lftjzhwlkjyxgs.entity.UserDeviceInfo
import com.obmerix.lftjzhwlkjyxgs.util.UtilsRequest
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.io.IOException
import kotlin.experimental.and
import kotlin.experimental.inv

/**
 * Screen built on BaseActivity, which supplies binding, the loading, alert and guide dialogs, and
 * the createBinding, init, initData and addListener hooks overridden here.
 */
class FirmwareUpgradeActivity : BaseActivity<ActivityFirmwareUpgradeBinding>() {

    /**
     * Latest firmware per part as reported by the server. Each stays null until a
     * queryUpdateVersion response contains that part's key, and an absent key leaves the earlier
     * value in place. They are written inside the HTTP callback and read by the handler and the
     * click listeners.
     */
    private var afterFirmware: EDSVersionInfo? = null
    private var breFirmware: EDSVersionInfo? = null
    private var leftFirmware: EDSVersionInfo? = null
    private var rightFirmware: EDSVersionInfo? = null
    /**
     * Version strings reported by the device. Each is "" until the first version reply arrives,
     * and "---" when the reply's major byte is 0. Otherwise it is "major.minor" with the minor
     * number zero-padded to two digits.
     */
    private var afterVersion: String = ""
    private var breVersion: String = ""
    private var leftVersion: String = ""
    private var rightVersion: String = ""

    /**
     * Message code for the handler below, and the only code it handles.
     */
    private var updateFirmwareVersion = 1
    /**
     * Bound to the main looper, so the network callback can update the version-name labels by
     * sending a message instead of touching views itself. It returns true for
     * updateFirmwareVersion and false for any other code, which leaves that message unhandled.
     */
    private val handler = Handler(Looper.getMainLooper()) { msg ->
        when (msg.what) {
            updateFirmwareVersion -> {
                binding.textAfterVersionName.text = afterFirmware?.versionName
                binding.textFrontVersionName.text = breFirmware?.versionName
                binding.textLeftVersionName.text = leftFirmware?.versionName
                binding.textRightVersionName.text = rightFirmware?.versionName
                true
            }
            else -> false
        }
    }

    override fun createBinding(): ActivityFirmwareUpgradeBinding = ActivityFirmwareUpgradeBinding.inflate(layoutInflater)

    /**
     * The isRegistered check prevents registering twice. onResume runs the same check, because
     * registration is undone in onPause.
     */
    override fun init() {
        binding.firmwareUpgradeToolbar.setNavigationIcon(R.mipmap.back_black)
        binding.firmwareUpgradeToolbar.setNavigationOnClickListener { finish() }

        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Visibility depends on the device type. Type 2 shows all four rows, type 5 hides only the
        // front row, and type 6 keeps only the rear and right rows and also swaps the right icon
        // and the rear label. Any other type, or a null device, leaves the layout's defaults.
        UserDeviceInfo.edsDevice?.let {
            when (it.type) {
                2 -> {
                    binding.llAfterUpgradeBox.visibility = View.VISIBLE
                    binding.llBreUpgradeBox.visibility = View.VISIBLE
                    binding.llLeftUpgradeBox.visibility = View.VISIBLE
                    binding.llRightUpgradeBox.visibility = View.VISIBLE
                }
                5 -> {
                    binding.llAfterUpgradeBox.visibility = View.VISIBLE
                    binding.llBreUpgradeBox.visibility = View.GONE
                    binding.llLeftUpgradeBox.visibility = View.VISIBLE
                    binding.llRightUpgradeBox.visibility = View.VISIBLE
                }
                6 -> {
                    binding.llAfterUpgradeBox.visibility = View.VISIBLE
                    binding.llBreUpgradeBox.visibility = View.GONE
                    binding.llLeftUpgradeBox.visibility = View.GONE
                    binding.llRightUpgradeBox.visibility = View.VISIBLE
                    binding.ivRightStirIcon.setImageResource(R.mipmap.right_stir_ox)
                    binding.tvAfterShifter.text = getString(R.string.thumb_shifter)
                }
            }
        }
    }

    override fun initData() {
        // The !! throws if no device is stored in UserDeviceInfo. Only the rear MAC comes from the
        // stored device; the other MACs are filled in from the Bluetooth reply in onEvent.
        binding.textAfterMac.text = UserDeviceInfo.edsDevice!!.mac
        queryUpdateVersion()
        getHelpGuidelines()
    }

    /**
     * All four listeners follow one pattern. A "---" version or a null server entry shows an
     * alert. Otherwise UpgradeDetailsActivity opens with the server entry, an upgrade flag and a
     * type number from 1 to 4 for the part.
     */
    override fun addListener() {
        binding.llAfterUpgrade.setOnClickListener {
            if ("---" == afterVersion || afterFirmware == null) {
                val title=getString(R.string.prompt)
                val content=getString(R.string.rear_derailleur_firmware_not_found)
                showAlertDialog(title,content, 2, suc = false, showOk = true, showCancel = false, {}, {})
            } else {
                startActivity(Intent(this, UpgradeDetailsActivity::class.java).apply {
                    putExtra("versionInfo", afterFirmware)
                    // The upgrade flag is a plain string inequality. For example, "1.05" against
                    // "1.06" gives true. If no version reply has arrived yet, "" differs from any
                    // server version, so the flag is also true.
                    putExtra("upgrade", afterVersion != afterFirmware!!.version)
                    putExtra("type",1)
                })
            }
        }

        binding.llBreUpgrade.setOnClickListener {
            if ("---" == breVersion || breFirmware == null) {
                val title=getString(R.string.prompt)
                val content=getString(R.string.rear_derailleur_firmware_not_found)
                showAlertDialog(title,content, 2, suc = false, showOk = true, showCancel = false, {}, {})
            } else {
                startActivity(Intent(this, UpgradeDetailsActivity::class.java).apply {
                    putExtra("versionInfo", breFirmware)
                    putExtra("upgrade", breVersion != breFirmware!!.version)
                    putExtra("type",2)
                })
            }
        }

        binding.llLeftUpgrade.setOnClickListener {
            if ("---" == leftVersion || leftFirmware == null) {
                val title=getString(R.string.prompt)
                val content=getString(R.string.rear_derailleur_firmware_not_found)
                showAlertDialog(title,content, 2, suc = false, showOk = true, showCancel = false, {}, {})
            } else {
                startActivity(Intent(this, UpgradeDetailsActivity::class.java).apply {
                    putExtra("versionInfo", leftFirmware)
                    putExtra("upgrade", leftVersion != leftFirmware!!.version)
                    putExtra("type",3)
                })
            }
        }

        binding.llRightUpgrade.setOnClickListener {
            if ("---" == rightVersion || rightFirmware == null) {
                val title=getString(R.string.prompt)
                val content=getString(R.string.rear_derailleur_firmware_not_found)
                showAlertDialog(title,content, 2, suc = false, showOk = true, showCancel = false, {}, {})
            } else {
                startActivity(Intent(this, UpgradeDetailsActivity::class.java).apply {
                    putExtra("versionInfo", rightFirmware)
                    putExtra("upgrade", rightVersion != rightFirmware!!.version)
                    putExtra("type",4)
                })
            }
        }
    }

    /**
     * Unregistering here means no Bluetooth events reach this screen while another screen, such as
     * the upgrade details, is in front.
     */
    override fun onPause() {
        super.onPause()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // onPause 里注销了，回到本页时重新注册
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // The MAC query goes out at once and the version query 1000 ms later; both answers arrive
        // in onEvent as BleReceiveEvent. Because these queries run on every resume, the labels are
        // read again after returning from the upgrade screen.
        DataSendUtils.queryDeviceMacAll()
        handler.postDelayed({DataSendUtils.queryDeviceVersion()},1000)
    }
    
    /**
     * With ThreadMode.MAIN, this body runs on the main thread. It accepts any event type and
     * dispatches on the runtime class, so unrelated posted events fall through the when.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Any) {
        when (event) {
            is BleStateEvent -> {
                if (event.connect) {

                }
            }

            is BleReceiveEvent -> {
                val data = event.data
                // Error replies have the high bit of the command byte set
                if (data[1].and((0x7F).toByte().inv()) == (0x80).toByte()) {
                    showErrToast(getString(R.string.received_error_message))
                }else {
                    // The second byte picks the reply kind and the third must equal the one
                    // expected value for that kind; any other combination is silently ignored.
                    when (data[1]) {
                        (0x03).toByte() -> {   //请求 MAC
                            when (data[2]) {
                                (0x18).toByte() -> {
                                    // The MAC reply holds three 6-byte addresses: bytes 3–8 are
                                    // left, 9–14 right and 15–20 front, so it must be at least 21
                                    // bytes long. Each byte becomes a hex pair, and the pairs are
                                    // joined with colons and uppercased, e.g. AA:0B:….
                                    val leftMacBytes = data.copyOfRange(3, 9)
                                    val leftMac = ArrayList<String>()
                                    for (i in 0..5) {
                                        leftMac.add(ByteUtils.byteToHexString(leftMacBytes[i]))
                                    }
                                    binding.textLeftMac.text = leftMac.joinToString(":").uppercase()

                                    val rightMacBytes = data.copyOfRange(9, 15)
                                    val rightMac = ArrayList<String>()
                                    for (i in 0..5) {
                                        rightMac.add(ByteUtils.byteToHexString(rightMacBytes[i]))
                                    }
                                    binding.textRightMac.text = rightMac.joinToString(":")
                                        .uppercase()

                                    val frontMacBytes = data.copyOfRange(15, 21)
                                    val frontMac = ArrayList<String>()
                                    for (i in 0..5) {
                                        frontMac.add(ByteUtils.byteToHexString(frontMacBytes[i]))
                                    }
                                    binding.textFrontMac.text = frontMac.joinToString(":")
                                        .uppercase()

                                }
                            }
                        }

                        (0x04).toByte() -> {
                            when (data[2]) {
                                (0x08).toByte() -> {
                                    // The version reply holds (major, minor) byte pairs for left,
                                    // right, front and rear at offsets 3 to 10. For example, the
                                    // bytes 01 05 give "1.05", and a major byte of 00 gives "---"
                                    // whatever the minor is.
                                    val leftver_big = data[3].toInt()
                                    val leftver_small = data[4].toInt()
                                    val rightver_big = data[5].toInt()
                                    val rightver_small = data[6].toInt()
                                    val frontver_big = data[7].toInt()
                                    val frontver_small = data[8].toInt()
                                    val afterver_big = data[9].toInt()
                                    val afterver_small = data[10].toInt()

                                    // Both the *Version fields and the labels are updated in one
                                    // block, so the strings the click listeners compare always
                                    // match what is on screen.
                                    runOnUiThread {
                                        leftVersion = if (leftver_big == 0)"---" else "$leftver_big.${String.format("%02d", leftver_small)}"
                                        rightVersion = if (rightver_big == 0)"---" else "$rightver_big.${String.format("%02d", rightver_small)}"
                                        breVersion = if (frontver_big == 0)"---" else "$frontver_big.${String.format("%02d", frontver_small)}"
                                        afterVersion =if (afterver_big == 0)"---" else "$afterver_big.${String.format("%02d", afterver_small)}"
                                        binding.textLeftVersion.text = leftVersion
                                        binding.textRightVersion.text = rightVersion
                                        binding.textFrontVersion.text = breVersion
                                        binding.textAfterVersion.text = afterVersion

                                    }

                                }
                            }

                        }

                    }

                }

            }

            is BleSendStateEvent -> {
                // A send result is only printed to standard output and changes nothing on screen.
                if (event.success) {
                    println("指令发送成功")
                } else {
                    println("指令发送失败")
                }
            }
        }
    }
    // 查询固件更新版本
    private fun queryUpdateVersion() {
        // The loading dialog stays up until onFailure runs or the response handling below
        // finishes.
        showLoadingDialog()
        UtilsRequest.queryUpdateVersion(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                dismissLoadingDialog()
                showErrToast(getString(R.string.query_device_failed))
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // The body is read once; a null body becomes the text "null", and the
                    // JSONObject constructor then throws into the catch below.
                    val bodyStr = response.body?.string()
                    val resObj = JSONObject(bodyStr.toString())
                    LogUtils.dTag("NearbyDeviceActivity", "queryUpdateVersion: $resObj")
                    // There are four outcomes. With no "code", the server message is shown. Code 0
                    // with a non-empty result parses each part that is present. Code 0 with an
                    // empty result shows get_update_failed. Code 500 shows the server message, and
                    // any other code shows nothing.
                    if (resObj.has("code")) {
                        if (resObj.getInt("code") == 0) {
                            val obj = resObj.getJSONObject("result")
                            if (obj.length() > 0) {
                                if (obj.has("after")) {
                                    val info = obj.getJSONObject("after")
                                    // getString and getLong throw if a field is missing, so one
                                    // incomplete part stops parsing of the parts after it and
                                    // lands in the catch.
                                    afterFirmware = EDSVersionInfo(
                                        info.getString("id"),
                                        info.getString("version"),
                                        info.getString("versionName"),
                                        info.getString("description"),
                                        info.getString("fileName"),
                                        info.getString("path"),
                                        info.getLong("fileSize")
                                    )
                                }
                                if (obj.has("bre")) {
                                    val info = obj.getJSONObject("bre")
                                    breFirmware = EDSVersionInfo(
                                        info.getString("id"),
                                        info.getString("version"),
                                        info.getString("versionName"),
                                        info.getString("description"),
                                        info.getString("fileName"),
                                        info.getString("path"),
                                        info.getLong("fileSize")
                                    )
                                }
                                if (obj.has("left")) {
                                    val info = obj.getJSONObject("left")
                                    leftFirmware = EDSVersionInfo(
                                        info.getString("id"),
                                        info.getString("version"),
                                        info.getString("versionName"),
                                        info.getString("description"),
                                        info.getString("fileName"),
                                        info.getString("path"),
                                        info.getLong("fileSize")
                                    )
                                }
                                if (obj.has("right")) {
                                    val info = obj.getJSONObject("right")
                                    rightFirmware = EDSVersionInfo(
                                        info.getString("id"),
                                        info.getString("version"),
                                        info.getString("versionName"),
                                        info.getString("description"),
                                        info.getString("fileName"),
                                        info.getString("path"),
                                        info.getLong("fileSize")
                                    )
                                }
                                // This message is sent only after every present part has parsed,
                                // so the handler fills all four version-name labels at once on the
                                // main thread; missing parts show null text.
                                handler.sendEmptyMessage(updateFirmwareVersion)
                            } else {
                                showErrToast(getString(R.string.get_update_failed))
                            }
                        } else if (resObj.getInt("code") == 500) {
                            showErrToast(resObj.getString("message"))
                        }
                    } else {
                        showErrToast(resObj.getString("message"))
                    }
                } catch (e: Exception) {
                    // The catch covers a body that is not JSON and any missing key, and it reports
                    // both with the same toast.
                    showErrToast(getString(R.string.query_device_failed))
                    e.printStackTrace()
                }
                // Placed after the try/catch, so the loading dialog also closes when parsing
                // threw.
                dismissLoadingDialog()
            }
        })
    }

    /**
     * 获取引导语界面
     */
    private fun getHelpGuidelines() {
        // Fetches guide content with the argument 5. A result that cannot be read shows a toast
        // and returns before any dialog is shown.
        UtilsRequest.getHelpGuidelines(5, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                showErrToast(getString(R.string.get_guide_failed))
            }
            override fun onResponse(call: Call, response: Response) {
                val bodyStr = response.body?.string()
                val json = try {
                    JSONObject(bodyStr.toString()).getJSONObject("result")
                } catch (e: Exception) {
                    showErrToast(getString(R.string.get_guide_failed))
                    return
                }
                json?.let {
                    val item = json.parseRichText()
                    // The guide dialog appears only while the FIRMWARE_UPGRADE_SIGN preference is
                    // false or unset; this method only reads the flag and does not write it.
                    if (!getSpInfo(this@FirmwareUpgradeActivity).getBoolean(Constants.FIRMWARE_UPGRADE_SIGN, false)) {
                        showHelpGuidelinesDialog(item)
                    }
                }
            }
        })
    }


    companion object {
        const val TAG: String = "FirmwareUpgradeActivity"
    }
}
