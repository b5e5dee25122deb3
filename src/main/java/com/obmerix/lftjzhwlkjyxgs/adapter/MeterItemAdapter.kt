/*
 * Binds a list of meter device entries into rows that show the name, the mac, an icon chosen by
 * the type field and a signal icon chosen by the rssi field. RecyclerView calls onCreateViewHolder
 * to inflate a row and then onBindViewHolder to fill it. Clicks go to whatever listener was last
 * passed to setOnItemClickListener, because the click lambda reads mListener at click time rather
 * than at bind time.
 */
package com.obmerix.lftjzhwlkjyxgs.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.entity.MeterDeviceInfo

class MeterItemAdapter(
    private val mContext: Context,
    private val mList: List<MeterDeviceInfo>
) : RecyclerView.Adapter<MeterItemAdapter.ViewHolder>() {
    /**
     * Stays null until setOnItemClickListener is called, and the safe call makes taps before then
     * do nothing.
     */
    private var mListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.lv_item_meter_device, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mList[position]
        holder.mItemNameTextView.text = data.name
        holder.mItemMacTextView.text = data.mac
        // Only types 1, 3 and 4 set an icon. For any other type this bind leaves the image view
        // untouched.
        if (data.type == 1) {
            holder.mItemMeterImageView.setImageResource(R.mipmap.code_table_icon)
        } else if (data.type == 3) {
            holder.mItemMeterImageView.setImageResource(R.mipmap.power_meter_icon)
        } else if (data.type == 4) {
            holder.mItemMeterImageView.setImageResource(R.mipmap.helmet_icon)
        }
        // Each bucket includes its upper bound. For example, -50 gives signal_4, -51 and -70 give
        // signal_3, -85 gives signal_2 and -86 gives signal_1. A value above 0 matches no branch
        // and sets no image.
        if (data.rssi <= 0 && data.rssi >= -50) {
            holder.mItemMaleImageView.setImageResource(R.mipmap.signal_4)
        } else if (data.rssi < -50 && data.rssi >= -70) {
            holder.mItemMaleImageView.setImageResource(R.mipmap.signal_3)
        } else if (data.rssi < -70 && data.rssi >= -85) {
            holder.mItemMaleImageView.setImageResource(R.mipmap.signal_2)
        } else if (data.rssi < -85) {
            holder.mItemMaleImageView.setImageResource(R.mipmap.signal_1)
        }

        holder.itemView.tag = position
        holder.itemView.setOnClickListener { v ->
            mListener?.onItemClick(v, position)
        }
    }


    override fun getItemCount(): Int {
        return mList.size
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(v: View, position: Int)
    }

    /**
     * Resolves the four child views once per inflated row, so binding does not repeat
     * findViewById.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mItemNameTextView: TextView = itemView.findViewById(R.id.tv_meter_name)
        val mItemMacTextView: TextView = itemView.findViewById(R.id.tv_meter_mac)
        val mItemMeterImageView: ImageView = itemView.findViewById(R.id.image_meter_icon)
        val mItemMaleImageView: ImageView = itemView.findViewById(R.id.image_meter_male_icon)
    }
}
