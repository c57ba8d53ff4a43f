/*
 * Declares storage for FeedbackEntity rows; the insert alias returns the long id from
 * insertFeedbackAndGetId, while insertFeedback returns nothing, and update forwards to
 * updateFeedback.
 */
package com.zoho.apptics.core.feedback;

import java.util.ArrayList;

/* Data access for stored feedback. */

public interface FeedbackDao {
    void insertFeedback(FeedbackEntity feedback);

    long insertFeedbackAndGetId(FeedbackEntity feedback);

    void updateFeedback(FeedbackEntity feedback);

    FeedbackEntity getPendingFeedback();

    ArrayList<FeedbackEntity> getAll();

    /** The stored feedback with this row id, or null. */
    FeedbackEntity getFeedbackRow(int rowId);

    void delete(FeedbackEntity feedback);

    default long insert(FeedbackEntity feedback) {
        return insertFeedbackAndGetId(feedback);
    }

    default void update(FeedbackEntity feedback) {
        updateFeedback(feedback);
    }
}
