/*
 * Big-endian conversions between ints, floats and byte arrays for the device protocol, plus hex
 * and GB18030 helpers. The 4-byte functions use ByteBuffer, whose default order is big-endian,
 * while the 2-byte and variable-length ones shift bits by hand.
 */
package com.obmerix.lftjzhwlkjyxgs.bluetooth

import java.nio.ByteBuffer
import java.nio.charset.Charset

/**
 * 字节转换工具（协议为大端：高字节在前）
 */
object ByteUtils {

    // int 转 2 字节（取低 16 位，负数为补码）
    fun intToByteArray(value: Int): ByteArray {
        // 300 gives [0x01, 0x2C] and -1 gives [0xFF, 0xFF]; bits above the low 16 are dropped.
        return byteArrayOf((value shr 8 and 0xFF).toByte(), (value and 0xFF).toByte())
    }

    // int 转 4 字节
    fun intTo4ByteArray(value: Int): ByteArray {
        return ByteBuffer.allocate(4).putInt(value).array()
    }

    // 任意长度字节按无符号大端转 int
    fun byteArrayToInt(bytes: ByteArray): Int {
        var value = 0
        for (b in bytes) {
            // Each byte shifts the total left by 8, so with more than 4 bytes the earliest ones
            // fall out. [0x01, 0x2C] gives 300.
            value = (value shl 8) or (b.toInt() and 0xFF)
        }
        return value
    }

    // 2 字节有符号（16 位补码）转 int
    fun twoByteArrayToInt(bytes: ByteArray): Int {
        // The toShort cast supplies the sign: [0xFF, 0xFE] gives -2. Fewer than 2 bytes throws,
        // and extra bytes are ignored.
        return ((bytes[0].toInt() shl 8) or (bytes[1].toInt() and 0xFF)).toShort().toInt()
    }

    // 4 字节转 int
    fun byte4ToInt(bytes: ByteArray): Int {
        // Reads only the first 4 bytes; a shorter array throws.
        return ByteBuffer.wrap(bytes, 0, 4).int
    }

    // 十六进制字符串（如 MAC 去掉冒号）转字节
    fun hexStringToBytes(hex: String): ByteArray {
        // "0A1B" gives [0x0A, 0x1B]. An odd length drops the last character, and a non-hex pair
        // throws NumberFormatException.
        return ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
    }

    // float 转 4 字节（IEEE-754 大端）
    fun floatToHexBytes(value: Float): ByteArray {
        return ByteBuffer.allocate(4).putFloat(value).array()
    }

    // 4 字节（IEEE-754 大端）转 float
    fun hexBytesToFloat(bytes: ByteArray): Float {
        return ByteBuffer.wrap(bytes, 0, 4).float
    }

    // 单个字节转两位十六进制
    fun byteToHexString(b: Byte): String {
        // Masking first keeps negative bytes to two digits: -1 gives "FF".
        return String.format("%02X", b.toInt() and 0xFF)
    }

    // 字符串按 GB18030 编码，失败返回空数组
    fun stringToGb18030BytesSafe(text: String): ByteArray {
        return try {
            // Charset.forName throws if GB18030 is unavailable; that case and any other failure
            // yield an empty array.
            text.toByteArray(Charset.forName("GB18030"))
        } catch (e: Exception) {
            ByteArray(0)
        }
    }
}
