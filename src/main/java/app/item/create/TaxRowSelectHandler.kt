/*
 * Returns a row-select callback that sends ItemChange.TaxChanged with the selected row's tax id
 * and false. It ignores the string argument.
 */
package app.item.create

import androidx.compose.runtime.MutableState
import invoice.tax.Tax
import app.item.create.TaxSettingsViewModel as AddTaxGroupContent
import item.change.ItemChange

fun AddTaxGroupContent.TaxRowSelectHandler(taxItem: MutableState<List<Tax>>): ((Int, String) -> Unit) = { index, _ ->
    handleEvent(
        ItemChange.TaxChanged(taxItem.value[index].taxId, false),
    )
}
