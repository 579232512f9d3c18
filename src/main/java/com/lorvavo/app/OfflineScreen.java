package com.lorvavo.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Locale;

/**
 * Native Offline/Unreachable screen shown over the container when a
 * navigation fails. Retry and back are native buttons.
 */
final class OfflineScreen {
    private final Activity activity;

    private final View root;
    private final TextView title;
    private final TextView body;
    private final TextView retry;
    private final TextView back;
    // Context carrying the app-locale Configuration, set at each show().
    private Context localContext;

    OfflineScreen(
        Activity activity,
        ViewGroup container,
        Runnable onRetry,
        Runnable onBack
    ) {
        this.activity = activity;

        // Inflated against the container for its layout params but not attached, so it is added
        // exactly once on the next line.
        root = LayoutInflater.from(activity).inflate(R.layout.offline_screen, container, false);
        container.addView(root);

        title = root.findViewById(R.id.offline_title);
        body = root.findViewById(R.id.offline_body);
        retry = root.findViewById(R.id.offline_retry);
        back = root.findViewById(R.id.offline_back);

        // The callbacks do not change the button state; callers must call setRetrying themselves.
        retry.setOnClickListener((v) -> onRetry.run());
        back.setOnClickListener((v) -> onBack.run());
    }

    boolean isShown() {
        return root.getVisibility() == View.VISIBLE;
    }

    void show(OfflineRules.Reason reason, String url) {
        // Localized against the failing URL's own locale segment, not the device.
        localContext = localized(OfflineRules.appLocale(url));
        boolean offline = reason == OfflineRules.Reason.OFFLINE;
        title.setText(localContext.getString(offline ? R.string.offline_title : R.string.unreachable_title));
        body.setText(localContext.getString(offline ? R.string.offline_body : R.string.unreachable_body));
        back.setText(localContext.getString(R.string.offline_back));
        // Reset on every show, so a screen shown again after a failed retry is clickable.
        setRetrying(false);

        root.setVisibility(View.VISIBLE);
        // Ensure it renders above later additions in the container.
        root.bringToFront();
    }

    void hide() {
        root.setVisibility(View.GONE);
    }

    /** Switches the retry button between its idle and retrying state. */
    void setRetrying(boolean retrying) {
        // Before the first show, labels use the activity's own locale.
        Context context = localContext != null ? localContext : activity;
        retry.setText(context.getString(retrying ? R.string.offline_retrying : R.string.offline_retry));
        retry.setEnabled(!retrying);
        retry.setAlpha(retrying ? 0.6f : 1.0f);
    }

    boolean isRetrying() {
        // The enabled flag is the only retrying state, so anything else that disables the button
        // also reads as retrying.
        return !retry.isEnabled();
    }

    /**
     * Builds a context from this activity's configuration with its
     * locale replaced by `languageTag`.
     */
    private Context localized(String languageTag) {
        // Copied so the activity's own configuration is left unchanged.
        Configuration configuration = new Configuration(activity.getResources().getConfiguration());
        configuration.setLocale(Locale.forLanguageTag(languageTag));
        return activity.createConfigurationContext(configuration);
    }
}
