/*
 * Builds the credit history screen's presenter when the injector hands it that screen.
 */
package modules

import com.jalledor.android.core.data.implementations.UserRepository
import com.jalledor.android.main.credit.CreditHistoryActivity
import com.jalledor.android.main.credit.CreditHistoryPresenter
import di.Injector
import di.LegacyApi

/** Gives the credit history its presenter, over the store-credits API. */
class CreditModule : Injector.Module<CreditHistoryActivity> {
    override fun inject(target: CreditHistoryActivity) {
        // The repository and the presenter share the screen's own session, and the rest client is
        // built from the screen.
        target.presenter = CreditHistoryPresenter(UserRepository(LegacyApi.restClient(target), target.session))
    }
}
