// 替身：zxing-lite（com.king.zxing，在这里跑不起来）的 DecodeConfig：MultiFormatAnalyzer 的解码设置（zxing 解码提示、是否支持竖向条码）。
package com.king.zxing;

import com.google.zxing.DecodeHintType;

import java.util.EnumMap;
import java.util.Map;

public class DecodeConfig {
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private boolean supportVerticalCode;

    public DecodeConfig() {
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    }

    public Map<DecodeHintType, Object> getHints() {
        return hints;
    }

    public boolean isSupportVerticalCode() {
        return supportVerticalCode;
    }

    public DecodeConfig setSupportVerticalCode(boolean supportVerticalCode) {
        this.supportVerticalCode = supportVerticalCode;
        return this;
    }
}
