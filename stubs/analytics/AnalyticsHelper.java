package analytics;

import android.content.Context;

/** Stand-in for the Firebase Analytics helper: events are only written to the log. */
public final class AnalyticsHelper {
    public final Context context;

    public AnalyticsHelper(Context context) {
        this.context = context;
    }

    public void logEvent(String category, String event) {
        timber.log.Timber.d("analytics %s %s", category, event);
    }
}
