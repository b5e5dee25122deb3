/*
 * Supplies three fragment pages to a ViewPager2, creating each one by its position in
 * createFragment. getItemCount must stay equal to the number of when branches, because any other
 * position throws IllegalStateException.
 */
package com.obmerix.lftjzhwlkjyxgs.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obmerix.lftjzhwlkjyxgs.fragment.DevicesFragment
import com.obmerix.lftjzhwlkjyxgs.fragment.InventionFragment
import com.obmerix.lftjzhwlkjyxgs.fragment.MineFragment

class ViewPagerAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {
    /**
     * FragmentStateAdapter calls this whenever a page needs a fragment, so each call returns a new
     * instance.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> DevicesFragment()
            1 -> MineFragment()
            2 -> InventionFragment()
            else -> throw IllegalStateException("Unexpected position $position")
        }
    }

    override fun getItemCount(): Int {
        return 3
    }
}
