/*
 * A suspend function object that turns the tax sheet's current name and rate into a JSON body and
 * passes it to the item view model's interactor, returning that call's Result unchanged.
 */
package app.invoice.create

import app.item.create.EditItemViewModel
import app.result.Result
import org.json.JSONObject

/**
 * The new-tax sheet's save, once its name and rate are filled in: creates the tax; the created tax
 * reaches EditItemViewModel.handleSuccess, which sets it on the line.
 */
class CheckAndSaveTaxDetailsCoroutine(private val viewModel: EditItemViewModel) : suspend () -> Result<*> {
    override suspend fun invoke(): Result<*> {
        val state = viewModel.taxStateFlow.value
        // The body's tax_type is always "tax". Name and percentage come from the state flow's
        // value read once when invoke starts.
        val tax = JSONObject().apply {
            put("tax_name", state.taxName)
            put("tax_percentage", state.taxPercentage)
            put("tax_type", "tax")
        }
        return viewModel.interactor.fetchTaxGroup(tax.toString())
    }
}
