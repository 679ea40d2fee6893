/*
 * Wraps the coupon curtain body in ThemeWrapper's themed content, so the image renders with the
 * app theme.
 */
package coupon

import androidx.compose.runtime.Composable
import app.compose.ThemeWrapper
import com.dornerio.tbapp.models.tb_super.goalpage.ComponentStateItems

@Composable
fun CouponCurtainContent(item: ComponentStateItems) {
    ThemeWrapper.ThemedContent {
        CouponCurtainContentBody(item)
    }
}
