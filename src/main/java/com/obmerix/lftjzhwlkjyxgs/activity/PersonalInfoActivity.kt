/*
 * Shows and edits the signed-in user's profile (nickname, sex, birthday, avatar), and handles
 * logout and account cancellation. Profile values are read from the shared UserInfo object into
 * the screen, and edits are sent to the server as small JSON objects through modifyUserInfo. On
 * success that method writes the server's values back into UserInfo, redraws the screen and stores
 * them in default SharedPreferences. An avatar change runs as a chain: permission request, picker
 * dialog, gallery or camera, UCrop, file upload, then modifyUserInfo with the returned path. The
 * four edit dialogs are built once in init and reused, so the show and dismiss helpers need init
 * to have run first.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.preference.PreferenceManager

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.permissionx.guolindev.PermissionX
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.common.UtilDialog
import com.obmerix.lftjzhwlkjyxgs.common.dpToPx
import com.obmerix.lftjzhwlkjyxgs.common.quitLogin
import com.obmerix.lftjzhwlkjyxgs.common.showErrToast
import com.obmerix.lftjzhwlkjyxgs.common.showNormalToast
import com.obmerix.lftjzhwlkjyxgs.common.startNewActivityFinishAll
import com.obmerix.lftjzhwlkjyxgs.common.userInfo2JsonObject
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityMineInfoBinding
import com.obmerix.lftjzhwlkjyxgs.entity.UserInfo
import com.obmerix.lftjzhwlkjyxgs.util.UtilsRequest
import com.yalantis.ucrop.UCrop

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONObject

/**
 * Screen tied to ActivityMineInfoBinding. The lateinit dialog fields are set only in the init*
 * helpers, so any show* or dismiss* call made before init would throw
 * UninitializedPropertyAccessException.
 */
class PersonalInfoActivity: BaseActivity<ActivityMineInfoBinding>() {
    override fun createBinding() = ActivityMineInfoBinding.inflate(layoutInflater)

    /**
     * Default SharedPreferences. modifyUserInfo writes the serialized user info here under
     * "userInfo".
     */
    private lateinit var defaultSp: SharedPreferences
    // 退出登录弹窗
    private lateinit var loginOutDialog: AlertDialog
    private lateinit var closeLoginOutImage: ImageView
    private lateinit var loginOutButton: Button
    //修改昵称弹窗
    private lateinit var nicknameDialog: AlertDialog
    private lateinit var nicknameEditText: EditText
    private lateinit var closeDialogImage: ImageView
    private lateinit var saveNicknameButton: Button
    //性别选择弹窗
    private lateinit var sexDialog: AlertDialog
    private lateinit var maleImage: ImageView
    private lateinit var  femaleImage: ImageView
    private lateinit var  closeImage: ImageView
    private lateinit var rlMaleMode: RelativeLayout
    private lateinit var rlFemaleMode: RelativeLayout
    private lateinit var rlcancel: RelativeLayout
    private lateinit var rlOk: RelativeLayout
    /**
     * male and female hold the current pick in the sex dialog and are kept mutually exclusive.
     * chooseSex is the number sent to the server, where 1 means male and 2 means female.
     */
    private var male = false
    private var female = false
    private var chooseSex = 0


    //日期选择器
    private lateinit var dateDialog: AlertDialog
    private lateinit var closeImageDate: ImageView
    private lateinit var rlCancelDate: RelativeLayout
    private lateinit var rlOkDate: RelativeLayout
    private lateinit var datePicker: DatePicker


    /**
     * Builds every dialog up front. defaultSp is set first because modifyUserInfo's success path
     * depends on it.
     */
    override fun init() {
        defaultSp = PreferenceManager.getDefaultSharedPreferences(this)
        binding.mineInfoToolbar.setNavigationIcon(R.mipmap.back_black)
        binding.mineInfoToolbar.setNavigationOnClickListener{finish()}
        binding.imagePerson.setImageResource(R.mipmap.person_black)
        updateUserInfo()
        initLoginOutDialog()
        initNicknameDialog()
        initSexDialog()
        initDateDialog()
    }

    /**
     * Copies UserInfo into the views. Sex "1" shows man and "2" shows woman. Blank text or any
     * other value, such as "0" or "3", shows unknown.
     */
    private fun updateUserInfo() {
        binding.textInfoNickname.text=UserInfo.realname
        if (!StringUtils.isTrimEmpty(UserInfo.sex)){
            when {
                "1".equals(UserInfo.sex) -> {
                    binding.textInfoSex.text = getString(R.string.man)
                }
                "2".equals(UserInfo.sex) -> {
                    binding.textInfoSex.text = getString(R.string.woman)
                }
                else -> {
                    binding.textInfoSex.text = getString(R.string.unknown)
                }
            }
        }else{
            binding.textInfoSex.text = getString(R.string.unknown)
        }
        binding.textInfoBirthday.text= UserInfo.birthday
        // The avatar is skipped when blank or the literal text "null", so the person_black
        // placeholder set in init stays. Otherwise it loads from UtilsRequest.imageUrl followed by
        // the stored path.
        if (!StringUtils.isTrimEmpty(UserInfo.avatar) && "null" != UserInfo.avatar){
            Glide.with(this)
                .load(UtilsRequest.imageUrl +  UserInfo.avatar)
                .transform(CenterCrop(), RoundedCorners(dpToPx(16))) // 设置圆角半径
                .into(binding.imagePerson)
        }
    }

    override fun initData() {
    }

    /**
     * Each profile row opens its dialog. Tapping the avatar starts the permission step rather than
     * the picker, so the picker appears only after permissions are granted.
     */
    override fun addListener() {
        binding.llInfoNickname.setOnClickListener {
            showNicknameDialog()
        }
        binding.llInfoSex.setOnClickListener{
            showSexDialog()
        }
        binding.llInfoBirthday.setOnClickListener{
            showDateDialog()
        }
        binding.buttonLoginOut.setOnClickListener {
            showLoginOutDialog()
        }

        // Confirmation dialog for cancelling the account. This activity is passed to
        // DeregisterAccountAction, and deregisterAccount is internal so code outside this class in
        // the module can call it.
        binding.buttonCancelAccount.setOnClickListener{
            showAlertDialog(
                title = getString(R.string.prompt),
                content = getString(R.string.confirm_account_cancellation),
                contentGravity = 2, suc = false, showOk = true, showCancel = true,
                blockOk = DeregisterAccountAction(this),
                blockCancel = DeregisterAccountCancelAction
            )
        }
        binding.imagePerson.setOnClickListener{
            requestCameraPermissions()
        }
    }

    /**
     * Item indices map to actions: 0 opens the album and 1 opens the camera. Index 2 (cancel)
     * matches no branch, so choosing it only closes the list.
     */
    private fun showImagePickerDialog() {
        val options = arrayOf<CharSequence>(getString(R.string.select_from_album), getString(R.string.take_photo), getString(R.string.cancel))
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.select_avatar))
            .setItems(options) { _, which ->
                when (which) {
                    0 -> pickImageFromGallery()
                    1 -> captureImageFromCamera()
                }
            }
            .show()
    }

    /**
     * REQUEST_CROP_IMAGE reuses UCrop's own request code because UCrop.start(this) delivers its
     * result to this activity's onActivityResult under that code.
     */
    companion object {
        private const val REQUEST_PICK_IMAGE = 100
        private const val REQUEST_CAPTURE_IMAGE = 101
        private const val REQUEST_CROP_IMAGE = UCrop.REQUEST_CROP
    }

    /**
     * Opens the system picker for external images. The chosen content Uri comes back in data.data
     * under REQUEST_PICK_IMAGE.
     */
    private fun pickImageFromGallery() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(intent, REQUEST_PICK_IMAGE)
    }

    /**
     * Camera output target. It is kept in a field because the camera result is read from this Uri,
     * not from the returned Intent.
     */
    private var imageUri: Uri? = null

    /**
     * The permission set depends on the API level. API 33 and up asks for CAMERA and
     * READ_MEDIA_IMAGES; API 29 to 32 adds READ_EXTERNAL_STORAGE instead; below 29 it also asks
     * for WRITE_EXTERNAL_STORAGE.
     */
    private fun requestCameraPermissions() {
        val permissions = ArrayList<String>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {//Android 13及以上
            permissions.add(Manifest.permission.CAMERA)
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
        } else if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q) {//Android 10到Android 12
            permissions.add(Manifest.permission.CAMERA)
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        } else { //Android 10以下
            permissions.add(Manifest.permission.CAMERA)
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        // PermissionX explains the reasons before asking and offers a settings dialog for
        // permanently denied permissions. The picker opens only when every listed permission is
        // granted, so the gallery option is also blocked when only the camera is denied.
        PermissionX.init(this)
            .permissions(permissions)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(deniedList, getString(R.string.camera_and_storage_permission_required), getString(R.string.confirm), getString(
                    R.string.cancel))
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList, getString(R.string.please_grant_camera_permission_in_settings), getString(R.string.go_to_settings), getString(R.string.cancel))
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    // 权限被允许，继续执行相机操作
                    showImagePickerDialog()
                } else {
                    // 权限被拒绝，显示错误消息
                    showErrToast( getString(R.string.camera_permission_denied))
                }
            }
    }

    /**
     * The photo is written to cacheDir/avatar_temp.jpg through the app's FileProvider authority,
     * packageName + ".fileprovider". The read and write grant flags let the camera app write to
     * that content Uri. Each capture overwrites the same file.
     */
    private fun captureImageFromCamera() {
        val imagePath = File(cacheDir, "avatar_temp.jpg")
        imageUri = FileProvider.getUriForFile(this, "${packageName}.fileprovider", imagePath)

        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        startActivityForResult(intent, REQUEST_CAPTURE_IMAGE)
    }

    /**
     * Crops the image to a square, at most 512 by 512 pixels, with JPEG quality 90. The result
     * goes to cacheDir/cropped_avatar.jpg, which each crop overwrites. setMaxBitmapSize(1024)
     * limits the size at which UCrop decodes the source image.
     */
    private fun startCrop(uri: Uri) {
        val destinationFileName = "cropped_avatar.jpg"
        val destinationUri = Uri.fromFile(File(cacheDir, destinationFileName))

        val options = UCrop.Options().apply {
            setCompressionQuality(90)
            setHideBottomControls(true)
            setFreeStyleCropEnabled(true)
            setShowCropGrid(true)
            setMaxBitmapSize(1024)
        }

        UCrop.of(uri, destinationUri).withAspectRatio(1f, 1f)
            .withMaxResultSize(512, 512)
            .withOptions(options)
            .start(this)
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return

        when (requestCode) {
            REQUEST_PICK_IMAGE -> {
                data?.data?.let { startCrop(it) }
            }
            REQUEST_CAPTURE_IMAGE -> {
                // The capture reuses the Uri prepared in captureImageFromCamera. If the activity
                // was recreated meanwhile, the field is null and nothing happens.
                imageUri?.let { startCrop(it) }
            }
            REQUEST_CROP_IMAGE ->  {
                val resultUri = UCrop.getOutput(data!!) ?: return
                // The cropped file's path is uploaded. The file name sent is the user id plus
                // ".png" (user 42 becomes "42.png"), and the biz value is "avatar".
                uploadImg(resultUri.path, UserInfo.userId, "avatar")
            }
        }
    }

    /**
     * Uploads a local file and, on success, saves the returned server path as the avatar. On that
     * success path the loading dialog is left open; modifyUserInfo shows its own and dismisses it
     * when done. Every failure path dismisses it here.
     */
    fun uploadImg(mPath: String?, mFileName: String, biz: String){
        showLoadingDialog()
        UtilsRequest.uploadFile(mPath!!, "$mFileName.png", biz, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                showErrToast(getString(R.string.image_upload_failed))
                dismissLoadingDialog()
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val responseData = response.body?.string().toString()
                    Log.d("图片上传", "onResponse: $responseData")
                    // The response's "message" field is taken as the stored file path. A body that
                    // is missing or not JSON falls to the catch block and is reported as an upload
                    // failure.
                    val jsonResponse = JSONObject(responseData)
                    if (jsonResponse.has("message")) {
                        val filePath = jsonResponse.getString("message")
                        val jsonPost = JSONObject()
                        jsonPost.put("userId", UserInfo.userId)
                        jsonPost.put("avatar", filePath)
                        modifyUserInfo(jsonPost)
                    } else {
                        showErrToast(getString(R.string.image_upload_failed))
                        dismissLoadingDialog()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showErrToast(getString(R.string.image_upload_failed))
                    dismissLoadingDialog()
                }
            }
        })
    }

    /**
     * Logout confirmation. The button closes the dialog before starting the logout request so the
     * loading dialog is not hidden behind it.
     */
    private fun initLoginOutDialog(){
        val builder = AlertDialog.Builder(this)
        val dialogLoginOutView = this.layoutInflater.inflate(
            R.layout.dialog_login_out,
            null,
            false
        )
        closeLoginOutImage = dialogLoginOutView.findViewById(R.id.image_dialog_close_login_out)
        loginOutButton = dialogLoginOutView.findViewById(R.id.dialog_button_Login_out)
        loginOutDialog = builder.setView(dialogLoginOutView).create()

        closeLoginOutImage.setOnClickListener{
            dismissLoginOutDialog()
        }
        loginOutButton.setOnClickListener{
            dismissLoginOutDialog()
            logOut()
        }
    }

    private fun showLoginOutDialog(){
        // All four dialogs use the same size, 0.8 of width by 0.64 of height, through UtilDialog.
        UtilDialog.showDialogFullScreen(loginOutDialog, (width * 0.8).toInt(),(height * 0.64).toInt(), true)
    }
    private fun dismissLoginOutDialog(){
        if (loginOutDialog.isShowing){
            loginOutDialog.dismiss()
        }
    }


    private fun initNicknameDialog(){
        val builder = AlertDialog.Builder(this)
        val dialogNicknameView = this.layoutInflater.inflate(
            R.layout.dialog_modify_nickname,
            null,
            false
        )
        closeDialogImage=dialogNicknameView.findViewById(R.id.image_dialog_close_nickname)
        nicknameEditText = dialogNicknameView.findViewById(R.id.et_nickname)
        saveNicknameButton = dialogNicknameView.findViewById(R.id.dialog_save_nickname)
        nicknameDialog = builder.setView(dialogNicknameView).create()

        closeDialogImage.setOnClickListener{
            dismissNicknameDialog()
        }
        // The dialog closes first, then the field text is sent as "realname". The EditText keeps
        // its text between openings because the dialog is reused.
        saveNicknameButton.setOnClickListener{
            dismissNicknameDialog()
            //保存，传回服务器
            val nickname: String = nicknameEditText.getText().toString()


            val jsonPost = JSONObject()
            jsonPost.put("userId", UserInfo.userId)
            jsonPost.put("realname", nickname)
            modifyUserInfo(jsonPost)

        }
    }
    private fun showNicknameDialog(){
        UtilDialog.showDialogFullScreen(nicknameDialog, (width * 0.8).toInt(),(height * 0.64).toInt(), true)
    }
    private fun dismissNicknameDialog(){
        if (nicknameDialog.isShowing){
            nicknameDialog.dismiss()
        }
    }

    private fun initSexDialog(){
        val builder = AlertDialog.Builder(this)
        val dialogSexView = this.layoutInflater.inflate(R.layout.dialog_sex_choose, null, false)
        maleImage = dialogSexView.findViewById(R.id.image_male_choose)
        femaleImage = dialogSexView.findViewById(R.id.image_female_choose)
        closeImage = dialogSexView.findViewById(R.id.image_dialog_close)
        rlMaleMode = dialogSexView.findViewById<RelativeLayout>(R.id.rl_male_mode)
        rlFemaleMode = dialogSexView.findViewById<RelativeLayout>(R.id.rl_female_mode)
        rlcancel = dialogSexView.findViewById<RelativeLayout>(R.id.rl_dialog_cancel)
        rlOk = dialogSexView.findViewById<RelativeLayout>(R.id.rl_dialog_ok)

        // 按保存的性别预选
        chooseSex = UserInfo.sex.toIntOrNull() ?: 0
        // A value outside 0 to 2, such as 3, matches no branch. Both flags stay false and both
        // check images keep their layout visibility.
        when (chooseSex) {
            0, 1 -> {
                maleImage.visibility = View.VISIBLE
                femaleImage.visibility = View.GONE
                male = true
                female = false
            }

            2 -> {
                maleImage.visibility = View.GONE
                femaleImage.visibility = View.VISIBLE
                male = false
                female = true
            }
        }
        sexDialog = builder.setView(dialogSexView).create()

        rlMaleMode.setOnClickListener{
            male=true
            female=false
            maleImage.visibility = View.VISIBLE
            femaleImage.visibility = View.GONE
        }
        rlFemaleMode.setOnClickListener{
            male=false
            female=true
            maleImage.visibility = View.GONE
            femaleImage.visibility = View.VISIBLE
        }
        closeImage.setOnClickListener{
            dismissSexDialog()
        }
        rlcancel.setOnClickListener{
            dismissSexDialog()
        }
        // A tap on male or female sets chooseSex to 1 or 2. If neither flag was ever set, the
        // value parsed in initSexDialog is sent unchanged. The request is sent before the dialog
        // closes.
        rlOk.setOnClickListener{
            if (male){
                chooseSex=1
            }
            if (female){
                chooseSex=2
            }

            val jsonPost = JSONObject()
            jsonPost.put("userId", UserInfo.userId)
            jsonPost.put("sex", chooseSex)
            modifyUserInfo(jsonPost)

            dismissSexDialog()
        }
    }
    private fun showSexDialog(){
        UtilDialog.showDialogFullScreen(sexDialog, (width * 0.8).toInt(),(height * 0.64).toInt(), true)
    }
    private fun dismissSexDialog(){
        if (sexDialog.isShowing){
            sexDialog.dismiss()
        }
    }

    private fun initDateDialog(){
        val builder = AlertDialog.Builder(this)
        val dialogDateView = this.layoutInflater.inflate(R.layout.dialog_date_choose, null, false)
        closeImageDate=dialogDateView.findViewById(R.id.image_dialog_close_date)
        rlCancelDate = dialogDateView.findViewById<RelativeLayout>(R.id.rl_dialog_cancel_date)
        rlOkDate = dialogDateView.findViewById<RelativeLayout>(R.id.rl_dialog_ok_date)
        datePicker = dialogDateView.findViewById(R.id.dialog_datePicker)



        // maxDate is set to the moment the dialog is built, so no later date can be picked. The
        // date-change listener is empty; the chosen value is read only when OK is pressed.
        val calendar: Calendar = Calendar.getInstance()
        datePicker.maxDate = calendar.getTimeInMillis()
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)) { view, year, monthOfYear, dayOfMonth ->
        }
        dateDialog = builder.setView(dialogDateView).create()

        closeImageDate.setOnClickListener{
            dismissDateDialog()
        }
        rlCancelDate.setOnClickListener{
            dismissDateDialog()
        }
        // DatePicker months run from 0, so one is added, and month and day are zero-padded. Month
        // index 0 with day 5 becomes "-01-05" after the year, giving the yyyy-MM-dd form that
        // showDateDialog parses back.
        rlOkDate.setOnClickListener{
            val year: Int = datePicker.year
            val month: Int = datePicker.month + 1
            val day: Int = datePicker.dayOfMonth
            val month0 = String.format("%02d", month)
            val day0 = String.format("%02d", day)
            val selectDate = "$year-$month0-$day0"


            val jsonPost = JSONObject()
            jsonPost.put("userId", UserInfo.userId)
            jsonPost.put("birthday", selectDate)
            modifyUserInfo(jsonPost)


            dismissDateDialog()
        }
    }
    private fun showDateDialog(){
        // The stored birthday is split on "-" to reset the picker on each opening. For
        // "1990-05-07" this gives 1990, month index 4 and day 7. An empty string splits into a
        // single empty part, so dateParts[0] never fails; each part that does not parse falls back
        // to the picker's current value.
        val dateString = UserInfo.birthday
        val dateParts = dateString.split("-")
        // 没有生日（空或 "null"）时停在选择器当前的日期
        val year = dateParts[0].toIntOrNull() ?: datePicker.year
        val month = dateParts.getOrNull(1)?.toIntOrNull()?.minus(1) ?: datePicker.month
        val day = dateParts.getOrNull(2)?.toIntOrNull() ?: datePicker.dayOfMonth
        datePicker.init(year, month, day) { view, year, monthOfYear, dayOfMonth ->
        }
        UtilDialog.showDialogFullScreen(dateDialog, (width * 0.8).toInt(),(height * 0.64).toInt(), true)
    }
    private fun dismissDateDialog(){
        if (dateDialog.isShowing){
            dateDialog.dismiss()
        }
    }

    //修改用户资料
    private fun modifyUserInfo(jsonObject: JSONObject){
        // Sends a partial profile update; callers include only userId and the changed field.
        showLoadingDialog()
        UtilsRequest.modifyUserInfo(jsonObject, object :Callback{
            override fun onFailure(call: Call, e: IOException) {
                dismissLoadingDialog()
                e.printStackTrace()
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val responseData = response.body?.string()
                    val jsonResponse = JSONObject(responseData.toString())
                    LogUtils.dTag("CodeLoginActivity", "login$jsonResponse: $jsonResponse")
                    // Code 0 means success. Code 500 shows the server message. Other codes do
                    // nothing except close the loading dialog below. A response without "code"
                    // shows "message", and if that is also absent getString throws and is caught.
                    if (jsonResponse.has("code")) {
                        when (jsonResponse.getInt("code")) {
                            0 -> {
                                // The result must contain all four fields, or getString throws and
                                // the local copy is left partly updated. updateUserInfo touches
                                // views, so it is posted with runOnUiThread in case this callback
                                // is off the main thread.
                                val jsonResult = jsonResponse.getJSONObject("result")
                                UserInfo.realname = jsonResult.getString("realname")
                                UserInfo.avatar = jsonResult.getString("avatar")
                                UserInfo.birthday = jsonResult.getString("birthday")
                                UserInfo.sex = jsonResult.getString("sex")
                                runOnUiThread {
                                    updateUserInfo()
                                }
                                // The whole UserInfo, serialized by userInfo2JsonObject, replaces
                                // the "userInfo" entry. apply() writes it asynchronously.
                                val editor = defaultSp.edit()
                                editor.putString("userInfo", userInfo2JsonObject().toString())
                                editor.apply()
                            }
                            500 -> {
                                val msg = jsonResponse.getString("message")
                                showNormalToast(msg)
                            }
                        }
                    } else {
                        val msg = jsonResponse.getString("message")
                        showNormalToast(msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Placed after the try block, so every onResponse path closes the loading dialog,
                // including parse errors.
                dismissLoadingDialog()
            }
        })
    }

    /**
     * Cancels the account on the server. On success the local login is cleared through quitLogin
     * and every activity is replaced by LoginActivity.
     */
    internal fun deregisterAccount(username: String) {

        showLoadingDialog()
        UtilsRequest.deregisterAccount(username, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                dismissLoadingDialog()
                showNormalToast(getString(R.string.account_cancellation_failed))
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val responseData = response.body?.string()
                    val jsonResponse = JSONObject(responseData.toString())
                    LogUtils.dTag("RegisterActivity", "deregisterAccount: $jsonResponse")
                    if (jsonResponse.has("code")) {
                        // Only code 0 counts as success here. The 500 and other branches behave
                        // the same: they show the server message.
                        when (jsonResponse.getInt("code")) {
                            0 -> {
                                dismissLoadingDialog()
                                showNormalToast(getString(R.string.account_cancellation_success))
                                quitLogin(this@PersonalInfoActivity)
                                startNewActivityFinishAll(this@PersonalInfoActivity, this@PersonalInfoActivity, LoginActivity::class.java)
                            }
                            500 -> {
                                dismissLoadingDialog()
                                val msg = jsonResponse.getString("message")
                                showNormalToast(msg)
                            }
                            else -> {
                                dismissLoadingDialog()
                                val msg = jsonResponse.getString("message")
                                showNormalToast(msg)
                            }
                        }
                    } else {
                        dismissLoadingDialog()
                        showNormalToast(getString(R.string.account_cancellation_failed))
                    }
                } catch (e: Exception) {
                    dismissLoadingDialog()
                    showNormalToast(getString(R.string.account_cancellation_failed))
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Logs out on the server. Unlike deregisterAccount, this response treats code 200 as success,
     * then clears the local login and replaces every activity with CodeLoginActivity.
     */
    private fun logOut() {
        showLoadingDialog()
        UtilsRequest.logOut(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                dismissLoadingDialog()
                showNormalToast(getString(R.string.logout_failed))
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val responseData = response.body?.string()
                    val jsonResponse = JSONObject(responseData.toString())
                    LogUtils.dTag("RegisterActivity", "loginOut: $jsonResponse")
                    if (jsonResponse.has("code")) {
                        when (jsonResponse.getInt("code")) {
                            200 -> {
                                dismissLoadingDialog()
                                showNormalToast(getString(R.string.logout_success))
                                quitLogin(this@PersonalInfoActivity)
                                startNewActivityFinishAll(this@PersonalInfoActivity, this@PersonalInfoActivity, CodeLoginActivity::class.java)
                            }
                            500 -> {
                                dismissLoadingDialog()
                                val msg = jsonResponse.getString("message")
                                showNormalToast(msg)
                            }
                            else -> {
                                dismissLoadingDialog()
                                val msg = jsonResponse.getString("message")
                                showNormalToast(msg)
                            }
                        }
                    } else {
                        dismissLoadingDialog()
                        showNormalToast(getString(R.string.logout_failed))
                    }
                } catch (e: Exception) {
                    dismissLoadingDialog()
                    showNormalToast(getString(R.string.logout_failed))
                    e.printStackTrace()
                }
            }
        })
    }

}
