/*
 * Shows a page of articles fetched from the server in a list and opens the tapped one's URL in
 * WebViewActivity. init wires the toolbar's back icon to finish and builds the RecyclerView around
 * an ArticleItemAdapter that holds the same itemList object. Because of that, rows the adapter
 * appends are the ones the click handler reads. initData asks for page 1 with 10 items, and the
 * response callback parses the JSON, turns each record into a WechatArticle with Gson and appends
 * the results on the UI thread. A failed request, a non-200 code or a parse error ends in an error
 * toast.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.adapter.ArticleItemAdapter
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.common.showErrToast
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityWechatArticleBinding
import com.obmerix.lftjzhwlkjyxgs.entity.WechatArticle
import com.obmerix.lftjzhwlkjyxgs.util.UtilsRequest
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class WechatArticleActivity : BaseActivity<ActivityWechatArticleBinding>() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: ArticleItemAdapter
    /**
     * The adapter receives this list by reference and appends into it, so itemList[position] in
     * the click handler is the article shown in that row.
     */
    private var itemList: MutableList<WechatArticle> = mutableListOf()

    companion object {
        const val TAG: String = "WechatArticleActivity"
    }

    override fun createBinding(): ActivityWechatArticleBinding {
        return ActivityWechatArticleBinding.inflate(layoutInflater)
    }

    override fun init() {
        try {
            binding.toolbarWechatArticle.setNavigationIcon(R.mipmap.back_black)
            binding.toolbarWechatArticle.setNavigationOnClickListener {
                finish()
            }

            recyclerView = binding.wechatArticleRecyclerView
            recyclerView.layoutManager = LinearLayoutManager(this)
            adapter = ArticleItemAdapter(this, itemList)
            recyclerView.adapter = adapter

            adapter.setOnItemClickListener(object : ArticleItemAdapter.OnItemClickListener {
                override fun onItemClick(v: View, position: Int) {
                    // The position comes from the adapter's bind; since rows are only ever
                    // appended, it still indexes the same article.
                    val wechatArticle = itemList[position]
                    val intent = Intent(this@WechatArticleActivity, WebViewActivity::class.java)
                    intent.putExtra("url", wechatArticle.articleUrl)
                    startActivity(intent)
                }
            })

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initData() {
        try {
            // Only the first page of 10 items is requested from this screen.
            getWechatArticleList(1, 10)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun addListener() {
    }

    private fun getWechatArticleList(pageNo: Int, pageSize: Int) {
        UtilsRequest.getWechatArticleList(
            pageNo,
            pageSize,
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // The toast uses the same failure string as the parse and non-200 paths below,
                    // so every failure looks the same to the user.
                    showErrToast(getString(R.string.get_image_text_failed))
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        val resultList = mutableListOf<WechatArticle>()

                        // A missing body becomes the text "null", which JSONObject rejects, so
                        // that case lands in the catch and shows the toast.
                        val data = JSONObject(response.body?.string().toString())
                        LogUtils.dTag("MineDeviceFragment", "getWechatArticleList: $data")
                        // A reply with no "code" field, or any code other than 200, is treated as
                        // a failure; on success the items sit under result.records.
                        if (data.has("code") && data.getInt("code") == 200) {
                            val recordsArray = data.getJSONObject("result").getJSONArray("records")
                            for (i in 0 until recordsArray.length()) {
                                val recordObj = recordsArray.getJSONObject(i)
                                // Each record is re-serialised and mapped field by field onto
                                // WechatArticle by Gson.
                                val wechatArticle = Gson().fromJson(recordObj.toString(), WechatArticle::class.java)
                                resultList.add(wechatArticle)
                            }

                            // The adapter, and with it the shared list, is changed on the main
                            // thread, where RecyclerView expects its updates.
                            runOnUiThread {
                                adapter.addData(resultList)
                            }
                        } else {
                            showErrToast(getString(R.string.get_image_text_failed))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showErrToast(getString(R.string.get_image_text_failed))
                    }
                }
            }
        )
    }
}
