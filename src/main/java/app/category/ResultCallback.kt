package app.category

import app.functions.Continuation2
import com.jalledor.android.data.model.MainCategories

class ResultCallback(private val viewModel: CategoryViewModel, private val kind: Int) : Continuation2 {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            // Kind 0 wraps the result as Success; any other kind treats p1 as a Throwable.
            0 -> viewModel.events.j(Success(p1 as MainCategories?))
            else -> viewModel.events.j(Error((p1 as Throwable).message.toString()))
        }
        return Unit
    }
}
