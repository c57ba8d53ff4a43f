package com.zoho.apptics.core.remotelogging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface RemoteLogsManager {
    /**
     * uploadLogs suspends. setEnabled and isEnabled are plain synchronous calls.
     */
    Object uploadLogs(ContinuationImpl continuation);
    void setEnabled(boolean enabled);
    boolean isEnabled();
}
