/*
 * Supplies the refer-a-friend screen with a presenter when the injector runs this module.
 */
package refer

import com.jalledor.android.main.home.modern.refer.ReferFriendActivity
import di.Injector

/** Gives the refer-a-friend screen its presenter. */
class ReferFriendModule : Injector.Module<ReferFriendActivity> {
    override fun inject(target: ReferFriendActivity) {
        target.presenter = ReferFriendPresenter()
    }
}
