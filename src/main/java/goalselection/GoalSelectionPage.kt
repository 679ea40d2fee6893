/*
 * Builds the goal selection screen as a lazy list with one item per section name, and each item is
 * drawn by renderSection from the UI model. GoalSelectionPage keeps a derived flag that turns true
 * once the last item is visible. A launched effect collects that flag together with the list's
 * item count into GoalSelectionAutoScrollEffect, which asks the view model for more category goals
 * only in categorized mode. Sale banners are shown in a carousel, and a click on a banner sends
 * its deeplink and the context through VelriVio.sendChannelData.
 */
package goalselection

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.banner.ui.AppBannersPagerUI as BannerCarousel
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.models.params.NorveRaDeeplinkParams
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalSelectionUIModel
import com.dornerio.tbapp.tb_super.R
import app.ui2.isDarkTheme
import goalcard.renderGoalCard
import app.ui.components.SectionHeader
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import velrivio.VelriVio
import tellaNia.TellaNiaViewModel
import theme.bannerIndicatorDark
import theme.bannerIndicatorLight
import app.compose.bodyTextStyle
import theme.dividerColorLight as dividerLight
import theme.secondaryTextColor
import designsystem.sectionTitleStyle

/**
 * Main page composable for the Goal Selection UI.
 *
 * Renders the page sections in a lazy list and, when categorized, asks the view model
 * for more category goals once the end of the list is reached.
 */
@Composable
fun GoalSelectionPage(
    uiModel: GoalSelectionUIModel,
    selectedGoalId: String,
    categoryIds: String,
    viewModel: TellaNiaViewModel,
    isCategorized: Boolean = false,
    isEnabled: Boolean = false
) {
    val context = LocalContext.current

    // The section names are computed once and matched by string in renderSection, so a name that
    // no branch matches renders an empty item.
    val sections = remember { getTabNames() }

    val listState = rememberLazyListState()
    // Read once per composition entry. This value replaces the literal word "Passes" in the
    // section titles further down.
    val goalSuffix = remember { RemoteConfigHelper.getInstance().getGoalPagePassesPacksKey() }
    // Wrapped in derivedStateOf so readers recompose only when the boolean flips, not on every
    // scroll frame of the layout info.
    val canScroll = remember {
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            val totalItemsCount = layoutInfo.totalItemsCount
            // Adding one turns the index into a position. For example, with 5 items a last visible
            // index of 4 gives 5 > 4, which is true, while index 3 gives 4 > 4, which is false.
            // With nothing visible, 0 + 1 = 1 is compared against totalItemsCount - 1; when there
            // are no items that is -1, so the flag is true.
            val lastVisibleItemIndex = (layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0) + 1
            lastVisibleItemIndex > (totalItemsCount - 1)
        }
    }

    LazyColumn(modifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colors.background), state = listState) {
        // Each list item is a whole section, so totalItemsCount counts sections rather than goals.
        items(sections) { section ->
            renderSection(
                isCategorized,
                section,
                uiModel,
                context,
                goalSuffix,
                isEnabled,
                selectedGoalId
            )
        }
    }

    // The effect restarts whenever the number of loaded category goals changes. The fresh
    // collection emits its first pair again, so if the end is still visible, another load is
    // requested with the new count.
    LaunchedEffect(canScroll, uiModel.categoryGoals?.size) {
        snapshotFlow { Pair(canScroll.value, listState.layoutInfo.totalItemsCount) }
            .distinctUntilChanged()
            .collect(GoalSelectionAutoScrollEffect(isCategorized, viewModel, categoryIds, uiModel))
    }
}

@Composable
private fun renderSection(
    isCategorized: Boolean,
    section: String,
    uiModel: GoalSelectionUIModel,
    context: Context,
    goalSuffix: String,
    isEnabled: Boolean,
    selectedGoalId: String,

    ) {
    // Categorized mode draws only the "CategoryGoals" section. Any other name renders nothing and
    // returns before the regular sections are reached.
    if (isCategorized) {
        when (section) {
            "CategoryGoals" -> {
                Spacer(modifier = Modifier.height(10.dp))
                // Subscribed goals are skipped. A null list leaves only the two spacers.
                uiModel.categoryGoals?.forEach { goal ->
                    if (!goal.isSubscribed)
                        renderGoalCard(
                            card = goal,
                            isEnabled = isEnabled
                        )
                }
                Spacer(modifier = Modifier.height(10.dp))
            }

        }
        return
    }
    when (section) {
        "SaleBanners" -> {
            // Returning on a null or empty list also ensures saleBanners is non-null before
            // SaleBannerClickHandler applies !! to it.
            if (uiModel.saleBanners?.data.isNullOrEmpty()) {
                return
            } else {
                SaleBannerClickHandler(uiModel, context)
            }
        }

        "PurchasedGoals" -> {
            if (uiModel.purchasedGoals.isEmpty()) return

            Card(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = stringResource(R.string.your_passes).replace("Passes", goalSuffix),
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                        color = MaterialTheme.colors.onBackground,
                        style = sectionTitleStyle
                    )
                    uiModel.purchasedGoals.forEachIndexed { index, goal ->
                        GoalSelectionScreen(goal, selectedGoalId, isEnabled)

                        // Dividers go only between cards. For example, three goals get dividers
                        // after indices 0 and 1, and none after the last card.
                        if (index < uiModel.purchasedGoals.size - 1) {
                            Spacer(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(1.dp)
                                    .background(if (isDarkTheme()) Color(0xFF3B3D40) else dividerLight)
                            )
                        }
                    }
                }
            }
        }

        "AllGoalCategories" -> {
            if (uiModel.allGoals.isEmpty()) return
            SectionHeader(
                stringResource(R.string.explore_all_passes).replace("Passes", goalSuffix),
                showViewAll = false, modifier = Modifier.padding(top = 32.dp), onViewAllClick = {}
            )
            Column(modifier = Modifier.fillMaxWidth()) {
                uiModel.allGoals.forEach { category ->
                    renderGoalCategory(category)
                }
            }
        }

        "RecommendedGoals" -> {
            // isNullOrEmpty covers a null list as well as an empty one, and in either case the
            // header is not drawn.
            if (uiModel.recommendedGoals.isNullOrEmpty()) return
            SectionHeader(
                stringResource(R.string.recommended_passes_for_you).replace("Passes", goalSuffix),
                showViewAll = false, modifier = Modifier.padding(top = 32.dp), onViewAllClick = {}
            )
            // As in the categorized branch, subscribed goals are filtered out here. If every
            // recommended goal is subscribed, the header still shows with no cards under it.
            uiModel.recommendedGoals?.forEach { goal ->
                if (!goal.isSubscribed) {
                    renderGoalCard(
                        card = goal,
                        isEnabled = isEnabled
                    )
                }
            }
        }

        "CantFindGoal" -> {
            // This section ignores the model, so its text renders whenever the name is present and
            // the page is not categorized.
            Text(
                text = stringResource(R.string.obredex_cant_find_goal),
                modifier = Modifier.padding(start = 32.dp, top = 24.dp, end = 32.dp, bottom = 48.dp),
                color = MaterialTheme.colors.secondaryTextColor,
                textAlign = TextAlign.Center,
                style = bodyTextStyle
            )
        }
    }
}

@Composable
private fun SaleBannerClickHandler(uiModel: GoalSelectionUIModel, context: Context) {
    // getOrNull makes an out-of-range page index yield no banner, and a missing or empty deeplink
    // makes the click do nothing.
    val onBannerClick: (Int) -> Unit = { idx ->
        val banner = uiModel.saleBanners?.data?.getOrNull(idx)
        val deeplink = banner?.deeplink
        if (!deeplink.isNullOrEmpty()) {
            val deepLinkParams = NorveRaDeeplinkParams()
            deepLinkParams.deeplink = deeplink
            VelriVio.sendChannelData(Pair(context, deepLinkParams))
        }
    }

    // The !! here depends on the caller having already returned when saleBanners was null or
    // empty.
    BannerCarousel(
        Modifier.fillMaxWidth(),
        uiModel.saleBanners!!,
        true,
        5000L,
        if (isDarkTheme()) bannerIndicatorDark else bannerIndicatorLight,
        imageModifier = Modifier
            .fillMaxWidth()
            .height(230.dp),
        onPageClick = onBannerClick
    )
}

/**
 * Acts as the collector for the snapshot flow of (canScroll, item count) pairs. It holds the
 * values captured when the effect launched.
 */
private class GoalSelectionAutoScrollEffect(
    private val isCategorized: Boolean,
    private val viewModel: TellaNiaViewModel,
    private val categoryIds: String,
    private val uiModel: GoalSelectionUIModel,
) : FlowCollector<Pair<Boolean, Int>> {
    override suspend fun emit(value: Pair<Boolean, Int>) {
        // The item count is discarded. It only makes distinctUntilChanged treat a changed count as
        // a new emission.
        val (canScroll, _) = value
        if (canScroll && isCategorized) {
            // Passes the number of category goals already loaded, for example 20 when twenty are
            // present, or 0 when the list is null.
            viewModel.getCategoryGoals(categoryIds, uiModel.categoryGoals?.size ?: 0)
        }
    }
}
