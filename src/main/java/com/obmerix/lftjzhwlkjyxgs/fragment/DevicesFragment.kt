/*
 * Shows two device pages in a ViewPager2 under a TabLayout. onViewCreated finds both views, fills
 * titles from string resources, installs the inner adapter, disables swiping and attaches a
 * TabLayoutMediator that labels each tab by position. The adapter creates each page by calling the
 * factory at that index in fragments. onResume always returns the pager to the first page.
 */
package com.obmerix.lftjzhwlkjyxgs.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.base.BaseFragment
import com.obmerix.lftjzhwlkjyxgs.databinding.FragmentDeviceBinding

class DevicesFragment : BaseFragment<FragmentDeviceBinding>() {
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager2: ViewPager2

    private val titles = mutableListOf<String>()
    /**
     * Constructor references rather than instances, so the adapter builds a fresh page each time
     * it asks for one.
     */
    private val fragments = arrayListOf<() -> Fragment>(
        ::MineDeviceFragment,
        ::IntelligentDeviceFragment
    )




    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDeviceBinding {
        return FragmentDeviceBinding.inflate(inflater, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabLayout = view.findViewById(R.id.tab_layout_device)
        viewPager2 = view.findViewById(R.id.device_viewPager)

        // Order must match fragments: titles[0] labels the tab whose page comes from fragments[0].
        titles.add(getString(R.string.mine))
        titles.add(getString(R.string.smart_device))

        val viewPagerAdapter = ViewPagerAdapter(this)
        viewPager2.adapter = viewPagerAdapter
        viewPager2.isUserInputEnabled = false
        TabLayoutMediator(
            tabLayout, viewPager2, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.text = titles[position]
            }).attach()
    }
    override fun onResume() {
        super.onResume()
        //界面重新显示后，设置当前显示的Fragment
        viewPager2.currentItem = 0
    }

    override fun init() {

    }

    override fun initData() {

    }

    override fun addListener() {

    }

    inner class ViewPagerAdapter(fragment: Fragment) :
        FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
