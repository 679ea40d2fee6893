/*
 * Builds coupon outlines: the card's rounded rectangle minus two circles centred on its left and
 * right edges at half height. The two subclasses only rename it.
 */
package shapes

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/**
 * A coupon's outline: a rectangle with rounded corners and a half-circle notch cut into the
 * middle of each side edge.
 */
open class CouponShape(private val cornerRadius: Dp, private val notchRadius: Dp) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        // Radii are converted to pixels with the given density.
        val corner = with(density) { cornerRadius.toPx() }
        val notch = with(density) { notchRadius.toPx() }
        val card = Path().apply {
            addRoundRect(RoundRect(Rect(0f, 0f, size.width, size.height), CornerRadius(corner, corner)))
        }
        val notches = Path().apply {
            // The circles straddle the edges. With height 100 px and notch 8 px, each spans y 42
            // to 58, and only its inner half falls inside the card.
            addOval(Rect(-notch, size.height / 2 - notch, notch, size.height / 2 + notch))
            addOval(Rect(size.width - notch, size.height / 2 - notch, size.width + notch, size.height / 2 + notch))
        }
        // Difference keeps the card area outside both circles, and that shape needs a Generic path
        // outline.
        return Outline.Generic(Path().apply { op(card, notches, PathOperation.Difference) })
    }
}

/** The sale card's coupon outline. */
class SaleCouponShape(cornerRadius: Dp, notchRadius: Dp) : CouponShape(cornerRadius, notchRadius)

/** The offer card's coupon outline. */
class OfferCouponShape(cornerRadius: Dp, notchRadius: Dp) : CouponShape(cornerRadius, notchRadius)
