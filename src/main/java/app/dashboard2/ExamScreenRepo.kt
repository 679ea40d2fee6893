package app.dashboard2

import app.network.api.ExamApi
import app.galvevan.GalveVanRepository
import com.google.gson.reflect.TypeToken
import com.dornerio.tbapp.models.exam.examScreen.ExamScreenDetails
import com.dornerio.tbapp.models.exam.examScreen.LearnTabOrder
import com.dornerio.tbapp.models.exam.examUnAttemptedCoursesResponse.ExamUnAttemptedCourseResponse
import com.dornerio.tbapp.models.galveVan.request.LandingScreenRequest
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.ContinueChapterResponse
import com.dornerio.tbapp.models.galveVan.response.GroupID
import com.dornerio.tbapp.models.galveVan.response.RecommendedLessonsResponse
import com.dornerio.tbapp.models.galveVan.response.RecommendedPracticeResponse
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData
import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ExamScreenRepo {

    /**
     * Prints the stack trace and logs only; the exception is never rethrown. Adding it to a
     * context under CoroutineExceptionHandler.Key replaces any other handler already in that
     * context.
     */
    class ExamScreenExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            Log.d("My", "getNewExamResponse: ${Unit}")
        }
    }

    /**
     * Behaves the same as ExamScreenExceptionHandler: it prints the stack trace and logs, and
     * nothing is rethrown.
     */
    class ExamScreenExceptionLogger(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            Log.d("My", "getNewExamResponse: ${Unit}")
        }
    }

    class ExamScreenDetailsFetcher(
        private val repo: ExamScreenRepo,
        private val examId: String
    ) {
        suspend fun fetch(): ExamScreenDetails? {
            // Any Exception becomes null, including one from getExamSlug. Callers see null instead
            // of an error.
            return try {
                repo.getExamService().getExamScreen(examId, repo.getExamSlug())
            } catch (e: Exception) {
                null
            }
        }
    }

    class LiveCouchingFetcher(
        private val repo: ExamScreenRepo,
        private val examId: String
    ) {
        suspend fun fetch(): ExamUnAttemptedCourseResponse = repo.fetchLiveCouching(examId)
    }

    /**
     * Unlike ExamScreenDetailsFetcher, this fetcher and the ones below let exceptions reach the
     * caller.
     */
    class ContinueChapterFetcher(
        private val repo: ExamScreenRepo,
        private val request: LandingScreenRequest
    ) {
        suspend fun fetch(): BaseResponse<ContinueChapterResponse> {
            return repo.galveVanRepository().getContinueChapters(request)
        }
    }

    class LearnTabOrderFetcher(
        private val repo: ExamScreenRepo,
        private val label: String
    ) {
        suspend fun fetch(): BaseResponse<LearnTabOrder?> = repo.fetchLearnTabOrder(label)
    }

    class RecommendedLessonsFetcher(
        private val repo: ExamScreenRepo,
        private val request: LandingScreenRequest
    ) {
        suspend fun fetch(): BaseResponse<RecommendedLessonsResponse> {
            return repo.galveVanRepository().getRecommendedLessons(request)
        }
    }

    class RecommendedPracticeFetcher(
        private val repo: ExamScreenRepo,
        private val request: LandingScreenRequest
    ) {
        suspend fun fetch(): BaseResponse<RecommendedPracticeResponse> {
            return repo.galveVanRepository().getRecommendedPractices(request)
        }
    }

    class SubjectsFetcher(
        private val repo: ExamScreenRepo,
        private val request: LandingScreenRequest
    ) {
        suspend fun fetch(): BaseResponse<SubjectsResponse> {
            return repo.galveVanRepository().getSubjects(request)
        }
    }

    /**
     * TypeToken used when deserialising the label-data map.
     */
    class LabelDataMapTypeToken : TypeToken<Map<String, LabelData>>()

    class LearnTabListLoader(
        private val groupId: GroupID?,
        private val repo: ExamScreenRepo,
        private val examId: String,
        private val orderLabel: String
    ) {
        /**
         * Fetches the learn tab order first, then runs the four section requests at the same time,
         * all in the caller's scope.
         */
        suspend fun load(scope: CoroutineScope): List<Any> {
            // This is awaited before the section requests start, so it never overlaps with them.
            val learnTabOrder: BaseResponse<LearnTabOrder?> =
                scope.async { LearnTabOrderFetcher(repo, orderLabel).fetch() }.await()

            // A null groupId gives a null string here. The request is still built and the sections
            // are still fetched.
            val groupIdString = groupId?.groupId
            val landingScreenRequestData = repo.buildLandingRequest(groupIdString)

            // All four requests share one LandingScreenRequest.
            val subjectsDeferred = scope.async { SubjectsFetcher(repo, landingScreenRequestData).fetch() }
            val continueChapterDeferred = scope.async { ContinueChapterFetcher(repo, landingScreenRequestData).fetch() }
            val lessonDeferred = scope.async { RecommendedLessonsFetcher(repo, landingScreenRequestData).fetch() }
            val practiceDeferred = scope.async { RecommendedPracticeFetcher(repo, landingScreenRequestData).fetch() }

            // This runs while the four requests are still in flight, before any of them is
            // awaited.
            val selectedGroup = repo.getSelectedGroupValue()
            repo.setSelectedGroup(selectedGroup)

            // Build the section map from the four pending responses
            val sectionData: Map<String, Any?> = mapOf(
                repo.awaitSection(groupIdString.isNullOrEmpty(), "GalveVanPractices", practiceDeferred),
                repo.awaitSection(groupIdString.isNullOrEmpty(), "GalveVanSubjects", subjectsDeferred),
                repo.awaitSection(groupIdString.isNullOrEmpty(), "GalveVanLessons", lessonDeferred),
                repo.awaitSection(groupIdString.isNullOrEmpty(), "GalveVanContinueChapters", continueChapterDeferred)
            )

            return repo.buildLearnTabList(sectionData, groupId, examId)
        }
    }

    fun getExamService(): ExamApi = TODO()
    private fun getExamSlug(): String = TODO()
    private fun galveVanRepository(): GalveVanRepository = TODO()
    private suspend fun fetchLiveCouching(examId: String): ExamUnAttemptedCourseResponse = TODO()
    private suspend fun fetchLearnTabOrder(label: String): BaseResponse<LearnTabOrder?> = TODO()
    private fun buildLandingRequest(groupId: String?): LandingScreenRequest = TODO()
    private fun getSelectedGroupValue(): Any? = TODO()
    private fun setSelectedGroup(value: Any?): Unit = TODO()
    private suspend fun awaitSection(isGroupIdEmpty: Boolean, key: String, deferred: Deferred<*>): Pair<String, Any?> = TODO()
    private fun buildLearnTabList(sectionData: Map<String, Any?>, groupId: GroupID?, examId: String): List<Any> = TODO()
}
