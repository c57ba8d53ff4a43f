/*
 * Runs a suspending call on the given dispatcher and turns its outcome into an ApiResult, so
 * callers branch on Success or Failure instead of catching exceptions. Failures carry a fixed
 * negative code per exception kind, except HTTP errors, which take their code and message from the
 * JSON error body.
 */
package app.network

import app.network.exception.AccountsException
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.HttpException

/**
 *  Common try-catch logic for safe API calls
 */
suspend fun <T : Any> safeApiCall(
    dispatcher: CoroutineDispatcher,
    apiCall: suspend () -> T
): ApiResult<T> {
    return withContext(dispatcher) {
        try {
            ApiResult.Success(apiCall.invoke())
        } catch (throwable: Throwable) {
            // Timeouts are matched before IOException because SocketTimeoutException is itself an
            // IOException and would otherwise be reported as a connection problem.
            when (throwable) {
                is TimeoutCancellationException, is SocketTimeoutException -> ApiResult.Failure(
                    -6,
                    "Network timeout"
                )
                is AccountsException -> {
                    val urlErrorCode: IAMErrorCodes? = throwable.errorCodes
                    ApiResult.Failure(
                        -3,
                        urlErrorCode?.description ?: ""
                    )
                }
                is IOException -> {
                    ApiResult.Failure(
                        -5,
                        "Problem in connection. Please try again."
                    )
                }
                is HttpException -> {
                    var error = "Unknown error"
                    // optString and optInt give an empty message and 0 when the keys are absent;
                    // any failure reading or parsing the body gives -8 and keeps whatever message
                    // was set before the failure.
                    val code = try {
                        val errorBody = throwable.response()?.errorBody()?.string()
                        val jObjError = JSONObject(errorBody)
                        error = jObjError.optString("message")
                        jObjError.optInt("code")
                    } catch (_: Exception) {
                        -8
                    }
                    ApiResult.Failure(code, error)
                }
                else -> {
                    ApiResult.Failure(-7, "Unknown network error")
                }
            }
        }
    }
}
