// 替身：StfalconImageViewer（com.stfalcon.imageviewer，任何仓库都不提供）：全屏对话框里用 ViewPager2 左右翻看图片，每张图由调用方的 ImageLoader 加载进 ImageView；点图片或按返回键关闭。
package com.stfalcon.imageviewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public class StfalconImageViewer<T> {
    /** 把一张图（T 为 Uri、网址等）加载进给定的 ImageView。 */
    public interface ImageLoader<T> {
        void loadImage(ImageView imageView, T image);
    }

    private final Dialog dialog;

    private StfalconImageViewer(Builder<T> b) {
        dialog = new Dialog(b.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager2 pager = new ViewPager2(dialog.getContext());
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return b.images.size();
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Each page is a plain ImageView scaled to fit, with no pinch-zoom or
                // swipe-to-dismiss, unlike the library's pages; besides the back key, only this
                // tap closes the viewer.
                ImageView image = new ImageView(parent.getContext());
                image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> dialog.dismiss());
                return new RecyclerView.ViewHolder(image) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                b.loader.loadImage((ImageView) holder.itemView, b.images.get(position));
            }
        });
        pager.setCurrentItem(b.startPosition, false);
        dialog.setContentView(pager);
    }

    public static class Builder<T> {
        private final Context context;
        private final List<T> images;
        private final ImageLoader<T> loader;
        private int startPosition;

        public Builder(Context context, List<T> images, ImageLoader<T> loader) {
            this.context = context;
            this.images = images;
            this.loader = loader;
        }

        public Builder<T> withStartPosition(int position) {
            startPosition = position;
            return this;
        }

        /** 打开全屏查看器，从 withStartPosition 给的那张开始。 */
        public StfalconImageViewer<T> show() {
            StfalconImageViewer<T> viewer = new StfalconImageViewer<>(this);
            viewer.dialog.show();
            return viewer;
        }
    }
}
