/*
 * Saves feedback attachment rows through the attachment DAO, logging only when the batch is
 * non-empty.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal fun insertAttachments(db: AppticsDB, attachments: List<AttachmentEntity>) {
    if (attachments.isNotEmpty()) {
        DebugLogger.debug()
    }

    db.attachmentDao.insert(attachments)
}
