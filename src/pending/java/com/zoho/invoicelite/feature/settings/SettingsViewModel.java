/*
 * Keeps the settings screen state in one mutable holder and updates it through compare-and-set
 * retry loops. The constructor passes a block to f1_2.V with the view model's scope, and that
 * block fills the state with the user plan and selected filter from the preference repository.
 * setSelectedFilter changes a flag and then persists the filter. startSync marks a request in the
 * state before handing a SettingsSyncTask to f1_2.V in the same way.
 */
package com.zoho.invoicelite.feature.settings;

import androidx.lifecycle.ViewModel;

import base.RequestState;

import com.airbnb.lottie.d_2;
import com.zoho.accounts.zohoaccounts.f1_2;

import continuations.Continuation;

import coroutines.Scope;

import flows.MutableState;
import flows.ReadOnlyState;

import functions.BinaryFunction;

import intrinsics.Checks;

import prefs.PreferenceRepository;

import results.Results;

import settingsstate.SettingsState;
import settingsstate.SettingsSyncTask;

import signuprepo.SignupRepository;

import suspending.DebugInfo;
import suspending.SuspendBlock;

import unit.UnitValue;

import viewmodel.ViewModelScopes;

public final class SettingsViewModel extends ViewModel {

    public final SignupRepository signupRepo;
    public PreferenceRepository preferenceRepo;

    public final ReadOnlyState settingsStateFlow;
    public final MutableState settingsState;

    public SettingsViewModel(SignupRepository signupRepo, PreferenceRepository preferenceRepo) {

        this.signupRepo = signupRepo;
        this.preferenceRepo = preferenceRepo;

        MutableState mutableSettingsState = d_2.b(new SettingsState(0));

        this.settingsState = mutableSettingsState;
        this.settingsStateFlow = f1_2.j(mutableSettingsState);

        @DebugInfo(className = "com.zoho.invoicelite.feature.settings.SettingsViewModel$1", fileName = "SettingsViewModel.kt", lineNumbers = {}, methodName = "invokeSuspend")

        final class InitialStateLoader extends SuspendBlock implements BinaryFunction {
            @Override
            public final Object invokeSuspend(Object result) {
                Results.throwOnFailure(result);

                SettingsViewModel settingsViewModel = SettingsViewModel.this;
                String userPlan = settingsViewModel.preferenceRepo.getUserPlan();
                String selectedFilter = settingsViewModel.preferenceRepo.getSelectedFilter();

                MutableState settingsState1 = settingsViewModel.settingsState;
                // Retries until the state it read is still current, so the plan and filter merge
                // into whatever state exists at that moment rather than replacing it.
                while (true) {
                    Object obj = settingsState1.getValue();
                    if (settingsState1.compareAndSet(obj, SettingsState.copy((SettingsState)obj, userPlan, selectedFilter, false, null, 12))) break;
                }

                return UnitValue.INSTANCE;
            }

            public InitialStateLoader(Continuation<? super InitialStateLoader> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<UnitValue> create(Object obj, Continuation<?> continuation) {
                return (Continuation<UnitValue>) (Continuation) new InitialStateLoader((Continuation) continuation);
            }

            @Override
            public final Object invoke(Object obj, Object obj2) {
                return ((InitialStateLoader) (Object) create((Scope)obj, (Continuation)obj2)).invokeSuspend(UnitValue.INSTANCE);
            }
        }

        // Placed after settingsState is assigned, because the loader writes settingsState through
        // the outer instance.
        f1_2.V(ViewModelScopes.scopeOf(this), null, 0, new InitialStateLoader(null), 3);
    }

    public final void setSelectedFilter(String selectedFilter) {

        MutableState settingsStateRef = this.settingsState;

        while (true) {
            Object obj = settingsStateRef.getValue();
            // The flag passed is false only when selectedFilter equals "ALL"; any other filter
            // sets it true.
            boolean ok = settingsStateRef.compareAndSet(obj, SettingsState.copy((SettingsState)obj, null, null, !Checks.areEqual(selectedFilter, "ALL"), null, 11));
            if (ok) break;
        }

        // The preference is saved after the state update, so the in-memory state has already
        // changed if saving throws.
        this.preferenceRepo.saveSelectedFilter(selectedFilter);
    }

    public final void startSync() {

        Object obj;
        SettingsState next;
        SettingsState currentState;

        MutableState settingsStateRef = this.settingsState;

        do {
            obj = settingsStateRef.getValue();
            currentState = (SettingsState)obj;
            // The requestState change is written before SettingsSyncTask is created and handed off
            // below, so the state shows the request before the task exists.
            next = SettingsState.copy(currentState, null, null, false, RequestState.copy(currentState.requestState, null, true, null, false, null, 29), 7);
        } while (!settingsStateRef.compareAndSet(obj, next));

        f1_2.V(ViewModelScopes.scopeOf(this), null, 0, new SettingsSyncTask(this, true, null), 3);

    }
}
