// 替身：uCrop 的 UCropActivity（无手动裁剪界面）：读入源图（按最大位图尺寸采样、按 EXIF 摆正），居中裁成给定宽高比，缩到最大结果尺寸内，存到输出 Uri，返回 RESULT_OK 与输出 Uri；失败返回 UCrop.RESULT_ERROR 与异常。
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri output = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            Bitmap bitmap = load(in.getParcelableExtra(UCrop.EXTRA_INPUT_URI), in.getIntExtra(UCrop.EXTRA_MAX_BITMAP_SIZE, 0));
            bitmap = crop(bitmap, in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0),
                    in.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), in.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
            String name = String.valueOf(output.getLastPathSegment()).toLowerCase();
            // The format is chosen by the output file's extension, PNG for ".png" and JPEG for
            // anything else, so the compression format option that UCrop passes in is ignored.
            Bitmap.CompressFormat format = name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            try (OutputStream os = "file".equals(output.getScheme())
                    ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output)) {
                if (os == null || !bitmap.compress(format, in.getIntExtra(UCrop.EXTRA_COMPRESSION_QUALITY, 90), os)) {
                    throw new IOException("Cannot write " + output);
                }
            }
            // Only the output Uri is returned, while UCrop's own activity also returns the crop
            // aspect ratio, output width, height and offsets, so those extras are absent from this
            // result.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception | OutOfMemoryError e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private InputStream open(Uri uri) throws IOException {
        InputStream is = "file".equals(uri.getScheme())
                ? new FileInputStream(new File(uri.getPath())) : getContentResolver().openInputStream(uri);
        if (is == null) throw new IOException("Cannot open " + uri);
        return is;
    }

    /** 解码源图：最长边超过 maxSize（>0）时按 2 的幂采样，再按 EXIF 方向转正。 */
    private Bitmap load(Uri source, int maxSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream is = open(source)) {
            BitmapFactory.decodeStream(is, null, options);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) throw new IOException("Not an image: " + source);
        int sample = 1;
        while (maxSize > 0 && Math.max(options.outWidth, options.outHeight) / sample > maxSize) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream is = open(source)) {
            bitmap = BitmapFactory.decodeStream(is, null, options);
        }
        if (bitmap == null) throw new IOException("Cannot decode " + source);
        int degrees;
        try (InputStream is = open(source)) {
            degrees = new ExifInterface(is).getRotationDegrees();
        } catch (IOException e) {
            degrees = 0;   // 没有可读的 EXIF：按原样
        }
        if (degrees == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** 居中裁成 ratioX:ratioY（任一 ≤0 则不裁），再等比缩到 maxWidth×maxHeight 内（≤0 表示不限）。 */
    private static Bitmap crop(Bitmap src, float ratioX, float ratioY, int maxWidth, int maxHeight) {
        int w = src.getWidth(), h = src.getHeight(), cw = w, ch = h;
        if (ratioX > 0 && ratioY > 0) {
            if (w * ratioY > h * ratioX) cw = Math.max(1, Math.round(h * ratioX / ratioY));
            else ch = Math.max(1, Math.round(w * ratioY / ratioX));
        }
        float scale = 1f;
        if (maxWidth > 0 && cw > maxWidth) scale = (float) maxWidth / cw;
        if (maxHeight > 0 && ch * scale > maxHeight) scale = (float) maxHeight / ch;
        int ow = Math.max(1, Math.round(cw * scale)), oh = Math.max(1, Math.round(ch * scale));
        Matrix matrix = new Matrix();
        matrix.setScale((float) ow / cw, (float) oh / ch);
        return Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, cw, ch, matrix, true);
    }
}
