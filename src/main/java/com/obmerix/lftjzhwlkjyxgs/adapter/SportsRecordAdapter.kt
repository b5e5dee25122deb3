/*
 * Lists parsed FIT records one row each. A row uses only the first session of its record: the
 * start time, a label chosen from the sport field, and the total distance in kilometres.
 * metersToKmSafe does the conversion and rounding, and returns 0 for distances it cannot use. Row
 * taps go to the optional click listener with the row position.
 */
package com.obmerix.lftjzhwlkjyxgs.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.util.FitParsedData
import com.obmerix.lftjzhwlkjyxgs.util.FitSession
import com.obmerix.lftjzhwlkjyxgs.util.UtilDateTime
import kotlin.math.roundToInt

class SportsRecordAdapter(
    private val mContext: Context,
    private val mList: List<FitParsedData>
) :
    RecyclerView.Adapter<SportsRecordAdapter.ViewHolder>() {

    private var mListener: SportsRecordAdapter.OnItemClickListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SportsRecordAdapter.ViewHolder {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.lv_item_cycling_record, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: SportsRecordAdapter.ViewHolder, position: Int) {
        val data = mList[position]
        // Each record must hold at least one session, because an empty sessions list makes this
        // index throw.
        val fitSession: FitSession = data.sessions[0]

        // Only the exact strings CYCLING and RUNNING get a label. Any other value, including a
        // different letter case, gives an empty label.
        val sportsType = if ("CYCLING" == fitSession.sport) "骑行" else if ("RUNNING" == fitSession.sport) "跑步" else ""
        // Date and label are separated by two full-width spaces.
        holder.mItemSportDateTextView.text =   UtilDateTime.getDateStr(fitSession.startTime) +"　　"+ sportsType
        holder.mItemSportsMileageTextView.text =
            metersToKmSafe(fitSession.totalDistance).toString() +" km"

        holder.itemView.tag = position
        holder.itemView.setOnClickListener { v ->
            mListener?.onItemClick(v, position)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun setOnItemClickListener(listener: SportsRecordAdapter.OnItemClickListener) {
        mListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(v: View, position: Int)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mItemSportDateTextView: TextView = itemView.findViewById(R.id.tv_sport_date)
        val mItemSportsMileageTextView: TextView = itemView.findViewById(R.id.tv_sport_mileage)

    }

    // 将距离从米转换为千米，并且保留两位小数，同时进行异常处理
    fun metersToKmSafe(distanceMeters: Float?): Float {
        // Null, NaN, infinite and negative distances all become 0.
        if (distanceMeters == null || distanceMeters.isNaN() || distanceMeters.isInfinite() ||
            distanceMeters < 0
        ) {
            return 0f
        }
        val km = distanceMeters / 1000f
        // Rounds to two decimals. For example, 12345.6 m becomes 12.3456 km, which times 100 is
        // 1234.56, rounds to 1235 and divides back to 12.35. 5000 m prints as 5.0 km because Float
        // toString does not pad to two digits.
        return (km * 100).roundToInt() / 100f
    }
}
