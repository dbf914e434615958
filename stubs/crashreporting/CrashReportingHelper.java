package crashreporting;

/** Stand-in for the Crashlytics helper: non-fatal reports are only written to the log. */
public final class CrashReportingHelper {
    public void logException(Throwable e) {
        timber.log.Timber.w(e, "non-fatal");
    }
}
