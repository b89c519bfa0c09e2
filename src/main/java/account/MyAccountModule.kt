package account

import com.jalledor.android.main.home.modern.myaccount.MyAccountActivity
import di.Injector

/** Gives the account screen its presenter. */
class MyAccountModule : Injector.Module<MyAccountActivity> {
    override fun inject(target: MyAccountActivity) {
        target.presenter = MyAccountPresenter()
    }
}
