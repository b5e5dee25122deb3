/*
 * Shows picked image Uris in a RecyclerView with an extra "add" cell after them while fewer than
 * MAX_COUNT (9) images are present. getItemCount and getItemViewType together decide whether that
 * trailing slot exists, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * either loads the Uri with Glide or wires the add tap. Taps, long presses and the add cell each
 * have their own optional listener, read at the moment of the event.
 */
package com.obmerix.lftjzhwlkjyxgs.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obmerix.lftjzhwlkjyxgs.R

class ImageItemForumAdapter(private val mContext: Context, private val mList: List<Uri>) :
    RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    // 定义最大图片数量
    companion object {
        private const val MAX_COUNT = 9
        private const val TYPE_IMAGE = 0
        private const val TYPE_ADD = 1
    }

    interface OnItemClickListener {
        fun onItemClick(v: View, position: Int)
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(v: View, position: Int)
    }

    interface OnAddClickListener {
        fun onAddClick()
    }

    private var mClickListener: OnItemClickListener? = null
    private var mLongClickListener: OnItemLongClickListener? = null
    private var mAddClickListener: OnAddClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.mClickListener = listener
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener) {
        this.mLongClickListener = listener
    }

    fun setOnAddClickListener(listener: OnAddClickListener) {
        this.mAddClickListener = listener
    }

    // 获取item数量，最多为MAX_COUNT
    override fun getItemCount(): Int {
        // For example, 3 images give 4 items (3 images plus the add cell), while 9 or more give
        // exactly 9, so there is no add cell and any image past the ninth is not shown.
        return if (mList.size < MAX_COUNT) mList.size + 1 else MAX_COUNT
    }

    // 获取item类型
    override fun getItemViewType(position: Int): Int {
        // The add cell sits only at index mList.size, one past the last image, and only while the
        // list is under the cap; with an empty list, position 0 is the add cell.
        return if (position == mList.size && mList.size < MAX_COUNT) TYPE_ADD else TYPE_IMAGE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(mContext)

        return if (viewType == TYPE_ADD) {
            val view = inflater.inflate(R.layout.lv_item_add_forum_image, parent, false)
            AddViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.lv_item_forum_image, parent, false)
            ImageViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {

        // The position check keeps an image holder from indexing past the end of the list.
        if (holder is ImageViewHolder && position < mList.size) {
            val uri = mList[position]

            Glide.with(mContext)
                .load(uri)
                .into(holder.imageView)

            holder.itemView.setOnClickListener { v ->
                mClickListener?.onItemClick(v, position)
            }

            holder.itemView.setOnLongClickListener { v ->
                mLongClickListener?.onItemLongClick(v, position)

                // Returning true consumes the long press, so the ordinary click listener does not
                // also fire for the same touch.
                true
            }
        } else if (holder is AddViewHolder) {
            holder.itemView.setOnClickListener {
                mAddClickListener?.onAddClick()
            }
        }
    }

    inner class ImageViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.image_item)
    }

    inner class AddViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView)
}
