/*
 * Makes a LinearLayoutManager report a height equal to the sum of all its items' measured heights,
 * so the RecyclerView can size itself to its full content. onMeasure takes each adapter position's
 * view from the recycler, measures it against the incoming specs minus padding, adds its decorated
 * height and returns the view for reuse.
 */
package com.obmerix.lftjzhwlkjyxgs.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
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
        // Every item is measured on each measure pass, so the cost grows with itemCount.
        for (i in 0 until count) {
            try {
                val view = recycler.getViewForPosition(i)
                view.measure(ViewGroup.getChildMeasureSpec(widthSpec, paddingLeft + paddingRight, view.layoutParams.width),
                    ViewGroup.getChildMeasureSpec(heightSpec, paddingTop + paddingBottom, view.layoutParams.height))
                totalHeight += getDecoratedMeasuredHeight(view)
                recycler.recycleView(view)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        // When there are no items, or all of them have zero height, this falls back to the size in
        // heightSpec so the view does not collapse to 0.
        if (totalHeight <= 0) {
            totalHeight = View.MeasureSpec.getSize(heightSpec)
        }
        setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), totalHeight)
    }
}
