/*
 * Writes one feedback row through the feedback DAO and returns the Long that its insert yields.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal fun insertFeedback(db: AppticsDB, feedback: FeedbackEntity): Long {
    DebugLogger.debug()
    DebugLogger.debug()
    return db.feedbackDao.insert(feedback)
}
