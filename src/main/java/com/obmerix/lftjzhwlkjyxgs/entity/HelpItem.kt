/*
 * One help entry: title, type code, text, a video URL and image URLs.
 */
package com.obmerix.lftjzhwlkjyxgs.entity

import java.io.Serializable

data class HelpItem(
    var title: String,
    var type: Int,
    var content: String,
    var videoUrl: String,
    var imageUrl: List<String>
) : Serializable
