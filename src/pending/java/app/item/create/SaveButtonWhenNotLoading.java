/*
 * Compose content that reads the current AddEditItemUiState from the held state holder each time
 * it runs. It draws SaveButtonBar for the tax settings view model only while apiState.isLoading is
 * false. While loading, and on the skip path where x is called, nothing is drawn.
 */
package app.item.create;

import androidx.compose.runtime.r4_2;
import app.core.lang.UnitObject;
import functions.ComposeFunction2;

public final class SaveButtonWhenNotLoading implements ComposeFunction2 {
    /**
     * The y1_2 argument is stored in an r4_2<AddEditItemUiState> field, so y1_2 must be assignable
     * to that type.
     */
    public SaveButtonWhenNotLoading(androidx.compose.runtime.y1_2 state, TaxSettingsViewModel viewModel) {
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
        // Skip when nothing changed and the composer allows skipping.
        if ((((Number) changedArg).intValue() & 11) != 2 || !composer.t()) {
            // The state is read inside this block, so each run uses the value held at that moment.
            boolean isLoading = this.state.getValue().apiState.isLoading;
            if (!isLoading) {
                ItemFormScreenKt.SaveButtonBar(this.viewModel, composer, 8);
            }
        } else {
            composer.x();
        }

        return UnitObject.INSTANCE;
    }

    public final TaxSettingsViewModel viewModel;

    public final r4_2<AddEditItemUiState> state;
}
