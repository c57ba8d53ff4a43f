/*
 * Validates the tax summary before applying it to the invoice. A taxable summary needs a tax id. A
 * non-taxable summary needs an exemption code and a tax authority name. The first missing field
 * sets its error and stops the action. On success, the chosen tax and exemption data are written
 * into the invoice details, default notes are applied to each item, the keyboard is hidden, and
 * the tax sheet refresh is launched in the given scope.
 */
package app.invoice.create

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.mutableStateOf
import com.zoho.invoicegenerator.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SaveValidationAction(
    private val viewModel: InvoiceViewModel,
    private val context: Context,
    private val scope: CoroutineScope,
    private val bottomSheetState: ModalBottomSheetState
) : () -> Unit {

    override fun invoke() {

        val summaryState = viewModel.summaryState
        val summary = viewModel.summary.value

        // Each call raises at most one error; fields after the first failing one are checked only
        // on a later attempt.
        if (summary.isTaxable) {

            if (summary.taxId.isNullOrBlank()) {
                summaryState.update {
                    it.copy(
                        fieldError = it.fieldError.copy(
                            taxError = R.string.empty_tax_error
                        )
                    )
                }
                return
            }

        } else {

            // Each non-taxable error also sets requestFocus to a new mutable state that holds
            // true.
            if (summary.taxExemptionCode.isNullOrBlank()) {
                summaryState.update {
                    it.copy(
                        fieldError = it.fieldError.copy(
                            taxExemptionError =
                                R.string.empty_exemption_error,
                            requestFocus =
                                mutableStateOf(true)
                        )
                    )
                }
                return
            }

            if (summary.taxAuthorityName.isNullOrBlank()) {
                summaryState.update {
                    it.copy(
                        fieldError = it.fieldError.copy(
                            taxAuthorityError =
                                R.string.empty_authority_error,
                            requestFocus =
                                mutableStateOf(true)
                        )
                    )
                }
                return
            }
        }

        // singleOrNull gives null when no line item matches the tax id or when more than one does,
        // and then the tax id, name and rate are all cleared. Non-taxable summaries clear them
        // too.
        val selectedTax =
            if (summary.isTaxable) {
                viewModel.lineItems?.singleOrNull {
                    it.taxId == summary.taxId
                }
            } else null

        val taxId = selectedTax?.taxId
        val taxName = selectedTax?.taxName
        val taxRate = selectedTax?.taxPercentage

        val exemptionCode = summary.taxExemptionCode
        val authorityName = summary.taxAuthorityName

        // Repeats the read, copy and compareAndSet until no concurrent update replaced the state
        // in between. With null details, the new state keeps details null.
        while (true) {

            val current =
                viewModel.uiState.value

            val updatedDetails =
                current.details?.copy(
                    taxId = taxId,
                    taxName = taxName,
                    taxRate = taxRate,
                    isItemsTaxable =
                        summary.isTaxable,
                    taxExemptionCode =
                        exemptionCode,
                    taxAuthorityName =
                        authorityName
                )

            val updatedState =
                current.copy(
                    details = updatedDetails
                )

            if (
                viewModel.uiState.compareAndSet(
                    current,
                    updatedState
                )
            ) break
        }

        // Items are read from the view model's state rather than from the uiState written above,
        // and null entries are skipped.
        viewModel.state.value.details
            ?.itemList
            ?.forEach {
                if (it != null) {
                    viewModel.applyDefaultNote(
                        it,
                        viewModel.state.value.details
                    )
                }
            }

        context.findActivity?.let { activity ->
            val imm =
                activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager

            val focusedView =
                activity.currentFocus ?: View(activity)

            imm.hideSoftInputFromWindow(
                focusedView.windowToken,
                0
            )
        }

        // The sheet refresh runs in the caller's scope, so this action returns before the refresh
        // finishes.
        scope.launch {
            TaxSheetRefreshCoroutine(
                bottomSheetState
            ).run()
        }
    }
}
