/*
 * Composable content that renders welcomeHeader for the captured view model; the int passed to the
 * constructor is not kept.
 */
package app.calleto;

import androidx.compose.runtime.v2_2;
import ph.p_2;

public final class VersionLabelContent implements p_2 {
    public final CalleToViewModel viewModel;

    public VersionLabelContent(CalleToViewModel viewModel, int i) {
        this.viewModel = viewModel;
    }

    @Override // ph.p_2
    public final Object k(Object composerObj, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Integer) changed).getClass();
        // changed is cast to Integer only to null-check it; it plays no part in skipping, so the
        // header is composed on every call.
        OrganisationFormKt.welcomeHeader(this.viewModel, composer, v2_2.a(9));
        return ch.c0_2.a;
    }
}
