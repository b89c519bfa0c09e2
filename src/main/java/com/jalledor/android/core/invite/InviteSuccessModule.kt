package com.jalledor.android.core.invite

import di.Injector

/** Gives the success screen its presenter. */
class InviteSuccessModule : Injector.Module<InviteSuccessActivity> {
    override fun inject(target: InviteSuccessActivity) {
        target.presenter = InviteSuccessPresenter()
    }
}
