/*
 * Removes the helmet at the given position, stores the remaining helmets as JSON under
 * HELMET_DEVICE_LIST, and refreshes the list and visibility. remove deletes the first equal entry,
 * which may not be the one at that position.
 */
package com.obmerix.lftjzhwlkjyxgs.fragment

import com.google.gson.Gson
import com.obmerix.lftjzhwlkjyxgs.common.Constants

internal class RemoveHelmetAction(
    private val fragment: MineDeviceFragment,
    private val position: Int,
) : () -> Unit {
    override fun invoke() {
        val helmet = fragment.helmetDevices[position]
        fragment.helmetDevices.remove(helmet)
        fragment.defaultSp.edit().putString(Constants.HELMET_DEVICE_LIST, Gson().toJson(fragment.helmetDevices)).apply()
        fragment.helmetModelItemAdapter.notifyDataSetChanged()
        fragment.modeVisibility()
    }
}
