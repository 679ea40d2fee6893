/*
 * Draws parts of the masterclass landing in Compose: a header with the super group's title,
 * banners, a day switcher and the joined-series switch, plus the lesson list and its empty-list
 * entry. The composables keep no state of their own beyond a remembered banner handler and list
 * scroll state. They lay out what they are given and report taps through their callback
 * parameters. In the header, goalId decides whether the explore-all-goals button is shown, and the
 * two availability flags decide which day arrows appear.
 */
package app.emptystate

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.AppTextStyles
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.models.masterclassmodule.v2.superGroupSelection.SuperGroup
import com.dornerio.tbapp.models.misc.AppBanner
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.params.NorveRaDeeplinkParams
import com.dornerio.tbapp.resource_module.R
import app.masterclass.supergroup.MasterclassLandingSharedViewModel

/** The explore entry of the landing's lesson list: the empty-list message and its button. */
@Composable
fun ExploreMoreItem(
    modifier: Modifier = Modifier,
    text: String,
    buttonText: String,
    action: () -> Unit,
) {
    // Centring the column lines the message and the button up in the middle of whatever width the
    // caller's modifier gives.
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = text, style = AppTextStyles.titleTextStyle())
        TextButton(onClick = action) {
            Text(text = buttonText, color = MaterialTheme.colors.secondaryVariant, style = AppTextStyles.ctaTextStyle())
        }
    }
}

/**
 * The landing's header: the super group, the banners, the day being shown with its previous and
 * next arrows (shown when that day has classes), and the joined-series switch.
 */
@Composable
fun LandingContent(
    liveTodayText: String,
    superGroup: SuperGroup?,
    goalId: String,
    isEnrolled: Boolean,
    isYesterdayDataAvailable: Boolean,
    isTomorrowDataAvailable: Boolean,
    appBannerData: AppBannerData?,
    onExploreOtherGoals: () -> Unit,
    onYourSeriesButtonClick: () -> Unit,
    onBannerClick: (NorveRaDeeplinkParams, AppBanner) -> Unit,
    onChangeDate: (Boolean) -> Unit,
    onEnrolledFilterChange: (Boolean) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        // The title takes weight 1, so it fills the row and pushes the explore button to the end;
        // a null super group gives an empty title.
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = superGroup?.title ?: "",
                modifier = Modifier.weight(1f),
                style = AppTextStyles.heading()
            )
            // goalId cannot be null here, so the button shows only when it is empty: "" shows it
            // and "g1" hides it.
            if (!hasGoalId(goalId)) {
                TextButton(onClick = onExploreOtherGoals) {
                    Text(text = stringResource(R.string.explore_all_goals), style = AppTextStyles.ctaTextStyle())
                }
            }
        }
        appBannerData?.let { banners ->
            val onBanner = remember(banners) { BannerClickHandler(banners, onBannerClick) }
            banners.data.forEachIndexed { index, banner ->
                Text(
                    text = banner.title ?: "",
                    modifier = Modifier.fillMaxWidth().clickable { onBanner(index) }.padding(vertical = 6.dp),
                    style = AppTextStyles.subtitleTextStyle()
                )
            }
        }
        // SpaceBetween places the children by what is shown: with both arrows the day text sits
        // between them, with only the right arrow it moves to the start, and with only the left
        // arrow it moves to the end.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (isYesterdayDataAvailable) {
                // The left arrow's click wraps onChangeDate in SetTrueAction and the right arrow's
                // wraps it in SetFalseAction, so the two arrows differ only in that wrapper.
                TextButton(onClick = SetTrueAction(onChangeDate), content = { ChevronIconItems.chevronLeftPlain() })
            }
            Text(text = liveTodayText, style = AppTextStyles.sectionTitle())
            if (isTomorrowDataAvailable) {
                TextButton(onClick = SetFalseAction(onChangeDate), content = { ChevronIconItems.chevronRight() })
            }
        }
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onYourSeriesButtonClick, modifier = Modifier.weight(1f)) {
                Text(text = stringResource(R.string.your_series_text), style = AppTextStyles.ctaTextStyle())
            }
            // The switch shows isEnrolled as given; a toggle goes to onEnrolledFilterChange
            // through BooleanCallbackAdapter, and the switch changes only when the caller passes a
            // new isEnrolled.
            Switch(checked = isEnrolled, onCheckedChange = BooleanCallbackAdapter(onEnrolledFilterChange))
        }
    }
}

/**
 * The landing's lesson list in the form the live-classes slot calls: it keeps the list's scroll
 * state and hands the rest to the list.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun MasterclassLessonList(
    lessonList: List<Any>,
    courseDetailsViewModel: MasterclassLandingSharedViewModel,
    nothingHereMessage: String,
    onLessonCardClick: (MasterclassUILessonItem) -> Unit,
    onSeriesJoinUnjoinClick: (MasterclassUILessonItem, Int, Boolean) -> Unit,
    onExploreOtherGoalsClick: () -> Unit,
) {
    // Calls the other MasterclassLessonList overload, picked by its named arguments, not this
    // function itself. The scroll state lives as long as this call stays in composition. A null
    // lesson from the list's click is dropped rather than passed to onLessonCardClick, and
    // courseDetailsViewModel is not passed on.
    MasterclassLessonList(
        allLazyListItems = lessonList,
        listState = rememberLazyListState(),
        emptyText = nothingHereMessage,
        onLessonClick = { it?.let(onLessonCardClick) },
        onJoinClick = onSeriesJoinUnjoinClick,
        onExploreClick = onExploreOtherGoalsClick,
    )
}
