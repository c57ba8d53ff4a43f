/*
 * Extends IOException, so it travels the same I/O failure paths as network errors do.
 */
package app.network.exception

import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import java.io.IOException

/**
 * The sign-in SDK could not give a token; errorCodes holds its code, which safeApiCall reports.
 */
class AccountsException(message: String) : IOException(message) {
    /**
     * Stays null unless set after construction.
     */
    var errorCodes: IAMErrorCodes? = null
}
