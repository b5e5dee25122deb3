/*
 * Handles a fit file item click. When the file name is not blank after trimming, it stores the
 * name on the activity and starts downloading that file. A null reference throws at !!.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import com.blankj.utilcode.util.StringUtils
import com.obmerix.lftjzhwlkjyxgs.entity.FitFile
import java.util.concurrent.atomic.AtomicReference

internal class CodeMeterOrbitActivityInitOnItemClickClosure1x1(
    private val fitFile: AtomicReference<FitFile?>,
    private val activity: CodeMeterOrbitActivity
) : () -> Unit {
    override fun invoke() {
        if (!StringUtils.isTrimEmpty(fitFile.get()!!.fileName)) {
            activity.fileName = fitFile.get()!!.fileName!!
            activity.downloadFitFile(fitFile.get()!!.fileName!!)
        }
    }
}
