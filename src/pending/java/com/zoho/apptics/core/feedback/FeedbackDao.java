package com.zoho.apptics.core.feedback;

import java.util.ArrayList;

/* Data access for stored feedback. */

public interface FeedbackDao {
    void insertFeedback(FeedbackEntity feedback);

    long insertFeedbackAndGetId(FeedbackEntity feedback);

    void updateFeedback(FeedbackEntity feedback);

    FeedbackEntity getPendingFeedback();

    ArrayList getAll();
}
