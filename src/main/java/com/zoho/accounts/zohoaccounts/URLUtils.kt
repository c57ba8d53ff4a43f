/*
 * Builds the accounts-server URLs that sign-in needs: the token endpoint, the profile host, the
 * OAuth mobile auth URL and the login URL. buildLoginUrl calls buildAuthUrl, which fills the
 * standard OAuth parameters plus an encrypted device description from getEncryptedDeviceInfo.
 * Every query string is assembled through appendQueryParams. Values are read from the IAMConfig
 * singleton, and buildLoginUrl can rewrite that config's default login model and redirect URI as a
 * side effect.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.net.toUri
import com.zoho.invoicegenerator.R
import org.json.JSONException
import org.json.JSONObject

internal class URLUtils {
    companion object {
        fun getTokenUrl(accountsBaseUrl: String?): String =
            "$accountsBaseUrl/oauth/v2/token"
                .toUri()
                .toString()

        /**
         * Returns the user's accounts base URL when it is set. Otherwise it asks the SDK for one
         * using the signed-in user, or returns null when nobody is signed in.
         */
        fun getAccessToken(context: Context, userData: UserData?): String? {
            val baseUrl = userData?.accountsBaseUrl
            return baseUrl ?: run {
                val iamOAuth2SDK = IAMOAuth2SDK.from(context)
                val accountsUrl = IAMConfig.getInstance().accountsUrl
                if ((iamOAuth2SDK as IAMOAuth2SDKImpl).isUserSignedIn()) {
                    iamOAuth2SDK.getAccountsBaseUrl(
                        IAMOAuth2SDKImpl.userData!!,
                        accountsUrl
                    )
                } else {
                    null
                }
            }
        }

        fun getProfileUrl(context: Context, userData: UserData): String {
            val baseUrlArray = context.resources.getStringArray(R.array.profile_url_list)
            val accountsBaseUrl = userData.accountsBaseUrl.orEmpty()
            // "localzoho" is tested first, so it wins even if "cn" also appears. A URL with
            // neither substring, or an empty one from a null field, yields index 0.
            val profileUrl: String =
                if (accountsBaseUrl.contains("localzoho")) {
                    baseUrlArray[1]
                } else if (accountsBaseUrl.contains("cn")) {
                    baseUrlArray[2]
                } else {
                    baseUrlArray[0]
                }
            return profileUrl
        }

        /**
         * Entries with a null value are dropped rather than added empty, so a missing ss_id or
         * verify_app simply leaves that key out; Uri.Builder encodes each value.
         */
        @JvmStatic fun appendQueryParams(
            uri: Uri,
            params: Map<String, String?>
        ): Uri {
            val uriBuilder = uri.buildUpon()
            for (key in params.keys) {
                if (key != null && params[key] != null) {
                    uriBuilder.appendQueryParameter(key, params[key])
                }
            }
            return uriBuilder.build()
        }

        private fun buildAuthUrl(
            context: Context,
            scopes: String,
            lparams: HashMap<String, String?>?
        ): String {
            val params = HashMap<String, String?>()
            val iamConfig = IAMConfig.getInstance()
            params["scope"] = scopes
            params["client_id"] = iamConfig.clientId
            params["redirect_uri"] = iamConfig.redirectUri
            params["response_type"] = "code"
            params["ss_id"] = PreferenceHelper.getPreference(context, "publickey")
            params["access_type"] = "offline"
            if (iamConfig.serviceName != null) {
                params["token"] = Util.getToken()
            }

            params["verify_app"] = getEncryptedDeviceInfo(context)

            // Caller parameters are merged last, so a key in lparams replaces the default of the
            // same name.
            if (!lparams.isNullOrEmpty()) {
                params.putAll(lparams)
            }
            val initUri: Uri = Uri.parse("${iamConfig.accountsUrl}/oauth/v2/mobile/auth")
            val uri: Uri = appendQueryParams(initUri, params)
            return uri.toString()
        }

        /**
         * Turns the null failure result into an empty string.
         */
        fun getAppVerifyParams(context: Context): String = getEncryptedDeviceInfo(context).orEmpty()

        /**
         * Serialises the model, package, name, current time and optional device ID as JSON, then
         * encrypts the bytes. A JSONException is only logged, and whatever was already put is
         * still encrypted; any other exception, including one from encryption, yields null.
         */
        internal fun getEncryptedDeviceInfo(context: Context): String? {

            try{
                val deviceModel: String = Build.MODEL
                val deviceBrand: String = Build.BRAND
                val packageName: String = context.packageName
                // Model followed by brand, with no separator.
                val deviceName = deviceModel + deviceBrand

                val jsonObject = JSONObject()
                try {
                    jsonObject.put("deviceModel", deviceModel)
                    jsonObject.put("packageName", packageName)
                    jsonObject.put("deviceName", deviceName)
                    jsonObject.put("timestamp", System.currentTimeMillis())
                    if(DeviceIDHelper.getDeviceId(context) != null){
                        jsonObject.put("deviceId", DeviceIDHelper.getDeviceId(context))
                    }
                }catch (exception: JSONException){
                    LogUtil.logException(exception)
                }

                return CryptoUtil.encrypt(jsonObject.toString().toByteArray())
            }catch (e: Exception){
                return null
            }

        }

        /**
         * Tries three sources in order: the stored IDP login URL when isIDPEnabled is true, then
         * the default login model's URL, then a register URL on the default model's data centre.
         * Each one receives IAM_CID and serviceurl, where serviceurl is the full auth URL with
         * forcelogout=true appended. isIDPEnabled must not be null.
         */
        internal fun buildLoginUrl(context: Context, isIDPEnabled: Boolean?): String? {
            val additionalParams = HashMap<String, String?>()
            val iamConfig = IAMConfig.getInstance()

            additionalParams["IAM_CID"] = iamConfig.clientId
            val authUrl = buildAuthUrl(
                context, iamConfig.scopes,
                (if (Util.isNewApp(context)) {
                    val params = HashMap<String, String?>()
                    params["is_new_app"] = "true"
                    params
                } else {
                    null
                })
            ) + "&forcelogout=" + "true"
            additionalParams["serviceurl"] = authUrl

            if (isIDPEnabled!!) {
                val sharedPref = context.getSharedPreferences(
                    "iamlib.properties",
                    Context.MODE_PRIVATE
                )
                return appendQueryParams(
                    Uri.parse(
                        sharedPref.getString(
                            "idp_login_url",
                            null
                        )
                    ), additionalParams
                )
                    .toString()
            }

            val defaultLoginModelLoginUrl = iamConfig.defaultLoginModel.loginUrl
            if (!defaultLoginModelLoginUrl.isNullOrEmpty()) {
                return appendQueryParams(Uri.parse(iamConfig.defaultLoginModel.loginUrl), additionalParams)
                    .toString()
            }

            // Only the register fallback adds servicename.
            additionalParams["servicename"] = "aaaserver"
            val loginUrl = appendQueryParams(
                "${iamConfig.defaultLoginModel.dc.accountsUrl}/register".toUri(),
                additionalParams
            )
                .toString()
            // Reuses the login model for the default data centre if one exists, updating its
            // loginUrl in place; otherwise it creates one.
            var ziamLoginModel = iamConfig.loginModels
                .find { ZIAMDC.defaultDC.location == it.dc.location }
            if (ziamLoginModel == null) {
                ziamLoginModel = ZIAMLoginModel(ZIAMDC.defaultDC, loginUrl, null)
            } else {
                ziamLoginModel.loginUrl = loginUrl
            }
            val loginUrlNew = ziamLoginModel.loginUrl
            // Points the redirect URI at the chosen model's accounts URL. Storing that model as
            // the default leaves a non-empty loginUrl, so later calls return from the earlier
            // branch instead of rebuilding the register URL.
            IAMConfig.Builder
                .setRedirectUri(ziamLoginModel.dc.accountsUrl)
            iamConfig.defaultLoginModel = ziamLoginModel
            return loginUrlNew
        }
    }
}
