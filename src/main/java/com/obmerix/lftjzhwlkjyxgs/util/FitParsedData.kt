package com.obmerix.lftjzhwlkjyxgs.util

/**
 * 解析后的完整数据
 */
data class FitParsedData(
    val records: List<FitRecord>,
    val sessions: List<FitSession>,
    val laps: List<FitLap>,
    val deviceInfo: List<FitDeviceInfo>,
    val fileId: FitFileId?,
    val activity: FitActivity?,
)
