/*
 * WorkManager calls doWork on a background thread. The worker hands itself to
 * MigratePdfFilesAction and returns that action's Result unchanged.
 */
package com.zoho.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.pdf.migration.MigratePdfFilesAction

/**
 * Moves the PDFs of the old app folder ("oldPath") into the Download folder ("newPath"); the work
 * itself is MigratePdfFilesAction.
 */
class MigrateFileWorker(val context: Context, val workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result = MigratePdfFilesAction(this).doWork()
}
