package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

/** A shape with all four corners rounded by the given radius. */
fun RoundedEdgeShape(radius: Dp) = RoundedCornerShape(radius)
