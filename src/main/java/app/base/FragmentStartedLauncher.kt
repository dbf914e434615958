package app.base

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import androidx.lifecycle.Lifecycle.State as p_2

/**
 * Collects the fragment's state while it is at least STARTED.
 */
class FragmentStartedLauncher(private val fragment: BaseBindingFragment<*, *>) {
    /**
     * Suspends while the lifecycle runs, restarting collectState each time STARTED is reached.
     */
    suspend fun run() {
        fragment.lifecycle.repeatOnLifecycle(
            p_2.STARTED
        ) {
            fragment.collectState(this)
        }
    }

    companion object {
        /** Starts the collection in the fragment's own lifecycle scope, with its exception handler. */
        @JvmStatic
        fun launch(fragment: BaseBindingFragment<*, *>) {
            fragment.lifecycleScope.launch(fragment.exceptionHandler) { FragmentStartedLauncher(fragment).run() }
        }
    }
}
