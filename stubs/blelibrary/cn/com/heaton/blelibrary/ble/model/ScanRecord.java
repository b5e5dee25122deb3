// 替身：BleLib（cn.com.heaton.blelibrary，任何仓库都不提供）的广播记录：保存扫描到的原始广播字节。
package cn.com.heaton.blelibrary.ble.model;

public class ScanRecord {
    private final byte[] bytes;

    private ScanRecord(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * This stub keeps only a copy of the raw bytes, whereas the library's ScanRecord also decodes
     * the advertising fields.
     */
    public static ScanRecord parseFromBytes(byte[] scanRecord) {
        return scanRecord == null ? null : new ScanRecord(scanRecord.clone());
    }

    public byte[] getBytes() {
        return bytes.clone();
    }
}
