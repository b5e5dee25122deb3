/*
 * Shows the current user's forum posts in a vertical list and opens the detail screen for a tapped
 * post. init binds the RecyclerView and adapter to itemList. initData then requests page 1 of 10
 * posts for UserInfo.userId. The reply is parsed into PostContent objects on the callback thread.
 * On the UI thread, syncForumList drops any post whose id is already in itemList before the rest
 * goes to the adapter. A failed request, a non-200 code and a parse error all end in the same
 * error toast.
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
import com.google.gson.Gson
import com.obmerix.lftjzhwlkjyxgs.activity.ForumDetailActivity
import com.obmerix.lftjzhwlkjyxgs.adapter.ForumItemAdapter
import com.obmerix.lftjzhwlkjyxgs.base.BaseFragment
import com.obmerix.lftjzhwlkjyxgs.common.showErrToast
import com.obmerix.lftjzhwlkjyxgs.databinding.FragmentMineForumBinding
import com.obmerix.lftjzhwlkjyxgs.entity.PostContent
import com.obmerix.lftjzhwlkjyxgs.entity.UserInfo
import com.obmerix.lftjzhwlkjyxgs.util.UtilsRequest
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class MineForumFragment : BaseFragment<FragmentMineForumBinding>() {
    /**
     * Given to the adapter at creation; the click handler reads the tapped post from it by
     * position, and new results are compared against it.
     */
    private var itemList: MutableList<PostContent> = mutableListOf()
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: ForumItemAdapter

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentMineForumBinding {
        return FragmentMineForumBinding.inflate(inflater, container, false)
    }

    override fun init() {
        recyclerView = binding.mineForumRecyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // adapter is lateinit and is used by the response handler, so init must run before the
        // request's reply is handled.
        adapter = ForumItemAdapter(requireContext(), itemList)
        recyclerView.adapter = adapter

        adapter.setOnItemClickListener(object : ForumItemAdapter.OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                val content: PostContent = itemList[position]
                val intent: Intent = Intent(requireContext(), ForumDetailActivity::class.java)
                intent.putExtra("forumId", content.id)
                startActivity(intent)
            }
        })

    }

    override fun initData() {
        try {
            // Always page 1 with 10 items. This catch only covers errors raised while sending the
            // request, because reply errors are handled inside the callback.
            getForumList(1, 10)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun addListener() {}

    private fun getForumList(pageNo: Int, pageSize: Int) {
        val failed = getString(com.obmerix.lftjzhwlkjyxgs.R.string.get_failed) // 请求前取好：回调到来时页面可能已离开
        UtilsRequest.getForumListUser(UserInfo.userId, pageNo, pageSize, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                showErrToast(failed)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val forumList: MutableList<PostContent> = mutableListOf()
                    // A missing body gives null, and null.toString() is the text null. JSONObject
                    // then throws, and the catch below shows the error toast.
                    val res: String? = response.body?.string()
                    val resObj: JSONObject = JSONObject(res.toString())
                    LogUtils.dTag("MineDeviceFragment", "getForumList: $resObj")
                    // Records are read only when code exists and equals 200. Any other reply, even
                    // a well-formed one, shows the error toast.
                    if (resObj.has("code") && resObj.getInt("code") == 200) {
                        val records = resObj.getJSONObject("result").getJSONArray("records")
                        for (i in 0 until records.length()) {
                            val jsonObj = records.getJSONObject(i)
                            val forumContent =
                                Gson().fromJson(jsonObj.toString(), PostContent::class.java)
                            forumList.add(forumContent)
                        }
                        // OkHttp runs onResponse off the UI thread, so reading itemList and
                        // updating the adapter are moved onto the UI thread.
                        ThreadUtils.runOnUiThread {
                            val filterList = syncForumList(forumList, itemList)
                            if (filterList.size != 0) {
                                adapter.addData(filterList)
                            }
                        }
                    } else {
                        showErrToast(failed)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showErrToast(failed)
                }
            }
        })
    }

    /**
     * Returns the entries of list whose id matches no entry in listOld, in their original order.
     * For example, ids 3,4,5 against old ids 1,3 give 4,5. Repeats within list itself are kept.
     */
    fun syncForumList(
        list: MutableList<PostContent>,
        listOld: MutableList<PostContent>,
    ): MutableList<PostContent> {
        val filterList = mutableListOf<PostContent>()
        if (listOld.size == 0) {
            filterList.addAll(list)
        } else {
            outerLoop@ for (item1 in list) {
                for (item2 in listOld) {
                    if (item1.id == item2.id) {
                        continue@outerLoop
                    }
                }
                filterList.add(item1)
            }
        }
        return filterList;
    }
}
