/*
 * Starts a close-account web flow on click. It builds a JSON request holding the action and a
 * redirect URI with a state parameter, then gives it to a new web session handler, which gets a
 * temporary token and opens the session.
 */
package com.zoho.accounts.zohoaccounts

import android.view.View
import org.json.JSONObject

class CloseAccountClickListener(
    private val fragment: CloseAccountDialogFragment,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val webSessionHandler = WebSessionHandler()
        // requireContext throws if the fragment is no longer attached when the click arrives.
        val context = fragment.requireContext()
        // No user data is available here
        val userData: Any? = null
        userData
        val data = JSONObject()

        data.put("action", "close_account")
        // generateState runs again on every click rather than being cached, and its result becomes
        // the state query parameter on the configured redirect URI.
        val string =
            "${IAMConfig.getInstance().redirectUri}?state=${
                IAMOAuth2SDK.getInstance(context).generateState(
                    context, -1
                )
            }"
        data.put("redirect_uri", string)
        webSessionHandler.getTempTokenAndOpenAuthorizedSession(data, context)
    }
}
