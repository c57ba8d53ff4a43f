/*
 * Finds the user's device account among accounts of the shared app's type by matching the account
 * name to the email; a permission error is logged and gives null.
 */
package com.zoho.accounts.zohoaccounts

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context

internal object TokenUtil {
    /** The account that the shared accounts app keeps for this user, or null. */
    fun getSSOAccount(context: Context, user: UserData): Account? = try {
        AccountManager.get(context).getAccountsByType("com.zoho.accounts.oneauth").firstOrNull { it.name == user.email }
    } catch (e: SecurityException) {
        LogUtil.logException(e)
        null
    }
}
