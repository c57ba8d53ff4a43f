/*
 * Wraps one of two composable screens as a lambda over Composer and changed flags, choosing the
 * screen by branch and holding two untyped arguments whose runtime types must match that branch.
 */
package app.invoice.create

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.item.create.AddEditItemUiState
import app.item.create.EditItemViewModel
import app.item.create.ItemEditScreen

class ScreenContentLambda2 : Any, Function2<Composer, Int, Unit> {
    private val first: Any?
    private val branch: Int
    private val second: Any?

    constructor(
        arity: Int,
        branch: Int,
        first: Any?,
        second: Any?,
    ) {
        this.branch = branch
        this.first = first
        this.second = second
    }

    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Branch 0 expects a String and an OnQuantityChanged and calls quantityStepper; any other
        // branch expects an EditItemViewModel and an AddEditItemUiState and calls ItemEditScreen,
        // and a mismatched argument throws ClassCastException.
        when (this.branch) {
            0 -> {
                val value: String = this.first as String
                val lambda: OnQuantityChanged = this.second as OnQuantityChanged
                quantityStepper(value, lambda, composer, updateChangedFlags(1))
                return
            }
        }
        val viewModel: EditItemViewModel = this.first as EditItemViewModel
        val state: AddEditItemUiState = this.second as AddEditItemUiState
        ItemEditScreen(viewModel, state, composer, updateChangedFlags(73))
    }
}
