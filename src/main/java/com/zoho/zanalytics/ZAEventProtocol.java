/*
 * Implementers report a long id through getValue and have no other members.
 */
package com.zoho.zanalytics;

/**
 * An event of the app's event list ({@link ZAEvents}): its id on the analytics server.
 */
public interface ZAEventProtocol {
    long getValue();
}
