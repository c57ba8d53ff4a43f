/*
 * Declares log upload and log sync as suspend methods that complete with Unit, plus an enabled
 * flag with a setter and a getter.
 */
package com.zoho.apptics.core.remotelogging;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface RemoteLogsManager {
    Object uploadLogs(Continuation<? super kotlin.Unit> continuation);
    void setEnabled(boolean enabled);
    boolean isEnabled();

    /** Sends the stored log files. */
    Object syncLogs(Continuation<? super kotlin.Unit> continuation);
}
