package account

import base.BasePresenter
import com.jalledor.android.main.home.modern.myaccount.MyAccountActivity

/** Presenter of the account screen, which shows what the session holds; it keeps the screen while attached. */
class MyAccountPresenter : BasePresenter<MyAccountActivity>()
