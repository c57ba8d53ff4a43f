package com.zoho.apptics.core.exceptions;

import ih.c_2;
import ih.i_2;

import org.json.JSONObject;

public interface ExceptionManager {

    String getExceptionId();

    void addExceptionInfo( JSONObject exceptionInfo);

    void clearExceptionState();

    boolean isExceptionTrackingEnabled();

    Object sendExceptions(i_2 $completion);

    Object syncExceptions(i_2 $completion);

    Object sendExceptionInfo( JSONObject body, boolean isCrash, boolean isANR, boolean fromSyncer, c_2 $completion);

    Object processExceptions(c_2 $completion);
}
