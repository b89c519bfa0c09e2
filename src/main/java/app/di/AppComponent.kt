/*
 * Builds the Hilt component of one activity, which hands out per-activity single instances, the
 * view model factory inputs and fragment components. It borrows the singletons and the view model
 * builder from its ParentComponent.
 */
package app.di

import android.app.Activity
import androidx.fragment.app.Fragment
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck

/**
 * One activity's component: its dialogs (ServiceFactory switch 0), the app's singletons, and the
 * components of its fragments.
 */
class AppComponent(@JvmField val activity: Activity, @JvmField val parentComponent: ParentComponent) :
  ActivityComponent, GeneratedComponent, DefaultViewModelFactories.ActivityEntryPoint,
  FragmentComponentManager.FragmentComponentBuilderEntryPoint {

  @JvmField val singletonComponent: ServiceFactoryOwner = parentComponent.serviceFactoryOwner
  /**
   * DoubleCheck builds at most one instance per AppComponent, on the first get, using
   * ServiceFactory id 0; id 1 on the next line works the same way.
   */
  @JvmField val alertDialogProvider = DoubleCheck.provider(ServiceFactory(this, 0, 0))
  @JvmField val progressLoaderProvider = DoubleCheck.provider(ServiceFactory(this, 1, 0))

  /**
   * Marks each class in VIEW_MODEL_IDS as a Hilt view model and pairs that set with the parent's
   * view model builder; each call makes a new factory-factory.
   */
  override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
    DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
      ParentComponent.VIEW_MODEL_IDS.mapValues { true }, parentComponent.viewModelComponentBuilder()
    )

  override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
    private var fragment: Fragment? = null
    override fun fragment(fragment: Fragment) = apply { this.fragment = fragment }
    // fragment(...) must be called before build(), or the !! throws.
    override fun build(): FragmentComponent = AppComponentHolder(fragment!!, this@AppComponent)
  }
}
