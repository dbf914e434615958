package analytics;

import android.content.Context;

import java.util.List;

/** The analytics facade: every registered helper receives each event. */
public final class AnalyticsLogger {
    private AnalyticsLogger() {}

    public static List<AnalyticsHelper> helpers;

    public static void logEvent(Context context, String category, String event) {
        if (helpers == null) return;
        for (AnalyticsHelper helper : helpers) helper.logEvent(category, event);
    }

    /** Records that a screen was shown, as a "screen_view" event named for the screen. */
    public static void logScreenView(Context context, String screenName, String screenClass) {
        logEvent(context, "screen_view", screenName);
    }
}
