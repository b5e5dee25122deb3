// 替身：BleLib（cn.com.heaton.blelibrary，任何仓库都不提供）的设备工厂：扫描到新地址时由它创建设备对象。
package cn.com.heaton.blelibrary.ble.model;

public abstract class BleFactory<T extends BleDevice> {
    public abstract T create(String address, String name);
}
