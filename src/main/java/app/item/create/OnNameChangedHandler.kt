/*
 * Forwards each edited item name to the view model as an ItemNameChanged action.
 */
package app.item.create

import item.change.ItemChange

class OnNameChangedHandler(
    private val viewModel: EditItemViewModel
) {
    operator fun invoke(name: String){
        viewModel.dispatchAction(ItemChange.ItemNameChanged(name))
    }
}
