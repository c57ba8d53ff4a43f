/*
 * Inserts the given feedback entity through the feedback DAO, suspending until the insert
 * finishes.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal class FeedbackManagerImplSendFeedbackViaWorkManager4(private val entity: FeedbackEntity) {
    suspend operator fun invoke(db: AppticsDB) {
        db.feedbackDao().insertFeedback(entity)
    }
}
