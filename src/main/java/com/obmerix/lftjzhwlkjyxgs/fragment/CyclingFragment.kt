/*
 * Fragment that inflates its cycling layout binding; the three setup hooks BaseFragment requires
 * are left empty.
 */
package com.obmerix.lftjzhwlkjyxgs.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obmerix.lftjzhwlkjyxgs.base.BaseFragment
import com.obmerix.lftjzhwlkjyxgs.databinding.FragmentCyclingBinding

class CyclingFragment : BaseFragment<FragmentCyclingBinding>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCyclingBinding {
        // attachToParent is false because the fragment system adds the returned root view to the
        // container itself.
        return FragmentCyclingBinding.inflate(inflater, container, false)
    }

    override fun init() {

    }

    override fun initData() {

    }

    override fun addListener() {

    }
}
