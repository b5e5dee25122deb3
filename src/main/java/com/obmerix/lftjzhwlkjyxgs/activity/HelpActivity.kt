/*
 * Fetches help guideline entries over the network, lists them, and opens a detail screen for the
 * tapped entry. init registers with EventBus and wires up the toolbar and the list, initData gets
 * the default preferences and starts the request, and onDestroy unregisters. Inside the callback,
 * the response's "result" array is parsed into a fresh list, which then replaces itemList on the
 * UI thread before the adapter is told to redraw. Request failures and parse errors both show the
 * same error toast.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.adapter.HelpItemAdapter
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.common.parseRichText
import com.obmerix.lftjzhwlkjyxgs.common.showErrToast
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityHelpBinding
import com.obmerix.lftjzhwlkjyxgs.entity.HelpItem
import com.obmerix.lftjzhwlkjyxgs.util.UtilsRequest
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class HelpActivity : BaseActivity<ActivityHelpBinding>() {

    companion object{
        const val TAG = "HelpActivity"
    }
    private lateinit var defaultSp: SharedPreferences
    /**
     * The adapter receives this object and clicks index into it, so it is changed only by clear
     * and addAll on the UI thread, never reassigned.
     */
    private var itemList: MutableList<HelpItem> = mutableListOf()
    private lateinit var adapter: HelpItemAdapter
    private lateinit var recyclerView: RecyclerView
    override fun createBinding(): ActivityHelpBinding = ActivityHelpBinding.inflate(layoutInflater)

    override fun init() {
        try {
            // EventBus throws when the same subscriber is registered twice, which this check
            // prevents if init runs again.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
            binding.helpToolbar.setNavigationIcon(R.mipmap.back_black)
            binding.helpToolbar.setNavigationOnClickListener {
                finish()
            }
            recyclerView = findViewById(R.id.help_recyclerView)
            recyclerView.layoutManager = LinearLayoutManager(this)
            adapter = HelpItemAdapter(this, itemList)
            recyclerView.adapter = adapter
            adapter.setOnItemClickListener(object : HelpItemAdapter.OnItemClickListener {
                override fun onItemClick(v: View, position: Int) {
                    val intent = Intent(this@HelpActivity, HelpDetailActivity::class.java)
                    // Position indexes itemList directly, so it must match the list the adapter is
                    // showing; the item travels as an intent extra to HelpDetailActivity.
                    val helpItem = itemList[position]
                    intent.putExtra("item", helpItem)
                    startActivity(intent)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initData() {
        try {
            defaultSp = PreferenceManager.getDefaultSharedPreferences(this)
            getAllHelpGuidelines()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun addListener() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(content: String) {
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private fun getAllHelpGuidelines() {
        UtilsRequest.getAllHelpGuidelines(object : Callback{
            override fun onFailure(call: Call, e: IOException) {
                // This runs on network errors and uses the same message as the parse-error path
                // below.
                showErrToast(getString(R.string.get_guide_failed))
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // If the body is absent, responseData is null and toString() yields "null",
                    // which JSONObject rejects, so control lands in the catch and shows the toast.
                    val responseData = response.body?.string()
                    val jsonObject = JSONObject(responseData.toString())
                    println(jsonObject.toString())
                    val jsonArray = jsonObject.getJSONArray("result")
                    // An empty result array leaves the current list untouched and shows no toast.
                    if(jsonArray.length()>0){
                        val list = mutableListOf<HelpItem>()
                        for(i in 0 until jsonArray.length()){
                            val json: JSONObject = jsonArray.getJSONObject(i)
                            val helpItem = parseRichText(json)
                            list.add(helpItem)
                        }
                        // The list is built locally first, so the shared list is cleared and
                        // refilled in a single UI-thread step and the adapter never sees it half
                        // filled.
                        runOnUiThread {
                            //更新UI（列表只在主线程改动）
                            itemList.clear()
                            itemList.addAll(list)
                            adapter.notifyDataSetChanged()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showErrToast(getString(R.string.get_guide_failed))
                }
            }
        })
    }
}
