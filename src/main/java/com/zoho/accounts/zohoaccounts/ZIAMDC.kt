/*
 * US is the only data centre; defaultDc, a plain Java field, and defaultDC both return it.
 */
package com.zoho.accounts.zohoaccounts

/** The accounts server's data centres: location code and accounts URL. */
enum class ZIAMDC(val location: String, val accountsUrl: String) {
    US("us", "https://accounts.zoho.com");

    companion object {
        @JvmField
        val defaultDc = US

        val defaultDC: ZIAMDC
            get() = defaultDc
    }
}
