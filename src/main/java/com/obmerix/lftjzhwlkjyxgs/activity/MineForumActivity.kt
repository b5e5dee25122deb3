/*
 * Hosts two tabbed pages, the forum review list and the user's own posts, in a ViewPager2 whose
 * swiping is turned off so only tab taps change pages. Titles and fragments are two parallel lists
 * matched by position, and TabLayoutMediator ties each tab to its page. After layout the tabs are
 * stretched to equal widths, and every resume jumps back to the first page.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityMineForumBinding
import com.obmerix.lftjzhwlkjyxgs.fragment.ForumReviewFragment
import com.obmerix.lftjzhwlkjyxgs.fragment.MineForumFragment

class MineForumActivity : BaseActivity<ActivityMineForumBinding>() {

    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager2: ViewPager2
    private val titles: MutableList<String> = ArrayList()
    /**
     * Order must match titles: index 0 is ForumReviewFragment with reply_to_me, index 1 is
     * MineForumFragment with my_posts_list; the adapter returns these same instances instead of
     * building new ones.
     */
    private val fragments: ArrayList<Fragment> = arrayListOf(ForumReviewFragment(), MineForumFragment())

    override fun createBinding(): ActivityMineForumBinding {
        return ActivityMineForumBinding.inflate(layoutInflater)
    }

    override fun init() {
        try {

            binding.toolbarMineForum.setNavigationIcon(R.mipmap.back_black)
            binding.toolbarMineForum.setNavigationOnClickListener { finish() }

            tabLayout = binding.tabLayoutMineForum
            viewPager2 = binding.mineForumViewPager

            // Added in the same order as fragments, since the tab strategy looks titles up by page
            // position.
            titles.add(getString(R.string.reply_to_me))
            titles.add(getString(R.string.my_posts_list))

            viewPager2.adapter = ViewPagerAdapter(this)
            viewPager2.isUserInputEnabled = false // 禁止滚动

            val tabConfigurationStrategy =
                TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
                    tab.text = titles[position]
                }
            // Attached after the adapter is set, because the mediator needs the adapter to create
            // one tab per page.
            TabLayoutMediator(tabLayout, viewPager2, tabConfigurationStrategy).attach()
            setupScrollableEqualWidthTabs(tabLayout)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun initData() {
    }

    override fun addListener() {

    }

    /**
     * 设置TabLayout滚动且宽度一致
     * @param tabLayout TabLayout对象
     */
    private fun setupScrollableEqualWidthTabs(tabLayout: TabLayout) {
        // Posted so the widths are worked out after layout, when tabLayout.width is known; read
        // earlier it would still be 0.
        tabLayout.post {
            // Child 0 of a TabLayout is the strip that holds the tab views. The width is split
            // evenly: a 1080px layout with 2 tabs gives 540px each, and any remainder from the
            // integer division is left unused.
            val tabStrip = tabLayout.getChildAt(0) as LinearLayout

            // 计算每个tab的宽度
            val tabWidth = tabLayout.width / tabLayout.tabCount

            // 设置每个tab的宽度
            for (i in 0 until tabStrip.childCount) {
                val tabView = tabStrip.getChildAt(i)
                val layoutParams = tabView.layoutParams as LinearLayout.LayoutParams
                layoutParams.width = tabWidth
                tabView.layoutParams = layoutParams
            }
        }
    }

    inner class ViewPagerAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }

    override fun onResume() {
        super.onResume()
        // Resets to the first tab on every resume; viewPager2 is lateinit, so this throws if init
        // failed before assigning it.
        viewPager2.setCurrentItem(0)
    }

    companion object {
        const val TAG = "MineForumActivity"
    }
}
