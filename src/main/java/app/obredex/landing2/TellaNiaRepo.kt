/*
 * Fetches goal, search, banner and recommendation data through three Retrofit services and turns
 * the responses into flat lists of headings and cards for a goal selection screen. Network calls
 * are wrapped in safeAsync, which yields a Deferred that callers await. The private builders turn
 * those responses into headed sections: enrolled and subscribed goals, one recommended category,
 * other categories, search hits, and recommended passes. The recommendedPasses list is state
 * shared across calls. getRecommendedGoalsWithHeading fills it, and searchGoalByQuery reads it
 * when a search finds nothing, so recommendations must load first for an empty search to show
 * them.
 */
package app.obredex.landing2

import appcontext.AppContextHolder
import app.network.api.TellaNiaService
import app.network.api.SearchApi
import app.network.api.JalvoZaApi
import app.prefs.AppPrefs
import app.query.shapes.GoalCards
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.search.GlobalSearchResponse
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalWithSubDataResponse
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubData
import com.dornerio.tbapp.models.tb_super.goalpage.GoalsCategoryWrapper
import com.dornerio.tbapp.models.tb_super.goalpage.GoalsResponse
import com.dornerio.tbapp.models.tb_super.goalpage.PostSelectedGoalResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.models.tb_super.search.CantFindGoal
import com.dornerio.tbapp.models.tb_super.search.GoalSearchErrorModel
import com.dornerio.tbapp.models.tb_super.search.StringConstant
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TellaNiaRepo : BaseRepository() {
    /**
     * Each service is created from the inherited retrofit instance on first use and then reused.
     */
    private val tellaNiaService by lazy {
        retrofit.create(TellaNiaService::class.java)
    }
    private val searchService: SearchApi by lazy {
        retrofit.create(SearchApi::class.java)
    }
    private val goalWithSubDataService: JalvoZaApi by lazy {
        retrofit.create(JalvoZaApi::class.java)
    }

    /**
     * Holds the last non-empty set of recommended cards. It is replaced whole in
     * buildRecommendedResults and read only in buildSearchResults.
     */
    private val recommendedPasses = ArrayList<Any>()

    // Field projection requested from the goals API
    private fun getGoalsFields() = """{"count":1,"categoryGoals":{"isRecommended":1,"subscribedCount":1,"category":1,"goals":{"_id":1,"properties":{"title":1,"primaryTitle":1,"icon":1},"isEnrolled":1,"isSubscribed":1,"isEnrolledTarget":1}}}"""

    // Field projection requested from the global search API
    private fun getSearchFields() = "{\"results\":{\"goalCards\":1}}"

    /**
     * Null strings are sent as empty via orEmpty. With the defaults this asks for the first ten
     * subscribed cards, and GoalCards.holder.get() fills the last argument.
     */
    suspend fun getGoalsCardWithSubDataAsync(
        goalId: String? = "", query: String? = "", subscribed: Boolean = true,
        limit: Int = 10, skip: Int = 0, sortBy: String? = ""
    ): Deferred<GoalWithSubDataResponse> {
        return safeAsync {
            goalWithSubDataService.getGoalsWithSubscriptionInfo(
                goalId.orEmpty(), query.orEmpty(), subscribed, limit, skip, sortBy.orEmpty(), GoalCards.holder.get()
            )
        }
    }

    /**
     * One page of a category's goal cards (pages of ten, [cursor] the number already loaded). The
     * cards endpoint has no key for completed goals, so [hideCompletedGoals] is not sent.
     */
    suspend fun getGoalsWithSubDataAsync(
        subCategoryId: String, hideCompletedGoals: Boolean, cursor: Int
    ): Deferred<GoalWithSubDataResponse?> {
        return safeAsync {
            // subCategoryId travels in the second argument, the slot the method above fills with
            // query, and cursor goes in the skip slot, with subscribed fixed to false.
            goalWithSubDataService.getGoalsWithSubscriptionInfo("", subCategoryId, false, 10, cursor)
        }
    }

    suspend fun getGoalsForBottomSheet(): List<Any>? {
        return withContext(ioDispatcher) {
            // The stored subscription read starts alongside the goals request, and both are
            // awaited before the sections are built.
            val goalsWithSubs = safeAsync { AppPrefs.getGoalSubs() }
            buildGoalSectionsWithSubs(getGoals().await(), goalsWithSubs.await())
        }
    }

    suspend fun getDalleLixGoalsData(category: String, query: String): List<Any> {
        return buildGoalSections(getGoals(category, query).await())
    }

    suspend fun getRecommendedGoalsWithHeading(): List<Any>? {
        // Remote config decides how many recommended cards are requested.
        val limit = RemoteConfigHelper.getInstance().getGoalSelectionRecommendedGoalsLimit().toInt()
        return getGoalsCardWithSubDataAsync(subscribed = true, limit = limit).await()
            .let { response -> buildRecommendedResults(response) }
    }

    suspend fun getSaleBannersAsync(category: String, query: String): Deferred<AppBannerData> {
        return safeAsync { tellaNiaService.getSaleBanners(category, query, "goalSelection") }
    }

    /**
     * The launch is a child of withContext's scope, so this still suspends until the post
     * finishes. Its response is dropped.
     */
    suspend fun postSelectedGoal(goalId: String) {
        withContext(ioDispatcher) {
            launch { tellaNiaService.postSelectedGoal(goalId) }
        }
    }

    suspend fun removeSelectedGoal(goalId: String): PostSelectedGoalResponse {
        return safeAsync { tellaNiaService.removeSelectedGoal(goalId) }.await()
    }

    suspend fun searchGoalByQuery(query: String): List<Any> {
        // The projection from getSearchFields limits the response to results.goalCards.
        val response = safeAsync { searchService.fetchGlobalSearch("goalCards", query, "",getSearchFields()) }.await()
        return buildSearchResults(query, response)
    }

    /** The goal selection use case's form of [getGoals]: a missing slug or type asks for all. */
    suspend fun getGoals2(slug: String?, type: String?): Deferred<GoalsResponse> = getGoals(slug.orEmpty(), type.orEmpty())

    suspend fun getGoals(category: String = "", query: String = ""): Deferred<GoalsResponse> {
        return safeAsync {
            // The fields projection limits the response to counts, category flags and the listed
            // goal properties.
            tellaNiaService.getGoals(category, fields = getGoalsFields(), query = query)
        }
    }

    private fun buildGoalSections(response: GoalsResponse?): List<Any> {
        val resultList = ArrayList<Any>()

        // Categories with null or empty goals are dropped first. Example: A (recommended, 2
        // goals), B (recommended), C (not recommended), D (not recommended, no goals) gives
        // [Recommended heading, wrapper(A), Explore heading, C]. B is left out because only the
        // first recommended category is wrapped.
        val nonEmptyGoals = response?.data?.categoryGoals?.filter { !it.goals.isNullOrEmpty() }?.toList()
        nonEmptyGoals?.groupBy { it.isRecommended }?.let { groupedCategoryGoals ->
            groupedCategoryGoals[true]?.let { recommendedGoals ->
                if (recommendedGoals.isNotEmpty()) {
                    resultList.add(SyriLinScreenHeading(R.string.recommended_goals))
                    resultList.add(GoalsCategoryWrapper(recommendedGoals.first()))
                }
            }

            groupedCategoryGoals[false]?.let { otherGoals ->
                if (otherGoals.isNotEmpty()) {
                    resultList.add(SyriLinScreenHeading(R.string.explore_all_goals))
                    resultList.addAll(otherGoals)
                }
            }
        }

        return resultList
    }

    private fun buildGoalSectionsWithSubs(
        response: GoalsResponse?, goalSubs: List<GoalSubData>?
    ): List<Any>? {
        // A null response yields null, unlike the empty list returned when no category has goals.
        if (response == null) return null

        val resultList = ArrayList<Any>()
        val categoryGoals = response.data.categoryGoals?.filter { it.goals.isNullOrEmpty().not() }
        if (categoryGoals.isNullOrEmpty()) {
            return resultList
        }

        val goalsList = ArrayList<Goal>()
        categoryGoals.forEach { category -> goalsList.addAll(category.goals ?: emptyList()) }
        // Subscribed goals come first, then goals that are enrolled but not subscribed. Setting
        // expiry changes the Goal objects held in response, so the same expiry also shows in the
        // sections added from that response below.
        val list = goalsList.filter { goal -> goal.isSubscribed }.toMutableList()
        list.addAll(goalsList.filter { goal -> goal.isSubscribed.not() && goal.isEnrolled })
        list.forEach { goal ->
            if (goal.isSubscribed) {
                val goalSub = goalSubs?.firstOrNull { it.goalId == goal.goalId }
                // Expiry comes from the stored entry with the same goalId, or is null when none
                // matches.
                goal.expiry = goalSub?.expiry
            }
        }

        // distinctBy keeps the first occurrence, so a goal listed under two categories appears
        // once.
        val enrolledGoals = list.distinctBy { it.goalId }
        addEnrolledGoals(resultList, enrolledGoals)
        // The enrolled section precedes the recommended and explore sections, where the same goals
        // can appear again.
        resultList.addAll(buildGoalSections(response))
        return resultList
    }

    private fun buildSearchResults(query: String, response: GlobalSearchResponse?): List<Any> {
        val resultList = ArrayList<Any>()
        val goalCards = response?.data?.results?.goalCards
        if (goalCards.isNullOrEmpty()) {
            // With no hits the list is the error model carrying the query, then the cached
            // recommended passes under their heading if any exist, then CantFindGoal last.
            resultList.add(GoalSearchErrorModel(StringConstant.TITLE, StringConstant.SUBTITLE, query))
            if (recommendedPasses.isNotEmpty()) {
                resultList.add(SyriLinScreenHeading(R.string.explore_recommended_passes))
                resultList.addAll(recommendedPasses)
            }

            resultList.add(CantFindGoal())
        } else {
            // Example: the query exam replaces {query} with "exam" in quotes. That text becomes
            // the heading only when more than one card matches. A single card's heading is its
            // title, or empty if the title is null.
            val sub = AppContextHolder.getContext().getString(R.string.search_results_x)
                .replace(
                    "{query}",
                    "\"" + query + "\""
                )
            val title = if (goalCards.count() > 1) sub else goalCards.getOrNull(0)?.properties?.title ?: ""
            resultList.add(SyriLinScreenHeading(title))
            resultList.addAll(goalCards)
        }
        return resultList
    }

    private fun buildRecommendedResults(response: GoalWithSubDataResponse?): List<Any>? {
        // This returns null when goalCards is null or empty. Otherwise it returns the heading
        // followed by the cards, and the cards also replace the contents of recommendedPasses.
        val resultList = response?.data?.goalCards?.takeUnless { it.isNullOrEmpty() }?.let {
            val list = ArrayList<Any>()
            addRecommendedHeading(list)
            recommendedPasses.clear()
            recommendedPasses.addAll(it)
            list.addAll(it)
            return list
        }
        return resultList
    }

    private fun addEnrolledGoals(resultList: MutableList<Any>, enrolledGoals: List<Goal>?) {

        // The heading is added only when there is at least one goal to follow it.
        if (!enrolledGoals.isNullOrEmpty()) {
            val enrolledGoalsTitle =
                AppContextHolder.getContext().getString(R.string.enrolled_goals)
            resultList.add(SyriLinScreenHeading(enrolledGoalsTitle))
            resultList.addAll(enrolledGoals)
        }
    }

    private fun addRecommendedHeading(list: MutableList<Any>) {
        // The heading text is read from the app context's resources each time a list is built.
        val title = AppContextHolder.getContext().resources.getString(R.string.recommended_passes)
        list.add(SyriLinScreenHeading(title))
    }
}
