package suggestedtests

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dashboard2.ExploreTestSeriesRepo
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

/**
 * The suggested test series of the student's exams: the test series explore page's "your exam"
 * list (popular test series of the enrolled courses) in pages, each page from the count already
 * loaded. Posts Loading, then Success with all series loaded so far, or Error.
 */
class SuggestedTestsViewModel(application: Application) : AndroidViewModel(application) {

    private val repo = ExploreTestSeriesRepo(application.resources)
    private val testSeries = mutableListOf<PopularTestSeries>()
    val result = MutableLiveData<RequestResult<List<PopularTestSeries>>>()

    init {
        refresh()
    }

    fun refresh() {
        testSeries.clear()
        result.value = RequestResult.Loading()
        fetch()
    }

    fun loadMore() = fetch()

    private fun fetch() {
        val startKey = testSeries.size.toString()
        viewModelScope.launch {
            try {
                testSeries.addAll(repo.getPopularTests2("", startKey, PAGE_SIZE, COURSE_TYPE))
                result.value = RequestResult.Success(testSeries.toList())
            } catch (e: Exception) {
                result.value = RequestResult.Error(e)
            }
        }
    }

    companion object {
        private const val PAGE_SIZE = "10"
        // The course type the explore page's list asks for.
        private const val COURSE_TYPE = "enrolledCourses"
    }
}
