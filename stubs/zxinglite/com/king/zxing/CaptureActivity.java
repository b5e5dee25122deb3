// 替身：zxing-lite 的 CaptureActivity（扫码界面基类）：铺上 getLayoutId() 的布局，initCameraScan 建 CameraScan，解出的码交给 onScanResultCallback。
package com.king.zxing;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;

/** 没有相机：帧由 getCameraScan().analyzeFrame(Bitmap) 或 analyzeFrame(byte[], int, int) 交进来（见 CameraScan）。 */
public class CaptureActivity extends AppCompatActivity {
    private CameraScan cameraScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) setContentView(layoutId);
        else setContentView(new FrameLayout(this));
        initCameraScan();
    }

    /** 子类给出界面布局；0 表示只用一个空的 FrameLayout。 */
    public int getLayoutId() {
        return 0;
    }

    /** 子类覆写时先调 super，再配置 getCameraScan() 并 startCamera()。 */
    public void initCameraScan() {
        if (cameraScan == null) cameraScan = new CameraScan(this);
    }

    public CameraScan getCameraScan() {
        return cameraScan;
    }

    /** 解出码时在主线程调用；返回 true 表示已处理、停止分析，返回 false 则继续分析后面的帧。 */
    public boolean onScanResultCallback(Result result) {
        return false;
    }

    @Override
    protected void onDestroy() {
        if (cameraScan != null) cameraScan.release();
        super.onDestroy();
    }
}
