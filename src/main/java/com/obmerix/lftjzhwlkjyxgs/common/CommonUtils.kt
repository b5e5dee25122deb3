/*
 * Top-level helpers shared across the app for activity navigation with a fixed slide animation,
 * hiding system bars, toasts, SharedPreferences access, number formatting and validation. It also
 * holds per-gear range tables and code that clears the in-memory UserInfo login state. Uri content
 * is copied into cache files so later File access still works. Many helpers come as a plain
 * function plus an extension that delegates to it, and the extension carries a @JvmName. The only
 * shared state is the file-level DecimalFormat and a private string.
 */
package com.obmerix.lftjzhwlkjyxgs.common

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.util.TypedValue
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.webkit.MimeTypeMap
import androidx.preference.PreferenceManager

import com.blankj.utilcode.util.ToastUtils
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.entity.HelpItem
import com.obmerix.lftjzhwlkjyxgs.entity.UserInfo

import java.io.File
import java.io.FileOutputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Random
import java.util.UUID

import org.apache.commons.validator.routines.EmailValidator
import org.json.JSONObject
import org.jsoup.Jsoup

/**
 * @Description:    通用方法统计
 */
private var tempTime = ""

/**
 * The pattern always keeps two decimals, so 0.5f gives "0.50" and 3.14159f gives "3.14"; the
 * separator follows the default locale.
 */
private val df = DecimalFormat("0.00")

/**
 * 启动新页面使用
 * @param packageContext Context
 * @param cls Class<*>
 * @param isFinish Boolean
 */
fun Activity.startNewActivity(packageContext: Context, cls: Class<*>, isFinish: Boolean) {
    // The Intent is built from packageContext rather than the receiver, so a caller may pass a
    // different Context.
    val intent = Intent(packageContext, cls)
    startActivity(intent)
    // When isFinish is true, finish() runs before overridePendingTransition, so the slide
    // animation still applies to this switch.
    if (isFinish) finish()
    overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out)
}

/**
 * An extension compiles to a JVM method whose receiver is the first parameter, which would clash
 * with this overload's signature; the JvmName gives it a distinct JVM name.
 */
@JvmName("startNewActivityOf")
fun startNewActivity(activity: Activity, packageContext: Context, cls: Class<*>, isCloseCurrentActivity: Boolean) =
    activity.startNewActivity(packageContext, cls, isCloseCurrentActivity)

/**
 * 跳转新页面，并清空当前应用所有页面
 */
fun Activity.startNewActivityFinishAll(packageContext: Context, cls: Class<*>) {
    val intent = Intent(packageContext, cls)
    startActivity(intent)
    // ActivityCollector.finishAll is called only after the new activity has been started.
    ActivityCollector.finishAll()
    overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out)
}

@JvmName("startNewActivityFinishAllOf")
fun startNewActivityFinishAll(activity: Activity, packageContext: Context, cls: Class<*>) =
    activity.startNewActivityFinishAll(packageContext, cls)

fun hideActivityNavigation(window: Window?) {
    // A null window makes the whole call a no-op.
    window?.let { currentWindow ->
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            val windowInsetsController = currentWindow.decorView.windowInsetsController
            windowInsetsController?.hide(android.view.WindowInsets.Type.navigationBars() or android.view.WindowInsets.Type.statusBars())
            // With this behavior, a swipe shows the hidden bars only for a moment instead of
            // restoring them for good.
            windowInsetsController?.systemBarsBehavior = android.view.WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            @Suppress("DEPRECATION")
            currentWindow.decorView.systemUiVisibility = (
                android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
                    or android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            )
            // 保持隐藏状态
            @Suppress("DEPRECATION")
            currentWindow.decorView.setOnSystemUiVisibilityChangeListener {
                // Any visibility change, such as the user revealing the bars, reapplies the same
                // flags, so the bars are hidden again.
                @Suppress("DEPRECATION")
            currentWindow.decorView.systemUiVisibility = (
                    android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
                            or android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                )
            }
        }
    }
}

fun Float.twoFormat(): String {
    return df.format(this)
}

/**
 * 设置状态栏颜色
 * @param activity Activity
 * @param color Int
 */
@Suppress("DEPRECATION")
fun setStatusBarColor(activity: Activity, color: Int) {
    val window = activity.window
    // statusBarColor only takes effect once the translucent flag is cleared and the window draws
    // the system bar backgrounds.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = color
}

/**
 * 生成指定长度的随机数字
 * @param length Int
 * @return String
 */
fun getRandom(length: Int): String {
    val random = Random()
    // Each of the length characters is an independent digit 0–9, so a leading zero can occur. A
    // length of 0 or a negative length gives "".
    return (0 until length).joinToString("") {
        random.nextInt(10).toString()
    }
}

/**
 * 显示报错Toast
 * @param str String
 */
fun showErrToast(str: String) {
    // The error, success and normal toasts differ only in background color; all three are short
    // and shown at the bottom center.
    showToast(str, Color.RED, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
}

@JvmName("showErrToastExt")
fun String.showErrToast() = showErrToast(this)

/**
 * 显示成功Toast
 * @param str String
 */
fun showSucToast(str: String) {
    showToast(str, Color.parseColor("#00CD00"), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
}

/**
 * 显示普通Toast
 * @param str String
 */
fun showNormalToast(str: String) {
    showToast(str, Color.parseColor("#313131"), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
}

/**
 * 显示提示用Toast
 */
@SuppressLint("ResourceAsColor", "RestrictedApi")
fun showToast(str: String, bgColor: Int, gravity: Int) {
    // Each toast is short, with white 12-size text and the app logo as its left icon.
    ToastUtils.make().setGravity(gravity, 0, 0).setLeftIcon(R.mipmap.app_logo).setBgColor(bgColor).setTextColor(Color.WHITE).setDurationIsLong(false).setTextSize(12).show(str)
}

/**
 * 获取SharedPreferences
 * @param context Context
 * @return SharedPreferences
 */
fun getSpInfo(context: Context): SharedPreferences = context.getSharedPreferences("info", Context.MODE_PRIVATE)

@JvmName("getSpInfoExt")
fun Context.getSpInfo(): SharedPreferences = getSpInfo(this)

/**
 * The lambda edits an editor of the "info" file, and apply() then writes it asynchronously, so
 * nothing is persisted if the lambda throws.
 */
fun setSpInfo(context: Context, edit: SharedPreferences.Editor.() -> Unit) {
    getSpInfo(context).edit().apply {
        edit(this)
    }.apply()
}

/**
 * 获取当前档位的角度范围（电机）
 * @param gear Int
 * @return Map<String, Int>
 */
fun getGearAngleScope(gear: Int): Map<String, Int> {
    // Only gears 1–12 fill min and max. Any other gear returns an empty map, so scope["min"] is
    // null for it. Neighbouring ranges may overlap, as gears 6 and 7 do, or leave gaps, as gears 2
    // and 3 do.
    val scope = mutableMapOf<String, Int>()
    when (gear) {
        1 -> {
            scope["min"] = 0
            scope["max"] = 180
        }

        2 -> {
            scope["min"] = 180
            scope["max"] = 360
        }

        3 -> {
            scope["min"] = 450
            scope["max"] = 620
        }

        4 -> {
            scope["min"] = 680
            scope["max"] = 820
        }

        5 -> {
            scope["min"] = 860
            scope["max"] = 1010
        }

        6 -> {
            scope["min"] = 1100
            scope["max"] = 1350
        }

        7 -> {
            scope["min"] = 1300
            scope["max"] = 1540
        }

        8 -> {
            scope["min"] = 1500
            scope["max"] = 1850
        }

        9 -> {
            scope["min"] = 1700
            scope["max"] = 2010
        }

        10 -> {
            scope["min"] = 1950
            scope["max"] = 2300
        }

        11 -> {
            scope["min"] = 2100
            scope["max"] = 2510
        }

        12 -> {
            scope["min"] = 2310
            scope["max"] = 2750
        }

        else -> {

        }
    }
    return scope
}

fun getGearAngleScopeBre(gear: Int): Map<String, Int> {
    val scope = mutableMapOf<String, Int>()
    // Gears 1–4 all map to the same 0..1200 range; any other gear gives an empty map.
    when (gear) {
        1 -> {
            scope["min"] = 0
            scope["max"] = 1200
        }

        2 -> {
            scope["min"] = 0
            scope["max"] = 1200
        }

        3 -> {
            scope["min"] = 0
            scope["max"] = 1200
        }

        4 -> {
            scope["min"] = 0
            scope["max"] = 1200
        }

        else -> {

        }
    }
    return scope
}

/**
 * 用户数据存入json
 * @return JSONObject
 */
fun userInfo2JsonObject(): JSONObject {
    // Values are read from UserInfo when the call is made, so the JSON is a snapshot of the
    // current login state.
    return JSONObject().apply {
        put("accessToken", UserInfo.accessToken)
        put("refreshToken", UserInfo.refreshToken)
        put("userId", UserInfo.userId)
        put("username", UserInfo.username)
        put("realname", UserInfo.realname)
        put("avatar", UserInfo.avatar)
        put("birthday", UserInfo.birthday)
        put("sex", UserInfo.sex)
        put("phone", UserInfo.phone)
    }
}

/**
 * 将dp转换为像素
 * @param dp Int
 * @return Int
 */
fun dpToPx(dp: Int): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics).toInt()

/**
 * 退出登录（清空UserInfo，并清空SharedPreferences中登录缓存）
 * @param context Context
 */
fun quitLogin(context: Context) {
    // Only the in-memory fields listed here are reset and login is set to false.
    UserInfo.apply {
        realname = ""
        userId = ""
        username = ""
        realname = ""
        avatar = ""
        birthday = ""
        phone = ""
        accessToken = ""
        refreshToken = ""
        login = false
    }
    // 登录时 userInfo 存在默认 SharedPreferences 中
    PreferenceManager.getDefaultSharedPreferences(context).edit().remove("userInfo").apply()
}

/**
 * 保留小数
 * @receiver Double
 * @param decimals Int
 * @return Double
 */
fun Double.round(decimals: Int): Double {
    // BigDecimal.valueOf goes through Double.toString, so 2.345.round(2) gives 2.35 with HALF_UP
    // instead of rounding the binary value down.
    return BigDecimal.valueOf(this).setScale(decimals, RoundingMode.HALF_UP).toDouble()
}

@JvmName("roundOf")
fun round(value: Double, decimals: Int): Double = value.round(decimals)

/**
 * 获取应用当前版本信息
 * @return String
 */
fun getAppVersionInfo(context: Context): String {
    val packageManager: PackageManager = context.packageManager
    val packageName: String = context.packageName
    // A null versionName falls back to "1.0.0".
    return packageManager.getPackageInfo(packageName, 0).versionName ?: "1.0.0"
}

fun parseRichText(json: JSONObject): HelpItem {
    // getString and getInt throw JSONException when a key is missing, so all four fields are
    // required.
    val title = json.getString("title")
    val type = json.getInt("type")
    val videoUrl = json.getString("videoUrl")
    val contextHtml = json.getString("context")

    val document = Jsoup.parse(contextHtml)
    // Image sources are collected in document order before every img element is removed. The
    // content text is then the body HTML with no images, and the images are carried separately in
    // imageUrl.
    val imgList = document.select("img[src]").map { it.attr("src") }
    document.select("img").remove()
    val contentText = document.body().html()
    return HelpItem(
        title = title,
        type = type,
        content = contentText,
        videoUrl = videoUrl,
        imageUrl = imgList
    )
}

@JvmName("parseRichTextExt")
fun JSONObject.parseRichText(): HelpItem = parseRichText(this)

/**
 * Uris that cannot be resolved are skipped, so the result can be shorter than the input and
 * positions need not line up.
 */
fun uriListToFilePathList(context: Context, uriList: List<Uri>): List<String> {
    val filePathList = ArrayList<String>()
    for (uri in uriList) {
        val filePath = getFilePathFromUri(context, uri)
        if (filePath != null) {
            filePathList.add(filePath)
        }
    }
    return filePathList
}

/**
 * 将 Uri 对应的文件复制到应用缓存目录，防止丢失权限导致后续 File 不存在
 */
fun getFilePathFromUri(context: Context, uri: Uri): String? {
    return try {
        // 如果路径对应的文件已存在，直接返回该路径
        uri.path?.let { path ->
            val f = File(path)
            // This return leaves getFilePathFromUri itself, so an existing local file is used as
            // is and not copied.
            if (f.exists()) return path
        }

        // 尝试通过 ContentResolver 打开 Uri 的输入流
        context.contentResolver.openInputStream(uri)?.use { input ->
            // 推测文件扩展名
            val suggestedExt = guessFileExtension(context, uri)
            // A random UUID gives each call a new cache file, so repeated calls for one Uri make
            // separate copies, and nothing here deletes them.
            val displayNamePart = "upload_${UUID.randomUUID()}"
            val fileName = if (suggestedExt != null) "$displayNamePart.$suggestedExt" else displayNamePart
            val outFile = File(context.cacheDir, fileName)
            FileOutputStream(outFile).use { out ->
                input.copyTo(out)
            }
            outFile.absolutePath
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Any exception while resolving or copying gives null, as does a null input stream from
        // openInputStream.
        null
    }
}

/**
 * 尝试根据 Uri 猜测文件扩展名（从 contentResolver 的 type 或 uri 的 path）
 */
fun guessFileExtension(context: Context, uri: Uri): String? {
    // 1) 尝试通过 contentResolver 获取 MIME 类型
    val type = context.contentResolver.getType(uri)
    if (type != null) {
        val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(type)
        // A MIME type known to MimeTypeMap takes priority over the path.
        if (!ext.isNullOrEmpty()) return ext
    }
    // 2) 尝试从 uri path 里截取扩展名
    val path = uri.path ?: return null
    val lastDot = path.lastIndexOf('.')
    // Everything after the last '.' anywhere in the path is returned, so "/a/b.tar.gz" gives "gz".
    return if (lastDot != -1) path.substring(lastDot + 1) else null
}

fun getRefreshPageNo(currentDataCount: Int, pageSize: Int): Int {
    // pageSize must be non-zero, or the division throws ArithmeticException. With pageSize 10, a
    // count of 25 gives (24/10)+1 = 3, so the partly filled page 3 is loaded again.
    var newPage = if (currentDataCount == 0) 1 else ((currentDataCount - 1) / pageSize + 1)

    // A count that fills its last page exactly moves on to the next page: 20 with pageSize 10
    // first gives 2, then 3. A count of 0 always gives 1.
    if ((currentDataCount % pageSize == 0) && currentDataCount != 0) {
        newPage++
    }

    return newPage
}

/**
 * A match is exactly 11 digits: one of the listed 3-digit prefixes followed by 8 more digits, with
 * nothing else around them.
 */
private val phoneNumberPattern = Regex("^(13[0-9]|14[5-9]|15[0-35-9]|16[6]|17[0-8]|18[0-9]|19[89])\\d{8}$")

/**
 * 校验邮箱格式是否有效
 * @param email 邮箱地址
 * @return 是否为有效邮箱
 */
fun isValidEmail(email: String?): Boolean {
    // Null or blank input returns false before the validator is called.
    return !email.isNullOrBlank() && EmailValidator.getInstance().isValid(email)
}

@JvmName("isValidEmailExt")
fun String?.isValidEmail(): Boolean = isValidEmail(this)

fun isValidPhoneNumber(phone: String?): Boolean {
    // Surrounding whitespace is trimmed before matching; null gives false.
    return phone?.trim()?.let { phoneNumberPattern.matches(it) } == true
}

@JvmName("isValidPhoneNumberExt")
fun String?.isValidPhoneNumber(): Boolean = isValidPhoneNumber(this)
