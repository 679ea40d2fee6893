/*
 * Holds a load-more flag plus an element count that defaults to -1 and a type label.
 */
package app.masterclass.adapter

data class ViewMoreFlag(
    val loadMore: Boolean,
    val elementCount: Int = -1,
    val type: String = ""
)
