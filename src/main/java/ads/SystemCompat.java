/*
 * Static wrappers over platform calls for SDK extension versions and for the app's historical
 * process exit reasons.
 */
package ads;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.os.Build;
import android.os.ext.SdkExtensions;

import java.util.List;

public abstract class SystemCompat {
    public static int getSdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(1_000_000);
    }

    public static List getProcessExitReasons(
            ActivityManager activityManager
    ) {
        // A null package means the calling app, pid 0 means any of its processes, and max 0 means
        // all recorded reasons; this needs API 30.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static void logExitInfo(
            ApplicationExitInfo info
    ) {
        info.toString();
    }

    public static int getSdkExtensionVersionR() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }
}
