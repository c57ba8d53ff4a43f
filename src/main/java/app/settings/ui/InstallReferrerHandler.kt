/*
 * Handles the Play Install Referrer setup result. On OK it reads the referrer string from the held
 * client and splits it into parameters. It saves utm_medium and utm_source to the
 * shared_preferences file, maps the source, and for some sources the medium, to an event name, and
 * logs that name under Install_Referrer. OK, FEATURE_NOT_SUPPORTED and SERVICE_UNAVAILABLE mark
 * the referrer as tracked with markInstallReferrerTracked before ending the connection.
 * DEVELOPER_ERROR only ends the connection, and other codes do nothing.
 */
package app.settings.ui

import android.content.Context
import android.text.TextUtils
import app.prefs.markInstallReferrerTracked
import app.ui.base.CrashReporter
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.zoho.AppDelegate
import com.zoho.activities.MainNavigationActivity
import java.util.HashMap

internal class InstallReferrerHandler(
    private val client: InstallReferrerClient,
    private val appStore: String,
    private val activity: MainNavigationActivity
) : InstallReferrerStateListener {
    /**
     * Setup results go straight to handleResponse, which can also be called directly with a
     * response code.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) = handleResponse(responseCode)

    /**
     * Disconnects are ignored, and nothing here reconnects.
     */
    override fun onInstallReferrerServiceDisconnected() {}


    fun handleResponse(responseCode: Int) {
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                val referrerDetails = client.installReferrer
                val referrerUrl: String = referrerDetails.installReferrer
                logDebug("Referrer URL -> $referrerUrl")

                var utmSource: String? = null
                var utmMedium: String? = null

                // A blank referrer takes the else branch, which logs a Default event carrying only
                // appStore.
                if (referrerUrl.isNotBlank()) {
                    val params: MutableMap<String, String> = HashMap()
                    try {
                        // For example, "utm_source=web_app&utm_medium=banner" becomes
                        // {utm_source=web_app, utm_medium=banner}. Pieces without "=" are dropped,
                        // a repeated key keeps its last value, and values are not URL-decoded.
                        val pairs: List<String> =
                            referrerUrl.split("&")
                        for (pair in pairs) {
                            if (pair.contains("=")) {
                                // The split happens at the first "=" only, so "a=b=c" stores key a
                                // with value "b=c".
                                val idx = pair.indexOf("=")
                                val key = pair.substring(0, idx)
                                val value = pair.substring(idx + 1)
                                params[key] = value
                            }
                        }
                        logDebug("Referrer Track Map -> $params")
                    } catch (e: Exception) {
                        // If splitting throws, the raw referrer is kept under referrerUrl so the
                        // event still carries it.
                        params["referrerUrl"] = referrerUrl
                        if(AppDelegate.getInstance().isPermissionGranted) CrashReporter.e(e)
                    }
                    if (params.containsKey("utm_medium")) {
                        utmMedium = params["utm_medium"]
                        // Null or empty values are not written, so any value already stored under
                        // this key stays.
                        if(utmMedium != null && !TextUtils.isEmpty(utmMedium)) activity.getSharedPreferences(
                            "shared_preferences",
                            Context.MODE_PRIVATE
                        ).edit()
                            .putString(
                                "installer_utm_medium",
                                utmMedium
                            ).apply()
                    }
                    if (params.containsKey("utm_source")) {
                        utmSource = params["utm_source"]
                        if(utmSource != null && !TextUtils.isEmpty(utmSource)) activity.getSharedPreferences(
                            "shared_preferences",
                            Context.MODE_PRIVATE
                        ).edit()
                            .putString(
                                "installer_utm_source",
                                utmSource
                            ).apply()
                    }
                    // Sources not listed keep Default. For example, web_app with medium banner
                    // gives WebApp_Banner, and web_app with any other medium gives webApp.
                    var installerSource = "Default"
                    when (utmSource) {
                        "web_app" -> {
                            installerSource = "webApp"
                            if (utmMedium == "smart_app_banner") installerSource =
                                "WebApp_Smart_Banner" else if (utmMedium == "banner") installerSource =
                                "WebApp_Banner"
                        }
                        "website" -> {
                            installerSource = "WebSite_Others"
                            if (utmMedium == "website_free_business_tools") installerSource =
                                "free_business_tools"
                        }
                        "google_play", "google-play" -> installerSource =
                            "Google_Play"
                        "estimate_generator_android" -> installerSource =
                            "Estimate_Generator"
                        "invoice_generator_android" -> installerSource =
                            "Invoice_Generator"
                        "revenue_forecaster_android" -> installerSource =
                            "Revenue_Forecaster"
                        "purchaseorder_generator_android" -> installerSource =
                            "PO_Generator"
                        "notebook_android" -> installerSource =
                            "Notebook"
                        "mobile_app_page" -> installerSource =
                            "Acme_Mobile_Apps_Website"
                    }

                    // The whole parameter map goes with the event, not just the two utm values.
                    AppticsHelper.logAnalyticsEvent(
                        installerSource,
                        "Install_Referrer",
                        params
                    )
                } else {
                    //                apptics track default install referrer
                    val params: MutableMap<String, String> = HashMap()
                    params["appStore"] = appStore
                    AppticsHelper.logAnalyticsEvent(
                        "Default",
                        "Install_Referrer",
                        params
                    )
                }
                // The referrer is marked as tracked only after the event is logged. The connection
                // is closed last because installReferrer was read from it above.
                markInstallReferrerTracked(activity)
                client.endConnection()
            }
            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                markInstallReferrerTracked(activity)
                // This event is logged with no parameters, unlike the OK path.
                AppticsHelper.logAnalyticsEvent(
                    "Feature_Not_Supported",
                    "Install_Referrer",
                    null
                )
                client.endConnection()
            }
            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                markInstallReferrerTracked(activity)
                AppticsHelper.logAnalyticsEvent(
                    "Service_Unavailable",
                    "Install_Referrer",
                    null
                )
                client.endConnection()
            }
            InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR -> {
                // This case ends the connection without marking the referrer as tracked.
                client.endConnection()
            }
        }
    }
}
