package app.invoice.create

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow

class LoadDetailsCoroutine(
    private val viewModel: InvoiceViewModel
) {

    suspend fun invoke() {
        // For a new invoice with no id, the edit-page details are collected first. The fetch below
        // still runs afterwards.
        if (viewModel.invoiceId == null) {
            flow(EditPageDetailsLoader(viewModel)).collectLatest(EditPageDetailsLoader2(viewModel))
        }

        // The loader shows when editing an existing invoice, or when there are no details to
        // display yet.
        viewModel.sendApiRequest(
            requestType = 1,
            showLoader = viewModel.invoiceId != null || viewModel.state.value.details == null,
            request = LoadDetailsFetchCoroutine(viewModel),
        )
    }

    class LoadDetailsFetchCoroutine(
        private val viewModel: InvoiceViewModel
    ) : suspend () -> Any? {

        override suspend fun invoke(): Any? {
            // invoiceId is null here for a new invoice.
            return viewModel.invoiceRepo.fetchDetails(viewModel.invoiceId)
        }
    }
}
