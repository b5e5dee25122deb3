/*
 * Removes the EDS device at the given position and refreshes its adapter and view visibility;
 * nothing is written to preferences.
 */
package com.obmerix.lftjzhwlkjyxgs.fragment

internal class RemoveEdsDeviceAction(
    private val fragment: MineDeviceFragment,
    private val position: Int,
) : () -> Unit {
    override fun invoke() {
        val eds = fragment.edsDevices[position]
        fragment.edsDevices.remove(eds)
        fragment.edsModelItemAdapter.notifyDataSetChanged()
        fragment.modeVisibility()
    }
}
