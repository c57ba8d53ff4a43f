/*
 * Composables for the list search bar's clear icon, the invoice filter drop-down and the
 * empty-list message. Filters are matched against the saved invoice filter preference by enum
 * name. Both the drop-down's highlight and the invoice empty message read invoiceFilterPreference
 * from SettingsViewModel's preferenceRepo. Clicks are handed to action objects (ClearSearchAction,
 * FilterSelectionAction, ForwardingNavigation), each built with the state it needs.
 */
package app.invoice.search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.invoice.list.InvoiceFilter
import app.invoice.ui2.DisplayText
import app.invoice.ui2.ShowImage
import app.settings2.SettingsViewModel
import com.zoho.invoicegenerator.R
import kotlinx.coroutines.flow.MutableStateFlow

/*
 * The search bar's pieces in source form; the classes of the same names beside them are their
 * compiled forms, which stay out of the build.
 */

/** Trailing close icon of the search field, shown only while the query has non-blank text. */
@Composable
internal fun SearchClearIconContent(
    query: String,
    focusManager: FocusManager,
    searchText: MutableStateFlow<String>,
    isDropDownVisible: MutableState<Boolean>,
    onClear: () -> Any,
) {
    // isBlank rather than isEmpty is used, so whitespace-only text such as "  " also shows no
    // icon.
    if (query.isBlank()) return
    ShowImage(
        image = R.drawable.ic_close_icon,
        padding = dimensionResource(R.dimen.padding_1dp),
        onClick = ClearSearchAction(focusManager, searchText, isDropDownVisible) { onClear() },
    )
}

/** Drop-down menu body: one row per InvoiceFilter, in enum order; a choice is saved and closes it. */
@Composable
internal fun FilterDropDownContent(
    viewModel: SettingsViewModel,
    onDismiss: () -> Any,
    showInvoiceFilterDropDown: MutableState<Boolean>,
) {
    // Adding an InvoiceFilter constant adds a row here automatically, but FilterLabel's when must
    // gain a branch or it will not compile.
    InvoiceFilter.values().forEach { filter ->
        DropdownMenuItem(
            text = { FilterLabel(filter, viewModel) },
            onClick = FilterSelectionAction(filter, viewModel, { onDismiss() }, showInvoiceFilterDropDown),
        )
    }
}

/** A filter's label, in the accent colour when it is the saved filter. */
@Composable
internal fun FilterLabel(filter: InvoiceFilter, viewModel: SettingsViewModel) {
    val label = when (filter) {
        InvoiceFilter.ALL -> stringResource(R.string.all)
        InvoiceFilter.PAID -> stringResource(R.string.invoice_filter_paid)
        InvoiceFilter.UNPAID -> stringResource(R.string.invoice_filter_unpaid)
    }
    // Compares the enum name with the stored preference, so a null or unknown preference
    // highlights no row, and renaming a constant changes what it matches.
    val color = if (filter.name == viewModel.preferenceRepo.invoiceFilterPreference) {
        MaterialTheme.colorScheme.secondary
    } else {
        MaterialTheme.colorScheme.onSecondary
    }
    DisplayText(label, color, Modifier.fillMaxWidth())
}

/**
 * Empty-list state whose message depends on the module and, for invoices, on the saved filter;
 * its button opens the module's create screen.
 */
@Composable
internal fun EmptyListMessageContent(
    module: String,
    viewModel: SettingsViewModel,
    filterStatus: State<String>,
    navController: NavController,
) {
    // Module strings must match exactly, and an unlisted module gets the generic message. The
    // invoice branch compares against "PAID" and "UNPAID", the filter names.
    val titleResId = when (module) {
        "items", "item_auto_complete" -> R.string.empty_item_list_error
        "customer_auto_complete", "contacts" -> R.string.empty_customer_list_error
        "invoice" -> when (viewModel.preferenceRepo.invoiceFilterPreference) {
            "PAID" -> R.string.empty_paid_invoice_list_error
            "UNPAID" -> R.string.empty_unpaid_invoice_list_error
            else -> R.string.empty_invoice_list_error
        }
        else -> R.string.empty_list_error
    }
    // Reading filterStatus.value here recomposes this message whenever that state changes.
    EmptyOrNoResultState(filterStatus.value, module, titleResId, ForwardingNavigation(navController, module))
}
