/*
 * Shows one forum post with its images and paged comments, and lets the user write a comment,
 * optionally as a reply to another commenter and with up to nine attached pictures. The post id
 * arrives as the "forumId" intent extra. initData fetches the details, which are parsed into
 * postContent and pushed into the views and the comment adapter on the UI thread. Scrolling near
 * the bottom, and each successful comment, request another comment page. syncCommentList drops ids
 * already held before new comments are added to both postContent's comments and the adapter.
 * Attached pictures come from the camera or gallery after a permission request, collect in
 * selectedImages, and are turned into file paths when the comment is sent.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.Manifest
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.hendraanggrian.appcompat.widget.SocialEditText
import com.permissionx.guolindev.PermissionX
import com.stfalcon.imageviewer.StfalconImageViewer
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.adapter.ForumCommentItemAdapter
import com.obmerix.lftjzhwlkjyxgs.adapter.ImageItemForumAdapter
import com.obmerix.lftjzhwlkjyxgs.adapter.NewImageItemAdapter
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.common.getRefreshPageNo
import com.obmerix.lftjzhwlkjyxgs.common.showErrToast
import com.obmerix.lftjzhwlkjyxgs.common.showNormalToast
import com.obmerix.lftjzhwlkjyxgs.common.uriListToFilePathList
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityForumDetailBinding
import com.obmerix.lftjzhwlkjyxgs.entity.CommentContent
import com.obmerix.lftjzhwlkjyxgs.entity.PostContent
import com.obmerix.lftjzhwlkjyxgs.entity.UserInfo
import com.obmerix.lftjzhwlkjyxgs.util.InputHelper
import com.obmerix.lftjzhwlkjyxgs.util.ReplyMentionHelper
import com.obmerix.lftjzhwlkjyxgs.util.UtilsRequest
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.File
import java.io.IOException

class ForumDetailActivity: BaseActivity<ActivityForumDetailBinding>()  {

    /**
     * Content Uri the camera writes into. captureImageFromCamera sets it before launching, and
     * takePictureLauncher reads it back, because TakePicture only reports a success flag.
     */
    private var imageUri: Uri?=null
    /**
     * Tracks whether the comment-image container is visible. addListener toggles both together,
     * and a successful comment resets it to false.
     */
    private var showAddImage = false
    /**
     * Pictures to attach to the next comment, capped at MAX_IMAGE_COUNT by both launchers. The
     * image adapter is built on this list, and every change is followed by notifyDataSetChanged.
     */
    private val selectedImages = mutableListOf<Uri>()
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: ImageItemForumAdapter

    private lateinit var forumCommentRecyclerView: RecyclerView
    private lateinit var forumCommentAdapter: ForumCommentItemAdapter

    /**
     * Null until getForumDetails succeeds. getCommentList returns early while it is null and
     * otherwise appends deduplicated pages to its comments. The reply and image click handlers
     * index those comments by adapter position.
     */
    private var postContent: PostContent?=null

    /**
     * User id of the commenter being replied to. The reply click fills it, commentPost sends it as
     * replyUserId, and a successful comment clears it.
     */
    private var toUserId=""

    private lateinit var forumImageRecyclerView: RecyclerView
    private lateinit var forumImageAdapter:NewImageItemAdapter
    /**
     * Full image URLs of the post (base URL plus each relative path). The post image adapter and
     * the full-screen viewer share this list, so their positions line up.
     */
    private val forumImageList = mutableListOf<String>()
    private var address=""

    private val  MAX_IMAGE_COUNT = 9

    /**
     * Adds the photo only while fewer than MAX_IMAGE_COUNT pictures are selected. At the cap, a
     * successful shot is not added and no message is shown.
     */
    private val takePictureLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success) {
            if (selectedImages.size<MAX_IMAGE_COUNT&&imageUri!=null){
                selectedImages.add(imageUri!!)
                adapter.notifyDataSetChanged()
            }
        } else {
            showErrToast(getString(R.string.take_photo_failed_or_canceled))
        }
    }

    private val pickMultipleImagesLauncher = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        if (uris.isNotEmpty()) {
            // Warns when the pick would go past the cap but still keeps as many as fit. With 7
            // already selected and 4 picked, 11 > 9 shows the toast, and take(2) adds the first
            // two, reaching 9.
            if ( uris.size + selectedImages.size>MAX_IMAGE_COUNT){
                showErrToast(getString(R.string.max_select_image_count,MAX_IMAGE_COUNT.toString()))
            }
            val newUris = uris.take(MAX_IMAGE_COUNT - selectedImages.size)
            selectedImages.addAll(newUris)
            adapter.notifyDataSetChanged()
        }
    }

    override fun createBinding(): ActivityForumDetailBinding {
        return ActivityForumDetailBinding.inflate(layoutInflater)
    }
    /**
     * Wires the three lists: post images, pending comment images and comments. Any exception
     * during setup is only printed.
     */
    override fun init() {
        try {
            // 设置返回按钮的点击事件
            binding.toolbarForum.setNavigationIcon(R.mipmap.back_black)
            binding.toolbarForum.setNavigationOnClickListener {
                finish()
            }
            forumImageRecyclerView=binding.forumImageRecyclerView
            forumImageRecyclerView.layoutManager = LinearLayoutManager(this)
            forumImageRecyclerView.isNestedScrollingEnabled = false
            forumImageRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            forumImageAdapter = NewImageItemAdapter(this,forumImageList)
            forumImageRecyclerView.adapter = forumImageAdapter

            forumImageAdapter.setOnItemClickListener(object : NewImageItemAdapter.OnItemClickListener {
                override fun onItemClick(v: View, position: Int) {
                    // Opens the viewer over the whole post image list at the tapped position. The
                    // entries are already full URLs, so Glide loads them as they are.
                    StfalconImageViewer.Builder(this@ForumDetailActivity, forumImageList) { view, imageUrl ->
                        Glide.with(this@ForumDetailActivity).load(imageUrl).into(view) // 使用 Glide 加载图片
                    }.withStartPosition(position)
                        .show()
                }
            })


            // 初始化 RecyclerView
            recyclerView = binding.commentImageRecyclerView
            recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) // 设置为水平方向
            adapter = ImageItemForumAdapter(this, selectedImages)
            recyclerView.adapter = adapter

            // 处理删除图片（长按事件）
            adapter.setOnItemLongClickListener(object : ImageItemForumAdapter.OnItemLongClickListener {
                override fun onItemLongClick(v: View, position: Int) {
                    // Removal needs confirmation. The position captured at long-press time is
                    // removed from selectedImages only when Delete is chosen.
                    AlertDialog.Builder(this@ForumDetailActivity)
                        .setMessage(getString(R.string.confirm_delete_image))
                        .setPositiveButton(getString(R.string.delete)) { _, _ ->
                            selectedImages.removeAt(position) // 删除选中的图片
                            adapter.notifyDataSetChanged() // 更新适配器
                        }
                        .setNegativeButton(getString(R.string.cancel), null)
                        .show()
                }
            })

            // 点击图片时预览已选图片
            adapter.setOnItemClickListener(object : ImageItemForumAdapter.OnItemClickListener {
                override fun onItemClick(v: View, position: Int) {
                    StfalconImageViewer.Builder(this@ForumDetailActivity, selectedImages) { view, uri ->
                        Glide.with(this@ForumDetailActivity).load(uri).into(view) // 使用 Glide 加载图片
                    }.withStartPosition(position)  // 传入位置参数，显示特定位置的图片
                        .show()
                }
            })
            adapter.setOnAddClickListener(object : ImageItemForumAdapter.OnAddClickListener {
                override fun onAddClick() {
                    // Adding a picture goes through the permission request first. The album/camera
                    // chooser opens only if every permission is granted.
                    requestCameraPermissions()// 使用封装的方法请求权限
                }
            })

            forumCommentRecyclerView=binding.forumCommentRecyclerView
            forumCommentRecyclerView.layoutManager = LinearLayoutManager(this)
            // If postContent is still null here, the adapter starts from a new empty list.
            // Comments reach it later through addData in updateUI and getCommentList.
            forumCommentAdapter = ForumCommentItemAdapter(this,postContent?.comments?:ArrayList())
            forumCommentRecyclerView.adapter = forumCommentAdapter
            forumCommentAdapter.setOnReplyClickListener(object :ForumCommentItemAdapter.OnReplyClickListener{
                override fun onReplyClick(v: View, position: Int) {
                    // The adapter position maps straight into postContent.comments. getCommentList
                    // keeps the two in step by appending the same filtered items to both.
                    val commentContent= postContent!!.comments!![position]
                    // The nickname goes into the input as an @mention, and
                    // getPlainTextWithoutFirstMention strips the first mention again before
                    // sending. The reply target is therefore sent only through toUserId.
                    ReplyMentionHelper.insertOrReplaceMention(binding.etComment,commentContent.userInfo!!.nickname!!)
                    toUserId=commentContent.userId!!
                }
            })
            forumCommentAdapter.setOnImageClickListener(object :ForumCommentItemAdapter.OnImageClickListener{
                override fun onImageClick(v: View, position: Int) {
                    // Comment images are relative paths, so the base URL is prepended when
                    // loading. The viewer always starts at the tapped comment's first image, and
                    // falls back to an empty list when the comment or its images are missing.
                    val images=postContent?.comments?.get(position)?.images?: emptyList<String>()
                    StfalconImageViewer.Builder(this@ForumDetailActivity, images) { view, imageUrl ->
                        Glide.with(this@ForumDetailActivity).load(UtilsRequest.getImageUrl()+imageUrl).into(view) // 使用 Glide 加载图片
                    }.withStartPosition(0)  // 从第一张图片开始显示
                        .show()
                }
            })

            ReplyMentionHelper.init(binding.etComment)


        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    override fun initData() {

        try {
            // A missing forumId extra leaves an empty id, which is still passed to
            // getForumDetails.
            var forumId=""
            intent.getStringExtra("forumId")?.let {
                forumId=it
            }
            getForumDetails(forumId)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun addListener() {
        binding.addCommentImage.setOnClickListener {
            if (!showAddImage){
                binding.llCommentImageContainer.visibility = View.VISIBLE
                showAddImage=true
            }else{
                binding.llCommentImageContainer.visibility = View.GONE
                showAddImage=false
            }
        }

        binding.llSendComment.setOnClickListener {
            // The leading reply mention is removed first, so a comment made only of that mention
            // counts as empty and is rejected.
            val comment=getPlainTextWithoutFirstMention(binding.etComment)
            if (comment.isEmpty()){
                showErrToast(getString(R.string.comment_content_cannot_be_empty))
                return@setOnClickListener
            }
            var filePathList= emptyList<String>()
            if (selectedImages.isNotEmpty()){
               filePathList=  uriListToFilePathList(this,selectedImages)
            }
            // The post id is read from the intent again, not from postContent, and defaults to an
            // empty string.
            commentPost(intent.getStringExtra("forumId") ?: "",toUserId,comment,filePathList)
        }
        binding.forumDetailScrollView.setOnScrollChangeListener(object : View.OnScrollChangeListener {
            override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                val child = binding.forumDetailScrollView.getChildAt(0)
                val childHeight = child?.measuredHeight ?: 0
                // Fires when the bottom of the viewport is within 10 pixels of the content end.
                // With height 1000 and child height 3000, scrollY 1990 gives 2990 >= 2990. Every
                // scroll event in that zone requests a page, and syncCommentList filters out any
                // repeated comments.
                if (binding.forumDetailScrollView.height + scrollY >= childHeight - 10) {
                    getCommentList(getRefreshPageNo(forumCommentAdapter.itemCount,10),10)
                }
            }
        })

    }


    fun getPlainTextWithoutFirstMention(editText: SocialEditText): String {
        val mentions = editText.mentions
        val fullText = editText.text.toString()

        if (mentions.isEmpty()) {
            return fullText
        }

        val mentionedUser: String = mentions.first()
        val mentionPrefix = "@$mentionedUser"

        return fullText.replaceFirst(mentionPrefix, "").trim()
    }


    private fun getForumDetails(forumId: String) {
        showLoadingDialog()
        UtilsRequest.getForumDetails(forumId, object : Callback {
            override fun onResponse(call: Call, response: Response) {
                try {
                    // OkHttp calls back on a background thread, so the parsed PostContent is
                    // stored here and the view changes are posted through updateUI's
                    // runOnUiThread.
                    val jsonObject=JSONObject(response.body?.string().toString())
                    LogUtils.dTag("MineDeviceFragment", "getForumDetails: $jsonObject")
                    // Only code 200 is accepted. Any other code, a missing code or a parse error
                    // shows the same failure toast, and the loading dialog is dismissed after
                    // every path.
                    if (jsonObject.has("code")&&jsonObject.getInt("code")==200){
                        val result=jsonObject.getJSONObject("result")
                         postContent= Gson().fromJson(result.toString(),PostContent::class.java)
                        updateUI(postContent)
                    }else{
                        showErrToast(getString(R.string.get_failed))
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                    showErrToast(getString(R.string.get_failed))
                }
                dismissLoadingDialog()
            }

            override fun onFailure(call: Call, e: IOException) {
                dismissLoadingDialog()
                showErrToast(getString(R.string.get_failed))
            }
        })
    }

    /**
     * Fills the header fields and appends full image URLs to forumImageList, hiding the image list
     * when the post has none. The detail's own comments go into the comment adapter, and later
     * pages extend them.
     */
    private fun updateUI(postContent: PostContent?){
        runOnUiThread {
            postContent?.let {
                Glide.with(this).load(UtilsRequest.getImageUrl()+it.userInfo!!.avatar).into(binding.imageAvatarForum)
                binding.tvNicknameForum.text = it.userInfo!!.nickname
                binding.tvForumPublishTime.text = it.createTime
                binding.tvForumTitle.text= postContent.title
                binding.tvForumContent.text= postContent.content
                val images=it.images
                if (!images.isNullOrEmpty()){
                    binding.forumImageRecyclerView.visibility= View.VISIBLE
                    for (imageUrl in images){
                        forumImageList.add(UtilsRequest.getImageUrl() + imageUrl)
                    }
                    forumImageAdapter.notifyDataSetChanged()
                }else{
                    binding.forumImageRecyclerView.visibility= View.GONE
                }
                if (!it.comments.isNullOrEmpty()){
                    val commentList=it.comments!!
                    forumCommentAdapter.addData(commentList,binding.forumCommentRecyclerView)
                }

            }
        }
    }

    private fun showImagePickerDialog() {
        // Indices 0, 1 and 2 map to album, camera and cancel in the when below, so reordering this
        // array changes what each option does.
        val options = arrayOf(getString(R.string.album), getString(R.string.take_photo), getString(R.string.cancel))

        AlertDialog.Builder(this)
            .setTitle(getString(R.string.select_image))
            .setItems(options) { _, which ->
                when (which) {
                    0 -> pickImageFromGallery() // 从相册选择
                    1 -> captureImageFromCamera() // 从摄像头获取
                    2 -> {} // 取消
                }
            }
            .show()
    }

    /**
     * Builds the permission set by API level: camera plus READ_MEDIA_IMAGES on 13 and above,
     * camera plus READ_EXTERNAL_STORAGE on 10 to 12, and WRITE_EXTERNAL_STORAGE as well below 10.
     * The chooser opens only when all requested permissions are granted.
     */
    private fun requestCameraPermissions() {
        val permissions = mutableListOf<String>()

        // 检查相机和存储权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 及以上
            permissions.add(Manifest.permission.CAMERA)
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10 - Android 12
            permissions.add(Manifest.permission.CAMERA)
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        } else {
            // Android 9 及以下
            permissions.add(Manifest.permission.CAMERA)
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        // 使用 PermissionX 请求权限
        PermissionX.init(this)
            .permissions(permissions)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList ->
                // 在请求权限之前解释为什么需要这些权限
                scope.showRequestReasonDialog(deniedList, getString(R.string.camera_and_storage_permission_required), getString(R.string.confirm), getString(R.string.cancel))
            }
            .onForwardToSettings { scope, deniedList ->
                // 如果用户拒绝了权限，并且设置了"不再询问"，引导他们到设置页面
                scope.showForwardToSettingsDialog(deniedList, getString(R.string.please_grant_camera_permission_in_settings), getString(R.string.go_to_settings), getString(R.string.cancel))
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    // 权限全部同意，继续显示选择图片的对话框
                    showImagePickerDialog()
                } else {
                    // 权限部分或全部拒绝
                    showErrToast(getString(R.string.camera_permission_denied))
                }
            }
    }

    /**
     * The photo file is created in cacheDir with a millisecond timestamp in its name. The
     * FileProvider Uri is stored in imageUri before launching, because the result callback reads
     * it from there.
     */
    private fun captureImageFromCamera() {
        // 创建一个 File 对象用于保存照片
        val photoFile = File(cacheDir, "image${System.currentTimeMillis()}.jpg")

        // 确保 photoFile 文件存在
        photoFile.createNewFile()

        // 使用 FileProvider 动态生成 Uri
        imageUri = FileProvider.getUriForFile(
            this,
            packageName + ".fileprovider", // 确保与 Manifest 中配置的一致
            photoFile
        )

        // 启动相机应用拍照，照片保存到 imageUri
        takePictureLauncher.launch(imageUri)
    }

    // 从相册中选择图片
    private fun pickImageFromGallery() {
        pickMultipleImagesLauncher.launch("image/*") // 允许选择多张图片
    }

    /**
     * Sends the current user's id, the reply target, the post id, the text, address and file
     * paths. The loading dialog is dismissed on every response and on failure.
     */
    private fun commentPost(id: String,replyUserId:String,content:String,files:List<String>) {
        showLoadingDialog()
        UtilsRequest.commentPost(UserInfo.userId,replyUserId,id,content,address,files,object : Callback {
            override fun onResponse(call: Call, response: Response) {
                try {
                    val jsonObject=JSONObject(response.body?.string().toString())
                    LogUtils.dTag(TAG, "commentPost: $jsonObject")
                    // Code 200 resets the composer on the UI thread and fetches a comment page so
                    // the new comment can appear. Code 500 shows the server message, and other
                    // codes show nothing. Without a code, the message field is shown, and if that
                    // is missing too, the exception is only printed.
                    if (jsonObject.has("code")){
                        val code=jsonObject.getInt("code")
                        when(code){
                            200 ->{
                                showNormalToast(getString(R.string.comment_successful))
                                toUserId=""
                                runOnUiThread {
                                    selectedImages.clear()
                                    adapter.notifyDataSetChanged()
                                    binding.llCommentImageContainer.visibility = View.GONE
                                    showAddImage=false
                                    InputHelper.resetReplyInput(this@ForumDetailActivity,binding.etComment)
                                }
                                // Runs on the callback thread right after the UI reset is posted.
                                // getCommentList itself switches to the UI thread before it
                                // touches the adapter.
                                getCommentList(getRefreshPageNo(forumCommentAdapter.itemCount,10),10)
                            }
                            500 ->{
                                val message=jsonObject.getString("message")
                                showErrToast(message)
                            }
                        }

                    }else{
                        val message=jsonObject.getString("message")
                        showErrToast(message)
                    }

                }catch (e:Exception){
                    e.printStackTrace()
                }
                dismissLoadingDialog()
            }

            override fun onFailure(call: Call, e: IOException) {
                dismissLoadingDialog()
                e.printStackTrace()

            }
        })
    }

    /**
     * Fetches one page of comments for the loaded post. On the UI thread, it appends only ids not
     * yet in postContent.comments, to both that list and the adapter.
     */
    private fun getCommentList(pageNo: Int, pageSize: Int) {
        if (postContent == null) return // 帖子详情还没到：评论随详情一起来
        UtilsRequest.getCommentList(  postContent!!.id.toString(), pageNo, pageSize,object: Callback{
            override fun onResponse(call: Call, response: Response) {
                try {
                    val commentContentList = mutableListOf<CommentContent>()
                    val jsonObject = JSONObject(response.body?.string().toString())
                    LogUtils.dTag("MineDeviceFragment", "getCommentList: $jsonObject")
                    if (jsonObject.has("code") && jsonObject.getInt("code") == 200) {
                        val result = jsonObject.getJSONObject("result")
                        val records = result.getJSONArray("records")
                        val length = records.length()
                        for (i in 0 until length) {
                            val record = records.getJSONObject(i)
                            val commentContent = Gson().fromJson(record.toString(), CommentContent::class.java)
                            commentContentList.add(commentContent)
                        }
                        runOnUiThread {
                            val currentCommentList=syncCommentList(commentContentList,postContent!!.comments!!)
                            postContent!!.comments!!.addAll(currentCommentList)
                            forumCommentAdapter.addData(  currentCommentList,binding.forumCommentRecyclerView)

                        }

                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }

            }

            // Network failures are ignored, so the list stays as it is and the next scroll to the
            // bottom asks again.
            override fun onFailure(call: Call, e: IOException) {
            }
        })
    }

    /**
     * Returns the entries of list whose id matches none in listOld, keeping their order. Old ids
     * 1, 2, 3 and new ids 3, 4 give only the comment with id 4. An empty listOld returns all of
     * list, and duplicates within list itself are kept.
     */
    fun syncCommentList(list:List<CommentContent>, listOld:List<CommentContent>):List<CommentContent>{

        val currentCommentContentList= mutableListOf<CommentContent>()

        if (listOld.size==0){
            currentCommentContentList.addAll(list)
        }else{
            for ( newComment in list){
                var unSame=true
                for (oldComment in listOld){
                    if (newComment.id==oldComment.id){
                        unSame=false
                        break
                    }
                }
                if (unSame){
                    currentCommentContentList.add(newComment)
                }
            }
        }
        return currentCommentContentList
    }
    companion object{
        /**
         * Log tag used by commentPost.
         */
        const val TAG="ForumDetailActivity"
    }
}
