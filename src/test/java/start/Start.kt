/*
 * Sets up, for each test, the hosts the app talks to on this machine and puts the sign-in SDK in a
 * known state. Constructing a Start starts the invoice API, the accounts and analytics servers,
 * drops the SDK's static singletons, registers the app's client and one user, and points the SDK
 * and analytics at local URLs; stop() must follow to shut them and clear the override. signIn()
 * and signInOnTheOpenedPage() play the browser's side of OAuth: they read the sign-in page from
 * the started tab, send the credentials straight to the accounts server and feed its redirect back
 * to the app. createOrganization() needs signIn()'s token.
 */
package start

import android.app.Application
import app.model2.InvoiceSummary
import app.prefs.getPreferences
import app.prefs.saveInvoiceDetails
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.zoho.AppDelegate
import com.zoho.accounts.zohoaccounts.ChromeTabActivity
import com.zoho.accounts.zohoaccounts.IAMConfig
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.IAMTokenCallback
import com.zoho.invoicegenerator.R
import com.zoho.invoicelite.core.network.ChromeCustomTabRedirectActivity
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.accounts.AccountsServer
import standin.apptics.AppticsServerStandIn
import stubs.invoiceapi.InvoiceApiServer

/**
 * The program's hosts on this machine, as the start command and the start tests use them: the
 * invoice API replacement, the accounts stand-in (one user, ada@example.com) and the analytics
 * stand-in; and the browser's part of a sign-in, played as the user would.
 */
class Start {
    /**
     * Robolectric's Application for the current test, new for each test.
     */
    val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Starts the invoice API and keeps its base URL, to which paths such as organizations are
     * appended.
     */
    val invoiceApi: String = InvoiceApiServer.start()
    val accounts = AccountsServer()
    val apptics = AppticsServerStandIn()

    init {
        // Must run before getInstance, or the SDK would reuse objects bound to an earlier test's
        // Application.
        forgetSdkSingletons()
        IAMOAuth2SDK.getInstance(app).init(app.getString(R.string.service_scope))
        // The accounts server accepts the SDK only with the client id and secret the app sends
        // from its resources.
        accounts.registerClient(app.getString(R.string.accounts_client_id), app.getString(R.string.accounts_client_secret))
        accounts.addUser("ada@example.com", "secret", "Ada", "Lovelace")
        // Sends all of the SDK's accounts traffic to the local accounts server.
        IAMConfig.getInstance().serverOverride = accounts.url()
        System.setProperty("apptics.base_url", apptics.url())
        // No store installed this build: the install source is empty, as for a side-loaded app.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)
    }

    /** Each test has its own Application; the sign-in SDK's singletons must not keep the last one's. */
    private fun forgetSdkSingletons() {
        // Reads static fields by reflection; get(null) and set(null, null) work only because these
        // fields are static.
        fun field(owner: String, name: String) = Class.forName("com.zoho.accounts.zohoaccounts.$owner").getDeclaredField(name).apply { isAccessible = true }
        // The previous database is closed before its holder is dropped; runCatching ignores a
        // missing field or a null database.
        runCatching { (field("DBHelper", "appDatabase").get(null) as androidx.room.RoomDatabase).close() }
        for ((owner, name) in listOf("IAMOAuth2SDKImpl" to "sdk", "IAMOAuth2SDKImpl" to "currentUser", "IAMOAuth2SDKImpl" to "amTokenCallbackInstance",
                "DBHelper" to "helper", "AccountsHandler" to "instance", "AccountsHandler" to "tokenCache", "TokenHandler" to "instance")) {
            // Each field is reset on its own, so one missing field does not stop the others.
            runCatching { field(owner, name).set(null, null) }
        }
    }

    /** Onboarding done and the business and client details saved, as the guest sheets leave them. */
    fun detailsSaved() {
        // commit() writes synchronously, so a launch right after reads these flags.
        app.getPreferences().edit().putBoolean("is_on_boarding_screen_shown", true).putBoolean("should_show_new_ui_prompt", false).commit()
        saveInvoiceDetails(app, InvoiceSummary().apply { sellerDetails.name = "Acme Traders"; buyerDetails.name = "Bob Client" })
    }

    /**
     * A launch on an organisation clears the cached lists (MainViewModel) and then stores the
     * invoice filter, on the main looper: a picker opened before that may see its fetched rows cleared.
     */
    fun launchClearDone(): Boolean {
        // Runs every queued main-looper task, so the clear and the filter write have happened if
        // they were going to.
        shadowOf(Looper.getMainLooper()).idle()
        return app.getSharedPreferences("invoice_lite_preferences", 0).contains("invoice_filter_preference")
    }

    fun stop() {
        accounts.stop()
        apptics.close()
        InvoiceApiServer.stop()
        // Cleared so that a later test's SDK does not reach this stopped server.
        IAMConfig.getInstance().serverOverride = null
    }

    private fun idleUntil(done: () -> Boolean) {
        // Idles the main looper in 20 ms steps for up to 15 s; check throws IllegalStateException
        // with timed out when done() is still false.
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        check(done()) { "timed out" }
    }

    /** Signs ada@example.com in through the SDK's sign-in page and redirect; returns the token. */
    fun signIn(): String {
        var token: IAMToken? = null
        var error: IAMErrorCodes? = null
        // presentLoginScreen needs an activity to start from; a bare ComponentActivity serves.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        IAMOAuth2SDK.getInstance(app).presentLoginScreen(activity, object : IAMTokenCallback() {
            override fun onTokenFetchComplete(iamToken: IAMToken) { token = iamToken }
            override fun onTokenFetchFailed(errorCode: IAMErrorCodes) { error = errorCode }
        })
        // The SDK has started its custom-tab activity; building it from that intent lets it start
        // the browser intent read next.
        Robolectric.buildActivity(ChromeTabActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The browser intent's data is the sign-in page; its serviceurl parameter is the authorize
        // URL, and state must go back unchanged.
        val page = Uri.parse(shadowOf(app).nextStartedActivity.dataString)
        val authorize = Uri.parse(page.getQueryParameter("serviceurl")).buildUpon()
            .appendQueryParameter("state", page.getQueryParameter("state"))
            .appendQueryParameter("login_id", "ada@example.com").appendQueryParameter("password", "secret").build()
        // Only the path and query are kept, joined to the accounts server's own URL, so the
        // request stays on this machine.
        val browser = URL(accounts.url() + authorize.encodedPath + "?" + authorize.encodedQuery).openConnection() as HttpURLConnection
        // Redirects are not followed, so the Location header holds the redirect meant for the app.
        browser.instanceFollowRedirects = false
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse(browser.getHeaderField("Location")))
        // The redirect activity hands the redirect to the SDK, which fetches the token and calls
        // back one of the two methods above.
        Robolectric.buildActivity(ChromeCustomTabRedirectActivity::class.java, redirect).setup()
        idleUntil { token != null || error != null }
        // error(...) is Kotlin's function and throws IllegalStateException naming the failure
        // code; a timeout has already thrown in idleUntil.
        return token?.token ?: error(error.toString())
    }

    /** An organisation on the invoice API, chosen as the app's as organisation creation leaves it. */
    fun createOrganization(token: String, name: String): String {
        // The API takes the organisation as a JSONString form field and answers with
        // organization.organization_id.
        val orgId = OkHttpClient().newCall(
            Request.Builder().url(invoiceApi + "organizations").header("Authorization", "Vendor-oauthtoken $token").post(
                MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("JSONString", """{"name":"$name","address":{"country_code":"US"}}""").build()
            ).build()
        ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["organization"].asJsonObject["organization_id"].asString }
        // The app reads the chosen organisation from org_id in this preferences file, and
        // loadOrgSettings then loads its settings.
        app.getSharedPreferences("invoice_lite_preferences", 0).edit().putString("org_id", orgId).commit()
        (app as AppDelegate).loadOrgSettings()
        return orgId
    }

    /** The browser's half of a sign-in that the app itself began: ada signs in on the SDK's page, and its redirect comes back. */
    fun signInOnTheOpenedPage() {
        shadowOf(Looper.getMainLooper()).idle()
        // Discards started intents until the custom-tab one; first throws NoSuchElementException
        // when the sequence ends at null without one.
        val tab = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == ChromeTabActivity::class.java.name }
        Robolectric.buildActivity(ChromeTabActivity::class.java, tab).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Same browser steps as in signIn(), but nothing waits for the token: the flow that began
        // the sign-in receives it.
        val page = Uri.parse(shadowOf(app).nextStartedActivity.dataString)
        val authorize = Uri.parse(page.getQueryParameter("serviceurl")).buildUpon()
            .appendQueryParameter("state", page.getQueryParameter("state"))
            .appendQueryParameter("login_id", "ada@example.com").appendQueryParameter("password", "secret").build()
        val browser = URL(accounts.url() + authorize.encodedPath + "?" + authorize.encodedQuery).openConnection() as HttpURLConnection
        browser.instanceFollowRedirects = false
        Robolectric.buildActivity(ChromeCustomTabRedirectActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(browser.getHeaderField("Location")))).setup()
    }

    companion object {
        /** The activity's window as a PNG. */
        fun screenshot(activity: android.app.Activity, file: File) {
            // The decor view must already be laid out: a zero width or height makes createBitmap
            // throw IllegalArgumentException.
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // Creates missing directories; a file with no parent is written where it stands.
            file.parentFile?.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
