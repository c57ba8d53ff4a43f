/*
 * Drop-down body that emits one menu item per InvoiceFilter value. Each item's label is drawn by
 * FilterLabelContent, and its click runs FilterSelectionAction, which stores the filter and closes
 * the drop-down.
 */
package app.invoice.search

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.invoice.list.InvoiceFilter
import app.settings2.SettingsViewModel
import app.ui.anim.v_2
import z0.f_2

internal class FilterDropDownContent(
    private val viewModel: SettingsViewModel,
    private val onDismiss: () -> Unit,
    private val showInvoiceFilterDropDown: MutableState<Boolean>
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Skipped only when the masked change flags equal 16 and the composer is skipping;
        // otherwise every filter item is emitted again.
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            InvoiceFilter.values().forEach { filter ->
                v_2.b(
                    f_2.c(
                        -899130928,
                        FilterLabelContent(filter, viewModel),
                        composer
                    ),
                    FilterSelectionAction(
                        filter,
                        viewModel,
                        onDismiss,
                        showInvoiceFilterDropDown
                    ),
                    null,
                    false,
                    null,
                    null,
                    composer,
                    6
                )
            }
        }
    }
}
