/*
 * Activity-level component that supplies the view-model layer with its factory inputs. It keeps
 * the application-level AppComponent2 and the RootComponent it was built with. Every ScopeHolder
 * it creates gets that same pair, so view-model components built from it reach the same shared
 * objects. getHiltInternalFactoryFactory combines the key map from getViewModelKeys with a fresh
 * ScopeHolder. getViewModelComponentBuilder returns a fresh ScopeHolder on its own.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AppComponent extends ComponentBase {
    public final AppComponent2 appModule;
    public final RootComponent appScope;

    public AppComponent(AppComponent2 appModule, RootComponent appScope) {
        this.appModule = appModule;
        this.appScope = appScope;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The map is rebuilt on each call; it lists fourteen view-model classes by name, each
        // mapped to TRUE.
        Map<Class<?>, Boolean> flags = getViewModelKeys();
        // A new holder is made on each call because ScopeHolder stores whatever SavedStateHandle
        // it is later given.
        ScopeHolder scopeHolder = new ScopeHolder(appModule, appScope);
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(flags, scopeHolder);
    }

    @Override
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        Boolean enabled = Boolean.TRUE;
        // A LinkedHashMap keeps the keys in the order they are written below.
        Map<String, Boolean> entries = new LinkedHashMap<>();
        entries.put("app.autocomplete.AutoCompleteViewModel", enabled);
        entries.put("orgprofile.BusinessDetailsViewModel", enabled);
        entries.put("contact.creation.CreateCustomerViewModel", enabled);
        entries.put("app.item.create.TaxSettingsViewModel", enabled);
        entries.put("app.contacts.ui.CustomerListViewModel", enabled);
        entries.put("app.item.create.EditItemViewModel", enabled);
        entries.put("app.invoice.create.InvoiceCreationViewModel", enabled);
        entries.put("app.invoice.details2.InvoiceDetailsViewModel", enabled);
        entries.put("app.invoice.list.InvoiceListViewModel", enabled);
        entries.put("app.itemlist.ItemsListViewModel", enabled);
        entries.put("app.navigation.MainViewModel", enabled);
        entries.put("app.calleto.CalleToViewModel", enabled);
        entries.put("app.settings2.SettingsViewModel", enabled);
        entries.put("app.signup2.SignupViewModel", enabled);
        // With fourteen entries the map is never empty here, so the result is always the read-only
        // view of entries.
        Map<String, Boolean> map = entries.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(entries);
        return LazyClassKeyMap.of(map);
    }

    @Override
    public final ScopeHolder getViewModelComponentBuilder() {
        return new ScopeHolder(appModule, appScope);
    }

    public static final class Flags {
        public static final int DEFAULT_FLAG = 0;
    }
}
