/*
 * Sets up the application process and holds the app-wide state that other code reads through the
 * static instance. onCreate stores the singleton first, because both accessors return the lateinit
 * mInstance and throw if they are read earlier. It then initializes analytics, the Volley queue
 * and the user-agent string. Next it runs a one-time preference migration, sets the rating
 * intervals, queues temporary-file cleanup, reads the analytics permission and org-name flags, and
 * initializes the sign-in SDK. It ends by loading the organisation settings, which onAuthEvent
 * reloads later.
 */
package com.zoho

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.work.Configuration
import app.di.BaseApplication
import app.files.deleteTemporaryFolderFiles
import app.invoice.network.OkHttpStack
import app.prefs.DateFormatPatterns
import app.prefs.getDateFormat
import app.prefs.getDateFormatSeperator
import app.prefs.getPreferences
import app.prefs.putValue
import app.settings.ui.AppticsHelper
import app.settings.ui.LocaleUtils
import app.settings.ui.NumberFormatUtil
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.apptics.analytics.AppticsApiTrackingInterceptor
import com.zoho.apptics.common.Apptics
import com.zoho.invoicegenerator.R
import config.ConfigHolder
import core.WorkRegistrar
import okhttp3.OkHttpClient
import ui.animation.RatingConfig
import workers.AppWorkerFactory

class AppDelegate : BaseApplication(), Configuration.Provider {
    lateinit var userAgent: StringBuilder
    lateinit var requestQueue: RequestQueue
    var isPrefix = false
    var dcBaseDomain: String = ""
    var orgId: String = ""

    var permissionGranted: Boolean  = false
    /**
     * All three getters return the same permissionGranted flag, which onCreate sets.
     */
    val isPermissionGranted: Boolean get() = permissionGranted
    val isAppticsEnabled: Boolean get() = permissionGranted
    val isCrashReportingEnabled: Boolean get() = permissionGranted

    object InstanceHolder {
        @get:JvmName("instance")
        val instance: AppDelegate
            get() = mInstance

        @JvmStatic
        fun getInstance(): AppDelegate = mInstance
    }

    companion object {
        /**
         * This is assigned in onCreate; every instance accessor reads it.
         */
        lateinit var mInstance: AppDelegate

        @get:JvmName("instance")
        val instance: AppDelegate get() = mInstance

        @JvmStatic
        fun getInstance(): AppDelegate = mInstance

        /** Each step of a sign-in or sign-up reloads the organisation settings the signed-in flow reads. */
        @JvmStatic
        fun onAuthEvent() = instance.loadOrgSettings()
    }

    /**
     * This must be assigned before WorkManager reads workManagerConfiguration, or the lateinit
     * read throws.
     */
    lateinit var workerFactory: AppWorkerFactory
    /**
     * A new Configuration is built on each read, wrapping the current workerFactory.
     */
    override val workManagerConfiguration: Configuration
        get() {
            val builder = Configuration.Builder()
            builder.setWorkerFactory(workerFactory)
            return builder.build()
        }

    /**
     * Missing keys leave orgId and dcBaseDomain as empty strings and isPrefix as false.
     */
    fun loadOrgSettings() {
        val sharedPref = getSharedPreferences("invoice_lite_preferences", Context.MODE_PRIVATE)
        sharedPref.getString("org_id", "")?.let { orgId = it }


        sharedPref.getString("dc_basedomain", "")?.let { dcBaseDomain = it }


        sharedPref.getString("dc_prefix", "") ?: ""

        isPrefix = sharedPref.getBoolean("is_prefix", false)
    }

    override fun onCreate() {
        super.onCreate()
        mInstance = this
        try {
            // A failure here is caught, so startup continues without analytics.
            Apptics.init(this)
        } catch (ex: Exception) {
            val context: Context = InstanceHolder.instance
        }

        val httpStack = OkHttpStack()
        // The shared client is only created when none exists, so any client already assigned is
        // kept.
        if (OkHttpStack.client == null) {
            OkHttpStack.client =
                OkHttpClient.Builder().addInterceptor(AppticsApiTrackingInterceptor())
                    .build()
        }
        requestQueue = Volley.newRequestQueue(this, httpStack)
        val numberFormatter = NumberFormatUtil.decimalFormat
        // This produces, for example, "com.zoho.invoicegenerator/4.6.0 (Android 13;<manufacturer>
        // <model>)".
        userAgent = StringBuilder("com.zoho.invoicegenerator").apply {
            append("/")
            append("4.6.0") //No I18N
            append(" (Android ").append(Build.VERSION.RELEASE) //No I18N
            append(";")
            append(Build.MANUFACTURER) //No I18N
            append(" ").append(Build.MODEL) //No I18N
            append(")") //No I18N
        }
        val spref: SharedPreferences = getPreferences()

        val isMigFin = spref.getBoolean("is_sp_migration_done", false)
        if (!isMigFin) {

            val editor = spref.edit()

            // The old onboarding flag is copied to its new key before the old key is removed
            // below.
            val isOnbrdPref = spref.getBoolean("first_time" , false)
            editor.putValue("is_on_boarding_screen_shown", isOnbrdPref)

            val appRateDontShowPref = spref.getBoolean("app_rate_dont_show" , false)
            // This moves the opt-out into UserPrefs, the same file that showRatingDialogIfNeeded
            // writes.
            if(appRateDontShowPref){

                val context: Context = applicationContext
                val prefs = context.getSharedPreferences("UserPrefs", Context.MODE_PRIVATE)
                val edit = prefs.edit()
                edit.putBoolean("app_rate_dont_show_again", true)
                edit.apply()

            }

            // These removals take effect only when editor.apply() runs.
            editor.remove("app_rate_dont_show")
            editor.remove("first_time")


            // Re-maps the stored date format onto the current pattern list of its separator
            val dateFormatBeforeMigration = getDateFormat(this@AppDelegate)

            if (NumberFormatUtil.isNotBlankString(dateFormatBeforeMigration)) {

                val dateFormatSeparator = app.prefs.getDateFormatSeperator(this@AppDelegate)
                // An unrecognised separator falls back to the dot pattern lists.
                val dateFormatBeforePattern = when(dateFormatSeparator){

                    "." -> DateFormatPatterns.DOT_PATTERNS

                    "/" -> DateFormatPatterns.SLASH_PATTERNS

                    "-" -> DateFormatPatterns.DASH_PATTERNS

                    else -> DateFormatPatterns.DOT_PATTERNS
                }

                val dateFormatSeparator2 = app.prefs.getDateFormatSeperator(this@AppDelegate)
                val dateFormatAfterPattern = when(dateFormatSeparator2){

                    "." -> DateFormatPatterns.DOT_PATTERNS_NO_WEEKDAY

                    "/" -> DateFormatPatterns.SLASH_PATTERNS_NO_WEEKDAY

                    "-" -> DateFormatPatterns.DASH_PATTERNS_NO_WEEKDAY

                    else -> DateFormatPatterns.DOT_PATTERNS_NO_WEEKDAY
                }



                // The index is -1 when the stored format is not in the old list.
                var index: Int = dateFormatBeforePattern.indexOf(dateFormatBeforeMigration)

                // Removed formats fall back to the seventh pattern and are reported
                if (9 <= index && index <11) {

                    editor.putValue("date_format", dateFormatAfterPattern[6])

                    val properties = HashMap<String, String>()
                    // The event reports the old pattern string at index 9 or 10.
                    properties["Date Format"] = dateFormatBeforePattern[index]

                    AppticsHelper.logAnalyticsEvent(
                            "removed_date_format",
                            "migration", properties
                    )


                } else {

                    // The old entries 11 to 13 move down by two, since entries 9 and 10 are gone;
                    // for example, old index 12 maps to new index 10. Indexes 0 to 8 and 14 and
                    // above are used unchanged.
                    if (11 <= index && index < 14) {

                        index -= 2
                    }

                    // A format not found in the list leaves date_format untouched.
                    if (index >= 0) {
                        editor.putValue("date_format", dateFormatAfterPattern[index])
                    }

                }
            }
            // The migration turns this setting on for every upgraded install, whatever its earlier
            // state.
            editor.putValue("is_auto_generative_transaction_number", true)
            editor.putValue("is_sp_migration_done", true)
            editor.apply()
        }

        try {
            LocaleUtils.trackLanguage(this)
        } catch (ex: Exception) {
            val context: Context = InstanceHolder.instance
        }

        RatingConfig.defaultDays = -1
        // showRatingDialogIfNeeded reads these counts when the last emotion is "Okay" (14) or
        // "Bad" (21).
        RatingConfig.okayDays = 14
        RatingConfig.badDays = 21

        val context: Context = InstanceHolder.instance.applicationContext
        // The cleanup uses the application context, so it does not hold a reference to any
        // activity.
        WorkRegistrar.enqueue { deleteTemporaryFolderFiles(context) }

        val sharedPrefs = getSharedPreferences("analytics_preferences", MODE_PRIVATE)
        // With no stored choice, permission defaults to true, which also enables the analytics and
        // crash-reporting getters.
        permissionGranted = sharedPrefs?.getBoolean("permission", true)?: true

        val numberFormat = NumberFormatUtil.decimalFormat


        val sharedPreferences = getSharedPreferences("shared_preferences", MODE_PRIVATE)
        val orgName = sharedPreferences.getString("org_name", "") as String
        // hasOrgName is true only for a non-blank stored name; a missing key yields "", which
        // gives false.
        ConfigHolder.hasOrgName = NumberFormatUtil.isNotBlankString(orgName)


        val appName = getString(R.string.app_name)
        val serviceScope = getString(R.string.service_scope)

        val instance = IAMOAuth2SDK.getInstance(this)
        instance.init(serviceScope)

        // The organisation settings are loaded last, after the SDK is initialized; onAuthEvent
        // repeats this load after each sign-in step.
        loadOrgSettings()

    }

}
