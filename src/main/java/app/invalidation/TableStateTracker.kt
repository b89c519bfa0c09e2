package app.invalidation

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Keeps a state flow that holds either the invalidation count of each table or a versioned
 * state, and lets it be collected.
 */
class TableStateTracker {
    @JvmField
    val state: MutableStateFlow<Any>

    constructor(size: Int) {
        // One counter per table, indexed by table ordinal, all starting at zero.
        state = MutableStateFlow<Any>(IntArray(size))
    }

    constructor() {
        state = MutableStateFlow<Any>(y0.Z_2.b)
    }

    /**
     * Increments each table invalidation state represented by [tableIds].
     *
     * @param tableIds The ordinal of the invalidated tables.
     */
    fun incrementTables(tableIds: Set<Int>) {
        // Returning early avoids storing a new, equal copy that collectors would still receive as
        // a new value.
        if (tableIds.isEmpty()) return

        // The cast only holds for a tracker built with the size constructor.
        state.update { current ->
            val tableInvalidations = current as IntArray
            // A new array is built instead of changing the old one, because arrays compare by
            // identity and an in-place change would never be emitted. For example, [2, 0, 5] with
            // {0, 2} becomes [3, 0, 6].
            val newStates = IntArray(tableInvalidations.size)
            for (i in newStates.indices) {
                newStates[i] = if (i in tableIds) tableInvalidations[i] + 1 else tableInvalidations[i]
            }

            newStates
        }
    }

    /**
     * Replaces the current state with [newState]. A y0.O_2 state is kept, and a y0.c_2 state
     * is only replaced by a state with a higher version.
     *
     * @param newState The new state.
     */
    fun updateState(newState: y0.Y_2) {
        // The cast only holds for a tracker built with the no-argument constructor.
        state.update { current ->
            val oldState = current as y0.Y_2
            when (oldState) {
                is y0.c_2 -> if (newState.a > oldState.a) newState else oldState
                is y0.Q_2,
                y0.Z_2.b, -> newState
                is y0.O_2,
                -> oldState
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    suspend fun collectState(collector: TableVersionCollector) {
        this.state.collect(collector)
    }

    fun getState(): y0.Y_2 = state.value as y0.Y_2
}
