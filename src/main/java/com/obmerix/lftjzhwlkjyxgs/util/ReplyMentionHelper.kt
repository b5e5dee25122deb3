/*
 * Keeps at most one leading @mention in a SocialEditText when replying, replacing the mention at
 * the start rather than adding a second one.
 */
package com.obmerix.lftjzhwlkjyxgs.util

import com.hendraanggrian.appcompat.widget.SocialEditText

/**
 * 回复评论时的 @提及
 */
object ReplyMentionHelper {
    fun init(editText: SocialEditText) {
        editText.isMentionEnabled = true
    }

    /** 在开头插入“@昵称 ”，已有开头的提及则替换 **/
    fun insertOrReplaceMention(editText: SocialEditText, nickname: String) {
        editText.isMentionEnabled = true
        var text = editText.text?.toString() ?: ""
        val first = editText.mentions.firstOrNull()
        // Only a mention at the very start is replaced. With text "@x hi" and nickname y the
        // result is "@y hi"; a mention further in stays and the new one is added in front.
        if (first != null && text.startsWith("@$first")) {
            text = text.removePrefix("@$first").trimStart()
        }
        val newText = "@$nickname $text"
        editText.setText(newText)
        // The caret moves to the end so typing continues after the inserted text.
        editText.setSelection(newText.length)
        editText.requestFocus()
    }
}
