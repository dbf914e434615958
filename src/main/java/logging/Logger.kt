package logging

import timber.log.Timber

/** The app's debug log, written through Timber. */
object Logger {
    @JvmField
    val instance: Logger = this

    @JvmStatic
    fun log(message: String, vararg args: Any?) {
        Timber.d(message, *args)
    }
}
