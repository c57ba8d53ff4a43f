package com.zoho.apptics.core.device;

import ih.i_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface DeviceDao {
    Object insertDevice( AppticsDeviceInfo device,  i_2 $completion);

    Object updateDevice( AppticsDeviceInfo device,  i_2 $completion);

    Object getDevice( i_2 $completion);

    Object deleteDeviceById( int deviceId,  i_2 $completion);

    Object deleteAllDevices( Continuation<? super Unit> $completion);

    Object findDeviceByName( String deviceName,  i_2 $completion);

    Object getAllDevices( i_2 $completion);
}
