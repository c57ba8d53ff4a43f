/*
 * Hilt uses this builder to make the activity-retained component. The saved-state holder it is
 * given is ignored, and the builder returns itself for chaining. Each build() makes a new
 * RootComponent over the same application component.
 */
package app.di

import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder

/**
 * Builds the activity-retained component (RootComponent) over the application's component; the
 * view models get their saved state through ScopeHolder instead.
 */
class FetchDataComponent(val component: AppComponent2) : ActivityRetainedComponentBuilder {
  override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this

  override fun build(): ActivityRetainedComponent = RootComponent(component)
}
