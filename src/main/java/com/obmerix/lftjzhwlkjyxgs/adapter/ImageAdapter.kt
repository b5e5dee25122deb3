/*
 * Feeds a banner carousel through the banner library's BannerAdapter, using drawable resource ids
 * and building one full-size ImageView page for each id. Pages are built in code rather than
 * inflated from a layout, and binding only swaps the image resource.
 */
package com.obmerix.lftjzhwlkjyxgs.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.adapter.BannerAdapter

class ImageAdapter(mData: List<Int>) : BannerAdapter<Int, ImageAdapter.BannerViewHolder>(mData) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // CENTER_CROP fills the whole page and crops the image's edges when its aspect ratio
        // differs from the banner's.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return BannerViewHolder(imageView)
    }

    override fun onBindView(holder: BannerViewHolder, data: Int, position: Int, size: Int) {
        // Each page uses only its own data value as a resource id; position and size are not used.
        holder.imageView.setImageResource(data)
    }

    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast holds because onCreateHolder always passes a bare ImageView as the item view.
         */
        val imageView: ImageView = view as ImageView
    }
}
