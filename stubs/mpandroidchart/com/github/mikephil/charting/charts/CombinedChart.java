// 替身：MPAndroidChart（任何仓库都不提供）的 CombinedChart。App 只把它当布局里的一个 View，不调用图表接口。
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing, unlike the library chart, which renders its data.
 */
public class CombinedChart extends View {
    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
