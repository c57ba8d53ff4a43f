/*
 * Supplies an activity base that hosts a Hilt activity component manager. The manager is created
 * lazily once and shared by generatedComponent, componentManager and onCreate. When the
 * application is itself a generated component manager, onCreate takes the manager's saved-state
 * handle holder and fills it with the default creation extras if it is invalid; onDestroy clears
 * that holder. The default view model factory is routed through Hilt's activity factory, which
 * wraps the superclass factory.
 */
package app.ui.base

import android.content.Context
import android.os.Bundle

import androidx.activity.contextaware.OnContextAvailableListener
import androidx.lifecycle.ViewModelProvider

import dagger.hilt.android.internal.managers.ActivityComponentManager as ActivityComponents
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder as SavedStateHolder
import dagger.hilt.EntryPoints as EntryPointLookup
import dagger.hilt.internal.GeneratedComponentManagerHolder as ComponentHolder

import java.util.Objects

abstract class HiltBaseActivity : BaseActivity(), ComponentHolder {
    var savedStateHolder: SavedStateHolder? = null

    /**
     * Volatile so that the unsynchronized null check in getComponentManager sees a manager
     * published by another thread.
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
        return getComponentManager().generatedComponent()
    }

    final override fun componentManager(): GeneratedComponentManager<*> = getComponentManager()

    /**
     * Double-checked locking: the second null check inside the lock keeps two threads from each
     * building a manager.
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
     * The superclass factory must be non-null, because requireNonNull throws before Hilt wraps it.
     */
    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        val delegate = super.defaultViewModelProviderFactory
        return DefaultViewModelFactories.getActivityFactory(this, Objects.requireNonNull(delegate))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The retained saved-state holder is only set up when the application hosts the generated component.
        if (application !is GeneratedComponentManager<*>) return

        val stateHolder = getComponentManager().savedStateHandleHolder
        savedStateHolder = stateHolder
        // Extras are set only on an invalid holder; a valid holder is left as is.
        if (stateHolder.isInvalid) {
            stateHolder.setExtras(defaultViewModelCreationExtras)
        }
    }

    /**
     * The holder is still null when onCreate returned early, so the safe call then does nothing.
     */
    final override fun onDestroy() {
        super.onDestroy()
        savedStateHolder?.clear()
    }
}
