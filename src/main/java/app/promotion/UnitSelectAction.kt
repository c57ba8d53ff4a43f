/*
 * A callback that applies a chosen date separator and, where it can, converts the current date
 * format to the same layout with the new separator. The separator change is always sent; the
 * format change is sent only when the current format is found in the supplied array.
 */
package app.promotion

import app.company.details.CompanyDetailsScreenData
import app.invoice.events.CompanyProfileEvent
import app.prefs.DateFormatPatterns
import ui.transaction.TransactionViewModel

class UnitSelectAction(
    private val currencyCodes: Array<String>,
    private val businessDetails: CompanyDetailsScreenData,
    private val viewModel: TransactionViewModel,
    private val selectedValue: String
) : () -> Unit {

    override fun invoke() {
        val currentFormat = businessDetails.selectedDateFormat
        // The result is -1 when the current format is absent from currencyCodes, and in that case
        // the format update is skipped.
        val currencyCodeIndex = currencyCodes.indexOf(currentFormat)

        viewModel.onCompanyEvent(CompanyProfileEvent.DateSeparatorChanged(selectedValue))

        if (currencyCodeIndex >= 0) {
            val selectedDatePatterns = when (selectedValue) {
                "." -> DateFormatPatterns.DOT_PATTERNS_NO_WEEKDAY
                "/" -> DateFormatPatterns.SLASH_PATTERNS_NO_WEEKDAY
                "-" -> DateFormatPatterns.DASH_PATTERNS_NO_WEEKDAY
                else -> DateFormatPatterns.DOT_PATTERNS_NO_WEEKDAY
            }

            // The layout is kept by index. If the current format sits at index 2 and "/" is
            // chosen, the format becomes SLASH_PATTERNS_NO_WEEKDAY[2]. Any unknown separator falls
            // back to the dot patterns.
            val updatedFormat = selectedDatePatterns[currencyCodeIndex]
            viewModel.onCompanyEvent(CompanyProfileEvent.DateFormatChanged(updatedFormat))
        }
    }
}
