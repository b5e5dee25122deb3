package com.obmerix.lftjzhwlkjyxgs.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FullyLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun onMeasure(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        widthSpec: Int,
        heightSpec: Int
    ) {
        val count = itemCount
        var totalHeight = 0
        for (i in 0 until count) {
            try {
                val view = recycler.getViewForPosition(i)
                measureChild(view, widthSpec, heightSpec)
                totalHeight += getDecoratedMeasuredHeight(view)
                recycler.recycleView(view)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        if (totalHeight <= 0) {
            totalHeight = View.MeasureSpec.getSize(heightSpec)
        }
        setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), totalHeight)
    }
}
