/*
 * Confirmation callback that, when invoked, asks the held PersonalInfoActivity to deregister
 * UserInfo.username.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import com.obmerix.lftjzhwlkjyxgs.entity.UserInfo

/**
 * 注销账号确认回调: 注销当前用户
 */
internal class DeregisterAccountAction(private val activity: PersonalInfoActivity) : () -> Unit {
    override fun invoke() {
        activity.deregisterAccount(UserInfo.username)
    }
}
