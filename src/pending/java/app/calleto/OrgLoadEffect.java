/*
 * Coroutine block that copies organization data from PreferenceRepository into the details held by
 * CalleToViewModel's state flow, when the composed state's details ask for prefilling. k runs a
 * fresh copy made by l, and that copy's n does the work. The prefill check reads the captured
 * state. The update instead re-reads the view model's stateFlow on each pass and loops until b
 * returns true for the value it read.
 */
package app.calleto;

import androidx.compose.runtime.r4_2;
import app.preferences.PreferenceRepository;
import ph.p_2;

@ih.e_2(c = "com.zoho.invoicelite.feature.calleto.CalleToScreenKt$CalleToScreen$1", f = "CalleToScreen.kt", l = {}, m = "invokeSuspend")
public final class OrgLoadEffect extends ih.i_2 implements p_2 {
    public final r4_2<CalleToUiState> $state;
    public final CalleToViewModel viewModel;

    public OrgLoadEffect(CalleToViewModel calleToViewModel, r4_2<CalleToUiState> state, gh.e_2<? super OrgLoadEffect> continuation) {
        super(2, (gh.e_2) continuation);
        this.viewModel = calleToViewModel;
        this.$state = state;
    }

    @Override // ph.p_2
    public final Object k(Object coroutineScope, Object completion) {
        zh.e0_2 coroutineScope2 = (zh.e0_2) coroutineScope;
        return ((OrgLoadEffect) l((gh.e_2) completion, coroutineScope2)).n(ch.c0_2.a);
    }

    @Override
    public final gh.e_2 l(gh.e_2 continuation, Object obj) {
        return new OrgLoadEffect(this.viewModel, this.$state, continuation);
    }

    @Override
    public final Object n(Object result) {
        ch.o_2.b(result);
        OrgDetailsUiState details = (OrgDetailsUiState) ((CalleToUiState) this.$state.getValue()).details;
        // If there are no details, or prefillDataFromIG is false, the block returns without
        // touching the state flow.
        if (details != null && details.prefillDataFromIG) {
            CalleToViewModel calleToViewModel = this.viewModel;
            PreferenceRepository preferenceRepository = calleToViewModel.preferenceRepository;
            ci.b1_2 stateFlow = calleToViewModel.stateFlow;
            // Retry until the new state is swapped in without a concurrent change.
            while (true) {
                Object value = stateFlow.getValue();
                CalleToUiState calleToUiState = (CalleToUiState) value;
                OrgDetailsUiState details2 = calleToUiState.details;
                OrgDetailsUiState updatedDetails;
                // If the flow's details are null when read, null is passed as the details argument
                // of the copy.
                if (details2 != null) {
                    // Preferences are read again on every pass, so a retry picks up their latest
                    // values.
                    String name = preferenceRepository.getOrganizationName();
                    // Whenever B is true for the organization name, the display name is used in
                    // its place.
                    if (xh.o_2.B(name)) {
                        name = preferenceRepository.getDisplayName();
                    }
                    String email = preferenceRepository.getContactEmail();
                    // The account email likewise replaces the contact email when B is true for it.
                    if (xh.o_2.B(email)) {
                        email = preferenceRepository.getAccountEmail();
                    }
                    // The chosen email goes in paired with FALSE.
                    ch.l_2 emailPair = new ch.l_2<>(email, Boolean.FALSE);
                    // Name, phone, email pair, address, city and zip come from preferences; every
                    // other argument is null or false.
                    updatedDetails = OrgDetailsUiState.copy(details2, name, null, preferenceRepository.getPhoneNumber(), null, emailPair, false, null, preferenceRepository.getAddress(), preferenceRepository.getCity(), preferenceRepository.getZipCode(), null, false, null, 56426);
                } else {
                    updatedDetails = null;
                }
                if (stateFlow.b(value, CalleToUiState.copy(calleToUiState, updatedDetails, null, 0, false, null, null, null, null, null, null, 8190))) {
                    break;
                }
            }
        }
        return ch.c0_2.a;
    }
}
