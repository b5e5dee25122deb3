/*
 * Shows each BleDeviceInfo as one lv_item_bluetooth_device row with its name, mac, a device icon
 * and a signal icon. The enable flag chooses between the typed icon and the unknown-device icon,
 * type chooses the typed icon's image, and rssi chooses one of four signal images. A tap anywhere
 * on the row calls the OnItemClickListener with the tapped view and the bound position.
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
import com.obmerix.lftjzhwlkjyxgs.entity.BleDeviceInfo

/**
 * @description:搜索出的设备列表adapter
 */
class DeviceItemAdapter(private val mContext: Context, private val mList: List<BleDeviceInfo>) :
    RecyclerView.Adapter<DeviceItemAdapter.ViewHolder>() {
    /**
     * Null until setOnItemClickListener is called; it is checked when the tap happens, so with no
     * listener a tap is ignored.
     */
    private var mListener: OnItemClickListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.lv_item_bluetooth_device, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info: BleDeviceInfo = mList[position]
        holder.mItemNameTextView.text = info.name
        holder.mItemMacTextView.text = info.mac
        // Each branch sets both visibilities, so exactly one of the two icon views is shown after
        // every bind, even in a recycled row.
        if (info.enable) {
            holder.mItemUnknownDeviceImageView.visibility = View.GONE
            holder.mItemDeviceImageView.visibility = View.VISIBLE
            // Only types "2", "5" and "6" set an image; any other type with enable true leaves the
            // icon view showing the image it already held, such as one from a recycled row.
            if (info.type == "2") {
                holder.mItemDeviceImageView.setImageResource(R.mipmap.flywheel_icon)
            } else if (info.type == "5") {
                holder.mItemDeviceImageView.setImageResource(R.mipmap.flywheel_gex_icon)
            } else if (info.type == "6") {
                holder.mItemDeviceImageView.setImageResource(R.mipmap.flywheel_ox_icon)
            }
        } else {
            holder.mItemDeviceImageView.visibility = View.GONE
            holder.mItemUnknownDeviceImageView.visibility = View.VISIBLE
        }
        //判断并设置信号强度图片
        if (info.rssi <= 0 && info.rssi >= -50) {
            // The range tests map rssi to signal images: 0 to -50 gives signal_4, below -50 down
            // to -70 gives signal_3, below -70 down to -85 gives signal_2, and below -85 gives
            // signal_1. For example, -60 fails the first test and passes the second, giving
            // signal_3. A positive rssi matches no branch and keeps the previous image.
            holder.mItemMaleImageView.setImageResource(R.mipmap.signal_4)
        } else if (info.rssi < -50 && info.rssi >= -70) {
            holder.mItemMaleImageView.setImageResource(R.mipmap.signal_3)
        } else if (info.rssi < -70 && info.rssi >= -85) {
            holder.mItemMaleImageView.setImageResource(R.mipmap.signal_2)
        } else if (info.rssi < -85) {
            holder.mItemMaleImageView.setImageResource(R.mipmap.signal_1)
        }
        // The tag holds the bound position, so the view passed to the listener also carries its
        // index.
        holder.itemView.tag = position
        // The whole row is the click target here, and v is the row itself.
        holder.itemView.setOnClickListener { v ->
            if (mListener != null) {
                mListener!!.onItemClick(v, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Finds all five views once per inflated row, so each later bind only sets text, images and
     * visibility.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        //蓝牙设备名称
        val mItemNameTextView: TextView
        val mItemMacTextView: TextView
        val mItemDeviceImageView: ImageView
        val mItemUnknownDeviceImageView: ImageView
        val mItemMaleImageView: ImageView

        init {
            mItemNameTextView = itemView.findViewById(R.id.tv_bluetooth_device_name)
            mItemMacTextView = itemView.findViewById(R.id.tv_bluetooth_device_mac)
            mItemDeviceImageView = itemView.findViewById(R.id.image_bluetooth_icon)
            mItemUnknownDeviceImageView =
                itemView.findViewById(R.id.image_unknown_bluetooth_icon)
            mItemMaleImageView = itemView.findViewById(R.id.male_icon)
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(v: View, position: Int)
    }
}
