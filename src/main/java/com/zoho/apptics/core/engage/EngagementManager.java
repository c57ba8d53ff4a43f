/*
 * Declares how engagements are queued with addEngagement, sent, synced and cleared, and how
 * buildEngagementJson fills a JSON request body; the send, sync and clear methods are coroutine
 * style.
 */
package com.zoho.apptics.core.engage;


import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.json.JSONObject;

public interface EngagementManager {

    void addEngagement( AppticsEngagement engagement);

    Object sendEngagements(Continuation<? super Unit> $completion);

    Object sendPendingEngagements( boolean silent, Continuation<? super Unit> $completion);

    JSONObject buildEngagementJson(JSONObject body);

    Object syncEngagements(Continuation<? super Unit> $completion);

    Object clearEngagementData( Continuation<? super Unit> $completion);

    public static final class DefaultImpls {
    }

    /** Sends the stored engagements now. */
    default Object flush(Continuation<? super Unit> $completion) {
        return sendEngagements($completion);
    }
}
