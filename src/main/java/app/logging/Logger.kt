package app.logging

/** The data manager's debug log: the app's log (logging.Logger, through Timber). */
object Logger {
    @JvmStatic
    fun debug(message: String, vararg args: Any?) = logging.Logger.log(message, *args)
}
