/*
 * Decides under a mutex whether to send a launch sync for one user, using stored versions, an
 * attempt counter and a start time read from preferences. Below ten attempts it sends at once.
 * From ten on, it resets the counter and start time before sending. Calls sharing the mutex run
 * one at a time.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import kotlinx.coroutines.sync.Mutex

/**
 * Runs launch sync for a stored user with a valid token when the stored app or
 * SSO kit version differs from the current one. After ten attempts it only
 * retries when the SDK version changed or an hour has passed.
 */
internal suspend fun launchSyncBlock(
    queue: Mutex,
    sdk: IAMOAuth2SDKImpl,
    zuid: String,
    current: IAMToken,
    newUserData: UserData,
) {
    // The finally block releases the mutex even when a lookup or send throws.
    queue.lock()
    try {
        val context = sdk.context
        // Without the SDK singleton the database is not read, storedUser stays null and nothing is
        // sent.
        val storedUser = if (IAMOAuth2SDKImpl.getInstance() != null) {
            DBHelper.toUserData(DBHelper.instance.userDao().getUser(zuid))
        } else {
            null
        }
        if (storedUser != null && Util.isTokenValid(current)) {
            val appVersion = Util.getAppVersion(context)
            val sdkVersion = "6.4.6-beta9"
            // A sync is needed when either stored version differs from the current app or kit
            // version.
            val needsSync = PreferenceHelper.getPlainPreference(context, zuid + "_app_version") != appVersion ||
                context.getSharedPreferences("iamlib.properties", Context.MODE_PRIVATE)
                    .getString(zuid + "_ssokit_version", null) != sdkVersion
            if (needsSync) {
                val currentVal = PreferenceHelper.getPreferences(context).getInt(zuid, 0)
                // A missing start time reads as -1, so the elapsed-time test below passes at once.
                val currentTime = PreferenceHelper.getPreferences(context).getLong(zuid + "_launch_sync_start_time", -1)
                if (currentVal >= 10) {
                    var existingVersion = PreferenceHelper.getPreferences(context)
                        .getString("ssokit_version", null)
                    if (existingVersion == null) {
                        existingVersion = PreferenceHelper.getPreferences(context)
                            .getString(zuid + "_ssokit_version", null)
                    }
                    // Retry after an hour even when the SDK version is unchanged.
                    val interval = 60L
                    val dynamicKey = newUserData.zuid + "_launch_sync_refresh"
                    val refresh = PreferenceHelper.getPreferences(context).getString(dynamicKey, null)
                    val versionChanged = (existingVersion == null || existingVersion != sdkVersion) &&
                        (refresh == null || refresh != sdkVersion)
                    // interval is in minutes: 60 * 60 * 1000 = 3,600,000 ms, so one hour after the
                    // recorded start time the retry becomes due.
                    val due = versionChanged ||
                        (System.currentTimeMillis() - currentTime >= interval * 60 * 1000L)
                    if (due) {
                        if (versionChanged) {
                            // Recording sdkVersion makes later calls see refresh equal to it, so
                            // versionChanged turns false and only the hour can trigger again.
                            PreferenceHelper.putPlainPreference(context, dynamicKey, sdkVersion)
                        }
                        PreferenceHelper.getPreferences(context).edit()
                            .putInt(zuid, 0).apply()
                        PreferenceHelper.getPreferences(context).edit()
                            .putLong(zuid + "_launch_sync_start_time", -1).apply()
                        IAMOAuth2SDKImpl.sendLaunchSync(context, sdk, current, newUserData)
                    }
                } else {
                    IAMOAuth2SDKImpl.sendLaunchSync(context, sdk, current, newUserData)
                }
            }
        }
    } finally {
        queue.unlock()
    }
}
