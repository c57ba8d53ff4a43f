package com.zoho.apptics.core.feedback

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.runOnDb

class FeedbackManagerImpl {
    private lateinit var appticsDB: AppticsDBWrapper

    /**
     * Uploads each stored attachment of this feedback. The feedback row is deleted only when no
     * attachment rows remain; otherwise RETRY is returned.
     */
    suspend fun syncAttachmentsViaService(feedbackEntity: FeedbackEntity): FeedbackServiceStatus {
        val attachmentList = appticsDB.runOnDb {
            attachmentDao.getByFeedbackId(feedbackEntity.id)
        }
        // A null list skips this and the loop, and ends at the recheck below.
        if (attachmentList != null && attachmentList.isEmpty()) {
            appticsDB.runOnDb {
                feedbackDao.delete(feedbackEntity)
                DebugLogger.log(TAG, "Deleting feedback ${feedbackEntity.id} from db")
            }
            return FeedbackServiceStatus.SUCCESS
        }
        attachmentList?.forEach {
            val response = sendAttachment(feedbackEntity, it)
            when {
                response.success -> {
                    appticsDB.runOnDb {
                        attachmentDao.delete(it)
                    }
                }
                else -> {
                    // A failed attachment stays stored with a higher retryCount for the next pass.
                    it.retryCount++
                    appticsDB.runOnDb {
                        this.attachmentDao.update(it)
                    }
                }
            }
        }
        // Re-read, because any failed upload leaves rows behind.
        val attachmentListValidityCheckAfterSyncSet = appticsDB.runOnDb {
            attachmentDao.getByFeedbackId(feedbackEntity.id)
        }
        return if (attachmentListValidityCheckAfterSyncSet != null && attachmentListValidityCheckAfterSyncSet.isEmpty()) {
            appticsDB.runOnDb {
                DebugLogger.log(TAG, "Deleting feedback ${feedbackEntity.id} from db")
                feedbackDao.delete(feedbackEntity)
            }
            FeedbackServiceStatus.SUCCESS
        } else {
            FeedbackServiceStatus.RETRY
        }
    }
}
