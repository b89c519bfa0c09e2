package refer

import base.BasePresenter
import com.jalledor.android.main.home.modern.refer.ReferFriendActivity

/** Presenter of the refer-a-friend screen, whose texts come from remote config; it keeps the screen while attached. */
class ReferFriendPresenter : BasePresenter<ReferFriendActivity>()
