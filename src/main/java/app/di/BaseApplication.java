/*
 * Application base that creates the application component lazily and injects the AppDelegate once,
 * the first time onCreate runs, before Application.onCreate.
 */
package app.di;

import android.app.Application;

import com.zoho.AppDelegate;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {
    /**
     * Keeps injection from running a second time if onCreate runs again on this instance.
     */
    public boolean initialized = false;
    public final ApplicationComponentManager componentHolder = new ApplicationComponentManager(new ComponentSupplier() {
        // Builds the application's component over this application as its context
        @Override
        public Object get() {
            return new AppComponent2(new ApplicationContextModule(BaseApplication.this));
        }
    });

    @Override // zg.b_2
    public final Object generatedComponent() {
        // The manager builds the component from the supplier on first use and returns that same
        // instance afterwards.
        return componentHolder.generatedComponent();
    }

    @Override // android.app.Application
    public void onCreate() {
        if (!this.initialized) {
            // The flag is set before injecting. The concrete application must be an AppDelegate
            // and the component an AppInitializer, or the casts below throw ClassCastException.
            this.initialized = true;
            ((AppInitializer) componentHolder.generatedComponent()).inject((AppDelegate) this);
        }
        super.onCreate();
    }
}
