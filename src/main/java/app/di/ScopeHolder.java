package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Same shape as ComponentHolder; AppComponent builds a new one on each getHiltInternalFactoryFactory() or
 * getViewModelComponentBuilder() call.
 */
public final class ScopeHolder implements ViewModelComponentBuilder {
    public final AppComponent2 module;
    public final RootComponent scope;

    public ScopeHolder(AppComponent2 module, RootComponent scope) {
        this.module = module;
        this.scope = scope;
    }

    private SavedStateHandle savedStateHandle;

    @Override
    public ScopeHolder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public ScopeHolder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return this;
    }

    // The view models' component, which shares this holder's saved state among them
    @Override
    public ViewModelComponent build() {
        return new AppComponent3(module, scope, savedStateHandle);
    }
}
