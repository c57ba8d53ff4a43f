package app.di;

/**
 * Same shape as ComponentHolder; AppComponent builds a new one on each a() or c() call.
 */
public final class ScopeHolder {
    public final AppComponent2 module;
    public final RootComponent scope;

    public ScopeHolder(AppComponent2 module, RootComponent scope) {
        this.module = module;
        this.scope = scope;
    }
}
