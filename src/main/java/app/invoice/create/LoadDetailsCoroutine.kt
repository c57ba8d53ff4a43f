/*
 * Loads the invoice form; with no invoiceId it first collects a loader flow, then it always
 * fetches details through request code 1.
 */
package app.invoice.create

import app.result.Result
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow

class LoadDetailsCoroutine(
    private val viewModel: InvoiceViewModel
) {

    suspend fun invoke() {
        if (viewModel.invoiceId == null) {
            // collectLatest returns only when the flow completes, so the fetch starts afterwards;
            // a new value cancels the EditPageDetailsLoader2 run for the previous one.
            flow(EditPageDetailsLoader(viewModel)).collectLatest { EditPageDetailsLoader2(viewModel, it).run() }
        }

        viewModel.sendApiRequest(
            code = 1,
            isRefresh = viewModel.invoiceId != null || viewModel.state.value.details == null,
            block = LoadDetailsFetchCoroutine(viewModel),
        )
    }

    class LoadDetailsFetchCoroutine(
        private val viewModel: InvoiceViewModel
    ) : suspend () -> Result<*> {

        override suspend fun invoke(): Result<*> {
            return viewModel.invoiceRepo.fetchDetails(viewModel.invoiceId)
        }
    }
}
