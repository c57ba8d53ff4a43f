/*
 * Header state for the invoice list: the outstanding amount text and any error, Serializable so it
 * can be kept in saved state.
 */
package app.invoice.list

import app.error.state.ErrorState
import java.io.Serializable

data class DashboardUiState(
    val totalOutStandingAmount: String? = null,
    val errorState: ErrorState? = null
) : Serializable
