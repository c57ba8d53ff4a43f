/*
 * Declares a coroutine-style hook that receives a Throwable through onCrash.
 */
package com.zoho.apptics.core.exceptions;

import kotlin.coroutines.Continuation;

public interface AppticsCrashCallback {
    Object onCrash( Throwable error,  Continuation $completion);
}
