/*
 * Composable content that lays out the organisation form through setupScreen, using the state's
 * current CalleToUiState and the view model.
 */
package app.calleto;

import androidx.compose.runtime.y1_2;
import ph.p_2;

public final class OrgFormContent implements p_2 {
    public final y1_2 $state;
    public final CalleToViewModel viewModel;

    public OrgFormContent(CalleToViewModel calleToViewModel, y1_2 state) {
        this.viewModel = calleToViewModel;
        this.$state = state;
    }

    @Override // ph.p_2
    public final Object k(Object composerObj, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        if ((((Number) changed).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The state is read again on every call that is not skipped, so each run passes the
            // value current at that moment.
            OrganisationFormKt.setupScreen(72, composer, (CalleToUiState) this.$state.getValue(), this.viewModel);
        }
        return ch.c0_2.a;
    }
}
