/*
 * Holds a string key used by the sign-in code.
 */
package com.zoho.accounts.zohoaccounts

object IAMConstants {
    /** Key of the token in the native sign-in init response. */
    const val TOK = "tok"
}
