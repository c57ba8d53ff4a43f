/*
 * A final FeedbackSyncStatus subtype with no state of its own, whose constructor always passes 0
 * to its superclass.
 */
package com.zoho.apptics.core.feedback;

public final class AttachmentSyncFailure extends FeedbackSyncStatus {
    protected AttachmentSyncFailure() {
        super(0);
    }
}
