package app.di;

/**
 * Immutable pair handed out by RootComponent.b(): the module plus the root instance.
 */
public final class ComponentHolder {
    public final AppComponent2 module;
    public final RootComponent scope;

    public ComponentHolder(AppComponent2 module, RootComponent scope) {
        this.module = module;
        this.scope = scope;
    }
}
