/*
 * Builds request headers for a user: a valid token's map entries, or otherwise a single
 * header_error entry naming the token status.
 */
package com.zoho.accounts.zohoaccounts

import java.util.HashMap

internal fun IAMOAuth2SDKImpl.getHeaderMap(userData: UserData): HashMap<String, String> {
    val headerMap = HashMap<String, String>()
        val userToken = getUserToken(userData)
        if(Util.isValid(userToken)) {
            headerMap.putAll(userToken.toMap())
        }else {
            headerMap["header_error"] = userToken.status!!.name
        }
    return headerMap
}
