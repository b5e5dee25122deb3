/*
 * Read-only article record; articleId is its only nullable field.
 */
package com.obmerix.lftjzhwlkjyxgs.entity

class WechatArticle(
    val id: String,
    val title: String,
    val publishedTime: String,
    val thumbUrl: String,
    val articleUrl: String,
    val articleId: String?,
    val status: Int,
    val browseCount: Int
)
