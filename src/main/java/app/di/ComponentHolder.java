package app.di;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Immutable pair handed out by RootComponent.activityComponentBuilder(): the module plus the root instance.
 */
public final class ComponentHolder implements ActivityComponentBuilder {
    public final AppComponent2 module;
    public final RootComponent scope;

    public ComponentHolder(AppComponent2 module, RootComponent scope) {
        this.module = module;
        this.scope = scope;
    }

    // The activity itself is not needed by the activity component's bindings
    @Override
    public ComponentHolder activity(Activity activity) {
        return this;
    }

    @Override
    public ActivityComponent build() {
        return new AppComponent(module, scope);
    }
}
