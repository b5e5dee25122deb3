/*
 * Resets a reply text field by emptying it, dropping focus, disabling mention and hashtag
 * handling, then hiding the soft keyboard.
 */
package com.obmerix.lftjzhwlkjyxgs.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.hendraanggrian.appcompat.widget.SocialEditText

object InputHelper {
    fun hideKeyboard(activity: Activity, view: View?) {
        // A null view has no window token, so nothing happens.
        if (view == null) return
        val inputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun resetReplyInput(activity: Activity, replyEditText: SocialEditText) {
        replyEditText.setText("")
        replyEditText.clearFocus()
        replyEditText.isMentionEnabled = false
        replyEditText.isHashtagEnabled = false
        // Hides the keyboard only while attached, since a detached view has no window token.
        if (replyEditText.isAttachedToWindow) hideKeyboard(activity, replyEditText)
    }

}
