/*
 * Shows one HelpItem passed as a Serializable extra: its title, its HTML content through
 * Html.fromHtml, an optional video and a vertical list of images. Tapping an image loads it with
 * Glide into an overlay that starts hidden and closes on a tap. The ExoPlayer exists only when the
 * item has a video URL and is released in onDestroy.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.text.Html
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.adapter.ImageItemAdapter
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityHelpDetailBinding
import com.obmerix.lftjzhwlkjyxgs.entity.HelpItem

/**
 * 帮助详情：标题、图文、视频、图片（点击放大）
 */
class HelpDetailActivity : BaseActivity<ActivityHelpDetailBinding>() {
    private var player: SimpleExoPlayer? = null

    override fun createBinding(): ActivityHelpDetailBinding = ActivityHelpDetailBinding.inflate(layoutInflater)

    override fun init() {
        binding.toolbarHelpDetail.setNavigationIcon(R.mipmap.back_black)
        binding.toolbarHelpDetail.setNavigationOnClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The enlarged-image overlay stays hidden until an image in the list is tapped.
        binding.rlDialogImage.visibility = View.GONE
    }

    override fun initData() {
        // The item must be present; the cast throws when the extra is missing.
        val item = intent.getSerializableExtra("item") as HelpItem
        binding.tvHelpDetailTitle.text = item.title
        binding.tvRichText.text = Html.fromHtml(item.content, Html.FROM_HTML_MODE_LEGACY)
        // Blank text and the literal string "null" both mean no video. That hides the player area
        // and leaves player null.
        if (item.videoUrl.isBlank() || item.videoUrl == "null") {
            binding.rlVideoView.visibility = View.GONE
        } else {
            player = SimpleExoPlayer.Builder(this).build()
            binding.videoView.player = player
            player!!.setMediaItem(MediaItem.fromUri(item.videoUrl))
            // prepare only loads the media; playback waits for the user because playWhenReady is
            // left at its default of false.
            player!!.prepare()
        }
        val adapter = ImageItemAdapter(this, item.imageUrl)
        adapter.setOnItemClickListener(object : ImageItemAdapter.OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                // The position indexes item.imageUrl directly, which is the same list handed to
                // the adapter.
                Glide.with(this@HelpDetailActivity).load(item.imageUrl[position]).into(binding.imageDialog)
                binding.rlDialogImage.visibility = View.VISIBLE
            }
        })
        binding.recyclerView.adapter = adapter
    }

    override fun addListener() {
        binding.rlDialogImage.setOnClickListener { binding.rlDialogImage.visibility = View.GONE }
    }

    override fun onDestroy() {
        // The safe call makes this a no-op when no video was set up.
        player?.release()
        super.onDestroy()
    }
}
