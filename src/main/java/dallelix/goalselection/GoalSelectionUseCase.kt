/*
 * Builds the goal-selection screen model from three repository requests plus the goal
 * subscriptions stored in AppPrefs. fetchGoalSelection starts the goal-page, recommended-card and
 * banner requests before any await, then builds the list of unexpired purchases from prefs, and
 * only then awaits each request in turn and filters its result. Any exception on this path is
 * printed and the caller gets null rather than a partial model.
 */
package dallelix.goalselection

import app.prefs.AppPrefs
import app.obredex.landing2.TellaNiaRepo
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalCard
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalSelectionUIModel
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import com.dornerio.tbapp.models.tb_super.goalpage.GoalStats
import com.dornerio.tbapp.models.tb_super.goalpage.GoalsByCategory
import java.util.Date

class GoalSelectionUseCase(
    private val repository: TellaNiaRepo,
) {
    /**
     * slug and type reach only getGoals2; the recommended-card request uses fixed arguments apart
     * from the remote-config limit.
     */
    suspend fun fetchGoalSelection(slug: String?, type: String?): GoalSelectionUIModel? {
        return try {
            // Read from remote config and passed as the fourth argument of the recommended-card
            // request below.
            val sessionIndex: Int = RemoteConfigHelper.getInstance()
                .goalSelectionRecommendedGoalsLimit.toInt()
            val goalPageDeferred =
                repository.getGoals2(
                    slug, type
                )
            val recommendedGoalPageDeferred =
                repository.getGoalsCardWithSubDataAsync(
                    null,
                    null,
                    true,
                    sessionIndex,
                    0,
                    null
                )
            val bannersDeferred =
                repository.getSaleBannersAsync(
                    "https://banners.example/app/banners/",
                    AppPrefs.getUserId()
                )

            val alreadyPurchased: ArrayList<Goal> = ArrayList()
            val secondaryGoals: ArrayList<GoalsByCategory> = ArrayList()
            var recommendedGoals: List<GoalCard>? = null
            var banners: AppBannerData? = null

            //Add already purchased goals that have not expired yet
            val goals = AppPrefs.getGoalSubs()

            // A subscription is kept when its expiry is now or later. If parseDate returns null
            // the !! throws, and the catch below turns the whole result into null. Only the id,
            // the expiry and the first title's value carry into the Goal; the other fields get
            // empty, null or false values.
            goals?.forEach { goal ->
                if (!DateUtils3.parseDate(goal.expiry)!!.before(Date())) {
                    val goalTitle = goal.goalTitle.getOrNull(0)
                    alreadyPurchased.add(
                        Goal(
                            goal.goalId,
                            GoalStats(),
                            null,
                            null,
                            false,
                            false,
                            null,
                            null,
                            null,
                            goal.expiry,
                            goalTitle?.value
                        )
                    )
                }
            }

            //filter and map categories
            goalPageDeferred.await()?.data?.categoryGoals?.let { categoryGoals ->
                categoryGoals.filterTo(secondaryGoals) { category ->
                    val categoryGoalList = category.goals
                    // A category is kept only when it is not recommended and its goal count
                    // differs from subscribedCount. For example, 5 goals with 3 subscribed stays
                    // and 5 with 5 is dropped; a null goal list also drops the category.
                    when {
                        category.isRecommended -> false
                        categoryGoalList != null && categoryGoalList.size != category.subscribedCount -> true
                        else -> false
                    }
                }
            }

            //filter and map recommendations
            recommendedGoalPageDeferred.await()?.data?.goalCards?.let {
                // Subscribed cards are removed. If the response or its goalCards is null,
                // recommended stays null rather than becoming an empty list.
                recommendedGoals = it.filterNot { goalData -> goalData.isSubscribed }
            }

            banners = bannersDeferred.await()

            // toList() copies the working ArrayLists, so the model does not share them.
            GoalSelectionUIModel(
                banners = banners,
                previouslyPurchased = alreadyPurchased.toList(),
                recommended = recommendedGoals,
                secondary = secondaryGoals.toList()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
