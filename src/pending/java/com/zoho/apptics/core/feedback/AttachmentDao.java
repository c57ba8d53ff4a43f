package com.zoho.apptics.core.feedback;

import java.util.ArrayList;
import java.util.List;

/* Data access for feedback attachments. */

public interface AttachmentDao {
    void insertAttachment(AttachmentEntity attachment);

    void insertAttachments(List<AttachmentEntity> attachments);

    ArrayList getAttachmentsByFeedbackId(int feedbackId);

    void updateAttachment(AttachmentEntity attachment);

    void deleteAttachment(int id);
}
