// 替身：zxing-lite 的 MultiFormatAnalyzer：用 zxing core 的 MultiFormatReader 解一帧亮度数据；设置了支持竖向条码时，解不出再把帧转 90° 试一次。
package com.king.zxing.analyze;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.king.zxing.DecodeConfig;

public class MultiFormatAnalyzer {
    private final MultiFormatReader reader = new MultiFormatReader();
    private final DecodeConfig config;

    public MultiFormatAnalyzer(DecodeConfig config) {
        this.config = config;
        reader.setHints(config.getHints());
    }

    /** luminance：width*height 个亮度字节，逐行排列。解不出返回 null。 */
    public synchronized Result analyze(byte[] luminance, int width, int height) {
        Result result = decode(luminance, width, height);
        if (result == null && config.isSupportVerticalCode()) {
            byte[] rotated = new byte[width * height];   // 顺时针转 90°：新宽 = height，新高 = width
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) rotated[x * height + height - 1 - y] = luminance[y * width + x];
            }
            result = decode(rotated, height, width);
        }
        return result;
    }

    private Result decode(byte[] data, int width, int height) {
        // Always decodes the whole frame with HybridBinarizer in this stub, whereas zxing-lite's
        // analyzer also applies DecodeConfig's scan-area ratio and retries with
        // GlobalHistogramBinarizer when multi-decode is on.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
