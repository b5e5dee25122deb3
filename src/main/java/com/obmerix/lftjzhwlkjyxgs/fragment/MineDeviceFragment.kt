/*
 * Shows the user's devices in four horizontal lists (code meters, EDS, portable power meters,
 * helmets) and keeps the code-meter connection flags current. On each resume the three local lists
 * are rebuilt from shared preferences and the EDS list is fetched from the server. The server
 * callback builds its list off the main thread and hands it to handlerActivity, whose
 * notifyDataSetChanged message redraws section visibility and all four adapters. Connection state
 * arrives from WearManager callbacks and EventBus BleStateEvents, and a disconnect starts a timed
 * retry loop on reconnectBleHandler. init must run before onResume or any dialog, since it fills
 * the lateinit preferences, adapters and dialog views they use.
 */
package com.obmerix.lftjzhwlkjyxgs.fragment

import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.chileaf.WearManager
import com.android.chileaf.fitness.callback.WearManagerCallbacks
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.activity.CodeMeterActivity
import com.obmerix.lftjzhwlkjyxgs.activity.EDSHomeActivity
import com.obmerix.lftjzhwlkjyxgs.activity.PowerMeterActivity
import com.obmerix.lftjzhwlkjyxgs.adapter.MeterModelItemAdapter
import com.obmerix.lftjzhwlkjyxgs.base.BaseFragment
import com.obmerix.lftjzhwlkjyxgs.common.Constants
import com.obmerix.lftjzhwlkjyxgs.common.UtilDialog
import com.obmerix.lftjzhwlkjyxgs.common.getSpInfo
import com.obmerix.lftjzhwlkjyxgs.common.showErrToast
import com.obmerix.lftjzhwlkjyxgs.databinding.FragmentMineDeviceBinding
import com.obmerix.lftjzhwlkjyxgs.entity.BleStateEvent
import com.obmerix.lftjzhwlkjyxgs.entity.EDSDeviceInfo
import com.obmerix.lftjzhwlkjyxgs.entity.MeterDeviceInfo
import com.obmerix.lftjzhwlkjyxgs.entity.SystemParameter
import com.obmerix.lftjzhwlkjyxgs.entity.UserDeviceInfo
import com.obmerix.lftjzhwlkjyxgs.entity.UserInfo
import com.obmerix.lftjzhwlkjyxgs.util.UtilsRequest

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Registers itself as the WearManager callback target in every onResume, so code-meter connect and
 * disconnect events reach onDeviceConnected and onDeviceDisconnected from then on.
 */
class MineDeviceFragment : BaseFragment<FragmentMineDeviceBinding>(), WearManagerCallbacks {
    override fun createBinding(inflater: LayoutInflater,
                               container: ViewGroup?): FragmentMineDeviceBinding =
        FragmentMineDeviceBinding.inflate(inflater, container, false)

    /**
     * Source of the JSON device lists read in onResume and the target of the power-meter
     * selection; assigned in init.
     */
    internal lateinit var defaultSp: SharedPreferences
    lateinit var wearManager: WearManager

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment; it only ever runs reconnectRunnable.
     */
    private val reconnectBleHandler = Handler()

    /**
     * Gate read by onDeviceDisconnected; set back to true in onResume and after each successful
     * connect.
     */
    internal var isNeedReconnect = true
    /**
     * Each list is handed by reference to its adapter in init, so every refresh must change it in
     * place with clear and addAll; assigning a new list would leave the adapter showing the old
     * one.
     */
    internal val codeMeterDevices = ArrayList<MeterDeviceInfo>()
    internal val edsDevices = ArrayList<MeterDeviceInfo>()        //EDS设备
    internal val powerMeterDevices = ArrayList<MeterDeviceInfo>() //便携式功率计设备
    internal val helmetDevices = ArrayList<MeterDeviceInfo>()     //智能头盔设备

    internal lateinit var meterModelItemAdapter: MeterModelItemAdapter
    internal lateinit var edsModelItemAdapter: MeterModelItemAdapter
    internal lateinit var powerMeterModelItemAdapter: MeterModelItemAdapter
    internal lateinit var helmetModelItemAdapter: MeterModelItemAdapter

    private lateinit var codeMeterRecyclerView: RecyclerView
    private lateinit var edsRecyclerView: RecyclerView
    private lateinit var powerMeterRecyclerView: RecyclerView
    private lateinit var helmetRecyclerView: RecyclerView


    /**
     * Message code that handlerActivity treats as "refresh the whole screen"; any other what value
     * is ignored.
     */
    private val notifyDataSetChanged = 10

    /**
     * 当前连接或断开后待重连的设备
     */
    private var currentDevice: BluetoothDevice? = null

    /**
     * Runs on the main looper, so Runnables posted to it and messages sent to it are handled in
     * the order they were queued; getUserDeviceList relies on this to swap the EDS list before the
     * refresh runs.
     */
    val handlerActivity = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == notifyDataSetChanged) {
                modeVisibility()
                updateCodeMeterStatus()         //更新码表的连接状态
                meterModelItemAdapter.notifyDataSetChanged()
                edsModelItemAdapter.notifyDataSetChanged()
                powerMeterModelItemAdapter.notifyDataSetChanged()
                helmetModelItemAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Hides each section whose backing list is empty and shows it otherwise; for example, with two
     * code meters and no helmets, llMineCodeMeter is visible and llMineHelmet is gone.
     */
    internal fun modeVisibility() {
        if (codeMeterDevices.size == 0) {
            binding.llMineCodeMeter.visibility = View.GONE
        } else {
            binding.llMineCodeMeter.visibility = View.VISIBLE
        }

        if (edsDevices.size == 0) {
            binding.llMineDes.visibility = View.GONE
        } else {
            binding.llMineDes.visibility = View.VISIBLE
        }

        if (powerMeterDevices.size == 0) {
            binding.llMinePower.visibility = View.GONE
        } else {
            binding.llMinePower.visibility = View.VISIBLE
        }

        if (helmetDevices.size == 0) {
            binding.llMineHelmet.visibility = View.GONE
        } else {
            binding.llMineHelmet.visibility = View.VISIBLE
        }

        // Only when all four lists are empty is the scroll area replaced by the no-device view;
        // one device in any list brings the scroll area back.
        if (codeMeterDevices.size == 0 && edsDevices.size == 0 && powerMeterDevices.size == 0
            && helmetDevices.size == 0
        ) {
            binding.slMineDevice.visibility = View.GONE
            binding.llNoDevice.visibility = View.VISIBLE
        } else {
            binding.slMineDevice.visibility = View.VISIBLE
            binding.llNoDevice.visibility = View.GONE
        }
    }

    /**
     * Builds the dialog first, then preferences and WearManager, then the four list/adapter pairs;
     * each pair wires a tap to open that device type and a long press to the shared removal
     * dialog.
     */
    override fun init() {
        //Eventbus
        initAlertDialog()
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // init from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        defaultSp = requireContext().getSpInfo()
        wearManager = WearManager.getInstance(requireContext())

        codeMeterRecyclerView = binding.deviceCodeTableRecyclerView
        codeMeterRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        meterModelItemAdapter = MeterModelItemAdapter(requireContext(), codeMeterDevices)
        codeMeterRecyclerView.adapter = meterModelItemAdapter
        meterModelItemAdapter.setOnItemClickListener(object : MeterModelItemAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The extras carry the name, MAC and the isConnect flag as it stands at the moment
                // of the tap.
                val meterDeviceInfo = codeMeterDevices[position]
                val intent = Intent(requireContext(), CodeMeterActivity::class.java)
                intent.putExtra("deviceName", meterDeviceInfo.name)
                intent.putExtra("deviceAddress", meterDeviceInfo.mac)
                intent.putExtra("status", meterDeviceInfo.isConnect)
                startActivity(intent)
            }
        })
        meterModelItemAdapter.setOnItemLongClickListener(object :
            MeterModelItemAdapter.OnItemLongClickListener {
            override fun onItemLongClick(view: View, position: Int): Boolean {
                // Gravity 2 centres the text, suc false selects the failure drawable, and both
                // buttons are shown; the row position is bound into the remove action when the
                // dialog opens.
                showAlertDialog(getString(R.string.prompt), getString(R.string.confirm_remove_device), 2, false, true, true,
                    RemoveCodeMeterAction(this@MineDeviceFragment, position),
                    KeepCodeMeterAction)
                return true
            }

        })

        edsRecyclerView = binding.deviceEdsRecyclerView
        edsRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        edsModelItemAdapter = MeterModelItemAdapter(requireContext(), edsDevices)
        edsRecyclerView.adapter = edsModelItemAdapter
        edsModelItemAdapter.setOnItemClickListener(object : MeterModelItemAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The chosen EDS entry is passed through the static UserDeviceInfo.edsDevice
                // rather than through intent extras.
                UserDeviceInfo.edsDevice = edsDevices[position]
                val intent = Intent(requireContext(), EDSHomeActivity::class.java)
                startActivity(intent)
            }
        })
        edsModelItemAdapter.setOnItemLongClickListener(object :
            MeterModelItemAdapter.OnItemLongClickListener {
            override fun onItemLongClick(view: View, position: Int): Boolean {
                showAlertDialog(getString(R.string.prompt), getString(R.string.confirm_remove_device), 2, false, true, true,
                    RemoveEdsDeviceAction(this@MineDeviceFragment, position),
                    KeepEdsDeviceAction)
                return true
            }

        })

        powerMeterRecyclerView = binding.devicePowerMeterRecyclerView
        powerMeterRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        powerMeterModelItemAdapter = MeterModelItemAdapter(requireContext(), powerMeterDevices)
        powerMeterRecyclerView.adapter = powerMeterModelItemAdapter
        powerMeterModelItemAdapter.setOnItemClickListener(object :
            MeterModelItemAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // This local is the tapped list entry, not the Bluetooth device field of the same
                // name.
                val currentDevice = powerMeterDevices[position]
                val json = Gson().toJson(currentDevice)
                // The selected device is stored as JSON under CURRENT_POWER_DEVICE; apply updates
                // the in-memory preferences at once, so the value is already readable when the
                // next activity starts.
                defaultSp.edit().putString(Constants.CURRENT_POWER_DEVICE, json).apply()
                val intent = Intent(requireContext(), PowerMeterActivity::class.java)
                startActivity(intent)
            }
        })
        powerMeterModelItemAdapter.setOnItemLongClickListener(object :
            MeterModelItemAdapter.OnItemLongClickListener {
            override fun onItemLongClick(view: View, position: Int): Boolean {
                showAlertDialog(getString(R.string.prompt), getString(R.string.confirm_remove_device), 2, false, true, true,
                    RemovePowerMeterAction(this@MineDeviceFragment, position),
                    KeepPowerMeterAction)
                return true
            }

        })

        helmetRecyclerView = binding.deviceHelmetRecyclerView
        helmetRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        helmetModelItemAdapter = MeterModelItemAdapter(requireContext(), helmetDevices)
        helmetRecyclerView.adapter = helmetModelItemAdapter
        helmetModelItemAdapter.setOnItemClickListener(object : MeterModelItemAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Any helmet row opens the system Bluetooth settings screen; the position is not
                // used.
                val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                startActivity(intent)
            }
        })
        helmetModelItemAdapter.setOnItemLongClickListener(object :
            MeterModelItemAdapter.OnItemLongClickListener {
            override fun onItemLongClick(view: View, position: Int): Boolean {
                showAlertDialog(getString(R.string.prompt), getString(R.string.confirm_remove_device), 2, false, true, true,
                    RemoveHelmetAction(this@MineDeviceFragment, position),
                    KeepHelmetAction)
                return true
            }

        })


    }

    override fun initData() {
    }

    override fun addListener() {
    }

    /**
     * The three local loads run synchronously, while getUserDeviceList returns at once and
     * refreshes again when its response arrives; the direct handleMessage call redraws now with
     * the fresh local lists and the previous EDS list.
     */
    override fun onResume() {
        super.onResume()
        getUserDeviceList()
        getCodeMeterDevices()
        getPowerMeterDevices()
        getHelmetDevices()
        // 本地列表已替换，立即刷新（设备列表请求失败时也要刷新）
        handlerActivity.handleMessage(handlerActivity.obtainMessage(notifyDataSetChanged))

        // 重新注册
        wearManager.setManagerCallbacks(this)
        // Re-arms automatic reconnect each time the fragment comes back to the foreground.
        isNeedReconnect = true
    }

    companion object {
        const val TAG = "MineDeviceFragment"
    }

    /**
     * Only ever sets isConnect to true, for the entry whose mac equals the address in
     * SystemParameter.bluetoothDeviceCodeMeter; entries with other addresses keep whatever flag
     * they had.
     */
    private fun updateCodeMeterStatus() {
        codeMeterDevices.forEachIndexed { _, device ->
            if (SystemParameter.bluetoothDeviceCodeMeter != null && SystemParameter.bluetoothDeviceCodeMeter!!.bleAddress == device.mac) {
                // 该设备已连接
                device.isConnect = true
            }
        }
    }

    private fun getCodeMeterDevices() {
        // A missing key reads as "" and so yields an empty list rather than an error.
        val codeDeviceStr = defaultSp.getString(Constants.CODE_METER_DEVICE_LIST, "")!!
        val newCodeMeter = fromMeterDeviceInfoList(codeDeviceStr)
        //更新codeMeterDevices的连接状态
        newCodeMeter.forEach { dNew ->
            codeMeterDevices.forEach { dOld ->
                if (dNew.mac == dOld.mac) {
                    // Carries the live flag across the reload: if the old list had mac A connected
                    // and the stored list holds A and B, the new A is marked connected and B keeps
                    // its parsed value.
                    dNew.isConnect = dOld.isConnect
                }
            }
        }
        // Replaced in place so meterModelItemAdapter keeps pointing at the same list instance.
        codeMeterDevices.clear()
        codeMeterDevices.addAll(newCodeMeter)
    }

    private fun getPowerMeterDevices() {
        // Unlike code meters, no connection flag is carried over here; entries appear exactly as
        // parsed from preferences.
        powerMeterDevices.clear()
        val strPowerMeter = defaultSp.getString(Constants.CONNECT_POWER_DEVICE_LIST, "")!!
        val powerMeterList = fromMeterDeviceInfoList(strPowerMeter)
        powerMeterDevices.addAll(powerMeterList)
    }

    private fun getHelmetDevices() {
        helmetDevices.clear()
        val helmetStr = defaultSp.getString(Constants.HELMET_DEVICE_LIST, "")!!
        val helmetList = fromMeterDeviceInfoList(helmetStr)
        helmetDevices.addAll(helmetList)
    }

    /**
     * Shared parser for the stored device lists: blank input gives an empty list, and malformed
     * JSON prints the stack trace and also gives an empty list, so callers never see a parse
     * exception.
     */
    private fun fromMeterDeviceInfoList(json: String): List<MeterDeviceInfo> {
        try {
            return if (json.isNotBlank()) {
                Gson().fromJson(json, MeterDeviceInfoListType().type)
            } else {
                ArrayList()
            }
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            return ArrayList()
        }
    }

    /**
     * Fetches the server's device list for UserInfo.userId and, on success, replaces the EDS list;
     * both OkHttp callbacks run off the main thread.
     */
    private fun getUserDeviceList() {  //获取设备列表
        // Resolved before the request is sent, so the callbacks need no Context to build the error
        // text.
        val failedText = getString(R.string.get_user_device_failed)
        UtilsRequest.getDeviceList(UserInfo.userId, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                showErrToast(failedText)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // A missing body becomes the text "null", which JSONObject rejects, so that
                    // case ends in the catch below with failedText.
                    val userDeviceList = JSONObject(response.body?.string().toString())
                    LogUtils.dTag(TAG, "UserDeviceList: $userDeviceList")

                    // Code 0 is success and code 500 shows the server message; any other code
                    // leaves the screen unchanged.
                    if (userDeviceList.has("code")) {
                        when {
                            userDeviceList.getInt("code") == 0 -> {
                                val result = userDeviceList.getJSONObject("result")
                                if (result.has("eds")) {
                                    val newEdsDevices = ArrayList<MeterDeviceInfo>()
                                    val edsList = result.getJSONArray("eds")
                                    for (i in 0 until edsList.length()) {
                                        val eds = edsList.getJSONObject(i)
                                        val modeCodeStr = eds.getString("modeCode")
                                        // Blank or MODEL_TX gives 2, MODEL_GEX gives 5, MODEL_OX
                                        // gives 6, and any other mode string keeps the starting
                                        // value 2.
                                        var modeCode = 2
                                        when {
                                            StringUtils.isTrimEmpty(modeCodeStr) || Constants.MODEL_TX == modeCodeStr -> {
                                                modeCode = 2
                                            }
                                            Constants.MODEL_GEX == modeCodeStr -> {
                                                modeCode = 5
                                            }
                                            Constants.MODEL_OX == modeCodeStr -> {
                                                modeCode = 6
                                            }
                                        }
                                        val edsDevice = MeterDeviceInfo(
                                            eds.getString("id"),                //id
                                            eds.getString("deviceName"),        //deviceName
                                            eds.getString("bluetoothName"),     //bluetoothName
                                            eds.getString("bluetoothMac"),      //bluetoothMac
                                            0,
                                            modeCode,
                                            0,
                                            false)
                                        newEdsDevices.add(edsDevice)
                                    }
                                    // 在主线程替换列表，避免列表排版时被子线程修改
                                    handlerActivity.post {
                                        // UserDeviceInfo.edsList receives this same list instance,
                                        // so it also reflects later in-place replacements.
                                        edsDevices.clear()
                                        edsDevices.addAll(newEdsDevices)
                                        UserDeviceInfo.edsList = edsDevices
                                    }
                                }
                                // Sent even when the result has no "eds" key; it is queued after
                                // the post above, so the refresh always sees the new EDS list.
                                handlerActivity.sendEmptyMessage(notifyDataSetChanged)
                            }
                            userDeviceList.getInt("code") == 500 -> {
                                showErrToast(userDeviceList.getString("message"))
                            }
                        }
                    } else {
                        // If the body has neither "code" nor "message", getString throws and the
                        // catch shows failedText instead.
                        showErrToast(userDeviceList.getString("message"))
                    }
                } catch (e: Exception) {
                    showErrToast(failedText)
                    e.printStackTrace()
                }
            }

        })
    }

    private fun fromEDSDeviceInfoList(json: String): List<EDSDeviceInfo> {
        try {
            return if (json.isNotBlank()) {
                Gson().fromJson(json, EDSDeviceInfoListType().type)
            } else {
                ArrayList()
            }
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            return ArrayList()
        }
    }

    /**
     * Limits one reconnect session to ten connectDevice calls; onDeviceDisconnected resets the
     * counter.
     */
    private val maxConnectAttempts = 10
    private var connectAttemptCount = 0

    /**
     * Timeline after a disconnect: the first run is at 1 s, then every 3 s, so the tenth attempt
     * happens at 28 s, and the run at 31 s sees the count at 10 and stops rescheduling.
     */
    private val reconnectRunnable = object : Runnable {
        override fun run() {
            if (connectAttemptCount >= maxConnectAttempts) {
                reconnectBleHandler.removeCallbacks(this) // 达到最大重连次数，移除Runnable和回调
                return
            }
            connectAttemptCount++
            currentDevice?.let {
                // With no currentDevice the attempt still counts and is still rescheduled, but
                // nothing is connected.
                wearManager.connectDevice(it)
            }
            reconnectBleHandler.postDelayed(this, 3000)
        }
    }

    /**
     * AlertDialog及相关controls
     */
    private lateinit var alertDialog: AlertDialog

    private lateinit var btnAlertDialogCancel: TextView
    private lateinit var btnAlertDialogOk: TextView
    private lateinit var tvAlertDialogTitle: TextView
    private lateinit var tvAlertDialogContent: TextView

    private var drawableSuc: Drawable? = null
    private var drawableFail: Drawable? = null

    /**
     * The dialog and its four views are built once and reused by every showAlertDialog call, so
     * settings from one call remain unless a later call overwrites them.
     */
    private fun initAlertDialog() {
        val builder = AlertDialog.Builder(requireContext())
        val view = layoutInflater.inflate(R.layout.dialog_normal_tips, null, false)
        alertDialog = builder.setView(view).create()

        btnAlertDialogCancel = view.findViewById(R.id.dialog_normal_tips_btn_cancel)
        btnAlertDialogOk = view.findViewById(R.id.dialog_normal_tips_btn_ok)
        tvAlertDialogTitle = view.findViewById(R.id.dialog_normal_tips_tv_title)
        tvAlertDialogContent = view.findViewById(R.id.dialog_normal_tips_tv_content)
    }

    /**
     * 确认对话框
     * @param title                                         标题
     * @param content                                       内容
     * @param contentGravity                                内容显示位置(default/left/center)  -> (Int)0/1/2
     * @param suc                                           图标：成功/失败
     * @param showOk                                        确定按钮 是否显示并生效
     * @param showCancel                                    取消按钮 是否显示并生效
     * @param blockOk                                       确定按钮 事件
     * @param blockCancel                                   取消按钮 事件
     */
    fun showAlertDialog(
        title: String, content: String,
        contentGravity: Int,
        suc: Boolean, showOk: Boolean, showCancel: Boolean,
        blockOk: () -> Unit, blockCancel: () -> Unit
    ) {
        // Requires initAlertDialog to have run, because these lateinit views are filled there.
        tvAlertDialogTitle.text = title
        tvAlertDialogContent.text = content

        when (contentGravity) {
            // Value 0 leaves the gravity from the previous call unchanged, since the content view
            // is reused.
            0 -> {//default
            }
            1 -> {//left
                tvAlertDialogContent.gravity = Gravity.LEFT
            }
            2 -> {//center
                tvAlertDialogContent.gravity = Gravity.CENTER
            }
        }

        if (suc) {
            tvAlertDialogTitle.setCompoundDrawables(drawableSuc, null, null, null)
        } else {
            tvAlertDialogTitle.setCompoundDrawables(drawableFail, null, null, null)
        }

        // When exactly one button is shown it gets the left-right border background; when both are
        // shown, neither background is touched.
        if (!showCancel || !showOk) {
            //只显示一个按钮的情况，这里统一加上border
            if (showCancel) {
                btnAlertDialogCancel.setBackgroundResource(R.drawable.text_border_left_right)
            }
            if (showOk) {
                btnAlertDialogOk.setBackgroundResource(R.drawable.text_border_left_right)
            }
        }
        btnAlertDialogCancel.visibility = if (showCancel) View.VISIBLE else View.GONE
        btnAlertDialogOk.visibility = if (showOk) View.VISIBLE else View.GONE

        // Listeners are replaced on every call, so only the latest callbacks run; each one runs
        // its block before the dialog closes.
        btnAlertDialogCancel.setOnClickListener {
            blockCancel()
            dismissAlertDialog()
        }
        btnAlertDialogOk.setOnClickListener {
            blockOk()
            dismissAlertDialog()
        }
        // The dialog is shown at 80% of width and 36% of height, truncated to whole pixels.
        UtilDialog.showDialogFullScreen(alertDialog, (width * 0.8).toInt(), (height * 0.36).toInt(), false)
    }

    private fun dismissAlertDialog() {
        // Both buttons route here, so the check avoids dismissing a dialog that is no longer
        // shown.
        if (alertDialog.isShowing) alertDialog.dismiss()
    }


    //如果之前连接的车码表，突然断开蓝牙的情况，需要尝试自动重新连接，尝试maxConnectAttempts次不成功就算了
    override fun onDeviceConnected(device: BluetoothDevice) {
        // A successful connect remembers the device and cancels any pending retry, which ends the
        // current reconnect loop.
        currentDevice = device
        reconnectBleHandler.removeCallbacks(reconnectRunnable)
        // 获取车里码表设备MAC地址
        val macAddress = device.address
        // Marks the matching code meter as connected and redraws its list.
        updateCodeMeterStatus(macAddress, true)
        isNeedReconnect = true
    }

    override fun onDeviceDisconnected(device: BluetoothDevice) {
        // Each new disconnect restarts the retry budget from zero and records which device to
        // retry.
        if (isNeedReconnect) {
            currentDevice = device
            connectAttemptCount = 0
            // The first reconnect attempt happens 1 s after the disconnect; later attempts follow
            // every 3 s from inside reconnectRunnable.
            reconnectBleHandler.postDelayed(reconnectRunnable, 1000)
            val macAddress = device.address
            updateCodeMeterStatus(macAddress, false)
        }
    }

    /**
     * Stops the retry loop before closing WearManager, so no queued attempt calls connectDevice on
     * a closed manager, then leaves EventBus.
     */
    override fun onDestroy() { //事件总线
        super.onDestroy()
        reconnectBleHandler.removeCallbacks(reconnectRunnable) // 在Fragment销毁时移除Runnable
        // The WearManager is closed when the fragment is destroyed.
        wearManager.close() // 释放WearManager
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Updates only the first entry with a matching MAC, but redraws the code-meter list even when
     * no entry matches.
     */
    private fun updateCodeMeterStatus(macAddress: String, isConnected: Boolean) {
        for (device in codeMeterDevices) {
            if (device.mac == macAddress) {
                device.isConnect = isConnected
                break
            }
        }
        meterModelItemAdapter.notifyDataSetChanged()
    }

    /**
     * Delivered on the main thread; the Any parameter receives every event posted on the default
     * bus, and only BleStateEvent is acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Any) {
        if (event is BleStateEvent) {
            // The first code meter whose MAC matches the event address takes the event's connect
            // flag and the list is redrawn; events for unknown addresses change nothing.
            for (device in codeMeterDevices) {
                if (device.mac == event.address) {
                    device.isConnect = event.connect
                    meterModelItemAdapter.notifyDataSetChanged()
                    break
                }
            }
        }
    }
}
