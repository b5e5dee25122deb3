/*
 * Binds ActivityInfo records to event cards in a RecyclerView, each with a cover image, title,
 * status badge, date, shortened address and a row of orange tag chips. onBindViewHolder reads the
 * item at the position and picks the badge text and colours from the numeric status. It also
 * rebuilds the tag row through addTagsToContainer each time a holder is reused. addData appends to
 * the list the caller passed in and notifies only the inserted range, and item clicks reach the
 * listener set through setOnItemClickListener together with their position.
 */
package com.obmerix.lftjzhwlkjyxgs.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.entity.ActivityInfo
import com.obmerix.lftjzhwlkjyxgs.util.UtilsRequest

class ActivityAdapter(
    private val mContext: Context,
    private val mList: MutableList<ActivityInfo>
) : RecyclerView.Adapter<ActivityAdapter.ViewHolder>() {
    /**
     * Null until setOnItemClickListener is called; clicks before that are ignored by the safe
     * call.
     */
    private var mListener: OnItemClickListener? = null

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mItemCoverActivityImage: RoundedImageView =
            itemView.findViewById(R.id.image_cover_activity)
        val mItemActivityTitleTextView: TextView = itemView.findViewById(R.id.tv_activity_title)
        val mItemActivityStatusTextView: TextView = itemView.findViewById(R.id.tv_activity_status)
        val mItemActivityDateTextView: TextView = itemView.findViewById(R.id.tv_activity_date)
        val mItemActivityAddressTextView: TextView = itemView.findViewById(R.id.tv_activity_address)
        val mItemActivityTagsLinearLayout: LinearLayout = itemView.findViewById(R.id.ll_activity_tags)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.lv_item_activity, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val activityInfo = mList[position]

        // The cover URL is UtilsRequest.imageUrl with coverImage appended, so coverImage is
        // expected to be a path relative to that base.
        Glide.with(mContext)
            .load(UtilsRequest.imageUrl + activityInfo.coverImage)
            .into(holder.mItemCoverActivityImage)

        holder.mItemActivityTitleTextView.text = activityInfo.title
        // Statuses 1 to 4 each choose a label string and a background and text colour pair; for
        // example, status 2 shows the closed label in grey.
        if (activityInfo.status == 1) {
            holder.mItemActivityStatusTextView.text = mContext.getString(R.string.registration_in_progress)
            holder.mItemActivityStatusTextView.setBackgroundColor(Color.parseColor("#FF001D"))
            holder.mItemActivityStatusTextView.setTextColor(Color.parseColor("#FFFFFF"))
        }
        else if (activityInfo.status == 2) {
            holder.mItemActivityStatusTextView.text = mContext.getString(R.string.registration_closed)
            holder.mItemActivityStatusTextView.setBackgroundColor(Color.parseColor("#F5F5F5"))
            holder.mItemActivityStatusTextView.setTextColor(Color.parseColor("#999999"))
        }
        else if (activityInfo.status == 3) {
            holder.mItemActivityStatusTextView.text = mContext.getString(R.string.event_in_progress)
            holder.mItemActivityStatusTextView.setBackgroundColor(Color.parseColor("#E6F3FF"))
            holder.mItemActivityStatusTextView.setTextColor(Color.parseColor("#007AFF"))
        }
        else if (activityInfo.status == 4) {
            holder.mItemActivityStatusTextView.text = mContext.getString(R.string.event_ended)
            holder.mItemActivityStatusTextView.setBackgroundColor(Color.parseColor("#EEEEEE"))
            holder.mItemActivityStatusTextView.setTextColor(Color.parseColor("#666666"))
        }

        // Keeps the first 10 characters of startTime, so that string must be at least 10
        // characters long or substring throws.
        holder.mItemActivityDateTextView.text = activityInfo.startTime.substring(0, 10)
        // At most 6 characters of the address are shown, and a null address leaves the text empty.
        holder.mItemActivityAddressTextView.text = activityInfo.activitiesAddress?.take(6)

        // Splits on commas, so "a,b,c" gives three chips; an empty tags string still yields one
        // empty chip.
        addTagsToContainer(holder.mItemActivityTagsLinearLayout, activityInfo.tags.split(","))

        // The position captured here stays valid for clicks because addData only appends after the
        // existing items.
        holder.itemView.tag = position
        holder.itemView.setOnClickListener { view ->
            mListener?.onItemClick(view, position)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun addTagsToContainer(container: LinearLayout, tags: List<String>) {
        // The container is cleared first because a recycled holder still carries the chips of the
        // item it showed before.
        container.removeAllViews()
        for (i in tags.indices) {
            val tag = tags[i]
            val tagParentContainer = LinearLayout(container.context)
            tagParentContainer.apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Every chip except the last gets a 10px right margin, so with three tags the
                    // first two are spaced and the row ends flush.
                    if (i != tags.size - 1) {
                        setMargins(0, 0, 10, 0)
                    }
                }
                setBackgroundResource(R.drawable.shape_bg_transparent_orange_line)
                clipToPadding = false
                clipChildren = false
            }

            val tagTextView = TextView(container.context)
            tagTextView.apply {
                text = tag
                setTextColor(Color.parseColor("#FA9343"))
                textSize = 14f
                // The padding values are dimension resources converted to pixels, given
                // horizontally 12 and vertically 4 by name.
                setPadding(
                    container.resources.getDimensionPixelOffset(R.dimen.dp_12),
                    container.resources.getDimensionPixelOffset(R.dimen.dp_4),
                    container.resources.getDimensionPixelOffset(R.dimen.dp_12),
                    container.resources.getDimensionPixelOffset(R.dimen.dp_4)
                )
            }

            tagParentContainer.addView(tagTextView)
            container.addView(tagParentContainer)
        }
    }

    /**
     * Appends to the same list object given to the constructor, so the caller's list grows too.
     * Notifying from the old size leaves existing rows untouched; for example, 5 rows plus 3 new
     * items reports positions 5 to 7 as inserted.
     */
    fun addData(newData: List<ActivityInfo>) {
        val startPosition = mList.size
        mList.addAll(newData)
        notifyItemRangeInserted(startPosition, newData.size)
    }

    interface OnItemClickListener {
        fun onItemClick(v: View, position: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mListener = listener
    }
}
