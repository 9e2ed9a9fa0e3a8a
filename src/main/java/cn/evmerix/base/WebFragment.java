/*
 * Hosts a JavaScript-enabled WebView in a fragment and loads a URL given through the fragment
 * arguments, optionally with an API token header. newInstance packs the URL and token into the
 * arguments Bundle, and onCreateView reads them back, builds the header map and loads the first
 * page. A WebViewClient then intercepts each link navigation and loads it itself. It attaches the
 * header map only when the target has the same host as the initial URL, which isSameHost decides.
 */
package cn.evmerix.base;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.evmerix.base.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

public class WebFragment extends BaseFragment {

    private WebView mWebView;

    String mToken = "";

    /**
     * Extra request headers passed to loadUrl. It holds the token entry only when a non-empty
     * token was supplied.
     */
    Map<String, String> parms = new HashMap<>();

    public static WebFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        WebFragment webFragment = new WebFragment();
        webFragment.setArguments(args);
        return webFragment;
    }

    public static WebFragment newInstance(String url, String token) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("X-API-Token", token);
        WebFragment webFragment = new WebFragment();
        webFragment.setArguments(args);
        return webFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_web, container, false);
        mWebView = (WebView) view.findViewById(R.id.web_view);
        // Arguments from the one-argument newInstance carry no token, so mToken becomes null here
        // and the map stays empty.
        mToken = getArguments().getString("X-API-Token");
        if (!TextUtils.isEmpty(mToken)) {
            parms.put("X-API-Token", mToken);
        }
        mWebView.getSettings().setJavaScriptEnabled(true);
        final String initialUrl = getArguments().getString("url");
        mWebView.loadUrl(initialUrl, parms);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isSameHost(initialUrl, url)) {
                    mWebView.loadUrl(url, parms);
                } else {
                    mWebView.loadUrl(url);
                }
                // Returning true tells the WebView that the client handled the navigation, so the
                // WebView does not also load the URL on its own.
                return true;
            }
        });
        return view;
    }

    private static boolean isSameHost(String baseUrl, String url) {
        if (baseUrl == null || url == null) {
            return false;
        }
        String baseHost = Uri.parse(baseUrl).getHost();
        String host = Uri.parse(url).getHost();
        return baseHost != null && baseHost.equalsIgnoreCase(host);
    }
}
