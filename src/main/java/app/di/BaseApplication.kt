package app.di

import android.app.Application
import androidx.work.Configuration
import com.jalledor.android.FiveBelowApplication
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the Application class: owns the app's component and fills the application's @Inject
 * fields before its onCreate body runs. WorkManager is initialized on first use with its defaults.
 */
abstract class BaseApplication : Application(), GeneratedComponentManager<Any>, Configuration.Provider {
  private val componentManager = ApplicationComponentManager { ServiceFactoryOwner(ContextModule(this)) }

  override fun generatedComponent(): Any = componentManager.generatedComponent()

  override val workManagerConfiguration: Configuration
    get() = Configuration.Builder().build()

  override fun onCreate() {
    (generatedComponent() as ServiceFactoryOwner).inject(this as FiveBelowApplication)
    super.onCreate()
  }
}
