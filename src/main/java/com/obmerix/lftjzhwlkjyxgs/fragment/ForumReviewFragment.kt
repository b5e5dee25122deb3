/*
 * Shows a paged list of forum comments fetched for UserInfo.userId and lets the user reply to one
 * of them with text and up to nine images. The image flow runs from the add tile through a
 * permission request, a chooser dialog and then either the gallery or the camera launcher, all of
 * which write into selectedImages, the list that ImageItemForumAdapter displays. Tapping reply
 * stores the target's userId and postId and puts a mention of the author into etComment. The send
 * button strips that mention, turns the image URIs into file paths and posts the reply; on success
 * it clears the form and reloads page 1. Each network callback parses the JSON off the UI thread,
 * then merges on the UI thread only the comments whose ids are not already in itemList.
 */
package com.obmerix.lftjzhwlkjyxgs.fragment

import android.Manifest
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.hendraanggrian.appcompat.widget.SocialEditText
import com.permissionx.guolindev.PermissionX
import com.stfalcon.imageviewer.StfalconImageViewer
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.adapter.ForumCommentItemAdapter
import com.obmerix.lftjzhwlkjyxgs.adapter.ImageItemForumAdapter
import com.obmerix.lftjzhwlkjyxgs.base.BaseFragment
import com.obmerix.lftjzhwlkjyxgs.common.getRefreshPageNo
import com.obmerix.lftjzhwlkjyxgs.common.showErrToast
import com.obmerix.lftjzhwlkjyxgs.common.showNormalToast
import com.obmerix.lftjzhwlkjyxgs.common.uriListToFilePathList
import com.obmerix.lftjzhwlkjyxgs.databinding.FragmentForumReviewBinding
import com.obmerix.lftjzhwlkjyxgs.entity.CommentContent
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

class ForumReviewFragment: BaseFragment<FragmentForumReviewBinding>() {

    /**
     * Backed directly by selectedImages, so every change to that list must be followed by
     * notifyDataSetChanged for the strip to update.
     */
    private lateinit var adapter: ImageItemForumAdapter
    private lateinit var recyclerView: RecyclerView
    /**
     * Mirrors whether llCommentImageContainer is visible; it is toggled by addCommentImage and
     * reset to false after a successful post.
     */
    private var showAddImage: Boolean = false
    /**
     * Passed to ForumCommentItemAdapter and indexed by position in the reply and image click
     * handlers; syncCommentList compares incoming pages against it by id.
     */
    private var itemList = mutableListOf<CommentContent>()
    private lateinit var forumCommentRecyclerView: RecyclerView
    private lateinit var forumCommentAdapter: ForumCommentItemAdapter
    /**
     * Set on a reply click and cleared after a successful post; postId is only ever overwritten by
     * the next reply click.
     */
    private var toUserId = ""
    private var postId = "" // 被回复的评论所在的帖子
    private var address = ""

    // 用于选择图像的常量
    private var imageUri: Uri? = null
    private val selectedImages = mutableListOf<Uri>()
    /**
     * The same cap is enforced by both the camera and the gallery callbacks.
     */
    private val MAX_IMAGE_COUNT = 9

    // 拍照并获得图片的ActivityResultLauncher
    private val takePictureLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success) {
            // 拍照成功，将图像的URI添加到选中的图像列表
            if (selectedImages.size < MAX_IMAGE_COUNT) {
                // The photo is added only below the cap, so a capture made while nine images are
                // already selected is dropped without a message.
                if (imageUri != null) {
                    selectedImages.add(imageUri!!)
                    adapter.notifyDataSetChanged()
                }
            }
        } else {
            val msg = getString(R.string.take_photo_failed_or_canceled)
            showErrToast(msg)
        }
    }

    // 选择相册图片的ActivityResultLauncher
    private val pickMultipleImagesLauncher = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        if (uris.isNotEmpty()) {
            // 检查用户选择的图像数量是否超过了限制
            if (uris.size + selectedImages.size > MAX_IMAGE_COUNT) {
                // The toast does not stop the add; the excess is trimmed just below.
                val msg = getString(R.string.max_select_image_count, MAX_IMAGE_COUNT.toString())
                showErrToast(msg)
            }
            // 只取不超过上限的图像URI
            val newImages = uris.take(MAX_IMAGE_COUNT - selectedImages.size)
            // take() keeps the first N URIs, where N = 9 - current size; e.g. 7 selected plus 4
            // picked gives the toast, then take(2) adds only the first two, and with 9 already
            // selected take(0) adds none.
            selectedImages.addAll(newImages)
            adapter.notifyDataSetChanged()
        }
    }

    override fun init() {
        try {
            // 获取RecyclerView对象
            recyclerView = binding.commentImageRecyclerView
            // 设置布局管理器
            recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            // 初始化Adapter对象
            adapter = ImageItemForumAdapter(requireContext(), selectedImages)
            // 设置Adapter对象
            recyclerView.adapter = adapter


            // The position is captured when the tile is long-pressed and is removed only if the
            // user confirms.
            adapter.setOnItemLongClickListener(object : ImageItemForumAdapter.OnItemLongClickListener {
                override fun onItemLongClick(v: View, position: Int) {
                    // 显示删除对话框
                    val msg = getString(R.string.confirm_delete_image)
                    AlertDialog.Builder(requireContext())
                        .setMessage(msg)
                        .setPositiveButton(getString(R.string.delete)) { _, _ ->
                            // 删除选择的图片
                            selectedImages.removeAt(position)
                            adapter.notifyDataSetChanged()
                        }
                        .setNegativeButton(getString(R.string.cancel), null)
                        .show()
                }
            })

            adapter.setOnItemClickListener(object : ImageItemForumAdapter.OnItemClickListener{
                // 实现点击事件处理方法
                override fun onItemClick(v: View, position: Int) {
                    // The viewer loads the local URIs directly and opens at the tapped tile.
                    StfalconImageViewer.Builder(requireContext(), selectedImages) { view, image ->
                        Glide.with(this@ForumReviewFragment).load(image).into(view)
                    } .withStartPosition(position).show()
                }
            })

            // The chooser is never shown directly; it appears only after the permission request
            // reports that everything was granted.
            adapter.setOnAddClickListener(object : ImageItemForumAdapter.OnAddClickListener {
                override fun onAddClick() {
                    // 申请权限后显示选择图片对话框
                    requestCameraPermissions()
                }
            })

            forumCommentRecyclerView = binding.forumCommentRecyclerView
            // 设置布局管理器
            forumCommentRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            // 初始化Adapter对象
            forumCommentAdapter = ForumCommentItemAdapter(requireContext(), itemList)
            // 设置Adapter对象
            forumCommentRecyclerView.adapter = forumCommentAdapter

            forumCommentAdapter.setOnReplyClickListener(object : ForumCommentItemAdapter.OnReplyClickListener {
                override fun onReplyClick(v: View, position: Int) {
                    // Opens the send box and records the tapped comment's author and post as the
                    // target that commentPost will send.
                    binding.llSendCommentBox.visibility = View.VISIBLE
                    val comment = itemList[position]
                    ReplyMentionHelper.insertOrReplaceMention(binding.etComment, comment.userInfo!!.nickname!!)
                    toUserId = comment.userId!!
                    postId = comment.postId!!
                }
            })

            forumCommentAdapter.setOnImageClickListener(object : ForumCommentItemAdapter.OnImageClickListener {
                override fun onImageClick(v: View, position: Int) {
                    // Server image names are relative and get UtilsRequest.imageUrl prepended;
                    // null images become an empty list, and the viewer always opens on the first
                    // image because position here indexes the comment, not the image.
                    val images = itemList[position].images
                    val list: List<String> = images ?: emptyList()
                    StfalconImageViewer.Builder(requireContext(), list) { view, image ->
                        Glide.with(requireContext()).load(UtilsRequest.imageUrl + image).into(view)
                    } .withStartPosition(0).show()
                }
            })

            // Prepares etComment for the mention handling that the reply click and
            // getPlainTextWithoutFirstMention depend on.
            ReplyMentionHelper.init(binding.etComment)

        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Choices are matched by index: 0 is gallery, 1 is camera, and 2 (cancel) has no branch, so
     * the dialog simply closes.
     */
    private fun showImagePickerDialog() {
        val options = arrayOf(getString(R.string.album), getString(R.string.take_photo), getString(R.string.cancel))
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.select_image))
            .setItems(options) { dialog, which ->
                when (which) {
                    0 -> {
                        pickImageFromGallery()
                    }
                    1 -> {
                        captureImageFromCamera()
                    }
                }
            }
            .show()
    }

    private fun requestCameraPermissions() {
        val permissionsList = mutableListOf<String>()
        // The permission set depends on the API level: 33+ asks for CAMERA and READ_MEDIA_IMAGES,
        // 29–32 for CAMERA and READ_EXTERNAL_STORAGE, and below 29 also for
        // WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionsList.add(Manifest.permission.CAMERA)
            permissionsList.add(Manifest.permission.READ_MEDIA_IMAGES)
        }else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                permissionsList.add(Manifest.permission.CAMERA)
                permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            } else {
                permissionsList.add(Manifest.permission.CAMERA)
                permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
        // PermissionX shows a reason dialog before asking and a settings dialog for permanently
        // denied permissions; the picker opens only when allGranted is true.
        PermissionX.init(this)
            .permissions(permissionsList)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList ->
                val message = getString(R.string.camera_and_storage_permission_required)
                scope.showRequestReasonDialog(deniedList, message, getString(R.string.confirm), getString(R.string.cancel))
            }
            .onForwardToSettings { scope, deniedList ->
                val message = getString(R.string.please_grant_camera_permission_in_settings)
                scope.showForwardToSettingsDialog(deniedList, message, getString(R.string.go_to_settings), getString(R.string.cancel))
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    showImagePickerDialog()
                } else {
                    val msg = getString(R.string.camera_permission_denied)
                    showErrToast(msg)
                }
            }
    }

    private fun captureImageFromCamera() {
        // The millisecond timestamp in the name gives each capture its own empty file in cacheDir,
        // which the TakePicture contract then fills through the content URI.
        val imageFile = File(requireContext().cacheDir, "image" + System.currentTimeMillis() + ".jpg")
        imageFile.createNewFile()
        // The authority is the package name plus ".fileprovider"; getUriForFile throws if no
        // provider with that authority covers cacheDir.
        val uri = FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".fileprovider", imageFile)
        imageUri = uri
        takePictureLauncher.launch(uri)
    }

    private fun pickImageFromGallery() {
        pickMultipleImagesLauncher.launch("image/*")
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentForumReviewBinding {
        return FragmentForumReviewBinding.inflate(inflater, container, false)
    }

    /**
     * Loads the first page of ten; later pages come from the scroll listener.
     */
    override fun initData() {
        //获取评论列表
        getCommentList(1, 10)
    }

    override fun addListener() {
        binding.addCommentImage.setOnClickListener {
            if (!showAddImage) {
                binding.llCommentImageContainer.visibility = View.VISIBLE
                showAddImage = true
            }else {
                binding.llCommentImageContainer.visibility = View.GONE
                showAddImage = false
            }
        }

        // Infinite scroll: a load fires when the last item is visible and the list is moving down
        // (dy > 0), and it can fire again on every such scroll event, so the same page may be
        // requested repeatedly; syncCommentList drops those repeats by id.
        binding.forumCommentRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                val totalItemCount = layoutManager.itemCount

                // 检查是否滚动到底部
                if (lastVisibleItemPosition == totalItemCount - 1 && dy > 0) {
                    // 触发下一页数据的加载
                    val pageNo = getRefreshPageNo(forumCommentAdapter.itemCount, 10)
                    getCommentList(pageNo, 10)
                }
            }
        })

        binding.llSendComment.setOnClickListener {
            //获取评论内容是否为空
            val content = getPlainTextWithoutFirstMention(binding.etComment)
            // The check runs on the text with the mention removed, so a box holding only "@name "
            // counts as empty and sends nothing.
            if (content.isEmpty()) {
                val msg = getString(R.string.comment_content_cannot_be_empty)
                showErrToast(msg)
                return@setOnClickListener
            }
            var images: List<String> = emptyList()
            if (selectedImages.isNotEmpty()) {
                // Images are sent as file paths rather than URIs; with nothing selected an empty
                // list is passed.
                images = uriListToFilePathList(this@ForumReviewFragment.requireContext(), selectedImages)
            }
            commentPost(postId, toUserId, content, images)

        }
    }

    // 去除首个提及部分后的纯文本
    fun getPlainTextWithoutFirstMention(editText: SocialEditText): String {
        // If there is no mention, the full text is returned untrimmed; otherwise the first "@" +
        // mentions.first() occurrence is removed and the result trimmed, e.g. "@user hello"
        // becomes "hello".
        val mentions = editText.mentions
        val fullText = editText.text.toString()
        return if (mentions.isEmpty()) {
            fullText
        } else {
            fullText.replaceFirst("@${mentions.first()}", "").trim()
        }
    }

    private fun getCommentList(page: Int, size: Int) {
        // onFailure is empty, so a network failure leaves the list as it was with no message.
        UtilsRequest.getCommentListUser(UserInfo.userId, page, size, object : Callback{
            override fun onFailure(call: Call, e: IOException) {

            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val commentList = mutableListOf<CommentContent>()
                    val responseBody = response.body?.string()
                    // A null body becomes the string "null", which JSONObject rejects, so the
                    // exception lands in the catch below.
                    val jsonResult = JSONObject(responseBody.toString())
                    LogUtils.dTag("MineDeviceFragment", "getCommentList: $jsonResult")
                    // Only code 200 is parsed; each entry of result.records is mapped to
                    // CommentContent by Gson, and any other code is ignored.
                    if (jsonResult.has("code") && jsonResult.getInt("code") == 200) {
                        val result = jsonResult.getJSONObject("result")
                        val jsonArray = result.getJSONArray("records")
                        for (i in 0 until jsonArray.length()) {
                            val jsonObject = jsonArray.getJSONObject(i)
                            val commentContent = Gson().fromJson(jsonObject.toString(), CommentContent::class.java)
                            commentList.add(commentContent)
                        }
                        // The merge runs on the UI thread because OkHttp calls onResponse on a
                        // background thread, and itemList and the adapter are touched here.
                        ThreadUtils.runOnUiThread {
                            val filterList = syncCommentList(commentList, itemList)
                            forumCommentAdapter.addData(filterList, binding.forumCommentRecyclerView)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Returns the items of list whose id does not appear in listOld, e.g. old ids [1,2] and new
     * ids [2,3] give [3]; an empty listOld returns all of list. Duplicates within list itself are
     * kept, and the nested loop costs size × size comparisons.
     */
    fun syncCommentList(list: List<CommentContent>, listOld: List<CommentContent>): List<CommentContent> {
        val newList = mutableListOf<CommentContent>()
        if (listOld.size == 0) {
            newList.addAll(list)
        }else {
            for (i in list.indices) {
                var isExist = false
                for (j in listOld.indices) {
                    if (list[i].id == listOld[j].id) {
                        isExist = true
                        break
                    }
                }
                if (!isExist) {
                    newList.add(list[i])
                }
            }
        }
        return newList
    }

    private fun commentPost(postId: String, replyUserId: String, content: String, images: List<String>) {
        // The reply is sent with the current user's id, the stored reply target and post, the
        // mention-free text, address and the image paths.
        UtilsRequest.commentPost(UserInfo.userId, replyUserId, postId, content, address, images, object : Callback{
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val responseBody = response.body?.string()
                    val jsonObject = JSONObject(responseBody.toString())
                    LogUtils.dTag("ForumDetailActivity", "commentPost: $jsonObject")
                    if (jsonObject.has("code")) {
                        when (jsonObject.getInt("code")) {
                            200 -> {
                                val msg = getString(R.string.comment_successful)
                                showNormalToast(msg)
                                toUserId = ""
                                // The UI reset is queued before getCommentList's result can be
                                // posted, so itemList is already empty when page 1 arrives and
                                // syncCommentList keeps every item of that page.
                                ThreadUtils.runOnUiThread {
                                    selectedImages.clear()
                                    adapter.notifyDataSetChanged()
                                    binding.llCommentImageContainer.visibility = View.GONE
                                    binding.llSendCommentBox.visibility = View.GONE
                                    showAddImage = false
                                    InputHelper.resetReplyInput(requireActivity(), binding.etComment)
                                    itemList.clear()
                                    forumCommentAdapter.notifyDataSetChanged()
                                }
                                getCommentList(1, 10)
                            }
                            // A 500 shows the server's message; any other code that is present
                            // falls through with no feedback.
                            500 ->{
                                val msg = jsonObject.getString("message")
                                showErrToast(msg)
                            }
                        }
                    }else {
                        // Without a "code" field the server message is shown; if "message" is also
                        // missing, getString throws and the catch swallows it.
                        val msg = jsonObject.getString("message")
                        showErrToast(msg)
                    }

                }catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }
}
