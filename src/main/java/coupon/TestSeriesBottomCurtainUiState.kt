/*
 * Holds one bottom-curtain result: a coupon and promo item on success, or the exception on
 * failure.
 */
package coupon

import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.tb_super.goalpage.ComponentStateItems

data class TestSeriesBottomCurtainUiState(
    val coupon: Coupon? = null,
    val promoItem: ComponentStateItems? = null,
    val error: Exception? = null
)
