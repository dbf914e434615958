package locale

import androidx.appcompat.app.AppCompatDelegate
import java.util.Locale

object LocaleHelper {
    /** The locale the app runs in when one was set in the app (per-app language), else null. */
    @JvmStatic
    val appLocale: Locale?
        get() = AppCompatDelegate.getApplicationLocales().get(0)
}
