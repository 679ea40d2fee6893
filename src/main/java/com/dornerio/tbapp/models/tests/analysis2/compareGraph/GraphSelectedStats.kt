package com.dornerio.tbapp.models.tests.analysis2.compareGraph

/**
 * One bar of the compare graph of a test's analysis: the value it shows (points), its label
 * (tag: "You", "Topper", "Average"), its background drawable (color) and whether it is the
 * student's own bar.
 */
data class GraphSelectedStats(
    val points: Int,
    val tag: String,
    val color: Int,
    val isSelf: Boolean = false
)
