/*
 * Fetches the pending feedback entity through the feedback DAO; the result may be null.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal class FeedbackManagerImplSendFeedbackViaServiceManagerFeedbackEntity1 {
    suspend operator fun invoke(db: AppticsDB): FeedbackEntity? {
        return db.feedbackDao().getPendingFeedback()
    }
}
