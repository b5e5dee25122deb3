/*
 * Looks up an approximate province and city through an IP location web request. The request runs
 * on a new thread, and the outcome is handed back on the main thread. The request URL is built
 * from a string resource, the JSON reply is parsed into LocationResult, and toString turns that
 * into a display label or a localized unknown-location text.
 */
package com.obmerix.lftjzhwlkjyxgs.util

import android.os.Handler
import android.os.Looper
import com.obmerix.lftjzhwlkjyxgs.App
import com.obmerix.lftjzhwlkjyxgs.R
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

object AMapIpLocator {

    private const val AMAP_KEY = "YOUR_AMAP_KEY"
    /**
     * This is a getter rather than a stored value, so the resource string is read on every access.
     */
    private val API_URL get() = App.appContext.getString(R.string.amap_ip_url) + "?key=$AMAP_KEY" // 地址取设置 amap_ip_url

    // 返回结果，除 rawJson 外字段可空
    data class LocationResult(
        val province: String?,
        val city: String?,
        val adcode: String?,
        val rectangle: String?,
        val info: String?,
        val infoCode: String?,
        val status: String?,
        val rawJson: String
    ) {
        override fun toString(): String {
            // Falls back only when both names are null or empty. With just one name present, the
            // label keeps a stray space: province X with city null gives "X ".
            if (province.isNullOrEmpty() && city.isNullOrEmpty()) return App.appContext.getString(R.string.unknown_location)
            return "${province ?: ""} ${city ?: ""}"
        }
    }

    /**
     * 异步获取高德IP定位
     * @param onResult 回调，运行在主线程，参数为LocationResult，失败则为null
     */
    fun getLocation(onResult: (LocationResult?) -> Unit) {
        Thread {
            var result: LocationResult? = null
            try {
                val url = URL(API_URL)
                val conn = url.openConnection() as HttpURLConnection
                // Connecting and reading each give up after 5000 ms. A timeout throws and ends as
                // a null result.
                conn.connectTimeout = 5000
                conn.readTimeout = 5000
                conn.requestMethod = "GET"

                // HttpURLConnection throws here for HTTP error responses, so those also yield
                // null.
                val stream = conn.inputStream
                val content = stream.bufferedReader().use { it.readText() }

                val json = JSONObject(content)
                val status = json.optString("status")
                // status == "1" 表示成功
                if (status == "1") {
                    // optString returns an empty string for missing keys, so on success the
                    // location fields are never null, only possibly empty.
                    result = LocationResult(
                        province = json.optString("province"),
                        city = json.optString("city"),
                        adcode = json.optString("adcode"),
                        rectangle = json.optString("rectangle"),
                        info = json.optString("info"),
                        infoCode = json.optString("infocode"),
                        status = status,
                        rawJson = content
                    )
                } else {
                    // Replies whose status is not "1" still produce a result carrying info and
                    // infocode. The callback therefore receives null only when the request or the
                    // JSON parsing threw.
                    result = LocationResult(null, null, null, null,
                        info = json.optString("info"),
                        infoCode = json.optString("infocode"),
                        status = status,
                        rawJson = content)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Posting to the main looper lets the callback touch views. It is posted in every
            // case, with result still null after an exception.
            Handler(Looper.getMainLooper()).post {
                onResult(result)
            }
        }.start()
    }
}
