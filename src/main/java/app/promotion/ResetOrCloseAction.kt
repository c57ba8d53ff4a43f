/*
 * A no-argument callback whose behaviour depends on index. Index 0 resets the business details
 * held by a TransactionViewModel and logs an analytics event; any other index sets a boolean state
 * to true. The untyped payload must match the branch, a TransactionViewModel for 0 and a
 * MutableState<Boolean> otherwise, or the cast throws.
 */
package app.promotion

import androidx.compose.runtime.MutableState
import app.company.details.CompanyDetailsScreenData
import app.prefs.DateFormatPatterns
import app.settings.ui.AppticsHelper
import ui.transaction.TransactionViewModel

class ResetOrCloseAction(
    private val index :Int,
    private val payload:Any?
) : () -> Unit {
    override fun invoke() {
        when(index){
            0 -> {
                val viewModel = payload as TransactionViewModel
                val defaultFormat = DateFormatPatterns.DOT_PATTERNS_NO_WEEKDAY[0]
                // This "." value is stored as selectedDateSeparator, matching the dot pattern
                // chosen just above.
                val defaultDecimal = "."

                // Only the org edition carries over from the current details; the other fields of
                // CompanyDetailsScreenData, apart from date format and separator, take their
                // constructor defaults.
                val editionState = viewModel.getBusinessDetails().orgEdition

                val defaultState = CompanyDetailsScreenData(
                    orgEdition = editionState,
                    selectedDateFormat = defaultFormat,
                    selectedDateSeparator = defaultDecimal
                )

                viewModel.replaceBusinessDetails(defaultState)
                AppticsHelper.logAnalyticsEvent("reset_details", "business_details", null)
            }
            else -> {
                val show = payload as MutableState<Boolean>
                show.value = true
            }
        }
    }
}
