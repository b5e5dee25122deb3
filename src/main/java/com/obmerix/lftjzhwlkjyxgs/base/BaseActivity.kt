/*
 * Base for the app's activities. onCreate registers the activity with ActivityCollector and
 * records the screen size. It then inflates the subclass binding and calls init, initData and
 * addListener in that order, so each step can rely on what the earlier ones set. The class also
 * provides a loading dialog and a help dialog that may be requested from any thread, plus one
 * reusable confirm dialog whose text, buttons and actions are reset on each call. The base context
 * is wrapped by LanguageManager before the activity uses it.
 */
package com.obmerix.lftjzhwlkjyxgs.base

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.adapter.ImageItemAdapter
import com.obmerix.lftjzhwlkjyxgs.common.ActivityCollector
import com.obmerix.lftjzhwlkjyxgs.common.Constants
import com.obmerix.lftjzhwlkjyxgs.common.LanguageManager
import com.obmerix.lftjzhwlkjyxgs.common.UtilDialog
import com.obmerix.lftjzhwlkjyxgs.common.getSpInfo
import com.obmerix.lftjzhwlkjyxgs.databinding.DialogHelpDetailBinding
import com.obmerix.lftjzhwlkjyxgs.databinding.DialogLoadingBinding
import com.obmerix.lftjzhwlkjyxgs.entity.HelpItem

/**
 * 所有页面的基类：ViewBinding、屏幕尺寸、加载框、提示框、帮助引导框
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    /**
     * Available once onCreate has called createBinding, and reading it earlier throws.
     */
    lateinit var binding: VB

    /** 屏幕宽高(px)，也可用 getWidth()/getHeight() 读取 **/
    @JvmField
    var width = 0
    @JvmField
    var height = 0

    fun getWidth(): Int = width
    fun getHeight(): Int = height

    abstract fun createBinding(): VB
    abstract fun init()
    abstract fun initData()
    abstract fun addListener()

    /**
     * The activity's resources come from whatever context LanguageManager returns.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageManager.attachBaseContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity is registered before the subclass hooks run and removed in onDestroy.
        ActivityCollector.addActivity(this)
        // Read once per creation, in pixels. The dialog sizes below are computed from these
        // values.
        width = resources.displayMetrics.widthPixels
        height = resources.displayMetrics.heightPixels
        binding = createBinding()
        setContentView(binding.root)
        init()
        initData()
        addListener()
    }

    override fun onDestroy() {
        // Called on the main thread, so an open loading dialog is dismissed right away, before the
        // activity is unregistered.
        dismissLoadingDialog()
        ActivityCollector.removeActivity(this)
        super.onDestroy()
    }

    /**
     * 加载框（可在网络线程调用）
     */
    private var loadingDialog: AlertDialog? = null

    fun showLoadingDialog() {
        runOnUiThread {
            // A finishing or destroyed activity cannot host a dialog window, so the request is
            // dropped.
            if (isFinishing || isDestroyed) return@runOnUiThread
            if (loadingDialog == null) {
                loadingDialog = AlertDialog.Builder(this)
                    .setView(DialogLoadingBinding.inflate(layoutInflater).root).setCancelable(false).create()
            }
            // The isShowing check keeps repeated calls from showing the dialog again.
            if (!loadingDialog!!.isShowing) UtilDialog.showDialogFullScreenNoActionSize(loadingDialog, false)
        }
    }

    fun dismissLoadingDialog() {
        runOnUiThread {
            // Does nothing if the dialog was never created or is already hidden.
            if (loadingDialog?.isShowing == true) loadingDialog!!.dismiss()
        }
    }

    /**
     * AlertDialog及相关controls
     */
    private lateinit var alertDialog: AlertDialog

    private lateinit var btnAlertDialogCancel: TextView
    private lateinit var btnAlertDialogOk: TextView
    private lateinit var tvAlertDialogTitle: TextView
    private lateinit var tvAlertDialogContent: TextView

    private var drawableSuc: Drawable? = null
    private var drawableFail: Drawable? = null

    private fun initAlertDialog() {
        val builder = AlertDialog.Builder(this)
        val view = layoutInflater.inflate(R.layout.dialog_normal_tips, null, false)
        alertDialog = builder.setView(view).create()

        btnAlertDialogCancel = view.findViewById(R.id.dialog_normal_tips_btn_cancel)
        btnAlertDialogOk = view.findViewById(R.id.dialog_normal_tips_btn_ok)
        tvAlertDialogTitle = view.findViewById(R.id.dialog_normal_tips_tv_title)
        tvAlertDialogContent = view.findViewById(R.id.dialog_normal_tips_tv_content)
    }

    /**
     * 确认对话框
     * @param title                                         标题
     * @param content                                       内容
     * @param contentGravity                                内容显示位置(default/left/center)  -> (Int)0/1/2
     * @param suc                                           图标：成功/失败
     * @param showOk                                        确定按钮 是否显示并生效
     * @param showCancel                                    取消按钮 是否显示并生效
     * @param blockOk                                       确定按钮 事件
     * @param blockCancel                                   取消按钮 事件
     */
    fun showAlertDialog(
        title: String, content: String,
        contentGravity: Int,
        suc: Boolean, showOk: Boolean, showCancel: Boolean,
        blockOk: () -> Unit, blockCancel: () -> Unit
    ) {
        // Lazy creation means activities that never show this dialog never inflate its layout.
        if (!::alertDialog.isInitialized) initAlertDialog()
        tvAlertDialogTitle.text = title
        tvAlertDialogContent.text = content

        // Case 0 keeps whatever gravity the view last had, including one set by an earlier call on
        // this reused dialog.
        when (contentGravity) {
            0 -> {//default
            }
            1 -> {//left
                tvAlertDialogContent.gravity = Gravity.LEFT
            }
            2 -> {//center
                tvAlertDialogContent.gravity = Gravity.CENTER
            }
        }

        if (suc) {
            tvAlertDialogTitle.setCompoundDrawables(drawableSuc, null, null, null)
        } else {
            tvAlertDialogTitle.setCompoundDrawables(drawableFail, null, null, null)
        }

        // With one button, the visible button gets a border, and with two buttons both backgrounds
        // are cleared. With no buttons, neither branch changes a background.
        if (!showCancel || !showOk) {
            //只显示一个按钮的情况，这里统一加上border
            if (showCancel) {
                btnAlertDialogCancel.setBackgroundResource(R.drawable.text_border_left_right)
            }
            if (showOk) {
                btnAlertDialogOk.setBackgroundResource(R.drawable.text_border_left_right)
            }
        } else {
            // 两个按钮：去掉之前单按钮时加上的border
            btnAlertDialogCancel.setBackgroundResource(0)
            btnAlertDialogOk.setBackgroundResource(0)
        }
        btnAlertDialogCancel.visibility = if (showCancel) View.VISIBLE else View.GONE
        btnAlertDialogOk.visibility = if (showOk) View.VISIBLE else View.GONE

        // Listeners are replaced on each call, so only the latest actions run, and each action
        // runs before the dialog closes.
        btnAlertDialogCancel.setOnClickListener {
            blockCancel()
            dismissAlertDialog()
        }
        btnAlertDialogOk.setOnClickListener {
            blockOk()
            dismissAlertDialog()
        }
        // The dialog is 80% of the screen width and 36% of its height, for example 864 × 864 px on
        // a 1080 × 2400 screen.
        UtilDialog.showDialogFullScreen(alertDialog, (width * 0.8).toInt(), (height * 0.36).toInt(), false)
    }

    private fun dismissAlertDialog() {
        if (alertDialog.isShowing) alertDialog.dismiss()
    }

    /**
     * 帮助引导框（可在网络线程调用），“不再提醒”按 item.type 记入 getSpInfo
     */
    fun showHelpGuidelinesDialog(item: HelpItem) {
        // Posted to the UI thread because callers may be on a network thread, and each call builds
        // a new dialog and binding.
        runOnUiThread {
            if (isFinishing || isDestroyed) return@runOnUiThread
            val dialogBinding = DialogHelpDetailBinding.inflate(layoutInflater)
            val dialog = AlertDialog.Builder(this).setView(dialogBinding.root).create()
            dialogBinding.dialogTvHelpDetailTitle.text = item.title
            dialogBinding.tvDialogRichText.text = Html.fromHtml(item.content, Html.FROM_HTML_MODE_LEGACY)
            // 视频
            var player: SimpleExoPlayer? = null
            // A blank URL or the literal text "null" both mean there is no video.
            if (item.videoUrl.isBlank() || item.videoUrl == "null") {
                dialogBinding.dialogRlVideoView.visibility = View.GONE
            } else {
                // A player exists only when there is a video, and the dismiss listener releases
                // it.
                player = SimpleExoPlayer.Builder(this).build()
                dialogBinding.dialogVideoView.player = player
                player.setMediaItem(MediaItem.fromUri(item.videoUrl))
                player.prepare()
            }
            // 图片，点击放大预览
            dialogBinding.dialogRecyclerView.layoutManager = LinearLayoutManager(this)
            val imageAdapter = ImageItemAdapter(this, item.imageUrl)
            imageAdapter.setOnItemClickListener(object : ImageItemAdapter.OnItemClickListener {
                override fun onItemClick(v: View, position: Int) {
                    // The overlay shows the tapped image, and tapping the overlay hides it again.
                    Glide.with(this@BaseActivity).load(item.imageUrl[position]).into(dialogBinding.imageDialogPreview)
                    dialogBinding.rlDialogImage.visibility = View.VISIBLE
                }
            })
            dialogBinding.dialogRecyclerView.adapter = imageAdapter
            dialogBinding.rlDialogImage.visibility = View.GONE
            dialogBinding.rlDialogImage.setOnClickListener { dialogBinding.rlDialogImage.visibility = View.GONE }
            // 不再提醒
            dialogBinding.rlNoAgainRemind.setOnClickListener {
                // Types 1, 2, 4 and 5 each set their own flag in getSpInfo, and any other type
                // only closes the dialog.
                val key = when (item.type) {
                    1 -> Constants.BINDING_INSTRUCTIONS_SIGN
                    2 -> Constants.SPEED_SHIFT_MODE_SIGN
                    4 -> Constants.INITIAL_CALIBRATION_SIGN
                    5 -> Constants.FIRMWARE_UPGRADE_SIGN
                    else -> null
                }
                if (key != null) getSpInfo(this).edit().putBoolean(key, true).apply()
                dialog.dismiss()
            }
            dialogBinding.dialogRlClose.setOnClickListener { dialog.dismiss() }
            // Closing by any route goes through dismiss, so the player is released in every case.
            dialog.setOnDismissListener { player?.release() }
            // The help dialog is 90% of the screen width and 80% of its height.
            UtilDialog.showDialogFullScreen(dialog, (width * 0.9).toInt(), (height * 0.8).toInt(), false)
        }
    }
}
