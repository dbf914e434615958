/*
 * When the selection is in search filter mode, waits 200 ms and then requests focus on the given
 * FocusRequester.
 */
package app.calendar.grouping

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

class DelayedCallback(
    private val config: Selection,
    private val callback: FocusRequester,
) {
    suspend operator fun invoke() {
        if (config.isInSearchFilterMode) {
            delay(200)
            callback.requestFocus()
        }
    }
}
