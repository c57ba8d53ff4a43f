/*
 * Activity-retained component that owns one retained lifecycle and hands out builders for activity
 * components, each sharing its module and this instance.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class RootComponent extends ModuleBase {
    public final AppComponent2 module;
    /**
     * Kept so that activityComponentBuilder() can return this instance alongside module.
     */
    public final RootComponent self = this;
    public final Provider<ActivityRetainedLifecycle> providerRef;

    /**
     * Creates a new RetainedLifecycleImpl on every get; the single instance comes from the
     * DoubleCheck wrapper.
     */
    public static final class FeatureProvider<T> implements Provider<T> {
        @Override
        public final T get() {
            return (T) new RetainedLifecycleImpl();
        }
    }

    public RootComponent(AppComponent2 module) {
        this.module = module;
        // DoubleCheck.provider memoizes the first result, so getActivityRetainedLifecycle returns
        // the same lifecycle object on every call.
        this.providerRef = DoubleCheck.provider(new FeatureProvider<>());
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return providerRef.get();
    }

    @Override
    public final ComponentHolder activityComponentBuilder() {
        // Each call makes a new ComponentHolder, but every one carries this same module and root.
        return new ComponentHolder(module, self);
    }
}
