/*
 * Serializable record of which sign-in source failed and the IAM error it reported.
 */
package app.signup2

import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import java.io.Serializable

data class TokenFailedState (
    val source: String?,
    val error: IAMErrorCodes?
): Serializable
