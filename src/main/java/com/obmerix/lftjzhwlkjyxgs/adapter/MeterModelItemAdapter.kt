/*
 * Binds meter device entries into cards sized to 45% of the screen width, each with an icon, a
 * name and a status line. onBindViewHolder picks one branch by the type field. Type 1 shows a
 * connected or not connected label that follows isConnect. Types 2, 5 and 6 show deviceName with a
 * fixed status label. Type 4 shows the mac as its status, and type 3 sets only the icon. Short
 * clicks and long clicks are forwarded to two separately registered listeners, and either one may
 * be absent.
 */
package com.obmerix.lftjzhwlkjyxgs.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.entity.MeterDeviceInfo

class MeterModelItemAdapter(
    private val mContext: Context,
    private val mList: List<MeterDeviceInfo>
) : RecyclerView.Adapter<MeterModelItemAdapter.ViewHolder>() {

    private var mListener: OnItemClickListener? = null
    private var mLongListener: OnItemLongClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MeterModelItemAdapter.ViewHolder {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.item_meter_device, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MeterModelItemAdapter.ViewHolder, position: Int) {
        // The width comes from Resources.getSystem() rather than from mContext. On a screen 1080
        // px wide the card is set to 486 px.
        val screenWidth: Int = Resources.getSystem().displayMetrics.widthPixels
        // This relies on the row already having layout params, which inflate supplies when given
        // the parent with attachToRoot set to false.
        val layoutParams = holder.itemView.layoutParams
        layoutParams.width = (screenWidth * 0.45).toInt() // 设置为屏幕宽度的 45%
        holder.itemView.layoutParams = layoutParams
        val data = mList[position]
        // name is written first, then replaced by deviceName for types 2, 5 and 6.
        holder.mItemNameTextView.text = data.name
        if (data.type == 1) {
            holder.mItemMeterImageView.setImageResource(R.mipmap.code_table_icon)
            // The status view is only ever set to VISIBLE in this bind. For type 3 and for
            // unlisted types, its visibility and text stay as the layout or an earlier bind of the
            // recycled row left them.
            holder.mItemStatusTextView.visibility = View.VISIBLE
            // Both the text color and the string follow isConnect.
            if (data.isConnect) {
                holder.mItemStatusTextView.setTextColor(Color.parseColor("#40AE36"))
                holder.mItemStatusTextView.text = mContext.getString(R.string.connected)
            } else {
                holder.mItemStatusTextView.setTextColor(Color.parseColor("#D8D8D8"))
                holder.mItemStatusTextView.text = mContext.getString(R.string.not_connected)
            }
        } else if (data.type == 2) {
            holder.mItemNameTextView.text = data.deviceName
            holder.mItemMeterImageView.setImageResource(R.mipmap.flywheel_icon)
            holder.mItemStatusTextView.visibility = View.VISIBLE
            holder.mItemStatusTextView.text = "WTEDSTX"
        } else if (data.type == 5) {
            holder.mItemNameTextView.text = data.deviceName
            holder.mItemMeterImageView.setImageResource(R.mipmap.flywheel_gex_icon)
            holder.mItemStatusTextView.visibility = View.VISIBLE
            holder.mItemStatusTextView.text = "WTEDSGEX"
        } else if (data.type == 6) {
            holder.mItemNameTextView.text = data.deviceName
            holder.mItemMeterImageView.setImageResource(R.mipmap.flywheel_ox_icon)
            holder.mItemStatusTextView.visibility = View.VISIBLE
            holder.mItemStatusTextView.text = "WTEDSOX"
        } else if (data.type == 3) {
            holder.mItemMeterImageView.setImageResource(R.mipmap.power_meter_icon)
        } else if (data.type == 4) {
            holder.mItemMeterImageView.setImageResource(R.mipmap.helmet_icon)
            holder.mItemStatusTextView.visibility = View.VISIBLE
            holder.mItemStatusTextView.text = data.mac
        }

        holder.itemView.tag = position
        holder.itemView.setOnClickListener { v ->
            mListener?.onItemClick(v, position)
        }
        // Returns the listener's result, so the listener decides whether the long press is
        // consumed. With no listener set it returns false and the press is not consumed.
        holder.itemView.setOnLongClickListener { v ->
            return@setOnLongClickListener mLongListener?.onItemLongClick(v, position) ?: false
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

    fun setOnItemLongClickListener(listener: OnItemLongClickListener) {
        mLongListener = listener
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(view: View, position: Int): Boolean
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mItemNameTextView: TextView = itemView.findViewById(R.id.text_meter_name)
        val mItemMeterImageView: ImageView = itemView.findViewById(R.id.image_meter_icon)
        val mItemStatusTextView: TextView = itemView.findViewById(R.id.text_meter_connect_status)
    }
}
