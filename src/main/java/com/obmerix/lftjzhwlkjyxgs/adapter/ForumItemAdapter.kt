/*
 * Shows forum posts in a RecyclerView, with one lv_item_forum row for each PostContent in the list
 * passed in. The adapter keeps that list and appends to it in addData. onBindViewHolder fills in
 * the author avatar and nickname, the title and body, the comment and browse counts and the
 * creation time. It also lays out an image strip whose visible slots depend on how many image
 * paths the post has. Avatar and image paths are joined onto UtilsRequest.getImageUrl() and loaded
 * with Glide, and row clicks go to the listener set through setOnItemClickListener, if any.
 */
package com.obmerix.lftjzhwlkjyxgs.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.entity.PostContent
import com.obmerix.lftjzhwlkjyxgs.util.UtilsRequest

class ForumItemAdapter(
    private val mContext: Context,
    private val mList: MutableList<PostContent>
) : RecyclerView.Adapter<ForumItemAdapter.ViewHolder>() {

    /**
     * Null until setOnItemClickListener is called; while it is null, tapping a row does nothing.
     */
    private var mListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(v: View, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.lv_item_forum, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val content = mList[position]
        Glide.with(mContext).load(UtilsRequest.getImageUrl() + content.userInfo?.avatar)
            .into(holder.mItemAvatarForumImage)
        // With no userInfo the safe call yields null, and setting null text leaves the nickname
        // empty.
        holder.mItemNicknameTextView.text = content.userInfo?.nickname
        holder.mItemForumTitleTextView.text = content.title
        holder.mItemForumContentTextView.text = content.content

        val imageList = content.images
        // A null or empty image list hides the whole image container in the else branch; otherwise
        // the when below picks which of the three slots to show.
        if (!imageList.isNullOrEmpty()) {
            holder.mItemImageContainerLinearLayout.visibility = View.VISIBLE
            val imageSize = imageList.size
            // Chooses by count: 1 shows only the first slot, 2 shows the first two, and any larger
            // count, e.g. 5, shows all three slots plus the third slot's frame.
            when (imageSize) {
                1 -> {
                    holder.mItemOneImage.visibility = View.VISIBLE
                    holder.mItemTwoImage.visibility = View.GONE
                    holder.mItemThreeImage.visibility = View.GONE
                    // Each branch sets every slot's visibility explicitly because ViewHolders are
                    // recycled and may still carry the layout of a post with a different image
                    // count.
                    holder.mItemImageThreeForumFrameLayout.visibility = View.GONE
                    Glide.with(mContext).load(UtilsRequest.getImageUrl() + imageList[0])
                        .into(holder.mItemOneImage)
                }
                2 -> {
                    holder.mItemOneImage.visibility = View.VISIBLE
                    holder.mItemTwoImage.visibility = View.VISIBLE
                    holder.mItemThreeImage.visibility = View.GONE
                    holder.mItemImageThreeForumFrameLayout.visibility = View.GONE
                    Glide.with(mContext).load(UtilsRequest.getImageUrl() + imageList[0])
                        .into(holder.mItemOneImage)
                    Glide.with(mContext).load(UtilsRequest.getImageUrl() + imageList[1])
                        .into(holder.mItemTwoImage)
                }
                else -> {
                    holder.mItemOneImage.visibility = View.VISIBLE
                    holder.mItemTwoImage.visibility = View.VISIBLE
                    holder.mItemThreeImage.visibility = View.VISIBLE
                    holder.mItemImageThreeForumFrameLayout.visibility = View.VISIBLE
                    Glide.with(mContext).load(UtilsRequest.getImageUrl() + imageList[0])
                        .into(holder.mItemOneImage)
                    Glide.with(mContext).load(UtilsRequest.getImageUrl() + imageList[1])
                        .into(holder.mItemTwoImage)
                    Glide.with(mContext).load(UtilsRequest.getImageUrl() + imageList[2])
                        .into(holder.mItemThreeImage)
                    // The count label is shown only when there are more than three images, e.g. 5
                    // images formats R.string.total_image_count with 5; exactly three hides it.
                    if (3 < imageSize) {
                        holder.mItemForumImageCountTextView.visibility = View.VISIBLE
                        holder.mItemForumImageCountTextView.text =
                            mContext.getString(R.string.total_image_count, imageSize)
                    } else {
                        holder.mItemForumImageCountTextView.visibility = View.GONE
                    }
                }
            }
            holder.mItemForumImageCountTextView.text = imageSize.toString()
        } else {
            holder.mItemImageContainerLinearLayout.visibility = View.GONE
        }

        holder.mItemForumCommentsCountTextView.text = content.commentCount.toString()
        holder.mItemForumBrowseCountTextView.text = content.browseCount.toString()
        // createTime is shown through toString() as it is, with no date formatting here.
        holder.mItemForumPublishTimeTextView.text = content.createTime.toString()



        // The bind-time position is stored as the row's tag and is also captured by the click
        // lambda below.
        holder.itemView.tag = position
        // The listener is read when the click happens, so a listener set after binding still gets
        // clicks. The position is the bind-time value and is not refreshed if items move without a
        // rebind.
        holder.itemView.setOnClickListener { v ->
            mListener?.let {
                it.onItemClick(v, position)
            }
        }
    }

    override fun getItemCount(): Int = mList.size

    /**
     * 加载数据
     *
     * @param newData 新数据
     */
    fun addData(newData: List<PostContent>) {
        // Appends to the end and notifies only the inserted range, so existing rows are not
        // rebound. For example, 10 items plus 5 new ones notifies positions 10 to 14; an empty
        // newData notifies a range of zero items.
        val dataCount = mList.size
        mList.addAll(newData)
        notifyItemRangeInserted(dataCount, newData.size)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.mListener = listener
    }

    /**
     * Looks up each child view once per created holder so binding does not repeat findViewById.
     * Every id must exist in lv_item_forum, since a null result assigned to these non-null
     * properties throws.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mItemAvatarForumImage: RoundedImageView = itemView.findViewById(R.id.image_avatar_forum)
        val mItemNicknameTextView: TextView = itemView.findViewById(R.id.tv_nickname_forum)
        val mItemForumTitleTextView: TextView = itemView.findViewById(R.id.tv_forum_title)
        val mItemForumContentTextView: TextView = itemView.findViewById(R.id.tv_forum_content)
        val mItemForumImageCountTextView: TextView = itemView.findViewById(R.id.tv_image_count)
        val mItemOneImage: RoundedImageView = itemView.findViewById(R.id.image_one_forum)
        val mItemTwoImage: RoundedImageView = itemView.findViewById(R.id.image_two_forum)
        val mItemThreeImage: RoundedImageView = itemView.findViewById(R.id.image_three_forum)
        val mItemImageContainerLinearLayout: LinearLayout = itemView.findViewById(R.id.ll_forum_image_container)
        val mItemImageThreeForumFrameLayout: FrameLayout = itemView.findViewById(R.id.fl_image_three_forum)
        val mItemForumCommentsCountTextView: TextView = itemView.findViewById(R.id.tv_comments_count)
        val mItemForumBrowseCountTextView: TextView = itemView.findViewById(R.id.tv_forum_browse_count)
        val mItemForumPublishTimeTextView: TextView = itemView.findViewById(R.id.tv_forum_publish_time)
    }
}
