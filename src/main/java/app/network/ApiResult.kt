/*
 * Holds either a call's value or an optional error code and message.
 */
package app.network

sealed class ApiResult<out T> {
    data class Success<out T>(val value: T) : ApiResult<T>()
    data class Failure(val code: Int?, val errorMessage: String?) : ApiResult<Nothing>()
}
