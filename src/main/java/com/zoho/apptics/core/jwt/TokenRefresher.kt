/*
 * Gets a fresh token from the core graph's token generator and stores it in the passed token
 * record, together with the time it was fetched.
 */
package com.zoho.apptics.core.jwt

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.ResetApptics
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.featureFlags.FeatureFlags
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.withAppticsDb

/**
 * Replaces an expired token: fetches a new one for the install and keeps it in the token's row.
 */
class TokenRefresher(
    private val context: Context,
    private val appticsDB: AppticsDBWrapper,
    private val featureFlag: FeatureFlags,
    private val network: AppticsNetwork,
    private val preferences: SharedPreferences,
    private val resetManager: ResetApptics
) {
    /** The new token, or null when the server gave none. */
    suspend fun refreshToken(appticsJwtInfo: AppticsJwtInfo): String? {
        val token = AppticsCoreGraph.tokenGenerator.fetchToken()
        // When the token is null or empty, neither the record nor the database is touched.
        if (token.isNullOrEmpty()) return null
        appticsJwtInfo.authToken = token
        appticsJwtInfo.fetchedTimeInMillis = System.currentTimeMillis()
        // The record is filled before it is written, so the stored row carries both the new token
        // and its fetch time.
        appticsDB.withAppticsDb { jwtDao().updateJwt(appticsJwtInfo) }
        return token
    }
}
