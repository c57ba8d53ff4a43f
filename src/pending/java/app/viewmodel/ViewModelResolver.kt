package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

/**
 * A companion class that use to resolve view model and corresponding store.
 *
 * @param store The [ViewModelStore] the created ViewModel will be stored into.
 * @param factory An implementation of [ViewModelProvider.Factory] to be used to create new
 * ViewModels.
 * @param defaultExtras [CreationExtras] to pass into [ViewModelProvider.Factory.create]
 */
public class ViewModelResolver @PublishedApi internal constructor(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    val defaultExtras: CreationExtras
) {
    // Guards lookups and insertions in the store
    private val lock = Any()

    /**
     * Returns an existing ViewModel or creates a new one in the scope (usually, a fragment or an
     * activity). The created ViewModel is associated with the given scope and will be retained as
     * long as the scope is alive (e.g. if it is an Activity, until it is finished or process is
     * killed).
     *
     * @param modelClass      The class of the ViewModel to create an instance of it if it is not
     *    present.
     * @param key The key to use to identify the ViewModel.
     * @return A ViewModel that is an instance of the given type [T].
     */
    public fun <T : ViewModel> getViewModel(modelClass: KClass<T>, key: String): T {
        // Lookup, creation and insertion share one lock, so two callers asking for the same key
        // cannot both create a model.
        return synchronized(lock) {
            val viewModel = store[key]
            // isInstance is false for null, so a missing key falls through to creation; a stored
            // model of another class is replaced.
            if (modelClass.isInstance(viewModel)) {
                if (factory is ViewModelProvider.OnRequeryFactory) {
                    // Non-null here because isInstance passed.
                    factory.onRequery(viewModel!!)
                }
                @Suppress("UNCHECKED_CAST")
                return viewModel as T
            }
            val mutableExtras = MutableCreationExtras(defaultExtras)
            // The key goes into a copy, so defaultExtras itself is never modified.
            mutableExtras.extras[ViewModelProvider.VIEW_MODEL_KEY] = key
            // AbstractMethodError means the factory lacks that create overload, so each older
            // signature is tried in turn.
            val createdViewModel = try {
                factory.create(modelClass, mutableExtras)
            } catch (_: AbstractMethodError) {
                try {
                    // Fall back to the Class-based create with extras when the factory does not
                    // implement the KClass-based one
                    factory.create(modelClass.java, mutableExtras)
                } catch (_: AbstractMethodError) {
                    // If the overriding create also throws AbstractMethodError then create the vm
                    // without extras
                    factory.create(modelClass.java)
                }
            }
            // put returns the model previously under this key, which is cleared once replaced.
            store.put(key, createdViewModel)?.clear()
            createdViewModel
        }
    }
}
