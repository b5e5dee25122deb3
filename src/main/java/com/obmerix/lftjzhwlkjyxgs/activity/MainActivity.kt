/*
 * Hosts the three-page home screen after restoring the saved login into UserInfo, and sends the
 * user to the login page when no login is saved. When initData runs, it checks the server for a
 * newer versionCode and shows an update dialog if one exists. The download path runs
 * requestNotificationPermission, then initNotification, then downloadFileWithNotification, and
 * relies on versionInfo and downUrl being set by that check. The radio group and the ViewPager2
 * mirror each other, so tapping a tab moves the page and swiping a page checks its tab.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.app.NotificationCompat
import androidx.preference.PreferenceManager
import androidx.viewpager2.widget.ViewPager2
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.adapter.ViewPagerAdapter
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.common.showErrToast
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityMainBinding
import com.obmerix.lftjzhwlkjyxgs.entity.UserInfo
import com.obmerix.lftjzhwlkjyxgs.util.FileDownloader
import com.obmerix.lftjzhwlkjyxgs.util.UtilsRequest
import com.permissionx.guolindev.PermissionX
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

/**
 * 首页：设备、我的、发现三个页面；启动时恢复登录信息并检查应用更新
 */
class MainActivity : BaseActivity<ActivityMainBinding>() {
    /**
     * Set by the update check when the server reports a newer version.
     * requestNotificationPermission reads versionName from it with !!, so the check must have
     * completed first.
     */
    var versionInfo: JSONObject? = null
    /**
     * Built as the image base URL, then "/", then the server's updateUrl. The download path reads
     * it with !!.
     */
    var downUrl: String? = null

    // 通知相关
    private val channelId = "application_download"
    /**
     * Assigned in initNotification, which must run before anything else uses this field.
     */
    internal lateinit var notificationManager: NotificationManager
    /**
     * Fixed id, so every notify call with it replaces one notification rather than adding another.
     */
    val notificationId = 9999

    override fun createBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun init() {
        // 恢复保存的登录信息，没有则进入登录页
        val userInfo = PreferenceManager.getDefaultSharedPreferences(this).getString("userInfo", null)
        if (userInfo == null) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            // The return stops the rest of init on a finishing activity, and initData checks
            // isFinishing for the same reason.
            return
        }
        JSONObject(userInfo).apply {
            UserInfo.accessToken = getString("accessToken")
            UserInfo.refreshToken = getString("refreshToken")
            UserInfo.userId = getString("userId")
            UserInfo.username = getString("username")
            UserInfo.realname = getString("realname")
            UserInfo.avatar = getString("avatar")
            UserInfo.birthday = getString("birthday")
            UserInfo.sex = getString("sex")
            UserInfo.phone = getString("phone")
        }
        UserInfo.login = true

        // 欢迎页：冷启动显示，切换语言重启时不显示
        if (UserInfo.show) {
            binding.loginWelcome.visibility = View.VISIBLE
            Handler(Looper.getMainLooper()).postDelayed({ binding.loginWelcome.visibility = View.GONE }, 2000)
        } else {
            binding.loginWelcome.visibility = View.GONE
        }

        binding.viewpager.adapter = ViewPagerAdapter(this)
        // addListener runs after init, so this first check fires no listener and the pager stays
        // on its default page 0.
        binding.rgMain.check(R.id.rb_device)
    }

    override fun initData() {
        if (!isFinishing) checkUpdateApp()
    }

    override fun addListener() {
        binding.rgMain.setOnCheckedChangeListener { _, checkedId ->
            binding.viewpager.currentItem = when (checkedId) {
                R.id.rb_mine -> 1
                R.id.rb_discover -> 2
                else -> 0
            }
        }
        binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The list order must match the when above: 0 device, 1 mine, 2 discover. When a
                // swipe checks a tab, the tab listener sets the page that is already current.
                binding.rgMain.check(listOf(R.id.rb_device, R.id.rb_mine, R.id.rb_discover)[position])
            }
        })
    }

    /**
     * 检查应用更新，有新版本时提示下载安装（低于最低支持版本时强制更新）
     */
    private fun checkUpdateApp() {
        UtilsRequest.getLastVersion(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                showErrToast(getString(R.string.check_latest_version_failed))
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // A body without a result object ends the check silently.
                    val resultObject = JSONObject(response.body?.string().toString()).optJSONObject("result") ?: return
                    // longVersionCode is truncated to Int so it can be compared with the server's
                    // integer codes.
                    val versionCode = packageManager.getPackageInfo(packageName, 0).longVersionCode.toInt()
                    if (versionCode < resultObject.getInt("versionCode")) {
                        versionInfo = resultObject
                        downUrl = UtilsRequest.getImageUrl() + "/" + resultObject.getString("updateUrl")
                        // The update is forced when the installed code is at or below
                        // minSupportCode. For example, installed 5, latest 8 and min 5 force the
                        // update, which hides the cancel button.
                        val forceUpdate = versionCode <= resultObject.getInt("minSupportCode")
                        val releaseNotes = resultObject.getString("releaseNotes")
                        // This network callback may run off the main thread, so the dialog is
                        // posted to the UI thread.
                        runOnUiThread {
                            // contentGravity 1 left-aligns the release notes, and the cancel
                            // action does nothing.
                            showAlertDialog(getString(R.string.new_version_found), releaseNotes,
                                1, true, true, !forceUpdate, InstallUpdateAction(this@MainActivity), {})
                        }
                    }
                } catch (e: Exception) {
                    showErrToast(getString(R.string.check_latest_version_failed))
                    e.printStackTrace()
                }
            }
        })
    }

    internal fun requestNotificationPermission() {
        PermissionX.init(this)
            .permissions(Manifest.permission.POST_NOTIFICATIONS)
            .request { allGranted, _, _ ->
                if (!allGranted) {
                    // 权限被拒绝，提示用户无法获取下载提醒
                    showErrToast(getString(R.string.notification_permission_denied_download_reminder))
                }
                // 无论是否授权，都继续下载
                val apkPath = "${getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/wheel-top-" +
                    "${versionInfo!!.getString("versionName")}.apk"
                // The progress notification is shown before the download starts, and its builder
                // is passed on to the download callbacks.
                downloadFileWithNotification(this, downUrl!!, apkPath, initNotification(this))
            }
    }

    /**
     * 创建下载通知渠道并显示初始进度通知
     */
    internal fun initNotification(context: Context): NotificationCompat.Builder {
        // Creating a channel with an existing id reuses that channel, so repeated downloads do not
        // create duplicates.
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(
            NotificationChannel(channelId, getString(R.string.download_update), NotificationManager.IMPORTANCE_LOW)
        )
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(getString(R.string.downloading))
            .setProgress(100, 0, false)
            .setOnlyAlertOnce(true)
        notificationManager.notify(notificationId, builder.build())
        // The builder is returned so the progress, success and failure handlers can update this
        // same notification.
        return builder
    }

    /**
     * 下载安装包并在通知中显示进度，完成后启动安装
     */
    internal fun downloadFileWithNotification(context: Context, url: String, savePath: String, builder: NotificationCompat.Builder) {
        // Each handler receives the builder and this activity, and the success handler also gets
        // the target file built from savePath.
        FileDownloader.downloadFile(
            url, savePath,
            onProgress = DownloadProgressListener(builder, this),
            onSuccess = DownloadCompleteAction(context, File(savePath), builder, this),
            onFailure = DownloadErrorHandler(builder, this)
        )
    }
}
