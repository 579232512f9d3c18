package com.lorvavo.app;

import java.net.URI;
import java.util.regex.Pattern;

/**
 * Pure routing/locale rules for the offline screen. No Android
 * framework dependency, so it can run on the plain JVM.
 */
final class OfflineRules {
    private OfflineRules() {}

    private static final Pattern LOCALE = Pattern.compile("^[a-z]{2}(-[A-Za-z]{2})?$");
    static final Pattern DASHBOARD = Pattern.compile("^/[a-z]{2}(-[A-Za-z]{2})?/dashboard(/.*)?$");
    static final Pattern HOME = Pattern.compile("^/[a-z]{2}(-[A-Za-z]{2})?/dashboard/?$");
    static final Pattern AUTH = Pattern.compile("^/[a-z]{2}(-[A-Za-z]{2})?/(login|signup)/?$");
    static final Pattern READ_PAGE = Pattern.compile("^/[a-z]{2}(-[A-Za-z]{2})?/dashboard(/(inventory|parties))?/?$");

    enum Reason { OFFLINE, UNREACHABLE }

    enum Back { BACKGROUND, GO_BACK, HOME, DEFAULT }

    /**
     * Where the hardware back button goes while offline. No path, the
     * dashboard home and auth routes go to background; a dashboard page
     * whose previous page was the dashboard, inventory or parties goes
     * back; every other dashboard page goes home; anything else falls
     * through to default back behavior.
     */
    static Back offlineBack(String path, String previousPath) {
        if (path == null || HOME.matcher(path).matches() || AUTH.matcher(path).matches()) {
            return Back.BACKGROUND;
        }
        if (!DASHBOARD.matcher(path).matches()) return Back.DEFAULT;
        // A null previous path falls through to HOME. Deeper pages such as
        // "/en/dashboard/inventory/7" are not read pages.
        if (previousPath != null && READ_PAGE.matcher(previousPath).matches()) return Back.GO_BACK;
        return Back.HOME;
    }

    /**
     * Whether the screen may be shown for `url`: the flag must be set,
     * there must be a URL, and it must be an http(s) URL.
     */
    static boolean shouldShowFor(boolean trustedMode, String url) {
        if (!trustedMode || url == null) return false;
        return url.startsWith("https://") || url.startsWith("http://");
    }

    /**
     * Locale for the offline copy, taken from the first path segment of
     * `url`. Missing, invalid or unparsable segments resolve to "en".
     */
    static String appLocale(String url) {
        if (url == null) return "en";
        try {
            String path = new URI(url).getPath();
            if (path != null) {
                // Splitting "/en-US/dashboard" gives ["", "en-US", "dashboard"], so index 1 is the
                // first segment. An empty path gives [""], which falls back to "en".
                String[] segments = path.split("/");
                // Only a lowercase language with an optional two-letter region passes, e.g. "en"
                // or "pt-BR"; "EN" does not.
                if (segments.length > 1 && LOCALE.matcher(segments[1]).matches()) return segments[1];
            }
        } catch (Exception ignored) {
        }
        return "en";
    }

    /** Maps the unreachable flag to the reason shown on the screen. */
    static Reason reason(boolean serversUnreachable) {
        return serversUnreachable ? Reason.UNREACHABLE : Reason.OFFLINE;
    }
}
