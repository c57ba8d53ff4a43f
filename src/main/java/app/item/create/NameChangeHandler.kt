/*
 * Returns a callback that forwards each entered string as an ItemChange.TaxExemptionChanged event.
 */
package app.item.create

import item.change.ItemChange

fun CreateItemViewModel.NameChangeHandler(): ((String) -> Unit) = {
    handleEvent(ItemChange.TaxExemptionChanged(it))
}
