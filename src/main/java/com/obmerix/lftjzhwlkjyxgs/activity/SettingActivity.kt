/*
 * Shows the settings screen, with the version label, links to the agreement, privacy, contact and
 * language screens, and an in-app update path. On data load it reads the installed version code,
 * then sends two asynchronous requests. One stores the agreement JSON in appPolicy; the other
 * stores the latest-version JSON in versionInfo and may set needUpdate. The version row reads that
 * shared state. When an update exists it builds downUrl and, on Android 13 and above, first asks
 * for notification permission. Then initNotification sets up notificationManager and a progress
 * notification, and downloadFileWithNotification fetches the APK and launches the installer.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.LogUtils
import com.permissionx.guolindev.PermissionX
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.common.OnSingleClickListener
import com.obmerix.lftjzhwlkjyxgs.common.getAppVersionInfo
import com.obmerix.lftjzhwlkjyxgs.common.showErrToast
import com.obmerix.lftjzhwlkjyxgs.common.showNormalToast
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivitySettingBinding
import com.obmerix.lftjzhwlkjyxgs.util.FileDownloader
import com.obmerix.lftjzhwlkjyxgs.util.UtilsRequest
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

class SettingActivity : BaseActivity<ActivitySettingBinding>() {
    /**
     * Stays uninitialized until the agreement request returns code 200, so both policy rows check
     * isInitialized before reading it.
     */
    private lateinit var appPolicy: JSONObject
    /**
     * Built from the image base URL plus the server's updateUrl when the version row is tapped,
     * then read with !! by both download paths.
     */
    var downUrl: String? = null
    /**
     * Set only by checkUpdateApp when the server reports a higher versionCode, and never reset to
     * false on this screen.
     */
    private var needUpdate = false
    /**
     * Zero until initData fills it, and -1 if the package lookup fails, which makes any
     * non-negative server versionCode count as newer.
     */
    private var versionCode = 0
    /**
     * The server's result object from the version check. It supplies updateUrl, minSupportCode,
     * releaseNotes and versionName, and is assigned only when result is present.
     */
    private var versionInfo: JSONObject? = null

    // 通知相关
    private val channelId = "application_download"
    /**
     * Assigned in initNotification and used by the download progress and success callbacks, so
     * initNotification has to run before downloadFileWithNotification.
     */
    internal lateinit var notificationManager: NotificationManager
    /**
     * A single fixed id for every post, so each progress or completion update replaces the same
     * notification instead of adding another.
     */
    val notificationId = 9999

    override fun createBinding(): ActivitySettingBinding {
        return ActivitySettingBinding.inflate(layoutInflater)
    }

    override fun init() {
        binding.toolbarSetting.setNavigationIcon(R.mipmap.back_black)
        binding.toolbarSetting.setNavigationOnClickListener { finish() }
        binding.tvVersionName.setText(getAppVersionInfo(this@SettingActivity))

    }

    override fun initData() {
        // Read before the version request is sent, so the comparison in checkUpdateApp has the
        // installed code to work with.
        versionCode = getVersionCode(this@SettingActivity)
        initAppProtocol()

        checkUpdateApp()
    }


    override fun addListener() {
        binding.llUserAgreement.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                // A tap before the agreement request succeeds, or after it failed, shows an error
                // instead of opening the protocol page without data.
                if (!::appPolicy.isInitialized) return showErrToast(getString(R.string.get_agreement_failed))
                val intent = Intent(this@SettingActivity, ProtocolActivity::class.java)
                val bundle = Bundle()
                // Type 1 selects the user agreement here and type 2 the privacy policy below. Both
                // pass the whole policy JSON as a string inside the policyInfo bundle, with the
                // button hidden.
                bundle.putInt("type", 1)
                bundle.putBoolean("showButton", false)
                bundle.putString("policy", appPolicy.toString())
                intent.putExtra("policyInfo", bundle)
                startActivity(intent)
            }
        })

        binding.llPrivacy.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                if (!::appPolicy.isInitialized) return showErrToast(getString(R.string.get_agreement_failed))
                val intent = Intent(this@SettingActivity, ProtocolActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("type", 2)
                bundle.putBoolean("showButton", false)
                bundle.putString("policy", appPolicy.toString())
                intent.putExtra("policyInfo", bundle)
                startActivity(intent)
            }
        })

        binding.llContact.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                val intent = Intent(this@SettingActivity, ContactActivity::class.java)
                startActivity(intent)
            }
        })

        binding.llLanguageSwitch.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                val intent = Intent(this@SettingActivity, LanguageSwitchActivity::class.java)
                startActivity(intent)
            }
        })

        binding.llVersion.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                if (needUpdate) {
                    val baseUrl = UtilsRequest.getImageUrl()
                    // Example: base B and updateUrl files/app.apk give B/files/app.apk.
                    downUrl = baseUrl + "/" + versionInfo!!.getString("updateUrl")
                    // The check is inclusive: installed 10 with minSupportCode 10 counts as
                    // forced, while 11 does not. The negated value is passed as the dialog's last
                    // boolean flag.
                    val forceUpdate = versionCode <= versionInfo!!.getInt("minSupportCode")
                    showAlertDialog(getString(R.string.new_version_found),
                        versionInfo!!.getString("releaseNotes"),
                        1,
                        true,
                        true,
                        !forceUpdate,
                        {
                            // From Android 13 the download waits for the POST_NOTIFICATIONS
                            // request, while older versions start it at once.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                requestNotificationPermission()
                            } else {
                                val builder = initNotification(this@SettingActivity)
                                // Saves into the app's own external Downloads folder, so
                                // versionName 2.1.0 gives .../wheel-top-2.1.0.apk.
                                val savePath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/wheel-top-" + versionInfo!!.getString("versionName") + ".apk"
                                downloadFileWithNotification(this@SettingActivity,downUrl!!, savePath, builder)
                            }
                        },
                        {})
                } else {
                    // Also shown when the version check has not answered yet, because needUpdate
                    // is still false then.
                    showNormalToast(getString(R.string.app_already_latest_version))
                }
            }
        })
    }

    private fun initAppProtocol() {
        // The callback runs when the network call completes, so appPolicy may still be unset when
        // the user taps a policy row.
        UtilsRequest.getAppProtocol(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                showErrToast(getString(R.string.get_agreement_failed))
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val responseData = response.body?.string()
                    // A missing body becomes the text null, which is not a JSON object, so parsing
                    // throws and lands in the catch below.
                    val jsonObject = JSONObject(responseData.toString())
                    LogUtils.dTag("RegisterActivity", "initAppProtocol: $jsonObject")
                    // Code 200 stores the result and 500 shows the server message. Any other code
                    // is ignored without feedback, and a reply with no code shows its message.
                    if (jsonObject.has("code")) {
                        if (jsonObject.getInt("code") == 200) {
                            appPolicy = jsonObject.getJSONObject("result")
                        } else if (jsonObject.getInt("code") == 500) {
                            showErrToast(jsonObject.getString("message"))
                        }
                    } else {
                        showErrToast(jsonObject.getString("message"))
                    }
                } catch (e: Exception) {
                    showErrToast(getString(R.string.get_agreement_failed))
                    e.printStackTrace()
                }
            }
        })

    }

    /**
     * Uses PermissionX with an explanation dialog before the request and a settings dialog for
     * permanently denied cases. The download then starts in the result callback either way, with
     * an extra error toast only on denial.
     */
    internal fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionX.init(this)
                .permissions(Manifest.permission.POST_NOTIFICATIONS)
                .explainReasonBeforeRequest()
                .onExplainRequestReason { scope, deniedList ->
                    // 显示解释性对话框
                    scope.showRequestReasonDialog(
                        deniedList,
                        getString(R.string.notification_permission_required_for_update),
                        getString(R.string.allow),
                        getString(R.string.cancel)
                    )
                }
                .onForwardToSettings { scope, deniedList ->
                    // 引导用户到设置页开启权限
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        getString(R.string.enable_notification_permission_in_settings),
                        getString(R.string.go_to_settings),
                        getString(R.string.cancel)
                    )
                }
                .request { allGranted, deniedList, permanentDeniedList ->
                    if (!allGranted) {
                        // 权限被拒绝，提示用户无法获取下载提醒
                        showErrToast(getString(R.string.notification_permission_denied_download_reminder))
                    }
                    // 无论是否授权，都继续下载
                    val builder = initNotification(this@SettingActivity)
                    // Built exactly as in the pre-13 branch, so both branches write the APK under
                    // the same name.
                    val savePath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/wheel-top-" + versionInfo!!.getString("versionName") + ".apk"
                    downloadFileWithNotification(this@SettingActivity,downUrl!!, savePath, builder)
                }
        }
    }


    /**
     *
     * 方法描述：创建下载通知渠道并显示初始进度通知
     */
    internal fun initNotification(context: Context): NotificationCompat.Builder {
        // Sets the shared field that the download callbacks read.
        notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Low importance keeps the download channel silent, and creating a channel whose id
        // already exists does not add a second one.
        val channel = NotificationChannel(
            channelId,
            getString(R.string.download_update),
            NotificationManager.IMPORTANCE_LOW
        )
        notificationManager.createNotificationChannel(channel)

        // 使用 NotificationCompat.Builder 构建通知
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(getString(R.string.downloading))
            .setProgress(100, 0, false)
            .setOnlyAlertOnce(true) // 仅在第一次显示时提示
        // 显示通知
        notificationManager.notify(notificationId, builder.build())
        // The caller keeps this builder and changes it at each progress step, so the title and
        // icon set here carry into later posts.
        return builder
    }

    /**
     *
     * 方法描述：下载文件并在通知中显示进度，完成后启动安装
     */
    internal fun downloadFileWithNotification(context: Context ,url: String, savePath: String, builder: NotificationCompat.Builder) {
        // 启动下载任务
        val downloadedFile = File(savePath)

        // Progress is drawn against a maximum of 100 and read as a percentage, so 37 sets the bar
        // to 37 and appends 37% to the progress text.
        FileDownloader.downloadFile(url, savePath, onProgress = { progress ->
            // 更新下载进度
            builder.setProgress(100, progress, false)
                .setContentText(getString(R.string.download_progress)+"$progress%")
            notificationManager.notify(notificationId, builder.build())
        }, onSuccess = {
            // 下载完成，触发安装
                // 使用 FileProvider 获取安装文件的 URI
                val apkUri = FileProvider.getUriForFile(
                    context,
                    context.packageName + ".fileprovider",
                    downloadedFile
                )

                val installerIntent = Intent(Intent.ACTION_VIEW).apply {
                    // The URI comes from the authority packageName + .fileprovider, which has to
                    // match the provider the app declares. The APK MIME type makes the system
                    // route it to the package installer.
                    setDataAndType(
                        apkUri,
                        "application/vnd.android.package-archive"
                    )
                    // NEW_TASK lets the intent start from a plain Context, and the read grant lets
                    // the installer open the content URI.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                context.startActivity(installerIntent)

            builder.setContentTitle(getString(R.string.download_completed))
                .setContentText(getString(R.string.installing))
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setProgress(0, 0, false) // 移除进度条
                .setAutoCancel(true) // 用户点击通知后取消通知
            notificationManager.notify(notificationId, builder.build())
        }, onFailure = SettingDownloadErrorHandler(builder, this)) // 下载失败，更新通知提示失败
    }


    // 获取versionCode
    fun getVersionCode(context: Context): Int {
        return try {
            // longVersionCode packs versionCodeMajor into the upper 32 bits, and the mask keeps
            // only versionCode, so major 1 with code 42 gives 42.
            val versionCode = context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode and 0xffffffffL
            versionCode.toInt()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            -1 // 处理异常，返回默认值
        }
    }

    /**
     *
     * 方法描述：检查更新
     */
    private fun checkUpdateApp() {
        // Runs once per data load. Until it answers, needUpdate stays false and versionInfo stays
        // null.
        UtilsRequest.getLastVersion(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                showErrToast(getString(R.string.check_latest_version_failed))
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                try {
                    val responseData = response.body?.string()
                    val jsonObject = JSONObject(responseData.toString())
                    // optJSONObject gives null for a missing or non-object result, which leaves
                    // versionInfo and needUpdate unchanged.
                    val resultObject = jsonObject.optJSONObject("result")
                    if (resultObject != null) {
                        versionInfo = resultObject
                        // Only a strictly greater server code counts as newer: installed 12
                        // against 13 flags an update, but 13 against 13 does not.
                        if (versionCode < resultObject.getInt("versionCode")) {
                            needUpdate = true
                            // View changes must happen on the main thread, so the upgrade badge is
                            // shown through runOnUiThread.
                            runOnUiThread {
                                binding.ivUpgradeStatus.visibility = View.VISIBLE
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Parse failures end here, such as a body that is not JSON or a result without
                    // versionCode, since getInt throws on a missing key.
                    showErrToast(getString(R.string.check_latest_version_failed))
                    e.printStackTrace()
                }
            }
        })
    }

}
