package app.pager

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The loading placeholder of ShimmerBox.kt as the screens call it: ShimmerBox.Shimmer(...). */
object ShimmerBox {
    @Composable
    fun Shimmer(
        modifier: Modifier = Modifier,
        cornerRadius: Dp = 14.dp,
        shape: Shape = RoundedCornerShape(cornerRadius),
        content: @Composable () -> Unit,
    ) = app.pager.Shimmer(modifier, cornerRadius, shape, content)
}
