/*
 * Exposes a fixed, ordered list of six goal-screen tab names.
 */
package goalselection

private val TAB_NAMES = listOf(
    "CategoryGoals",
    "SaleBanners",
    "PurchasedGoals",
    "RecommendedGoals",
    "AllGoalCategories",
    "CantFindGoal"
)

fun getTabNames(): List<String> = TAB_NAMES
