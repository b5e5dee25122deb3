// 替身：AgentWeb 的 WebViewClient：网页协议（http、https、about、data、file、javascript）留在 WebView 里打开，其他（tel:、mailto:、应用链接）交给系统里能处理的应用。
package com.just.agentweb;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        if (scheme == null || scheme.matches("(?i)https?|about|data|file|javascript")) return false;
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // 没有应用能打开这个链接：留在当前页
        }
        return true;
    }
}
