/*
 * Coroutine scope that pairs a SupervisorJob with the IO dispatcher, so launched work runs off the
 * main thread and one child's failure leaves its siblings running.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

class MicsHandler : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.IO

    val scope: Job
    init {
        scope = SupervisorJob()
    }

    companion object {
        @JvmStatic
        var instance: MicsHandler? = null
    }

}
