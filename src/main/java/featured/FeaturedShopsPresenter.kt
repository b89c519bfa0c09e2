package featured

import base.BasePresenter

/** Presenter of the featured-shops host: holds its view while attached. */
class FeaturedShopsPresenter : BasePresenter<FeaturedShopsView>()
