/*
 * b resolves the Application behind the activity's application context and asks it for the
 * ViewModelEntryPoint's ModuleHolder. It returns a ComponentManager.HiltViewModel built from a
 * RootComponent over that module and the creation extras boxed in a CreationExtrasHolder.
 */
package di;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.lifecycle.a1_2;
import androidx.lifecycle.d1_2;

import app.di.ModuleHolder;
import app.di.RootComponent;
import app.ui.base.HiltBaseActivity;
import app.viewmodel.MutableCreationExtras;

import entrypoints.EntryPointLookup;

public final class ViewModelFactoryProvider implements d1_2.c_2 {

    public final HiltBaseActivity activity;

    public ViewModelFactoryProvider(HiltBaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override 
    public final a1_2 b(Class modelClass, MutableCreationExtras mutableCreationExtras) {
        CreationExtrasHolder creationExtrasHolder = new CreationExtrasHolder();
        creationExtrasHolder.extras = mutableCreationExtras;
        Context applicationContext = this.activity.getApplicationContext();
        Application application;
        if (applicationContext instanceof Application) {
            application = (Application) applicationContext;
        } else {
            Context context = applicationContext;
            // Unwraps ContextWrapper layers with getBaseContext until one is an Application. For
            // example, a wrapper around a wrapper around the Application takes two steps.
            while (true) {
                if (!(context instanceof ContextWrapper)) {
                    // Reaching a context that is not a ContextWrapper ends the search with an
                    // error naming the original context.
                    throw new IllegalStateException("Could not find an Application in the given context: " + applicationContext);
                }
                context = ((ContextWrapper) context).getBaseContext();
                if (context instanceof Application) {
                    application = (Application) context;
                    break;
                }
            }
        }

        ModuleHolder moduleHolder = ((ComponentManager.ViewModelEntryPoint) EntryPointLookup.get(application, ComponentManager.ViewModelEntryPoint.class)).getModuleHolder();
        // getClass() throws NullPointerException here if the entry point returned no ModuleHolder.
        moduleHolder.getClass();

        RootComponent rootComponent = new RootComponent(moduleHolder.module);
        return new ComponentManager.HiltViewModel(rootComponent, creationExtrasHolder);
    }

}
