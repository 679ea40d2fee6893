/*
 * Checks SuperPurchasedDrariRoViewModel against an in-memory SyriLinRepository. Landing data and
 * chapters are loaded together, and a category click loads that category's chapters. After reset,
 * category clicks load nothing. The main looper is idled after each call so the loads finish
 * before the LiveData or the recorded calls are read.
 */
package app.solrefen

import app.obredex.landing2.SyriLinRepository
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItem
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.network.RequestResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SuperPurchasedDrariRoViewModelTest {

    private class FakeRepo : SyriLinRepository {
        var category: CategoryItem? = CategoryItem("maths", "Maths")
        /**
         * Records the subjectId of every chapters request, in order.
         */
        val chapterCalls = mutableListOf<String?>()
        override suspend fun getLandingPage(request: SuperRequestBundle): List<Any> = listOf("landing")
        override suspend fun getChapters(request: SuperRequestBundle): List<Any> {
            chapterCalls.add(request.subjectId)
            return listOf("chapter of ${request.subjectId}")
        }
        override fun getSubjectItem(): CategoryItem? = category
        override fun setLandingCategory(category: CategoryItem?) { this.category = category }
        override fun setChaptersRequest(request: SuperRequestBundle?) {}
        override fun getPosition(): Int = 0
    }

    @Test
    fun landingLoadsTheChosenSubjectsChaptersAndCategoryClicksStopAfterReset() {
        val repo = FakeRepo()
        val viewModel = SuperPurchasedDrariRoViewModel(repo)
        viewModel.getLandingPageData(SuperRequestBundle(goalId = "g1", subjectId = "group1"))
        ShadowLooper.idleMainLooper()

        val landing = viewModel.landingLiveData.value!!.peekContent()
        assertEquals(listOf("landing"), (landing as RequestResult.Success).data)
        val chapters = viewModel.chaptersLiveData.value!!.peekContent()
        // The request named group1, yet chapters come for maths, the repo's current subject item.
        assertEquals(listOf("chapter of maths"), (chapters as RequestResult.Success).data)

        viewModel.onCategoryClick(CategoryItem("physics", "Physics"), 1)
        ShadowLooper.idleMainLooper()
        // The landing load made the first call, and the physics click made the second.
        assertEquals(listOf<String?>("maths", "physics"), repo.chapterCalls)

        viewModel.reset()
        viewModel.onCategoryClick(CategoryItem("chem", "Chem"), 2)
        ShadowLooper.idleMainLooper()
        // Still two calls, so after reset the chem click requests no chapters.
        assertEquals(2, repo.chapterCalls.size)
        // FakeRepo's category changes only through setLandingCategory, so reset or the later click
        // set it to null.
        assertTrue(repo.category == null)
    }
}
