/*
 * A callback that starts CodeLoginActivity from the given RegisterInfoActivity and then calls
 * ActivityCollector.finishAll to close the tracked screens.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import com.obmerix.lftjzhwlkjyxgs.common.ActivityCollector
import com.obmerix.lftjzhwlkjyxgs.common.startNewActivity

internal class ReturnToLoginAction(private val activity: RegisterInfoActivity) : Function0<Unit> {
    override fun invoke() {
        activity.startNewActivity(activity, CodeLoginActivity::class.java, true)
        ActivityCollector.finishAll()
    }
}
