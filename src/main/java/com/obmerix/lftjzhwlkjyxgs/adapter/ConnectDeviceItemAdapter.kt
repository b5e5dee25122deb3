/*
 * Shows each MeterDeviceInfo in mList as one lv_item_connect_device row with its deviceName and
 * mac. A tap on the row's rl_menu area goes to the OnItemClickListener set through
 * setOnItemClickListener, together with the row's bound position.
 */
package com.obmerix.lftjzhwlkjyxgs.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.entity.MeterDeviceInfo

/**
 * @description:已连接的设备列表adapter
 */
class ConnectDeviceItemAdapter(
    private val mContext: Context,
    private val mList: List<MeterDeviceInfo>
) :
    RecyclerView.Adapter<ConnectDeviceItemAdapter.ViewHolder>() {
    /**
     * Stays null until setOnItemClickListener is called; while it is null, menu taps do nothing.
     */
    private var mListener: OnItemClickListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.lv_item_connect_device, parent, false)
        return ViewHolder(view)
    }

    /**
     * A new click lambda is set on every bind, so a recycled holder reports the position of the
     * item it was last bound to.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val deviceInfo: MeterDeviceInfo = mList[position]
        holder.mItemNameTextView.text = deviceInfo.deviceName
        holder.mItemMacTextView.text = deviceInfo.mac
        // Only the menu area is clickable, yet the callback receives the whole row view (itemView)
        // rather than the tapped menu view.
        holder.mItemMenuView.setOnClickListener { v ->
            mListener?.onItemClick(holder.itemView, position)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Finds the three views once per inflated row, so each later bind reuses them without looking
     * them up again.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        //蓝牙设备名称
        val mItemNameTextView: TextView
        val mItemMacTextView: TextView
        val mItemMenuView: RelativeLayout

        init {
            mItemNameTextView = itemView.findViewById(R.id.tv_device_name)
            mItemMacTextView = itemView.findViewById(R.id.tv_device_mac)
            mItemMenuView = itemView.findViewById(R.id.rl_menu)
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(v: View, position: Int)
    }
}
