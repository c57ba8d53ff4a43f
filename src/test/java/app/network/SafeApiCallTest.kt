/*
 * Checks how safeApiCall turns each kind of thrown exception into an ApiResult.Failure code and
 * message. A timeout, no network, a sign-in error, an HTTP error with a non-JSON body and anything
 * else each get their own code.
 */
package app.network

import android.app.Application
import app.network.exception.AccountsException
import app.network.exception.NoNetworkException
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SafeApiCallTest {
    /**
     * Runs safeApiCall on Dispatchers.IO with a block that always throws, and blocks the test
     * thread until the Failure comes back.
     */
    private fun failure(error: Throwable) = runBlocking { safeApiCall<Any>(Dispatchers.IO) { throw error } }

    @Test fun eachFailureKeepsItsCodeAndATimeoutIsNotAConnectionProblem() {
        assertEquals(ApiResult.Failure(-6, "Network timeout"), failure(SocketTimeoutException()))
        assertEquals(ApiResult.Failure(-5, "Problem in connection. Please try again."), failure(NoNetworkException()))
        val signIn = AccountsException("Invalid refresh token").apply { errorCodes = IAMErrorCodes.invalid_mobile_code }
        assertEquals(ApiResult.Failure(-3, "Invalid refresh token"), failure(signIn))
        // A 502 whose body is HTML, not JSON, still ends as -8 with a generic message.
        val html = HttpException(Response.error<Any>(502, "<html>".toResponseBody()))
        assertEquals(ApiResult.Failure(-8, "Unknown error"), failure(html))
        assertEquals(ApiResult.Failure(-7, "Unknown network error"), failure(IllegalStateException()))
    }
}
