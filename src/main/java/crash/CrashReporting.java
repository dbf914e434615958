package crash;

import crashreporting.CrashReportingHelper;

import java.util.List;

/** The crash-reporting facade: every registered helper receives each report. */
public final class CrashReporting {
    private CrashReporting() {}

    public static List<CrashReportingHelper> helpers;

    public static void logException(Throwable e) {
        if (helpers == null) return;
        for (CrashReportingHelper helper : helpers) helper.logException(e);
    }
}
