/*
 * Injects a new, dependency-free SortFilterPresenter into the sort/filter screen.
 */
package sortfiltermvp

import com.jalledor.android.core.sortfilter.SortFilterActivity
import di.Injector

class SortFilterModule : Injector.Module<SortFilterActivity> {
    override fun inject(target: SortFilterActivity) {
        target.presenter = SortFilterPresenter()
    }
}
