package com.zoho.apptics.core.device;

import ih.c_2;

public interface AppticsDeviceTrackingState {

    void setTrackingEnabled(boolean isEnabled);

    boolean isTrackingEnabled();

    boolean isTrackingActive();

    void setTrackingStatus(int status);

    int getTrackingStatus();

    Object syncTrackingState( c_2 $completion);

    boolean isTrackingSynced();
}
