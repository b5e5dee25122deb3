/*
 * Binds WechatArticle items to rows showing title, publish time, browse count and a Glide-loaded
 * cover, and forwards row clicks with their position to a listener. addData appends to the list
 * passed to the constructor and notifies only the new range. A caller holding that list therefore
 * sees the same items the rows show.
 */
package com.obmerix.lftjzhwlkjyxgs.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.entity.WechatArticle

class ArticleItemAdapter(
    private val mContext: Context,
    private val mList: MutableList<WechatArticle>
) : RecyclerView.Adapter<ArticleItemAdapter.ViewHolder>() {
    private var mListener: OnItemClickListener? = null

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mItemCoverArticleImage: RoundedImageView = itemView.findViewById(R.id.image_cover_article)
        val mItemArticleTitleTextView: TextView = itemView.findViewById(R.id.tv_article_title)
        val mItemArticlePublishTimeTextView: TextView = itemView.findViewById(R.id.tv_article_publish_time)
        val mItemArticleBrowseCountTextView: TextView = itemView.findViewById(R.id.tv_article_browse_count)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.lv_item_article, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val wechatArticle = mList[position]

        holder.mItemArticleTitleTextView.text = wechatArticle.title
        holder.mItemArticlePublishTimeTextView.text = wechatArticle.publishedTime
        // toString gives the CharSequence that the text property needs.
        holder.mItemArticleBrowseCountTextView.text = wechatArticle.browseCount.toString()

        // thumbUrl is loaded as given, with no base URL prepended, unlike the cover in
        // ActivityAdapter.
        Glide.with(mContext)
            .load(wechatArticle.thumbUrl)
            .into(holder.mItemCoverArticleImage)

        holder.itemView.tag = position
        // Clicks do nothing until setOnItemClickListener has supplied a listener; the captured
        // position stays valid because rows are only appended.
        holder.itemView.setOnClickListener { view ->
            mListener?.onItemClick(view, position)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun addData(newData: List<WechatArticle>) {
        // With 10 rows and 10 new articles, positions 10 to 19 are reported as inserted and the
        // earlier rows are not rebound.
        val startPosition = mList.size
        mList.addAll(newData)
        notifyItemRangeInserted(startPosition, newData.size)
    }

    interface OnItemClickListener {
        fun onItemClick(v: View, position: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mListener = listener
    }
}
