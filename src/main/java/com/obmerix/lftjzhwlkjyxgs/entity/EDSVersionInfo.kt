package com.obmerix.lftjzhwlkjyxgs.entity

import java.io.Serializable

// EDS 固件版本
data class EDSVersionInfo(
    var id: String,
    var version: String,
    var versionName: String,
    var description: String,
    var fileName: String,
    var path: String,
    var fileSize: Long
) : Serializable
