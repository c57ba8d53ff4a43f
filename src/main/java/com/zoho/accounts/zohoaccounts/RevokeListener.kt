/*
 * Completes a server-side token revoke. On success, it removes the user's local data and reports
 * success. On failure, it does the same when a listener is set, and otherwise does nothing.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK.OnLogoutListener

class RevokeListener internal constructor(private val handler: AccountsHandler,
                                          private val user: UserData,
                                          private val listener: OnLogoutListener?) : OnLogoutListener {
    override fun onLogoutFailed() {
        if (listener != null) {
            // local data is removed even when the server-side revoke fails
            handler.removeUserData(user)
            listener.onLogoutSuccess()
        } else {
            listener?.onLogoutFailed()
        }
    }

    override fun onLogoutSuccess() {
        handler.removeUserData(user)
        listener?.onLogoutSuccess()
    }
}
