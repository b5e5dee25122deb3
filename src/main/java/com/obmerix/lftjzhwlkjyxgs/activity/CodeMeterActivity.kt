/*
 * Screen for one cycling computer. It picks the device from the intent extras, reusing the shared
 * SystemParameter entry when its address matches. If that device is already connected it only
 * reads the battery; otherwise it starts a connection. connectCallback receives every connection
 * change: it updates SystemParameter.bluetoothDeviceCodeMeter, posts a BleStateEvent on EventBus
 * and refreshes the status icon and text. Once the link is ready it enables UART notifications
 * with an empty handler and reads the standard battery level into the progress bar and label. Taps
 * on the device icon retry connecting, and two rows open CodeMeterOrbitActivity and
 * CodeMeterUpgradeActivity.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Intent
import cn.com.heaton.blelibrary.ble.Ble
import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback
import cn.com.heaton.blelibrary.ble.callback.BleReadCallback
import com.android.chileaf.WearManager
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.bluetooth.BleRssiDevice
import com.obmerix.lftjzhwlkjyxgs.common.showErrToast
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityCodeMeterBinding
import com.obmerix.lftjzhwlkjyxgs.entity.BleStateEvent
import com.obmerix.lftjzhwlkjyxgs.entity.SystemParameter
import org.greenrobot.eventbus.EventBus
import java.util.UUID

/**
 * 码表页面：连接码表，显示连接状态和电量，进入轨迹下载、固件升级
 */
class CodeMeterActivity : BaseActivity<ActivityCodeMeterBinding>() {
    private val ble = Ble.getInstance<BleRssiDevice>()
    /**
     * Set in initData. It is either the same object stored in SystemParameter, so the connection
     * state read here is the shared one, or a new BleRssiDevice built from the extras.
     */
    private lateinit var device: BleRssiDevice

    override fun createBinding(): ActivityCodeMeterBinding {
        return ActivityCodeMeterBinding.inflate(layoutInflater)
    }

    override fun init() {
        binding.codeMeterToolbar.setNavigationIcon(R.mipmap.back_black)
        binding.codeMeterToolbar.setNavigationOnClickListener { finish() }
    }

    override fun initData() {
        // Missing extras fall back to empty strings rather than null.
        val deviceName = intent.getStringExtra("deviceName") ?: ""
        val deviceAddress = intent.getStringExtra("deviceAddress") ?: ""
        binding.tvCodeMeterToolbar.text = deviceName
        val current = SystemParameter.bluetoothDeviceCodeMeter
        // The stored device is reused only when its address equals the extra. Any other address,
        // or no stored device, gives a new instance that starts disconnected, so the next line
        // shows "not connected".
        device = if (current != null && current.bleAddress == deviceAddress) current else BleRssiDevice(deviceAddress, deviceName)
        updateStatus(device.isConnected)
        // A device connected on another screen skips connect and refreshes the battery now. For a
        // new connection the battery is read from onReady instead.
        if (device.isConnected) readBattery() else connect()
    }

    override fun addListener() {
        binding.llDeviceIconBox.setOnClickListener {
            // Ignores taps while a link is up or being made, so connect is never started twice for
            // the same device from here.
            if (!device.isConnected && !device.isConnecting) connect()
        }
        binding.rlCodeMeterOrbit.setOnClickListener {
            startActivity(Intent(this, CodeMeterOrbitActivity::class.java))
        }
        binding.rlUpgradeFirmware.setOnClickListener {
            startActivity(Intent(this, CodeMeterUpgradeActivity::class.java))
        }
    }

    private fun connect() {
        // The outcome arrives later through connectCallback, not as a return value.
        ble.connect(device, connectCallback)
        // 码表同时连接 ChiLeaf 通道（换挡显示、断线重连）
        try {
            // getRemoteDevice throws IllegalArgumentException for a malformed address. The catch
            // keeps that, and any WearManager error, from ending the screen, and the Ble
            // connection above has already been started either way.
            WearManager.getInstance(this).connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.bleAddress))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateStatus(connected: Boolean) {
        binding.imageConnectStatus.setImageResource(if (connected) R.mipmap.bluetooth_connect else R.mipmap.bluetooth)
        binding.tvMeterStatus.text = getString(if (connected) R.string.connected else R.string.not_connected)
    }

    // 读取电量（标准电池服务）
    private fun readBattery() {
        ble.readByUuid(device, BATTERY_SERVICE, BATTERY_LEVEL, object : BleReadCallback<BleRssiDevice>() {
            override fun onReadSuccess(device: BleRssiDevice, characteristic: BluetoothGattCharacteristic) {
                // Takes the first byte as unsigned 0..255, so 0x5A gives 90. A null or empty value
                // returns without touching the views.
                val battery = characteristic.value?.firstOrNull()?.toInt()?.and(0xFF) ?: return
                // View updates are posted to the main thread because the read callback is not
                // guaranteed to run on it.
                runOnUiThread {
                    binding.pbMeter.progress = battery
                    binding.tvBattery.text = "$battery%"
                }
            }
        })
    }

    private val connectCallback = object : BleConnectCallback<BleRssiDevice>() {
        override fun onConnectionChanged(device: BleRssiDevice) {
            // Publishes the connected device for other screens. On disconnect it clears the shared
            // entry only if that entry is still this object, so a different device stored in the
            // meantime is kept.
            if (device.isConnected) {
                SystemParameter.bluetoothDeviceCodeMeter = device
                EventBus.getDefault().post(BleStateEvent(device.bleAddress, true))
            } else if (device.isDisconnected) {
                if (SystemParameter.bluetoothDeviceCodeMeter == device) SystemParameter.bluetoothDeviceCodeMeter = null
                EventBus.getDefault().post(BleStateEvent(device.bleAddress, false))
            }
            updateStatus(device.isConnected)
        }

        override fun onConnectFailed(device: BleRssiDevice, errorCode: Int) {
            // errorCode is not shown; every failure gives the same message.
            showErrToast(getString(R.string.bluetooth_disconnected))
        }

        override fun onReady(device: BleRssiDevice) {
            // 开启通知，码表数据由 MyBleWrapperCallback 转发
            ble.enableNotifyByUuid(device, true, UART_SERVICE, UART_NOTIFY, object : BleNotifyCallback<BleRssiDevice>() {
                override fun onChanged(device: BleRssiDevice, characteristic: BluetoothGattCharacteristic) {
                }
            })
            // The battery is read here for devices that were not yet connected when initData ran.
            readBattery()
        }
    }

    companion object {
        /**
         * UART_NOTIFY is the same UUID that MyBleWrapperCallback forwards to EventBus, which is
         * why the notify handler above can stay empty.
         */
        val UART_SERVICE: UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e")
        val UART_NOTIFY: UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e")
        /**
         * Battery Service 0x180F and Battery Level characteristic 0x2A19 from the Bluetooth
         * standard, written with the standard base UUID.
         */
        val BATTERY_SERVICE: UUID = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb")
        val BATTERY_LEVEL: UUID = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb")
    }
}
