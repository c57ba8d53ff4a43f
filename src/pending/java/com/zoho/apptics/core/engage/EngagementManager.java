package com.zoho.apptics.core.engage;

import ih.c_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.json.JSONObject;

public interface EngagementManager {

    void addEngagement( AppticsEngagement engagement);

    Object sendEngagements(c_2 $completion);

    Object sendPendingEngagements( boolean silent, c_2 $completion);

    JSONObject buildEngagementJson(JSONObject body);

    Object syncEngagements(c_2 $completion);

    Object clearEngagementData( Continuation<? super Unit> $completion);

    public static final class DefaultImpls {
    }
}
