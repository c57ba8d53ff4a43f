package app.ui.base

import android.content.Context
import android.os.Bundle

import androidx.activity.contextaware.OnContextAvailableListener
import androidx.lifecycle.ViewModelProvider

import di.ActivityComponentHolder as ActivityComponents
import di.ViewModelFactoryProvider as RetainedComponentFactory
import components.RetainedComponents
import di.CreationExtrasHolder as SavedStateHolder
import dagger.hilt.EntryPoints as EntryPointLookup
import app.di.ComponentHolder
import viewmodelfactory.FactoryEntryPoint
import viewmodelfactory.InjectingViewModelFactory

import java.util.Objects

abstract class HiltBaseActivity : BaseActivity(), ComponentHolder {
    var savedStateHolder: SavedStateHolder? = null

    /**
     * Volatile makes a manager created under the lock visible to threads that read the field
     * without taking the lock.
     */
    @Volatile
    @JvmField
    var componentManager: ActivityComponents? = null
    val componentManagerLock = Any()
    var injected = false

    init {
        addOnContextAvailableListener(object : OnContextAvailableListener {
            override fun onContextAvailable(context: Context) {
                componentManager
            }
        })
    }

    final override fun generatedComponent(): Any {
        return getComponentManager().createActivityComponent()
    }

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * saw null from each creating a manager.
     */
    fun getComponentManager(): ActivityComponents {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponents(this)
                }
            }
        }
        return componentManager!!
    }

    /**
     * requireNonNull throws if the superclass returns no default factory, rather than building an
     * injecting factory around null.
     */
    final override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        val delegate = super.getDefaultViewModelProviderFactory()
        val factoryEntryPoint = EntryPointLookup.get(this, FactoryEntryPoint::class.java) as FactoryEntryPoint
        val factories = factoryEntryPoint.viewModelFactories()
        return InjectingViewModelFactory(
            assistedViewModelFactories = factories.keys,
            delegateFactory = Objects.requireNonNull(delegate),
            savedStateDelegate = factories.componentBuilder
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The retained saved-state holder is only set up when the application hosts the generated component.
        if (application !is ComponentHolder) return

        val holder = getComponentManager().retainedComponents
        val owner = holder.owner
        val factory = RetainedComponentFactory(holder.activity)

        // The holder comes from a ViewModel under the retained owner, so the same saved-state
        // holder survives activity recreation.
        val retained = ViewModelProvider(owner.viewModelStore, factory, owner.defaultViewModelCreationExtras)
            .get(RetainedComponents.RetainedViewModel::class)
        val stateHolder = retained.savedStateHolder
        savedStateHolder = stateHolder
        // Extras are filled only when empty, so a recreated activity keeps the ones already
        // stored; onDestroy clears them again.
        if (stateHolder.extras == null) {
            stateHolder.extras = defaultViewModelCreationExtras
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Clearing extras on destroy keeps the retained holder from holding this activity's
        // creation extras.
        savedStateHolder?.extras = null
    }
}
