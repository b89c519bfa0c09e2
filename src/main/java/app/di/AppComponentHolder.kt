/*
 * Builds a fragment's Hilt component, which reuses the singletons and the view model factory
 * inputs of the activity component it was built from.
 */
package app.di

import androidx.fragment.app.Fragment
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponent

/** One fragment's component: its activity's component and the app's singletons. */
class AppComponentHolder(@JvmField val fragment: Fragment, @JvmField val appComponent: AppComponent) :
  FragmentComponent, GeneratedComponent, DefaultViewModelFactories.FragmentEntryPoint {

  @JvmField val singletonComponent: ServiceFactoryOwner = appComponent.singletonComponent

  /**
   * Delegates to the activity component, so fragments see the same set of view model classes.
   */
  override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
    appComponent.hiltInternalFactoryFactory
}
