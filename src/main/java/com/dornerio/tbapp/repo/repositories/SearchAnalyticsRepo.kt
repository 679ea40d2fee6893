/*
 * Builds tracker payloads from search activity and posts them through SearchApi. Each click method
 * names its result kind and passes it to postClick, which stamps the current time. postClick
 * returns a Single that has not been subscribed, so nothing is sent until the caller subscribes.
 * The result-list methods instead build a SearchResultBody and hand it to postResults, which
 * subscribes on the io scheduler itself and only prints a failure. Clicks and result lists go to
 * two separate tracker endpoints, both held in the companion.
 */
package com.dornerio.tbapp.repo.repositories

import analytics.AnalyticsResponse
import analytics.RsltItem
import analytics.SearchLocation
import analytics.SearchClickBody
import analytics.SearchResultBody
import app.network.api.SearchApi
import com.dornerio.tbapp.models.common.Target
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.VerticalCard
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.models.norraRio.SavedSubjectQuestionData
import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.models.search.GlobalSearchResponse
import com.dornerio.tbapp.models.search.IndividualSearchResponse
import com.dornerio.tbapp.models.search.searchSuggestions.Suggestion
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.network.BaseRepository
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Reports searches to the search tracker: which results a search showed, and which result or
 * suggestion the student tapped (its kind, id, the page it was on, how many taps that page had and
 * the search it came from).
 */
class SearchAnalyticsRepo : BaseRepository() {

    /**
     * Lazy, so the Retrofit proxy is built only when the first event is posted.
     */
    private val service: SearchApi by lazy { retrofit.create(SearchApi::class.java) }

    /**
     * Course, blog and target clicks pass the item's own index. The other item kinds fall back to
     * postClick's index of 0, and those without a cta argument also get its empty cta.
     */
    fun postCourseClickEvent(course: Course, searchPage: String, count: Int?, searchId: String?) =
        postClick("course", course._id, searchPage, count, searchId, index = course.index)

    fun postBlogClickEvent(post: BlogPost, searchPage: String, count: Int?, searchId: String?) =
        postClick("article", post.id, searchPage, count, searchId, index = post.index)

    fun postVideoClickEvent(video: Entity, searchPage: String, count: Int?, searchId: String?) =
        postClick("video", video.id, searchPage, count, searchId)

    fun postTargetClickEvent(target: Target, searchPage: String, count: Int?, searchId: String?) =
        postClick("target", target._id, searchPage, count, searchId, index = target.index)

    fun postTestClickEvent(test: TestSeriesSectionTest, searchPage: String, count: Int?, searchId: String?) =
        postClick("test", test.id, searchPage, count, searchId)

    fun postTestSeriesClickEvent(series: PopularTestSeries, searchPage: String, count: Int?, searchId: String?) =
        postClick("testSeries", series.id, searchPage, count, searchId)

    /**
     * The pyp, practice and lesson clicks forward the tap's cta name. The practice card is
     * reported by its chapterId, not an id of its own.
     */
    fun postPypClickEvent(
        cta: String,
        test: IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test,
        searchPage: String,
        count: Int?,
        searchId: String?
    ) = postClick("pyp", test.id, searchPage, count, searchId, cta)

    fun postPracticeClickEvent(cta: String, card: ChapterPracticeCard, searchPage: String, count: Int?, searchId: String?) =
        postClick("galveVanPractice", card.chapterId, searchPage, count, searchId, cta)

    fun postLessonClickEvent(cta: String, card: VerticalCard, searchPage: String, count: Int?, searchId: String?) =
        postClick("galveVanLesson", card.id, searchPage, count, searchId, cta)

    /**
     * Bypasses postClick, so only cta, dtyp, idx, rtm and sid are set, and sid carries the typed
     * text rather than a search id. A null suggestion still posts an event with dtyp and rtm set
     * and every other field null.
     */
    fun postSuggestionClickEvent(suggestion: Suggestion?): Single<AnalyticsResponse> =
        service.postGlobalSearchResults(
            CLICK_URL,
            SearchClickBody(
                cta = suggestion?.query,
                dtyp = "suggestion",
                idx = suggestion?.suggestionClickedPosition,
                rtm = System.currentTimeMillis(),
                sid = suggestion?.searchedText
            )
        )

    /** The library search's results of one kind (lessons, questions, notes, articles) on a page. Sent in the background. */
    fun trackSearchResults(
        searchPage: String,
        term: String?,
        searchId: String?,
        location: SearchLocation?,
        ids: List<String>,
        entityType: String,
        referrer: String
    ) {
        // All ids go into a single RsltItem of entityType. For example, ids [a, b] with entityType
        // "lesson" give rslt = [RsltItem("lesson", [a, b])].
        postResults(
            SearchResultBody(
                loc = location, sid = searchId, q = term, p = searchPage, rfr = referrer,
                rslt = listOf(RsltItem(entityType, ids)), rtm = System.currentTimeMillis()
            )
        )
    }

    /** A saved item tapped in the library search: the tap's name, the item, its page and tab, the tab's position. */
    fun trackItemClick(
        cta: String,
        item: SavedItemData,
        searchPage: String,
        tab: String,
        position: Int?,
        searchId: String
    ): Single<AnalyticsResponse?> = postClick(tab, item.id, searchPage, position, searchId, cta).map { it }

    /** A saved question tapped in the library search (as [trackItemClick]). */
    fun trackQuestionClick(
        cta: String,
        question: SavedSubjectQuestionData,
        searchPage: String,
        tab: String,
        position: Int?,
        searchId: String
    ): Single<AnalyticsResponse?> = postClick(tab, question.qid, searchPage, position, searchId, cta).map { it }

    /** The results page of a global search: its search, term and page. Sent in the background. */
    fun submitGlobalSearchResponse(response: GlobalSearchResponse?) {
        // A null response sends nothing.
        response ?: return
        postResults(
            SearchResultBody(
                sid = response.data?.searchId, q = response.term, p = response.searchPage,
                sver = response.data?.searchVersion, rtm = System.currentTimeMillis()
            )
        )
    }

    /** One page of a tab's results: its search, term, page and the skip and limit it was fetched with. */
    fun submitIndividualSearchResponse(response: IndividualSearchResponse, searchPage: String) {
        // p comes from the response while cmp is the caller's searchPage, and targetId goes out as
        // id.
        postResults(
            SearchResultBody(
                sid = response.data?.searchId, q = response.term, p = response.searchPage,
                cmp = searchPage, skip = response.skip, limit = response.limit,
                id = response.targetId, rtm = System.currentTimeMillis()
            )
        )
    }

    /**
     * For example, postVideoClickEvent(video, "home", 3, "s1") builds cta "", itr 3, cmp "home",
     * dtyp "video", idx 0, did video.id and srid "s1", with rtm set to the current millis. count
     * travels as itr and searchId as srid.
     */
    private fun postClick(
        type: String,
        id: String?,
        searchPage: String,
        count: Int?,
        searchId: String?,
        cta: String? = "",
        index: Int? = 0
    ): Single<AnalyticsResponse> = service.postGlobalSearchResults(
        CLICK_URL,
        SearchClickBody(
            cta = cta, itr = count, cmp = searchPage, dtyp = type, rtm = System.currentTimeMillis(),
            idx = index, did = id, srid = searchId
        )
    )

    /**
     * The returned Disposable is not kept and errors are only printed, so callers get no result or
     * failure.
     */
    private fun postResults(body: SearchResultBody) {
        service.postIndividualSearchResults(RESULTS_URL, body)
            .subscribeOn(Schedulers.io())
            .subscribe({}, { it.printStackTrace() })
    }

    companion object {
        /**
         * Public, unlike RESULTS_URL, so code outside the class can reach the click endpoint.
         */
        const val CLICK_URL = "https://tracker.example/events/search-click"
        private const val RESULTS_URL = "https://tracker.example/events/search-results"
    }
}
