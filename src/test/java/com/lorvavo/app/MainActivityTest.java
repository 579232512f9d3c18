/*
 * Drives MainActivity under Robolectric by calling its WebViewClient callbacks directly, in place
 * of the WebView's own load events. Each test starts a fresh activity and takes the WebView from
 * the content view and its client from the shadow. It then checks the offline screen's visibility
 * and text, the loads, reloads and go-backs the shadow records, and how back is handled. History
 * entries are pushed onto the shadow so that offlineBack sees a current page and a previous page.
 */
package com.lorvavo.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private WebView webView;
    private WebViewClient client;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The WebView is the content view's first child because MainActivity sets it as the
        // content view.
        webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        client = shadowOf(webView).getWebViewClient();
    }

    /** Plays the WebView's part: a load of url whose request fails. */
    private void fail(String url, boolean mainFrame) {
        // Follows the order the activity relies on: start clears pageFailed, the error sets it,
        // and finish then leaves the screen shown.
        client.onPageStarted(webView, url, null);
        // A minimal request that carries only the URL and main-frame flag the client reads; the
        // error is null because onReceivedError never reads it.
        client.onReceivedError(webView, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        }, null);
        client.onPageFinished(webView, url);
    }

    private void load(String url) {
        client.onPageStarted(webView, url, null);
        client.onPageFinished(webView, url);
    }

    private TextView view(int id) {
        return activity.findViewById(id);
    }

    private boolean screenShown() {
        return view(R.id.offline_title).isShown();
    }

    @Test
    public void startLoadsTheServerWithJavaScript() {
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // This is the app's server_url, loaded unchanged at start.
        assertEquals("http://localhost:8080", shadowOf(webView).getLastLoadedUrl());
        assertFalse(screenShown());
    }

    @Test
    public void failedPageShowsTheScreenUntilAPageLoads() {
        fail("http://localhost:8080/EN/logo.png", false);
        assertFalse(screenShown());

        fail("http://localhost:8080/EN/dashboard", true);
        assertTrue(screenShown());
        // Robolectric's default active network is non-null, so the reason is unreachable, and the
        // uppercase EN segment falls back to English copy.
        assertEquals("Server unreachable", view(R.id.offline_title).getText().toString());

        load("http://localhost:8080/en/dashboard");
        assertFalse(screenShown());

        // Without an active network the reason turns to offline.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        fail("http://localhost:8080/en/dashboard", true);
        assertEquals("You are offline", view(R.id.offline_title).getText().toString());
    }

    @Test
    public void copyFollowsTheUrlLanguage() {
        fail("http://localhost:8080/hi/dashboard", true);
        // The lowercase hi segment picks the Hindi copy for both the title and the retry button.
        assertEquals("सर्वर तक नहीं पहुँच पा रहे", view(R.id.offline_title).getText().toString());
        assertEquals("फिर से कोशिश करें", view(R.id.offline_retry).getText().toString());
    }

    @Test
    public void retryReloadsAndShowsTheOutcome() {
        fail("http://localhost:8080/en/dashboard", true);
        TextView retry = view(R.id.offline_retry);
        retry.performClick();
        assertFalse(retry.isEnabled());
        assertEquals("Retrying…", retry.getText().toString());
        // The click ran retry, which disabled the button, set its retrying text and reloaded once.
        assertEquals(1, shadowOf(webView).getReloadInvocations());

        // A failing reload shows the screen again with the button enabled.
        fail("http://localhost:8080/en/dashboard", true);
        assertTrue(screenShown());
        assertTrue(retry.isEnabled());

        retry.performClick();
        load("http://localhost:8080/en/dashboard");
        assertFalse(screenShown());
    }

    @Test
    public void backWhileShownRoutesByHistory() {
        // With a single history entry previousPath is null, so the settings page routes HOME,
        // which loads the hi dashboard.
        shadowOf(webView).pushEntryToHistory("http://localhost:8080/hi/dashboard/settings");
        fail("http://localhost:8080/hi/dashboard/settings", true);
        view(R.id.offline_back).performClick();
        assertEquals("http://localhost:8080/hi/dashboard", shadowOf(webView).getLastLoadedUrl());

        shadowOf(webView).pushEntryToHistory("http://localhost:8080/en/dashboard/inventory");
        shadowOf(webView).pushEntryToHistory("http://localhost:8080/en/dashboard/inventory/7");
        // No load was played after HOME, so the screen is still shown and system back goes to
        // offlineBack; inventory/7 with inventory before it gives GO_BACK.
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());

        shadowOf(webView).pushEntryToHistory("http://localhost:8080/en/about");
        // /en/about lies outside the dashboard, so DEFAULT runs the superclass back and the
        // activity finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnTheDashboardHomeMovesToBackground() {
        shadowOf(webView).pushEntryToHistory("http://localhost:8080/en/dashboard");
        fail("http://localhost:8080/en/dashboard", true);
        activity.onBackPressed();
        // The dashboard home gives BACKGROUND, which moves the task back instead of finishing.
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void backWhileHiddenIsTheDefault() {
        shadowOf(webView).pushEntryToHistory("http://localhost:8080/en/dashboard");
        // No failure was played, so the screen is hidden and back finishes as usual.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
