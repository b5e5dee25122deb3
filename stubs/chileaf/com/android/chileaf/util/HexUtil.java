// 替身：ChiLeaf SDK 缺失的 HexUtil：拼装指令字节、校验和、时间戳转字节。
package com.android.chileaf.util;

public final class HexUtil {
    private HexUtil() {
    }

    public static byte[] compose(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            bytes[i] = (byte) values[i];
        }
        return bytes;
    }

    public static byte[] compose(byte... values) {
        return values.clone();
    }

    public static byte[] append(byte[] head, byte[] tail) {
        byte[] bytes = new byte[head.length + tail.length];
        System.arraycopy(head, 0, bytes, 0, head.length);
        System.arraycopy(tail, 0, bytes, head.length, tail.length);
        return bytes;
    }

    public static byte[] append(byte head, byte[] tail) {
        return append(new byte[]{head}, tail);
    }

    public static byte[] append(byte[] head, byte tail) {
        return append(head, new byte[]{tail});
    }

    // 校验和：各字节相加取低 8 位（算法代码里没有，按帧尾一字节的累加和处理）
    public static byte checkSum(byte[] data) {
        int sum = 0;
        for (byte b : data) {
            sum += b;
        }
        return (byte) sum;
    }

    // 秒级时间戳，4 字节大端
    public static byte[] stampToBytes(long stamp) {
        return new byte[]{(byte) (stamp >> 24), (byte) (stamp >> 16), (byte) (stamp >> 8), (byte) stamp};
    }
}
