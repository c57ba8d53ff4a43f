/*
 * Turns a user-info JSON object into a UserData and hands it straight to the fetch listener. As a
 * () -> Unit it fits the deferred insert slot of SetUserInfoFetchedCallback.
 */
package com.zoho.accounts.zohoaccounts

import org.json.JSONObject

internal class InsertUserDataAction(private val it: JSONObject, private val userId: String, private val zuid: String, private val refToken: String, private val listener: UserData.UserFetchListener) : () -> Unit {

    override fun invoke() {
        // optString gives an empty string for a missing key, so absent fields become empty, never
        // null.
        val mail = it.optString("Email")
        val displayName = it.optString("Display_Name")
        val firstName = it.optString("First_Name")
        val lastName = it.optString("Last_Name")
        val userData = UserData(userId, mail, displayName, false, zuid, IAMConfig.getInstance().scopes, refToken, true, "0", false, false, firstName,
            lastName)
        listener.onSuccess(userData)
    }
}
