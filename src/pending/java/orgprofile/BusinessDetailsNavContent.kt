/*
 * Forwards the stored view model, UI state and NavController to the composable function of the
 * same name. It passes on the received composer, but a fixed 585 for changed, ignoring both
 * changedFlags and the incoming value.
 */
package orgprofile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController

class BusinessDetailsNavContent(
    private val viewModel: BusinessDetailsViewModel,
    private val uiState: OrgDetailsUiState,
    private val navController: NavController,
    changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        BusinessDetailsNavContent(
            viewModel = viewModel,
            uiState = uiState,
            navController = navController,
            composer = composer,
            changed = updateChangedFlags(585)
        )
    }
}
