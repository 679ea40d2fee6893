package app.ui.shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** A rectangle with all four corners rounded by radius. */
fun RoundedRectShape(radius: Dp): Shape = RoundedCornerShape(radius)
