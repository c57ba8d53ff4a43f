/*
 * Declares one suspend method that sends an AppticsRequest with a boolean flag and yields an
 * AppticsResponse.
 */
package com.zoho.apptics.core.network;

import kotlin.coroutines.Continuation;

public interface AppticsNetwork {
    Object sendRequest(AppticsRequest appticsRequest, boolean flag, Continuation<? super AppticsResponse> continuation);

    final class DefaultImpls {}
}
