/*
 * Runs the accounts SDK end to end on Robolectric against AccountsServer. setUp clears the SDK's
 * static singletons and starts the server with the app's client id, secret and one user. It then
 * points IAMConfig at the server and initialises the SDK with one scope; tearDown undoes both.
 * signIn follows the activities the SDK starts, sends the credentials straight to the server and
 * delivers the redirect back. Callback holders record results, and waitFor polls them while
 * draining the main looper.
 */
package com.zoho.accounts.zohoaccounts

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack
import com.zoho.invoicegenerator.R
import com.zoho.invoicelite.core.network.ChromeCustomTabRedirectActivity
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.accounts.AccountsServer

/**
 * Sign-in, token refresh, logout and error codes through the SDK against the accounts stand-in.
 * The browser's part is played here: the page the SDK opens is answered with the user's login
 * and the redirect that follows goes to ChromeCustomTabRedirectActivity.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class SignInTest {
    private lateinit var app: Application
    private lateinit var server: AccountsServer
    private lateinit var sdk: IAMOAuth2SDK

    /**
     * Records whichever of token or error arrives, and the tests wait until one of them is set.
     */
    private class Outcome : IAMTokenCallback() {
        var token: IAMToken? = null
        var error: IAMErrorCodes? = null
        override fun onTokenFetchComplete(token: IAMToken) {
            this.token = token
        }

        override fun onTokenFetchFailed(errorCode: IAMErrorCodes) {
            error = errorCode
        }
    }

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        // Must run before getInstance below, or the SDK would keep the previous test's Application
        // and database.
        forgetSdkSingletons()
        server = AccountsServer()
        server.registerClient(app.getString(R.string.accounts_client_id), app.getString(R.string.accounts_client_secret))
        server.addUser("ada@example.com", "secret", "Ada", "Lovelace")
        // Set before getInstance and init so the SDK talks to this server.
        IAMConfig.getInstance().serverOverride = server.url()
        sdk = IAMOAuth2SDK.getInstance(app)
        sdk.init("Invoice.fullaccess.all")
    }

    @After
    fun tearDown() {
        server.stop()
        IAMConfig.getInstance().serverOverride = null
    }

    /** Each test has its own Application; the SDK's singletons must not keep the last one's. */
    private fun forgetSdkSingletons() {
        // Nulls a private static field by reflection; set(null, null) needs no instance because
        // the field is static.
        fun clear(owner: Class<*>, field: String) = owner.getDeclaredField(field).run { isAccessible = true; set(null, null) }
        clear(IAMOAuth2SDKImpl::class.java, "sdk")
        IAMOAuth2SDKImpl.currentUser = null
        IAMOAuth2SDKImpl.amTokenCallbackInstance = null
        // Closing can throw when no database is open yet, and runCatching swallows that.
        runCatching { DBHelper.appDatabase.close() }
        clear(DBHelper::class.java, "helper")
        clear(AccountsHandler::class.java, "instance")
        clear(AccountsHandler::class.java, "tokenCache")
        clear(TokenHandler::class.java, "instance")
    }

    private fun waitFor(done: () -> Boolean) {
        // Each wait gets up to 15 seconds, polling every 20 ms and running pending main-looper
        // tasks so posted callbacks can arrive; the final assert fails the test on timeout.
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    /** Presents the sign-in page, signs in there as the user and sends the redirect back. */
    private fun signIn(login: String = "ada@example.com"): Outcome {
        val outcome = Outcome()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        sdk.presentLoginScreen(activity, outcome)
        // The SDK first starts ChromeTabActivity, and building it from that same intent runs its
        // setup.
        val tab = shadowOf(app).nextStartedActivity
        assertEquals(ChromeTabActivity::class.java.name, tab.component!!.className)
        Robolectric.buildActivity(ChromeTabActivity::class.java, tab).setup()
        // no custom-tab browser here: the page opens in a plain browser
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The plain browser intent's data is the page URL; its serviceurl and state are combined
        // with login_id and password into the authorize request, as a submitted form would send
        // them.
        val page = Uri.parse(shadowOf(app).nextStartedActivity.dataString)
        val authorize = Uri.parse(page.getQueryParameter("serviceurl")).buildUpon()
            .appendQueryParameter("state", page.getQueryParameter("state"))
            .appendQueryParameter("login_id", login).appendQueryParameter("password", "secret").build()
        val browser = URL(server.url() + authorize.encodedPath + "?" + authorize.encodedQuery).openConnection() as HttpURLConnection
        // Redirects are not followed, so the test can read the 302 and its Location, which it
        // hands to the SDK.
        browser.instanceFollowRedirects = false
        assertEquals(302, browser.responseCode)
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse(browser.getHeaderField("Location")))
        // Delivering the Location URL to the redirect activity completes the flow and fires the
        // callback.
        Robolectric.buildActivity(ChromeCustomTabRedirectActivity::class.java, redirect).setup()
        waitFor { outcome.token != null || outcome.error != null }
        return outcome
    }

    private fun fetchToken(): Outcome {
        val outcome = Outcome()
        sdk.getToken(sdk.getCurrentUser(), outcome)
        waitFor { outcome.token != null || outcome.error != null }
        return outcome
    }

    @Test
    fun signInThroughTheRedirectGivesASignedInUserWithAToken() {
        val outcome = signIn()

        assertNull(outcome.error)
        assertEquals(IAMErrorCodes.OK, outcome.token!!.status)
        assertTrue(sdk.isUserSignedIn())
        assertEquals("ada@example.com", sdk.getCurrentUser()!!.email)
        // A second getToken returns the same token string, so no new token is issued for an
        // unexpired one.
        assertEquals(outcome.token!!.token, fetchToken().token!!.token)
    }

    @Test
    fun anUnknownLoginEndsTheSignInWithTheServersError() {
        val outcome = signIn(login = "nobody@example.com")

        // The unknown login still comes back through the redirect, and the SDK reports it as
        // general_error.
        assertEquals(IAMErrorCodes.general_error, outcome.error)
        assertFalse(sdk.isUserSignedIn())
    }

    @Test
    fun anExpiredTokenIsRefreshed() {
        // Only the first token gets 2 s; the lifetime goes back to one hour so the refreshed token
        // is still valid at the last fetch, and the 2100 ms sleep puts the first token just past
        // expiry.
        server.setAccessTokenLifetime(2000)
        val first = signIn().token!!.token
        server.setAccessTokenLifetime(60 * 60 * 1000L)
        Thread.sleep(2100)

        val refreshed = fetchToken().token!!.token

        assertNotEquals(first, refreshed)
        // Two token POSTs: the sign-in exchange and one refresh; the third fetch adds none.
        assertEquals(2, server.calls.count { it == "POST /oauth/v2/token" })
        assertEquals(refreshed, fetchToken().token!!.token)
    }

    @Test
    fun logoutClearsTheUser() {
        signIn()
        val zuid = sdk.getCurrentUser()!!.zuid
        var loggedOut = false

        sdk.logout(object : IAMOAuth2SDK.OnLogoutListener {
            override fun onLogoutFailed() {}
            override fun onLogoutSuccess() {
                loggedOut = true
            }
        })
        waitFor { loggedOut }

        assertFalse(sdk.isUserSignedIn())
        // The stored "RT" entry for the user is gone, and the server holds no refresh tokens.
        assertNull(DBHelper.getInstance(app).getToken(zuid, "RT"))
        assertEquals(0, server.refreshTokenCount())
    }

    @Test
    fun aRevokedSessionReachesTheCallerAsItsErrorCode() {
        server.setAccessTokenLifetime(2000)
        signIn()
        // Ending the sessions and letting the token expire forces a refresh the server refuses;
        // the caller gets invalid_mobile_code and the user is signed out.
        server.endSessions("ada@example.com")
        Thread.sleep(2100)

        assertEquals(IAMErrorCodes.invalid_mobile_code, fetchToken().error)
        assertFalse(sdk.isUserSignedIn())
    }

    private class Check : CheckAndLogoutCallBack {
        var result: IAMToken? = null
        var closed = false
        override fun onResult(token: IAMToken?) {
            result = token
        }

        override fun onAccountClosed() {
            closed = true
        }
    }

    private fun checkSession(): Check {
        val check = Check()
        sdk.checkAndLogout(sdk.getCurrentUser()!!, check)
        // Done on either callback: a result with a token or the account-closed call.
        waitFor { check.result != null || check.closed }
        return check
    }

    @Test
    fun aSessionCheckSignsOutAUserWhoseSessionEnded() {
        signIn()
        server.endSessions("ada@example.com")

        // With no sleep, the check still learns of the ended session while the token is unexpired.
        assertTrue(checkSession().closed)
        assertFalse(sdk.isUserSignedIn())
    }

    @Test
    fun aSessionCheckOfAnotherUserSignsOutThatUserAlone() {
        server.addUser("grace@example.com", "secret", "Grace", "Hopper")
        signIn()
        val ada = sdk.getCurrentUser()!!
        signIn("grace@example.com")
        val grace = sdk.getCurrentUser()!!
        // Making the first user current again means the check below targets a user who is not
        // current.
        sdk.setCurrentUser(ada)
        server.endSessions("grace@example.com")
        val check = Check()
        sdk.checkAndLogout(grace, check)
        waitFor { check.result != null || check.closed }

        assertTrue(check.closed)
        // The current user stays signed in; only the second user's stored token is removed.
        assertEquals("ada@example.com", sdk.getCurrentUser()?.email)
        assertNull(DBHelper.getInstance(app).getToken(grace.zuid, "RT"))
    }

    @Test
    fun theSessionIsCheckedWithTheServerAtMostOnceAnHour() {
        signIn()
        assertEquals(IAMErrorCodes.OK, checkSession().result!!.status)
        // Token POSTs counted after the first check; the second check, within the hour, must add
        // none.
        val tokenCalls = server.calls.count { it == "POST /oauth/v2/token" }

        assertEquals(IAMErrorCodes.OK, checkSession().result!!.status)
        assertEquals(tokenCalls, server.calls.count { it == "POST /oauth/v2/token" })
    }
}
