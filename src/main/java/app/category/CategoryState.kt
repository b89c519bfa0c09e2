package app.category

import com.jalledor.android.data.model.MainCategories

/** Result of loading the shop sheet's categories. */
sealed class CategoryState

data class Success(val categories: MainCategories?) : CategoryState()
