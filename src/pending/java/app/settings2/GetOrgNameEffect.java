/*
 * Coroutine body that copies the organisation name from the view model's preferenceRepository into
 * its _uiState. invoke builds a fresh instance through create and runs invokeSuspend at once.
 * invokeSuspend rethrows a failed resume value, then swaps the state with compare-and-set so
 * concurrent writers are not lost.
 */
package app.settings2;

import app.coroutines.Continuation;

import app.coroutines.core.CoroutineScope;

import app.coroutines.flow.MutableStateFlow;

import app.coroutines.impl.DebugMetadata;

import app.coroutines.impl.SuspendLambda;

import app.core.lang.ResultKt;

import app.core.lang.UnitObject;

import app.functions.ComposeFunction2;

@DebugMetadata(c = "com.zoho.invoicelite.feature.settings.SettingsViewModel$getOrgName$1", f = "SettingsViewModel.kt", l = {}, m = "invokeSuspend")
public final class GetOrgNameEffect extends SuspendLambda implements ComposeFunction2 {
    public final SettingsViewModel viewModel;
    
    public GetOrgNameEffect(SettingsViewModel settingsViewModel, Continuation<? super GetOrgNameEffect> continuation) {
        super(2, continuation);
        this.viewModel = settingsViewModel;
    }
    
    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // A new instance runs each time; create takes the continuation first, drops the scope and
        // keeps only the view model.
        return ((GetOrgNameEffect) create((Continuation) obj2, coroutineScope)).invokeSuspend(UnitObject.INSTANCE);
    }
    
    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new GetOrgNameEffect(this.viewModel, continuation);
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result is rethrown before any state is read.
        ResultKt.throwOnFailure(obj);
        SettingsViewModel settingsViewModel = this.viewModel;
        MutableStateFlow uiState = settingsViewModel._uiState;
        Object value;
        // Retry until the updated state replaces the value it was built from.
        do {
            value = uiState.getValue();
        } while (!uiState.compareAndSet(value, SettingsUiState.copy((SettingsUiState) value, settingsViewModel.preferenceRepository.getOrgName(), null, false, null, 14)));
        return UnitObject.INSTANCE;
    }
}
