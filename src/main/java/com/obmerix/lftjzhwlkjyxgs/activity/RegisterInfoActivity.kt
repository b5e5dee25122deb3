/*
 * Final registration step. It takes the account, captcha and password from the intent, collects
 * name, sex and birthday, and submits them with UtilsRequest.registerUser. The sex and date
 * dialogs are built once in init, and their OK buttons write into the sex and birthday fields that
 * registerUser later sends. A choice the user never confirms is sent as an empty string. A success
 * reply goes through a main-looper Handler to show the success dialog, while a failure code shows
 * the server's message in a dialog posted with runOnUiThread.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.DatePicker
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.LogUtils
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.common.UtilDialog
import com.obmerix.lftjzhwlkjyxgs.common.isValidEmail
import com.obmerix.lftjzhwlkjyxgs.common.showErrToast
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityRegisterInfoBinding
import com.obmerix.lftjzhwlkjyxgs.util.UtilsRequest
import java.io.IOException
import java.util.Calendar
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

/**
 * 注册最后一步：填写姓名、性别、生日、联系方式后提交注册
 */
class RegisterInfoActivity : BaseActivity<ActivityRegisterInfoBinding>() {
    companion object {
        const val TAG = "RegisterInfoActivity"
    }

    /**
     * Filled from intent extras in init, and a missing extra becomes an empty string.
     */
    private var phone = ""
    private var captcha = ""
    private var password = ""
    /**
     * Stays empty until OK is pressed in the sex dialog.
     */
    private var sex = ""   // 1 男，2 女
    /**
     * Stays empty until a date is confirmed in the date dialog.
     */
    private var birthday = ""
    private lateinit var sexDialog: AlertDialog
    private lateinit var dateDialog: AlertDialog

    // 注册成功：提示后回到登录页
    private val handler = Handler(Looper.getMainLooper()) {
        // OK runs ReturnToLoginAction, and showCancel false hides the cancel button.
        showAlertDialog(getString(R.string.prompt), getString(R.string.register_success), 0, true, true, false,
            ReturnToLoginAction(this), RegisterSuccessCancelAction)
        // Returning true marks the message as handled.
        true
    }

    override fun createBinding(): ActivityRegisterInfoBinding = ActivityRegisterInfoBinding.inflate(layoutInflater)

    override fun init() {
        phone = intent.getStringExtra("phone") ?: ""
        captcha = intent.getStringExtra("captcha") ?: ""
        password = intent.getStringExtra("password") ?: ""
        binding.toolbarRegisterInfo.setNavigationIcon(R.mipmap.back_black)
        binding.toolbarRegisterInfo.setNavigationOnClickListener { finish() }
        // 注册账号是手机号或邮箱
        if (isValidEmail(phone)) binding.editInputEmail.setText(phone) else binding.editInputPhone.setText(phone)
        // Both sex icons start hidden until a choice is confirmed.
        binding.maleIcon.visibility = View.GONE
        binding.femaleIcon.visibility = View.GONE
        initSexDialog()
        initDateDialog()
    }

    override fun initData() {
    }

    override fun addListener() {
        binding.rlSex.setOnClickListener {
            // The dialog is 80% of the screen width and 64% of its height, for example 864 × 1536
            // px on a 1080 × 2400 screen.
            UtilDialog.showDialogFullScreen(sexDialog, (width * 0.8).toInt(), (height * 0.64).toInt(), true)
        }
        binding.rlBirthday.setOnClickListener {
            UtilDialog.showDialogFullScreen(dateDialog, (width * 0.8).toInt(), (height * 0.64).toInt(), true)
        }
        binding.btSubmit.setOnClickListener {
            val name = binding.editInputName.text.toString().trim()
            // Only the name is checked here, so email, sex and birthday may all be empty when
            // sent.
            if (name.isEmpty()) {
                showErrToast(getString(R.string.please_enter_name))
                return@setOnClickListener
            }
            // The trimmed email field is sent whichever field the account value was placed in.
            registerUser(name, binding.editInputEmail.text.toString().trim())
        }
    }

    private fun initSexDialog() {
        val view = layoutInflater.inflate(R.layout.dialog_sex_choose, null, false)
        val maleImage: ImageView = view.findViewById(R.id.image_male_choose)
        val femaleImage: ImageView = view.findViewById(R.id.image_female_choose)
        sexDialog = AlertDialog.Builder(this).setView(view).create()
        // Tapping a row only toggles the check marks, and OK commits the choice.
        view.findViewById<View>(R.id.rl_male_mode).setOnClickListener {
            maleImage.visibility = View.VISIBLE
            femaleImage.visibility = View.GONE
        }
        view.findViewById<View>(R.id.rl_female_mode).setOnClickListener {
            maleImage.visibility = View.GONE
            femaleImage.visibility = View.VISIBLE
        }
        view.findViewById<View>(R.id.image_dialog_close).setOnClickListener { sexDialog.dismiss() }
        view.findViewById<View>(R.id.rl_dialog_cancel).setOnClickListener { sexDialog.dismiss() }
        view.findViewById<View>(R.id.rl_dialog_ok).setOnClickListener {
            // The result depends only on whether the male mark is visible, so any other state
            // records female "2".
            val male = maleImage.visibility == View.VISIBLE
            sex = if (male) "1" else "2"
            binding.textSexChoose.text = getString(if (male) R.string.man else R.string.woman)
            binding.maleIcon.visibility = if (male) View.VISIBLE else View.GONE
            binding.femaleIcon.visibility = if (male) View.GONE else View.VISIBLE
            sexDialog.dismiss()
        }
    }

    private fun initDateDialog() {
        val view = layoutInflater.inflate(R.layout.dialog_date_choose, null, false)
        val datePicker: DatePicker = view.findViewById(R.id.dialog_datePicker)
        // Future dates cannot be picked, and the limit is fixed when the dialog is built.
        datePicker.maxDate = Calendar.getInstance().timeInMillis
        dateDialog = AlertDialog.Builder(this).setView(view).create()
        view.findViewById<View>(R.id.image_dialog_close_date).setOnClickListener { dateDialog.dismiss() }
        view.findViewById<View>(R.id.rl_dialog_cancel_date).setOnClickListener { dateDialog.dismiss() }
        view.findViewById<View>(R.id.rl_dialog_ok_date).setOnClickListener {
            // DatePicker months are zero-based, hence the +1, and month and day are zero-padded.
            // For example, month index 0 and day 5 give "-01-05" after the year.
            birthday = String.format("%d-%02d-%02d", datePicker.year, datePicker.month + 1, datePicker.dayOfMonth)
            binding.textDateChoose.text = birthday
            dateDialog.dismiss()
        }
    }

    private fun registerUser(name: String, email: String) {
        // Both callbacks below dismiss this dialog before anything else.
        showLoadingDialog()
        UtilsRequest.registerUser(phone, captcha, password, name, sex, birthday, email, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                dismissLoadingDialog()
                showErrToast(getString(R.string.register_failed))
            }

            override fun onResponse(call: Call, response: Response) {
                // dismissLoadingDialog posts to the UI thread itself, so it can be called from
                // this callback.
                dismissLoadingDialog()
                try {
                    val json = JSONObject(response.body?.string().toString())
                    LogUtils.dTag(TAG, "registerUser: $json")
                    // Only code 200 counts as success, and any other code shows the server's
                    // message field.
                    if (json.getInt("code") == 200) {
                        // Hands off to the main-looper handler, which shows the success dialog.
                        handler.sendEmptyMessage(0)
                    } else {
                        runOnUiThread {
                            showAlertDialog(getString(R.string.prompt), json.getString("message"), 0, false, true, false,
                                RegisterFailedOkAction, RegisterFailedCancelAction)
                        }
                    }
                } catch (e: Exception) {
                    // Reached when the body is not JSON or when code or message is missing.
                    showErrToast(getString(R.string.register_failed))
                }
            }
        })
    }
}
