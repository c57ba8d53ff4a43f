/*
 * Maps settings state and preferences into what the settings screen draws: an e-mail accessor on
 * the preference repository, the top bar's state derived from SettingsUiState, the business
 * header, a menu row and the footer, the last two passing through to SettingsScreens.
 */
package app.settings2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import app.error.state.ErrorState
import app.preferences.PreferenceRepository
import com.zoho.invoicegenerator.R

/** The signed-in user's e-mail address (the login id). */
val PreferenceRepository.emailId: String get() = loginId

/** What the settings screen's scaffold shows: loading, an error and the title. */
data class TopBarState(
    val isLoading: Boolean,
    val showError: Boolean,
    val errorData: ErrorState?,
    val title: String?
)

/**
 * showError is computed from errorState being non-null, so it always agrees with errorData; the
 * title is the organisation name.
 */
val SettingsUiState.topBarState: TopBarState
    get() = TopBarState(apiState.isLoading, apiState.errorState != null, apiState.errorState, orgName)

/** The business card at the top of the settings: the organisation's name and the user's e-mail. */
fun TabsContent(uiState: State<SettingsUiState>): @Composable () -> Unit = {
    Column(modifier = Modifier.padding(dimensionResource(R.dimen.padding_15dp))) {
        // Reading uiState.value inside the lambda makes the header recompose when the state
        // changes; a null name or e-mail shows empty text.
        Text(
            text = uiState.value.orgName.orEmpty(),
            color = MaterialTheme.colorScheme.onPrimary,
            fontWeight = FontWeight.Bold
        )
        Text(text = uiState.value.emailID.orEmpty(), color = MaterialTheme.colorScheme.onSecondary)
    }
}

/** A settings menu row without a subtitle. */
@Composable
fun SettingsItem(menuName: String, subtitle: String?, icon: Int, onClick: SettingsMenuClickHandler) {
    // A null subtitle reaches SettingsScreens as an empty string.
    SettingsScreens.SettingsItem(menuName, subtitle.orEmpty(), icon, onClick)
}

/** The foot of the settings: the contact-us form. */
@Composable
fun SettingsFooter(viewModel: SettingsViewModel) {
    SettingsScreens.ContactUsScreen(viewModel)
}
