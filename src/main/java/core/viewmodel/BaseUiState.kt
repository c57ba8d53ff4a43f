/*
 * Immutable screen state: an optional entity ID, loading flag, error, save-or-delete outcome and
 * toast text.
 */
package core.viewmodel

import app.error.state.ErrorState

data class BaseUiState(
    val entityID: String? = null,
    val isLoading: Boolean = false,
    val errorState: ErrorState? = null,
    val isDetailsSavedOrDeleted: Boolean = false,
    val toastMessage: String? = null
)
