/*
 * Hands the saved entity's id back to the previous screen under "entity_id" and then pops. The
 * write comes first, while that entry is still the previous one; with no previous entry only the
 * pop runs.
 */
package app.item.create

import androidx.compose.runtime.State
import androidx.navigation.NavController

internal class SaveEntityIdAndPop(
    private val navController: NavController,
    private val uiState: State<AddEditItemUiState>
) : Function0<Unit> {
    override fun invoke() {
        navController.previousBackStackEntry?.savedStateHandle["entity_id"] =
            uiState.value.apiState.entityID
        navController.popBackStack()
    }
}
