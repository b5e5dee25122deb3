package com.obmerix.lftjzhwlkjyxgs.entity

// 帖子、评论的发布者
data class ForumUser(
    var id: String? = null,
    var nickname: String? = null,
    var avatar: String? = null
)
