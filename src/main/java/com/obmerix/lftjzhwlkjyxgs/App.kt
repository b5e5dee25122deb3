/*
 * Sets up process-wide state when the application starts: it keeps the application context in a
 * companion property that other code can read but only this class can set, starts network
 * monitoring and AndroidAutoSize, then configures and creates the BLE singleton. It also installs
 * a default uncaught-exception handler that releases the BLE instance, waits one second and kills
 * the process. Under moderate or worse memory pressure the BLE instance is released again. The
 * context is assigned before either init call runs.
 */
package com.obmerix.lftjzhwlkjyxgs

import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.os.Process
import android.util.Log
import cn.com.heaton.blelibrary.ble.Ble
import cn.com.heaton.blelibrary.ble.BleLog
import cn.com.heaton.blelibrary.ble.model.BleFactory
import com.kongqw.network.monitor.NetworkMonitorManager
import com.obmerix.lftjzhwlkjyxgs.bluetooth.BleRssiDevice
import com.obmerix.lftjzhwlkjyxgs.bluetooth.MyBleWrapperCallback
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.unit.Subunits
import java.util.UUID
import kotlin.system.exitProcess

class App : Application() {
    companion object {
        /**
         * Set once in onCreate; because it is lateinit, reading it before that assignment throws
         * UninitializedPropertyAccessException.
         */
        lateinit var appContext: Context
            private set //修饰符私有 防止外部修改 set
    }

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        initData()
        initBle()

        // Applies to uncaught exceptions on any thread: it logs, releases the BLE instance, blocks
        // for 1000 ms, then ends the process.
        Thread.setDefaultUncaughtExceptionHandler { _: Thread?, _: Throwable? ->
            Log.e(
                "App",
                "全局异常捕获器捕获到异常，即将退出程序"
            )
            Ble.getInstance<BleRssiDevice>().released()
            Thread.sleep(1000)
            Process.killProcess(Process.myPid())
            // Only reached if killProcess returns; it exits with status 1.
            exitProcess(1)
        }
    }

    private fun initData() {
        // 全局初始化网络监听器。
        NetworkMonitorManager.getInstance().init(this)

        //设置 AndroidAutoSize 的配置信息
        AutoSizeConfig.getInstance().unitsManager.setSupportSP(false).setSupportDP(false)
            .setSupportSubunits(Subunits.PT) // PT：72磅/英寸
    }

    private fun initBle() {
        // Any exception from building the options or from create is printed and swallowed, so
        // onCreate goes on and installs the crash handler anyway.
        try {
            Ble.options()
                .setLogBleEnable(true) //设置是否输出打印蓝牙日志
                .setThrowBleException(true) //设置是否抛出蓝牙异常
                .setLogTAG("AndroidBLE") //设置全局蓝牙操作日志TAG
                .setAutoConnect(true) //设置是否自动连接
                .setIgnoreRepeat(true) //设置是否过滤扫描到的设备(已经扫描到的不会再次扫描)
                .setConnectFailedRetryCount(3) //连接异常时（如蓝牙协议栈错误），重新连接次数
                .setConnectTimeout((10 * 1000).toLong()) //设置连接超时时长
                .setScanPeriod((12 * 1000).toLong()) //设置扫描时长
                .setMaxConnectNum(7) //最大连接数量
                .setUuidService(UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e")) //设置主服务的uuid
                .setUuidWriteCha(UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e")) //设置可写特征的uuid
                .setUuidReadCha(UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e")) //设置可读特征的uuid
                .setFactory(object : BleFactory<BleRssiDevice?>() {
                    override fun create(address: String, name: String): BleRssiDevice {
                        return BleRssiDevice(address, name)
                    }
                })
                .setBleWrapperCallback(MyBleWrapperCallback()) //抽象类，非必须实现
                .create(this, object : Ble.InitCallback {
                    override fun success() {
                        BleLog.e("MainApplication", "初始化成功")
                    }

                    override fun failed(failedCode: Int) {
                        BleLog.e("MainApplication", "初始化失败：$failedCode")
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Levels from TRIM_MEMORY_MODERATE (60) up, such as COMPLETE (80), release BLE; lower
        // levels such as UI_HIDDEN (20) or BACKGROUND (40) leave it connected.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            Ble.getInstance<BleRssiDevice>().released()
        }
    }
}
