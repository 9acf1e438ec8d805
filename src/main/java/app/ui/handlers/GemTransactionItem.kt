/*
 * Immutable value holder for one gem record, with data-class equality and copy.
 */
package app.ui.handlers

data class GemTransactionItem(
    val id: Int,
    val type: String,
    val gems: Int,
    val description: String,
    val createdAt: String
)
