package com.jalledor.android.core.invite

import com.jalledor.android.core.data.implementations.InviteRepository
import di.Injector
import di.LegacyApi

/** Gives the send-invites screen its presenter, over the invites API. */
class SendInviteModule : Injector.Module<SendInviteActivity> {
    override fun inject(target: SendInviteActivity) {
        target.presenter = SendInvitePresenter(InviteRepository(LegacyApi.restClient(target), target.session))
    }
}
