/*
 * Shows a looping banner carousel above a paged list of invention items, and loads both through
 * UtilsRequest callbacks whose JSON results are parsed and then posted to the UI thread. init
 * builds the views and adapter, initData requests the banners and the first page, and addListener
 * wires the shortcut buttons and a scroll listener that asks for further pages near the bottom.
 * Each page is filtered by syncInventionList against itemList, the list shared with
 * InventionItemAdapter, so repeated rows are not appended. The carousel loop is started in
 * onResume and stopped in onPause and onDestroy, so mViewPager must be set in init before those
 * run.
 */
package com.obmerix.lftjzhwlkjyxgs.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.activity.ActivitiesActivity
import com.obmerix.lftjzhwlkjyxgs.activity.ForumActivity
import com.obmerix.lftjzhwlkjyxgs.activity.ForumDetailActivity
import com.obmerix.lftjzhwlkjyxgs.activity.WebViewActivity
import com.obmerix.lftjzhwlkjyxgs.activity.WechatArticleActivity
import com.obmerix.lftjzhwlkjyxgs.adapter.BannerAdapter
import com.obmerix.lftjzhwlkjyxgs.adapter.InventionItemAdapter
import com.obmerix.lftjzhwlkjyxgs.base.BaseFragment
import com.obmerix.lftjzhwlkjyxgs.common.getRefreshPageNo
import com.obmerix.lftjzhwlkjyxgs.common.showErrToast
import com.obmerix.lftjzhwlkjyxgs.databinding.FragmentInventionBinding
import com.obmerix.lftjzhwlkjyxgs.entity.BannerData
import com.obmerix.lftjzhwlkjyxgs.entity.InventionItem
import com.obmerix.lftjzhwlkjyxgs.util.UtilsRequest
import com.zhpan.bannerview.BannerViewPager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class InventionFragment : BaseFragment<FragmentInventionBinding>() {

    private lateinit var mViewPager: BannerViewPager<BannerData>
    private lateinit var recyclerView: RecyclerView
    /**
     * The same list instance is handed to InventionItemAdapter and read by the click listener and
     * syncInventionList, so it must not be reassigned.
     */
    private var itemList = mutableListOf<InventionItem>()
    private lateinit var adapterInvention: InventionItemAdapter

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentInventionBinding {
        return FragmentInventionBinding.inflate(inflater, container, false)
    }

    override fun init() {
        // The generic cast is unchecked; the banner adapter and refreshData both rely on the items
        // being BannerData.
        mViewPager = binding.bannerView as BannerViewPager<BannerData>
        mViewPager.setAdapter(BannerAdapter())
        mViewPager.create()

        recyclerView = binding.inventionRecyclerView
        // The list does not scroll on its own, so paging depends on inventionScrollView reaching
        // its bottom.
        recyclerView.setNestedScrollingEnabled(false)
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER)
        recyclerView.setLayoutManager(LinearLayoutManager(context))
        adapterInvention = InventionItemAdapter(requireContext(), itemList)
        recyclerView.setAdapter(adapterInvention)
        //设置条目点击事件
        adapterInvention.setOnItemClickListener(object : InventionItemAdapter.OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                // The position is used directly as an index into itemList, so it assumes the
                // adapter displays that list in the same order.
                val invenItem = itemList.get(position)
                // Only the "article" and "post" types open a screen; any other type is ignored on
                // click.
                if ("article" == invenItem.type) {
                    //跳转发明详情页面
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", invenItem.content)
                    startActivity(intent)
                } else if ("post" == invenItem.type) {
                    val intent = Intent(context, ForumDetailActivity::class.java)
                    intent.putExtra("forumId", invenItem.id)
                    startActivity(intent)
                }
            }
        })
    }

    override fun initData() {
        queryAllBanner()
        // Page 1 with 10 items per page; later pages come from the scroll listener below.
        getInventionList(1, 10)
    }

    override fun addListener() {
        binding.llShop.setOnClickListener {
            //跳转商城
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", getString(R.string.shop_url)) // 地址取设置 shop_url
            startActivity(intent)
        }
        binding.llNews.setOnClickListener {
            //跳转资讯新闻
            val intent = Intent(context, WechatArticleActivity::class.java)
            startActivity(intent)
        }
        binding.llActivity.setOnClickListener {
            //跳转厂商活动
            val intent = Intent(context, ActivitiesActivity::class.java)
            startActivity(intent)
        }
        binding.llPost.setOnClickListener {
            //跳转论坛
            val intent = Intent(context, ForumActivity::class.java)
            startActivity(intent)
        }

        binding.inventionScrollView.setOnScrollChangeListener { _, _, y, _, _ ->
            val scrollViewChild: View? = binding.inventionScrollView.getChildAt(0)
            // With no child the height falls back to 0, and the bottom test then passes for any
            // position.
            val childHeight: Int = scrollViewChild?.measuredHeight ?: 0

            //滑动到scrollView底部
            if (y + binding.inventionScrollView.height >= childHeight - 10) {
                // The page number is derived from how many items the adapter already holds, using
                // a fixed page size of 10.
                getInventionList(getRefreshPageNo(adapterInvention.itemCount, 10), 10)
            }
        }
    }

    override fun onPause() {
        // Stops the carousel's auto scroll while the page is not visible; onResume restarts it.
        mViewPager.stopLoop()
        super.onPause()
    }

    override fun onResume() {
        mViewPager.startLoop()
        super.onResume()
    }

    override fun onDestroy() {
        mViewPager.stopLoop()
        super.onDestroy()
    }

    private fun queryAllBanner() {
        val failed = getString(R.string.get_guide_failed) // 请求前取好：回调到来时页面可能已离开
        UtilsRequest.queryAllBanner(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                showErrToast(failed)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // A null body becomes the text "null", which JSONObject rejects, so that case
                    // ends in the catch block below.
                    val resultStr = response.body?.string().toString()
                    val resultJson = JSONObject(resultStr)
                    // getJSONArray throws if "result" is missing or is not an array, which also
                    // leads to the catch block and the toast.
                    val jsonArray = resultJson.getJSONArray("result")
                    // An empty array leaves the current banners as they are and shows no error.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        val bannerList = mutableListOf<BannerData>()

                        (0 until jsonArray.length()).forEach { index ->
                            val jsonObj = jsonArray.getJSONObject(index)
                            val title = jsonObj.getString("title")
                            val imgUrl = UtilsRequest.imageUrl + jsonObj.getString("imageUrl")
                            val link = jsonObj.getString("linkUrl")
                            val bannerData = BannerData(title, imgUrl, link)
                            bannerList.add(bannerData)
                        }
                        // refreshData touches views, so it is posted to the UI thread.
                        ThreadUtils.runOnUiThread { mViewPager.refreshData(bannerList) }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showErrToast(failed)
                }
            }
        })
    }


    private fun getInventionList(pageNo: Int, pageSize: Int) {
        val failed = getString(R.string.get_news_failed) // 请求前取好：回调到来时页面可能已离开
        UtilsRequest.getInventionList(pageNo, pageSize, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                showErrToast(failed)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val invenItems = mutableListOf<InventionItem>()
                    val resultStr = response.body?.string().toString()
                    val resultJson = JSONObject(resultStr)
                    LogUtils.dTag(
                        "MineDeviceFragment",
                        "getInventionList: $resultJson"
                    )

                    // Only code 0 counts as success; a missing or different code shows the error
                    // toast.
                    if (resultJson.has("code") && resultJson.getInt("code") == 0) {
                        // getJSONObject throws rather than returning null, so a missing "result"
                        // ends in the catch block.
                        val result = resultJson.getJSONObject("result") ?: return
                        val jsonArray = result.getJSONArray("records")
                        // An empty page returns quietly, with no toast and no change to the list.
                        if (jsonArray.length() <= 0) return

                        (0 until jsonArray.length()).forEach { index ->
                            val record = jsonArray.getJSONObject(index)
                            val id = record.getString("id")
                            val itemTitle = record.getString("title")
                            val itemDesc = record.getString("content")
                            val itemImgUrl = record.getString("image")
                            // getInt throws if count is missing or not numeric, which discards the
                            // whole page, not just this record.
                            val itemCount = record.getInt("count")
                            val itemTime = record.getString("time")
                            val type = record.getString("type")

                            // A JSON null or missing userInfo leaves nickname and avatar as empty
                            // strings.
                            val userInfo = if (!record.isNull("userInfo"))
                                record.optJSONObject("userInfo") else null

                            var nickName = ""
                            var avatar = ""

                            if (userInfo != null) {
                                nickName = userInfo.optString("nickname")
                                avatar = userInfo.optString("avatar")
                            }

                            val inventionItem =
                                InventionItem(
                                    id,
                                    itemTitle,
                                    itemDesc,
                                    itemImgUrl,
                                    itemCount,
                                    itemTime,
                                    type,
                                    nickName,
                                    avatar
                                )
                            invenItems.add(inventionItem)
                        }

                        // Filtering happens on the callback thread against itemList, before the
                        // add is posted to the UI thread.
                        val showItemList = syncInventionList(invenItems, itemList)
                        ThreadUtils.runOnUiThread {
                            adapterInvention.addData(showItemList)
                        }
                    } else {
                        showErrToast(failed)
                    }
                } catch (e: Exception) {
                    showErrToast(failed)
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Returns the entries of list that have no match in listOld on both id and type, keeping their
     * order. For example, with old entries (1, post) and (2, article) and new entries (1, article)
     * and (2, article), only (1, article) is returned. Entries are checked only against listOld,
     * not against each other, so two identical entries in list both pass. The cost is about the
     * size of list times the size of listOld.
     */
    fun syncInventionList(
        list: List<InventionItem>,
        listOld: List<InventionItem>
    ): List<InventionItem> {
        val listNew = mutableListOf<InventionItem>()
        // With nothing shown yet, every new entry is kept without comparing.
        if (listOld.size == 0) {
            listNew.addAll(list)
        } else {
            for (item in list) {
                var isAdd = false
                for (itemOld in listOld) {
                    if (item.id == itemOld.id && item.type == itemOld.type) {
                        // isAdd is true when a match is found, meaning the entry is already
                        // present and is skipped.
                        isAdd = true
                        break
                    }
                }
                if (!isAdd) {
                    listNew.add(item)
                }
            }
        }
        return listNew
    }
}
