/*
 * Base for the app's fragments: subclasses supply a view binding and three setup hooks.
 * onCreateView records the display size in pixels and inflates the binding. onViewCreated then
 * runs init, initData and addListener in that order, so views are configured before data fills
 * them and listeners attach last.
 */
package com.obmerix.lftjzhwlkjyxgs.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * 所有 Fragment 的基类：ViewBinding、屏幕尺寸
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    /** 屏幕宽高(px) **/
    var width = 0
    var height = 0

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB
    abstract fun init()
    abstract fun initData()
    abstract fun addListener()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This is the full display size from resources, not the size of the fragment's own view.
        width = resources.displayMetrics.widthPixels
        height = resources.displayMetrics.heightPixels
        binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        initData()
        addListener()
    }
}
