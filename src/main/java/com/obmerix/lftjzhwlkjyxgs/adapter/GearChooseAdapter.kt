/*
 * Lists GearChoose entries as rows labelled with the gear value followed by "S", and shows a check
 * image on at most one selected row. The selection lives in selectedPos. A row click changes it
 * and refreshes only the old and new rows, while setSelect changes it and rebinds everything.
 * getSelectedPosition reads it back, and each click is then forwarded to the optional listener.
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
import com.obmerix.lftjzhwlkjyxgs.entity.GearChoose

class GearChooseAdapter(
    private val mContext: Context,
    private val mList: MutableList<GearChoose>
) : RecyclerView.Adapter<GearChooseAdapter.ViewHolder>() {

    /**
     * -1 means nothing is selected; it equals RecyclerView.NO_POSITION, which the click handler
     * checks when deciding whether an old row needs refreshing.
     */
    private var selectedPos = -1
    private var mListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(v: View, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.lv_item_gear_choose, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val chooseModel = mList[holder.adapterPosition]
        // For example, gear 3 is shown as "3S".
        holder.mItemGearTextView.text = "${chooseModel.gear}S"

        if (holder.adapterPosition == selectedPos) {
            holder.mItemChooseImageView.visibility = View.VISIBLE
        } else {
            holder.mItemChooseImageView.visibility = View.GONE
        }

        // The handler reads adapterPosition at click time instead of the bound position, so it
        // stays correct after inserts or removals; a holder no longer in the adapter reports
        // NO_POSITION and the click is ignored.
        holder.itemView.setOnClickListener { v ->
            val curPosition = holder.adapterPosition
            if (curPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val oldPos = selectedPos
            selectedPos = curPosition
            // Moving from row 2 to row 5 notifies row 2, then row 5. On the first click oldPos is
            // -1, so only the new row is refreshed.
            if (oldPos != RecyclerView.NO_POSITION) {
                notifyItemChanged(oldPos)
            }
            notifyItemChanged(selectedPos)

            // The listener runs after selectedPos has been updated, so calling getSelectedPosition
            // inside it returns the clicked row.
            mListener?.onItemClick(v, curPosition)
        }
    }

    override fun getItemCount(): Int = mList.size

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.mListener = listener
    }

    /**
     * There is no bounds check here: a pos outside the list leaves no row marked, and -1 clears
     * the selection.
     */
    fun setSelect(pos: Int) {
        this.selectedPos = pos
        notifyDataSetChanged()
    }

    fun getSelectedPosition(): Int = selectedPos

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mItemGearTextView: TextView = itemView.findViewById(R.id.tv_gear_num_title)
        val mItemChooseImageView: ImageView = itemView.findViewById(R.id.image_gear_choose)
    }
}
