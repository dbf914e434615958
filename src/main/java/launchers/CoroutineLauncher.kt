package launchers

import coroutines.SuspendJob
import kotlinx.coroutines.CoroutineScope

/** The same launcher under the package the ads code names. */
object CoroutineLauncher {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: Any?, start: Int, block: SuspendJob, flags: Int) =
        coroutines.CoroutineLauncher.launch(scope, context, start, block, flags)
}
