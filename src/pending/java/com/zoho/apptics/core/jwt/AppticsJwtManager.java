package com.zoho.apptics.core.jwt;

import ih.i_2;

import kotlin.coroutines.Continuation;

public interface AppticsJwtManager {

    Object getJwtToken( String userId, boolean isAnonymous, boolean forceRefresh,  i_2 $completion);

    Object fetchJwtToken( String userId,  String oldToken,  String newUserId,  i_2 $completion);

    Object createJwt( String jwtToken,  String userId,  long fetchedTimeInSec,  String newUserId,  long fetchedTimeForSaveInSec,  i_2 $completion);

    Object getJwtInfo( String userId, Continuation<? super AppticsJwtInfo> $completion);

    public static final class DefaultImpls {
        public static Object getJwtTokenWithDefaults(AppticsJwtManager manager, String userId, boolean isAnonymous, i_2 continuation, int flags) {
        if ((flags & 2) != 0) isAnonymous = false;
        return manager.getJwtToken(userId, isAnonymous, (flags & 4) == 0, continuation);
    }

    public static Object createJwtWithDefaults(AppticsJwtManager manager, String jwtToken, String userId, long fetchedTimeInSec, i_2 continuation) {
    return manager.createJwt(jwtToken, userId, fetchedTimeInSec, "", 0L, continuation);
    }
}
}
