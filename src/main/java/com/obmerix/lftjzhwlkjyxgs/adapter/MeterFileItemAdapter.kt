/*
 * Lists FitFile entries with their name, size and an icon telling whether each has been
 * downloaded, using the lv_item_meter_orbit row layout. An optional click listener receives the
 * tapped view and the position bound to it.
 */
package com.obmerix.lftjzhwlkjyxgs.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.entity.FitFile

class MeterFileItemAdapter constructor(private val mContext: Context, private val mList: MutableList<FitFile>) : RecyclerView.Adapter<MeterFileItemAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(v: View, position: Int)
    }

    private var mListener: OnItemClickListener? = null


    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.mListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(mContext).inflate(R.layout.lv_item_meter_orbit, parent, false)
        return ViewHolder(view)

    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val fitFile = mList[position]
        // 设置名字
        holder.mItemNameTextView.text = fitFile.fileName
        // 设置文件大小
        holder.mItemSizeTextView.text = ((fitFile.length)/1000).toFloat().toString()+"k"

        // Both branches set an icon, so a recycled row never keeps the previous file's download
        // status.
        if(fitFile.isDownload){
            // 设置下载图标
            holder.mItemImage.setImageResource(R.drawable.ic_download)
        }else{
            // 设置下载图标
            holder.mItemImage.setImageResource(R.drawable.ic_no_download)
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

    /**
     * Views are looked up once when the holder is created and reused on every later bind.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val mItemNameTextView: TextView = itemView.findViewById(R.id.tv_file_name)
        val mItemSizeTextView: TextView = itemView.findViewById(R.id.tv_file_size)
        val mItemImage: ImageView = itemView.findViewById(R.id.iv_file_download_status)

    }
}
