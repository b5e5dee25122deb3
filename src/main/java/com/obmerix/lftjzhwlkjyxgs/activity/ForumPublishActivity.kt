/*
 * Lets a user write a forum post with a title, a body and up to nine images, then sends it to the
 * server under UserInfo.userId. Gallery and camera results arrive through two activity result
 * launchers. Both append to selectedImages, the list the horizontal ImageItemForumAdapter shows,
 * and each change is followed by notifyDataSetChanged. Tapping the add tile first runs a
 * PermissionX request for camera and storage or media permissions, and only then offers album or
 * camera. initData fills address from an IP location lookup, and publishing converts the Uris to
 * paths and handles the reply in an OkHttp callback.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.Manifest
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.permissionx.guolindev.PermissionX
import com.stfalcon.imageviewer.StfalconImageViewer
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.adapter.ImageItemForumAdapter
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.common.showErrToast
import com.obmerix.lftjzhwlkjyxgs.common.showNormalToast
import com.obmerix.lftjzhwlkjyxgs.common.uriListToFilePathList
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityForumPublishBinding
import com.obmerix.lftjzhwlkjyxgs.entity.UserInfo
import com.obmerix.lftjzhwlkjyxgs.util.AMapIpLocator
import com.obmerix.lftjzhwlkjyxgs.util.UtilsRequest
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.File
import java.io.IOException

class ForumPublishActivity : BaseActivity<ActivityForumPublishBinding>() {
    private lateinit var recyclerView : RecyclerView
    /**
     * Passed to the adapter and to the image viewer; launchers and deletes change this list in
     * place, then tell the adapter to refresh.
     */
    private val selectedImages = mutableListOf<Uri>()
    private lateinit var adapter: ImageItemForumAdapter
    /**
     * 存储图片 Uri
     */
    private var imageUri: Uri? = null
    /**
     * Stays empty until the location callback sets it to province and city joined by "·"; a post
     * sent before that, or after a failed lookup, carries an empty address.
     */
    private var address = ""
    private val MAX_IMAGE_COUNT = 9

    /**
     * The contract reports only a boolean, which is true when the camera wrote a picture to
     * imageUri, the Uri captureImageFromCamera stored just before launching.
     */
    private val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            if (success) {
                if (selectedImages.size <= MAX_IMAGE_COUNT) {
                    imageUri?.let {
                        selectedImages.add(it)
                        adapter.notifyDataSetChanged()
                    }
                }
            } else {
                showErrToast(getString(R.string.take_photo_failed_or_canceled))
            }
        }

    /**
     * An empty result means the user backed out of the picker, so nothing changes.
     */
    private val pickMultipleImagesLauncher =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
            if (uris.isNotEmpty()) {
                if (uris.size + selectedImages.size > MAX_IMAGE_COUNT) {
                    showErrToast(getString(R.string.max_select_image_count, MAX_IMAGE_COUNT.toString()))
                }
                // An overflowing pick still fills the free slots: with 7 selected and 5 picked, 5
                // + 7 > 9 shows the warning, and take(9 - 7) adds the first 2.
                val imagesToAdd = uris.take(MAX_IMAGE_COUNT - selectedImages.size)
                selectedImages.addAll(imagesToAdd)
                adapter.notifyDataSetChanged()
            }
        }

    override fun createBinding(): ActivityForumPublishBinding {
       return ActivityForumPublishBinding.inflate(layoutInflater)
    }

    /**
     * Sets up the toolbar back button, the image strip and its three click callbacks; an exception
     * is only printed, leaving whatever was set up before it in place.
     */
    override fun init() {
       try {
           binding.toolbarForum.setNavigationIcon(R.mipmap.back_black)
           binding.toolbarForum.setNavigationOnClickListener {
               finish()
           }
           //初始化图片列表
           recyclerView = binding.forumImageRecyclerView
           // A horizontal strip, so images scroll sideways under the text fields.
           recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
           adapter = ImageItemForumAdapter(this,selectedImages)
           recyclerView.adapter = adapter
           //长按删除
           adapter.setOnItemLongClickListener( object : ImageItemForumAdapter.OnItemLongClickListener{
               override fun onItemLongClick(v: View, position: Int) {
                   // A long press asks for confirmation first; position is the adapter index, used
                   // directly as the index into selectedImages.
                   AlertDialog.Builder(this@ForumPublishActivity)
                       .setMessage(getString(R.string.confirm_delete_image))
                       .setPositiveButton(R.string.delete) { _, _ ->
                           // 删除
                           selectedImages.removeAt(position)
                           adapter.notifyDataSetChanged()
                       }
                       .setNegativeButton(R.string.cancel, null)
                       .show()
               }
           })
           //点击预览
           adapter.setOnItemClickListener(object : ImageItemForumAdapter.OnItemClickListener{
               override fun onItemClick(v: View, position: Int) {
                   // The viewer gets the whole selection and opens at the tapped image, so swiping
                   // moves through the other selected images; Glide loads each Uri, whether from
                   // the picker or the FileProvider.
                   StfalconImageViewer.Builder<Uri>(
                       this@ForumPublishActivity,
                       selectedImages
                   ) { view, imageUrl ->
                       // 使用 Glide 加载图片
                       Glide.with(this@ForumPublishActivity).load(imageUrl).into(view)
                   }.apply {
                       withStartPosition(position)
                       show()
                   }
               }
           })
           // The add tile never opens a picker directly; it goes through the permission request,
           // which shows the picker dialog only when every permission is granted.
           adapter.setOnAddClickListener(object : ImageItemForumAdapter.OnAddClickListener {
               override fun onAddClick() {
                    // 添加图片
                   requestCameraPermissions()
               }
           })
       }catch (e : Exception){
           e.printStackTrace()
       }
    }

    override fun initData() {
        try {
            // The callback writes address whenever the lookup finishes, independent of the publish
            // button.
            AMapIpLocator.getLocation { location ->
                if (location != null) {
                    address = location.province + "·" + location.city;
                    Log.d("Location", "定位结果：" + location.province + " " + location.city)
                } else {
                    Log.d("Location", "定位失败")
                }
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    override fun addListener() {
        // 发布帖子
        binding.llForumPublish.setOnClickListener {
             // Both fields are trimmed, so input made only of spaces counts as empty; the title is
             // checked before the content, and the first failure stops the click.
             val title = binding.etForumTitle.text.toString().trim()
             val content = binding.etForumContent.text.toString().trim()
             if (title.isEmpty()){
                 showErrToast(getString(R.string.please_enter_title))
                 return@setOnClickListener
             }
             if (content.isEmpty()){
                 showErrToast(getString(R.string.please_enter_content))
                 return@setOnClickListener
             }
             // Images are optional; with none selected the path conversion is skipped and an empty
             // list is sent.
             val files = if (selectedImages.isNotEmpty()){
                 uriListToFilePathList(this,selectedImages)
             }else{
                 emptyList<String>()
             }
             publishForum(title,content,files)
        }
    }

    //访问相机权限
    private fun requestCameraPermissions() {
        val permissionsList = mutableListOf<String>()
        // The permission set depends on the API level: 33 and up asks for camera and
        // READ_MEDIA_IMAGES, 29 to 32 for camera and READ_EXTERNAL_STORAGE, and below 29 it also
        // asks for WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionsList.add(Manifest.permission.CAMERA)
            permissionsList.add(Manifest.permission.READ_MEDIA_IMAGES)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionsList.add(Manifest.permission.CAMERA)
            permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        } else {
            permissionsList.add(Manifest.permission.CAMERA)
            permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        // PermissionX shows the reason dialog before the first system prompt, and the settings
        // dialog for permissions it can no longer request directly; request then receives the
        // final outcome.
        PermissionX.init(this)
            .permissions(permissionsList)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList ->
                val message = getString(R.string.camera_and_storage_permission_required)
                val positiveText = getString(R.string.confirm)
                val negativeText = getString(R.string.cancel)
                scope.showRequestReasonDialog(deniedList, message, positiveText, negativeText)
            }
            .onForwardToSettings { scope, deniedList ->
                val message = getString(R.string.please_grant_camera_permission_in_settings)
                val positiveText = getString(R.string.go_to_settings)
                val negativeText = getString(R.string.cancel)
                scope.showForwardToSettingsDialog(deniedList, message, positiveText, negativeText)
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    showImagePickerDialog()
                } else {
                    showErrToast(getString(R.string.camera_permission_denied))
                }
            }
    }
    /**
     * 显示选择照片对话框
     */
    private fun showImagePickerDialog() {
        // The option order fixes the indexes used below: 0 is album and 1 is camera, while 2
        // (cancel) matches no branch and just closes the dialog.
        val options = arrayOf(getString(R.string.album), getString(R.string.take_photo), getString(
            R.string.cancel))
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.select_image))
            .setItems(options) { _, which ->
                when (which) {
                    0 -> pickImageFromGallery()
                    1 -> captureImageFromCamera()
                }
            }
            .show()
    }

    private fun captureImageFromCamera() {
        val outputDir = cacheDir // 获取应用的缓存目录

        // A millisecond timestamp gives each capture its own file in cacheDir; the file is created
        // empty so it exists before FileProvider builds a content Uri for the camera to write
        // into.
        val imageFile = File(outputDir, "image${System.currentTimeMillis()}.jpg")
        imageFile.createNewFile()

        // The authority "$packageName.fileprovider" has to equal the one the FileProvider is
        // registered under, or getUriForFile throws.
        val imageUri = FileProvider.getUriForFile(
            this,
            "$packageName.fileprovider",
            imageFile
        )

        // Kept in the field because the TakePicture callback receives only success, not the Uri.
        this.imageUri = imageUri
        takePictureLauncher.launch(imageUri)
    }

    private fun pickImageFromGallery() {
        pickMultipleImagesLauncher.launch("image/*")
    }

    /**
     * 发布帖子
     */
    private fun publishForum(title: String, content: String,files: List<String>){
        // The loading dialog is dismissed on both the failure path and the response path of the
        // callback.
        showLoadingDialog()
        UtilsRequest.publishForum(UserInfo.userId,title, content,address,files,object : Callback{
            override fun onFailure(call: Call, e: IOException) {
                dismissLoadingDialog()
                e.printStackTrace()
            }

            // Runs on an OkHttp background thread, so the success branch switches to the UI thread
            // before toasting and finishing.
            override fun onResponse(call: Call, response: Response) {
                try {
                    val jsonString = response.body?.string()
                    // A null or non-JSON body throws here; the catch prints it, and the dialog is
                    // still dismissed afterwards.
                    val json = JSONObject(jsonString.toString())
                    LogUtils.dTag(TAG,"publishForum: $json")
                    if (json.has("code")) {
                        val code = json.getInt("code")
                        // Code 200 closes the screen and 500 shows the server's message; any other
                        // code shows nothing, and the dialog simply closes.
                        when (code) {
                            200 -> {
                                runOnUiThread {
                                    showNormalToast(getString(R.string.comment_successful))
                                    finish()
                                }
                            }

                            500 -> {
                                val unexpectedError = json.getString("message")
                                showErrToast(unexpectedError)

                            }
                        }
                    } else {
                        val message = json.getString("message")
                        showErrToast(message)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Placed after the try-catch so it runs both after handling and after a swallowed
                // exception.
                dismissLoadingDialog()
            }

        })
    }

    companion object{
        /**
         * Tag used with LogUtils to log the parsed publish response.
         */
        private const val TAG  = "ForumPublishActivity"
    }
}
