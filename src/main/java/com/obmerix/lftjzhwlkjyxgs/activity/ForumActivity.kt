/*
 * Shows a scrolling list of forum posts loaded page by page, with buttons that open
 * ForumPublishActivity and MineForumActivity. Each page arrives through an OkHttp Callback. The
 * records array under result is parsed into PostContent objects, filtered against itemList by id,
 * and handed to the adapter on the UI thread. The first page is requested from initData. Later
 * pages are requested from the scroll listener when the last row is reached while scrolling down.
 * Tapping a row opens ForumDetailActivity with that post's id.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.adapter.ForumItemAdapter
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.common.getRefreshPageNo
import com.obmerix.lftjzhwlkjyxgs.common.showErrToast
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityForumBinding
import com.obmerix.lftjzhwlkjyxgs.entity.PostContent
import com.obmerix.lftjzhwlkjyxgs.util.UtilsRequest
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class ForumActivity : BaseActivity<ActivityForumBinding>() {

    companion object {
        const val TAG = "ForumActivity"
    }
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: ForumItemAdapter
    /**
     * Passed to the adapter when it is built and used by syncForumList as the list that incoming
     * posts are checked against; it starts empty.
     */
    private var itemList: MutableList<PostContent> = ArrayList()



    override fun createBinding(): ActivityForumBinding {
        return ActivityForumBinding.inflate(layoutInflater)
    }

    override fun init() {
        // Any exception while setting up the toolbar, the list or the click listener is printed
        // and otherwise ignored.
        try {
            // 左上角返回按钮
            binding.toolbarForum.setNavigationIcon(R.mipmap.back_black)
            binding.toolbarForum.setNavigationOnClickListener {
                finish()
            }

            recyclerView = binding.forumRecyclerView
            recyclerView.layoutManager = LinearLayoutManager(this)

            adapter = ForumItemAdapter(this, itemList)
            recyclerView.adapter = adapter

            adapter.setOnItemClickListener(object : ForumItemAdapter.OnItemClickListener {
                override fun onItemClick(v: View, position: Int) {
                    // The post is looked up in itemList by adapter position, so itemList must
                    // match the rows the adapter shows.
                    val postContent: PostContent = itemList[position]
                    val intent = Intent(this@ForumActivity, ForumDetailActivity::class.java)
                    // The detail screen receives only the post id, under the key forumId.
                    intent.putExtra("forumId", postContent.id)
                    startActivity(intent)
                }

            })


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initData() {
        try {
           // Loads the first page with 10 posts; the scroll listener uses the same page size for
           // later pages.
           getForumList(1,10);
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun addListener() {
        binding.let {
            it.btForumPush.setOnClickListener {
                startActivity(Intent(this, ForumPublishActivity::class.java))
            }

            it.btForumList.setOnClickListener {
                startActivity(Intent(this, MineForumActivity::class.java))
            }

            it.forumRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager: LinearLayoutManager =
                        recyclerView.layoutManager as LinearLayoutManager
                    val lastVisibleItemPosition: Int =
                        layoutManager.findLastVisibleItemPosition()
                    // Loads more only when the last row is visible and the scroll is downward.
                    // With 10 rows, last visible position 9 and dy 12, a load starts; dy 0 or a
                    // negative dy starts none.
                    if (lastVisibleItemPosition == layoutManager.itemCount - 1 && dy > 0) {
                        // The next page number comes from how many rows the adapter already holds
                        // and the page size 10.
                        val refreshPageNo = getRefreshPageNo(adapter.itemCount, 10)
                        getForumList(refreshPageNo, 10)
                    }
                }
            })
        }
    }



    /**
     * Requests one page of posts and, on success, gives the adapter only posts it has not seen
     * yet; each failure path shows the get_failed toast.
     */
    private fun getForumList(pageNo: Int, pageSize: Int) {
        UtilsRequest.getForumList(pageNo, pageSize,object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A network failure only shows a toast; the list is left as it is.
                showErrToast(getString(R.string.get_failed))
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val list: MutableList<PostContent> = ArrayList<PostContent>()
                    // A null body becomes the text null, which JSONObject rejects, so the catch
                    // below shows the failure toast.
                    val json: String = response.body?.string().toString()
                    val obj = JSONObject(json)
                    LogUtils.dTag("MineDeviceFragment", "getForumList: $obj")
                    // Only code 200 counts as success; a missing code or any other value shows the
                    // failure toast.
                    if (obj.has("code") && obj.getInt("code") == 200) {
                        val result = obj.getJSONObject("result")
                        val jsonArray = result.getJSONArray("records")
                        val jsonArrayLength = jsonArray.length()
                        for (i in 0 until jsonArrayLength) {
                            val jsonObject: JSONObject = jsonArray.getJSONObject(i)
                            val content: PostContent = Gson().fromJson(
                                jsonObject.toString(),
                                PostContent::class.java
                            )
                            list.add(content)
                        }
                        // Merging and adapter updates run on the UI thread, where view changes
                        // must happen.
                        runOnUiThread(Runnable {
                            // Posts already in itemList are dropped, so a page fetched twice adds
                            // nothing; an empty result skips addData.
                            val listNew: List<PostContent> = syncForumList(list, itemList)
                            if (listNew.size != 0) {
                                adapter.addData(listNew)
                            }
                        })
                    } else {
                        showErrToast(getString(R.string.get_failed))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showErrToast(getString(R.string.get_failed))
                }
            }
        })
    }

    /**
     * Returns, in their original order, the posts in list whose id matches no id in listOld. If
     * listOld is empty, all of list is returned. For example, new ids 3,4,5 checked against old
     * ids 1,2,3 give 4,5. Duplicates within list are all kept, and each new post is compared with
     * every old one.
     */
    fun syncForumList(list: List<PostContent>, listOld: List<PostContent>): List<PostContent> {
        val listNew: MutableList<PostContent> = ArrayList()
        if (listOld.size == 0) {
            listNew.addAll(list)
        } else {
            out@ for (contentNew in list) {
                for (contentOld in listOld) {
                    if (contentNew.id == (contentOld.id)) {
                        // A matching id skips this new post and moves on to the next post in list.
                        continue@out
                    }
                }
                listNew.add(contentNew)
            }
        }
        return listNew
    }

}
