/*
 * RecyclerView adapter that binds comment rows from a caller-owned mutable list. It loads the
 * avatar and up to three comment images with Glide from the image base URL. Reply and image taps
 * go to optional listeners along with the row position. addData appends new pages to the same list
 * and picks a notify call that RecyclerView accepts at that moment.
 */
package com.obmerix.lftjzhwlkjyxgs.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obmerix.lftjzhwlkjyxgs.databinding.LvItemForumCommentBinding
import com.obmerix.lftjzhwlkjyxgs.entity.CommentContent
import com.obmerix.lftjzhwlkjyxgs.util.UtilsRequest

/**
 * 帖子评论列表
 */
class ForumCommentItemAdapter(
    private val mContext: Context,
    private val mList: MutableList<CommentContent>
) : RecyclerView.Adapter<ForumCommentItemAdapter.ViewHolder>() {

    /**
     * Both listeners are optional, and taps are ignored while they are unset.
     */
    private var mReplyListener: OnReplyClickListener? = null
    private var mImageListener: OnImageClickListener? = null

    // 点击回复
    interface OnReplyClickListener {
        fun onReplyClick(v: View, position: Int)
    }

    // 点击评论图片
    interface OnImageClickListener {
        fun onImageClick(v: View, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LvItemForumCommentBinding.inflate(LayoutInflater.from(mContext), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val comment = mList[position]
        val binding = holder.binding
        // Avatar and image paths from the entity are appended directly to the base URL.
        Glide.with(mContext).load(UtilsRequest.getImageUrl() + comment.userInfo?.avatar).into(binding.imageAvatarComment)
        binding.tvNicknameCommentDetail.text = comment.userInfo?.nickname
        binding.tvCommentContentDetail.text = comment.content
        binding.tvCommentTime.text = comment.createTime

        val images = comment.images ?: emptyList()
        val imageViews = listOf(binding.imageOneComment, binding.imageTwoComment, binding.imageThreeComment)
        // At most three images are shown and extra ones are ignored. Views beyond the image count
        // are hidden so recycled rows do not keep old pictures. For example, two images show views
        // one and two and hide view three.
        binding.llCommentImageContainer.visibility = if (images.isEmpty()) View.GONE else View.VISIBLE
        for (i in imageViews.indices) {
            if (i < images.size) {
                imageViews[i].visibility = View.VISIBLE
                Glide.with(mContext).load(UtilsRequest.getImageUrl() + images[i]).into(imageViews[i])
            } else {
                imageViews[i].visibility = View.GONE
            }
        }
        // The position is captured at bind time, and the whole container reports a single click,
        // not which image was tapped.
        binding.llCommentImageContainer.setOnClickListener { v -> mImageListener?.onImageClick(v, position) }
        binding.llCommentImageButton.setOnClickListener { v -> mReplyListener?.onReplyClick(v, position) }
    }

    override fun getItemCount(): Int = mList.size

    /**
     * 追加评论
     */
    fun addData(newData: List<CommentContent>, recyclerView: RecyclerView) {
        val dataCount = mList.size
        mList.addAll(newData)
        // Notifying while RecyclerView is computing layout throws, so a full refresh is posted
        // instead of a ranged insert.
        if (recyclerView.isComputingLayout) {
            recyclerView.post { notifyDataSetChanged() }
        } else {
            // The inserted range starts at the old size. For example, 10 rows plus 5 new ones
            // insert positions 10 to 14.
            notifyItemRangeInserted(dataCount, newData.size)
        }
    }

    fun setOnReplyClickListener(listener: OnReplyClickListener) {
        this.mReplyListener = listener
    }

    fun setOnImageClickListener(listener: OnImageClickListener) {
        this.mImageListener = listener
    }

    inner class ViewHolder(val binding: LvItemForumCommentBinding) : RecyclerView.ViewHolder(binding.root)
}
