/*
 * Shows one sports session's details, taken from JSON strings in the starting intent. onCreate
 * parses the record into a FitSession with Gson and the range string into a JSONObject, and both
 * are stored in fields. onResume then calls updateUI, which reads those fields and formats each
 * value through the conversion helpers below. For null, NaN or negative input, each helper returns
 * 0 or "00:00:00" instead of throwing.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.os.Bundle
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivitySportsRecordDetailBinding
import com.obmerix.lftjzhwlkjyxgs.util.FitSession
import com.obmerix.lftjzhwlkjyxgs.util.UtilDateTime
import org.json.JSONObject
import kotlin.math.roundToInt

class SportsRecordDetailActivity : BaseActivity<ActivitySportsRecordDetailBinding>() {
    private var tabLayout: TabLayout? = null
    private val titles: MutableList<String> = mutableListOf()
    private var fitSession: FitSession? = null

    private var altitudeAndGradeRange: JSONObject? = null
    override fun createBinding(): ActivitySportsRecordDetailBinding {
        return ActivitySportsRecordDetailBinding.inflate(layoutInflater)
    }

    override fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val recordJson = intent.getStringExtra("recordJson")
        val altitudeAndGradeRange = intent.getStringExtra("altitudeAndGradeRange")

        // Gson returns null for a null JSON string, so a missing extra leaves fitSession null and
        // updateUI shows nothing.
        this.fitSession = Gson().fromJson<FitSession>(recordJson, FitSession::class.java)
        // The field stays null when the extra is absent.
        this.altitudeAndGradeRange = altitudeAndGradeRange?.let { JSONObject(it) }

    }

    override fun init() {
        binding.toolbarSportDetail.setNavigationIcon(R.mipmap.back_black)
        binding.toolbarSportDetail.setNavigationOnClickListener {
            finish()
        }
    }

    override fun addListener() {

    }
    override fun onResume() {
        super.onResume()
        // The views are redrawn on every resume, not only on the first creation.
        updateUI()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun updateUI() {
        fitSession?.let {
            // Only these two sport strings get a label. Any other value, including null, shows an
            // empty string.
            val sportTypeInfo = when {
                "CYCLING" == it.sport-> "骑行"
                "RUNNING" == it.sport -> "跑步"
                else -> ""
            }

            binding.tvSportType.text = sportTypeInfo
            binding.tvSportDistance.text = "${metersToKmSafe(it.totalDistance)} km"
            binding.tvSportTrackNumber.text = UtilDateTime.getDateStrNew(it.startTime)
            binding.tvSportAvgSpeed.text = "${mpsToKmh(it.avgSpeed)} km/h"

            // This speed is worked out here from total distance over elapsed time, unlike the
            // stored avgSpeed above. For example, 10000 m over 3600 s gives 2.78 m/s, which is
            // 10.0 km/h.
            binding.tvSportFullAvgSpeed.text =
                "${calculateAverageSpeed(it.totalDistance, it.totalElapsedTime)} km/h"
            binding.tvSportMaxSpeed.text = "${mpsToKmh(it.maxSpeed)} km/h"

            binding.tvUpHeightTotal.text = "${it.totalAscent} m"
            binding.tvDownHeightTotal.text = "${it.totalDescent} m"
            // JSONObject.getDouble throws if a key is missing, so the range JSON must contain
            // minAlt, maxAlt, minGrade and maxGrade.
            binding.tvHeightRange.text = "${altitudeAndGradeRange!!.getDouble("minAlt")}m-${altitudeAndGradeRange!!.getDouble("maxAlt")}m"
            binding.tvSlopeRange.text = "${altitudeAndGradeRange!!.getDouble("minGrade")}%-${altitudeAndGradeRange!!.getDouble("maxGrade")}%"
            binding.tvTotalTimeTotal.text = secondsToHMS(it.totalElapsedTime)
            binding.tvSportFullTimeTotal.text = secondsToHMS(it.totalTimerTime)
            binding.tvSportStartTime.text = UtilDateTime.getDateStr(it.startTime)
            // The end time is the start time plus the elapsed seconds, cut to a whole number. A
            // null elapsed time counts as 0.
            binding.tvSportEndTime.text =
                UtilDateTime.addSecondsAndFormat(it.startTime, (it.totalElapsedTime ?: 0f).toInt())


        }
    }

    /** 公里数：保留2位小数，四舍五入  */
    fun metersToKmSafe(meters: Float?): Float {
        if (meters == null || meters.isNaN() || meters.isInfinite() || meters < 0) {
            return 0f
        }
        val km: Float = meters / 1000f
        // Rounds by scaling up by 100, rounding to an int, then dividing back. For example, 12346
        // m gives 12.346 km, then 1234.6, then 1235, so 12.35.
        val scaled: Float = (km * 100).roundToInt() / 100.0f
        return scaled
    }

    /*** 速度换算（m/s → km/h）保留2位小数 */
    fun mpsToKmh(speedMps: Float?): Float {
        if (speedMps == null || speedMps.isNaN() || speedMps.isInfinite() || speedMps < 0) {
            return 0f
        }
        // For example, 5 m/s × 3.6 = 18.0 km/h.
        val kmh: Float = speedMps * 3.6f
        val scaled: Float = (kmh * 100).roundToInt() / 100.0f
        return scaled
    }

    fun calculateAverageSpeed(totalDistanceMeters: Float?, totalTimeSeconds: Float?): Float {
        if (totalDistanceMeters == null || totalTimeSeconds == null ||
            totalDistanceMeters.isNaN() || totalTimeSeconds.isNaN() ||
            totalDistanceMeters < 0 || totalTimeSeconds <= 0
        ) {
            // Zero time is also rejected here, which avoids a division by zero below.
            return 0f // 异常情况返回0
        }
        val speedMps = totalDistanceMeters / totalTimeSeconds
        // 转换为 km/h: m/s * 3.6
        val speedKmh = speedMps * 3.6f
        // 保留2位小数
        return (speedKmh * 100).roundToInt() / 100.0f
    }



    fun secondsToHMS(totalSeconds: Float?): String {
        if (totalSeconds == null || totalSeconds.isNaN() || totalSeconds.isInfinite() || totalSeconds < 0) {
            return "00:00:00"
        }

        // Fractional seconds are dropped, not rounded.
        val seconds = totalSeconds.toInt()

        // Hours are not wrapped at 24. For example, 3725 s gives "01:02:05" and 90000 s gives
        // "25:00:00".
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val remainingSeconds = seconds % 60
        return String.format("%02d:%02d:%02d", hours, minutes, remainingSeconds)
    }
}
