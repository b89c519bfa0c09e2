package sortfiltermvp

import com.jalledor.android.core.sortfilter.SortFilterActivity

/** The sort/filter screen keeps its state itself; the presenter only holds the screen while it shows. */
class SortFilterPresenter {
    private var view: SortFilterActivity? = null

    fun attachView(view: SortFilterActivity) {
        this.view = view
    }

    fun detachView() {
        view = null
    }
}
