/*
 * Runs a form that signs the current user up for one activity, whose id comes from the launching
 * intent. init builds two reusable custom dialogs, one for sex and one for birth date. Their OK
 * buttons write the confirmed choices into the sex and birthday fields. The apply button checks
 * those fields plus the typed name and phone, then posts everything through
 * UtilsRequest.applyActivities with an OkHttp callback. The show methods depend on the lateinit
 * dialogs that init creates, so they can only work after init has reached initSexDialog and
 * initDateDialog.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.graphics.Color
import android.text.Spanned
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.LogUtils
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.common.showErrToast
import com.obmerix.lftjzhwlkjyxgs.common.showNormalToast
import com.obmerix.lftjzhwlkjyxgs.common.UtilDialog
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityActivitiesRegistrationBinding
import com.obmerix.lftjzhwlkjyxgs.entity.UserInfo
import com.obmerix.lftjzhwlkjyxgs.util.UtilsRequest
import java.io.IOException
import java.util.Calendar
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

class ActivitiesRegistrationActivity:BaseActivity<ActivityActivitiesRegistrationBinding>()  {
    companion object{
        const val TAG = "ActivitiesRegistrationActivity"
    }
    /**
     * Falls back to an empty string when the intent carries no "id" extra, and is sent to the
     * server unchanged.
     */
    private var activityId = ""
    private lateinit var sexDialog: AlertDialog
    private lateinit var dateDialog: AlertDialog
    /**
     * Holds the last confirmed choice: 0 means nothing confirmed yet, 1 male, 2 female; only the
     * sex dialog's OK button changes it.
     */
    private var chooseSex = 0
    /**
     * male and female track the pending tick inside the sex dialog, separate from the confirmed
     * value in sex.
     */
    private var male = false
    private var female = false
    private lateinit var maleImage:ImageView
    private lateinit var femaleImage:ImageView
    private lateinit var closeImage:ImageView
    private lateinit var rlMaleMode:RelativeLayout
    private lateinit var rlFemaleMode:RelativeLayout
    private lateinit var rlcancel:RelativeLayout
    private lateinit var rlOk:RelativeLayout
    /**
     * sex and birthday stay empty until a dialog's OK button fills them, and an empty value blocks
     * submission.
     */
    private var sex = ""
    private var birthday = ""


    private lateinit var datePicker: DatePicker
    private lateinit var closeImageDate:ImageView
    private lateinit var rlCancelDate:RelativeLayout
    private lateinit var rlOkDate:RelativeLayout

    override fun createBinding(): ActivityActivitiesRegistrationBinding = ActivityActivitiesRegistrationBinding.inflate(layoutInflater)

    override fun init() {
        // Any exception during setup is printed and swallowed, so the screen stays open even if
        // setup stopped partway.
        try {
            binding.apply {
                activityId = intent.getStringExtra("id") ?: ""
                toolbarActivitiesRegistration.setNavigationIcon(R.mipmap.back_black)
                toolbarActivitiesRegistration.setNavigationOnClickListener { finish() }
                
                // Set required field labels
                tvTipsTitle.text = getRequiredLabel(getString(R.string.required_field))
                tvNameTitle.text = getRequiredLabel(getString(R.string.name_required_colon))
                tvSexTitle.text = getRequiredLabel(getString(R.string.gender_required))
                tvBirthdayTitle.text = getRequiredLabel(getString(R.string.dob_required))
                tvPhoneTitle.text = getRequiredLabel(getString(R.string.contact_info_required_colon))
                
                initSexDialog()
                initDateDialog()
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
    
    /**
     * Colours only a leading asterisk red and the rest black; for "*Name:" index 0 is red and
     * indices 1 to 5 are black. Text without a leading "*" comes back unstyled.
     */
    fun getRequiredLabel(text: String): SpannableString {
        val spannableString = SpannableString(text)
        if (text.startsWith("*")) {
            spannableString.setSpan(
                ForegroundColorSpan(Color.RED),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(Color.BLACK),
                1,
                text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }

    override fun addListener() {
        binding.apply {
            llInfoSex.setOnClickListener {  showSexDialog() }
            llInfoBirthday.setOnClickListener {  showDateDialog() }
            
            btnApplyActivities.setOnClickListener {
                // Checks run in order and the first failure toasts and returns, so each tap
                // reports at most one problem.
                val name = etName.text.toString().trim()
                
                // Validate name
                if (name.isEmpty()) {
                    showErrToast(getString(R.string.please_enter_name))
                    return@setOnClickListener
                }
                
                // Validate sex
                if (sex.isEmpty()) {
                    showErrToast(getString(R.string.please_select_gender))
                    return@setOnClickListener
                }
                
                // Validate birthday
                if (birthday.isEmpty()) {
                    showErrToast(getString(R.string.please_select_birth_date))
                    return@setOnClickListener
                }
                
                // Validate phone
                val phone = etPhone.text.toString().trim()
                if (!isValidPhone(phone)) {
                    showErrToast(getString(R.string.please_enter_valid_phone_number))
                    return@setOnClickListener
                }
                
                // All validations passed, proceed with API call
                applyActivities(name, sex, birthday, phone)
            }
        }
    }
    
    /**
     * The whole string must match, so "13812345678" passes, "12812345678" fails on its second
     * digit, and "+8613812345678" fails on its prefix.
     */
    private fun isValidPhone(phone: String): Boolean {
        // 11 digits, starting with 13 to 19
        return phone.matches(Regex("^1[3-9]\\d{9}$"))
    }

    

    private fun initSexDialog(){
        val dialogSexChoose = AlertDialog.Builder(this)
        val view = layoutInflater.inflate(R.layout.dialog_sex_choose, null,false)

        maleImage = view.findViewById(R.id.image_male_choose)
        femaleImage = view.findViewById(R.id.image_female_choose)
        closeImage = view.findViewById(R.id.image_dialog_close)
        rlMaleMode = view.findViewById(R.id.rl_male_mode)
        rlFemaleMode = view.findViewById(R.id.rl_female_mode)
        rlcancel = view.findViewById(R.id.rl_dialog_cancel)
        rlOk = view.findViewById(R.id.rl_dialog_ok)

        // Both 0 and 1 show male as ticked, so a fresh dialog starts on male.
        when(chooseSex){
            0->{
                maleImage.visibility = View.VISIBLE
                femaleImage.visibility = View.GONE
                male = true
                female = false
            }
            1->{
                maleImage.visibility = View.VISIBLE
                femaleImage.visibility = View.GONE
                male = true
                female = false
            }
            2->{
                maleImage.visibility = View.GONE
                femaleImage.visibility = View.VISIBLE
                male = false
                female = true
            }
        }

        // The dialog is created once and reused. Cancel does not reset male and female, so an
        // unconfirmed tick is still shown the next time the dialog opens.
        sexDialog = dialogSexChoose.setView(view).create()

        rlMaleMode.setOnClickListener {
            male = true
            female = false
            maleImage.visibility = View.VISIBLE
            femaleImage.visibility = View.GONE
        }

        rlFemaleMode.setOnClickListener {
            male = false
            female = true
            maleImage.visibility = View.GONE
            femaleImage.visibility = View.VISIBLE
        }

        closeImage.setOnClickListener { dismissSexDialog() }
        rlcancel.setOnClickListener { dismissSexDialog() }
        // The two row handlers always set male and female as opposites, so at most one branch
        // runs. Because male starts true, pressing OK without tapping a row confirms male.
        rlOk.setOnClickListener {
            if(male){
                chooseSex = 1
                binding.textInfoSex.text = getString(R.string.man)
                sex = getString(R.string.man)
            }
            if(female){
                chooseSex = 2
                binding.textInfoSex.text = getString(R.string.woman)
                sex = getString(R.string.woman)
            }
            dismissSexDialog()
        }
    }

    private fun showSexDialog(){
        // Sizes the dialog to 0.8 of getWidth and 0.64 of getHeight; a width of 1080 gives 864.
        UtilDialog.showDialogFullScreen(sexDialog,(getWidth() * 0.8).toInt(), (getHeight() * 0.64).toInt(),true)
    }

    private fun dismissSexDialog(){
        // The isShowing check skips dismiss when the dialog is already hidden, so close, cancel
        // and OK can share this method.
        if(sexDialog.isShowing){
            sexDialog.dismiss()
        }
    }

    private fun initDateDialog(){
        val dialogDateChoose = AlertDialog.Builder(this)
        val view =layoutInflater.inflate(R.layout.dialog_date_choose, null,false)

        closeImageDate = view.findViewById(R.id.image_dialog_close_date)
        rlCancelDate = view.findViewById(R.id.rl_dialog_cancel_date)
        rlOkDate = view.findViewById(R.id.rl_dialog_ok_date)
        datePicker = view.findViewById(R.id.dialog_datePicker)
        val calendar = Calendar.getInstance()
        // Caps the picker at the current moment, so a future birth date cannot be selected.
        datePicker.maxDate = calendar.timeInMillis
        // The change listener is empty because the picker's value is read only when OK is pressed.
        datePicker.init(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH)){_,_,_,_ ->  }

        dateDialog = dialogDateChoose.setView(view).create()

        closeImageDate.setOnClickListener { dismissDateDialog() }
        rlCancelDate.setOnClickListener { dismissDateDialog() }
        rlOkDate.setOnClickListener {
            val year = datePicker.year
            // DatePicker months are zero-based, so 1 is added before padding: year 1990, month 2,
            // day 5 becomes "1990-03-05".
            val month = datePicker.month + 1
            val day = datePicker.dayOfMonth
            val monthString = String.format("%02d", month)
            val dayString = String.format("%02d", day)
            val dateString = "$year-$monthString-$dayString"
            binding.textInfoBirthday.text = dateString
            birthday = dateString
            dismissDateDialog()
        }
    }

    private fun showDateDialog(){
        val birthdayParts = UserInfo.birthday.split("-")
        // Each opening resets the picker to UserInfo.birthday, which is parsed as year-month-day.
        // "1995-07-20" becomes init(1995, 6, 20). A value with fewer than three parts or
        // non-numeric parts throws here, and the dialog is not shown.
        datePicker.init(birthdayParts[0].toInt(), birthdayParts[1].toInt() - 1, birthdayParts[2].toInt()){_,_,_,_ ->  }
        UtilDialog.showDialogFullScreen(dateDialog,(getWidth() * 0.8).toInt(), (getHeight() * 0.64).toInt(),true)
    }

    private fun dismissDateDialog(){
        if(dateDialog.isShowing){
            dateDialog.dismiss()
        }
    }



    private fun applyActivities(attendName: String, sex: String, birthday: String, phone: String) {
        // The loading dialog opened here is closed in both callback paths.
        showLoadingDialog()
        UtilsRequest.applyActivities(UserInfo.userId, activityId, attendName,sex, birthday,phone,object : Callback{
            // Network-level failures land here: a generic failure toast, then the spinner is
            // closed.
            override fun onFailure(call: Call, e: IOException) {
                showErrToast(getString(R.string.event_registration_failed))
                dismissLoadingDialog()
                e.printStackTrace()
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val bodyString = response.body?.string()
                    // A null body turns into the text "null", which JSONObject rejects, so that
                    // case falls to the catch below.
                    val json = JSONObject("$bodyString")
                    LogUtils.dTag(TAG,"applyActivities: $json")
                    if (json.has("code")){
                        val code = json.getInt("code")
                        // Code 200 shows the server message and closes the screen on the UI
                        // thread. Code 500 shows the server message and keeps the form open. Any
                        // other code shows nothing.
                        when(code){
                            200->{
                                // 报名成功：提示并返回
                                runOnUiThread {
                                    showNormalToast(json.getString("message"))
                                    finish()
                                }
                            }else->{
                                if(500 == code){
                                    showNormalToast(json.getString("message"))
                                }
                            }
                        }
                    }else{
                        // A reply without a "code" field still has its "message" shown; a missing
                        // message throws into the catch.
                        showNormalToast(json.getString("message"))
                    }
                }catch (e: Exception){
                    showErrToast(getString(R.string.event_registration_failed))
                    e.printStackTrace()
                }
                // Runs after both the handled and the caught outcomes, so the spinner closes
                // whichever way parsing went. For code 200 the finish call has already been posted
                // by then.
                dismissLoadingDialog()
            }
        })
    }

    /**
     * Nothing loads here; all setup happens in init and addListener.
     */
    override fun initData() {
    
    }
}
