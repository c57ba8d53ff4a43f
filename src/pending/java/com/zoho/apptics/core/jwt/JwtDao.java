package com.zoho.apptics.core.jwt;

import ih.i_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface JwtDao {
    Object insertJwt( AppticsJwtInfo jwt,  Continuation<? super Unit> $completion);

    Object updateJwt( AppticsJwtInfo jwt,  i_2 $completion);

    Object getJwtByUser( String userId,  i_2 $completion);

    Object deleteAllJwts( Continuation<? super Unit> $completion);
}
