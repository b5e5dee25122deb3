// 替身：ChiLeaf SDK 缺失的 CrcUtil：Y-Modem 包的 CRC16 与大端整数解析。
package com.android.chileaf.util;

public final class CrcUtil {
    private CrcUtil() {
    }

    // CRC-16/XMODEM（多项式 0x1021，初值 0）。isSelf 所指的设备自定变体代码里无从得知，两种情况都按 XMODEM 算
    public static short getCrc16(byte[] buf, int offset, int length, boolean isSelf) {
        int crc = 0;
        for (int i = offset; i < offset + length; i++) {
            crc ^= (buf[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return (short) crc;
    }

    // 无符号大端整数
    public static int getIntParser(byte[] buf, int offset, int length) {
        int value = 0;
        for (int i = offset; i < offset + length; i++) {
            value = (value << 8) | (buf[i] & 0xFF);
        }
        return value;
    }
}
