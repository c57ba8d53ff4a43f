/*
 * After a device-detail update succeeds, records per-account version preferences and stores device
 * info for the token.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context

import com.zoho.accounts.zohoaccounts.listener.UpdateDeviceDetailListener

internal class UpdateDeviceDetailsCallback(private val context: Context, private val impl: IAMOAuth2SDKImpl, private val token: IAMToken, private val data: UserData) : UpdateDeviceDetailListener {

    override fun onSuccess() {
        val currentContext = impl.context
        val currentAppVersion = Util.getAppVersion(context)
        // Both version keys, prefixed by the zuid, are written only when an app version was found;
        // storeDeviceInfo runs regardless.
        if (currentAppVersion.isNotEmpty()) {
            PreferenceHelper.putPlainPreference(currentContext, "${data.zuid}_ssokit_version", "6.4.6-beta9")
            PreferenceHelper.putPlainPreference(currentContext, "${data.zuid}_app_version", currentAppVersion)
        }
        Util.storeDeviceInfo(context, token, 0)
        LogUtil.logAndPrintIfDebug(Exception("success"))
    }
}
