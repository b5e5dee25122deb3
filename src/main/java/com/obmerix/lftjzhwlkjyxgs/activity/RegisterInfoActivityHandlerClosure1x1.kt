package com.obmerix.lftjzhwlkjyxgs.activity

import com.obmerix.lftjzhwlkjyxgs.common.ActivityCollector
import com.obmerix.lftjzhwlkjyxgs.common.startNewActivity

internal class RegisterInfoActivityHandlerClosure1x1(private val activity: RegisterInfoActivity) : Function0<Unit> {
    override fun invoke() {
        activity.startNewActivity(activity, CodeLoginActivity::class.java, true)
        ActivityCollector.finishAll()
    }
}
