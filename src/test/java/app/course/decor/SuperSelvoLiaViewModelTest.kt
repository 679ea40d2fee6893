package app.course.decor

import appcontext.AppContextHolder
import app.obredex.landing2.SuperPurchasedDashboardRepo
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinResponse
import com.dornerio.tbapp.models.testbookSelect.response.AllCoursesWithTags
import com.dornerio.tbapp.models.testbookSelect.response.PerticularSuperCoursesDetails
import com.dornerio.tbapp.network.RequestResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SuperSelvoLiaViewModelTest {

    @Test
    fun theNextPageTakesTheViewMoreRowsPlaceAndBringsItsOwn() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        val viewModel = SuperSelvoLiaViewModel(SuperPurchasedDashboardRepo(app.resources))
        val firstPage = AllCoursesWithTags(listOf(PerticularSuperCoursesDetails()))
        viewModel.mainListForAllCourses = SyriLinResponse(mutableListOf(firstPage, ViewMoreModel()), "Goal", "g1")
        val nextPage = AllCoursesWithTags(listOf(PerticularSuperCoursesDetails()))
        val nextViewMore = ViewMoreModel()

        viewModel.replaceViewMoreWithCourses(listOf(nextPage, nextViewMore))

        val shown = (viewModel.courseDataLiveData.value as RequestResult.Success).data as SyriLinResponse
        assertEquals(listOf(firstPage, nextPage, nextViewMore), shown.itemsList)
    }
}
