package app.base

import androidx.lifecycle.X_2
import androidx.lifecycle.p_2

/**
 * Logs and runs the fragment's collection while it is at least STARTED.
 */
private class LifecycleScopeLauncher(private val owner: BaseFragment) {
    /**
     * Suspends while the lifecycle runs, re-invoking onStartedCollect each time STARTED is reached
     * and logging each entry.
     */
    suspend fun run() {
        Z9.a_2.a.c("lifecycleScope.launch")
        X_2.k(
            owner.getLifecycle(),
            p_2.STARTED
        ) {
            Z9.a_2.a.c("repeatOnLifecycle(Lifecycle.State.STARTED)")
            owner.onStartedCollect(this)
        }
    }
}
