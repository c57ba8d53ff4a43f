package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.listener.GoogleNativeSignInCallback
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse
import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil
import com.zoho.accounts.zohoaccounts.listener.AccountRecoveryCallback
import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack
import com.zoho.accounts.zohoaccounts.checkAndLogout as checkAndLogoutSteps
import com.zoho.invoicegenerator.R
import java.security.SecureRandom
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * The sign-in SDK. Sign-in opens the accounts server's page in a custom tab (ChromeTabActivity);
 * the server redirects to the app with a grant code, handleRedirection trades it for tokens
 * (fetchOauthAndLogin), fetches the user and stores both. Tokens are then handed out and
 * refreshed by AccountsHandler.
 */
@SuppressLint("StaticFieldLeak")
class IAMOAuth2SDKImpl private constructor(val context: Context) : IAMOAuth2SDK() {

    /** The tab activity of the sign-in in progress, if any. */
    @JvmField
    var chromeTabActivity: ChromeTabActivity? = null
    private var chromeTabActive = false
    private var signUpFlow = 0

    val scopes: String?
        get() = IAMConfig.getInstance().scopes

    val clientID: String?
        get() = IAMConfig.getInstance().clientId

    companion object {
        private var sdk: IAMOAuth2SDKImpl? = null

        /** The callback waiting for the sign-in (or token request) in progress. */
        @JvmField
        var amTokenCallbackInstance: IAMTokenCallback? = null

        /** The callback waiting for the sign-up in progress. */
        @JvmField
        var signupCallbackInstance: IAMTokenCallback? = null

        var tokenCallback: IAMTokenCallback?
            get() = amTokenCallbackInstance
            set(value) {
                amTokenCallbackInstance = value
            }

        val callback: IAMTokenCallback?
            get() = amTokenCallbackInstance

        val defaultCallback: IAMTokenCallback?
            get() = amTokenCallbackInstance

        var pendingCallback: IAMTokenCallback? = null
        var sFallbackCallback: IAMTokenCallback? = null
        var sApiDomainOverride: String? = null

        /** The app's signed-in user. */
        @JvmField
        var currentUser: UserData? = null

        val userData: UserData?
            get() = currentUser

        val sCurrentUser: UserData?
            get() = currentUser

        fun getCurrentUser(): UserData? = currentUser

        var dbHelper: DBHelper? = null

        /** One lock per user for session checks. */
        val mutexes = HashMap<String?, Mutex>()
        private val launchSyncQueue = Mutex()

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context?): IAMOAuth2SDKImpl {
            if (sdk == null) {
                sdk = IAMOAuth2SDKImpl(context!!.applicationContext)
                dbHelper = DBHelper.getInstance(context)
            }
            return sdk!!
        }

        fun getInstance(): IAMOAuth2SDKImpl? = sdk

        fun getSdkImpl(context: Context?): IAMOAuth2SDKImpl = getInstance(context)

        fun handleTokenSuccess(key: String, token: IAMToken, callback: IAMTokenCallback?) {
            callback?.onTokenFetchComplete(token)
        }

        fun handleTokenFailure(key: String, errorCode: IAMErrorCodes) {
            tokenCallback?.onTokenFetchFailed(errorCode)
        }

        /** The answer to activating an inactive refresh token: on success the user's token is fetched anew. */
        fun handleHandshakeResponse(response: IAMNetworkResponse?) {
            val callback = tokenCallback ?: return
            val user = currentUser
            if (response != null && response.isSuccess && !response.jsonResponse.has("error") && user != null) {
                sdk?.getToken(user, callback)
            } else {
                val error = response?.jsonResponse?.optString("error")
                callback.onTokenFetchFailed(if (error.isNullOrEmpty()) response?.errorCode ?: IAMErrorCodes.NETWORK_ERROR else Util.getErrorCode(error))
            }
        }

        fun handleUserInfoResponse(response: IAMNetworkResponse?) = handleHandshakeResponse(response)

        fun handleVerifyPushResponse(response: IAMNetworkResponse?, callback: VerifyPushCallback) {
            val error = response?.jsonResponse?.optString("error")
            when {
                response == null || !response.isSuccess -> callback.onError(response?.errorCode ?: IAMErrorCodes.NETWORK_ERROR)
                !error.isNullOrEmpty() -> callback.onError(Util.getErrorCode(error))
                else -> callback.onSuccess()
            }
        }

        /** Sends the device details (launch sync) for the user, off the main thread. */
        fun sendLaunchSync(context: Context, sdk: IAMOAuth2SDKImpl, token: IAMToken, user: UserData) {
            GlobalScope.launch(Dispatchers.IO) {
                updateDeviceDetailsFlow(AccountsHandler.getInstance(context), context, token, user, sdk,
                    UpdateDeviceDetailsCallback(context, sdk, token, user))
            }
        }

        /** Fetches the user's info anew with the token and hands it to the listener. */
        fun updateUserInfoInternal(user: UserData?, token: IAMToken, accountsUrl: String?, handshakeId: String?,
                                   listener: UserData.UserFetchListener, addActivity: Boolean) {
            val impl = sdk ?: return
            val url = accountsUrl ?: user?.accountsBaseUrl ?: IAMConfig.getInstance().accountsUrl
            GlobalScope.launch(Dispatchers.IO) { impl.fetchUserInfo(token, url, handshakeId ?: "", listener, addActivity) }
        }
    }

    override fun init(scopes: String) {
        val config = IAMConfig.getInstance()
        config.scopes = scopes
        config.clientId = context.getString(R.string.accounts_client_id)
        config.clientSecret = context.getString(R.string.accounts_client_secret)
        config.redirectUri = context.packageName + "://"
        if (config.accountsUrl == null) config.accountsUrl = config.defaultLoginModel.dc.accountsUrl
        SdkInitThread(this).start()
        authorize()
    }

    /** Loads the signed-in user from the store. */
    fun initialize() {
        dbHelper = DBHelper.getInstance(context)
        if (currentUser == null) currentUser = dbHelper!!.getCurrentUser()
    }

    override fun authorize() {
        initialize()
        CryptoUtil.initialize(context)
    }

    override fun isUserSignedIn(): Boolean {
        initialize()
        return currentUser != null
    }

    /** The store's current user: a sign-in marks it there before its callback is told, and the callback asks for it. */
    override fun getCurrentUser(): UserData? {
        initialize()
        return currentUser
    }

    override fun setCurrentUser(user: UserData?) {
        currentUser = user
        if (user != null) DBHelper.getInstance(context).setCurrentUser(Util.getUserId(context), user.zuid)
    }

    override fun setLoginModels(models: ArrayList<ZIAMLoginModel>) {
        val config = IAMConfig.getInstance()
        config.loginModels = models
        models.firstOrNull { it.dc == config.defaultLoginModel.dc }?.let { config.defaultLoginModel = it }
    }

    fun getUser(zuid: String?): UserData? = DBHelper.getInstance(context).getUser(zuid)

    fun getUserData(zuid: String?): UserData? = getUser(zuid)

    fun getRefreshToken(zuid: String?): InternalIAMToken? = dbHelper?.getToken(zuid, "RT")

    /** The client secret stored with the user's tokens, "" when there is none. */
    fun getClientSecret(zuid: String?): String = dbHelper?.getToken(zuid, "CS")?.token ?: ""

    fun getAccountsBaseUrl(user: UserData, accountsUrl: String?): String? = user.accountsBaseUrl ?: accountsUrl

    override fun transformURL(user: UserData, url: String): String = url

    fun isWebLoginAllowed(): Boolean = true

    override fun setChromeTabActive(active: Boolean) {
        chromeTabActive = active
    }

    fun setSignUp(context: Context, flow: Int) {
        signUpFlow = flow
    }

    /** A new random state for the sign-in page; the server hands it back with the redirect. */
    override fun generateState(context: Context, urlFor: Int): String {
        val state = UUID.randomUUID().toString()
        PreferenceHelper.putPlainPreference(context, "oauth_state", state)
        return state
    }

    override fun getStateParameter(context: Context, urlFor: Int): String = generateState(context, urlFor)

    // ---- sign-in and sign-up pages

    override fun presentLoginScreen(activity: Activity, callback: IAMTokenCallback) = proceedLogin(activity, callback)

    /**
     * Stand-in for Google's native sign-in: the account picker and its id token come from Google
     * Play services, which this build has not, so the accounts server's own sign-in page stands in
     * for it and the callback hears the sign-in that follows.
     */
    override fun presentGoogleSignIn(activity: Activity, callback: GoogleNativeSignInCallback) = proceedLogin(activity, callback)

    fun proceedLogin(activity: Activity, callback: IAMTokenCallback?) {
        tokenCallback = callback
        signUpFlow = 0
        callback?.onTokenFetchInitiate()
        CryptoUtil.initialize(context)
        openAuthUrl(URLUtils.buildLoginUrl(context, false), 0, false, null)
    }

    /** The sign-in page with the given fields filled in (e.g. login_id). */
    fun showLoginScreen(activity: Activity, params: Map<String, String?>) {
        CryptoUtil.initialize(context)
        val url = Uri.parse(URLUtils.buildLoginUrl(context, false)).buildUpon()
        params.forEach { (key, value) -> if (value != null) url.appendQueryParameter(key, value) }
        openAuthUrl(url.build().toString(), 0, false, null)
    }

    fun presentWeChatLogin(activity: Activity, callback: IAMTokenCallback) = proceedLogin(activity, callback)

    /** The sign-up page: the default login model's page, as set with setLoginModels. */
    fun presentSignUpScreen(activity: Activity, callback: IAMTokenCallback) {
        signupCallbackInstance = callback
        tokenCallback = callback
        callback.onTokenFetchInitiate()
        GlobalScope.launch(Dispatchers.Main) { presentSignUpBlock(this@IAMOAuth2SDKImpl, false, activity) }
    }

    /** Opens the page in the sign-in tab; urlFor 0 sign-in, 1 sign-up, 2 native sign-in. */
    fun openAuthUrl(url: String?, urlFor: Int, isSignUp: Boolean, color: Int?) {
        val intent = Intent(context, ChromeTabActivity::class.java)
        intent.putExtra("com.zoho.accounts.url", url)
        intent.putExtra("com.zoho.accounts.url_for", urlFor)
        intent.putExtra("com.zoho.accounts.color", color ?: -2)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        setChromeTabActive(true)
        context.startActivity(intent)
    }

    /**
     * Takes the browser's redirect: an error ends the sign-in with that error; a grant code is
     * traded for tokens at the accounts server that the redirect names.
     */
    override fun handleRedirection(activity: Activity) {
        val uri = activity.intent?.data
        activity.finish()
        chromeTabActivity?.let {
            it.callbackEnabled = false
            it.finish()
        }
        setChromeTabActive(false)
        val code = uri?.getQueryParameter("code")
        if (code == null) {
            sendError("", Util.getErrorCode(uri?.getQueryParameter("error") ?: IAMErrorCodes.user_cancelled.name))
            return
        }
        val expected = PreferenceHelper.getPlainPreference(context, "oauth_state")
        PreferenceHelper.removePlainPreference(context, "oauth_state")
        if (expected == null || uri.getQueryParameter("state") != expected) {
            sendError("", IAMErrorCodes.general_error)
            return
        }
        val config = IAMConfig.getInstance()
        val accountsServer = uri.getQueryParameter("accounts-server") ?: config.accountsUrl
        val params = hashMapOf(
            "grant_type" to "authorization_code",
            "code" to code,
            "client_id" to config.clientId,
            "client_secret" to config.clientSecret,
            "redirect_uri" to config.redirectUri,
        )
        GlobalScope.launch(Dispatchers.IO) {
            fetchOauthAndLogin(URLUtils.getTokenUrl(accountsServer), Util.getHeaders(context), params, config.scopes,
                accountsServer, accountsServer, "", config.clientSecret)
        }
    }

    /** The user's info from the accounts server. */
    fun fetchUserResponse(token: IAMToken, accountsUrl: String): IAMNetworkResponse =
        NetworkingUtil.getInstance(context).requestWithHeaders("$accountsUrl/oauth/user/info", token.getHeaders())

    /**
     * Builds the user from the info; a user stored already is checked first and reported as
     * user_already_logged_in while its session holds.
     */
    fun applyUserInfo(response: IAMNetworkResponse, handshakeId: String, listener: UserData.UserFetchListener?,
                      accountsUrl: String, addActivity: Boolean) {
        if (listener == null) return
        val json = response.jsonResponse
        if (!response.isSuccess || json.has("error")) {
            val error = json?.optString("error")
            listener.onError(if (error.isNullOrEmpty()) response.errorCode ?: IAMErrorCodes.NETWORK_ERROR else Util.getErrorCode(error))
            return
        }
        val zuid = json.optString("ZUID")
        val location = ZIAMDC.values().firstOrNull { it.accountsUrl == accountsUrl }?.location ?: ZIAMDC.defaultDc.location
        val insert = InsertUserDataAction(json, zuid, location, accountsUrl, listener)
        val stored = getUser(zuid)
        if (stored != null && stored.zuid == currentUser?.zuid) {
            GlobalScope.launch(Dispatchers.IO) { checkAndLogoutSteps(stored, SetUserInfoFetchedCallback(insert, zuid, listener)) }
        } else {
            insert()
        }
    }

    fun sendError(handshakeId: String, errorCode: IAMErrorCodes) {
        val callback = tokenCallback
        tokenCallback = null
        callback?.onTokenFetchFailed(errorCode)
    }

    fun deliverToken(handshakeId: String, token: IAMToken, handler: IAMTokenCallback?) {
        tokenCallback = null
        (handler ?: sFallbackCallback)?.onTokenFetchComplete(token)
    }

    /** The stored user is now the signed-in one; its device details are synced. */
    fun completeLogin(user: UserData, token: IAMToken) {
        val stored = getUser(user.zuid) ?: return
        currentUser = stored
        val zuid = stored.zuid ?: return
        GlobalScope.launch(Dispatchers.IO) { launchSyncBlock(launchSyncQueue, this@IAMOAuth2SDKImpl, zuid, token, stored) }
    }

    fun retryWithUser(user: UserData, callback: IAMTokenCallback) = getToken(user, callback)

    fun fetchOauthLoginFailure(user: UserData, key: String, errorCode: IAMErrorCodes): IAMTokenCallback =
        FetchOauthCallback(this, user, key, errorCode)

    // ---- tokens

    fun prepareUser(user: UserData?) {
        initialize()
    }

    override fun getToken(user: UserData?): IAMToken {
        prepareUser(user)
        return AccountsHandler.getInstance(context).getAuthToken(user, false, false)
    }

    fun getUserToken(user: UserData): IAMToken = getToken(user)

    override fun getToken(user: UserData?, callback: IAMTokenCallback) {
        callback.onTokenFetchInitiate()
        GlobalScope.launch(Dispatchers.Main) { getTokenBlock(user, AccountsHandler.getInstance(context), this@IAMOAuth2SDKImpl, callback) }
    }

    fun fetchTokenAfterVerification(user: UserData, callback: IAMTokenCallback?) {
        callback?.let { getToken(user, it) }
    }

    fun saveUserToken(user: UserData, token: IAMToken?) {
        user.token = token
    }

    fun sendToken(user: UserData, token: IAMToken) = saveUserToken(user, token)

    fun notifyTokenCallback(user: UserData?, token: IAMToken?, callback: IAMTokenCallback?) {
        if (token != null && token.status == IAMErrorCodes.OK) {
            callback?.onTokenFetchComplete(token)
        } else {
            callback?.onTokenFetchFailed(token?.status ?: IAMErrorCodes.general_error)
        }
    }

    fun handleTokenResult(user: UserData?, token: IAMToken, callback: IAMTokenCallback?) = notifyTokenCallback(user, token, callback)

    fun sendTokenToApp(user: UserData, token: IAMToken, callback: IAMTokenCallback) = notifyTokenCallback(user, token, callback)

    /** The request headers with the user's token, the current user's when none is given. */
    fun getHeader(user: UserData?): MutableMap<String, String> {
        val owner = user ?: currentUser ?: return HashMap()
        return getHeaderMap(owner)
    }

    /** A fresh random nonce for the integrity check. */
    fun fetchNonce(user: UserData?): IAMToken {
        val nonce = ByteArray(24).also { SecureRandom().nextBytes(it) }
        return IAMToken(Base64.encodeToString(nonce, Base64.URL_SAFE or Base64.NO_WRAP), IAMErrorCodes.OK)
    }

    fun onInvalidClientSecret(callback: IAMTokenCallback?) {
        (callback ?: tokenCallback)?.onTokenFetchFailed(IAMErrorCodes.invalid_client_secret)
    }

    fun onHeaderFetchComplete(url: String, params: HashMap<String, String>, headers: HashMap<String, String>) {
        GlobalScope.launch(Dispatchers.IO) { activateTokenForHandshakeIdOnHeaderFetchComplete(url, headers, params) }
    }

    // ---- session

    /** Checks the user's session with the server, at most once an hour (CheckAndLogoutCoroutine). */
    override fun checkAndLogout(user: UserData, callback: CheckAndLogoutCallBack) {
        GlobalScope.launch(Dispatchers.IO) { CheckAndLogoutCoroutine(this@IAMOAuth2SDKImpl, user, callback).run() }
    }

    /**
     * Ends a session check of [user]: when its refresh token or account is gone it is signed out and
     * the callback hears onAccountClosed; any other outcome goes to onResult.
     */
    fun checkAndLogout(token: IAMToken?, callback: CheckAndLogoutCallBack, user: UserData) {
        val status = token?.status
        if (status == IAMErrorCodes.invalid_mobile_code || status == IAMErrorCodes.no_user || status == IAMErrorCodes.close_account) {
            AccountsHandler.getInstance(context).removeUserData(user)
            callback.onAccountClosed()
        } else {
            callback.onResult(token)
        }
    }

    override fun logout(listener: OnLogoutListener?) {
        val user = currentUser
        if (user == null) {
            listener?.onLogoutFailed()
            return
        }
        AccountsHandler.getInstance(context).revoke(user, listener)
    }

    override fun updateUser(user: UserData) = DBHelper.updateUser(user)

    override fun updateCurrentUser(user: UserData) {
        if (user.zuid == currentUser?.zuid) currentUser = user
    }

    override fun removeUser(user: UserData?) = AccountsHandler.getInstance(context).removeUserData(user)

    /** Runs a user's pending action: a new token is fetched for it with the server. */
    override fun handlePendingAction(user: UserData, action: String, callback: IAMTokenCallback?) {
        GlobalScope.launch(Dispatchers.IO) {
            val token = fetchForcedAuthToken(AccountsHandler.getInstance(context), user)
            withContext(Dispatchers.Main) { notifyTokenCallback(user, token, callback) }
        }
    }

    fun verifyPushOtp(context: Context, pushNumber: Int, requestId: String, zuid: String, pushData: String?,
                      callback: AccountRecoveryCallback) {
        val user = getUser(zuid)
        getToken(user, VerifyPushOtpCallback(this, context, user, pushNumber, requestId, pushData ?: "", callback))
    }

    internal fun handleDeviceUpdateResponse(response: IAMNetworkResponse?, callback: UpdateDeviceDetailsCallback) {
        if (response != null && response.isSuccess && !response.jsonResponse.has("error")) callback.onSuccess()
    }

    fun syncLaunchData(context: Context, response: IAMNetworkResponse, token: IAMToken?, data: UserData) {
        if (token != null) handleDeviceUpdateResponse(response, UpdateDeviceDetailsCallback(context, this, token, data))
    }
}
