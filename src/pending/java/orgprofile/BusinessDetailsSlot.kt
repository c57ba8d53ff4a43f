/*
 * A two-argument lambda whose behaviour depends on the constructor used. The country form version
 * rewrites the address and reports the new country to the view model. The sign-up version composes
 * SignUpPages.
 */
package orgprofile

import androidx.appcompat.app.e_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.k_2
import androidx.compose.runtime.v2_2
import app.form.state.FormEvent
import app.signup2.SignUpPages
import app.signup2.SignupViewModel
import kotlinx.coroutines.flow.update
import o8.s_2

class BusinessDetailsSlot : Function2<Any?, Any?, Any?> {
    // 0: country selection on the business details form, 1: sign-up pages content
    val kind: Int
    /**
     * The meaning of model, owner and holder depends on kind. For kind 0 they hold uiState, the
     * view model and the country list. For kind 1 they hold the sign-up view model, the activity
     * and the pager state.
     */
    val model: Any
    val owner: Any
    val holder: Any

    constructor(countries: MutableState<List<String>?>, content: BusinessDetailsViewModel, uiState: BusinessDetailsUiState) {
        kind = 0
        model = uiState
        owner = content
        holder = countries
    }

    constructor(signupViewModel: SignupViewModel, activity: e_2, pagerState: s_2, flags: Int) {
        kind = 1
        model = signupViewModel
        owner = activity
        holder = pagerState
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val uiState = model as BusinessDetailsUiState
                val content = owner as BusinessDetailsViewModel
                val countries = holder as MutableState<List<String>?>
                // For kind 0, p2 carries the picked country and p1 is not read.
                val newCountry = p2 as String
                val details = uiState.details
                if (details != null) {
                    // A blank country falls back to the first known country
                    val country = details.country?.let { if (it.isBlank()) countries.value?.getOrNull(0) else it }
                    // A null country, from missing details.country or an empty list, leaves the
                    // address untouched.
                    if (country != null) {
                        // Every occurrence of the old country text in the address is replaced. For
                        // example, a blank country with countries [India, Nepal] and newCountry
                        // Nepal turns "1 Main St, India" into "1 Main St, Nepal".
                        content.uiStateFlow.update { current ->
                            current.copy(details = current.details?.let { it.copy(address = it.address?.replace(country, newCountry)) })
                        }
                    }
                }
                // Both calls run even when details is null. reduceAction comes before
                // onCountryChanged.
                content.reduceAction(FormEvent.CountryChanged(newCountry))
                content.onCountryChanged(newCountry)
                return Unit
            }
            else -> {
                // p1 is taken as the composer, and the flags passed are always v2_2.a(73).
                SignUpPages(model as SignupViewModel, owner as e_2, holder as s_2, p1 as k_2, v2_2.a(73))
                return Unit
            }
        }
    }
}
