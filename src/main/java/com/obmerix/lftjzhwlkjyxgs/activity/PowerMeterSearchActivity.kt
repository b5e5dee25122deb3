/*
 * Lists nearby Bluetooth LE power meters and hands the chosen one to PowerMeterActivity. Once
 * Bluetooth is on (the system dialog asks the user if needed), a scan runs whose callback fills
 * two parallel lists: raw scan devices and the MeterDeviceInfo rows the adapter shows, kept at
 * matching indices. Tapping a row saves that row as JSON in shared preferences under
 * "currentPowerDevice", passes the matching scan device as an extra and closes this screen.
 * Pull-to-refresh clears both lists and scans again, and destroying the activity stops a running
 * scan.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.SharedPreferences
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.heaton.blelibrary.ble.Ble
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback
import cn.com.heaton.blelibrary.ble.model.ScanRecord
import com.google.gson.Gson
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.adapter.MeterItemAdapter
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.bluetooth.BleRssiDevice
import com.obmerix.lftjzhwlkjyxgs.common.getSpInfo
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityPowerMeterSearchBinding
import com.obmerix.lftjzhwlkjyxgs.entity.MeterDeviceInfo

/**
 * 功率计搜索界面
 */
class PowerMeterSearchActivity : BaseActivity<ActivityPowerMeterSearchBinding>() {
    companion object {
        const val TAG = "PowerMeterSearchActivity"
    }
    private lateinit var powerMeterItemAdapter: MeterItemAdapter
    private lateinit var powerMeterRecyclerView: RecyclerView
    private lateinit var defaultSp: SharedPreferences
    /**
     * Scan results in discovery order; index i here must match index i in powerMeterDevices,
     * because the click handler and RSSI updates address both lists by the same position.
     */
    private val bleDevices = ArrayList<BleRssiDevice>()
    /**
     * Backing list shared with powerMeterItemAdapter, so changes show only after a notify call on
     * the adapter.
     */
    private val powerMeterDevices = ArrayList<MeterDeviceInfo>()
    private val ble = Ble.getInstance<BleRssiDevice>()

    override fun createBinding(): ActivityPowerMeterSearchBinding {
        return ActivityPowerMeterSearchBinding.inflate(layoutInflater)
    }

    override fun init() {
        binding.powerMeterSearchToolbar.setNavigationIcon(R.mipmap.back_black)
        binding.powerMeterSearchToolbar.setNavigationOnClickListener {
            this.finish()
        }
        defaultSp = this.getSpInfo()
        powerMeterRecyclerView = binding.devicePowerMeterSearchRecyclerView
        powerMeterRecyclerView.layoutManager = LinearLayoutManager(this)
        powerMeterItemAdapter = MeterItemAdapter(this, powerMeterDevices)
        powerMeterRecyclerView.adapter = powerMeterItemAdapter
        powerMeterItemAdapter.setOnItemClickListener(object : MeterItemAdapter.OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                val meterDeviceInfo = powerMeterDevices[position]
                // RSSI is zeroed before serialising, so the saved JSON never carries the live
                // signal strength; the list item itself is changed too.
                meterDeviceInfo.rssi = 0
                val deviceInfoStr = Gson().toJson(meterDeviceInfo)
                defaultSp.edit()
                    .putString("currentPowerDevice", deviceInfoStr)
                    .apply()
                val intent = Intent(this@PowerMeterSearchActivity, PowerMeterActivity::class.java)
                // bleDevices is read with the adapter position, which relies on the two lists
                // staying aligned.
                intent.putExtra("powerMeter", bleDevices[position])
                startActivity(intent)
                finish()
            }
        })
        checkBlueStatus()
    }


    override fun initData() {

    }

    /**
     * Either scans at once or leaves it to enableBluetoothLauncher, which scans only if the user
     * turns Bluetooth on and otherwise closes the screen.
     */
    private fun checkBlueStatus() {
        if (!ble.isBleEnable) {
            val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            enableBluetoothLauncher.launch(intent)
        } else {
            ble.startScan(scanCallback)
        }
    }

    /**
     * Registered as a property initializer so it exists before the activity is started, as the
     * Activity Result API requires.
     */
    private val enableBluetoothLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            ble.startScan(scanCallback)
        } else {
            finish()
        }
    }

    private val scanCallback = object : BleScanCallback<BleRssiDevice>() {
        override fun onLeScan(device: BleRssiDevice?, rssi: Int, scanRecord: ByteArray?) {
            // Holds the library's lock while reading and changing both lists.
            synchronized(ble.locker) {
                if (device!!.bleName != null && device.bleName.isNotEmpty()) {
                    // Only devices whose advertised name contains this text are listed; all others
                    // are ignored.
                    if (device.bleName.contains("WHEDS-PM")) {
                        val n = bleDevices.size
                        // A known address only refreshes its RSSI and then returns, so each device
                        // appears once.
                        for (i in 0 until n) {
                            val rssiDevice = bleDevices[i]
                            if (TextUtils.equals(rssiDevice.bleAddress, device.bleAddress)) {
                                if (rssiDevice.rssi != rssi) {
                                    // Limits row updates to one per device per second: updated at
                                    // 5000 ms, a reading at 5800 ms is dropped and one at 6100 ms
                                    // is applied.
                                    if (System.currentTimeMillis() - rssiDevice.rssiUpdateTime > 1000) {
                                        rssiDevice.rssiUpdateTime = System.currentTimeMillis()
                                        rssiDevice.rssi = rssi
                                        powerMeterDevices[i].rssi = rssi
                                        powerMeterItemAdapter.notifyItemChanged(i)
                                    }
                                }
                                return
                            }
                        }
                        device.scanRecord = ScanRecord.parseFromBytes(
                            scanRecord
                        )
                        device.rssi = rssi
                        if (!bleDevices.contains(device) && device.bleName != null) {
                            bleDevices.add(device)
                            // Adds the display row at the same index as the scan device just
                            // appended.
                            powerMeterDevices.add(
                                MeterDeviceInfo(
                                    "",
                                    "",
                                    device.bleName,
                                    device.bleAddress,
                                    rssi,
                                    3,
                                    0,
                                    false
                                )
                            )
                        }
                        powerMeterItemAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Skipped while a scan is running, so refreshing during a scan neither clears the list nor
     * restarts the scan.
     */
    private fun rescan() {
        if (!ble.isScanning) {
            bleDevices.clear()
            powerMeterDevices.clear()
            powerMeterItemAdapter.notifyDataSetChanged()
            ble.startScan(scanCallback)
        }
    }

    override fun addListener() {
        binding.swipeRefreshLayoutPowerMeterSearchDevice.setOnRefreshListener {
            // The spinner is hidden at once; new rows arrive later through scanCallback.
            binding.swipeRefreshLayoutPowerMeterSearchDevice.isRefreshing = false
            rescan()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (ble.isScanning) ble.stopScan()
    }
}
