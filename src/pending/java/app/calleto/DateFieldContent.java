/*
 * Composable content that draws the tax registration date field from the captured CalleToUiState.
 * It resolves the field's error resource to text and sends date edits to the view model through
 * DateChangeAction.
 */
package app.calleto;

import app.invoice.ui2.DueDateFieldKt;
import ph.p_2;

public final class DateFieldContent implements p_2 {
    public final CalleToUiState $uiState;
    public final CalleToViewModel viewModel;

    public DateFieldContent(CalleToUiState calleToUiState, CalleToViewModel calleToViewModel) {
        this.$uiState = calleToUiState;
        this.viewModel = calleToViewModel;
    }

    @Override // ph.p_2
    public final Object k(Object composerObj, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        if ((((Number) changed).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            OrgDetailsUiState details = this.$uiState.details;
            // If there are no details yet, the field is shown with a null date.
            String taxRegDate = details != null ? details.taxRegDate : null;
            DateChangeAction onDateChange = new DateChangeAction(this.viewModel);
            Number errorRes = this.$uiState.fieldError.taxRegDateError;
            String errorText = null;
            composer.N(-1983343797);
            // A null error id leaves errorText null; any other id is resolved to a string through
            // the composer.
            if (errorRes != null) {
                errorText = i2.f_2.b(errorRes.intValue(), composer);
            }
            composer.E();
            // Dates are given to the field and shown in the MM/dd/yyyy pattern.
            DueDateFieldKt.DueDateField(null, taxRegDate, "MM/dd/yyyy", onDateChange, errorText, false, false, null, false, composer, 0, 481);
        }
        return ch.c0_2.a;
    }
}
