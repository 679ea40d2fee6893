/*
 * Defines a filled 24 by 24 vector icon as an extension property on Icons.Filled. The getter
 * builds the ImageVector on first access and keeps it in a file-private field, so later reads
 * return that same instance.
 */
package ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

@Suppress("ObjectPropertyName", "UnusedReceiverParameter")
public val Icons.Filled.Verified: ImageVector
    get() {
        // Returns the stored vector instead of rebuilding the path on every read.
        if (cachedIcon != null) {
            return cachedIcon!!
        }

        // A viewport of 24 units drawn at 24 dp makes one path unit equal one dp at the default
        // size.
        cachedIcon = ImageVector.Builder(
            name = "Filled.Verified",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            // stroke is null, so the stroke width, cap, join and miter settings draw nothing; only
            // the solid black fill is painted.
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineMiter = 1.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // lineTo takes absolute points, and lineToRelative offsets from the current point.
                // For example, the next step goes from (23, 12) to (20.56, 9.21).
                moveTo(23.0f, 12.0f)
                lineToRelative(-2.44f, -2.79f)
                lineToRelative(0.34f, -3.69f)
                lineToRelative(-3.61f, -0.82f)
                lineTo(15.4f, 1.5f)
                lineTo(12.0f, 2.96f)
                lineTo(8.6f, 1.5f)
                lineTo(6.71f, 4.69f)
                lineTo(3.1f, 5.5f)
                lineTo(3.44f, 9.2f)
                lineTo(1.0f, 12.0f)
                lineToRelative(2.44f, 2.79f)
                lineToRelative(-0.34f, 3.7f)
                lineToRelative(3.61f, 0.82f)
                lineTo(8.6f, 22.5f)
                lineToRelative(3.4f, -1.47f)
                lineToRelative(3.4f, 1.46f)
                lineToRelative(1.89f, -3.19f)
                lineToRelative(3.61f, -0.82f)
                lineToRelative(-0.34f, -3.69f)
                lineTo(23.0f, 12.0f)
                close()
                // A second closed subpath starts here. Under NonZero fill, whether it shows as a
                // gap or as filled depends on its winding direction relative to the first subpath.
                moveTo(10.09f, 16.72f)
                lineToRelative(-3.8f, -3.81f)
                lineToRelative(1.48f, -1.48f)
                lineToRelative(2.32f, 2.33f)
                lineToRelative(5.85f, -5.87f)
                lineToRelative(1.48f, 1.48f)
                lineTo(10.09f, 16.72f)
                close()
            }
        }.build()

        return cachedIcon!!
    }

/**
 * Stays null until the first read of Verified.
 */
private var cachedIcon: ImageVector? = null
