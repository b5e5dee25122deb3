/*
 * Feeds BannerData to a banner view. Each page loads the item's image into banner_image and, on
 * tap, opens WebViewActivity with the item's linkUrl under the "url" extra, the same key the
 * article list uses.
 */
package com.obmerix.lftjzhwlkjyxgs.adapter

import android.content.Intent
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.activity.WebViewActivity
import com.obmerix.lftjzhwlkjyxgs.entity.BannerData
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class BannerAdapter : BaseBannerAdapter<BannerData>() {
    override fun bindData(holder: BaseViewHolder<BannerData>?, data: BannerData?, position: Int, pageSize: Int) {
        val image: ImageView? = holder?.findViewById(R.id.banner_image)
        // A null item leaves the page unbound, with no image and no click handler.
        data?.let {
            Glide.with(image!!.context).load(data.imageUrl).into(image)
            image.setOnClickListener { v ->
                val intent = Intent(v.context, WebViewActivity::class.java)
                intent.putExtra("url", data.linkUrl)
                v.context.startActivity(intent)
            }
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        // Every view type uses this one layout, which must contain banner_image.
        return R.layout.lv_item_banner
    }
}
