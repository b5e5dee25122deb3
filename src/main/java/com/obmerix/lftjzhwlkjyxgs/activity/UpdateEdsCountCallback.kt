/*
 * OkHttp callback that only logs. On failure it logs the stack trace and the exception message,
 * and on success it logs the whole response body, both under EDSHomeActivity's tag.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import com.blankj.utilcode.util.LogUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

// 上传各档位使用记录的结果
class UpdateEdsCountCallback : Callback {
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        LogUtils.dTag(EDSHomeActivity.TAG, "updateEdsCount failed: ${e.message}")
    }

    override fun onResponse(call: Call, response: Response) {
        LogUtils.dTag(EDSHomeActivity.TAG, "updateEdsCount: ${response.body?.string()}")
    }
}
