package app.di;

public final class RootComponent extends ModuleBase {
    public final AppComponent2 module;
    /**
     * Kept so that b() can return this instance alongside module.
     */
    public final RootComponent self = this;
    public final ah.e_2<rg.a_2> providerRef;

    /**
     * get() returns a new object on every call, cast unchecked to T.
     */
    public static final class FeatureProvider<T> implements ah.e_2<T> {
        @Override
        public final T get() {
            return (T) new vg.f_2();
        }
    }

    public RootComponent(AppComponent2 module) {
        this.module = module;
        this.providerRef = ah.a_2.a(new FeatureProvider<>());
    }

    @Override
    public final rg.a_2 a() {
        return providerRef.get();
    }

    @Override
    public final ComponentHolder b() {
        return new ComponentHolder(module, self);
    }
}
