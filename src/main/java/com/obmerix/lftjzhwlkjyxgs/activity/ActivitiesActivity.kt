/*
 * Lists activities in a RecyclerView and opens a detail screen for the tapped entry. init builds
 * the adapter around the shared itemList. initData then fetches page 1 with 10 entries, and the
 * response callback parses each record with Gson and hands the batch to adapter.addData on the UI
 * thread. The click handler reads itemList by position, so it finds the tapped entry only if the
 * adapter keeps its rows in that same list. Only the first page is ever requested here.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.adapter.ActivityAdapter
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.common.showErrToast
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityActivitiesBinding
import com.obmerix.lftjzhwlkjyxgs.entity.ActivityInfo
import com.obmerix.lftjzhwlkjyxgs.util.UtilsRequest
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class ActivitiesActivity : BaseActivity<ActivityActivitiesBinding>() {
    private lateinit var adapter: ActivityAdapter
    private lateinit var recyclerView: RecyclerView
    /**
     * The same list is given to the adapter and is indexed by the click handler.
     */
    private val itemList: MutableList<ActivityInfo> = mutableListOf()

    override fun createBinding(): ActivityActivitiesBinding {
        return ActivityActivitiesBinding.inflate(layoutInflater)
    }

    override fun init() {
        try {
            binding.toolbarActivities.setNavigationIcon(R.mipmap.back_black)
            binding.toolbarActivities.setNavigationOnClickListener {
                finish()
            }

            recyclerView = binding.activitiesRecyclerView
            recyclerView.layoutManager = LinearLayoutManager(this)
            // adapter is lateinit; if init has not run before the response arrives, addData in the
            // callback throws, and the catch shows the failure toast.
            adapter = ActivityAdapter(this, itemList)
            recyclerView.adapter = adapter

            adapter.setOnItemClickListener(object : ActivityAdapter.OnItemClickListener {
                override fun onItemClick(v: View, position: Int) {
                    val info = itemList[position]
                    val intent = Intent(this@ActivitiesActivity, ActivitiesDetailActivity::class.java)
                    // ActivityInfo can only be put as an extra because it is Serializable or
                    // Parcelable; the detail screen reads it under the key "activity".
                    intent.putExtra("activity", info)
                    startActivity(intent)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initData() {
        try {
            // Requests page 1 with 10 records; nothing here loads later pages.
            getActivitiesList(1, 10)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun addListener() {}

    /**
     * 获取活动列表
     */
    private fun getActivitiesList(pageNo: Int, pageSize: Int) {
        UtilsRequest.getActivitiesList(pageNo, pageSize, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                showErrToast(getString(R.string.get_image_text_failed))
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // Records are collected into a local list first, so a parse error partway
                    // through adds nothing to the adapter.
                    val list = mutableListOf<ActivityInfo>()
                    val resObj = JSONObject(response.body?.string().toString())
                    LogUtils.dTag("MineDeviceFragment", "getActivitiesList: $resObj")
                    // A missing code or any code other than 200 gives the failure toast.
                    if (resObj.has("code") && resObj.getInt("code") == 200) {
                        val records = resObj.getJSONObject("result").getJSONArray("records")
                        val length = records.length()
                        // 0..<length runs from 0 to length - 1; an empty records array still
                        // passes an empty list to addData.
                        for (i in 0..<length) {
                            val jsonObject = records.getJSONObject(i)
                            // Each record is re-serialized and mapped onto ActivityInfo by field
                            // name, with a new Gson instance per record.
                            val result = Gson().fromJson(jsonObject.toString(), ActivityInfo::class.java)
                            list.add(result)
                        }
                        // OkHttp runs this callback off the main thread, so the adapter update is
                        // posted to the UI thread.
                        runOnUiThread {
                            adapter.addData(list)
                        }
                    } else {
                        showErrToast(getString(R.string.get_image_text_failed))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showErrToast(getString(R.string.get_image_text_failed))
                }
            }
        })
    }

    companion object {
        const val TAG: String = "WechatArticleActivity"
    }
}
