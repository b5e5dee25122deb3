// 替身：zhpanvip BannerViewPager 库（任何仓库都不提供）的轮播控件：ViewPager2 显示适配器的页面，startLoop 后每 3 秒翻一页。
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout {
    /**
     * The interval is a fixed 3000 ms here, whereas the library's BannerViewPager lets callers
     * change it with setInterval.
     */
    private static final long INTERVAL = 3000;
    private final ViewPager2 viewPager;
    private BaseBannerAdapter<T> adapter;
    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            postDelayed(this, INTERVAL);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public void create() {
        viewPager.setAdapter(adapter);
    }

    public void refreshData(List<T> list) {
        adapter.setData(list);
    }

    public void startLoop() {
        stopLoop();
        postDelayed(loop, INTERVAL);
    }

    public void stopLoop() {
        removeCallbacks(loop);
    }
}
