/*
 * Registers sign-up login models with the IAM SDK, one for each ZIAMDC entry, all using a
 * country-specific sign-up URL.
 */
package app.session

import android.content.Context
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.ZIAMDC
import com.zoho.accounts.zohoaccounts.ZIAMLoginModel
import com.zoho.invoicegenerator.R
import java.util.ArrayList
import util.DeviceLocale

object SignUpLauncher {


    fun openSignUp(context: Context) {
        val unionMap = hashMapOf("hideapple" to "false")
        // Devices reporting country code IN get the India sign-up URL; every other value gets the
        // general URL.
        val signUpUrl = if (DeviceLocale.getCountryCode() == "IN") {
            context.getString(R.string.invoice_india_signup_url)
        } else {
            context.getString(R.string.invoice_android_signup_url)
        }

        val loginInfoList: ArrayList<ZIAMLoginModel> = ArrayList()
        // Builds one ZIAMLoginModel per entry of ZIAMDC, all sharing the same URL and union map.
        ZIAMDC.entries.toList().map {
            val item = ZIAMLoginModel(it, signUpUrl, unionMap)
            loginInfoList.add(item)
        }

        val ia = IAMOAuth2SDK.getInstance(context)
        ia.setLoginModels(loginInfoList)
    }
}
