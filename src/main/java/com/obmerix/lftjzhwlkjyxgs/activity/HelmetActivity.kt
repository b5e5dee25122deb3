/*
 * Shows helmet devices remembered in shared preferences and records new ones as the system reports
 * Bluetooth ACL connections. On each resume the list is reloaded from the JSON string stored under
 * "HelmetDeviceList", and either the empty-state layout or the list layout is shown, depending on
 * whether any device was found. The receiver is registered in init and unregistered in onDestroy.
 * It appends each newly connected device to the same list, refreshes the adapter and writes the
 * whole list back as JSON, so the stored string and the in-memory list stay in step. Tapping an
 * item or the add button opens the system Bluetooth settings screen.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.core.content.edit
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.adapter.MeterItemAdapter
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.common.getSpInfo
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityHelmetBinding
import com.obmerix.lftjzhwlkjyxgs.entity.MeterDeviceInfo

class HelmetActivity : BaseActivity<ActivityHelmetBinding>() {

    private lateinit var defaultSp: SharedPreferences
    private lateinit var helmetRecyclerView: RecyclerView
    private lateinit var meterItemAdapter: MeterItemAdapter
    /**
     * This list is handed to the adapter in init and is also filled by the loader and the
     * receiver, so it is cleared and refilled in place instead of being reassigned.
     */
    private val helmetDevices = mutableListOf<MeterDeviceInfo>()

    companion object{
        const val TAG = "HelmetActivity"
    }
    override fun createBinding(): ActivityHelmetBinding = ActivityHelmetBinding.inflate(layoutInflater)
    override fun init() {
        defaultSp = getSpInfo(this)
        // 设置标题栏
        binding.helmetToolbar.setNavigationIcon(R.mipmap.back_black)
        binding.helmetToolbar.setNavigationOnClickListener {
            finish()
        }
        helmetRecyclerView = binding.helmetRecyclerView
        helmetRecyclerView.layoutManager = LinearLayoutManager(this)
        meterItemAdapter = MeterItemAdapter(this, helmetDevices)
        helmetRecyclerView.adapter = meterItemAdapter
        meterItemAdapter.setOnItemClickListener(object : MeterItemAdapter.OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                //这里执行添加设备的逻辑
                val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                startActivity(intent)
            }
        })
        // Only ACL-connected events are listened for, and nothing in this class removes a device,
        // so an entry stays stored once it has been added.
        val filter = IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED)
        registerReceiver(receiver, filter)
    }

    private fun getHelmetDevices() {
        helmetDevices.clear()
        // A missing key yields the empty-string default, which the parser turns into an empty
        // list.
        val helmetDevicesJson = defaultSp.getString("HelmetDeviceList", "")!!
        val deviceList = fromMeterDeviceInfoList(helmetDevicesJson)
        helmetDevices.addAll(deviceList)
    }

    /**
     * Blank input and text that is not valid JSON both give an empty list instead of an exception;
     * a syntax error is logged through printStackTrace.
     */
    private fun fromMeterDeviceInfoList(meterDevicesJson: String): List<MeterDeviceInfo> {
        return try {
            val gson = Gson()
            if(meterDevicesJson.isNotBlank()) {
                gson.fromJson<List<MeterDeviceInfo>>(
                    meterDevicesJson,
                    object : TypeToken<List<MeterDeviceInfo?>?>() {}.type
                )
            }else{
                ArrayList()
            }
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            ArrayList()
        }
    }

    override fun initData() {
        val title = getString(R.string.prompt)
        val message = getString(R.string.helmet_bluetooth_connection_guide)
        showAlertDialog(
            title,
            message,
            2,
            suc = true,
            showOk = true,
            showCancel = false,
            {},
            {}
        )
    }

    override fun addListener() {
        binding.buttonAddHelmet.setOnClickListener {
            val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
            startActivity(intent)
        }
    }

    /**
     * Rebuilding from storage on every resume brings the list back in line with what the receiver
     * last saved, including connections reported while the settings screen was in front.
     */
    override fun onResume() {
        super.onResume()
        // 获取设备列表
        getHelmetDevices()
        if(helmetDevices.size == 0){
            binding.llNoDevice.visibility = View.VISIBLE
            binding.llHelmetDevice.visibility = View.GONE
        }else{
            binding.llNoDevice.visibility = View.GONE
            binding.llHelmetDevice.visibility = View.VISIBLE
        }
        // A full refresh is used because the list was cleared and refilled as a whole, not changed
        // item by item.
        meterItemAdapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
    }

    // 广播接收器接收蓝牙设备连接事件
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == BluetoothDevice.ACTION_ACL_CONNECTED) {
                val device: BluetoothDevice? = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                Log.d("Bluetooth", "设备连接成功: ${device?.name}, 地址: ${device?.address}")
                device?.let {
                    // Only the name and address come from the connected device; id and deviceName
                    // are empty, rssi and gear are zero, and type is fixed at 4.
                    val meterDeviceInfo = MeterDeviceInfo(
                        id = "",
                        deviceName = "",
                        name = it.name,
                        mac = it.address,
                        rssi = 0,
                        type = 4,
                        gear = 0,
                        false
                    )
                    // 将设备信息添加到设备列表中
                    if(!helmetDevices.contains(meterDeviceInfo)){
                        // The contains check relies on MeterDeviceInfo equality, so a reconnect of
                        // a listed device is skipped only when the new object compares equal to
                        // the stored one.
                        helmetDevices.add(meterDeviceInfo)
                        // 通知适配器数据已更新
                        meterItemAdapter.notifyDataSetChanged()
                        // The whole list is rewritten as JSON each time, in the same format that
                        // getHelmetDevices reads back on the next resume.
                        defaultSp.edit {
                            putString("HelmetDeviceList", Gson().toJson(helmetDevices))
                        }
                    }
                }
            }
        }
    }
}
