/*
 * Gson request body nesting a PushStatusUpdate under "zappspushstatus".
 */
package com.zoho.accounts.zohoaccounts

import com.google.gson.annotations.SerializedName

data class PushVerifyRequest(
    @SerializedName("zappspushstatus") val pushStatusUpdate: PushStatusUpdate,
)
