package adapters

import android.content.Context
import android.widget.ArrayAdapter
import com.jalledor.android.core.model.State

/** The state spinner's entries: a placeholder at position 0, then one name per state. */
class StateSpinnerAdapter<T>(context: Context, resource: Int, private val states: List<State>?, names: List<String>)
    : ArrayAdapter<String>(context, resource, names) {

    /** The position of the state with the given one's id, or 0 (the placeholder) when none has it. */
    fun positionOf(state: State): Int {
        val index = states?.indexOfFirst { it.id == state.id } ?: -1
        return index + 1
    }

    /** The state at the position; null for the placeholder. */
    fun stateAt(position: Int): State? = if (position <= 0) null else states?.getOrNull(position - 1)
}
