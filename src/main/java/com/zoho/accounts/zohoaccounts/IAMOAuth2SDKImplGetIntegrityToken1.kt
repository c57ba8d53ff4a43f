/*
 * Bridges a Play Integrity token request into a coroutine, resuming with the returned token on
 * success or with the failure exception.
 */
package com.zoho.accounts.zohoaccounts

import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun IAMOAuth2SDKImpl.getIntegrityToken():IAMToken {
    val nonceToken = IAMToken(null, IAMErrorCodes.OK, 0)
    // A non-OK nonce is handed back through integrityTokenResult without making any integrity
    // request.
    if (nonceToken.status != IAMErrorCodes.OK) {
        return integrityTokenResult(nonceToken)
    }

    val context = context!!
    val nonce = nonceToken.token!!
    // Suspends until one of the two Task listeners resumes it; failures are not resumed into a
    // coroutine that is already cancelled.
    return suspendCancellableCoroutine { cont ->
        val manager = IntegrityManagerFactory.create(context)
        val request = IntegrityTokenRequest.builder()
            .setNonce(nonce)
            .setCloudProjectNumber(0L)
            .build()
        manager.requestIntegrityToken(request).addOnSuccessListener { response ->
            cont.resume(IAMToken(response.token(), IAMErrorCodes.OK, 0))
        }.addOnFailureListener { e ->
            if (!cont.isCancelled) {
                cont.resumeWithException(e)
            }
        }
    }
}
