/*
 * Accepts app info only when it is non-null and has an app id, an instance id and a process state.
 * Platform info may be absent, but if it is present it must have both a package name and an SDK
 * version.
 */
package app.perf.validation;

import logging.PerfLogger;
import metrics.AppInfo;

public final class SessionValidator extends Validator {

    public static final PerfLogger LOGGER = PerfLogger.getInstance();
    public final AppInfo trace;

    public SessionValidator(AppInfo appInfo) {
        this.trace = appInfo;
    }

    @Override
    public final boolean isValid() {
        PerfLogger logger = LOGGER;
        AppInfo appInfo = this.trace;
        if (appInfo == null) {
            logger.debug();
        } else if (!appInfo.hasAppId()) {
            logger.debug();
        } else if (!appInfo.hasInstanceId()) {
            logger.debug();
        } else if (appInfo.hasProcessState()) {
            // Platform details are optional, but must be complete when present.
            if (!appInfo.hasPlatformInfo()) {
                return true;
            }
            if (!appInfo.getPlatformInfo().hasPackageName()) {
                logger.debug();
            } else {
                if (appInfo.getPlatformInfo().hasSdkVersion()) {
                    return true;
                }
                logger.debug();
            }
        } else {
            logger.debug();
        }
        // Every rejecting branch ends here, so each failure logs once for its specific reason and
        // once more for the overall rejection.
        logger.debug();
        return false;
    }
}
