package app.base

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import timber.log.Timber
import androidx.lifecycle.Lifecycle.State as p_2

/**
 * Logs and runs the fragment's collection while it is at least STARTED.
 */
class LifecycleScopeLauncher(private val owner: BaseFragment<*, *>) {
    /**
     * Suspends while the lifecycle runs, re-invoking onStartedCollect each time STARTED is reached
     * and logging each entry.
     */
    suspend fun run() {
        Timber.d("lifecycleScope.launch")
        owner.lifecycle.repeatOnLifecycle(
            p_2.STARTED
        ) {
            Timber.d("repeatOnLifecycle(Lifecycle.State.STARTED)")
            owner.onStartedCollect(this)
        }
    }

    companion object {
        /** Starts the collection in the fragment's view lifecycle scope, with its exception handler. */
        @JvmStatic
        fun launch(owner: BaseFragment<*, *>) {
            owner.viewLifecycleOwner.lifecycleScope.launch(owner.exceptionHandler) { LifecycleScopeLauncher(owner).run() }
        }
    }
}
