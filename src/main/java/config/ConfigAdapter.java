package config;

import crash.CrashReporting;

/** Sends a non-fatal error to crash reporting. */
public final class ConfigAdapter {
    private ConfigAdapter() {}

    public static void logError(Throwable e) {
        if (e != null) CrashReporting.logException(e);
    }
}
