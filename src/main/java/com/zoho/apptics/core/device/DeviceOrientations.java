/*
 * Gives each orientation a fixed int code that is set per constant and does not depend on
 * ordinal(), so reordering the constants leaves the codes unchanged.
 */
package com.zoho.apptics.core.device;

/**
 * Device orientations, each with its numeric code.
 */
public enum DeviceOrientations {

    PORTRAIT(0), LANDSCAPE(1);

    public final int value;

    DeviceOrientations(int value) {
        this.value = value;
    }
}
