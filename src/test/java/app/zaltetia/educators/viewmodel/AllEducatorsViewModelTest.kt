package app.zaltetia.educators.viewmodel

import app.obredex.landing2.GoalSubscriptionPageRepo
import app.obredex.landing2.SuperCommonRepo
import educatorsnetwork.EducatorsService
import educatorsrepo.AllEducatorsRepo
import educatorsrepo.EducatorsGoalRepo
import goalnetwork.CouponNetworkSource
import goalnetwork.GoalRetrofitSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AllEducatorsViewModelTest {

    @Test
    fun theJoinBarsRequestsReachTheHostsSheetObservers() {
        val viewModel = AllEducatorsViewModel(
            AllEducatorsRepo(EducatorsService(), GoalRetrofitSource(CouponNetworkSource(GoalSubscriptionPageRepo()))),
            SuperCommonRepo(),
            EducatorsGoalRepo(EducatorsService())
        )

        viewModel.couponValue.value = "SAVE10"
        viewModel.showCouponSheet.value = true

        assertEquals("SAVE10", viewModel.couponCodeEvent().value)
        assertEquals(true, viewModel.subscribeClickEvent().value)
    }
}
