/*
 * Builds Compose paths for a rectangle rounded on all four corners, only on the left, or only on
 * the right. The radius is given in dp and converted to pixels through the supplied Density. Each
 * corner is a quarter arc inside a square box twice the radius wide, joined to the next corner by
 * straight edges.
 */
package shape

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

fun roundedRectPath(density: Density, size: Size, radius: Float): Path {
    // Radius 8 at density 2 gives 16 px, so each corner arc sits in a 32 px square.
    val rounding = density.run { radius.dp.toPx() }

    // The path is empty after reset, so the first arcTo starts the contour at (0, rounding). Each
    // later arcTo with forceMoveTo false draws a straight line from the current point to its arc's
    // start. For a 100 x 50 size with rounding 10, the contour visits (0,10), (10,0), (90,0),
    // (100,10), (100,40), (90,50), (10,50) and (0,40), then closes.
    val trianglePath = Path().apply {
        reset()
        // top left arc
        arcTo(
            rect = Rect(
                left = 0f,
                top = 0f,
                right = rounding * 2,
                bottom = rounding * 2
            ),
            startAngleDegrees = 180.0f,
            sweepAngleDegrees = 90.0f,
            forceMoveTo = false
        )

        lineTo(x = size.width - rounding * 2, y = 0f)

        // top right arc
        arcTo(
            rect = Rect(
                left = size.width - rounding * 2,
                top = 0f,
                right = size.width,
                bottom = rounding * 2
            ),
            startAngleDegrees = -90f,
            sweepAngleDegrees = 90.0f,
            forceMoveTo = false
        )

        lineTo(x = size.width, y = size.height - rounding)

        // bottom right arc
        arcTo(
            rect = Rect(
                left = size.width - rounding * 2,
                top = size.height - rounding * 2,
                right = size.width,
                bottom = size.height
            ),
            startAngleDegrees = 0f,
            sweepAngleDegrees = 90.0f,
            forceMoveTo = false
        )

        lineTo(x = rounding, y = size.height)

        // bottom left arc
        arcTo(
            rect = Rect(
                left = 0f,
                top = size.height - rounding * 2,
                right = rounding * 2,
                bottom = size.height
            ),
            startAngleDegrees = 90.0f,
            sweepAngleDegrees = 90.0f,
            forceMoveTo = false
        )

        lineTo(x = 0f, y = rounding)
        close()
    }
    return trianglePath
}

/**
 * Open path drawn from the top-right corner leftward. For 100 x 50 with rounding 10 it goes
 * (100,0), (10,0), arcs counterclockwise to (0,10), runs down to (0,40), arcs to (10,50) and ends
 * at (100,50). There is no close(), so the right edge is only the fill's implicit segment back to
 * the start.
 */
fun leftRoundedPath(density: Density, size: Size, radius: Float): Path {
    val rounding = density.run { radius.dp.toPx() }

    val trianglePath = Path().apply {
        reset()

        moveTo(x = size.width, y = 0f)
        lineTo(x = rounding, y = 0f)

        // top left arc
        arcTo(
            rect = Rect(
                left = 0f,
                top = 0f,
                right = rounding * 2,
                bottom = rounding * 2
            ),
            startAngleDegrees = 270.0f,
            sweepAngleDegrees = -90.0f,
            forceMoveTo = false
        )

        lineTo(x = 0f, y = size.height - rounding)

        // bottom left arc
        arcTo(
            rect = Rect(
                left = 0f,
                top = size.height - rounding * 2,
                right = rounding * 2,
                bottom = size.height
            ),
            startAngleDegrees = 180.0f,
            sweepAngleDegrees = -90.0f,
            forceMoveTo = false
        )

        lineTo(x = size.width, y = size.height)
    }
    return trianglePath
}

/**
 * No moveTo follows reset, so the contour starts at the origin. For 100 x 50 with rounding 10 it
 * goes (0,0), (90,0), arcs to (100,10), runs down to (100,40), arcs to (90,50) and ends at (0,50).
 * The left edge comes only from the fill's implicit closing.
 */
fun rightRoundedPath(density: Density, size: Size, radius: Float): Path {
    val rounding = density.run { radius.dp.toPx() }

    val trianglePath = Path().apply {
        reset()

        lineTo(x = size.width - rounding * 2, y = 0f)

        // top right arc
        arcTo(
            rect = Rect(
                left = size.width - rounding * 2,
                top = 0f,
                right = size.width,
                bottom = rounding * 2
            ),
            startAngleDegrees = -90f,
            sweepAngleDegrees = 90.0f,
            forceMoveTo = false
        )

        lineTo(x = size.width, y = size.height - rounding)

        // bottom right arc
        arcTo(
            rect = Rect(
                left = size.width - rounding * 2,
                top = size.height - rounding * 2,
                right = size.width,
                bottom = size.height
            ),
            startAngleDegrees = 0f,
            sweepAngleDegrees = 90.0f,
            forceMoveTo = false
        )

        lineTo(x = 0f, y = size.height)
    }
    return trianglePath
}
