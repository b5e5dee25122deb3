// 替身：BleLib（cn.com.heaton.blelibrary，任何仓库都不提供）的日志：Options 打开日志时写到 logcat。
package cn.com.heaton.blelibrary.ble;

import android.util.Log;

public final class BleLog {
    private BleLog() {
    }

    public static void e(Object tag, String msg) {
        if (Ble.options().logBleEnable) {
            Log.e(Ble.options().logTag + "/" + tag, msg);
        }
    }
}
