/*
 * Shows the server's web app in a WebView and lays an offline screen over it when a page-level
 * load fails. The client callbacks share pageFailed: onPageStarted clears it, onReceivedError sets
 * it and shows the screen, and onPageFinished hides the screen unless it is set. Retry reloads the
 * page, and back, whether from the screen or the system, is routed through
 * OfflineRules.offlineBack.
 */
package com.lorvavo.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The app's one screen: the web dashboard in a WebView, covered by the
 * offline screen when a page fails to load.
 */
public class MainActivity extends Activity {
    private WebView webView;
    private OfflineScreen offlineScreen;
    // Set when the current page failed, so its onPageFinished keeps the screen.
    private boolean pageFailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Cleared on each load, so a failure on an earlier page cannot keep the screen up
                // after this page finishes.
                pageFailed = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                String url = request.getUrl().toString();
                // Only the page itself: a failed image or script never covers it.
                if (!OfflineRules.shouldShowFor(request.isForMainFrame(), url)) return;
                pageFailed = true;
                // With a network up, the failure is the server's.
                boolean serversUnreachable = getSystemService(ConnectivityManager.class).getActiveNetwork() != null;
                offlineScreen.show(OfflineRules.reason(serversUnreachable), url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished can still fire after a failed load, and the flag keeps that call
                // from hiding the screen that was just shown.
                if (!pageFailed) offlineScreen.hide();
            }
        });
        setContentView(webView);
        // Built after setContentView, so the content view it is handed exists, and before loadUrl,
        // because the client's callbacks use it.
        offlineScreen = new OfflineScreen(this, findViewById(android.R.id.content), this::retry, this::offlineBack);
        webView.loadUrl(getString(R.string.server_url));
    }

    private void retry() {
        offlineScreen.setRetrying(true);
        // The reload replays onPageStarted, so its outcome reaches the screen through the same
        // callbacks.
        webView.reload();
    }

    @Override
    public void onBackPressed() {
        if (offlineScreen.isShown()) {
            offlineBack();
        } else {
            super.onBackPressed();
        }
    }

    private void offlineBack() {
        WebBackForwardList history = webView.copyBackForwardList();
        int index = history.getCurrentIndex();
        // An empty history gives index -1, so url and path are null.
        String url = index < 0 ? null : history.getItemAtIndex(index).getUrl();
        String path = url == null ? null : Uri.parse(url).getPath();
        String previousPath = index < 1 ? null : Uri.parse(history.getItemAtIndex(index - 1).getUrl()).getPath();
        switch (OfflineRules.offlineBack(path, previousPath)) {
            case BACKGROUND:
                moveTaskToBack(true);
                break;
            case GO_BACK:
                webView.goBack();
                break;
            case HOME:
                webView.loadUrl(getString(R.string.server_url) + "/" + OfflineRules.appLocale(url) + "/dashboard");
                break;
            default:
                // Calls the superclass back rather than this class's override, so it cannot loop
                // back here; it finishes the activity.
                super.onBackPressed();
        }
    }
}
