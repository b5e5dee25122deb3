/*
 * Shows each FineTuneGearItem as one lv_item_gear row with its gear number, formatted through the
 * gear_format string resource, and its gear value as given. A tap anywhere on a row calls the
 * OnItemClickListener with the row view and the position it was bound with.
 */
package com.obmerix.lftjzhwlkjyxgs.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.entity.FineTuneGearItem

class FineTuneGearAdapter(
    private val mContext: Context,
    private val mList: List<FineTuneGearItem>
) :
    RecyclerView.Adapter<FineTuneGearAdapter.ViewHolder>() {
    /**
     * Null until setOnItemClickListener is called; it is read at tap time, so it can be set before
     * or after rows are bound.
     */
    private var mListener: OnItemClickListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.lv_item_gear, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val fineTuneGearItem = mList[position]
        // gearNum is the format argument of gear_format, so its type must match that resource's
        // placeholder or getString throws.
        holder.mItemGearNumTextView.text = mContext.getString(R.string.gear_format, fineTuneGearItem.gearNum)
        holder.mItemGearValueTextView.text = fineTuneGearItem.gearValue
        // The tag and the click lambda both keep this bind's position; after the list changes,
        // rows report their new indices only once they are bound again.
        holder.itemView.tag = position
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
     * Property initializers find both text views once, when the holder is created.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        //档位编号
        val mItemGearNumTextView: TextView = itemView.findViewById(R.id.tv_gear_num)
        val mItemGearValueTextView: TextView = itemView.findViewById(R.id.tv_gear_value)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(v: View, position: Int)
    }
}
