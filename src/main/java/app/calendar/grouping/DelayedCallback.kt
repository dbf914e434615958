package app.calendar.grouping

import kotlinx.coroutines.delay

class DelayedCallback(
    private val config: Selection,
    private val callback: h0.j_2,
) {
    suspend operator fun invoke() {
        if (config.isInSearchFilterMode) {
            // In search filter mode the callback runs after a 200 ms pause; otherwise it is never
            // called.
            delay(200)
            callback.a()
        }
    }
}
