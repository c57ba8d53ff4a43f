/*
 * A null current user or a null location both come back as an empty string.
 */
package app.settings.ui

import com.zoho.accounts.zohoaccounts.IAMOAuth2SDKImpl

/** The region the app works in: the signed-in user's data centre ("us", "in" ...), blank for a guest. */
object RegionUtils {
    fun getRegionCode(): String = IAMOAuth2SDKImpl.currentUser?.location.orEmpty()
}
