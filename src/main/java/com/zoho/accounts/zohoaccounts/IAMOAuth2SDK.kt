/*
 * Declares the sign-in API the app codes against. Instances come only from the companion, which
 * returns the single IAMOAuth2SDKImpl. The methods cover setup (init, setLoginModels), showing the
 * sign-in pages, taking the redirect, handing out tokens, session checks and keeping stored users.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.listener.GoogleNativeSignInCallback
import android.app.Activity
import android.content.Context
import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack

/**
 * The sign-in SDK as the app uses it: init with the app's scopes, present the sign-in or sign-up
 * page, take the browser's redirect, hand out the signed-in user's token (refreshing it when it
 * expired), check the session and sign out.
 */
abstract class IAMOAuth2SDK {

    /**
     * Told the outcome of logout; with no user signed in, onLogoutFailed is called without any
     * server call.
     */
    interface OnLogoutListener {
        fun onLogoutFailed()
        fun onLogoutSuccess()
    }

    companion object {
        /**
         * The context is needed only on the first call, when the implementation is built.
         */
        @JvmStatic
        fun getInstance(context: Context?): IAMOAuth2SDK = IAMOAuth2SDKImpl.getInstance(context)

        /**
         * Another name for getInstance.
         */
        fun from(context: Context?): IAMOAuth2SDK = getInstance(context)
    }

    abstract fun init(scopes: String)

    abstract fun isUserSignedIn(): Boolean

    abstract fun getCurrentUser(): UserData?

    abstract fun setCurrentUser(user: UserData?)

    abstract fun setLoginModels(models: ArrayList<ZIAMLoginModel>)

    abstract fun presentLoginScreen(activity: Activity, callback: IAMTokenCallback)

    abstract fun presentGoogleSignIn(activity: Activity, callback: GoogleNativeSignInCallback)

    abstract fun handleRedirection(activity: Activity)

    abstract fun getToken(user: UserData?): IAMToken

    /**
     * Calls onTokenFetchInitiate on the calling thread before the fetch starts.
     */
    abstract fun getToken(user: UserData?, callback: IAMTokenCallback)

    abstract fun checkAndLogout(user: UserData, callback: CheckAndLogoutCallBack)

    abstract fun logout(listener: OnLogoutListener?)

    abstract fun authorize()

    abstract fun setChromeTabActive(active: Boolean)

    /**
     * In the implementation, both generateState and getStateParameter return a fresh random state
     * and save it for the redirect check.
     */
    abstract fun generateState(context: Context, urlFor: Int): String

    abstract fun getStateParameter(context: Context, urlFor: Int): String

    abstract fun transformURL(user: UserData, url: String): String

    abstract fun updateUser(user: UserData)

    abstract fun updateCurrentUser(user: UserData)

    abstract fun removeUser(user: UserData?)

    abstract fun handlePendingAction(user: UserData, action: String, callback: IAMTokenCallback?)
}
