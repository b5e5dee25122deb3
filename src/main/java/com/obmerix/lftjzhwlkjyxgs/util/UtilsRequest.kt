/*
 * One shared OkHttpClient, with a 15 s connect timeout and 60 s read and write timeouts, serves
 * every request. Public methods only choose a path and parameters and delegate to get, one of two
 * post overloads or multipart, all of which end in send. Nothing here parses responses, so each
 * caller's Callback checks the code and reads the body. The base URL is rebuilt from the
 * server_url string resource on every call, with trailing slashes trimmed so that appending a path
 * that starts with "/" leaves a single slash.
 */
package com.obmerix.lftjzhwlkjyxgs.util

import com.obmerix.lftjzhwlkjyxgs.App
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.entity.EdsUsageCount
import com.obmerix.lftjzhwlkjyxgs.entity.UserInfo
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * 后端接口：返回 {code, message, result}，全部异步 enqueue（回调在子线程）
 * 读接口用 GET 查询参数，写接口 POST JSON，上传用 multipart；登录后带 X-Access-Token
 */
object UtilsRequest {
    /**
     * A single client lets all calls share one connection pool and dispatcher.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build()
    /**
     * Becomes the Content-Type of every JSON post.
     */
    private val JSON_TYPE = "application/json; charset=utf-8".toMediaType()
    private val IMAGE_TYPE = "image/*".toMediaType()

    // 服务器地址：设置 server_url，调用时读取
    val url: String
        get() = App.appContext.getString(R.string.server_url).trimEnd('/')

    // 图片、文件前缀（相对路径直接拼在后面）
    @get:JvmName("imageUrlValue")
    val imageUrl: String
        get() = getImageUrl()

    fun getImageUrl(): String = "$url/sys/common/static/"

    private fun send(builder: Request.Builder, cb: Callback) {
        val token = UserInfo.accessToken
        // An empty token means logged out, so no header is sent. The token is read at send time,
        // so a login that finishes earlier applies to all later calls.
        if (token.isNotEmpty()) builder.header("X-Access-Token", token)
        // enqueue returns at once, and the Callback later runs on one of OkHttp's worker threads,
        // so UI work must be posted to the main thread.
        client.newCall(builder.build()).enqueue(cb)
    }

    private fun get(path: String, cb: Callback, vararg params: Pair<String, Any>) {
        // toHttpUrl throws IllegalArgumentException if the configured server URL is not a valid
        // http or https URL.
        val u = (url + path).toHttpUrl().newBuilder()
        // Values pass through toString and are URL-encoded by the builder, so "type" to 2 becomes
        // type=2.
        params.forEach { u.addQueryParameter(it.first, it.second.toString()) }
        send(Request.Builder().url(u.build()), cb)
    }

    private fun post(path: String, json: JSONObject, cb: Callback) =
        send(Request.Builder().url(url + path).post(json.toString().toRequestBody(JSON_TYPE)), cb)

    private fun post(path: String, cb: Callback, vararg params: Pair<String, Any>) =
        post(path, JSONObject().apply { params.forEach { put(it.first, it.second) } }, cb)

    // multipart：文字字段 + 文件（filePart 为文件字段名）
    private fun multipart(path: String, fields: Map<String, String>, filePart: String, files: List<Pair<String, String>>, cb: Callback) {
        // FORM makes the body multipart/form-data.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
        // Text fields are added before any file, in map order.
        fields.forEach { (k, v) -> body.addFormDataPart(k, v) }
        // Every file uses the same part name, giving repeated parts, and the second element of
        // each pair is the file name sent to the server. A missing local file fails only when the
        // body is written, so the error reaches the Callback's onFailure.
        files.forEach { (p, name) -> body.addFormDataPart(filePart, name, File(p).asRequestBody(IMAGE_TYPE)) }
        send(Request.Builder().url(url + path).post(body.build()), cb)
    }

    /**
     * The local name becomes the uploaded name: "/sdcard/a/b.jpg" gives "b.jpg".
     */
    private fun forumFiles(files: List<String>) = files.map { it to File(it).name }

    // ---------- 账号

    fun getAppProtocol(cb: Callback) = get("/app/protocol", cb)

    /**
     * This asks the server for a login captcha for phone; userLogin then posts the same phone with
     * the code received.
     */
    fun getLoginCaptcha(phone: String, cb: Callback) = post("/app/captcha/login", cb, "phone" to phone)

    fun userLogin(phone: String, captcha: String, cb: Callback) =
        post("/app/login/captcha", cb, "phone" to phone, "captcha" to captcha)

    fun phoneLoginPassword(phone: String, password: String, cb: Callback) =
        post("/app/login/password", cb, "phone" to phone, "password" to password)

    fun getRegisterCaptcha(phone: String, cb: Callback) = post("/app/captcha/register", cb, "phone" to phone)

    /**
     * Lets the registration code be checked alone; registerUser sends it again together with the
     * other fields.
     */
    fun checkRegisterCaptcha(phone: String, captcha: String, cb: Callback) =
        post("/app/captcha/register/check", cb, "phone" to phone, "captcha" to captcha)

    /**
     * Every argument is a String, so sex and birthday are sent as JSON strings in whatever format
     * the caller supplies.
     */
    fun registerUser(
        phone: String, captcha: String, password: String, realname: String,
        sex: String, birthday: String, email: String, cb: Callback
    ) = post(
        "/app/register", cb, "phone" to phone, "captcha" to captcha, "password" to password,
        "realname" to realname, "sex" to sex, "birthday" to birthday, "email" to email
    )

    fun getModifyCaptcha(phone: String, cb: Callback) = post("/app/captcha/modify", cb, "phone" to phone)

    /**
     * Reset by phone needs a captcha but not the old password. modifyPasswordByUser instead sends
     * username with the old and new passwords, under the keys oldPassword and newPassword.
     */
    fun modifyPasswordByPhone(phone: String, captcha: String, password: String, cb: Callback) =
        post("/app/password/reset", cb, "phone" to phone, "captcha" to captcha, "password" to password)

    fun modifyPasswordByUser(username: String, passwordOld: String, passwordNew: String, cb: Callback) =
        post("/app/password/change", cb, "username" to username, "oldPassword" to passwordOld, "newPassword" to passwordNew)

    /**
     * The JSONObject is sent as given, so the caller chooses which fields change.
     */
    fun modifyUserInfo(json: JSONObject, cb: Callback) = post("/app/user/edit", json, cb)

    // 上传文件：成功时 message 为服务器上的相对路径
    fun uploadFile(filePath: String, fileName: String, biz: String, cb: Callback) =
        multipart("/sys/common/upload", mapOf("biz" to biz), "file", listOf(filePath to fileName), cb)

    fun deregisterAccount(username: String, cb: Callback) = post("/app/user/deregister", cb, "username" to username)

    // 退出登录：服务器按 X-Access-Token 识别会话
    fun logOut(cb: Callback) = post("/sys/logout", cb)

    // ---------- 设备、固件、版本

    fun getDeviceList(userId: String, cb: Callback) = get("/app/device/list", cb, "userId" to userId)

    /**
     * mac is sent exactly as the caller formats it.
     */
    fun checkDeviceStatus(userId: String, mac: String, cb: Callback) =
        get("/app/device/check", cb, "userId" to userId, "mac" to mac)

    // lockStatus：0 共享，1 锁定
    fun edsBinding(userId: String, mac: String, name: String, lockStatus: Int, cb: Callback) =
        post("/app/device/bind", cb, "userId" to userId, "mac" to mac, "name" to name, "lockStatus" to lockStatus)

    /**
     * This and relieveDeviceStatus identify the device by the server's deviceId, whereas
     * edsBinding sends the MAC and a name.
     */
    fun edsUnbinding(userId: String, deviceId: String, cb: Callback) =
        post("/app/device/unbind", cb, "userId" to userId, "deviceId" to deviceId)

    fun relieveDeviceStatus(userId: String, deviceId: String, cb: Callback) =
        post("/app/device/unlock", cb, "userId" to userId, "deviceId" to deviceId)

    // usageTimeTotal 单位：小时
    fun updateDeviceUsageTotal(deviceId: String, gearShiftCount: Int, usageTimeTotal: Float, cb: Callback) =
        post("/app/device/usageTotal", cb, "deviceId" to deviceId, "gearShiftCount" to gearShiftCount, "usageTimeTotal" to usageTimeTotal)

    /**
     * Builds one JSON object per usage record; each element repeats its own deviceId next to the
     * top-level one. An empty list sends "list": [].
     */
    fun updateEdsCount(deviceId: String, edsUsageCounts: List<EdsUsageCount>, cb: Callback) {
        val list = JSONArray()
        edsUsageCounts.forEach {
            list.put(JSONObject().put("deviceId", it.deviceId).put("activeGear", it.activeGear)
                .put("totalGearCount", it.totalGearCount).put("ridingTime", it.ridingTime))
        }
        // This goes through the pair-based post, so the JSONArray is nested as an array, not
        // turned into a string.
        post("/app/device/usageCount", cb, "deviceId" to deviceId, "list" to list)
    }

    /**
     * Both version checks are parameterless GETs; the token header is still added when logged in.
     */
    fun queryUpdateVersion(cb: Callback) = get("/app/firmware/latest", cb)

    fun getLastVersion(cb: Callback) = get("/app/version/latest", cb)

    // ---------- 帮助、横幅、资讯、活动

    fun getHelpGuidelines(type: Int, cb: Callback) = get("/app/help", cb, "type" to type)

    /**
     * getHelpGuidelines filters by a numeric type, while this call fetches the whole list.
     */
    fun getAllHelpGuidelines(cb: Callback) = get("/app/help/list", cb)

    fun queryAllBanner(cb: Callback) = get("/app/banner/list", cb)

    /**
     * The paged list calls pass pageNo and pageSize unchanged as query parameters; the page
     * numbering rule lies with the server.
     */
    fun getInventionList(pageNo: Int, pageSize: Int, cb: Callback) =
        get("/app/invention/list", cb, "pageNo" to pageNo, "pageSize" to pageSize)

    fun getWechatArticleList(pageNo: Int, pageSize: Int, cb: Callback) =
        get("/app/wechat/list", cb, "pageNo" to pageNo, "pageSize" to pageSize)

    fun getActivitiesList(pageNo: Int, pageSize: Int, cb: Callback) =
        get("/app/activities/list", cb, "pageNo" to pageNo, "pageSize" to pageSize)

    /**
     * Looks up a registration by user and activity ids, both sent as query parameters.
     */
    fun queryUserStatus(userId: String, activityId: String, cb: Callback) =
        get("/app/activities/registration", cb, "userId" to userId, "activityId" to activityId)

    /**
     * All fields go as JSON strings in the same body; nothing is checked locally before sending.
     */
    fun applyActivities(
        userId: String, activityId: String, attendName: String, sex: String, birthday: String, phone: String, cb: Callback
    ) = post(
        "/app/activities/apply", cb, "userId" to userId, "activityId" to activityId, "attendName" to attendName,
        "sex" to sex, "birthday" to birthday, "phone" to phone
    )

    // ---------- 论坛

    fun getForumList(pageNo: Int, pageSize: Int, cb: Callback) =
        get("/app/forum/list", cb, "pageNo" to pageNo, "pageSize" to pageSize)

    /**
     * Same paging as getForumList, narrowed by userId under a separate path.
     */
    fun getForumListUser(userId: String, pageNo: Int, pageSize: Int, cb: Callback) =
        get("/app/forum/listByUser", cb, "userId" to userId, "pageNo" to pageNo, "pageSize" to pageSize)

    /**
     * forumId is sent under the query key id.
     */
    fun getForumDetails(forumId: String, cb: Callback) = get("/app/forum/detail", cb, "id" to forumId)

    // files：本地图片路径（最多 9 张）
    fun publishForum(userId: String, title: String, content: String, address: String, files: List<String>, cb: Callback) =
        multipart(
            "/app/forum/publish",
            mapOf("userId" to userId, "title" to title, "content" to content, "location" to address),
            "files", forumFiles(files), cb
        )

    /**
     * Uses the same multipart shape as publishForum: text fields plus repeated "files" parts, with
     * the address under the key location. An empty files list sends only the text fields.
     */
    fun commentPost(
        userId: String, replyUserId: String, postId: String, content: String, address: String, files: List<String>, cb: Callback
    ) = multipart(
        "/app/forum/comment",
        mapOf("userId" to userId, "replyUserId" to replyUserId, "postId" to postId, "content" to content, "location" to address),
        "files", forumFiles(files), cb
    )

    /**
     * Comments are paged per post here, and per author in getCommentListUser.
     */
    fun getCommentList(postId: String, pageNo: Int, pageSize: Int, cb: Callback) =
        get("/app/forum/comment/list", cb, "postId" to postId, "pageNo" to pageNo, "pageSize" to pageSize)

    fun getCommentListUser(userId: String, pageNo: Int, pageSize: Int, cb: Callback) =
        get("/app/forum/comment/listByUser", cb, "userId" to userId, "pageNo" to pageNo, "pageSize" to pageSize)
}
