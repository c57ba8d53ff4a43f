/*
 * Exchanges a token request for OAuth tokens, then hands off to fetchUserInfo and finishes the
 * login inside its listener. The token POST must succeed and return both an access token and a
 * refresh token; otherwise sendError reports the failure under errorHandshakeId. When user info
 * comes back, the user is checked against any email restriction, saved and marked active. Its
 * refresh, access and client-secret rows are stored before the current user is set and the token
 * is cached and delivered. On the already-logged-in error, the fresh refresh token is revoked and
 * the stored user is retried instead.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.util.Base64
import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil

/**
 * Requests the OAuth tokens, fetches the user's info, then stores the user, the tokens and the current session.
 */
internal suspend fun IAMOAuth2SDKImpl.fetchOauthAndLogin(
    url: String,
    header: HashMap<String, String>?,
    param: HashMap<String, String>?,
    scopes: String,
    accountsServerUrl: String,
    handshakeId: String,
    errorHandshakeId: String,
    clientSecret: String?
) {
    val networkingUtil = NetworkingUtil.getInstance(context)
    val iamNetworkResponse = networkingUtil?.post(url, param, header)
    val tokenResponseSuccess = iamNetworkResponse!!.isSuccess()
    if (tokenResponseSuccess) {
        val jsonObject = iamNetworkResponse.getJson()
        if (jsonObject!!.has("access_token") && jsonObject.has("refresh_token")) {
            val fRefreshToken = jsonObject.optString("refresh_token")
            val fdomain = jsonObject.optString("api_domain")
            val ftoken = jsonObject.optString("access_token")
            // Expiry is the current clock plus the raw expires_in value, so a clock of 1,000,000
            // and expires_in of 3600 give 1,003,600.
            val expireIn = System.currentTimeMillis() + jsonObject.optLong("expires_in")
            val token = InternalIAMToken(expireIn, ftoken, scopes, "AT", "", fdomain)
            if (jsonObject.has("deviceId")) {
                // A device ID that is already stored is kept; the server's value is stored only
                // when none exists yet.
                if (DeviceIDHelper.getDeviceId(context) == null) {
                    DeviceIDHelper.storeDeviceId(context, jsonObject.optString("deviceId"))
                }
            }
            val headers = iamNetworkResponse.getHeaders()
            var updatedTime: String? = null
            // The body's dc_locations array wins. The X-Location-Meta header is read only when
            // that key is absent, and a key whose value is not an array leaves updatedTime null.
            if (jsonObject.has("dc_locations")) {
                val jArr = jsonObject.optJSONArray("dc_locations")
                if (jArr != null) {
                    updatedTime = jArr.toString()
                }
            } else headers?.let {
                // The header path needs a non-empty header map; the header value is Base64-decoded
                // and read as UTF-8 text.
                if (it.size > 0) {
                    val dc_locations = it.get("X-Location-Meta")
                    val dcLocations = Base64.decode(dc_locations, Base64.DEFAULT)
                    updatedTime = String(dcLocations, Charsets.UTF_8)
                }
            }
            val userToken = IAMToken(token)
            val userTime = updatedTime
            fetchUserInfo(userToken, accountsServerUrl, handshakeId, object : UserData.UserFetchListener {
                override fun onSuccess(oauthuser: UserData) {
                    oauthuser.updatedTime = userTime
                    val handler = IAMOAuth2SDKImpl.callback
                    val userContext: Context = context
                    val userAccountsBaseUrl = oauthuser.accountsBaseUrl
                    val config = IAMConfig.getInstance()
                    val allowedEmail = config?.allowedEmail
                    // When sign-in is restricted to an email that differs from the user's
                    // email, the new refresh token is revoked and the login is rejected as
                    // unauthorised.
                    if (config?.isRestrictedToEmail == true && (allowedEmail != null) && (!allowedEmail.equals(oauthuser.email, ignoreCase = true))) {
                        val accountsHandler = AccountsHandler.getInstance(userContext)
                        accountsHandler.revokeToken(userAccountsBaseUrl, fRefreshToken, null)
                        sendError(
                            errorHandshakeId,
                            IAMErrorCodes.UNAUTHORISED_USER
                        )
                    } else {
                        val zuid = oauthuser.zuid
                        if (zuid == null) {
                            sendError(
                                errorHandshakeId,
                                Util.errorFromMessage("ZUID is null from User info - checkAddAndLoginUser")
                            )
                        } else {
                            val accessToken = token.accessToken
                            val expiry = token.expiry
                            val apiDomain = token.apiDomain
                            // The user is saved first so that findUser can load the row and set
                            // active to 1; if the lookup returns null, the row stays as saved.
                            IAMOAuth2SDKImpl.dbHelper!!.saveUserData(oauthuser)
                            val user = DBHelper.userDao.findUser(zuid)
                            if (user != null) {
                                user.active = 1
                                DBHelper.userDao.updateUser(user)
                            }
                            val oauth2SDK = IAMOAuth2SDK.getInstance(context)
                            oauth2SDK.updateUser(oauthuser)
                            val tokenScope = oauthuser.scopes
                            // Three rows are stored for the same zuid. The refresh token and
                            // client secret get expiry -1, and the client secret is keyed by
                            // clientID instead of the user's scopes. Only the access token keeps
                            // its computed expiry and API domain.
                            IAMOAuth2SDKImpl.dbHelper!!.insertToken(-1L, zuid, tokenScope, "RT", fRefreshToken, "")
                            IAMOAuth2SDKImpl.dbHelper!!.insertToken(expiry, zuid, tokenScope, "AT", accessToken, apiDomain)
                            IAMOAuth2SDKImpl.dbHelper!!.insertToken(-1L, zuid, clientID, "CS", clientSecret, "")
                            val dbHelper = DBHelper.getInstance(context)
                            val currentUserId = Util.getUserId(context)
                            // Makes zuid the current user for the id from Util.getUserId, before
                            // the token is cached in memory.
                            dbHelper.setCurrentUser(currentUserId, zuid)
                            AccountsHandler.cacheToken(zuid, token)
                            // Delivery happens only when a callback or the fallback callback is
                            // registered. A new IAMToken built from the token gets the zuid and,
                            // when an override is set, the overridden API domain.
                            if (handler != null || IAMOAuth2SDKImpl.sFallbackCallback != null) {
                                val tokenForCallback = IAMToken(token)
                                tokenForCallback.zuid = zuid
                                if (IAMOAuth2SDKImpl.sApiDomainOverride != null) tokenForCallback.apiDomain =
                                    IAMOAuth2SDKImpl.sApiDomainOverride!!
                                deliverToken(errorHandshakeId, tokenForCallback, handler)
                            }
                        }
                    }
                    // Runs after whichever branch above finished, with another IAMToken built from
                    // the same token.
                    completeLogin(oauthuser, IAMToken(token))
                }

                override fun onError(errorCode: IAMErrorCodes) {
                    // The new refresh token is revoked and the stored user matching the error's
                    // zuid is retried. If no such user is stored, nothing further is reported.
                    if (errorCode == IAMErrorCodes.user_already_logged_in) {
                        val instance = AccountsHandler.getInstance(context)
                        instance.revokeToken(handshakeId, fRefreshToken, null)
                        val userData = getUserData(errorCode.getZuid())
                        userData?.let { user ->
                            retryWithUser(
                                user,
                                fetchOauthLoginFailure(
                                    user,
                                    errorHandshakeId,
                                    errorCode
                                )
                            )
                        }
                    } else {
                        sendError(errorHandshakeId, errorCode)
                    }
                }

            }, true)
        } else {
            // The message stays empty unless the body has an error field, and Util.errorFor turns
            // it into the error code that is sent.
            var message: String? = ""
            if (jsonObject.has("error")) {
                message = jsonObject.optString("error")
            }
            sendError(errorHandshakeId, Util.errorFor(message))
        }
    } else {
        // A failed POST reports the response's own error code.
        val error = iamNetworkResponse.getErrorCode()
        sendError(errorHandshakeId, error)
    }
}
