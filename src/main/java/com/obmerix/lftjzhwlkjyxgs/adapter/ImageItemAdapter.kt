/*
 * Shows a list of image URL strings in a RecyclerView, one Glide-loaded image per row from the
 * lv_item_image layout. The caller supplies the list at construction and may register a click
 * listener, which receives the tapped view and the position captured when that row was bound.
 */
package com.obmerix.lftjzhwlkjyxgs.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obmerix.lftjzhwlkjyxgs.R

class ImageItemAdapter constructor(private val mContext: Context, private val mList: List<String>) : RecyclerView.Adapter<ImageItemAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(v: View, position: Int)
    }

    private var mListener: OnItemClickListener? = null


    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.mListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(mContext).inflate(R.layout.lv_item_image, parent, false)
        return ViewHolder(view)

    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val url = mList[position]

        Glide.with(mContext)
            .load(url)
            .into(holder.mItemImageView)

        // The listener field is read when the click happens, so a listener set after binding still
        // receives clicks; with none set, taps do nothing.
        holder.itemView.setOnClickListener { v ->
            mListener?.onItemClick(v, position)
        }

    }

    override fun getItemCount(): Int {
        return mList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val mItemImageView: ImageView = itemView.findViewById(R.id.image_item)

    }
}
