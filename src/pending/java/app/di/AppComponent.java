package app.di;

import java.util.Collections;
import java.util.Map;

public final class AppComponent extends ComponentBase {
    public final AppComponent2 appModule;
    public final RootComponent appScope;

    public AppComponent(AppComponent2 appModule, RootComponent appScope) {
        this.appModule = appModule;
        this.appScope = appScope;
    }

    /**
     * Builds a fresh flag map and a new ScopeHolder on every call; nothing is cached.
     */
    @Override
    public final vg.b_2 a() {
        ah.b_2 flags = b();
        ScopeHolder scopeHolder = new ScopeHolder(appModule, appScope);
        return new vg.b_2(flags, scopeHolder);
    }

    /**
     * Every key maps to TRUE, and the result is wrapped read-only, so callers cannot add or change
     * entries.
     */
    @Override
    public final ah.b_2 b() {
        ah.c_2 builder = new ah.c_2<>();
        Boolean enabled = Boolean.TRUE;
        Map entries = builder.a;
        entries.put("cf.c0", enabled);
        entries.put("of.c1", enabled);
        entries.put("ye.e1", enabled);
        entries.put("hf.a1", enabled);
        entries.put("af.h", enabled);
        entries.put("hf.j2", enabled);
        entries.put("df.j1", enabled);
        entries.put("ff.s0", enabled);
        entries.put("gf.p", enabled);
        entries.put("kf.g", enabled);
        entries.put("rf.b0", enabled);
        entries.put("lf.z0", enabled);
        entries.put("nf.m0", enabled);
        entries.put("qf.y", enabled);
        // The empty branch never runs here, because fourteen entries are always added above.
        Map map = entries.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(entries);
        return new ah.b_2<>(map);
    }

    @Override
    public final ScopeHolder c() {
        return new ScopeHolder(appModule, appScope);
    }

    public static final class Flags {
        public static final int DEFAULT_FLAG = 0;
    }
}
