/*
 * Immutable, serializable snapshot of the signup screen: loading flag, current error, token
 * failure and whether details were saved.
 */
package app.signup2

import app.error.state.ErrorState
import java.io.Serializable

data class SignupUiState(
    val isLoading: Boolean = false,
    val errorState: ErrorState? = null,
    val tokenFailedState: TokenFailedState? = null,
    val isDetailsSaved: Boolean = false
): Serializable
