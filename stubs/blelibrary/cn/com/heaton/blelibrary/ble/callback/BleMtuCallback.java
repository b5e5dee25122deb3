// 替身：BleLib（cn.com.heaton.blelibrary，任何仓库都不提供）的 MTU 回调。
package cn.com.heaton.blelibrary.ble.callback;

public abstract class BleMtuCallback<T> {
    public void onMtuChanged(T device, int mtu, int status) {
    }
}
