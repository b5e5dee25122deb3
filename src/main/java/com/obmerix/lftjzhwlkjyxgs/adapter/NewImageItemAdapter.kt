/*
 * Shows a list of image sources as rows, each loaded with Glide into an image view whose width is
 * set to 60% of the screen width. Taps on a row are passed to the optional OnItemClickListener
 * together with the row position.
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

class NewImageItemAdapter(private val mContext: Context, private val mList: List<String>) :
    RecyclerView.Adapter<NewImageItemAdapter.ViewHolder>() {

    private var mListener: NewImageItemAdapter.OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewImageItemAdapter.ViewHolder {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.lv_new_item_image, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: NewImageItemAdapter.ViewHolder, position: Int) {

        val data = mList[position]

        // Recomputed on every bind from mContext's display metrics. A screen 1080 px wide gives
        // images 648 px wide, while the height stays as the layout defines it.
        val screenWidth = mContext.resources.displayMetrics.widthPixels

        val layoutParams = holder.mItemImageView.layoutParams
        layoutParams.width = (screenWidth * 0.6).toInt()
        holder.mItemImageView.layoutParams = layoutParams


        // Each string from mList goes to load unchanged. Glide fills the view asynchronously, and
        // fitCenter scales the whole image to fit inside the view's bounds.
        Glide.with(mContext).load(data).fitCenter().into(holder.mItemImageView)
        holder.itemView.setOnClickListener { v ->
            mListener?.onItemClick(v, position)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun setOnItemClickListener(listener: NewImageItemAdapter.OnItemClickListener) {
        mListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(v: View, position: Int)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mItemImageView: ImageView = itemView.findViewById(R.id.image_item)
    }
}
