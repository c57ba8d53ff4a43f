package app.invoice.details2

import app.error.state.ErrorState
import app.invoice.InvoiceDetails
import core.viewmodel.BaseUiState

/** The request state as the details screen hands it to BaseScreen. */
val BaseUiState.error: ErrorState? get() = errorState

/** The message of a finished action (the invoice was deleted). */
val BaseUiState.message: String? get() = toastMessage

/** The details screen has no pull-to-refresh; its loading shows through isLoading. */
val BaseUiState.isRefreshing: Boolean get() = false

/** The invoice's date as the screens show it. */
val InvoiceDetails.invoiceDate: String? get() = date_formatted ?: date
