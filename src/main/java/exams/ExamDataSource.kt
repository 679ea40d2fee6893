package exams

import android.content.Context
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.release_plan.CategorizedTest
import com.dornerio.tbapp.models.release_plan.Category
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.withContext

/**
 * The release plan of one exam (id and name from the screen's arguments): each category with its
 * tests sorted by opening date. Tests without an opening date are left out (they cannot be sorted
 * or shown as opening).
 */
class ExamDataSource(
    private val context: Context?,
    val examId: String?,
    val examName: String?
) : BaseRepository() {

    private val service: ReleasePlanApi by lazy { retrofit.create(ReleasePlanApi::class.java) }

    suspend fun getCategories(): List<Category> = withContext(ioDispatcher) {
        val plan = service.getReleasePlan(examId.orEmpty())
        plan.data?.categories.orEmpty().map { category ->
            val tests = category.tests.orEmpty().mapNotNull { test ->
                val from = DateUtils3.parseDate(test.availFrom) ?: return@mapNotNull null
                CategorizedTest(context, test.name.orEmpty(), DateUtils3.parseDate(test.availTill), from)
            }.sorted()
            Category(category.name.orEmpty(), ArrayList(tests))
        }
    }
}
