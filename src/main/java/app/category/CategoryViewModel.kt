/*
 * Starts one category request as soon as the view model is created; the use case answers through
 * two ResultCallback objects that hold this view model, told apart by kinds 0 and 1.
 */
package app.category

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.usecase.ProductScanUseCase
import com.jalledor.android.data.entity.CategoryRequest

/** Loads the shop sheet's categories; loading starts when the view model is created. */
class CategoryViewModel(private val mainCategoryUseCase: ProductScanUseCase) : ViewModel() {

    val events = MutableLiveData<CategoryState>()

    init {
        fetchCategory()
    }

    fun fetchCategory() {
        // Asks for at most 500 categories and leaves out hidden ones.
        val request = CategoryRequest(limit = 500, onlyNotHidden = true)
        mainCategoryUseCase.execute(viewModelScope, request, ResultCallback(this, 0), ResultCallback(this, 1)) {}
    }
}
