/*
 * Draws one filter's label. It loads the localized string for the filter and uses one color when
 * the filter matches the stored selection and another color otherwise.
 */
package app.invoice.search

import androidx.compose.foundation.layout.f_2
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import app.accounterror.StringResourceLoader
import app.components.DisplayText
import app.invoice.list.InvoiceFilter
import app.settings2.SettingsViewModel
import com.zoho.invoicegenerator.R

internal class FilterLabelContent(
    private val filter: InvoiceFilter,
    private val viewModel: SettingsViewModel
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // Replaceable groups bracket the string lookup and the color branch, so each conditional
        // path gets its own composition key.
        composer.startReplaceableGroup(123610180)
        val label = when (filter) {
            InvoiceFilter.ALL -> StringResourceLoader.getString(composer, 477107275, R.string.all, composer)
            InvoiceFilter.PAID -> StringResourceLoader.getString(composer, 477112155, R.string.invoice_filter_paid, composer)
            InvoiceFilter.UNPAID -> StringResourceLoader.getString(composer, 477109469, R.string.invoice_filter_unpaid, composer)
        }
        composer.endReplaceableGroup()

        // Compared by enum name against the stored string, e.g. PAID matches "PAID" written by
        // FilterSelectionAction. Any other value, including an unset one, gets the unselected
        // color.
        val color = if (filter.name == viewModel.preferences.selectedFilter) {
            composer.startReplaceableGroup(212941435)
            MaterialTheme.colorScheme.f
        } else {
            composer.startReplaceableGroup(212942749)
            MaterialTheme.colorScheme.g
        }
        composer.endReplaceableGroup()

        DisplayText(
            label,
            f_2.q(),
            null,
            color,
            null,
            0L,
            0,
            null,
            composer,
            48,
            244
        )
    }
}
