/*
 * Holds the current EDS device and the user's EDS device list for the whole process.
 */
package com.obmerix.lftjzhwlkjyxgs.entity

/**
 * 用户的 EDS 设备：当前设备与设备列表
 */
object UserDeviceInfo {
    @JvmField
    var edsDevice: MeterDeviceInfo? = null

    var edsList: ArrayList<MeterDeviceInfo> = ArrayList()

    fun getEdsDevice(): MeterDeviceInfo? = edsDevice
}
