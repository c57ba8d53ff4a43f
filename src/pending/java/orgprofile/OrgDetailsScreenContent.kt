/*
 * Calls LanguageField with the stored view model, state and modifier, passing languageChanged with
 * its lowest bit set through v2_2.a and action last; for example 6 becomes 7, while 7 stays 7.
 */
package orgprofile

import androidx.compose.runtime.k_2
import androidx.compose.runtime.v2_2

class OrgDetailsScreenContent(
    val viewModel: BusinessDetailsViewModel,
    val uiState: OrgDetailsUiState,
    val modifier: androidx.compose.ui.e_2,
    val languageChanged: Int,
    val action: Int
) : (k_2, Int) -> Unit {
    override fun invoke(go: k_2, changed: Int) {
        val modifierVal = modifier
        val languageChangedVal = languageChanged
        val languageChangedCombined = v2_2.a(languageChangedVal or 1)
        val previousLanguage = action
        LanguageField(viewModel, uiState, modifierVal, go, languageChangedCombined, previousLanguage)
    }
}
