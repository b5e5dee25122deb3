/*
 * Shared constants: string identifiers for "no reminder again" flags and device-list entries, the
 * flywheel model names, and default integer tables. The lists are MutableList instances held by
 * one object, so a change any caller makes to them is seen by every other reader in the process.
 */
package com.obmerix.lftjzhwlkjyxgs.common

/**
 * 常量
 */
object Constants {
    /**关闭再次提醒标识**/
    const val INITIAL_CALIBRATION_SIGN = "no_again_remind_initial_calibration"//初始校准
    val FLYWHEEL_GEAR_NUM: MutableList<Int> = mutableListOf(3,4,5,6,7,8,9,10,11,12,13,14)//飞轮档位个数（换挡范围）
    /**
     * Fourteen entries starting at 0; the OX variant on the next line has the same length.
     */
    val AFTER_ANGLE_VALUE_DEFAULT:MutableList<Int> = mutableListOf(0,245,430,585,800,1010,1200,1430,1605,1840,2100,2380,2650,2880)//初始腰带峰值范围
    val AFTER_ANGLE_VALUE_DEFAULT_OX:MutableList<Int> = mutableListOf(0,180,400,580,720,940,1160,1280,1400,1540,1680,1800,2100,2380)//初始腰带峰值范围
    val BRE_ANGLE_VALUE_DEFAULT:MutableList<Int> = mutableListOf(0,160,760,920)//初始腰带峰值
    const val FIRMWARE_UPGRADE_SIGN = "no_again_remind_firmware_upgrade"//固件升级
    const val FINE_TUNE_GEAR_SIGN = "no_again_remind_fine_tune_gear"//微调档位
    const val CODE_METER_DEVICE_LIST = "CodeMeterDeviceList"//码表列表
    const val HELMET_DEVICE_LIST = "HelmetDeviceList"//头盔列表
    const val CONNECT_POWER_DEVICE_LIST = "connectPowerDeviceList" //已连接的功率计列表
    const val CURRENT_POWER_DEVICE = "currentPowerDevice" //当前选择的功率计
    const val CONNECT_DEVICE_LIST = "connectDeviceList" //已连接的设备列表(主设备)
    const val CURRENT_DEVICE = "currentConnectDevice" //当前连接的设备(主设备)


    const val BINDING_INSTRUCTIONS_SIGN = "no_again_remind_binding"//绑定说明
    const val SPEED_SHIFT_MODE_SIGN = "no_again_remind_speed_shift_mode"//更换变速方式
    /**飞轮设备型号**/
    const val MODEL_OX = "WTEDSOX"//横杆
    const val MODEL_GEX = "WTEDSGEX"//增强版
    /**
     * MODEL_TX is declared below, but as a const val its value is inlined, so the array still
     * holds all three names.
     */
    val DEVICE_MODEL = arrayOf(MODEL_TX, MODEL_GEX, MODEL_OX)
    const val MODEL_TX = "WTEDSTX"//普通版


}
