package com.obmerix.lftjzhwlkjyxgs.entity

// 帖子评论
data class CommentContent(
    var id: String? = null,
    var postId: String? = null,
    var userId: String? = null,
    var replyUserId: String? = null,
    var content: String? = null,
    var images: List<String>? = null,
    var location: String? = null,
    var createTime: String? = null,
    var userInfo: ForumUser? = null
)
