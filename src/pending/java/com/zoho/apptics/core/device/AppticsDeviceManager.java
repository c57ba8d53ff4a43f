package com.zoho.apptics.core.device;

import ih.i_2;

import kotlin.coroutines.Continuation;

public interface AppticsDeviceManager {

    void clearDeviceInfo();

    int getDeviceType();

    public Object fetchDeviceInfo(Continuation $completion);

    Object getDeviceInfo( Continuation<? super AppticsDeviceInfo> $completion);

    Object updateDeviceStatus( int status,  i_2 $completion);

    public static final class DefaultImpls {
    }
}
