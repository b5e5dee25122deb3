/*
 * In-memory session state for the logged-in user; every field starts empty or false and is lost
 * with the process. UtilsRequest sends accessToken as a header whenever it is non-empty.
 */
package com.obmerix.lftjzhwlkjyxgs.entity

/**
 * 当前登录用户（登录时逐项写入，退出登录时清空）
 */
object UserInfo {
    var accessToken: String = ""
    var refreshToken: String = ""
    var userId: String = ""
    var username: String = ""
    var realname: String = ""
    var avatar: String = ""
    var birthday: String = ""
    var sex: String = ""
    var phone: String = ""
    var login: Boolean = false

    // 是否显示启动欢迎页（切换语言重启时置为 false）
    var show: Boolean = true
}
