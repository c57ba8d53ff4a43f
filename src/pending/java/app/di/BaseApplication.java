package app.di;

import android.app.Application;

import com.zoho.AppDelegate;

public abstract class BaseApplication extends Application implements zg.b_2 {
    public boolean initialized = false;
    public final wg.d_2 componentHolder = new wg.d_2(new Object() {
    });

    @Override // zg.b_2
    public final Object a() {
        return componentHolder.a();
    }

    @Override // android.app.Application
    public void onCreate() {
        // The flag stops a repeat onCreate from injecting twice. Injection runs before
        // super.onCreate(), and the cast requires this object to be an AppDelegate.
        if (!this.initialized) {
            this.initialized = true;
            ((AppInitializer) componentHolder.a()).inject((AppDelegate) this);
        }
        super.onCreate();
    }
}
