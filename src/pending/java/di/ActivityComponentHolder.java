/*
 * Lazily creates one AppComponent per holder for a HiltBaseActivity, using double-checked locking
 * on lock so concurrent callers share it. Creation requires the activity's Application to
 * implement ComponentProvider. It then looks up ActivityEntryPoint through componentManager and
 * builds the component from the ComponentHolder's module and scope.
 */
package di;

import android.app.Activity;
import android.app.Application;

import app.di.AppComponent;
import app.di.ComponentHolder;
import app.ui.base.HiltBaseActivity;

import components.ComponentProvider;

import entrypoints.EntryPointLookup;

public final class ActivityComponentHolder implements ComponentProvider<Object> {

    public final HiltBaseActivity activity;
    public final ComponentManager componentManager;

    /**
     * volatile makes a component written inside the lock visible to threads reading it on the
     * unlocked fast path.
     */
    public volatile AppComponent component;
    public final Object lock = new Object();

    public ActivityComponentHolder(HiltBaseActivity baseActivity) {
        this.activity = baseActivity;
        this.componentManager = new ComponentManager(baseActivity);
    }

    @Override 
    public final Object generatedComponent() {
        if (this.component == null) {
            synchronized (this.lock) {
                // The second check, inside the lock, stops a thread that waited on the lock from
                // building another component.
                if (this.component == null) {
                    this.component = createActivityComponent();
                }
            }
        }
        return this.component;
    }

    public final AppComponent createActivityComponent() {
        Activity hostActivity = activity;
        if (hostActivity.getApplication() instanceof ComponentProvider) {

            ActivityEntryPoint entryPoint = (ActivityEntryPoint) EntryPointLookup.get(componentManager, ActivityEntryPoint.class);
            ComponentHolder componentHolder = entryPoint.getComponentHolder();
            // getClass() on a null holder throws NullPointerException here, before its fields are
            // read.
            componentHolder.getClass();
            return new AppComponent(componentHolder.module, componentHolder.scope);
        }
        // When the Application is the plain platform class, the message points to the manifest;
        // otherwise it names the class found.
        throw new IllegalStateException(new StringBuilder("Hilt Activity must be attached to an @HiltAndroidApp Application. ").append(Application.class.equals(hostActivity.getApplication().getClass()) ? "Did you forget to specify your Application's class name in your manifest's <application />'s android:name attribute?" : "Found: " + String.valueOf(hostActivity.getApplication().getClass())).toString());
    }

    public interface ActivityEntryPoint {
        ComponentHolder getComponentHolder();

    }
}
