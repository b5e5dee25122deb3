/*
 * Gives tests one HTTP backend at the app's server_url, plus helpers to drive it. start() runs at
 * most once per JVM, BackendRule calls it before each test, and lastCode and outage use the
 * backend's /test endpoints through request(). request() is the single HTTP path: GET without a
 * body, JSON POST with one, and an optional X-Access-Token header. For status 400 and above it
 * reads the error stream, so error answers still come back as JSON.
 */
package com.obmerix.lftjzhwlkjyxgs

import org.json.JSONObject
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import standin.server.BackendServer
import java.net.BindException
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.net.URLEncoder

/**
 * 测试共用：替代后端（stubs/server）每个 JVM 只启动一次，端口取设置 server_url（18080）。
 * Robolectric 每个沙箱各加载一份本类，所以“已启动”记在系统属性里。
 * 用法（Robolectric 测试类里）：`@get:Rule val backend = BackendRule()`，验证码用 `TestBackend.lastCode(phone)`。
 */
object TestBackend {
    /**
     * The property holds the backend URL once one is running or found; its presence alone means
     * started.
     */
    private const val KEY = "standin.server.url"

    // 设置 server_url
    val url: String
        get() = RuntimeEnvironment.getApplication().getString(R.string.server_url).trimEnd('/')

    /**
     * System properties are one object shared by all sandboxes in the JVM, so locking on it stops
     * two copies of this object from starting the server at once.
     */
    fun start() = synchronized(System.getProperties()) {
        if (System.getProperty(KEY) != null) return@synchronized
        try {
            val server = BackendServer.start(URI(url).port)
            // Stops the server when the JVM exits, because no test stops it.
            Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
        } catch (e: RuntimeException) {
            // 端口已被占用（如开发者手动启动的替代后端）：沿用它
            if (e.cause !is BindException) throw e
            System.err.println("TestBackend: $url already in use, using the server there")
        }
        // Set on both paths, so once a server was found busy on the port, later calls reuse it
        // too.
        System.setProperty(KEY, url)
    }

    // 最近发给该手机号或邮箱的验证码（替代后端的 GET /test/captcha），没有则 null
    fun lastCode(phone: String): String? =
        request("/test/captcha?phone=" + URLEncoder.encode(phone, "UTF-8")).let { if (it.isNull("result")) null else it.getString("result") }

    /** 在 block 期间，替代后端对 path 答以网关错误页（或给定的 status 和 body），之后恢复 */
    fun <T> outage(path: String, body: String? = null, status: Int = 502, block: () -> T): T {
        fun q(v: String) = URLEncoder.encode(v, "UTF-8")
        request("/test/outage?path=${q(path)}&status=$status" + (body?.let { "&body=" + q(it) } ?: ""))
        // finally turns the outage off even when the block throws; the block's result is returned.
        try { return block() } finally { request("/test/outage?path=${q(path)}&off") }
    }

    /** 直接调用替代后端（准备数据、核对结果）：body 为 null 则 GET，否则 POST JSON；返回整个应答 */
    fun request(path: String, body: JSONObject? = null, token: String = ""): JSONObject {
        val c = URL(url + path).openConnection() as HttpURLConnection
        if (token.isNotEmpty()) c.setRequestProperty("X-Access-Token", token)
        if (body != null) {
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        // Any non-JSON answer makes the JSONObject constructor throw.
        return JSONObject((if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText())
    }
}

/** JUnit 规则：每个测试前确保替代后端已启动 */
class BackendRule : ExternalResource() {
    /**
     * Runs before each test; after the first start it only reads the system property.
     */
    override fun before() = TestBackend.start()
}
