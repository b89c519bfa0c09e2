package app.webbridge

import com.jalledor.android.ui.home.HomeActivity

/** Collects the cart state of the home view model. */
internal class HomeEventCollectorJob(private val activity: HomeActivity) {

    suspend fun run() {
        // Every collected state is handed to a HomeStateCollector.
        activity.viewModel.cartCounter.state.collect(HomeStateCollector(activity))
    }
}
