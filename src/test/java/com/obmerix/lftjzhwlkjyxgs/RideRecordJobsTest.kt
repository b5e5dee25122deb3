/*
 * Tests the ride history list and the single-ride detail screen against FIT files in the app's
 * external "fit" folder. Each test empties that folder, then writes activity files with the FIT
 * SDK: a file-id message first, then the given session and record messages. openHistory saves a
 * login and walks Main, then the Mine tab, then the sport record row. It takes the started intent
 * and launches SportsRecordActivity. rows waits for the list to hold exactly n laid-out rows, and
 * openDetail clicks one and launches the detail screen from the intent that click started.
 */
package com.obmerix.lftjzhwlkjyxgs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garmin.fit.DateTime
import com.garmin.fit.FileEncoder
import com.garmin.fit.FileIdMesg
import com.garmin.fit.Fit
import com.garmin.fit.Mesg
import com.garmin.fit.RecordMesg
import com.garmin.fit.SessionMesg
import com.garmin.fit.Sport
import com.obmerix.lftjzhwlkjyxgs.activity.MainActivity
import com.obmerix.lftjzhwlkjyxgs.activity.SportsRecordActivity
import com.obmerix.lftjzhwlkjyxgs.activity.SportsRecordDetailActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import java.io.File
import java.text.SimpleDateFormat

/** 骑行记录（手机 fit 文件夹里的 FIT 文件）列表与合计、单次详情；文件由测试用 FIT SDK 写出 */
class RideRecordJobsTest : AppTest() {
    /**
     * A getter, so each use asks the current app instance again; the !! fails the test at once if
     * there is no external files dir.
     */
    private val fitDir get() = app.getExternalFilesDir("fit")!!

    @Before
    fun cleanFitFolder() {
        // Leaves only files the test itself writes, so counts such as rows(2) and total count "2"
        // see nothing from earlier tests; listFiles gives null for a missing folder, and then
        // nothing is deleted.
        fitDir.listFiles()?.forEach { it.delete() }
    }

    /**
     * Parses in the JVM's default time zone; the expected date texts below equal these input
     * strings, which holds only while the screens format in that same zone.
     */
    private fun date(s: String) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s)!!

    private fun writeFit(name: String, vararg mesgs: Mesg) {
        val fileId = FileIdMesg().apply { type = com.garmin.fit.File.ACTIVITY; manufacturer = 1; product = 1; serialNumber = 1L }
        // close() finishes the file; with no messages (as in no-session.fit) the file holds only
        // the file-id message.
        FileEncoder(File(fitDir, name), Fit.ProtocolVersion.V2_0).apply { write(fileId); mesgs.forEach { write(it) }; close() }
    }

    private fun session(start: String, sport: Sport, meters: Float, seconds: Float) = SessionMesg().apply {
        // Elapsed and timer time are both set to the same seconds; the detail test overrides
        // totalTimerTime to tell the two apart.
        startTime = DateTime(date(start)); this.sport = sport; totalDistance = meters; totalElapsedTime = seconds; totalTimerTime = seconds
    }

    /**
     * Only altitude and grade are set, the two fields the detail screen turns into height and
     * slope ranges.
     */
    private fun record(alt: Float, grade: Float) = RecordMesg().apply { altitude = alt; this.grade = grade }

    /** 用户的路径：首页“我的” → 运动记录 */
    private fun openHistory(): SportsRecordActivity {
        // Without a saved login MainActivity finishes and opens the login screen (see StartTest),
        // so this must come before start.
        saveLogin(JSONObject(mapOf("accessToken" to "t", "refreshToken" to "r", "userId" to "u1", "username" to "13800000000",
            "realname" to "骑友", "avatar" to "", "birthday" to "1990-05-01", "sex" to "1", "phone" to "13800000000")).toString())
        val main = start(MainActivity::class.java)
        main.binding.rbMine.performClick()
        // The Mine fragment's views appear after the tab click is handled, so the row is looked up
        // only once it exists.
        waitUntil { main.findViewById<View>(R.id.rl_sport_record) != null }
        main.findViewById<View>(R.id.rl_sport_record).performClick()
        // Drains started intents until the SportsRecordActivity one; when nextStarted() gives null
        // the sequence ends and first() throws, failing the test.
        val intent = generateSequence { nextStarted() }.first { it.component?.className == SportsRecordActivity::class.java.name }
        return start(SportsRecordActivity::class.java, intent).also { assertSeen(it.window.decorView) }
    }

    private fun SportsRecordActivity.rows(n: Int): List<View> {
        val list = findViewById<RecyclerView>(R.id.sports_record_recyclerView)
        // Both counts are checked: the adapter may know the items before the RecyclerView has laid
        // out child views, and getChildAt below needs the views; this assumes all n rows fit on
        // screen.
        waitUntil { list.adapter!!.itemCount == n && list.childCount == n }
        return (0 until n).map { list.getChildAt(it) }
    }

    /** 点列表第 i 行 → 详情页（如同用户点击） */
    private fun SportsRecordActivity.openDetail(row: View): SportsRecordDetailActivity {
        row.performClick()
        val intent = generateSequence { nextStarted() }.first { it.component?.className == SportsRecordDetailActivity::class.java.name }
        return start(SportsRecordDetailActivity::class.java, intent).also { assertSeen(it.window.decorView) }
    }

    @Test
    fun historyListsEveryRideNewestFirstWithTotals_emptyFolderSaysSo() {
        val empty = openHistory()
        // With an empty folder the screen toasts and the total count shows 0.
        waitUntil { lastToast() == "暂无运动数据" }
        assertEquals("0", text(empty.window.decorView, R.id.tv_total_count))

        writeFit("a.fit", session("2024-05-01 08:00:00", Sport.CYCLING, 25000f, 3600f))
        writeFit("b.fit", session("2024-05-03 18:30:00", Sport.RUNNING, 12340f, 1800f))
        val history = openHistory()
        val rows = history.rows(2)
        // Newest first: b.fit (May 3) comes before a.fit (May 1). Order goes by start time, not
        // file name.
        assertEquals("2024-05-03 18:30:00　　跑步", text(rows[0], R.id.tv_sport_date))
        assertEquals("12.34 km", text(rows[0], R.id.tv_sport_mileage))
        assertEquals("2024-05-01 08:00:00　　骑行", text(rows[1], R.id.tv_sport_date))
        assertEquals("25.0 km", text(rows[1], R.id.tv_sport_mileage))
        val root = history.window.decorView
        // Totals sum all rides: 25000 + 12340 = 37340 m gives 37.34 km, and 3600 + 1800 = 5400 s
        // gives 1.5 h.
        assertEquals("37.34 km", text(root, R.id.tv_total_distance))
        assertEquals("1.5 h", text(root, R.id.tv_total_time))
        assertEquals("2", text(root, R.id.tv_total_count))
    }

    @Test
    fun detailShowsDistanceSpeedsClimbRangesAndTimes() {
        writeFit("ride.fit", session("2024-05-01 08:00:00", Sport.CYCLING, 25000f, 3600f).apply {
            // Elapsed 3600 s and timer 3000 s differ on purpose, so each time field on the screen
            // can be traced to its source.
            totalTimerTime = 3000f; avgSpeed = 7.5f; maxSpeed = 12.5f; totalAscent = 320; totalDescent = 310
        }, record(100f, -3.5f), record(180f, 8f), record(140f, 2f))
        val history = openHistory()
        val detail = history.openDetail(history.rows(1)[0])
        val root = detail.window.decorView
        assertEquals("骑行", text(root, R.id.tv_sport_type))
        assertEquals("25.0 km", text(root, R.id.tv_sport_distance))
        // Track number is the start time as yyyyMMddHHmmss.
        assertEquals("20240501080000", text(root, R.id.tv_sport_track_number))
        // 7.5 m/s × 3.6 = 27.0 km/h from avgSpeed; full average is 25 km over the 1 h elapsed,
        // 25.0 km/h; max 12.5 × 3.6 = 45.0 km/h.
        assertEquals("27.0 km/h", text(root, R.id.tv_sport_avg_speed))
        assertEquals("25.0 km/h", text(root, R.id.tv_sport_full_avg_speed))
        assertEquals("45.0 km/h", text(root, R.id.tv_sport_max_speed))
        assertEquals("320 m", text(root, R.id.tv_up_height_total))
        assertEquals("310 m", text(root, R.id.tv_down_height_total))
        // Ranges are min to max over the records: altitudes 100, 180, 140 give 100–180 and grades
        // −3.5, 8, 2 give −3.5–8.
        assertEquals("100.0m-180.0m", text(root, R.id.tv_height_range))
        assertEquals("-3.5%-8.0%", text(root, R.id.tv_slope_range))
        // 01:00:00 comes from elapsed time 3600 s and 00:50:00 from timer time 3000 s; end time is
        // start plus elapsed, 08:00 + 1 h.
        assertEquals("01:00:00", text(root, R.id.tv_total_time_total))
        assertEquals("00:50:00", text(root, R.id.tv_sport_full_time_total))
        assertEquals("2024-05-01 08:00:00", text(root, R.id.tv_sport_start_time))
        assertEquals("2024-05-01 09:00:00", text(root, R.id.tv_sport_end_time))
    }

    @Test
    fun fileWithoutSessionIsNoRide_rideWithoutRecordsOpens() {
        writeFit("no-session.fit")
        writeFit("no-records.fit", session("2024-05-01 08:00:00", Sport.CYCLING, 5000f, 900f))
        val history = openHistory()
        val row = history.rows(1)[0]
        // The session-less file is skipped entirely, so only one row and a total of 1 remain.
        assertEquals("1", text(history.window.decorView, R.id.tv_total_count))
        val root = history.openDetail(row).window.decorView
        assertEquals("5.0 km", text(root, R.id.tv_sport_distance))
        // With no records the height range falls back to 0.0m-0.0m instead of failing.
        assertEquals("0.0m-0.0m", text(root, R.id.tv_height_range))
    }

    // 没有总用时的记录：详情照常打开，用时 0，结束时间即开始时间
    @Test
    fun rideWithoutElapsedTimeOpens() {
        // Built directly, not through session(), so neither totalElapsedTime nor totalTimerTime is
        // set.
        writeFit("no-time.fit", SessionMesg().apply { startTime = DateTime(date("2024-05-01 08:00:00")); sport = Sport.CYCLING; totalDistance = 5000f })
        val history = openHistory()
        val root = history.openDetail(history.rows(1)[0]).window.decorView
        assertEquals("00:00:00", text(root, R.id.tv_total_time_total))
        assertEquals("2024-05-01 08:00:00", text(root, R.id.tv_sport_end_time))
    }
}
