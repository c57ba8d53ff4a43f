package app.core

import core.WorkRegistrar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Runs file and other blocking work off the main thread, outside any screen's lifetime (through
 * the app's background jobs); the block switches to Dispatchers.Main itself for UI updates.
 */
fun launchInBackground(block: suspend CoroutineScope.() -> Unit): Job = WorkRegistrar.enqueue(block)
