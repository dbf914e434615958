package app.base

import androidx.lifecycle.X_2
import androidx.lifecycle.p_2

/**
 * Collects the fragment's state while it is at least STARTED.
 */
private class FragmentStartedLauncher(private val fragment: BaseBindingFragment) {
    /**
     * Suspends while the lifecycle runs, restarting collectState each time STARTED is reached.
     */
    suspend fun run() {
        X_2.k(
            fragment.getLifecycle(),
            p_2.STARTED
        ) {
            fragment.collectState(this)
        }
    }
}
