/*
 * Shows a list of HelpItem titles, one lv_item_help row each, and reports row taps with their
 * position to the listener set through setOnItemClickListener. The adapter never changes the list
 * it is given.
 */
package com.obmerix.lftjzhwlkjyxgs.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.entity.HelpItem

class HelpItemAdapter(
    private val mContext: Context,
    private val mList: List<HelpItem>
) : RecyclerView.Adapter<HelpItemAdapter.ViewHolder>() {

    /**
     * Stays null until it is set, and taps before then are ignored.
     */
    private var mListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(v: View, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.lv_item_help, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val helpItem = mList[position]
        holder.mItemTextView.text = helpItem.title

        // The position is fixed at bind time and also stored in the row's tag, so the index given
        // to the listener refers to mList as it was when the row was bound.
        holder.itemView.tag = position
        holder.itemView.setOnClickListener { v ->
            mListener?.let {
                it.onItemClick(v, position)
            }
        }
    }

    override fun getItemCount(): Int = mList.size

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.mListener = listener
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mItemTextView: TextView = itemView.findViewById(R.id.tv_help_title)
    }
}
