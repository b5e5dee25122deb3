/*
 * Holds a device's names, mac, rssi, type, gear and connection flag as mutable Serializable
 * fields.
 */
package com.obmerix.lftjzhwlkjyxgs.entity

import java.io.Serializable

data class MeterDeviceInfo(

    var id: String,

    var deviceName: String, //设备链接的名称

    var name: String,

    var mac: String,

    var rssi: Int,

    var type: Int,

    var gear: Int,

    var isConnect: Boolean

    ) : Serializable
