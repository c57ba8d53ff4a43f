/*
 * Declares storage for AttachmentEntity rows, with default aliases that forward to the core
 * methods, so any change to a core method also changes its aliases.
 */
package com.zoho.apptics.core.feedback;

import java.util.ArrayList;
import java.util.List;

/* Data access for feedback attachments. */

public interface AttachmentDao {
    void insertAttachment(AttachmentEntity attachment);

    void insertAttachments(List<AttachmentEntity> attachments);

    ArrayList<AttachmentEntity> getAttachmentsByFeedbackId(int feedbackId);

    void updateAttachment(AttachmentEntity attachment);

    void deleteAttachment(int id);

    /** Removes every attachment of the feedback. */
    void deleteByFeedbackId(int feedbackId);

    default void insert(List<AttachmentEntity> attachments) {
        insertAttachments(attachments);
    }

    default ArrayList<AttachmentEntity> getByFeedbackId(int feedbackId) {
        return getAttachmentsByFeedbackId(feedbackId);
    }

    /**
     * Gives the same result as getByFeedbackId, because both forward to
     * getAttachmentsByFeedbackId.
     */
    default ArrayList<AttachmentEntity> getAttachmentsOfFeedback(int feedbackId) {
        return getAttachmentsByFeedbackId(feedbackId);
    }

    default void update(AttachmentEntity attachment) {
        updateAttachment(attachment);
    }

    /**
     * The entity's getRowId() alone decides which row is deleted, and a null attachment throws
     * NullPointerException before any delete happens.
     */
    default void delete(AttachmentEntity attachment) {
        deleteAttachment(attachment.getRowId());
    }
}
