/*
 * Declares the tracking state: an enabled flag, an active check, an integer status, a synced
 * check, and a coroutine syncTrackingState that completes with Unit.
 */
package com.zoho.apptics.core.device;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AppticsDeviceTrackingState {

    void setTrackingEnabled(boolean isEnabled);

    boolean isTrackingEnabled();

    boolean isTrackingActive();

    void setTrackingStatus(int status);

    int getTrackingStatus();

    Object syncTrackingState( Continuation<? super Unit> $completion);

    boolean isTrackingSynced();
}
