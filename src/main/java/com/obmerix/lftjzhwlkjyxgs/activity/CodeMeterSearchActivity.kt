/*
 * Scans for nearby meter devices through WearManager and lists each named result once, keyed by
 * MAC address. Tapping a device saves it into the stored meter list and then opens
 * CodeMeterActivity. BaseActivity runs init before initData, so the adapter already exists when
 * startScan hands results to the callback. Scan results change codeMeterDevices, which is the same
 * list the adapter renders, so notifyDataSetChanged is enough to redraw. The refresh button stops
 * the scan, clears the list and scans again, and onDestroy stops the scan.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.chileaf.WearManager
import com.android.chileaf.fitness.callback.FilterScanCallback
import com.google.gson.Gson
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.adapter.MeterItemAdapter
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.common.Constants
import com.obmerix.lftjzhwlkjyxgs.common.getSpInfo
import com.obmerix.lftjzhwlkjyxgs.common.showErrToast
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityCodeMeterSearchBinding
import com.obmerix.lftjzhwlkjyxgs.entity.MeterDeviceInfo
import com.obmerix.lftjzhwlkjyxgs.fragment.MeterDeviceInfoListType
import no.nordicsemi.android.support.v18.scanner.ScanResult

/**
 * 码表搜索界面：扫描附近码表，选中后加入我的设备并进入码表页面
 */
class CodeMeterSearchActivity : BaseActivity<ActivityCodeMeterSearchBinding>() {
    private lateinit var wearManager: WearManager
    private lateinit var defaultSp: SharedPreferences
    private lateinit var codeMeterItemAdapter: MeterItemAdapter
    /**
     * Backing list shared with codeMeterItemAdapter. Entries are matched by MAC, so one device
     * appears once however many scan batches report it.
     */
    private val codeMeterDevices = ArrayList<MeterDeviceInfo>()

    override fun createBinding(): ActivityCodeMeterSearchBinding {
        return ActivityCodeMeterSearchBinding.inflate(layoutInflater)
    }

    override fun init() {
        binding.codeMeterSearchToolbar.setNavigationIcon(R.mipmap.back_black)
        binding.codeMeterSearchToolbar.setNavigationOnClickListener { finish() }
        defaultSp = getSpInfo()
        wearManager = WearManager.getInstance(this)
        binding.deviceCodeMeterRecyclerView.layoutManager = LinearLayoutManager(this)
        codeMeterItemAdapter = MeterItemAdapter(this, codeMeterDevices)
        binding.deviceCodeMeterRecyclerView.adapter = codeMeterItemAdapter
        codeMeterItemAdapter.setOnItemClickListener(object : MeterItemAdapter.OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                val device = codeMeterDevices[position]
                // The saved copy holds 0 rather than the last scan reading.
                device.rssi = 0
                // 加入我的码表列表（已存在则不重复添加）
                val saved = defaultSp.getString(Constants.CODE_METER_DEVICE_LIST, "")!!
                val list: MutableList<MeterDeviceInfo> = if (saved.isBlank()) ArrayList()
                    else Gson().fromJson(saved, MeterDeviceInfoListType().type)
                // The duplicate check is by MAC only. Choosing an already-saved device leaves its
                // stored entry unchanged, even if its advertised name has changed.
                if (list.none { it.mac == device.mac }) list.add(device)
                defaultSp.edit().putString(Constants.CODE_METER_DEVICE_LIST, Gson().toJson(list)).apply()
                val intent = Intent(this@CodeMeterSearchActivity, CodeMeterActivity::class.java)
                intent.putExtra("deviceName", device.name)
                intent.putExtra("deviceAddress", device.mac)
                intent.putExtra("status", false)
                startActivity(intent)
                // This screen finishes after launching, so going back from the meter page does not
                // return to the search list.
                finish()
            }
        })
    }

    override fun initData() {
        startScan()
    }

    override fun addListener() {
        binding.rlScanDevice.setOnClickListener {
            // The running scan is stopped and the list and adapter emptied before a new scan, so
            // the list is rebuilt from fresh results.
            wearManager.stopScan()
            codeMeterDevices.clear()
            codeMeterItemAdapter.notifyDataSetChanged()
            startScan()
        }
    }

    private fun startScan() {
        // Any exception thrown while starting the scan becomes a failure toast instead of ending
        // the screen.
        try {
            wearManager.startScan(scanCallback)
        } catch (e: Exception) {
            showErrToast(getString(R.string.scan_failed))
        }
    }

    private val scanCallback = object : FilterScanCallback {
        @SuppressLint("MissingPermission")
        override fun onFilterScanResults(results: List<ScanResult>) {
            // Unnamed results are skipped, a known MAC only gets its RSSI refreshed, and a new MAC
            // is appended. For example, a batch with A at -60, A at -55 and an unnamed B leaves
            // one entry for A with rssi -55.
            for (result in results) {
                val name = result.device.name
                if (name.isNullOrEmpty()) continue
                val old = codeMeterDevices.find { it.mac == result.device.address }
                if (old != null) {
                    old.rssi = result.rssi
                } else {
                    codeMeterDevices.add(MeterDeviceInfo("", name, name, result.device.address, result.rssi, 1, 0, false))
                }
            }
            // One full refresh per batch, since a batch can both update and append entries.
            codeMeterItemAdapter.notifyDataSetChanged()
        }

        override fun onScanFailed(errorCode: Int) {
            showErrToast(getString(R.string.scan_failed))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping the scan here keeps the callback from updating this screen's adapter after it
        // is destroyed.
        wearManager.stopScan()
    }
}
