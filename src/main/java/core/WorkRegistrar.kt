/*
 * A process-wide coroutine scope for fire-and-forget work. enqueue launches at once and returns
 * the Job, which can be cancelled or joined.
 */
package core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Runs the app's background jobs (such as the temporary-file clean-up at start) on IO threads, in
 * a scope that lives as long as the process; one failing job does not cancel the others.
 */
object WorkRegistrar {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Lets Java call WorkRegistrar.enqueue without INSTANCE.
     */
    @JvmStatic
    fun enqueue(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
}
