/*
 * Gets, refreshes, caches and revokes OAuth access tokens for signed-in users, and sends a few
 * account calls: device details, token introspection, push verification and a Google native
 * sign-in handshake. getAuthToken is the entry point. It checks an email restriction, returns the
 * cached token when needsTokenRefresh allows reuse, and otherwise refreshes under a lock. SSO
 * accounts refresh through refreshAccessToken and other accounts through refreshTokenFallback,
 * which can fall back to refreshWithClientSecret to try stored client secrets. The companion
 * object holds the singleton, a DBHelper and an in-memory token map keyed by zuid, shared by all
 * calls. Refreshes write new tokens to both the map and the database, and user removal clears
 * database rows, cached tokens, the current-user marker and per-user preferences.
 */
package com.zoho.accounts.zohoaccounts

import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.os.Build
import com.google.gson.Gson
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK.OnLogoutListener
import com.zoho.accounts.zohoaccounts.constants.ForceTokenReason
import com.zoho.accounts.zohoaccounts.listener.GoogleNativeSignInCallback
import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse
import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.locks.ReentrantLock
import javax.net.ssl.SSLException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlinx.coroutines.SupervisorJob

internal class AccountsHandler(val context: Context) : CoroutineScope {
    /**
     * The supervisor job backs coroutineContext, so a failing child doesn't cancel the scope's
     * other children. The Google native methods below launch in GlobalScope and don't use it.
     */
    private val job = SupervisorJob()
    /**
     * This monitor is held while getAuthToken re-checks needsTokenRefresh and refreshes. A caller
     * that waited on it sees the token another caller just cached and returns that instead of
     * refreshing again.
     */
    private val lock: Any = Any()
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.IO

    companion object {
        /**
         * This singleton is process-wide, and only the context from the first getInstance call is
         * kept in it.
         */
        private var instance: AccountsHandler? = null
        /**
         * Replaced on every getInstance call. getCachedToken, refreshAccessToken and
         * refreshWithClientSecret read it.
         */
        private var dbHelper: DBHelper? = null
        /**
         * Holds access tokens keyed by zuid and is shared by every instance. cacheToken fills it,
         * and removeUserData and clearUserData prune it.
         */
        private var tokenCache: HashMap<String, InternalIAMToken>? = null
        /**
         * context must be non-null on the first call, because the constructor receives context!!.
         * Later calls keep the existing instance but still pass their context to
         * DBHelper.getInstance.
         */
        fun getInstance(context: Context?): AccountsHandler {
            if (instance == null) {
                instance = AccountsHandler(context!!)
            }
            dbHelper = DBHelper.getInstance(context)
            if (tokenCache == null) {
                tokenCache = HashMap()
            }
            return instance!!
        }

        /**
         * Returns the cached token for zuid while isExpired(shouldAccessServer) is false.
         * Otherwise it reloads the "AT" row from the database, caches it and returns the cached
         * entry.
         */
        fun getCachedToken(zuid: String, shouldAccessServer: Boolean): InternalIAMToken {
            if (tokenCache?.containsKey(zuid) == true && !tokenCache!![zuid]!!.isExpired(shouldAccessServer)) {
                return tokenCache!![zuid]!!
            }
            var token: InternalIAMToken? = null
            return try {
                // If dbHelper is null or no "AT" row exists, the !! throws NullPointerException.
                // The catch then reads the database once more, and token!! throws again when that
                // read is still null, so callers get an exception rather than null.
                cacheToken(zuid, dbHelper?.getToken(zuid, "AT")!!)
                tokenCache!![zuid]!!
            } catch (e: NullPointerException) {
                // no cache available, read the stored token directly
                token = dbHelper?.getToken(zuid, "AT")
                token!!
            }
        }

        /**
         * Sends one JSON-encoded deviceDetails query parameter holding the device model, a name
         * built from model and brand, the app version, a fixed SDK version string and the stored
         * device id. Returns null when NetworkingUtil.getInstance gives null.
         */
        fun modifyDeviceDetails(
            context: Context,
            authToken: IAMToken,
            user: UserData
        ): IAMNetworkResponse? {
            val header: HashMap<String, String> = authToken.getHeaders()
            val params: HashMap<String, String> = HashMap()
            val deviceModel: String = android.os.Build.MODEL
            // Model and brand are joined with no separator; for example, model "Pixel 7" and brand
            // "google" give "Pixel 7google".
            val deviceName = deviceModel + Build.BRAND
            val deviceDetails = JSONObject()
            try {
                val packageName = context.packageName
                val packageManager = context.packageManager
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                val appVersion = packageInfo.versionName
                deviceDetails.put("deviceModel", deviceModel)
                deviceDetails.put("deviceName", deviceName)
                deviceDetails.put("app_version", appVersion)
                deviceDetails.put("ssokit_version", "6.4.6-beta9")
                // deviceId is left out when DeviceIDHelper has none stored.
                if (DeviceIDHelper.getDeviceId(context) != null) {
                    deviceDetails.put("deviceId", DeviceIDHelper.getDeviceId(context))
                }
            } catch (e: JSONException) {
                LogUtil.logException(e)
            } catch (e: PackageManager.NameNotFoundException) {
                LogUtil.logException(e)
            }
            params.put("deviceDetails", deviceDetails.toString())
            val networkingUtil: NetworkingUtil? = NetworkingUtil.getInstance(context)
            if (networkingUtil != null) {
                val url: String =
                    URLUtils.getAccessToken(context, user) + "/oauth/device/modify?"
                val modifyDeviceUrl = URLUtils.appendQueryParams(Uri.parse(url), params).toString()
                return networkingUtil.requestWithHeaders(modifyDeviceUrl, header)
            }
            return null
        }

        /**
         * Overwrites any earlier token for zuid, and creates the map if getInstance hasn't run
         * yet.
         */
        fun cacheToken(zuid: String, authToken: InternalIAMToken) {
            if (tokenCache == null) {
                tokenCache = HashMap()
            }
            tokenCache!!.put(zuid, authToken)
        }

        /**
         * Posts the token with token_type_hint=access_token to the introspect endpoint under the
         * user's accounts host, using the token's own headers. Returns null when no NetworkingUtil
         * is available.
         */
        fun introspectToken(
            context: Context,
            authToken: IAMToken,
            user: UserData
        ): IAMNetworkResponse? {
            val header: HashMap<String, String> = authToken.getHeaders()
            val params: HashMap<String, String> = HashMap()
            val token: String = authToken.token
            params.put("token", token)
            params.put("token_type_hint", "access_token")
            val networkingUtil: NetworkingUtil? = NetworkingUtil.getInstance(context)
            return networkingUtil?.post(URLUtils.getAccessToken(context, user) + "/oauth/v2/introspect", params, header)
        }

        /**
         * Reports a push verification result with a PUT to the session's push-status path. The app
         * label and version go in the query string, and verifyStatus and actionToken go in a
         * Gson-encoded JSON body. The call runs synchronously on the calling thread through
         * NetworkingUtil's OkHttp client, and failures are returned inside the IAMNetworkResponse
         * rather than thrown.
         */
        fun sendPushVerifyStatus(
            context: Context,
            authToken: IAMToken,
            verifyStatus: Int,
            sessionToken: String,
            actionToken: String?,
            user: UserData
        ): IAMNetworkResponse? {
            val header: HashMap<String, String> = authToken.getHeaders()
            val params: HashMap<String, String> = HashMap()
            val appName = context.packageManager.getApplicationLabel(context.applicationInfo) as String
            params.put("app_name", appName)
            val version = Util.getAppVersion(context)
            params.put("version", version)
            val networkingUtil: NetworkingUtil? = NetworkingUtil.getInstance(context)
            if (networkingUtil != null) {
                val url =
                    (URLUtils.getAccessToken(context, user) + "/api/v1/account/self/user/self/zappspushstatus/" + sessionToken + "?")
                val updatedURL = URLUtils.appendQueryParams(Uri.parse(url), params).toString()
                // A null actionToken is sent as an empty string.
                val pushVerifyRequest = PushVerifyRequest(PushStatusUpdate(verifyStatus, actionToken.orEmpty()))
                val gson = Gson()
                val jsonBody = gson.toJson(pushVerifyRequest)
                val requestBody = jsonBody.toRequestBody("application/json".toMediaType())
                val headers = NetworkingUtil.getHeaders(header)
                val requestHeaders = Headers.Builder()
                if (headers != null) {
                    // Keys and values are cast to String, so the map from
                    // NetworkingUtil.getHeaders must hold only strings.
                    for ((key, value) in headers) {
                        requestHeaders.add(key as String, value as String)
                    }
                }
                val req: Request = Request.Builder()
                    .url(updatedURL)
                    .headers(requestHeaders.build())
                    .put(requestBody)
                    .build()
                val networkResponse = IAMNetworkResponse()
                try {
                    var response: Response? = null
                    var call: Call? = null
                    // When okHttpClient is null, no call is made and response stays null.
                    // response!! then throws, and the generic catch reports NETWORK_ERROR.
                    if (networkingUtil.okHttpClient != null && networkingUtil.okHttpClient!!.newCall(req)
                            .also { call = it } != null
                    ) response = call!!.execute()
                    // Success only means the body parsed as a JSON object; the HTTP status isn't
                    // consulted. A body that isn't JSON lands in the generic catch as
                    // NETWORK_ERROR.
                    val responseData = response!!.body!!.string()
                    val responseJSON = JSONObject(responseData)
                    networkResponse.headers = response.headers
                    networkResponse.isSuccess = true
                    networkResponse.jsonResponse = responseJSON
                    networkResponse.iamErrorCodes = IAMErrorCodes.OK
                } catch (e: SSLException) {
                    networkResponse.isSuccess = false
                    networkResponse.exception = e
                    networkResponse.iamErrorCodes = IAMErrorCodes.SSL_ERROR.also { it.trace = e }
                } catch (e: Exception) {
                    networkResponse.isSuccess = false
                    networkResponse.iamErrorCodes = IAMErrorCodes.NETWORK_ERROR.also { it.trace = e }
                    networkResponse.exception = e
                }
                return networkResponse
            }
            return null
        }

        /**
         * Builds the mobile auth page URL from fs_token and the configured client id, redirect URI
         * and scopes. ss_id is read from encrypted preferences and verify_app from URLUtils.
         * Nothing is sent here; getOAuthTokenForGoogleNative opens the result.
         */
        fun getGoogleNativeAuthUrl(context: Context, token: String): String {
            // this header map is built but never sent
            val header: HashMap<String, String> = HashMap()
            header.put("Authorization", token)
            val params: HashMap<String, String> = HashMap()
            params.put("fs_token", token)
            params.put("response_type", "code")
            params.put("client_id", IAMConfig.getInstance().clientId)
            params.put("redirect_uri", IAMConfig.getInstance().redirectUri)
            params.put("scope", IAMConfig.getInstance().scopes)
            params.put("ss_id", PreferenceHelper.getFromEncryptedPref(context, "publickey"))
            params.put("newmobilepage", java.lang.Boolean.toString(true))
            val allowedStatus = URLUtils.getAppVerifyParams(context)
            params.put("verify_app", allowedStatus)
            params.put("is_android", java.lang.Boolean.toString(true))
            params.put("is_new_encr", java.lang.Boolean.toString(true))
            params.put("access_type", "offline")
            params.put("nup", java.lang.Boolean.toString(true))
            // For other installs the parameter is absent rather than false.
            if (Util.isLinkedSSOInstall(context)) {
                params.put("is_new_app", java.lang.Boolean.toString(true))
            }
            val relayUrl = IAMConfig.getInstance().accountsUrl + "/oauth/v2/mobile/auth"
            return URLUtils.appendQueryParams(Uri.parse(relayUrl), params).toString()
        }

        /**
         * Returns true when the cached token may be used as is. It returns false when a refresh is
         * needed: an SSO account whose currScopes differ from the token's scopes, forceRefresh
         * set, or an expired token. Example: a non-SSO user with forceRefresh false and an
         * unexpired token gives true; the same with forceRefresh true gives false. Every caller in
         * this class treats true as "reuse the cache".
         */
        fun needsTokenRefresh(
            userData: UserData,
            forceRefresh: Boolean,
            shouldAccessServer: Boolean
        ): Boolean {
            val zuid: String = userData.zuid!!
            val authToken: InternalIAMToken = getCachedToken(zuid, shouldAccessServer)
            return (!(userData.isSSOAccount && !(userData.currScopes == authToken.scopes))
                    && !forceRefresh) && !authToken.isExpired(shouldAccessServer)
        }
    }

    /**
     * Returns a usable access token or an IAMToken carrying an error code. The first
     * needsTokenRefresh check is unsynchronized and serves the common case. A refresh repeats the
     * check inside synchronized(lock), so a thread that waited while another refreshed returns the
     * token now in the cache.
     */
    fun getAuthToken(
        userData: UserData?,
        forceRefresh: Boolean,
        shouldAccessServer: Boolean
    ): IAMToken {
        if(userData != null){
            val requiredEmail: String? = IAMConfig.getInstance().allowedEmail
            val shouldMatchEmail: Boolean =
                IAMConfig.getInstance().isRestrictedToEmail
            if (shouldMatchEmail && requiredEmail != null && !requiredEmail.equals(
                    userData.email,
                    ignoreCase = true
                )
            ) {
                revoke(userData, null)
                return IAMToken(IAMErrorCodes.UNAUTHORISED_USER)
            }
            if (userData.isSSOAccount) {
                val account = TokenUtil.getSSOAccount(context, userData)
                val am = AccountManager.get(context)
                var clientId: String? = null
                // When an SSO user has no system account, a linked SSO install goes on with the
                // fallback client id below. Any other install removes the user's local data and
                // returns an error.
                if (account == null) {
                    if (!Util.isLinkedSSOInstall(context)) {
                        handleInvalidUser(userData)
                        return IAMToken(Util.getGeneralError("No ssoAccount available in account manager or email mismatch - internalGetToken"))
                    }
                } else {
                    // The client id is read from AccountManager as this account's auth token of
                    // type "client_id".
                    clientId = am.peekAuthToken(account, "client_id")
                }
                if (clientId == null || clientId.isBlank()) {
                    // fallback client id when the account manager has none
                    clientId = "YOUR_SSO_CLIENT_ID"
                }
                // True means the cached token is still good, so it is returned without taking the
                // lock.
                if (needsTokenRefresh(userData, forceRefresh, shouldAccessServer)) {
                    val authToken =
                        getCachedToken(userData.zuid!!, shouldAccessServer)
                    return IAMToken(authToken, shouldAccessServer, userData.zuid)
                } else {
                    val authToken: IAMToken
                    synchronized(lock) {
                        // The same test runs again under the lock, because it may have turned true
                        // while this thread waited.
                        if (!needsTokenRefresh(userData, forceRefresh, shouldAccessServer)) {
                            return refreshAccessToken(
                                userData,
                                shouldAccessServer,
                                userData.currScopes,
                                forceRefresh,
                                clientId
                            )
                        } else {
                            authToken = IAMToken(
                                getCachedToken(userData.zuid!!, shouldAccessServer),
                                shouldAccessServer,
                                userData.zuid
                            )
                        }
                    }
                    return authToken
                }
            } else if (needsTokenRefresh(userData, forceRefresh, shouldAccessServer)) {
                val authToken = getCachedToken(userData.zuid!!, shouldAccessServer)
                return IAMToken(authToken, shouldAccessServer, userData.zuid)
            } else {
                val authToken: IAMToken
                synchronized(lock) {
                    if (!needsTokenRefresh(userData, forceRefresh, shouldAccessServer)) {
                        return refreshTokenFallback(userData, shouldAccessServer, forceRefresh)
                    } else {
                        authToken = IAMToken(
                            getCachedToken(userData.zuid!!, shouldAccessServer),
                            shouldAccessServer,
                            userData.zuid
                        )
                    }
                }
                return authToken
            }
        }
        // Reached only when userData is null.
        return IAMToken(Util.getGeneralError("No userData available in currentUser - internalGetToken"))
    }

    /**
     * For non-SSO users, the stored refresh token is revoked on the server asynchronously, and
     * RevokeListener handles local cleanup when that call completes. For SSO users, local data is
     * cleared at once and the listener is told of success, with no server call.
     */
    fun revoke(user: UserData, onLogoutListener: OnLogoutListener?) {
        val iamOAuth2SDK: IAMOAuth2SDKImpl = IAMOAuth2SDKImpl.getInstance(context)
        if (!user.isSSOAccount) {
            val zuid: String = user.zuid!!
            val refreshToken: String?
            val authToken: InternalIAMToken? = iamOAuth2SDK.getRefreshToken(zuid)
            refreshToken = authToken?.token
            val relayUrl = user.accountsBaseUrl
            revokeToken(
                relayUrl,
                refreshToken,
                RevokeListener(this, user, onLogoutListener)
            )
        } else {
            clearUserData(user)
            onLogoutListener?.onLogoutSuccess()
        }
    }

    /**
     * When zuid is known, deletes the user's database row, cached access token, TokenHandler entry
     * and current-user marker. It then always clears the rooted-device approval and the per-user
     * launch-sync preferences, so a null user or zuid runs only the preference steps.
     */
    fun removeUserData(userData: UserData?) {
        val localContext = context
        val userZuid = userData?.zuid
        if (userZuid != null) {
            dbHelper?.removeUser(userZuid)
            if (tokenCache?.containsKey(userZuid) == true) {
                tokenCache?.remove(userZuid)
            }
            // tokenMap is read through the class after getInstance, and ?. skips the removal when
            // it is null.
            TokenHandler.getInstance(localContext)
            TokenHandler.tokenMap?.remove(userZuid)
            clearCurrentUser(userZuid)
        }
        PreferenceHelper.removePreference(localContext, "rooted_device_access_approved")
        clearLaunchSyncPrefs(userData)
    }

    /**
     * Runs the same steps as removeUserData. revoke calls it for SSO logout, and handleInvalidUser
     * calls it for SSO users.
     */
    fun clearUserData(userData: UserData?) {
        val localContext = context
        val userZuid = userData?.zuid
        if (userZuid != null) {
            dbHelper?.removeUser(userZuid)
            if (tokenCache?.containsKey(userZuid) == true) {
                tokenCache?.remove(userZuid)
            }
            TokenHandler.getInstance(localContext)
            TokenHandler.tokenMap?.remove(userZuid)
            clearCurrentUser(userZuid)
        }
        PreferenceHelper.removePreference(localContext, "rooted_device_access_approved")
        clearLaunchSyncPrefs(userData)
    }

    /**
     * Called when the server reports invalid_mobile_code, or when an SSO account is missing from
     * AccountManager on a non-linked install.
     */
    private fun handleInvalidUser(user: UserData) {
        if (user.isSSOAccount) {
            clearUserData(user)
        } else {
            removeUserData(user)
        }
    }

    /**
     * Each key is the zuid followed by a suffix; for example, zuid "123" gives "123_app_version",
     * and the bare zuid key is removed too. A null user or zuid yields keys starting with "null_"
     * and a null bare key, because String?.plus writes null as "null".
     */
    private fun clearLaunchSyncPrefs(userData: UserData?) {
        val launchStart = userData?.zuid + "_launch_sync_start_time"
        val appVersion = userData?.zuid + "_app_version"
        val ssoVersion = userData?.zuid + "_ssokit_version"
        val zuidKey = userData?.zuid
        val launchRefresh = userData?.zuid + "_launch_sync_refresh"

        PreferenceHelper.removePreference(context, appVersion)
        PreferenceHelper.removePreference(context, ssoVersion)
        PreferenceHelper.removePreference(context, launchStart)
        PreferenceHelper.removePreference(context, zuidKey)
        PreferenceHelper.removePreference(context, launchRefresh)
    }

    /**
     * Resets the SDK's current user only when its zuid equals userZuid. A null userZuid matches
     * only a current user whose zuid is also null.
     */
    private fun clearCurrentUser(userZuid: String?) {
        val iamInstance = IAMOAuth2SDKImpl.getInstance(context)
        if (IAMOAuth2SDKImpl.getInstance(context).getCurrentUser() != null &&
            userZuid == IAMOAuth2SDKImpl.getInstance(context).getCurrentUser()?.zuid) {
            iamInstance.setCurrentUser(null)
        }
    }
    /**
     * Posts the token to the accounts host's revoke endpoint with user-agent headers and returns
     * at once. The listener's onLogoutSuccess or onLogoutFailed runs when postAsync finishes, and
     * a null token sends nothing and calls neither.
     */
    fun revokeToken(relayURL: String?, token: String?, revokeListener: RevokeListener?) {
        if (token != null) {
            val revokeUri = "$relayURL/oauth/v2/token/revoke"
            val revokeURL = Uri.parse(revokeUri).toString()
            val params = HashMap<String, String>()
            params.put("token", token)
            // Throws if NetworkingUtil.getInstance returns null.
            val networkingUtil = NetworkingUtil.getInstance(context)!!
            val requestHeader = Util.getUserAgent(context)
            networkingUtil.postAsync(
                revokeURL,
                params,
                requestHeader,
                { revokeListener?.onLogoutSuccess() },
                { revokeListener?.onLogoutFailed() }
            )
        }
    }

    /**
     * Allows a forced refresh for a given reason at most once an hour. It returns true when no
     * time is stored for this zuid and reason name, or when at least 3,600,000 ms have passed; 59
     * minutes gives false and 60 gives true. This method only reads the time and never writes it.
     */
    fun shouldForceRefresh(user: UserData, forceTokenReason: ForceTokenReason): Boolean {
        val dbHelper = DBHelper.getInstance(context)
        val zuid = user.zuid
        val tokenRefreshInfo = dbHelper.getTokenRefreshInfo(zuid, forceTokenReason.name)
        val lastForceTokenTime: Long = tokenRefreshInfo?.lastTokenRefreshTime ?: 0L
        val timeDiff = System.currentTimeMillis() - lastForceTokenTime
        return lastForceTokenTime == 0L || timeDiff >= 60 * 60 * 1000L
    }

    /**
     * Refreshes an SSO user's access token with the given client id and scopes. It holds mutex
     * from the start, and every return releases it just before returning. The app's signers must
     * match those of the package checked by checkSignatures, a refresh token must be stored, and a
     * token cached meanwhile is still reused. A new token is cached and saved, then returned with
     * a shortened expiry when shouldAccessServer is set.
     */
    fun refreshAccessToken(
        userData: UserData,
        shouldAccessServer: Boolean,
        scopes: String,
        forceRefresh: Boolean,
        clientId: String
    ): IAMToken {
        mutex.lock()
        val localContext: Context = context
        // A NameNotFoundException, such as when the other package isn't installed, counts as a
        // mismatch and ends in app_signature_failed.
        val signaturesMatch = try {
            checkSignatures(localContext.packageManager, localContext)
        } catch (e: PackageManager.NameNotFoundException) {
            LogUtil.logException(e)
            false
        }
        if (!signaturesMatch) {
            mutex.unlock()
            val error: IAMErrorCodes = IAMErrorCodes.app_signature_failed
            error.trace = Throwable(error.description)
            return IAMToken(error)
        }
        val iamOAuth2SDK = IAMOAuth2SDKImpl.getInstance(localContext)
        val refreshTokenString: String?
        val zuid: String = userData.zuid!!
        val authTokenTable: InternalIAMToken? = iamOAuth2SDK.getRefreshToken(zuid)
        refreshTokenString = authTokenTable?.token
        if (refreshTokenString != null) {
            // Another caller may have refreshed while this one waited on mutex, so its cached
            // token is reused.
            if (needsTokenRefresh(userData, forceRefresh, shouldAccessServer)) {
                val authToken: InternalIAMToken =
                    getCachedToken(zuid, shouldAccessServer)
                val cachedToken = IAMToken(
                    authToken,
                    shouldAccessServer,
                    zuid
                )
                mutex.unlock()
                return cachedToken
            }
            val refreshResponse: IAMNetworkResponse?
            val tokenString: String
            val headers = Util.getHeaders(localContext, true)
            val refreshParams: HashMap<String, String> =
                hashMapOf(
                    "client_id" to clientId,
                    "grant_type" to "refresh_token"
                )
            // getClientSecret's value is sent even when empty; only refreshTokenFallback rejects
            // an empty secret.
            refreshParams.put(
                "client_secret",
                iamOAuth2SDK.getClientSecret(zuid)
            )
            refreshParams.put("refresh_token", refreshTokenString)
            // scope is the scopes argument, which getAuthToken passes as currScopes. The same
            // value is stored with the new token.
            refreshParams.put("scope", scopes)
            var files: DCLData? = null
            try {
                files = DCLData.getDCLData(userData.dataArray, userData.location)
            } catch (e: Exception) {
                // missing DCL data is requested from the server below
            }
            // The flag is added only when no DCLData could be built from the user's dataArray and
            // location.
            if (files == null) {
                refreshParams.put("dcl_metadata", "true")
            }
            val currentZuid = userData.zuid
            // An empty zuid leaves mzuid out.
            if (currentZuid != null && currentZuid.isNotEmpty()) {
                refreshParams.put("mzuid", currentZuid)
            }
            try {
                val networkingUtil: NetworkingUtil? = NetworkingUtil.getInstance(localContext)
                refreshResponse = networkingUtil?.post(URLUtils.getTokenUrl(userData.accountsBaseUrl), refreshParams, headers)
                // A null refreshResponse, caused by a missing NetworkingUtil, throws here and is
                // returned as an error built from the exception in the catch below.
                if (refreshResponse!!.isSuccess) {
                    val responseData = refreshResponse.jsonResponse
                    if (responseData.has("access_token")) {
                        tokenString = responseData.optString("access_token")
                        // Expiry is the current time plus the raw expires_in value; for example,
                        // 1,000,000 + 3,600,000 = 4,600,000.
                        val tokenExpiresIn: Long =
                            System.currentTimeMillis() + responseData.optLong(
                                "expires_in"
                            )
                        val providedApiDomain: String =
                            responseData.optString("api_domain")
                        // When present, dc_locations is stored as JSON text on the user's row, but
                        // an empty string isn't written there. It is also set as the
                        // X-Location-Meta user data of the user's AccountManager account when one
                        // is found.
                        if (responseData.has("dc_locations")) {
                            val dclArr: JSONArray? =
                                responseData.optJSONArray("dc_locations")
                            val dclString: String? = dclArr?.toString()
                            if (dbHelper != null) {
                                val table = DBHelper.appDatabase.userDao().findUser(zuid)
                                if (table != null && dclString != null && dclString.isNotEmpty()) {
                                    table.dcLocations = dclString
                                    DBHelper.appDatabase.userDao().updateUser(table)
                                }
                            }
                            val account = TokenUtil.getSSOAccount(localContext, userData)
                            if (account != null) {
                                val am = AccountManager.get(localContext)
                                am.setUserData(account, "X-Location-Meta", dclString)
                            }
                        }
                        val refreshedAuthToken =
                            InternalIAMToken(
                                tokenExpiresIn,
                                tokenString,
                                scopes,
                                "AT",
                                currentZuid,
                                providedApiDomain
                            )
                        // The cache and the database keep the full expiry; only the copy returned
                        // below is shortened.
                        cacheToken(zuid, refreshedAuthToken)
                        IAMOAuth2SDKImpl.dbHelper!!.saveToken(
                            tokenExpiresIn,
                            userData.zuid,
                            scopes,
                            "AT",
                            tokenString,
                            providedApiDomain
                        )
                        // A deviceId from the server is stored only when none is stored yet, so an
                        // existing id is never replaced.
                        if (responseData.has("deviceId") && DeviceIDHelper.getDeviceId(localContext) == null) {
                            DeviceIDHelper.storeDeviceId(
                                localContext,
                                responseData.optString(
                                    "deviceId"
                                )
                            )
                        }
                        mutex.unlock()
                        val token =
                            InternalIAMToken(
                                if (shouldAccessServer) tokenExpiresIn - 7 * 60 * 1000 else tokenExpiresIn,
                                tokenString,
                                scopes,
                                "AT",
                                userData.zuid,
                                providedApiDomain
                            )
                        return IAMToken(token)
                    } else {
                        val errorCode: String?
                        errorCode = if (responseData.has("error")) {
                            responseData.optString("error")
                        } else {
                            IAMErrorCodes.NETWORK_ERROR.name
                        }
                        // invalid_mobile_code removes the user's local data and then still falls
                        // through to the generic error below.
                        if (errorCode == IAMErrorCodes.invalid_mobile_code.name) {
                            handleInvalidUser(userData)
                        }
                        // unconfirmed_user and inactive_refreshtoken return the server's unc_token
                        // or inc_token together with the matching code.
                        if (errorCode == IAMErrorCodes.unconfirmed_user.name) {
                            val uncToken =
                                responseData.optString("unc_token")
                            mutex.unlock()
                            return IAMToken(uncToken, IAMErrorCodes.unconfirmed_user)
                        }
                        if (errorCode == IAMErrorCodes.inactive_refreshtoken.name) {
                            val incToken =
                                responseData.optString("inc_token")
                            mutex.unlock()
                            return IAMToken(
                                incToken,
                                IAMErrorCodes.inactive_refreshtoken
                            )
                        }
                        // Any other code is mapped by Util.getErrorCode, with the server's string
                        // kept as the trace message.
                        val errorCodeObj =
                            Util.getErrorCode(errorCode).also {
                                it.trace = Throwable(
                                    errorCode
                                )
                            }
                        mutex.unlock()
                        return IAMToken(errorCodeObj)
                    }
                } else {
                    // Transport failures return NetworkingUtil's error code, with its exception
                    // attached as trace.
                    val error = refreshResponse.iamErrorCodes
                    error?.trace = refreshResponse.exception
                    mutex.unlock()
                    return IAMToken(error)
                }
            } catch (e: Exception) {
                LogUtil.logException(e)
                mutex.unlock()
                return IAMToken(Util.getErrorFromException(e))
            }
        } else {
            // With no refresh token, the user is revoked, which for an SSO account clears local
            // data at once.
            mutex.unlock()
            getInstance(iamOAuth2SDK.context).revoke(userData, null)
            return IAMToken(
                Util.getGeneralError(
                    "No refresh token available in DB" + " - refreshAccessToken"
                )
            )
        }
    }

    /**
     * Held across each refresh, including its network call, so refreshes through this handler run
     * one at a time. getAuthToken takes lock before this.
     */
    private val mutex: ReentrantLock = ReentrantLock()

    /** Opens the sign-in page for one more account; its token goes to callback. */
    fun addNewAccount(activity: Activity, callback: IAMTokenCallback?) {
        IAMOAuth2SDKImpl.getInstance(activity).presentLoginScreen(activity, AddNewAccountCallback(callback))
    }

    /**
     * Refreshes a non-SSO user's token with the configured client id and the stored client secret.
     * mutex is taken only after a refresh token is found, and every return after that releases it
     * first; with no refresh token, the user is revoked without locking. The new token is cached
     * and stored with updateAccessToken under the user's currScopes, then returned with the
     * 7-minute margin when shouldAccessServer is set.
     */
    fun refreshTokenFallback(
        userData: UserData,
        shouldAccessServer: Boolean,
        forceRefresh: Boolean
    ): IAMToken {
        val iamOAuth2SDK: IAMOAuth2SDKImpl = IAMOAuth2SDKImpl.getInstance(context)
        val refreshToken: String?
        val authToken: InternalIAMToken? = iamOAuth2SDK.getRefreshToken(userData.zuid)
        refreshToken = authToken?.token
        if (refreshToken != null) {
            mutex.lock()
            // Re-checks the cache under mutex, as refreshAccessToken does.
            if (needsTokenRefresh(
                    userData,
                    forceRefresh,
                    shouldAccessServer
                )
            ) {
                val cachedToken: InternalIAMToken =
                    getCachedToken(userData.zuid!!, shouldAccessServer)
                val token = IAMToken(cachedToken, shouldAccessServer, userData.zuid)
                mutex.unlock()
                return token
            }
            val refreshParams: HashMap<String, String> = HashMap()
            refreshParams.put("client_id", IAMConfig.getInstance().clientId)
            var clientSecret: String? = iamOAuth2SDK.getClientSecret(userData.zuid)
            // An empty secret is treated as missing and ends the refresh with an error.
            if (clientSecret!!.isEmpty()) clientSecret = null
            if (clientSecret == null) {
                mutex.unlock()
                return IAMToken(
                    Util.getGeneralError(
                        "No client secret available in DB" + " - refreshAccessToken"
                    )
                )
            }
            refreshParams.put("client_secret", clientSecret)
            refreshParams.put("refresh_token", refreshToken)
            refreshParams.put("grant_type", "refresh_token")
            refreshParams.put("mzuid", userData.zuid!!)
            // Unlike refreshAccessToken, this request sends x_mobileapp_migrated=YES and no scope,
            // and takes its headers from Util.getHeaders(context, false).
            refreshParams.put("x_mobileapp_migrated", "YES")
            val refreshHeaders = Util.getHeaders(context, false)
            try {
                val refreshResponse =
                    NetworkingUtil.getInstance(context)?.post(URLUtils.getTokenUrl(userData.accountsBaseUrl), refreshParams, refreshHeaders)
                if (refreshResponse?.isSuccess == true) {
                    val responseData = refreshResponse.jsonResponse
                    if (responseData.has("access_token")) {
                        val tokenString = responseData.optString("access_token")
                        val tokenExpiresIn =
                            System.currentTimeMillis() + responseData.optLong("expires_in")
                        val tokenApiDomain = responseData.optString("api_domain")
                        val refreshedAuthToken =
                            InternalIAMToken(
                                tokenExpiresIn,
                                tokenString,
                                userData.currScopes,
                                "AT",
                                userData.zuid,
                                tokenApiDomain
                            )
                        cacheToken(userData.zuid!!, refreshedAuthToken)
                        dbHelper?.updateAccessToken(
                            tokenExpiresIn,
                            userData.zuid,
                            tokenString,
                            tokenApiDomain
                        )
                        if (responseData.has("deviceId") && DeviceIDHelper.getDeviceId(
                                context
                            ) == null
                        ) {
                            DeviceIDHelper.storeDeviceId(
                                context,
                                responseData.optString("deviceId")
                            )
                        }
                        mutex.unlock()
                        val token =
                            InternalIAMToken(
                                if (shouldAccessServer) tokenExpiresIn - 7 * 60 * 1000 else tokenExpiresIn,
                                tokenString,
                                userData.currScopes,
                                "AT",
                                userData.zuid,
                                tokenApiDomain
                            )
                        return IAMToken(token)
                    } else {
                        val errorCode =
                            if (responseData.has("error")) responseData.optString(
                                "error"
                            ) else IAMErrorCodes.NETWORK_ERROR.name
                        // As in refreshAccessToken, invalid_mobile_code removes local data and
                        // then falls through to the generic error.
                        if (errorCode == IAMErrorCodes.invalid_mobile_code.name) {
                            handleInvalidUser(userData)
                        }
                        if (errorCode == IAMErrorCodes.unconfirmed_user.name) {
                            mutex.unlock()
                            val uncToken = responseData.optString("unc_token")
                            return IAMToken(uncToken, IAMErrorCodes.unconfirmed_user)
                        }
                        if (IAMErrorCodes.inactive_refreshtoken.name == errorCode) {
                            val incToken = responseData.optString("inc_token")
                            mutex.unlock()
                            return IAMToken(incToken, IAMErrorCodes.inactive_refreshtoken)
                        }
                        // UNAUTHORISED_DEVICE revokes the user and is reported to the caller as
                        // UNAUTHORISED_USER.
                        if (errorCode == IAMErrorCodes.UNAUTHORISED_DEVICE.name) {
                            mutex.unlock()
                            revoke(userData, null)
                            return IAMToken(
                                IAMErrorCodes.UNAUTHORISED_USER
                            )
                        }
                        // invalid_client_secret releases mutex and retries with the stored
                        // secrets. refreshParams still holds the rejected secret, which
                        // refreshWithClientSecret overwrites on each attempt.
                        if (errorCode == IAMErrorCodes.invalid_client_secret.name) {
                            mutex.unlock()
                            return refreshWithClientSecret(
                                userData.zuid!!,
                                refreshParams,
                                refreshHeaders,
                                shouldAccessServer
                            )
                        }
                        val errorCodeObj = Util.getErrorCode(errorCode).also { it.trace = Throwable(errorCode) }
                        mutex.unlock()
                        return IAMToken(errorCodeObj)
                    }
                } else {
                    // A null response, caused by a missing NetworkingUtil, throws here and is
                    // caught below as NETWORK_ERROR.
                    val error = refreshResponse!!.iamErrorCodes
                    error!!.trace = refreshResponse.exception
                    mutex.unlock()
                    return IAMToken(error)
                }
            } catch (e: SQLiteException) {
                LogUtil.logException(e)
                mutex.unlock()
                return refreshWithClientSecret(
                    userData.zuid!!,
                    refreshParams,
                    refreshHeaders,
                    shouldAccessServer
                )
            } catch (e: Exception) {
                LogUtil.logException(e)
                val error = IAMErrorCodes.NETWORK_ERROR.also { it.trace = e }
                mutex.unlock()
                return IAMToken(error)
            }
        } else {
            getInstance(iamOAuth2SDK.context).revoke(
                userData,
                null
            )
            return IAMToken(Util.getGeneralError("No refresh token available in DB - refreshAccessToken"))
        }
    }

    // retries the refresh with every client secret stored for the user
    private fun refreshWithClientSecret(
        zuid: String,
        refreshParams: HashMap<String, String>,
        refreshHeaders: HashMap<String, String>,
        shouldAccessServer: Boolean
    ): IAMToken {
        // The refresh token is read before the loop so it can be saved again as "RT" after
        // deleteByZuid runs.
        val iamOAuth2SDK: IAMOAuth2SDKImpl = IAMOAuth2SDKImpl.getInstance(context)
        val refreshToken: String?
        val authToken: InternalIAMToken? = iamOAuth2SDK.getRefreshToken(zuid)
        refreshToken = authToken?.token
        var clientSecrets: ArrayList<InternalIAMToken>? = null
        // Collects every stored "CS" row for the user, in the order getTokens returns them.
        if (dbHelper != null) {
            clientSecrets = ArrayList()
            for (table in DBHelper.appDatabase.tokenDao().getTokens(
                zuid,
                "CS"
            )) {
                clientSecrets.add(
                    InternalIAMToken(
                        table.expiry,
                        table.token,
                        table.scopes,
                        table.type,
                        table.zuid,
                        table.apiDomain
                    )
                )
            }
        }
        // Retries run only when more than one secret is stored. With one or none, or with a null
        // dbHelper, the method goes straight to onInvalidClientSecret. Secrets are posted in turn;
        // the first reply with an access_token wins, and failed or token-less replies move on to
        // the next.
        if (clientSecrets != null && clientSecrets.size > 1) {
            val iterator: Iterator<InternalIAMToken> = clientSecrets.iterator()
            while (iterator.hasNext()) {
                val clientSecret = iterator.next()
                refreshParams["client_secret"] = clientSecret.token
                val networkingUtil: NetworkingUtil? = NetworkingUtil.getInstance(context)
                val refreshResponse: IAMNetworkResponse?
                if (networkingUtil != null) {
                    val userData: UserData? = iamOAuth2SDK.getUser(zuid)
                    val relayURL: String? = userData?.accountsBaseUrl
                    refreshResponse =
                        networkingUtil.post(URLUtils.getTokenUrl(relayURL), refreshParams, refreshHeaders)
                } else refreshResponse = null
                if (refreshResponse!!.isSuccess) {
                    val responseData = refreshResponse.jsonResponse
                    if (responseData.has("access_token")) {
                        val apiDomain = responseData.optString("api_domain")
                        if (dbHelper != null) {
                            // On the first success, the user's token rows are rewritten as three
                            // rows: the new "AT" with its expiry, plus the earlier refresh token
                            // as "RT" and the working secret as "CS", both with expiry -1.
                            DBHelper.appDatabase.tokenDao().deleteByZuid(zuid)
                        }
                        // Scopes for the "AT" and "RT" rows come from the current SDK user when
                        // set, otherwise from the SDK's scopes. The "CS" row always uses the SDK's
                        // scopes.
                        val newField = IAMOAuth2SDKImpl.currentUser?.currScopes ?: iamOAuth2SDK.scopes
                        val tokenString = responseData.optString("access_token")
                        val tokenExpiresIn =
                            System.currentTimeMillis() + responseData.optLong("expires_in")
                        IAMOAuth2SDKImpl.dbHelper!!.saveToken(
                            tokenExpiresIn,
                            zuid,
                            newField,
                            "AT",
                            tokenString,
                            apiDomain
                        )
                        val responseRT = refreshToken
                        val newField2 = IAMOAuth2SDKImpl.currentUser?.currScopes ?: iamOAuth2SDK.scopes
                        IAMOAuth2SDKImpl.dbHelper!!.saveToken(
                            -1L,
                            zuid,
                            newField2,
                            "RT",
                            responseRT,
                            ""
                        )
                        val selectedCS: String? = clientSecret.token
                        val newField3 = iamOAuth2SDK.scopes
                        IAMOAuth2SDKImpl.dbHelper!!.saveToken(
                            -1L,
                            zuid,
                            newField3,
                            "CS",
                            selectedCS,
                            ""
                        )
                        val newAccessToken = responseData.optString("access_token")
                        val newExpiresIn =
                            responseData.optLong("expires_in") + System.currentTimeMillis()
                        // Returned with the same 7-minute margin when shouldAccessServer is set.
                        val token =
                            InternalIAMToken(
                                if (shouldAccessServer) newExpiresIn - 7 * 60 * 1000 else newExpiresIn,
                                newAccessToken,
                                iamOAuth2SDK.getUser(zuid)?.currScopes,
                                "AT",
                                zuid,
                                apiDomain
                            )
                        return IAMToken(token)
                    }
                }
            }
        }
        // Reached when no stored secret worked. The SDK is told through onInvalidClientSecret
        // before the error is returned.
        iamOAuth2SDK.onInvalidClientSecret(null)
        return IAMToken(
            Util.getGeneralError("No refresh token available in DB" + " - invalid_client_secret")
        )
    }

    /**
     * Runs in GlobalScope: the init request goes out on Dispatchers.IO, and its reply is handled
     * on the main thread. The method returns at once, and the callback hears back only on failure;
     * on success an auth page is opened.
     */
    fun getAuthTokenForGoogleNative(idToken: String, activity: Activity, callback: GoogleNativeSignInCallback?) {
        GlobalScope.launch {
            val iamNetworkResponse = withContext(Dispatchers.IO) {
                fetchGoogleNativeInit(idToken)
            }
            withContext(Dispatchers.Main) {
                getOAuthTokenForGoogleNative(activity, callback, iamNetworkResponse)
            }
        }
    }

    /**
     * Sends the ID token both as the Authorization header and as id_data, with provider=google and
     * the configured client id as c_id. Returns null when no NetworkingUtil is available.
     */
    private fun fetchGoogleNativeInit(zs_token: String): IAMNetworkResponse? {
        val zohoTokenHeader = HashMap<String, String>()
        zohoTokenHeader.put("Authorization", zs_token)
        val urlParams = hashMapOf(
            "provider" to "google",
            "id_data" to zs_token
        )
        val native_client_id = IAMConfig.getInstance().clientId
        urlParams.put("c_id", native_client_id)
        val networkingUtil = NetworkingUtil.getInstance(context)
        val relayUrl = IAMConfig.getInstance().accountsUrl + "/oauth/v2/native/init"
        return networkingUtil?.post(Uri.parse(relayUrl).toString(), urlParams, zohoTokenHeader)
    }

    /**
     * On success, the token from the reply is turned into an auth URL and opened. With the default
     * callback handler, the URL is built on Dispatchers.IO; otherwise it is built on the calling
     * thread. Failures go to callback.onFailure.
     */
    private fun getOAuthTokenForGoogleNative(
        activity: Activity, callback: GoogleNativeSignInCallback?,
        networkResponse: IAMNetworkResponse?
    ) {
        if (networkResponse!!.isSuccess) {
            val data = networkResponse.jsonResponse
            val ztoken = data.optString(IAMConstants.TOK)
            // The try covers the non-default branch and the launch call itself, but exceptions
            // inside the launched coroutine aren't caught here.
            try {
                if (Util.isDefaultCallBackHandler()) {
                    GlobalScope.launch {
                        val url = withContext(Dispatchers.IO) {
                            getGoogleNativeAuthUrl(activity, ztoken)
                        }
                        withContext(Dispatchers.Main) {
                            val handler = IAMOAuth2SDKImpl.getInstance(activity)
                            handler.openAuthUrl(
                                url,
                                2,
                                true,
                                null
                            )
                        }
                    }
                } else {
                    val authUrl: String = getGoogleNativeAuthUrl(activity, ztoken)
                    val handler: IAMOAuth2SDKImpl = IAMOAuth2SDKImpl.getInstance(activity)
                    handler.openAuthUrl(authUrl, 2, true, null)
                }
            } catch (e: Exception) {
                LogUtil.logException(e)
                callback?.onFailure(Util.getErrorFromException(e))
            }
        } else {
            // The response's error code gets its exception as trace before it is passed to the
            // callback.
            val error: IAMErrorCodes? = networkResponse.iamErrorCodes
            error!!.trace = networkResponse.exception
            callback?.onFailure(error)
        }
    }

    // the app must share a signing certificate with OneAuth
    private fun checkSignatures(
        packageManager: PackageManager,
        context: Context
    ): Boolean {
        // Below API 28, the signature arrays of both packages must be equal element by element, in
        // the same order. If either package is missing, getPackageInfo throws
        // NameNotFoundException to the caller.
        if (android.os.Build.VERSION.SDK_INT < 28) {
            val su_sig: PackageInfo = packageManager.getPackageInfo(
                "com.zoho.accounts.oneauth",
                PackageManager.GET_SIGNATURES
            )
            val calling_pkg: PackageInfo = packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_SIGNATURES
            )
            val su_sig_arr = su_sig.signatures
            val siginfo = calling_pkg.signatures
            return Arrays.equals(siginfo, su_sig_arr)
        } else {
            val su_sig: PackageInfo = packageManager.getPackageInfo(
                "com.zoho.accounts.oneauth",
                PackageManager.GET_SIGNING_CERTIFICATES
            )
            val calling_pkg: PackageInfo = packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_SIGNING_CERTIFICATES
            )
            // From API 28, one shared current signer is enough. Failing that, the calling app's
            // signing history is matched against the other package's current signers, and missing
            // signingInfo on either side means no match.
            if (calling_pkg.signingInfo == null || su_sig.signingInfo == null) return false
            else {
                val contentSigners1 = calling_pkg.signingInfo!!.apkContentsSigners
                val contentSigners2 = su_sig.signingInfo!!.apkContentsSigners
                for (s1: Signature in HashSet(contentSigners1.asList()))
                    if (HashSet<Signature>(contentSigners2.asList()).contains(s1)) return true
                val historicalSigners1 = calling_pkg.signingInfo!!.signingCertificateHistory
                val historicalSigners2 = su_sig.signingInfo!!.apkContentsSigners
                for (s2: Signature in HashSet(historicalSigners1.asList()))
                    if (HashSet<Signature>(historicalSigners2.asList()).contains(s2)) return true
            }
            return false
        }
    }
}
