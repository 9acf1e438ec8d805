package app.priority

import android.util.SparseArray
import com.google.android.datatransport.Priority

/**
 * Bidirectional mapping between [Priority] and integer values.
 *
 * Known values:
 * - DEFAULT → 0
 * - VERY_LOW → 1
 * - HIGHEST → 2
 */
object PriorityMapping {
    private val priorityByValue = SparseArray<Priority>()
    private val valueByPriority = HashMap<Priority, Int>()

    init {
        valueByPriority[Priority.DEFAULT] = 0
        valueByPriority[Priority.VERY_LOW] = 1
        valueByPriority[Priority.HIGHEST] = 2
        for (priority in valueByPriority.keys) {
            priorityByValue.append(valueByPriority[priority]!!, priority)
        }
    }

    /**
     * Returns the integer value for the given [Priority].
     *
     * @throws IllegalStateException if the [Priority] is unknown (should not happen)
     */
    fun getValue(priority: Priority): Int {
        return valueByPriority[priority]
            ?: throw IllegalStateException("PriorityMapping is missing known Priority value $priority")
    }

    /**
     * Returns the [Priority] for the given integer [value].
     *
     * @throws IllegalArgumentException if the value is unknown
     */
    fun getPriority(value: Int): Priority {
        return priorityByValue[value]
            ?: throw IllegalArgumentException("Unknown Priority for value $value")
    }
}
