/*
 * Shows an image full screen on black, taken from a file path or a drawable resource ID passed
 * through fragment arguments, with a fading hint at the top. A tap dismisses the dialog, and a
 * long press saves the same image as a JPEG into the shared Pictures collection through
 * MediaStore. When both sources are present, the file path wins for display and for saving.
 */
package com.obmerix.lftjzhwlkjyxgs.dialog

import android.app.Dialog
import android.content.ContentValues
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.obmerix.lftjzhwlkjyxgs.R
import java.io.File

class ImagePreviewDialog : DialogFragment() {
    companion object {
        // 显示本地图片（文件路径）
        fun show(fragmentManager: FragmentManager, imagePath: String) {
            ImagePreviewDialog().apply {
                // Arguments go in a Bundle rather than a constructor so they survive the fragment
                // being recreated.
                arguments = bundleOf("image_path" to imagePath)
            }.show(fragmentManager, "ImagePreviewDialog")
        }

        //  显示资源图片（drawable 资源ID）
        fun showRes(fragmentManager: FragmentManager, @DrawableRes imageResId: Int) {
            ImagePreviewDialog().apply {
                arguments = bundleOf("image_res" to imageResId)
            }.show(fragmentManager, "ImagePreviewDialog")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen)

        // 创建根容器（ FrameLayout）
        val rootLayout = FrameLayout(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(Color.BLACK)
        }

        // 图片视图
        val imageView = ImageView(requireContext()).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
        }

        // 提示文本
        val tipText = TextView(requireContext()).apply {
            text = getString(R.string.long_press_save_to_album)
            setTextColor(Color.WHITE)
            textSize = 16f
            setBackgroundResource(android.R.color.black)
            alpha = 0.7f
            // This padding and the top margin below are raw pixels, not dp.
            setPadding(20, 10, 20, 10)
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                topMargin = 50
            }
        }

        rootLayout.addView(imageView)
        // Added after the image so the hint draws above it.
        rootLayout.addView(tipText)

        dialog.setContentView(rootLayout)

        // 加载图片（优先处理文件路径，其次资源ID）
        val imagePath = arguments?.getString("image_path")
        // 0 stands for no resource here, since valid resource IDs are non-zero.
        val imageRes = arguments?.getInt("image_res", 0) ?: 0 // 默认值为0（无效）

        when {
            // 优先加载文件路径
            !imagePath.isNullOrEmpty() -> {
                // Glide.with(this) ties the load to this fragment's lifecycle.
                Glide.with(this).load(File(imagePath)).into(imageView)
            }
            // 次之加载资源ID
            imageRes != 0 -> {
                Glide.with(this).load(imageRes).into(imageView)
            }
            // 两者都无效时不加载
        }

        // 点击关闭
        imageView.setOnClickListener { dismiss() }

        // 长按保存（适配两种来源）
        imageView.setOnLongClickListener {
            when {
                !imagePath.isNullOrEmpty() -> saveToGalleryFromPath(imagePath)
                imageRes != 0 -> saveToGalleryFromRes(imageRes)
            }
            // Returning true consumes the long press, so the tap-to-dismiss listener does not also
            // fire.
            true
        }

        // 提示文本 5 秒后逐渐消失
        tipText.postDelayed({
            // Fades the hint to invisible over 800 ms once five seconds have passed.
            tipText.animate().alpha(0f).setDuration(800).start()
        }, 5000)

        return dialog
    }

    // 从文件路径保存到相册
    private fun saveToGalleryFromPath(imagePath: String) {
        val bitmap = BitmapFactory.decodeFile(imagePath)
        if (bitmap == null) { // 文件不存在或无法解码
            Toast.makeText(context, getString(R.string.save_failed), Toast.LENGTH_SHORT).show()
            return
        }
        saveBitmapToGallery(bitmap)
    }

    // 从资源ID保存到相册
    private fun saveToGalleryFromRes(@DrawableRes imageResId: Int) {
        // The cast requires the resource to be a BitmapDrawable, which vector or shape drawables
        // are not.
        val drawable =
            ContextCompat.getDrawable(requireContext(), imageResId) as BitmapDrawable
        val bitmap = drawable.bitmap
        saveBitmapToGallery(bitmap)
    }

    // 通用保存到相册的逻辑
    private fun saveBitmapToGallery(bitmap: android.graphics.Bitmap) {
        try {
            // The current time in milliseconds keeps successive saves from sharing a display name.
            val fileName = "IMG_${System.currentTimeMillis()}.jpg"
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                // RELATIVE_PATH and IS_PENDING are MediaStore columns available from API 29, and
                // this path places the file under Pictures.
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES
                )
                // IS_PENDING set to 1 keeps the new entry hidden from other apps while its bytes
                // are written.
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }

            val contentResolver = requireContext().contentResolver
            // If insert returns no Uri, the method returns without any toast.
            val imageUri = contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues
            ) ?: return

            // Quality 100 asks for the least JPEG compression, and use closes the stream after
            // writing.
            contentResolver.openOutputStream(imageUri)?.use { outputStream ->
                bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, outputStream)
            }

            // Clearing first makes the update touch only IS_PENDING, and setting it to 0 publishes
            // the image.
            contentValues.clear()
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
            contentResolver.update(imageUri, contentValues, null, null)

            Toast.makeText(
                context, getString(R.string.image_saved_to_album), Toast.LENGTH_SHORT
            ).show()
        } catch (e: Exception) {
            // Any exception from inserting, writing or updating ends here with the failure toast.
            Toast.makeText(context, getString(R.string.save_failed), Toast.LENGTH_SHORT).show()
        }
    }
}
