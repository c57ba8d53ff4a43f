/*
 * Represents an outcome as either Success with data or Error with an ErrorState; because Error is
 * typed Nothing, it fits any Result<T>.
 */
package app.result

import app.error.state.ErrorState

sealed class Result<out R> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val error: ErrorState) : Result<Nothing>()
}
