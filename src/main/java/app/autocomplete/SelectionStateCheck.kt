/*
 * Runs one of two actions on a view model, chosen by kind. Kind 0 yields true only in the
 * "item_auto_complete" module with at least one item picked. Other kinds need a
 * CreateCustomerViewModel target, or the cast throws ClassCastException.
 */
package app.autocomplete

import androidx.lifecycle.ViewModel
import java.math.BigDecimal
import contact.creation.CreateCustomerViewModel

// kind 0 tells whether any items are picked; otherwise clears the customer search text
internal class SelectionStateCheck(
    private val target: ViewModel,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            val viewModel = target as AutoCompleteViewModel
            viewModel.module == "item_auto_complete" &&
                viewModel.quantity.value > BigDecimal.ZERO
        }
        else -> {
            val customerViewModel = target as CreateCustomerViewModel
            customerViewModel.setSearchText("")
        }
    }
}
