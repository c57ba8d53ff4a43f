/*
 * Shows an Apptics crash-report consent dialog and forwards analytics events and non-fatal
 * exceptions, but sends events and non-fatals only when AppDelegate reports permissionGranted.
 * showCrashConsentDialog checks, in order, a stored opt-out flag, whether the version is archived
 * or error tracking is off, and whether any crash info is stored, and it returns early on each.
 * Only stored crash info that parses as JSON becomes the dialog's report payload. The two-argument
 * logAnalyticsEvent, trackEvent and logEvent all delegate to the three-argument logAnalyticsEvent,
 * so its permission check and exception guard cover every event path.
 */
package app.settings.ui

import android.annotation.SuppressLint
import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.zoho.AppDelegate
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.common.Apptics as AppticsSettings
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.LocaleContextWrapper
import com.zoho.apptics.crash.AppticsCrashTracker
import app.ui.base.CrashReporter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zoho.invoicegenerator.R
import org.json.JSONObject

object AppticsHelper {
    @Suppress("DEPRECATION")
    fun showCrashConsentDialog(activity: Activity) {
        with(AppticsSettings) {
            // Theme used by the crash consent dialog
            AppticsModule.activeCount = R.style.AnalyticsAlertDialogTheme

            // A true "dontShowPopupAgain" value in the crash tracker's preferences ends the method
            // before any dialog is built; the flag reads as false when unset.
            if (AppticsCrashTracker.getPreferences().getBoolean("dontShowPopupAgain", false)) {
                DebugLogger.checkDebugEnabled(DebugLogger)
                return
            }
            // No consent is asked for archived versions or when error tracking is disabled.
            if (AppticsModule.isVersionArchived() || !AppticsModule.isErrorTrackingEnabled()) {
                DebugLogger.checkDebugEnabled(DebugLogger)
                return
            }
            // With no stored crash info there is nothing to report, so the method returns before
            // any parsing.
            if (AppticsCrashTracker.getCrashStorage().isCrashInfoEmpty()) {
                DebugLogger.checkDebugEnabled(DebugLogger)
                return
            }

            // A parse failure is logged and then turned into null by getOrNull, as is a null crash
            // string. Either case reaches the run block below instead of throwing.
            runCatching { AppticsCrashTracker.getCrashStorage().getCrashInfo()?.let { JSONObject(it) } }
                .onFailure {
                    DebugLogger.logMessageFor(
                        DebugLogger,
                        "AppticsCrashTracker:\n" + it.stackTraceToString(),
                    )
                }
                .getOrNull()
                ?.let {
                    val localeContextWrapper = LocaleContextWrapper(activity)
                    @Suppress("DEPRECATION")
                    val dialogBuilder =
                        try {
                            // Falls back to the AppCompat builder when the Material builder class
                            // cannot be loaded at runtime; both builders get the same theme
                            // resource.
                            MaterialAlertDialogBuilder(activity, AppticsModule.activeCount)
                        } catch (e: NoClassDefFoundError) {
                            AlertDialog.Builder(activity, AppticsModule.activeCount)
                        }
                    dialogBuilder.apply {
                        setCancelable(true)
                        // The title is formatted with the app's label, or "App" if loadLabel gives
                        // null.
                        setTitle(
                            localeContextWrapper.resources.getString(
                                R.string.apptics_crash_consent_title,
                                activity.applicationInfo.loadLabel(activity.packageManager) ?: "App",
                            ),
                        )
                        setMessage(localeContextWrapper.resources.getString(R.string.apptics_crash_consent_desc))
                        // Only the positive listener receives the parsed crash JSON, so only that
                        // choice has the report to act on.
                        setPositiveButton(
                            localeContextWrapper.resources.getString(R.string.apptics_crash_consent_opt1),
                            com.zoho.apptics.crash.CrashReportClickListener(it),
                        )
                        setNegativeButton(
                            localeContextWrapper.resources.getString(R.string.apptics_crash_consent_opt2),
                            com.zoho.apptics.crash.CrashDismissClickListener(),
                        )
                        setNeutralButton(
                            localeContextWrapper.resources.getString(R.string.apptics_crash_consent_opt3),
                            com.zoho.apptics.crash.DontShowAgainClickListener(),
                        )
                        // Cancelling the dialog by back press or outside touch goes to its own
                        // listener, separate from the negative button.
                        setOnCancelListener(com.zoho.apptics.crash.CrashDismissCancelListener())
                        create().show()
                    }
                    DebugLogger.checkDebugEnabled(DebugLogger)
                }
                ?: run {
                    DebugLogger.checkDebugEnabled(DebugLogger)
                    return
                }
        }
    }

    @SuppressLint("LongLogTag")
    @JvmStatic
    fun logAnalyticsEvent(
        event: String,
        eventGroup: String,
        map: Map<String, Any>?,
    ) {
        "Event - $event, Event group - $eventGroup".log()
        // Any exception from the Apptics calls is logged under the exception tag, so it never
        // reaches the caller.
        try {
            if (AppDelegate.getInstance().permissionGranted) {
                // A non-empty map is copied into a HashMap and sent as event properties; a null or
                // empty map sends the bare event.
                if (!map.isNullOrEmpty()) {
                    AppticsEvents.trackEvent(event, eventGroup, HashMap(map))
                } else {
                    AppticsEvents.sendEvent(event, eventGroup, null)
                }
            }
        } catch (e: Exception) {
            e.toString().log(Constants.TAG_EXCEPTION)
        }
    }

    @SuppressLint("LongLogTag")
    fun logNonFatal(exception: Exception) {
        // Non-fatal reports use the same permission flag as events; without it the exception is
        // dropped silently.
        if (AppDelegate.getInstance().permissionGranted) {
            CrashReporter.e(exception)
        }
    }

    /**
     * An event of a screen, without properties (the screens' two-argument form).
     */
    @JvmStatic
    fun logAnalyticsEvent(event: String, screenName: String) = logAnalyticsEvent(event, screenName, null)

    /** logAnalyticsEvent under the names some callers use. */
    @JvmStatic
    fun trackEvent(event: String, eventGroup: String, map: Map<String, Any>?) = logAnalyticsEvent(event, eventGroup, map)

    @JvmStatic
    fun logEvent(event: String, eventGroup: String, map: Map<String, Any>?) = logAnalyticsEvent(event, eventGroup, map)
}
