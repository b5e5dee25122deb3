/*
 * Holds one item's title, content, image, count, time, type, nickname and avatar as mutable,
 * Serializable fields.
 */
package com.obmerix.lftjzhwlkjyxgs.entity

import java.io.Serializable

data class InventionItem(

    var id: String,

    var title: String,

    var content: String,

    var image: String,

    var count: Int,

    var time: String,

    var type: String,

    var nickname: String,

    var avatar: String,

    ) : Serializable
