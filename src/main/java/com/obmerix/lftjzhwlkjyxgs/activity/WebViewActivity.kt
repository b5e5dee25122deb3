/*
 * Shows a web page whose address comes from the "url" intent extra, in a layout built in code
 * rather than from XML. A white root FrameLayout holds a web container pushed 80 pixels down, and
 * an 80-pixel orange title bar with a close button and a single-line title sits over it. AgentWeb
 * drives the WebView: its chrome client copies each page title into the bar, and the activity
 * lifecycle is forwarded to webLifeCycle. A back press first steps back through the page history
 * before it closes the screen.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.common.LanguageManager

class WebViewActivity : AppCompatActivity() {
    private lateinit var mAgentWeb: AgentWeb
    private lateinit var tvTitle: TextView

    // 按所选语言显示（同 BaseActivity）
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageManager.attachBaseContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 获取传入的URL
        val url = intent.getStringExtra("url")
        
        // 创建布局
        val rootLayout = FrameLayout(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(Color.WHITE)
        }
        
        // 创建标题栏容器
        val titleBar = LinearLayout(this).apply {
            // The height is in raw pixels and must match the web container's topMargin; otherwise
            // the page either slides under the bar or leaves a gap below it.
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                80
            )
            setBackgroundColor(Color.parseColor("#E95C26"))
        }
        
        // 创建返回按钮
        val backButton = ImageView(this).apply {
            // These sizes and margins are raw pixels rather than dp, so the button looks smaller
            // on denser screens.
            layoutParams = LinearLayout.LayoutParams(60, 60).apply {
                gravity = Gravity.CENTER_VERTICAL or Gravity.START
                marginStart = 20
            }
            setImageResource(R.drawable.close_icon)
            setColorFilter(Color.WHITE)
            setOnClickListener {
                // This goes through onBackPressed, so a tap first walks back through the page
                // history and closes the activity only when there is no history left.
                onBackPressed()
            }
        }
        
        // 创建标题TextView
        tvTitle = TextView(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
            textSize = 18f
            setTextColor(Color.WHITE)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            isSingleLine = true
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            // This placeholder stays until the chrome client reports the page's title.
            text = getString(R.string.loading_ellipsis)
        }
        
        // 创建WebView容器
        val webViewContainer = FrameLayout(this).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                // The top margin leaves room for the title bar, which is drawn over this
                // container.
                topMargin = 80
            }
        }
        
        titleBar.addView(backButton)
        titleBar.addView(tvTitle)
        // The title bar is added after the container, so it is drawn on top of it in the
        // FrameLayout.
        rootLayout.addView(webViewContainer)
        rootLayout.addView(titleBar)
        
        setContentView(rootLayout)
        
        // 初始化AgentWeb
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(webViewContainer, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ))
            .useDefaultIndicator()
            .setWebView(WebView(this))
            .setWebViewClient(WebViewClient())
            .setWebChromeClient(object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    // A null title falls back to the generic "webpage" string.
                    tvTitle.setText(title ?: getString(R.string.webpage))
                }
            })
            .createAgentWeb()
            .ready()
            .go(url)
    }

    override fun onPause() {
        // AgentWeb is paused before super.onPause, and in onResume it is resumed after
        // super.onResume, so the page runs only while the activity is in the foreground.
        mAgentWeb.webLifeCycle.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mAgentWeb.webLifeCycle.onResume()
    }

    override fun onDestroy() {
        // AgentWeb tears down its WebView before the activity finishes being destroyed.
        mAgentWeb.webLifeCycle.onDestroy()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // back() returns true when AgentWeb has gone back a page; only when it returns false does
        // the default handling close the activity.
        if (!mAgentWeb.back()) {
            super.onBackPressed()
        }
    }
}
