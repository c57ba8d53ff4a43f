/*
 * Provides a no-argument callback that, while no currency is selected, finds the currency whose id
 * matches the loaded business details. It then sends that currency's name and list index to the
 * view model as a CurrencyChanged event.
 */
package orgprofile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.form.state.FormEvent
import app.organization.CurrencyObj

class SelectCurrencyAction(currencies: MutableState<List<CurrencyObj?>?>, val viewModel: BusinessDetailsViewModel, val uiState: BusinessDetailsUiState) : Function0<Any?> {
    val currencies: State<List<CurrencyObj?>?> = currencies

    override fun invoke(): Any? {
        if (uiState.selectedCurrency == null) {
            // Every matching entry fires its own event, so duplicate ids send several events. A
            // null list sends none.
            currencies.value?.forEachIndexed { index, currency ->
                if (currency?.currencyId == uiState.details?.currencyId) {
                    viewModel.reduceAction(FormEvent.CurrencyChanged(currency?.currencyName, index))
                }
            }
        }
        return Unit
    }
}
