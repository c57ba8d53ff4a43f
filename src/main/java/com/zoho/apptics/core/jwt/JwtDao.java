/*
 * Declares coroutine-style storage for AppticsJwtInfo: insert, update, lookup by user id, and
 * deletion of every stored entry.
 */
package com.zoho.apptics.core.jwt;


import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface JwtDao {
    Object insertJwt( AppticsJwtInfo jwt,  Continuation<? super Unit> $completion);

    Object updateJwt( AppticsJwtInfo jwt,  Continuation<? super Unit> $completion);

    Object getJwtByUser( String userId,  Continuation<? super AppticsJwtInfo> $completion);

    Object deleteAllJwts( Continuation<? super Unit> $completion);
}
