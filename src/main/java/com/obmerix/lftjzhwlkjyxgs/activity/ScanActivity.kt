/*
 * Shows a camera scanning screen on top of a capture base activity and hands the decoded text back
 * to whichever screen started it. The layout with its toolbar comes from getLayoutId, onCreate
 * wires the toolbar to close the screen, and initCameraScan sets up decoding for several code
 * formats. Each scan result goes through onScanResultCallback, which returns it with RESULT_OK
 * under the "scanData" extra and finishes.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.widget.Toolbar
import com.google.zxing.Result
import com.king.zxing.CaptureActivity
import com.king.zxing.DecodeConfig
import com.king.zxing.analyze.MultiFormatAnalyzer
import com.obmerix.lftjzhwlkjyxgs.R

class ScanActivity : CaptureActivity() {

    private lateinit var toolbarScan: Toolbar


    override fun getLayoutId(): Int {
        return R.layout.activity_scan
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbarScan = findViewById<Toolbar>(R.id.toolbar_scan)
        toolbarScan.setNavigationIcon(R.mipmap.back_black)
        toolbarScan.setNavigationOnClickListener {
            finish()
        }
        toolbarScan.setOnClickListener {
            finish()
            overridePendingTransition(R.anim.activity_left_in,R.anim.activity_left_out)
        }
    }

    override fun initCameraScan() {
        super.initCameraScan()
        var config=DecodeConfig()
        // Lets the analyzer also accept codes held vertically.
        config.setSupportVerticalCode(true)
        getCameraScan().setPlayBeep(true)
                .setNeedAutoZoom(true)
                .setAnalyzer(MultiFormatAnalyzer(config)).startCamera()
    }

    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.activity_left_in,R.anim.activity_left_out)
        super.onBackPressed()
    }


    override fun onScanResultCallback(result: Result?): Boolean {

        // 解析回调结果
          Log.d("TAG",  "onScanResultCallback: ${result?.text}")
        // Replaces the activity's intent with an empty one that carries only the result back.
        intent= Intent()
        // A null result stores a null extra, so callers must handle a missing "scanData" value.
        intent.putExtra("scanData",result?.text)
        setResult(Activity.RESULT_OK,intent)
        finish()
        return true
    }
}
