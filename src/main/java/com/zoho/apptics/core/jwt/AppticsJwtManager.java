/*
 * Declares fetching, creating and reading JWT info per user id through coroutine methods, plus
 * static helpers in DefaultImpls that fill in omitted arguments.
 */
package com.zoho.apptics.core.jwt;


import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AppticsJwtManager {

    Object getJwtToken( String userId, boolean isAnonymous, boolean forceRefresh,  Continuation<? super String> $completion);

    Object fetchJwtToken( String userId,  String oldToken,  String newUserId,  Continuation<? super Unit> $completion);

    Object createJwt( String jwtToken,  String userId,  long fetchedTimeInSec,  String newUserId,  long fetchedTimeForSaveInSec,  Continuation<? super Unit> $completion);

    Object getJwtInfo( String userId, Continuation<? super AppticsJwtInfo> $completion);

    public static final class DefaultImpls {
        /**
         * Bit 2 of flags forces isAnonymous to false, and bit 4 turns forceRefresh off, which is
         * otherwise true; for example flags 6 gives isAnonymous false and forceRefresh false,
         * while flags 0 keeps the given isAnonymous with forceRefresh true.
         */
        public static Object getJwtTokenWithDefaults(AppticsJwtManager manager, String userId, boolean isAnonymous, Continuation continuation, int flags) {
        if ((flags & 2) != 0) isAnonymous = false;
        return manager.getJwtToken(userId, isAnonymous, (flags & 4) == 0, continuation);
    }

    public static Object createJwtWithDefaults(AppticsJwtManager manager, String jwtToken, String userId, long fetchedTimeInSec, Continuation continuation) {
    // Passes an empty string for newUserId and 0 for fetchedTimeForSaveInSec.
    return manager.createJwt(jwtToken, userId, fetchedTimeInSec, "", 0L, continuation);
    }
}
}
