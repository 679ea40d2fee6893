/*
 * Arranges composable children with a custom Compose Layout. With two or fewer children they sit
 * in one row from left to right. With more, each child goes to the column whose running total is
 * smallest, as chosen by nextColumn and indexOfMin. The measure pass and the place pass run that
 * choice separately over fresh arrays that grow by the same widths in the same order. Because the
 * choice is deterministic, both passes give each child the same column.
 */
package app.course.landing

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout

@Composable
fun ColumnLayout(
    modifier: Modifier = Modifier,
    columns: Int = 2,
    content: @Composable () -> Unit
) {
    Layout(
        content = content,
        modifier = modifier
    ) { measurables, constraints ->
        val columnWidth = constraints.maxHeight / columns
        val childConstraints = constraints.copy(maxHeight = columnWidth)
        val columnHeights = IntArray(columns)
        var contentHeight = 0
        // Children are measured in order, and each child's column is chosen before it is measured.
        val placeables = measurables.map { contents ->
            val column = nextColumn(columnHeights)

            val placeable = contents.measure(childConstraints)
            columnHeights[column] += placeable.width
            // This tracks the lowest bottom edge over all children: the column index times
            // columnWidth, plus the child's height.
            contentHeight = maxOf(contentHeight, column * columnWidth + placeable.height)
            placeable
        }
        val width = columnHeights.maxOrNull()
        var auxWidth = 0
        var itemsSize = placeables.size

        // With at most two items, children are laid out side by side in a single row.
        val layoutWidth =
            if (itemsSize <= 2)
            { placeables.forEach{ auxWidth += it.width }
                auxWidth }
            else {
                if (width != null) {
                    width.coerceIn(constraints.minWidth,constraints.maxWidth)
                } else {
                    constraints.minWidth
                }
            }

        // Height covers the placed children, kept within the height constraints.
        val layoutHeight =
            (if (itemsSize <= 2) placeables.maxOfOrNull { it.height } ?: 0 else contentHeight)
                .coerceIn(constraints.minHeight, constraints.maxHeight)
        // The place pass must visit placeables in the same order as the measure pass so that
        // nextColumn returns the same sequence of columns.
        layout(layoutWidth, layoutHeight) {
            if(itemsSize <= 2){
                var xAxis = 0
                placeables.forEach {
                    it.placeRelative(x = xAxis, y = 0)
                    xAxis += it.width
                }
            }
            else{
                // This array starts at zero and grows by the same widths as columnHeights, so it
                // doubles as each column's next x offset. For example, with widths 50, 30 and 40
                // in two columns, the children go to column 0 at x 0, column 1 at x 0, then column
                // 1 at x 30, because 30 is less than 50.
                val columnX = IntArray(columns)
                placeables.forEach { placeable ->
                    val column = nextColumn(columnX)
                    placeable.placeRelative(
                        x = columnX[column],
                        y = column * columnWidth
                    )
                    columnX[column] += placeable.width
                }
            }

        }
    }
}

/**
 * Index of the next column to place an item.
 */
private fun nextColumn(columnHeights: IntArray): Int {
    return columnHeights.indexOfMin()
}

/**
 * Index of the smallest number.
 */
private fun IntArray.indexOfMin(): Int {
    // The comparison is strict, so on a tie the lowest index wins. An empty array returns 0.
    var min = Int.MAX_VALUE
    var index = 0
    forEachIndexed { i, value ->
        if (value < min) {
            min = value
            index = i
        }
    }
    return index
}
