/*
 * Runs InterstitialTimeoutCheck under a 500 ms limit. If the limit passes, it prints the stack
 * trace and returns false.
 */
package ads

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

class AdLoadTimeoutCoroutine(private val manager: AdsManager) {
    operator suspend fun invoke(): Boolean {
        return try {
            withTimeout(timeMillis = 500L) {
                InterstitialTimeoutCheck(manager).invoke()
            }
        } catch(e: TimeoutCancellationException) {
            e.printStackTrace()
            false
        }
    }
}
