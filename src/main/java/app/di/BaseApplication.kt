package app.di

import android.app.Application
import com.jalledor.android.FiveBelowApplication
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the Application class: owns the app's component and fills the application's @Inject
 * fields before its onCreate body runs.
 */
abstract class BaseApplication : Application(), GeneratedComponentManager<Any> {
  private val componentManager = ApplicationComponentManager { ServiceFactoryOwner(ContextModule(this)) }

  override fun generatedComponent(): Any = componentManager.generatedComponent()

  override fun onCreate() {
    (generatedComponent() as ServiceFactoryOwner).inject(this as FiveBelowApplication)
    super.onCreate()
  }
}
