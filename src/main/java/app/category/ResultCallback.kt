/*
 * Turns a load result into a CategoryState event: kind 0 posts Success with the categories, and
 * any other kind posts Error with the throwable's message.
 */
package app.category

import com.jalledor.android.data.model.MainCategories

class ResultCallback(private val viewModel: CategoryViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> viewModel.events.postValue(Success(p1 as MainCategories?))
            else -> viewModel.events.postValue(Error((p1 as Throwable).message.toString()))
        }
    }
}
