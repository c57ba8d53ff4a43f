/*
 * Declares the device-info operations: clearing, reading, fetching and updating the status of the
 * stored device record, with each coroutine method taking a Continuation that receives its result.
 */
package com.zoho.apptics.core.device;


import kotlin.coroutines.Continuation;

public interface AppticsDeviceManager {

    void clearDeviceInfo();

    int getDeviceType();

    public Object fetchDeviceInfo(Continuation $completion);

    Object getDeviceInfo( Continuation<? super AppticsDeviceInfo> $completion);

    Object updateDeviceStatus( int status,  Continuation<? super AppticsDeviceInfo> $completion);

    public static final class DefaultImpls {
    }

    /** Sets up this device's stored row (clearDeviceInfo does that work). */
    default void init() {
        clearDeviceInfo();
    }
}
