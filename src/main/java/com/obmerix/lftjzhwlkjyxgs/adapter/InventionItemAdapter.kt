/*
 * Binds a mixed feed of InventionItem entries, where every row layout holds both an article
 * section and a post section and onBindViewHolder shows one and hides the other by the item's
 * type. Article rows show title, time, view count and a cover image; post rows show avatar,
 * nickname, title and either the text content or up to three images. Post avatars and images are
 * prefixed with UtilsRequest.imageUrl before Glide loads them. addData appends further items to
 * the same mutable list and notifies only the inserted range.
 */
package com.obmerix.lftjzhwlkjyxgs.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.entity.InventionItem
import com.obmerix.lftjzhwlkjyxgs.util.UtilsRequest

class InventionItemAdapter constructor(
    private val mContext: Context,
    private val mList: MutableList<InventionItem>
) : RecyclerView.Adapter<InventionItemAdapter.ViewHolder>() {


    interface OnItemClickListener {
        fun onItemClick(v: View, position: Int)
    }

    private var mListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.mListener = listener
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.lv_item_invention, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val inventionItem = mList[position]

        // A type other than "article" or "post" changes neither section's visibility, so a
        // recycled row keeps whatever layout its previous item left.
        if ("article" == inventionItem.type) {

            holder.mItemNewsLinearLayout.visibility = View.VISIBLE
            holder.mItemPostLinearLayout.visibility = View.GONE


            holder.mItemNewsTitleTextView.text = inventionItem.title
            holder.mItemNewsPublishTimeTextView.text = inventionItem.time
            holder.mItemNewsBrowseCountTextView.text = inventionItem.count.toString()

            // The cover image is loaded exactly as stored, without the imageUrl prefix used for
            // post avatars and images.
            Glide.with(mContext)
                .load(inventionItem.image)
                .into(holder.mItemCoverNewsImage)
        } else if ("post" == inventionItem.type) {

            holder.mItemNewsLinearLayout.visibility = View.GONE
            holder.mItemPostLinearLayout.visibility = View.VISIBLE

            // 加载用户头像
            Glide.with(mContext)
                .load(UtilsRequest.imageUrl + inventionItem.avatar)
                .into(holder.mItemAvatarPostImage)

            holder.mItemNicknameTextView.text = inventionItem.nickname
            holder.mItemPostTitleTextView.text = inventionItem.title


            // 可能有多张图，也可能无图
            if (StringUtils.isTrimEmpty(inventionItem.image) || inventionItem.image == "null") {

                holder.mItemImageContainerLinearLayout.visibility = View.GONE
                holder.mItemPostContentTextView.visibility = View.VISIBLE

                holder.mItemPostContentTextView.text = inventionItem.content

            } else {

                //显示内容绑定图片
                holder.mItemImageContainerLinearLayout.visibility = View.VISIBLE
                holder.mItemPostContentTextView.visibility = View.GONE

                // image holds comma-separated paths; for example "a.jpg,b.jpg" splits into two
                // entries and takes the 2 branch.
                val arrayImage = inventionItem.image!!.split(",")
                when (arrayImage.size) {
                    // Every branch sets all three image views' visibility, because a recycled
                    // holder may still show pictures from a post that had more of them.
                    1 -> {

                        holder.mItemOneImage.visibility = View.VISIBLE
                        holder.mItemTwoImage.visibility = View.GONE
                        holder.mItemThreeImage.visibility = View.GONE

                        Glide.with(mContext)
                            .load(UtilsRequest.imageUrl + arrayImage[0])
                            .into(holder.mItemOneImage)
                    }
                    2 -> {

                        holder.mItemOneImage.visibility = View.VISIBLE
                        holder.mItemTwoImage.visibility = View.VISIBLE
                        holder.mItemThreeImage.visibility = View.GONE

                        Glide.with(mContext)
                            .load(UtilsRequest.imageUrl + arrayImage[0])
                            .into(holder.mItemOneImage)

                        Glide.with(mContext)
                            .load(UtilsRequest.imageUrl + arrayImage[1])
                            .into(holder.mItemTwoImage)
                    }
                    else -> {

                        holder.mItemOneImage.visibility = View.VISIBLE
                        holder.mItemTwoImage.visibility = View.VISIBLE
                        holder.mItemThreeImage.visibility = View.VISIBLE

                        Glide.with(mContext)
                            .load(UtilsRequest.imageUrl + arrayImage[0])
                            .into(holder.mItemOneImage)

                        Glide.with(mContext)
                            .load(UtilsRequest.imageUrl + arrayImage[1])
                            .into(holder.mItemTwoImage)

                        Glide.with(mContext)
                            .load(UtilsRequest.imageUrl + arrayImage[2])
                            .into(holder.mItemThreeImage)
                    }
                }
            }

        }

        // 绑定当前位置
        holder.itemView.tag = position
        // RecyclerView 点击事件绑定
        holder.itemView.setOnClickListener { v ->
            mListener?.onItemClick(v, position)
        }
    }


    override fun getItemCount(): Int {
        return mList.size
    }

    fun addData(newData: List<InventionItem>) {
        // startPosition is read before addAll, so with 10 existing items and 5 new ones the notice
        // covers positions 10 to 14; an empty list notifies a zero-length range.
        val startPosition = mList.size // 当前列表的末尾位置
        mList.addAll(newData)         // 将新数据添加到列表末尾
        notifyItemRangeInserted(startPosition, newData.size) // 通知 RecyclerView 插入了新的数据
    }

    /**
     * One holder type serves both item kinds, so every view of both sections is looked up once per
     * holder regardless of which section is shown.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // 动态
        val mItemAvatarPostImage: RoundedImageView = itemView.findViewById(R.id.image_avatar_post)
        val mItemNicknameTextView: TextView = itemView.findViewById(R.id.tv_nickname)
        val mItemPostTitleTextView: TextView = itemView.findViewById(R.id.tv_post_title)
        val mItemPostContentTextView: TextView = itemView.findViewById(R.id.tv_post_content)
        val mItemOneImage: RoundedImageView = itemView.findViewById(R.id.image_one)
        val mItemTwoImage: RoundedImageView = itemView.findViewById(R.id.image_two)
        val mItemThreeImage: RoundedImageView = itemView.findViewById(R.id.image_three)
        // 资讯
        val mItemCoverNewsImage: RoundedImageView = itemView.findViewById(R.id.image_cover_news)
        val mItemNewsTitleTextView: TextView = itemView.findViewById(R.id.tv_news_title)
        val mItemNewsPublishTimeTextView: TextView = itemView.findViewById(R.id.tv_news_publish_time)
        val mItemNewsBrowseCountTextView: TextView = itemView.findViewById(R.id.tv_news_browse_count)


        val mItemPostLinearLayout: LinearLayout = itemView.findViewById(R.id.ll_post_item)
        val mItemNewsLinearLayout: LinearLayout = itemView.findViewById(R.id.ll_news_item)
        val mItemImageContainerLinearLayout: LinearLayout = itemView.findViewById(R.id.ll_image_container)

    }
}
