/*
 * Holds one process-wide TokenHandler and a shared in-memory map of InternalIAMToken values keyed
 * by String. getInstance creates both on first use and also calls DBHelper.getInstance on every
 * call.
 */
package com.zoho.accounts.zohoaccounts

import android.annotation.SuppressLint
import android.content.Context

class TokenHandler private constructor(context: Context){
    private val lock = Any()
    companion object{
        @SuppressLint("StaticFieldLeak")
        private  var instance: TokenHandler? = null
        private  var tokenCache: HashMap<String, InternalIAMToken>? = null
        // Returns the same map object, not a copy; it stays null until getInstance has run once.
        val tokenMap: HashMap<String, InternalIAMToken>?
            get() = tokenCache

        fun getInstance(context: Context): TokenHandler {
            if (instance == null) {
                instance = TokenHandler(context)
            }
            DBHelper.getInstance(context)
            if (tokenCache == null) {
                tokenCache = HashMap()
            }
            return instance!!
        }



    }
}
