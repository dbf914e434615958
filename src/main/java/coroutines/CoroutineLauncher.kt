package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** A coroutine body the Java billing/ads code hands to [CoroutineLauncher.launch]. */
fun interface SuspendJob {
    suspend fun run()
}

/** `scope.launch { }` as the Java billing/ads code calls it (context and start left at their defaults). */
object CoroutineLauncher {
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** The process-wide scope for work that outlives a screen (persisting purchase results). */
    @JvmStatic
    fun applicationScope(): CoroutineScope = appScope

    @JvmStatic
    fun launch(scope: CoroutineScope, context: Any?, start: Int, block: SuspendJob, flags: Int) =
        scope.launch { block.run() }
}
