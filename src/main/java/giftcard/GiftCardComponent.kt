package giftcard

import base.BaseActivity
import com.jalledor.android.core.data.implementations.GiftCardRepository
import com.jalledor.android.main.home.gift.modern.design.GiftCardDesignActivity
import com.jalledor.android.main.home.gift.modern.redeem.GiftCardRedeemActivity
import di.Injector
import di.LegacyApi
import giftdesign.GiftCardDesignPresenter
import giftredeem.GiftCardRedeemPresenter

/** Injection of the gift-card screens. */
object GiftCardComponent {

    /** Gives the design picker and the redeem screen their presenters, over the gift-cards API. */
    class GiftCardModule : Injector.Module<BaseActivity> {
        override fun inject(target: BaseActivity) {
            val repository = GiftCardRepository(LegacyApi.restClient(target), target.session)
            when (target) {
                is GiftCardDesignActivity -> target.presenter = GiftCardDesignPresenter(repository)
                is GiftCardRedeemActivity -> target.presenter = GiftCardRedeemPresenter(repository)
            }
        }
    }
}
