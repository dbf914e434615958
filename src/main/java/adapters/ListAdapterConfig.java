package adapters;

import timber.log.Timber;

/** The billing/ads debug log (the log tree Logger2 hands out), written through Timber. */
public class ListAdapterConfig {
    public final void debug(String message, Object... args) { Timber.d(message, args); }

    public final void log(String message, Object... args) { Timber.d(message, args); }

    public final void warn(String message, Object... args) { Timber.w(message, args); }

    public final void error(String message, Object... args) { Timber.e(message, args); }
}
