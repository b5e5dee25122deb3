package com.obmerix.lftjzhwlkjyxgs.entity

// 论坛帖子
data class PostContent(
    var id: String? = null,
    var userId: String? = null,
    var title: String? = null,
    var content: String? = null,
    var images: List<String>? = null,
    var location: String? = null,
    var browseCount: Int? = null,
    var commentCount: Int? = null,
    var createTime: String? = null,
    var userInfo: ForumUser? = null,
    var comments: MutableList<CommentContent>? = null
)
