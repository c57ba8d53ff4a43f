/*
 * Declares one suspend sync method that completes with Unit.
 */
package com.zoho.apptics.core.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface SyncManager {
    Object sync(Continuation<? super kotlin.Unit> continuation);
}
