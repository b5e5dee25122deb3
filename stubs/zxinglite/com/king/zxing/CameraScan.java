// 替身：zxing-lite 的 CameraScan。这里没有相机这个设备：startCamera 打开分析并在布局根视图末尾放一个预览 ImageView，相机帧由 analyzeFrame 交进来。
package com.king.zxing;

import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.zxing.Result;
import com.king.zxing.analyze.MultiFormatAnalyzer;

public class CameraScan {
    private final CaptureActivity activity;
    private MultiFormatAnalyzer analyzer;
    private boolean playBeep;
    private volatile boolean started;
    private volatile boolean analyzing;
    private ImageView preview;
    private ToneGenerator tone;

    CameraScan(CaptureActivity activity) {
        this.activity = activity;
    }

    public CameraScan setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    /** 真库按条码远近变焦；交进来的帧没有焦距可调，接受设置、不做事。 */
    public CameraScan setNeedAutoZoom(boolean needAutoZoom) {
        return this;
    }

    public CameraScan setAnalyzer(MultiFormatAnalyzer analyzer) {
        this.analyzer = analyzer;
        return this;
    }

    /** 开始接收帧（在主线程调用）：布局根视图末尾加一个全尺寸预览 ImageView，显示最后交进来的 Bitmap 帧。 */
    public void startCamera() {
        started = analyzing = true;
        if (preview != null) return;
        preview = new ImageView(activity);
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ViewGroup content = activity.findViewById(android.R.id.content);
        View root = content.getChildCount() > 0 ? content.getChildAt(0) : null;
        ViewGroup host = root instanceof ViewGroup ? (ViewGroup) root : content;
        host.addView(preview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void release() {
        started = analyzing = false;
        if (tone != null) tone.release();
        tone = null;
    }

    /**
     * 测试钩子：交进一帧相机画面（在主线程调用）。startCamera 之后、尚未出结果时，帧显示在预览里并交给分析器；
     * 解出码则（setPlayBeep(true) 时）响一声，再调 activity 的 onScanResultCallback，返回 true。
     */
    public boolean analyzeFrame(Bitmap frame) {
        int w = frame.getWidth(), h = frame.getHeight();
        int[] argb = new int[w * h];
        frame.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] luminance = new byte[w * h];
        for (int i = 0; i < argb.length; i++) {
            int c = argb[i];
            luminance[i] = (byte) ((((c >> 16) & 0xff) + 2 * ((c >> 8) & 0xff) + (c & 0xff)) >> 2);
        }
        if (started && preview != null) preview.setImageBitmap(frame);
        return analyzeFrame(luminance, w, h);
    }

    /**
     * 测试钩子：交进一帧亮度数据（width*height 字节，逐行；相机 NV21 帧的 Y 平面即是），可在任意线程调用。
     * 解出码返回 true；onScanResultCallback 在主线程调用，它返回 true 则停止分析，返回 false 则继续分析后面的帧。
     */
    public boolean analyzeFrame(byte[] luminance, int width, int height) {
        MultiFormatAnalyzer a = analyzer;
        if (!analyzing || a == null) return false;
        Result result = a.analyze(luminance, width, height);
        if (result == null || !analyzing) return false;
        analyzing = false;
        activity.runOnUiThread(() -> {
            if (playBeep) beep();
            if (!activity.onScanResultCallback(result)) analyzing = started;
        });
        return true;
    }

    private void beep() {
        try {
            if (tone == null) tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
            // Plays a 150 ms system tone rather than the beep sound file that the library plays.
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        } catch (RuntimeException e) {
            tone = null;   // 设备没有可用的音频输出：不响
        }
    }
}
