/*
 * Decides whether and how to prompt the user about a newer app version, using a server update-info
 * JSON and state kept in the module's shared preferences. checkAndShowVersionAlert observes the
 * module's update LiveData once, falls back to a cached copy of the last response when the
 * emission is null, and passes the data through canShowAlert, resetIgnoredStateOnVersionChange,
 * isUpdateIgnoredForVersion and isWithinReminderPeriod. It then shows a dialog or fragment, or
 * starts a Play in-app update. getUpdateDataIfAllConditionsSatisfied runs the same gates as a
 * suspend call and returns a map for the caller to render. The preference keys for ignored state,
 * last shown date, remind-later clicks, checked version and cached response are shared by all
 * these methods and by ignoreUpdate and recordRemindMeLater.
 */
package com.zoho.apptics.appupdates

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.zoho.apptics.DebugLogger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

object AppticsInAppUpdates {

    /**
     * Every preference read and write in this object goes through this module's
     * sharedPreferences2, so all gating state lives in that one store.
     */
    private val appUpdateModule: AppUpdateModule = AppUpdateModuleImpl

    internal val dispatcher = Dispatchers.Main

    fun checkAndShowVersionAlert(activity: AppCompatActivity) {

        val installSource = appUpdateModule.installSource
        // A null emission is treated as no fresh response, and the cached one is used instead.
        val obs = object : Observer<JSONObject?> {
            override fun onChanged(value: JSONObject?) {

                // Unregistering before any work makes each call act on exactly one emission;
                // otherwise later emissions would rerun the whole flow and could show the alert
                // again.
                appUpdateModule.updateFlow.removeObserver(this)

                // A response that differs from the cached one resets the reminder state.
                if (value != null && getCachedNetworkResponse() != null && getCachedNetworkResponse() != value.toString()) {
                    resetReminderState()
                }

                var jsonObject: JSONObject? = null
                var isCachedUsed = false
                // Caching happens only after the comparison above; caching first would make the
                // stored and new responses always equal, so reminder state would never reset on a
                // changed response.
                if (value != null) {
                    jsonObject = value
                    // Save the new response so it is available for the next check.
                    cacheNetworkResponse(jsonObject)
                } else {
                    // Fall back to the cached response.
                    val cached = getCachedNetworkResponse()
                    DebugLogger.checkDebugEnabled(DebugLogger)

                    if (cached != null) {
                        // The cached text was written by cacheNetworkResponse from a JSONObject's
                        // toString, so it parses back to the same content.
                        jsonObject = JSONObject(cached)
                        isCachedUsed = true
                    }
                }

                // No fresh response and no V2-tagged cache: nothing to decide on.
                if (jsonObject == null) {
                    DebugLogger.checkDebugEnabled(DebugLogger)
                    return
                }

                // parseUpdateData uses getString for updateid, latestversion and option, so a
                // response missing any of them throws JSONException, and nothing in onChanged
                // catches it.
                val updateData = parseUpdateData(jsonObject)

                // Option "0" ends the flow before any preference is touched.
                if (updateData.option == "0") {
                    DebugLogger.checkDebugEnabled(DebugLogger)
                    return
                }

                val hasVersionUpdate = jsonObject.optBoolean("hasupdate")

                if (hasVersionUpdate) {

                    val updateData = parseUpdateData(jsonObject)

                    // alertData is set before the gates run, so it holds the parsed data even when
                    // no alert ends up shown.
                    appUpdateModule.alertData = updateData
                    // Whether the alert can be shown also depends on the data coming from the cache.
                    val canShow = canShowAlert(updateData, activity, isCachedUsed)

                    if (!canShow) {

                        DebugLogger.checkDebugEnabled(DebugLogger)
                        return
                    }

                    // Skip cached data when the checked version differs from the current app version.
                    val storedVersion = appUpdateModule.sharedPreferences2.getString("updateCheckedVersion", "") ?: ""

                    // This read happens before resetIgnoredStateOnVersionChange stores the current
                    // version, so it sees the version of the previous check. Cached data only gets
                    // here with option "3", since canShowAlert rejects other cached data. Example:
                    // stored "2.0", app "2.1", cached response → return.
                    if (storedVersion != "" && storedVersion != appUpdateModule.appVersion && isCachedUsed!!) {
                        DebugLogger.checkDebugEnabled(DebugLogger)
                        return
                    }

                    // Running before the ignore check means an ignore recorded under an older app
                    // version no longer suppresses the alert.
                    resetIgnoredStateOnVersionChange()

                    if (isUpdateIgnoredForVersion(updateData)) {
                        DebugLogger.checkDebugEnabled(DebugLogger)

                        return
                    }

                    // Written after the ignore check, this is the version that a later
                    // ignoreUpdate effectively marks, and what isUpdateIgnoredForVersion compares
                    // against next time.
                    appUpdateModule.sharedPreferences2.edit().putString("versionToUpdate", updateData.currentVersion).apply()

                    DebugLogger.checkDebugEnabled(DebugLogger)

                    // Besides gating, this call can change option from "2" to "3", so it must run
                    // before the branch below that reads option.
                    if (isWithinReminderPeriod(updateData)) {
                        DebugLogger.checkDebugEnabled(DebugLogger)
                        return
                    }

                    // Type 2 is downgraded to the type 1 dialog on devices below API 21.
                    if (updateData.alertType == 2 && appUpdateModule.sdkVersion < Build.VERSION_CODES.LOLLIPOP) {
                        updateData.alertType = 1
                        DebugLogger.checkDebugEnabled(DebugLogger)
                    }

                    // Type 1 shows the app's own dialog fragment; type 2 with option "3" goes
                    // through Play's update info; other non-2 types use the native fragment;
                    // remaining type 2 cases start a Play update directly.
                    if (updateData.alertType == 1 || (updateData.alertType == 2 && updateData.option == "3")) {

                        try {
                            if (updateData.alertType == 2 && updateData.option == "3") {

                                // StartUpdateListener runs once Play's update-info task completes;
                                // the surrounding catch only covers failures thrown while
                                // requesting the task or registering the listener.
                                appUpdateModule.updateManager.appUpdateInfo.addOnCompleteListener(StartUpdateListener(activity, updateData))

                            } else {
                                showUpdateAlert(activity, updateData)
                            }
                        } catch (e: Exception) {
                            DebugLogger.logMessageFor(DebugLogger, "AppticsAppUpdate: \n ${e.stackTraceToString()}")
                        }
                    } else if (updateData.alertType != 2) {

                        // The tag check keeps a second native alert from stacking when the check
                        // runs again while one is showing.
                        if (activity.supportFragmentManager
                                .findFragmentByTag("appupdatealertnative") != null
                        ) {

                            DebugLogger.checkDebugEnabled(DebugLogger)
                            return
                        }
                        val alertFragment = AppticsNativeAlertFragment()
                        val args = Bundle()
                        args.putParcelable("updateData", updateData)
                        alertFragment.setArguments(args)
                        alertFragment.show(
                            activity.supportFragmentManager,
                            "appupdatealertnative"
                        )
                        // The impression is reported as soon as the fragment show is requested.
                        trackUpdateStats(
                            updateData.updateId,
                            AppticsInAppUpdateStats.IMPRESSION
                        )
                    } else {
                        // Type 2 options other than "1" and "2" do nothing here, because option
                        // "3" already took the earlier branch.
                        if (updateData.option == "1") {
                            startFlexibleUpdate(activity)
                        } else if (updateData.option == "2") {
                            startImmediateUpdate(activity)
                        }
                    }
                } else if (updateData.option == "4" || updateData.option == "5") {

                    // This branch handles responses without hasupdate that still carry option "4"
                    // or "5".
                    appUpdateModule.alertData = updateData

                    if (updateData.option == "0") {

                        DebugLogger.checkDebugEnabled(DebugLogger)
                        return
                    }
                    // Once a cancel is recorded, this dialog never shows again; no method in this
                    // object clears the key.
                    val alertCancelledTime: Boolean =
                        appUpdateModule.sharedPreferences2.getBoolean("nonSupportedUpdateAlertCancelled", false)

                    if (alertCancelledTime) {

                        DebugLogger.checkDebugEnabled(DebugLogger)
                        return
                    }
                    // The material builder is used when the material library is present.
                    val alertBox: AlertDialog.Builder = try {
                        MaterialAlertDialogBuilder(activity, 0)
                    } catch (e: NoClassDefFoundError) {
                        AlertDialog.Builder(activity)
                    }
                    alertBox.setTitle(updateData.featureTitle).setMessage(updateData.features)
                    // Option "5" gets an update button; option "4" gets no button and cannot be
                    // dismissed by back press or outside touch.
                    if (updateData.option == "5") {
                        alertBox.setPositiveButton(
                            updateData.updateNowText,
                            UpdateNowClickListener(updateData)
                        )
                    } else {
                        alertBox.setCancelable(false)
                    }
                    val finalAlertBox = alertBox.create()
                    // User cancellation is possible only for the cancelable option "5" dialog, so
                    // only that case records the flag.
                    finalAlertBox.setOnCancelListener({ dialog -> appUpdateModule.sharedPreferences2.edit().putBoolean("nonSupportedUpdateAlertCancelled", true).apply() })
                    finalAlertBox.show()
                    DebugLogger.checkDebugEnabled(DebugLogger)
                } else {
                    DebugLogger.checkDebugEnabled(DebugLogger)
                }
            }
        }
        // LiveData binds the observer to the activity lifecycle, so it only fires while the
        // activity is at least started and is dropped on destroy.
        appUpdateModule.updateFlow.observe(activity, obs)
    }


    /**
     * Returns true while fewer than reminderDays whole days have passed since the last
     * remind-later date, unless option is "3". Example: last shown 3 days ago, reminderDays "5": 3
     * < 5, returns true. With no stored date the period counts as over.
     */
    private fun isWithinReminderPeriod(updateData: AppticsAppUpdateAlertData): Boolean {
        val lastReminderDate = appUpdateModule.sharedPreferences2.getString("updateLastShownDate", "")
        runCatching {
            if (lastReminderDate?.isNotEmpty() == true) {
                val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.US)
                // Formatting and re-parsing today drops the time of day, so both dates are
                // midnight and the difference divides into whole days.
                val currentDate = sdf.parse(sdf.format(Date()))
                val lastDate = sdf.parse(lastReminderDate)

                if (currentDate != null && lastDate != null) {
                    // 1000 * 60 * 60 * 24 is 86,400,000 ms per day; integer division truncates
                    // partial days.
                    val diffDays = ((currentDate.time - lastDate.time) / (1000 * 60 * 60 * 24)).toInt()
                    // A non-numeric reminderDays makes toInt throw inside runCatching; it is
                    // logged and the method continues as if the period were over.
                    if (diffDays < (updateData.reminderDays).toInt() && updateData.option != "3") {
                        return true // Reminder period not over.
                    }
                }
            }
        }.onFailure {
            DebugLogger.logMessageFor(DebugLogger, "AppticsAppUpdate:\n${it.stackTraceToString()}")
        }

        // Enough "Remind Me Later" clicks turn the update into a forced one.
        val clicks = appUpdateModule.sharedPreferences2.getInt("remindMeLaterClicks", 0)
        // Reached only when the period check did not return true. Example: forceInDays 3, clicks
        // 3, option "2" → option becomes "3". forceInDays 0 turns forcing off.
        updateData.forceInDays.let { forceInDays ->
            if (forceInDays != 0 && clicks >= forceInDays && updateData.option == "2") {

                DebugLogger.checkDebugEnabled(DebugLogger)
                updateData.option = "3" // Force the update
            }
        }

        return false // Period is over, can show the alert.
    }


    /**
     * Adds the dialog fragment without a container through a transaction; the tag check prevents a
     * duplicate while one is already attached.
     */
    internal fun showUpdateAlert(activity: AppCompatActivity, updateData: AppticsAppUpdateAlertData) {
        if (activity.supportFragmentManager.findFragmentByTag("appupdatealert") != null) {
            DebugLogger.checkDebugEnabled(DebugLogger)
            return
        }
        val updateAlert: AppticsAppUpdateAlertFragment = AppticsAppUpdateAlertFragment()
        // Options "2" and "3" make the dialog non-cancelable, so back press or outside touch
        // cannot dismiss it.
        if ((updateData.option == "3") || updateData.option == "2") {
            updateAlert.setCancelable(false)
        }
        val args = Bundle()
        args.putParcelable("updateData", updateData)
        updateAlert.setArguments(args)
        val fm = activity.supportFragmentManager
        val ft = fm.beginTransaction()
        ft.addToBackStack("appUpdateAlert")
        ft.add(
            updateAlert,
            "appupdatealert"
        )
        // commitAllowingStateLoss does not throw if the activity has already saved its state; the
        // transaction may then be lost on restore.
        ft.commitAllowingStateLoss()
        trackUpdateStats(
            updateData.updateId,
            AppticsInAppUpdateStats.IMPRESSION
        )
    }

    /**
     * Only caches tagged "V2" by cacheNetworkResponse are returned; an untagged cache reads as
     * absent.
     */
    fun getCachedNetworkResponse(): String? {

        if (appUpdateModule.sharedPreferences2.getString("cachedFromAPIVersion", null) == "V2") {
            return appUpdateModule.sharedPreferences2.getString("lastNetworkResponse", null)
        }
        return null

    }

    internal fun parseUpdateData(jsonObject: JSONObject): AppticsAppUpdateAlertData {
        val popUpInfo = jsonObject.optJSONObject("popupinfo")
        val updateDetails = jsonObject.optJSONObject("updatedetails")

        val updateId = jsonObject.getString("updateid")
        val currentVersion = jsonObject.getString("latestversion")

        val title = popUpInfo?.optString("title") ?: ""
        val featureList = popUpInfo?.optString("description") ?: ""
        val negativeButton = popUpInfo?.optString("remindmelater") ?: ""

        // Prefers "updatenow" over "installlater". Example: updatenow blank, installlater
        // "Install" → "Install"; both blank → "".
        val positiveBt = if (!popUpInfo?.optString("updatenow").isNullOrBlank()) {
            popUpInfo?.optString("updatenow") ?: ""
        } else if (!popUpInfo?.optString("installlater").isNullOrBlank()) {
            popUpInfo?.optString("installlater") ?: ""
        } else {
            ""
        }

        val neutralButton = popUpInfo?.optString("ignore") ?: ""

        val option = jsonObject.getString("option")
        // reminderDays stays a string; the default "0" never satisfies diffDays < 0 for past
        // dates, so it imposes no waiting period.
        val reminder = updateDetails?.optString("reminder") ?: "0" // Fetch reminder days
        val forceUpdate = updateDetails?.optInt("toforce") ?: 0
        // alertType is -1 unless option is "1", "2" or "3" and updatedetails is present.
        val updateType = if ((option == "1" || option == "2" || option == "3") && updateDetails != null) {
            updateDetails.optInt("popuptype")
        } else {
            -1
        }
        val url = updateDetails?.optString("storeurl") ?: ""

        // storeurl is passed as the last positional argument.
        return AppticsAppUpdateAlertData(
            forceInDays = forceUpdate,
            alertType = updateType,
            updateId = updateId,
            currentVersion = currentVersion,
            featureTitle = title,
            features = featureList,
            remindMeLaterText = negativeButton,
            updateNowText = positiveBt,
            neverAgainText = neutralButton, option = option, reminderDays = reminder, url)

    }

    /**
     * Ignored only when the ignore flag is set and the stored versionToUpdate equals this update's
     * version; options "2" and "3" bypass the flag entirely.
     */
    private fun isUpdateIgnoredForVersion(updateData: AppticsAppUpdateAlertData): Boolean {
        val isUpdateIgnoredInPrev = appUpdateModule.sharedPreferences2.getBoolean("isUpdateIgnored", false)
        if (isUpdateIgnoredInPrev) {
            val versionIgnored = appUpdateModule.sharedPreferences2.getString("versionToUpdate", "")
            if (versionIgnored != null && versionIgnored == updateData.currentVersion && updateData.option != "3" && updateData.option != "2") {
                return true
            }
        }
        return false
    }

    /**
     * Marks the current update as ignored.
     */
    fun ignoreUpdate() {
        DebugLogger.checkDebugEnabled(DebugLogger)
        appUpdateModule.sharedPreferences2.edit().putBoolean("isUpdateIgnored", true).apply()
    }

    /**
     * A non-empty custom store URL wins; otherwise the URL depends on the recorded install source,
     * with unknown sources using the market: scheme.
     */
    fun redirectToStore(activity: FragmentActivity, updateData: AppticsAppUpdateAlertData) {
        val url = updateData.customStoreUrl
        try {
            if (url.isNotEmpty()) {
                // for custom store url
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        url.toUri()
                    )
                )
                DebugLogger.checkDebugEnabled(DebugLogger)
            } else {
                val installSource = appUpdateModule.installSource
                val storeUrl = when (installSource) {
                    "com.android.vending" -> "https://play.google.com/store/apps/details?id=" + activity.packageName
                    "com.amazon.venezia" -> "amzn://apps/android?p=" + activity.packageName
                    "com.sec.android.app.samsungapps", "com.sec.knox.containeragent" -> "samsungapps://ProductDetail/" + activity.packageName
                    else -> {
                        "market://details?id=" + activity.packageName
                    }
                }

                DebugLogger.checkDebugEnabled(DebugLogger)

                try {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        storeUrl.toUri()
                    ).apply {
                        // NEW_TASK, RESET_TASK_IF_NEEDED and CLEAR_TOP open the store in its own
                        // task, reusing an existing one where possible.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }
                    activity.startActivity(intent)
                } catch (activityNotFound: ActivityNotFoundException) {
                    DebugLogger.logMessageFor(DebugLogger, "AppticsAppUpdate: \n ${activityNotFound.stackTraceToString()}")
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            ("market://details?id=" + activity.packageName)
                                .toUri()
                        )
                    )
                    DebugLogger.checkDebugEnabled(DebugLogger)
                }
            }
        } catch (e: Exception) {
            DebugLogger.logMessageFor(DebugLogger, "AppticsAppUpdate: \n ${e.stackTraceToString()}")
            onStoreRedirectionFailure()
            DebugLogger.checkDebugEnabled(DebugLogger)
        }
    }


    fun getAppUpdateModule(): AppUpdateModule {
        return appUpdateModule
    }

    /**
     * runBlocking blocks the calling thread until the module returns its alert data.
     */
    fun checkForUpdate(): AppticsAppUpdateAlertData? = runBlocking {
        appUpdateModule.awaitAlertData()
    }


    interface OnCompleteListener


    /**
     * Clears the ignored state and the last shown date when the app version changes.
     */
    private fun resetIgnoredStateOnVersionChange() {
        val cachedVersion = appUpdateModule.sharedPreferences2.getString("updateCheckedVersion", "")
        // A missing or empty stored version differs from the app version, so a first run also
        // resets and records the version. Example: stored "", app "1.0" → reset, "1.0" stored.
        if (cachedVersion == appUpdateModule.appVersion && cachedVersion != null) {
            return // Versions are the same, no automatic reset needed.
        }

        appUpdateModule.sharedPreferences2.edit()
            .putBoolean("isUpdateIgnored", false)
            .putString("updateLastShownDate", "")
            .putString("updateCheckedVersion", appUpdateModule.appVersion) // Update stored version
            .apply()
        DebugLogger.checkDebugEnabled(DebugLogger)
    }


    /**
     * Resets the states related to showing the alert again after a delay.
     */
    private fun resetReminderState() {
        // Unlike the version reset, this also zeroes the remind-later count, restarting the
        // forceInDays count; nonSupportedUpdateAlertCancelled is left unchanged.
        appUpdateModule.sharedPreferences2.edit()
            .putBoolean("isUpdateIgnored", false)
            .putString("updateLastShownDate", "")
            .putInt("remindMeLaterClicks", 0)
            .apply()
        DebugLogger.checkDebugEnabled(DebugLogger)

    }

    /**
     * Sends an engagement stat for the given update.
     */
    fun trackUpdateStats(
        updateId: String,
        updateStats: AppticsInAppUpdateStats
    ) {

        // Delegates to the module, which sends the enum's value for the given update id.
        appUpdateModule.sendUpdateEngagement(updateId, updateStats)
        DebugLogger.checkDebugEnabled(DebugLogger)

    }

    /**
     * Registers FlexibleUpdateListener on Play's update-info task; a null activity returns without
     * registering anything.
     */
    private fun startFlexibleUpdate(activity: Activity?) {
        val appUpdateManager = appUpdateModule.updateManager.appUpdateInfo
        DebugLogger.checkDebugEnabled(DebugLogger)

        appUpdateManager.addOnCompleteListener(FlexibleUpdateListener(activity ?: return))
    }

    /**
     * Starts an immediate update.
     */
    fun startImmediateUpdate(activity: Activity) {
        // Registers ImmediateUpdateListener on Play's update-info task.
        val appUpdateManager = appUpdateModule.updateManager.appUpdateInfo
        DebugLogger.checkDebugEnabled(DebugLogger)
        appUpdateManager.addOnCompleteListener(ImmediateUpdateListener(activity))
    }

    /**
     * Mutable so callers can replace the action run after a flexible download; by default it asks
     * Play's manager to complete the install.
     */
    var onFlexibleUpdateDownloaded: () -> Unit = {
        appUpdateModule.updateManager.completeUpdate()
    }

    val onStoreRedirectionFailure: () -> Unit = {}

    /**
     * One shared instance, so registering and unregistering through either property refers to the
     * same object.
     */
    val installStateListener = InstallStateListener()

    /** The same listener, under the name the flexible update registers it by. */
    val installStateUpdatedListener get() = installStateListener


    /**
     * Caches the raw update-info response together with its API version.
     */
    private fun cacheNetworkResponse(jsonObject: JSONObject) {
        // Tag and content are written in one edit so getCachedNetworkResponse sees them applied
        // together.
        appUpdateModule.sharedPreferences2.edit().putString("lastNetworkResponse", jsonObject.toString())
            .putString("cachedFromAPIVersion", "V2").apply()
        DebugLogger.checkDebugEnabled(DebugLogger)

    }

    /**
     * Stores today as the last shown date and counts one more "Remind Me Later" click.
     */
    fun recordRemindMeLater() {
        // Same "dd/MM/yyyy" US pattern that isWithinReminderPeriod parses; changing one without
        // the other makes that parse fail.
        val todayDate = SimpleDateFormat("dd/MM/yyyy", Locale.US).format(Date())
        val existingClicks = appUpdateModule.sharedPreferences2.getInt("remindMeLaterClicks", 0)

        appUpdateModule.sharedPreferences2.edit()
            .putString("updateLastShownDate", todayDate)
            .putInt("remindMeLaterClicks", existingClicks + 1)
            .apply()

    }


    /**
     * Checks if an alert should be shown based on all conditions.
     */
    private fun canShowAlert(
        updateData: AppticsAppUpdateAlertData,
        activity: Activity?,
        isFromCache: Boolean
    ): Boolean {

        if (updateData.option.equals("4", ignoreCase = true)) {

            return false
        }

        // Do not show alert if data is from the cache, unless a forced update is required.
        if (isFromCache && updateData.option != "3") {
            return false
        }

        // Do not show alert if In-App update is required but Google Play Services are missing.
        if (updateData.alertType == 2 && !appUpdateModule.isPlayServicesAvailable(activity)) {

            return false
        }

        return true
    }

    /**
     * Fetches the update info and returns the parsed data when an update is available.
     */
    fun coldCheckForUpdate(): AppticsAppUpdateAlertData? = runBlocking {

        val json = appUpdateModule.fetchUpdateInfo()

        if (json?.optBoolean("hasupdate") == true) {
            parseUpdateData(json)
        } else {
            DebugLogger.checkDebugEnabled(DebugLogger)

            null
        }
    }


    /**
     * Same gates as checkAndShowVersionAlert without UI: returns a map when the caller should show
     * an alert, or null. With no fresh response it returns null instead of using the cache.
     */
    suspend fun getUpdateDataIfAllConditionsSatisfied(activity: Activity?): Map<String, Any>? {

        val jsonObject = appUpdateModule.awaitJSONObject() ?: return null
        if (getCachedNetworkResponse() != null && getCachedNetworkResponse() != jsonObject.toString()) {
            resetReminderState()
        }
        // Caching follows the comparison above so a changed response still resets reminder state.
        cacheNetworkResponse(jsonObject)

        val updateData = parseUpdateData(jsonObject)
        if (updateData.option == "0") {
            return null
        }
        val hasVersionUpdate = jsonObject.optBoolean("hasupdate")

        if (hasVersionUpdate) {


            appUpdateModule.alertData = updateData
            appUpdateModule.installSource

            // Data here is always fresh, so the cache rule in canShowAlert never blocks.
            val canShow = canShowAlert(updateData, activity, false)

            if (!canShow) {

                DebugLogger.checkDebugEnabled(DebugLogger)
                return null
            }

            resetIgnoredStateOnVersionChange()

            if (isUpdateIgnoredForVersion(updateData)) {
                DebugLogger.checkDebugEnabled(DebugLogger)

                return null
            }

            appUpdateModule.sharedPreferences2.edit().putString("versionToUpdate", updateData.currentVersion).apply()

            DebugLogger.checkDebugEnabled(DebugLogger)

            if (isWithinReminderPeriod(updateData)) {
                DebugLogger.checkDebugEnabled(DebugLogger)
                return null
            }

            if (updateData.alertType == 2 && appUpdateModule.sdkVersion < Build.VERSION_CODES.LOLLIPOP) {
                updateData.alertType = 1
                DebugLogger.checkDebugEnabled(DebugLogger)

            }

            // Types 0 and 1 return the map; type -1 matches no branch and falls through to null.
            if (updateData.alertType == 1 || updateData.alertType == 0) {

                return toUpdateDataMap(updateData)
            } else if (updateData.alertType == 2 && updateData.option == "3") {

                // Only report a forced update when Play allows an immediate update.
                val appUpdateInfo = suspendCancellableCoroutine<AppUpdateInfo?> { cont ->
                    try {
                        appUpdateModule.updateManager.appUpdateInfo.addOnCompleteListener { info ->
                            if (info.isSuccessful) {
                                val installInfo = info.result
                                if (installInfo != null && installInfo.updateAvailability() == 2 && installInfo.isUpdateTypeAllowed(
                                        AppUpdateOptions.defaultOptions(1)
                                    )
                                ) {
                                    cont.resume(info.result)
                                } else {
                                    cont.resume(null)
                                }
                            } else {
                                cont.resume(null)
                            }
                        }
                    } catch (e: Exception) {
                        cont.resume(null)
                    }
                }
                if (appUpdateInfo != null) {

                    return toUpdateDataMap(updateData)

                } else {

                    return null
                }

            } else if (updateData.alertType == 2) {
                if (updateData.option == "1") {
                    startFlexibleUpdate(activity)
                } else if (updateData.option == "2") {
                    // The activity must be non-null here; startFlexibleUpdate simply returns on
                    // null.
                    startImmediateUpdate(activity!!)
                }
            }
        }
        else if (updateData.option == "4" || updateData.option == "5" || updateData.option == "0") {
            appUpdateModule.alertData = updateData

            DebugLogger.checkDebugEnabled(DebugLogger)
            updateData.toString()


            DebugLogger.checkDebugEnabled(DebugLogger)

            // alertType maps option "4" → 2, "5" → 1, else 0; category 2 separates these maps from
            // toUpdateDataMap's category 1. This path does not consult
            // nonSupportedUpdateAlertCancelled.
            return mapOf("title" to updateData.featureTitle, "description" to updateData.features,
                "continueBtTxt" to updateData.updateNowText, "alertType" to if (updateData.option == "4") 2 else if (updateData.option
                        == "5") 1 else 0,
                "updateId" to updateData.updateId,
                "category" to 2)

        }

        return null
    }


    /**
     * Flattens the alert data into string keys for callers that render the alert themselves;
     * category 1 marks an update alert.
     */
    fun toUpdateDataMap(updateData: AppticsAppUpdateAlertData): Map<String, Any> {

        updateData.toString()
        DebugLogger.checkDebugEnabled(DebugLogger)

        val data = updateData.run {
            mapOf(
                "updateid" to updateId,
                "currentversion" to currentVersion,
                "featureTitle" to featureTitle,
                "features" to features,
                "remindMeLaterText" to remindMeLaterText,
                "updateNowText" to updateNowText,
                "neverAgainText" to neverAgainText,
                "option" to option,
                "reminderDays" to reminderDays,
                "forceInDays" to forceInDays,
                "alertType" to alertType,
                "customStoreUrl" to customStoreUrl,

                "category" to 1
            )
        }

        return data
    }

    /**
     * value is the string reported by trackUpdateStats; IGNORE_CLICKED and
     * NON_SUPPORTED_UPDATED_ALERT_IGNORED both send "ignore".
     */
    enum class AppticsInAppUpdateStats(val value: String) {
        IMPRESSION("impression"),
        UPDATE_CLICKED("download"),
        IGNORE_CLICKED("ignore"),
        REMIND_LATER_CLICKED("later"),
        NON_SUPPORTED_UPDATED_ALERT_IGNORED("ignore");
    }

}
