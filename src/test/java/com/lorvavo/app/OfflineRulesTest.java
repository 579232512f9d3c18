/*
 * Tests OfflineRules' pure functions without an Android runtime: back routing from the current and
 * previous paths, whether a failed request gets the screen, the locale taken from a URL, and the
 * reason chosen from reachability.
 */
package com.lorvavo.app;

import static com.lorvavo.app.OfflineRules.Back.*;
import static com.lorvavo.app.OfflineRules.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class OfflineRulesTest {
    @Test
    public void backRoutesByPathAndPreviousPath() {
        // A null path, the dashboard root even with a trailing slash, and a login page with no
        // previous page all background; a previous page one segment up goes back; a sibling or no
        // previous page goes home; a page outside the dashboard takes the default.
        assertEquals(BACKGROUND, offlineBack(null, "/en/dashboard"));
        assertEquals(BACKGROUND, offlineBack("/en/dashboard/", "/en/dashboard/parties"));
        assertEquals(BACKGROUND, offlineBack("/pt-BR/login", null));
        assertEquals(GO_BACK, offlineBack("/en/dashboard/inventory/7", "/en/dashboard/inventory"));
        assertEquals(Back.HOME, offlineBack("/en/dashboard/inventory/7", "/en/dashboard/inventory/6"));
        assertEquals(Back.HOME, offlineBack("/en/dashboard/settings", null));
        assertEquals(DEFAULT, offlineBack("/en/about", "/en/dashboard"));
    }

    @Test
    public void showsOnlyForFlaggedHttpUrls() {
        assertFalse(shouldShowFor(false, "https://localhost/en/dashboard"));
        // Main-frame http and https URLs show the screen, while a subresource, a null URL or a
        // file URL does not.
        assertFalse(shouldShowFor(true, null));
        assertFalse(shouldShowFor(true, "file:///android_asset/index.html"));
        assertTrue(shouldShowFor(true, "http://localhost/en/dashboard"));
        assertTrue(shouldShowFor(true, "https://localhost/en/dashboard"));
    }

    @Test
    public void localeComesFromTheFirstSegmentOrIsEnglish() {
        // pt-BR is kept as is, while uppercase HI, no path, or a segment containing a space all
        // give en.
        assertEquals("pt-BR", appLocale("http://localhost/pt-BR/dashboard"));
        assertEquals("en", appLocale("http://localhost/HI/dashboard"));
        assertEquals("en", appLocale("http://localhost"));
        assertEquals("en", appLocale("http://localhost/hi dashboard"));
    }

    @Test
    public void reasonFollowsReachability() {
        assertEquals(Reason.UNREACHABLE, reason(true));
        assertEquals(Reason.OFFLINE, reason(false));
    }
}
