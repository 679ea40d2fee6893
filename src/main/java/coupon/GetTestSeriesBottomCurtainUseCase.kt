package coupon

import app.obredex.landing2.SuperCommonRepo
import app.prefs.ComponentStateHelper
import coupon.apply.PassUseCase

/**
 * Gathers what the coupon bottom curtain shows for a goal: the best coupon the server offers for it
 * and the coupon component's look (title, CTA text, image, colours) from the stored component states.
 */
class GetTestSeriesBottomCurtainUseCase(
    private val passUseCase: PassUseCase,
    private val superCommonRepo: SuperCommonRepo
) {
    suspend fun execute(goalId: String): TestSeriesBottomCurtainUiState =
        TestSeriesBottomCurtainUiState(
            coupon = passUseCase.getCoupon(goalId),
            promoItem = ComponentStateHelper.getComponentStateItems("coupons")
        )
}
