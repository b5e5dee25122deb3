/*
 * Hosts a WebView that loads the customer service page from a string resource with JavaScript and
 * DOM storage enabled, and lets Back step through the page history before leaving.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityCustomerServiceBinding

class CustomerServiceActivity : BaseActivity<ActivityCustomerServiceBinding>() {
    override fun createBinding() = ActivityCustomerServiceBinding.inflate(layoutInflater)

    override fun init() {
        binding.toolbarCustomerService.setNavigationIcon(R.mipmap.back_black)
        binding.toolbarCustomerService.setNavigationOnClickListener { finish() }
        binding.webView.settings.let {
            // Pages that depend on scripts or local storage would not work without these two
            // settings.
            it.javaScriptEnabled = true
            it.domStorageEnabled = true
            it.cacheMode = WebSettings.LOAD_DEFAULT
        }
        // A plain WebViewClient keeps followed links inside this WebView instead of passing them
        // to an external browser.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.loadUrl(getString(R.string.customer_service_url)) // 地址取设置 customer_service_url
    }

    override fun initData() {
    }

    override fun addListener() {
    }

    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
