package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** A shape with all four corners rounded by the radius. */
fun RoundedShape(radius: Dp): Shape = RoundedCornerShape(radius)
