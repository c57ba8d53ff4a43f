/*
 * Fills the scaffold of the item tax dialog. It decides whether to recompose from the padding and
 * flag bits, then calls TaxDetailsDialog with the current state's loading, default, error and
 * entity fields. The view model supplies the save and dialog-shown callbacks, and
 * TaxDetailsContent supplies the dialog body.
 */
package app.item.create

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.navigation.NavHostController

/**
 * Scaffold content showing the tax details dialog for the current item state.
 */
private class TaxDialogScaffoldContent(
    private val viewModel: CreateItemViewModel,
    private val navController: NavHostController,
    private val uiState: MutableState<AddEditItemUiState>,
    private val showDialog: MutableState<Boolean>
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(
        innerPadding: PaddingValues,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        if ((changed and 0x0000_000e) == 0) {
            // The padding is compared only when the caller left those bits empty; an unchanged
            // padding with changed 0 gives dirty 2.
            dirty = changed or (if (composer.changed(innerPadding)) 4 else 2)
        }
        // It skips only when the masked bits equal 18 and skipping is allowed; for example,
        // changed 16 with unchanged padding gives dirty 18 and skips, while dirty 2 runs.
        if ((dirty and 0x0000_005b) != 18 || !composer.skipping) {
            // The state is read once, so every dialog argument comes from the same snapshot.
            val state = uiState.value
            // The make-default option is hidden, and the dialog body is wrapped in a keyed
            // composable lambda that receives showDialog as its divider flag.
            TaxDetailsDialog(
                state.details.isLoading,
                isDefaultTax = state.details.isDefaultTax,
                errorMessage = state.details.errorState,
                navController =  navController,
                contactID =  state.details.entityID,
                showMakeDefault = false,
                onSaveClick = viewModel::onSaveClick,
                dialogIsShown = viewModel::dialogIsShown,
                key =  SaveEntityIdAndPop(navController,uiState),
                content = composableLambda(
                    composer,
                    -344609565,
                    true,
                    TaxDetailsContent(
                        innerPadding,
                        navController,
                        viewModel,
                        uiState,
                        showDialog
                    )
                ),
                composer = composer,
                changed = 1577472
            )
        } else {
            // When the body is skipped, the composer must still jump past this group to keep its
            // slot table in step.
            composer.skipToGroupEnd()
        }
    }
}
