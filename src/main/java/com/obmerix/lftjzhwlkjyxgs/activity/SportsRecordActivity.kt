/*
 * Lists the files in the app's external "fit" folder, parses each with FitFileParser on an IO
 * coroutine, and shows those with at least one session in a RecyclerView, newest first. The
 * adapter and parseFitData share sportsRecordList; parseFitData replaces its contents on the main
 * thread, then notifies the adapter and recomputes the totals. initData starts parsing only on its
 * first call, guarded by isFirstLoad. Tapping an item opens SportsRecordDetailActivity with that
 * record's first session as JSON and its altitude and grade range as a JSON string.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.adapter.SportsRecordAdapter
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.common.showErrToast
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivitySportsRecordBinding
import com.obmerix.lftjzhwlkjyxgs.util.FitFileParser
import com.obmerix.lftjzhwlkjyxgs.util.FitParsedData
import com.obmerix.lftjzhwlkjyxgs.util.FitRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import kotlin.math.roundToInt

class SportsRecordActivity : BaseActivity<ActivitySportsRecordBinding>() {

    /**
     * The adapter holds this same list instance, so it must only be changed on the main thread and
     * followed by a notify call.
     */
    private val sportsRecordList = ArrayList<FitParsedData>()
    private lateinit var sportsRecordItemAdapter: SportsRecordAdapter
    private lateinit var sportsRecordRecyclerView: RecyclerView
    private var isFirstLoad = true
    override fun createBinding(): ActivitySportsRecordBinding {
         return ActivitySportsRecordBinding.inflate(layoutInflater)
    }

    override fun init() {
        binding.sportsRecordToolbar.setNavigationIcon(R.mipmap.back_black)
        binding.sportsRecordToolbar.setNavigationOnClickListener {
            finish()
        }
        sportsRecordRecyclerView = binding.sportsRecordRecyclerView
        sportsRecordRecyclerView.layoutManager = LinearLayoutManager(this)
        sportsRecordItemAdapter = SportsRecordAdapter(this, sportsRecordList)
        sportsRecordRecyclerView.adapter = sportsRecordItemAdapter
        sportsRecordItemAdapter.setOnItemClickListener(object : SportsRecordAdapter.OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                val intent = Intent(this@SportsRecordActivity, SportsRecordDetailActivity::class.java)
                // sessions[0] exists because parseFitData keeps only data with a non-empty
                // sessions list.
                val bean = sportsRecordList[position]
                intent.putExtra("recordJson", Gson().toJson(bean.sessions[0]))
                // With null records this yields an empty object, so the extra is "{}".
                val altitudeAndGradeRange = calculateAltitudeAndGradeRangeSafe(bean.records)
                intent.putExtra("altitudeAndGradeRange", altitudeAndGradeRange.toString())
                startActivity(intent)
            }
        })

        // Placeholder totals shown until updateTotal runs after parsing.
        binding.tvTotalDistance.text="0 km"
        binding.tvTotalTime.text="0 h"
        binding.tvTotalCount.text=sportsRecordList.size.toString()
    }

    override fun addListener() {

    }

    override fun initData() {
        if (isFirstLoad) {
            isFirstLoad = false
            parseFitData()
        }
    }


    override fun onResume() {
        super.onResume()
    }
    override fun onDestroy() {
        super.onDestroy()
    }

    fun getExternalFitFileList(context: Context): List<File> {

        // getExternalFilesDir returns null when external storage is unavailable, and that case is
        // treated as having no files.
        val baseDir = context.getExternalFilesDir(null)
        if (baseDir == null) return emptyList()


        val targetDir = File(baseDir, "fit")


        if (!targetDir.exists()|| !targetDir.isDirectory) {
            return emptyList()
        }
        // The filter drops subdirectories, and listFiles returns null on an I/O error, which is
        // handled below.
        val files = targetDir.listFiles { file ->
            file.isFile
        }


        // The name order only fixes the parsing order; the display order is set later by start
        // time.
        return files?.sortedBy { it.name }?.toList() ?: emptyList()

    }

    fun parseFitData() {
        showLoadingDialog()

        // Parsing runs off the main thread, and every list and view change is posted back through
        // withContext(Dispatchers.Main).
        GlobalScope.launch(Dispatchers.IO) {
            val fitFiles = getExternalFitFileList(this@SportsRecordActivity)
            if (fitFiles.isEmpty()) {
                withContext(Dispatchers.Main) {
                    showErrToast("暂无运动数据")
                    dismissLoadingDialog()

                }
                return@launch
            }

            // Results are collected in a separate list so the adapter's list is never touched from
            // the IO thread.
            val tempList = ArrayList<FitParsedData>()
            for (file in fitFiles) {
                // Files that parse to null or have no session are skipped.
                val data = FitFileParser.parseFit(file.inputStream())
                if (data != null && data.sessions.isNotEmpty()) { // 没有 session 的文件不算一次运动
                    tempList.add(data)
                }
            }

            withContext(Dispatchers.Main) {
                sportsRecordList.clear()
                sportsRecordList.addAll(tempList)


                if (sportsRecordList.size > 1) {
                    // Newest first by the first session's start time in milliseconds; a missing
                    // start time counts as 0, which places that record last.
                    sportsRecordList.sortByDescending {
                        it.sessions.firstOrNull()?.startTime?.time ?: 0L
                    }
                }

                sportsRecordItemAdapter.notifyDataSetChanged()
                updateTotal()
                dismissLoadingDialog()
            }
        }
    }

    /**
     * Adds up the first session's distance in meters and elapsed time in seconds across all
     * records, skipping null fields, then formats them with the two conversion helpers.
     */
    fun updateTotal() {
        var totalDistance = 0f
        var totalTime = 0f
        sportsRecordList.forEach {
            if (it.sessions.isNotEmpty()) {
                val session = it.sessions[0]
                session.totalDistance?.let { distance ->
                    totalDistance += distance
                }
                session.totalElapsedTime?.let { time ->
                    totalTime += time
                }
            }
        }

        runOnUiThread {
            binding.tvTotalDistance.text = "${metersToKmSafe(totalDistance)} km"
            binding.tvTotalTime.text = "${secondsToHoursSafe(totalTime)} h"
            binding.tvTotalCount.text = sportsRecordList.size.toString()
        }
    }

    /**
     * Null, NaN, infinite or negative input gives 0; otherwise the value is rounded to two
     * decimals, e.g. 12345 m -> 12.345 km -> 1234.5 -> 1235 -> 12.35.
     */
    fun metersToKmSafe(meters: Float?): Float {
        return when {
            meters == null || meters.isNaN() || meters.isInfinite() || meters < 0 -> 0f
            else -> {
                val km = meters / 1000f
                (km * 100).roundToInt() / 100f
            }
        }
    }

    /**
     * Same rules as metersToKmSafe, e.g. 4000 s -> 1.111 h -> 111.1 -> 111 -> 1.11.
     */
    fun secondsToHoursSafe(seconds: Float?): Float {
        return when {
            seconds == null || seconds.isNaN() || seconds.isInfinite() || seconds < 0 -> 0f
            else -> {
                val hours = seconds / 3600f
                (hours * 100).roundToInt() / 100f
            }
        }
    }

    /**
     * Builds minAlt, maxAlt, minGrade and maxGrade from the finite altitude and grade samples,
     * with 0 for a pair that has no finite sample; null records give an object with no keys.
     */
    fun calculateAltitudeAndGradeRangeSafe(records: List<FitRecord>?): JSONObject {
        val result = JSONObject()
        if (records == null) return result // 没有记录点时范围取 0

        try {
            // The negative MAX_VALUE is used as the lowest start value because Float.MIN_VALUE is
            // the smallest positive float, e.g. altitudes 120.5, NaN and 98 give min 98 and max
            // 120.5.
            var minAlt = Float.MAX_VALUE
            var maxAlt = -Float.MAX_VALUE
            var minGrade = Float.MAX_VALUE
            var maxGrade = -Float.MAX_VALUE

            // These flags mark whether any finite sample was seen, so the start values never reach
            // the JSON.
            var realAltValid = false
            var realGradeValid = false

            records.forEach {
                // 处理海拔：过滤无效值
                it.altitude?.let { alt ->
                    if (!alt.isNaN() && !alt.isInfinite()) {
                        minAlt = minAlt.coerceAtMost(alt)
                        maxAlt = maxAlt.coerceAtLeast(alt)
                        realAltValid = true
                    }
                }

                // 处理坡度：过滤无效值
                it.grade?.let { grade ->
                    if (!grade.isNaN() && !grade.isInfinite()) {
                        minGrade = minGrade.coerceAtMost(grade)
                        maxGrade = maxGrade.coerceAtLeast(grade)
                        realGradeValid = true
                    }
                }
            }


            result.put("minAlt", if (realAltValid) minAlt else 0f)
            result.put("maxAlt", if (realAltValid) maxAlt else 0f)
            result.put("minGrade", if (realGradeValid) minGrade else 0f)
            result.put("maxGrade", if (realGradeValid) maxGrade else 0f)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }



    companion object {
        const val TAG = "SportsRecordActivity"
    }
}
