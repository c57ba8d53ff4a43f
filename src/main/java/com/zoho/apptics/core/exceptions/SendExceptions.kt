/*
 * Sends a batch of exception logs through the auth protocol, taking one of two request paths
 * chosen by isDebug. In debug mode, sendExceptionsWithState builds the request and
 * executeAuthenticatedRequest runs it. Otherwise, authenticateRequest supplies the network, token,
 * device and user info to sendExceptionsRequest. Either way, the resulting AppticsResponse goes
 * back to the caller.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.network.authenticateRequest
import com.zoho.apptics.core.network.executeAuthenticatedRequest
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.network.AppticsResponse
import org.json.JSONArray

/**
 * Sends exception data to the server with authentication.
 */
internal suspend fun ExceptionManagerImpl.sendExceptions(
    isDebug: Boolean,
    multipartId: Int,
    schemaVersion: Int,
    exceptionType: ExceptionManagerImpl.ExceptionType,
    argumentVal: ArrayList<Int>,
    errorLog: JSONArray
): AppticsResponse {
    return if (isDebug) {
        DebugLogger.checkDebugEnabled { "Syncing exceptions." }
        // multipartId is passed as appticsId, together with schemaVersion.
        appticsAuthProtocol.executeAuthenticatedRequest(
            appticsId = multipartId,
            schemaVersion = schemaVersion,
            block = sendExceptionsWithState(exceptionType, argumentVal, errorLog)
        )
    } else {
        DebugLogger.checkDebugEnabled { "Syncing exceptions." }
        // The lambda parameters are forwarded by name, so their order here need not match
        // sendExceptionsRequest.
        appticsAuthProtocol.authenticateRequest(multipartId, schemaVersion) { appticsNetwork, authToken, appticsDeviceInfo, appticsUserInfo ->
            sendExceptionsRequest(
                exceptionType = exceptionType,
                argumentVal = argumentVal,
                errorLog = errorLog,
                appticsNetwork = appticsNetwork,
                authToken = authToken,
                appticsDeviceInfo = appticsDeviceInfo,
                appticsUserInfo = appticsUserInfo
            )
        }
    }
}
