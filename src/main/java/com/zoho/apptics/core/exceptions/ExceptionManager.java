/*
 * Declares exception handling: exception info arrives as JSON, is stored, and is then sent or
 * synced by coroutine methods, with separate sync paths for crashes and non-fatals and a check for
 * pending data.
 */
package com.zoho.apptics.core.exceptions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.json.JSONObject;

public interface ExceptionManager {

    String getExceptionId();

    void addExceptionInfo( JSONObject exceptionInfo);

    void clearExceptionState();

    boolean isExceptionTrackingEnabled();

    Object sendExceptions(Continuation<? super Unit> $completion);

    Object syncExceptions(Continuation<? super Unit> $completion);

    /**
     * All three booleans must be passed explicitly because the interface gives them no defaults.
     */
    Object sendExceptionInfo( JSONObject body, boolean isCrash, boolean isANR, boolean fromSyncer, Continuation<? super Unit> $completion);

    Object processExceptions(Continuation<? super Unit> $completion);

    Object syncCrash(Continuation<? super Unit> $completion);

    Object syncNonFatal(Continuation<? super Unit> $completion);

    Object isExceptionDataAvailable(Continuation<? super Boolean> $completion);

    /** Stores a non-fatal exception for the next sync. */
    void addNonFatal(JSONObject exceptionInfo);

    /** Stores a crash; the flags choose whether it is also sent at once. */
    Object recordCrash(JSONObject exceptionInfo, boolean addToStatsDB, boolean addToRequestDB, boolean addtoExceptionDB, Continuation<? super Unit> $completion);
}
