package categories

import base.BasePresenter
import com.jalledor.android.main.home.modern.categories.CategoriesLandingActivity

/** Presenter of the categories list: the screen shows the session's taxonomy itself, so it only holds the view. */
class CategoriesPresenter : BasePresenter<CategoriesLandingActivity>()
