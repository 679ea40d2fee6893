package app.daldelia.config

/**
 * The story bar's settings that its JSON writers (app.daldelia.json) put out: the list padding and
 * the primary and secondary ids, in order.
 */
class AnalyticsCallbacks(
    val padding: Padding,
    private val primaryIds: List<Int>,
    private val secondaryIds: List<Int>,
) {
    /** The story group list's padding: at its edges and between items. */
    class Padding(val edgePadding: Int, val paddingBetweenItems: Int)

    fun primaryIds(): List<Int> = primaryIds

    fun secondaryIds(): List<Int> = secondaryIds
}
