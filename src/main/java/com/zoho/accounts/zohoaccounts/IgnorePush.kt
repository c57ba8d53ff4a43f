/*
 * Gson-mapped payload that holds a session token, push type and unique id under the snake_case
 * JSON keys given in each annotation.
 */
package com.zoho.accounts.zohoaccounts

import com.google.gson.annotations.SerializedName

data class IgnorePush(
    @SerializedName("session_token")
    private var SessionToken: String?,
    @SerializedName("push_type")
    private var pushType: String,
    @SerializedName("unique_id")
    private var uniqueId: Int
)
