/*
 * Helpers that set up a WebView and load either a URL or an HTML string into it, plus a teardown
 * routine. open and openWithoutBody both call initWebView first. openWithoutBody wraps the content
 * in a fixed page whose viewport and CSS stretch images, videos and tables to full width. In both,
 * empty or null content falls back to loading url directly. Otherwise url serves as the base URL
 * and ApiConfig.getBaseApiUrl() as the history URL. destroyWebView detaches the clients, blanks
 * the page, removes the view from its parent and destroys it.
 */
package cn.evmerix.freelove.utils

import android.os.Build
import android.text.TextUtils
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView

import cn.evmerix.data.http.ApiConfig

class WebViewUtils {
    companion object {
        fun open(webView: WebView, url: String, content: String?="") {
            initWebView(webView)
            // TextUtils.isEmpty is true for both null and "", so calling with the default content
            // loads url.
            if (TextUtils.isEmpty(content)) {
                webView.loadUrl(url)
            } else {
                webView.loadDataWithBaseURL(url, content, "text/html", "utf-8", ApiConfig.getBaseApiUrl())
            }
        }

        fun openWithoutBody(webView: WebView, url: String="", content: String?="") {
            initWebView(webView)
            // The page is built even when content is empty, but it is used only in the else
            // branch. The content is concatenated in without any escaping.
            val head = "<!DOCTYPE html>\n" +
                    "<html>\n" +
                    "<head>\n" +
                    "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\">\n" +
                    "    <title></title>\n" +
                    "    <style type=\"text/css\">\n" +
                    "        body{\n" +
                    "        margin:0px;     padding:12px;}\n" +
                    "        img{\n" +
                    "        height:auto;\n" +
                    "        text-align:center;\n" +
                    "        width:100%;\n" +
                    "        margin:10px 0px 10px 0px\n" +
                    "        }\n" +
                    "        video{\n" +
                    "        text-align:center;\n" +
                    "        width:100%;\n" +
                    "        margin:0px\n" +
                    "        max-width:100%;\n" +
                    "        }\n" +
                    "\n" +
                    " table{\n" +
                    "            width: 100% !important;\n" +
                    "        }    </style>\n" +
                    "</head>\n" +
                    "<body>" + content + "</body style='width:100%'>\n" +
                    "</html>"

            if (TextUtils.isEmpty(content)) {
                webView.loadUrl(url)
            } else {
                // Passing url as the base URL lets relative links and images in the content
                // resolve against it.
                webView.loadDataWithBaseURL(url, head, "text/html", "utf-8", ApiConfig.getBaseApiUrl())
            }
        }

        fun initWebView(webView: WebView) {
            val setting = webView.settings
            setting.javaScriptEnabled = true
            setting.useWideViewPort = true
            setting.loadWithOverviewMode = true // 缩放至屏幕的大小
            setting.allowFileAccessFromFileURLs = false
            setting.allowUniversalAccessFromFileURLs = false
            setting.loadsImagesAutomatically = true
            setting.blockNetworkImage = false
            setting.blockNetworkLoads = false
            setting.databaseEnabled = true
            setting.domStorageEnabled = true

            // mixedContentMode exists from API 21 on. This setting lets HTTP resources load inside
            // HTTPS pages.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setting.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }

            //设置自动加载图片
            setting.loadsImagesAutomatically = true
        }

        fun destroyWebView(webView: WebView?) {
            if (webView == null) {
                return
            }
            // Clearing both clients first keeps callbacks from firing while the page is blanked
            // and destroyed.
            webView.webViewClient = null
            webView.webChromeClient = null
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            webView.clearHistory()
            (webView.parent as ViewGroup).removeView(webView)
            webView.destroy()
        }
    }

}
