/*
 * A WorkManager job that runs one full sync of the stored data and then reports success.
 */
package com.zoho.apptics.core

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zoho.apptics.core.di.AppticsCoreGraph

/**
 * The delayed sync [AppticsModule.scheduleStatsSync] queues after the app goes to the background:
 * it sends what is still stored.
 */
class StatsSyncWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        AppticsCoreGraph.syncManager.sync()
        // Success is reported whenever sync returns, so WorkManager does not retry this work.
        return Result.success()
    }
}
