package com.zoho.apptics.core.feedback

import androidx.work.ListenableWorker.Result
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.withDatabase

private class FeedbackManagerImpl(
    private val appticsDB: AppticsDBWrapper
) {

    suspend fun syncAttachments(): Result {
        var entity: FeedbackEntity? = null
        appticsDB.withDatabase {
            it.attachmentDao().deleteByFeedbackId(entity!!.id)
        }
        val entities = appticsDB.withDatabase {
            it.attachmentDao().getByFeedbackId(entity!!.id)
        }
        if (entities != null && entities.isEmpty()) {
            appticsDB.withDatabase {
                DebugLogger.debugCheckEnabled()
                it.feedbackDao().delete(entity!!)
            }
            return Result.success()
        } else {
            // A null list skips the loop and reaches the final check, which then returns retry.
            entities?.forEach {
                val response = sendAttachment(entity!!, it)
                if (response.success) {
                    appticsDB.withDatabase { db ->
                        db.attachmentDao().delete(it)
                    }
                } else {
                    // A failed upload keeps the attachment row and stores the raised retry count,
                    // so later runs can see how many attempts were made.
                    it.retryCount = it.retryCount + 1
                    appticsDB.withDatabase { db ->
                        DebugLogger.debugCheckEnabled()
                        db.attachmentDao().update(it)
                    }
                }
            }
        }

        // Re-read after the loop because each uploaded attachment was deleted on its own; an empty
        // list means the feedback row can go.
        val remaining = appticsDB.withDatabase {
            it.attachmentDao().getByFeedbackId(entity!!.id)
        }

        // A missing or non-empty list means some attachments still need another attempt.
        return if (remaining != null && remaining.isEmpty()) {
            appticsDB.withDatabase { db ->
                DebugLogger.debugCheckEnabled()
                db.feedbackDao().delete(entity!!)
            }
            Result.success()
        } else {
            Result.retry()
        }
    }
}
