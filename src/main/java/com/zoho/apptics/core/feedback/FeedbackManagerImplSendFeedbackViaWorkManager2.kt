/*
 * Saves changes to a feedback entity, then deletes the attachments keyed by that entity's id.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal class FeedbackManagerImplSendFeedbackViaWorkManager2(private val entity: FeedbackEntity) {
    suspend operator fun invoke(db: AppticsDB) {
        db.feedbackDao().updateFeedback(entity)
        db.attachmentDao().deleteAttachment(entity.id)
    }
}
