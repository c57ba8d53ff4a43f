/*
 * Coroutine body that hands a new GetOrgNameEffect to CoroutineBuilders.launch, using the scope
 * b1_2.a returns for the view model. invoke makes a fresh instance through create and runs
 * invokeSuspend at once. invokeSuspend rethrows a failed resume value before launching. It returns
 * Unit as soon as launch returns, without waiting for the org-name update.
 */
package app.settings2;

import androidx.lifecycle.b1_2;

import app.coroutines.Continuation;

import app.coroutines.core.CoroutineBuilders;

import app.coroutines.core.CoroutineScope;

import app.coroutines.impl.DebugMetadata;

import app.coroutines.impl.SuspendLambda;

import app.core.lang.ResultKt;

import app.core.lang.UnitObject;

import app.functions.ComposeFunction2;

@DebugMetadata(c = "com.zoho.invoicelite.feature.settings.ModuleScreenKt$MoreModuleScreen$1", f = "ModuleScreen.kt", l = {}, m = "invokeSuspend")
public final class MoreModuleScreenEffect extends SuspendLambda implements ComposeFunction2 {
    public final SettingsViewModel viewModel;
    
    public MoreModuleScreenEffect(SettingsViewModel settingsViewModel, Continuation<? super MoreModuleScreenEffect> continuation) {
        super(2, continuation);
        this.viewModel = settingsViewModel;
    }
    
    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((MoreModuleScreenEffect) create((Continuation) obj2, coroutineScope)).invokeSuspend(UnitObject.INSTANCE);
    }
    
    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // create ignores its second argument and copies only the view model.
        return new MoreModuleScreenEffect(this.viewModel, continuation);
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SettingsViewModel settingsViewModel = this.viewModel;
        // The nested effect gets the same view model and a null continuation, so both effects act
        // on one SettingsViewModel.
        CoroutineBuilders.launch(b1_2.a(settingsViewModel), null, null, new GetOrgNameEffect(settingsViewModel, null), 3);
        return UnitObject.INSTANCE;
    }
}
