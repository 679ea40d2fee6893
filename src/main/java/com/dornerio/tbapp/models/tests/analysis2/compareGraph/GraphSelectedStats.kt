package com.dornerio.tbapp.models.tests.analysis2.compareGraph

/**
 * One bar of the compare graph of a test's analysis: the value it shows (points), its label
 * (tag: "You", "Topper", "Average"), its background drawable (color) and whether it is the
 * student's own bar. Counts (questions, minutes) come as whole numbers, shares and marks as
 * fractions.
 */
data class GraphSelectedStats(
    val points: Float,
    val tag: String,
    val color: Int,
    val isSelf: Boolean = false
) {
    constructor(points: Int, tag: String, color: Int, isSelf: Boolean = false) :
        this(points.toFloat(), tag, color, isSelf)
}
