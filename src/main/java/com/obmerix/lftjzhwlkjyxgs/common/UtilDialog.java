/*
 * Shows an AlertDialog with a chosen window background, an outside-touch cancel flag, an optional
 * scale animation and an optional window size. show() is always called before the animation or
 * size is touched. The four show methods differ only in which of these steps they run. Three of
 * them finish with setDialogSize, which rewrites the width and height of the dialog window's
 * layout attributes. A null dialog is ignored.
 */
package com.obmerix.lftjzhwlkjyxgs.common;

import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.obmerix.lftjzhwlkjyxgs.R;

public class UtilDialog {
    private UtilDialog() {

    }

    /**
     * 设置dialog尺寸
     *
     * @param width  dialog的宽度
     * @param height dialog的高度
     */
    public static void setDialogSize(int width, int height, AlertDialog mDialog) {
        // Reads the current attributes, changes only width and height, and writes them back, so
        // other window settings are kept. Values may be pixel sizes or LayoutParams.MATCH_PARENT
        // (-1) and WRAP_CONTENT (-2).
        WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();
        p.width = width;
        p.height = height;
        mDialog.getWindow().setAttributes(p);
    }

    public static void showDialogFullScreen(AlertDialog customDialog, int width, int height, boolean cancelable) {
        // A null dialog turns the call into a silent no-op, and nothing is shown.
        if (customDialog == null) {
            return;
        }
        // 背景透明
        customDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // 点击外边界是否允许dismiss
        customDialog.setCanceledOnTouchOutside(cancelable);
        customDialog.show();

        // Runs after show(), so the animation and size land on a window that has already been
        // shown.
        customDialog.getWindow().setWindowAnimations(R.style.dialog_scale_anim);

        setDialogSize(width, height, customDialog);
    }

    public static void showDialogFullScreenBackground(AlertDialog customDialog, int width, int height, boolean cancelable) {
        if (customDialog == null) {
            return;
        }
        // 圆角背景
        customDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_bg_grey_white_line_round);
        // 点击外边界是否允许dismiss
        customDialog.setCanceledOnTouchOutside(cancelable);
        customDialog.show();

        // Same order as showDialogFullScreen; only the background resource differs.
        customDialog.getWindow().setWindowAnimations(R.style.dialog_scale_anim);

        setDialogSize(width, height, customDialog);
    }
    public static void showDialogFullScreenNoAction(AlertDialog customDialog, int width, int height, boolean cancelable) {
        if (customDialog == null) {
            return;
        }
        customDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        customDialog.setCanceledOnTouchOutside(cancelable);
        customDialog.show();
        setDialogSize(width, height, customDialog);
    }

    /**
     * Window size and animation stay at the dialog's own defaults; only the background and cancel
     * behaviour change.
     */
    public static void showDialogFullScreenNoActionSize(AlertDialog customDialog,boolean cancelable) {
        if (customDialog == null) {
            return;
        }
        customDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        customDialog.setCanceledOnTouchOutside(cancelable);
        customDialog.show();
    }
}
