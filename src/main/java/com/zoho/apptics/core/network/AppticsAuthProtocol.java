/*
 * Declares two suspend operations that run a request for a given device row id and user row id,
 * and deliver an AppticsResponse through the continuation.
 */
package com.zoho.apptics.core.network;

import com.zoho.apptics.core.device.AppticsDeviceInfo;
import com.zoho.apptics.core.user.AppticsUserInfo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function5;

public interface AppticsAuthProtocol {
    Object authenticateRequest(int deviceRowId, int userRowId, Function5 request, Continuation<? super AppticsResponse> continuation);

    /**
     * The request lambda is given an AppticsNetwork, a String, device info, user info and its own
     * continuation, and it yields the response.
     */
    Object executeAuthenticatedRequest(int deviceRowId, int userRowId, Function5<? super AppticsNetwork, ? super String, ? super AppticsDeviceInfo, ? super AppticsUserInfo, ? super Continuation<? super AppticsResponse>, ? extends Object> request, Continuation<? super AppticsResponse> continuation);

    final class DefaultImpls {}
}
