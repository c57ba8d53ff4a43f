/*
 * Builds one AppComponent2 on first request by wrapping builder.factory in a FactoryWrapper. Later
 * calls return that same instance.
 */
package di;

import app.di.AppComponent2;
import app.di.ComponentFactory;

import components.ComponentProvider;

import wrappers.FactoryWrapper;

public final class ViewModelComponentProvider implements ComponentProvider<Object> {

    public final ComponentFactory.Builder builder;

    public volatile AppComponent2 component;
    public final Object lock = new Object();

    public ViewModelComponentProvider(ComponentFactory.Builder builder) {
        this.builder = builder;
    }

    @Override 
    public final Object generatedComponent() {
        // The volatile field is checked outside and again inside lock, so concurrent first calls
        // create only one component.
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    ComponentFactory.Builder builder = this.builder;
                    FactoryWrapper factoryWrapper = new FactoryWrapper(builder.factory);
                    this.component = new AppComponent2(factoryWrapper);
                }
            }
        }
        return this.component;
    }
}
