/*
 * Wraps server calls with device registration and token handling. authenticate looks up the
 * device, registers it if needed and resolves the optional user. It then gets a token through
 * deviceToken and runs the call, retrying once on an expired token. The entry points and
 * extensions only cast between the typed suspend lambda and the untyped Function5 that the
 * protocol interface uses.
 */
package com.zoho.apptics.core.network

import com.zoho.apptics.core.ResetApptics
import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.jwt.AppticsJwtManager
import com.zoho.apptics.core.user.AppticsUserInfo
import com.zoho.apptics.core.user.AppticsUserManager

/** A call to the analytics server that needs this device's credentials. */
internal typealias AuthenticatedRequest<T> = suspend (network: AppticsNetwork, token: String, device: AppticsDeviceInfo, user: AppticsUserInfo?) -> T

/**
 * Runs a call to the analytics server as this device: it registers the device first when the
 * server doesn't know it yet, gets the device's token and hands both to the call. A call the
 * server turns down for an expired token is made once more with a fresh token.
 */
internal class AppticsAuthProtocolImpl(
    private val network: AppticsNetwork,
    private val jwtManager: AppticsJwtManager,
    private val deviceManager: AppticsDeviceManager,
    private val userManager: AppticsUserManager,
    private val resetManager: ResetApptics
) : AppticsAuthProtocol {

    /**
     * At runtime a suspend lambda with four parameters is a Function5 whose fifth argument is the
     * continuation, which is why this cast lines up.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun authenticateRequest(deviceRowId: Int, userRowId: Int, request: Function5<*, *, *, *, *, *>): AppticsResponse =
        authenticate(deviceRowId, userRowId, request as AuthenticatedRequest<AppticsResponse>)

    @Suppress("UNCHECKED_CAST")
    override suspend fun executeAuthenticatedRequest(
        deviceRowId: Int,
        userRowId: Int,
        request: Function5<in AppticsNetwork, in String, in AppticsDeviceInfo, in AppticsUserInfo, in kotlin.coroutines.Continuation<in AppticsResponse>, Any?>
    ): AppticsResponse = authenticate(deviceRowId, userRowId, request as AuthenticatedRequest<AppticsResponse>)

    private suspend fun authenticate(deviceRowId: Int, userRowId: Int, request: AuthenticatedRequest<AppticsResponse>): AppticsResponse {
        // Without stored device info the call is never made.
        var device = deviceManager.getDeviceInfo() ?: return AppticsResponse.failure()
        if (!device.isRegistered) {
            deviceManager.fetchDeviceInfo()
            // If the device is still not registered after fetchDeviceInfo, the call is skipped and
            // a failure is returned.
            device = deviceManager.getDeviceInfo()?.takeIf { it.isRegistered } ?: return AppticsResponse.failure()
        }
        // A userRowId of -1 gives the request a null user.
        val user = if (userRowId == -1) null else userManager.getUserWithRowId(userRowId)
        var token = deviceToken(device, false) ?: return AppticsResponse.failure()
        var response = request(network, token, device, user)
        if (response.statusCode == AppticsResponse.StatusCodes.SESSION_TOKEN_EXPIRED) {
            // Only one retry is made: a second 401 is returned as it is. A refresh that yields no
            // token returns the first 401 response, not a generic failure.
            token = deviceToken(device, true) ?: return response
            response = request(network, token, device, user)
        }
        return response
    }

    /** The device's token, kept under its random id; a new one is fetched and kept when none is. */
    private suspend fun deviceToken(device: AppticsDeviceInfo, refresh: Boolean): String? {
        val token = jwtManager.getJwtToken(device.uuid, refresh, false)
        // The token is saved with the current time when it was refreshed or when nothing is stored
        // for this uuid yet. A plain lookup that finds a stored record writes nothing.
        if (token != null && (refresh || jwtManager.getJwtInfo(device.uuid) == null)) {
            jwtManager.createJwt(device.uuid, token, System.currentTimeMillis(), "", 0)
        }
        return token
    }
}

/**
 * Runs [request] as the given device and user (-1: none) through [AppticsAuthProtocol].
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun <T> AppticsAuthProtocol.authenticateRequest(deviceRowId: Int, userRowId: Int, request: AuthenticatedRequest<T>): T =
    authenticateRequest(deviceRowId, userRowId, request as Function5<*, *, *, *, *, *>) as T

/**
 * Forwards its first two arguments as the device and user row ids. The Function5 cast makes the
 * member authenticateRequest the target, and the result is cast back to T unchecked.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun <T> AppticsAuthProtocol.executeAuthenticatedRequest(appticsId: Int, schemaVersion: Int, block: AuthenticatedRequest<T>): T =
    authenticateRequest(appticsId, schemaVersion, block as Function5<*, *, *, *, *, *>) as T
