/*
 * Fetches recommendations for a test from ScholarshipTestApi and flattens the response into one
 * mixed list of section titles and items for a dashboard screen. fetchRecommendations sends the
 * test id with a fixed field projection, then buildSections uses the requested screen key to
 * choose which add* helpers run and in what order. Each helper appends a SectionTitleViewType2
 * header followed by that group's items, preparing each item in place before adding it. The
 * returned list holds the response's own item objects, so those preparations change the response's
 * items.
 */
package app.dashboard2

import android.content.res.Resources
import android.text.TextUtils
import app.helpers.TestSeriesHelper
import app.network.api.ScholarshipTestApi
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.tests.recommend.RecommendResponse
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Resources is used only to build the TestBookSelectRepo that prepares live-coaching items.
 */
class RecommendationRepo(private val resources: Resources) : BaseRepository() {
    /**
     * Retrofit service created once per repository instance from BaseRepository's getRetrofit.
     */
    private val service = getRetrofit().create(ScholarshipTestApi::class.java)

    /**
     * Each recognised key yields only its own group; any other key builds all five groups in the
     * order test series, live coaching, courses, quizzes, videos. A group whose list is null
     * contributes nothing, and so does an empty one, except quizzes. The result can therefore be
     * an empty list.
     */
    private fun buildSections(response: RecommendResponse, requiredScreen: String): MutableList<Any> {
        val sections = mutableListOf<Any>()
        when (requiredScreen) {
            KEY_SCREEN_COURSES -> {
                addCourses(response, sections)
            }
            KEY_SCREEN_LIVE_COACHING -> {
                addLiveCoaching(response, sections)
            }
            KEY_SCREEN_QUIZZES -> {
                addQuizzes(response.data.items.quizzes, sections, response.curTime)
            }
            KEY_SCREEN_TEST_SERIES -> {
                addTestSeries(response, sections)
            }
            KEY_SCREEN_VIDEOS -> {
                addVideos(response, sections)
            }
            else -> {
                addTestSeries(response, sections)
                addLiveCoaching(response, sections)
                addCourses(response, sections)
                addQuizzes(response.data.items.quizzes, sections, response.curTime)
                addVideos(response, sections)
            }
        }
        return sections
    }

    /**
     * Adds a courses title and at most TOTAL_ITEM_COUNT classes. For example, 25 classes produce 1
     * title plus the first 20 classes, 21 entries in all.
     */
    private fun addCourses(classes: RecommendResponse, sections: MutableList<Any>) {
        if (null != classes.data.items.classes) {
            val titleViewType2 = SectionTitleViewType2(
                null,
                com.dornerio.tbapp.resource_module.R.string.courses_cap,
                com.dornerio.tbapp.repo.R.style.Body2DarkLeft,
                "source_app_strings",
                null,
                null
            )
            // The size check keeps a header from appearing over an empty group.
            if (classes.data.items.classes.size > 0) {
                sections.add(titleViewType2)
                // The loop walks the whole list, but the index guard drops every item past index
                // 19.
                for (i in 0.rangeTo(classes.data.items.classes.size - 1)) {
                    if (i < TOTAL_ITEM_COUNT) {
                        sections.add(classes.data.items.classes[i])
                    }
                }
            }
        }
    }

    /**
     * Works the same way as addCourses, but for entities; each kept video is also given the
     * response's curTime before it is added.
     */
    private fun addVideos(classes: RecommendResponse, sections: MutableList<Any>) {
        if (null != classes.data.items.entities) {
            val titleViewType2 = SectionTitleViewType2(
                null,
                com.dornerio.tbapp.resource_module.R.string.videos_cap,
                com.dornerio.tbapp.repo.R.style.Body2DarkLeft,
                "source_app_strings",
                null,
                null
            )
            if (classes.data.items.entities.size > 0) {
                sections.add(titleViewType2)
                for (i in 0.rangeTo(classes.data.items.entities.size - 1)) {
                    if (i < TOTAL_ITEM_COUNT) {
                        val item = classes.data.items.entities[i]
                        item.curTime = classes.curTime
                        sections.add(item)
                    }
                }
            }
        }
    }

    /**
     * Live-coaching items come from premiumClasses. Each kept item is marked isPremium and passed
     * through bindCourse before it is added, with the same 20-item cap and empty-list rule as
     * addCourses.
     */
    private fun addLiveCoaching(classes: RecommendResponse, sections: MutableList<Any>) {
        if (null != classes.data.items.premiumClasses) {
            val titleViewType2 = SectionTitleViewType2(
                null,
                com.dornerio.tbapp.resource_module.R.string.live_coaching_cap,
                com.dornerio.tbapp.repo.R.style.Body2DarkLeft,
                "source_app_strings",
                null,
                null
            )
            if (classes.data.items.premiumClasses.size > 0) {
                sections.add(titleViewType2)
                // One TestBookSelectRepo is created per call and shared by every item in the loop.
                // It is built only when at least one item exists.
                val testBookSelectRepo = TestBookSelectRepo(resources)
                for (i in 0.rangeTo(classes.data.items.premiumClasses.size - 1)) {
                    if (i < TOTAL_ITEM_COUNT) {
                        val item = classes.data.items.premiumClasses[i]
                        item.isPremium = true
                        testBookSelectRepo.bindCourse(item)
                        sections.add(item)
                    }
                }
            }
        }
    }

    /**
     * Test-series items have details.setCustomProperties() called on each kept entry. The cap and
     * empty-list rule match addCourses.
     */
    private fun addTestSeries(classes: RecommendResponse, sections: MutableList<Any>) {
        if (null != classes.data.items.testSeriesList) {
            val titleViewType2 = SectionTitleViewType2(
                null,
                com.dornerio.tbapp.resource_module.R.string.test_series_cap,
                com.dornerio.tbapp.repo.R.style.Body2DarkLeft,
                "source_app_strings",
                null,
                null
            )
            if (classes.data.items.testSeriesList.size > 0) {
                sections.add(titleViewType2)
                for (i in 0.rangeTo(classes.data.items.testSeriesList.size - 1)) {
                    if (i < TOTAL_ITEM_COUNT) {
                        val item = classes.data.items.testSeriesList[i]
                        item.details.setCustomProperties()
                        sections.add(item)
                    }
                }
            }
        }
    }

    /**
     * Takes the quiz list and curTime directly rather than the whole response. Unlike the other
     * groups, the quizzes title is added even when the list is empty, and every quiz is kept, with
     * no TOTAL_ITEM_COUNT cap.
     */
    private fun addQuizzes(quizzes: ArrayList<TestSeriesSectionTest>?, sections: MutableList<Any>, curTime: String) {
        if (null != quizzes) {
            val titleViewType2 = SectionTitleViewType2(
                null,
                com.dornerio.tbapp.resource_module.R.string.quizzes_cap,
                com.dornerio.tbapp.repo.R.style.Body2DarkLeft,
                "source_app_strings",
                null,
                null
            )
            // Only this header has its type set; the other headers built here leave type
            // untouched.
            titleViewType2.type = "quizzes"
            sections.add(titleViewType2)
            // quizzes is already known to be non-null at this point, so this block always runs.
            quizzes?.let {
                for (test in it) {
                    // Every quiz is forced to the QUIZ screen and type, made free and set to show
                    // tags, overriding whatever the response carried.
                    test.screen = "QUIZ"
                    test.type = "QUIZ"
                    test.isFree = true
                    test.showTags = true
                    // resumable is only ever set to true here. A status other than exactly
                    // "resumable" (the comparison is case-sensitive) leaves the flag as the
                    // response had it.
                    if (!TextUtils.isEmpty(test.status) && test.status.equals("resumable")) {
                        test.resumable = true
                    }
                    // applySection runs after the flags above are set and receives the response's
                    // curTime.
                    TestSeriesHelper.applySection(test, curTime)
                    sections.add(test)
                }
            }
        }
    }

    /**
     * The request and the section building both run inside withContext(ioDispatcher). The async
     * result is awaited immediately, so the steps run one after another. An exception from
     * getTestRecommendations propagates out to the caller, and no sections are built.
     */
    suspend fun fetchRecommendations(testId: String, requiredScreen: String): MutableList<Any> =
        withContext(ioDispatcher) {
            val recommendationDeferred = async { service.getTestRecommendations(testId, query_string) }
            val recommendedResponse = recommendationDeferred.await()
            buildSections(recommendedResponse, requiredScreen)
        }

    companion object {
        // At most this many items are shown per section
        private const val TOTAL_ITEM_COUNT = 20

        /**
         * These are the recognised requiredScreen values. Anything else falls to the all-groups
         * branch, including a near miss such as "videos" instead of "video".
         */
        private const val KEY_SCREEN_VIDEOS = "video"
        private const val KEY_SCREEN_QUIZZES = "quizzes"
        private const val KEY_SCREEN_LIVE_COACHING = "liveCoaching"
        private const val KEY_SCREEN_COURSES = "courses"
        private const val KEY_SCREEN_TEST_SERIES = "testSeries"

        // Field projection sent with the recommendation request
        private const val query_string = "{" +
                "\"items\":{" +
                "\"testSeries\":{" +
                "\"details\":{" +
                "\"id\":1," +
                "\"hasSkippableSections\":1," +
                "\"name\":1," +
                "\"description\":1," +
                "\"languages\":1," +
                "\"features\":{" +
                "\"title\":1," +
                "\"subtitle\":1," +
                "\"iconUrl\":1}," +
                "\"exam\":{" +
                "\"id\":1}," +
                "\"course\":{" +
                "\"id\":1}," +
                "\"icon\":1," +
                "\"showSyllabus\":1," +
                "\"sections\":{" +
                "\"id\":1," +
                "\"name\":1," +
                "\"shortName\":1," +
                "\"subsections\":{" +
                "\"id\":1," +
                "\"name\":1," +
                "\"paidTestCount\":1," +
                "\"freeTestCount\":1," +
                "\"tests\":1}}," +
                "\"paidTestCount\":1," +
                "\"freeTestCount\":1," +
                "\"canPurchaseThrough\":1," +
                "\"slug\":1," +
                "\"isFree\":1," +
                "\"target\":{" +
                "\"_id\":1," +
                "\"title\":1}," +
                "\"targetGroup\":{" +
                "\"_id\":1," +
                "\"title\":1}," +
                "\"targetSuperGroup\":{" +
                "\"_id\":1," +
                "\"title\":1}," +
                "\"faqDetails\":1}," +
                "\"studentStats\":1}," +
                "\"quizzes\":{" +
                "\"labelTags\":1," +
                "\"id\":1," +
                "\"title\":1," +
                "\"course\":{" +
                "\"id\":1}," +
                "\"isFree\":1," +
                "\"questionCount\":1," +
                "\"duration\":1," +
                "\"availTill\":1," +
                "\"availFrom\":1," +
                "\"totalMark\":1," +
                "\"isLive\":1," +
                "\"isQuiz\":1," +
                "\"status\":1," +
                "\"startTime\":1," +
                "\"endTime\":1," +
                "\"description\":1," +
                "\"servesOn\":1," +
                "\"languages\":1," +
                "\"isAnalysisGenerated\":1," +
                "\"registeredCount\":1," +
                "\"scholarshipId\":1," +
                "\"image\":1}," +
                "\"premiumClasses\":{" +
                "\"_id\":1," +
                "\"description\":1," +
                "\"oldCost\":1," +
                "\"cost\":1," +
                "\"availTill\":1," +
                "\"quantity\":1," +
                "\"numPurchased\":1," +
                "\"courseLogo\":1," +
                "\"titles\":1," +
                "\"classProperties\":1," +
                "\"classInfo\":{" +
                "\"courseSellingImage\":1," +
                "\"facultiesImage\":1," +
                "\"subjectWiseSyllabus\":1," +
                "\"classFeature\":1," +
                "\"whyTakeThisCourse\":1," +
                "\"preRequisites\":1," +
                "\"faqs\":1}," +
                "\"isDemoModuleAvail\":1," +
                "\"isPremium\":1}," +
                "\"entities\":{" +
                "\"_id\":1," +
                "\"name\":1," +
                "\"courses\":1," +
                "\"type\":1," +
                "\"hostingMedium\":1," +
                "\"embedChat\":1," +
                "\"url\":1," +
                "\"m3u8\":1," +
                "\"createdOn\":1," +
                "\"updatedOn\":1," +
                "\"duration\":1," +
                "\"instructors\":1," +
                "\"learningType\":1," +
                "\"languages\":1," +
                "\"availableFrom\":1," +
                "\"startTime\":1," +
                "\"tags\":1," +
                "\"resourceUrls\":1," +
                "\"aspectRatio\":1," +
                "\"target\":1}}}"
    }
}
