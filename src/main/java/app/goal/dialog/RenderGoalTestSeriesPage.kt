/*
 * Shows a goal's test series as a scrolling list with a pricing bar pinned to the bottom of a
 * ConstraintLayout. The urgency-strip component state and the goal's coupon are read once into
 * remembered state, and the coupon also yields the formatted validity text. The bar picks
 * DiscountedPricing when the strip is visible and the coupon has a code, and PricingCard
 * otherwise. Both buttons log an entity-explored event and ask the view model to post a join lead.
 * Each test-series row logs a settings event when it enters composition.
 */
package app.goal.dialog

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.FragmentManager
import app.allcourses.AllTestSeriesPageModel
import app.allcourses.GoalInfo
import app.allcourses.GoalTestSeriesItem
import events.EntityExploredEvent
import events.SettingsEvent
import app.coupons.GoalValidityFormatter
import nh0.GoalTestSeriesListViewModel
import app.prefs.ComponentStateHelper
import app.prefs.CouponStore
import com.dornerio.tbapp.repo.repositories.ProgressService
import app.analytics.events.Setting
import app.subscription.ui.DiscountedPricing
import app.subscription.ui.PricingCard
import app.testseries2.OptionsContent
import com.dornerio.tbapp.analytics.Analytics

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RenderGoalTestSeriesPage(
    viewModel: GoalTestSeriesListViewModel,
    allTestSeriesPageModel: AllTestSeriesPageModel,
    goalId: String,
    goalTitle: String,
    parentFragmentManager: FragmentManager,
    lightImage: String,
    darkImage: String,
    isIsZalteTiaEligibleForSubscription: Boolean
){
    val context = LocalContext.current
    // remember has no key, so this lookup and the two below run only on first composition; later
    // store changes or a new goalId are not picked up until the composable leaves and re-enters
    // composition.
    val componentDetailsResponse = remember { mutableStateOf(ComponentStateHelper.fetch("goalPageUrgencyStrip")) }
    val coupon = remember { mutableStateOf(CouponStore.fetch(goalId)) }
    // Derived from the coupon as first read and never recomputed, even if coupon.value is later
    // replaced.
    val timeDiff_ = remember { mutableStateOf(GoalValidityFormatter.format(coupon.value)) }
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        val (pricingBar) = createRefs()
        // List and filter are re-read on every recomposition, and the single goalInfo built from
        // them is shared by all rows.
        val courseArrayList = allTestSeriesPageModel.getList()
        val filter = allTestSeriesPageModel.getFilter()
        val goalInfo = GoalInfo(goalId, goalTitle, filter)

        // The nested-scroll interop connection lets this column hand scroll deltas to an enclosing
        // View-based scrolling parent.
        LazyColumn(
            modifier = Modifier.fillMaxHeight().nestedScroll(rememberNestedScrollInteropConnection())
        ) {
            // Rows are addressed by index; entries that are not GoalTestSeriesItem compose to
            // nothing.
            items(courseArrayList.size) {
                val liveClass = courseArrayList[it]
                if (liveClass is GoalTestSeriesItem)
                {
                    // The Unit key fires once per entry into composition, but LazyColumn disposes
                    // rows scrolled off screen, so scrolling a row back into view logs the event
                    // again.
                    LaunchedEffect(Unit) {
                        trackZalteTiaEvent(context, goalTitle)
                    }
                    OptionsContent(
                        viewModel = viewModel,
                        goalTestSeriesItem = liveClass,
                        modifier = Modifier.fillMaxWidth(),
                        childFragmentManager = parentFragmentManager,
                        lightImage = lightImage,
                        darkImage = darkImage,
                        goalInfo = goalInfo,
                        showCoupon = isIsZalteTiaEligibleForSubscription
                    )
                }
            }
        }

        // Pricing bar pinned to the bottom, spanning the full width
        Row(
            modifier = Modifier.constrainAs(pricingBar) {
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // With both horizontal edges linked, fillToConstraints stretches the row to the
                // full parent width.
                width = Dimension.fillToConstraints
            }
        ) {
            // If the filter, its params or the request is null, the bar renders empty.
            val request = filter?.getParams()?.getRequest()
            request?.let {
                val componentDetailsResponseLib = componentDetailsResponse.value
                // All three must hold: strip state fetched, strip visible, and a coupon code
                // present; a coupon without a code falls through to PricingCard.
                if (componentDetailsResponseLib != null && componentDetailsResponseLib.isVisible() && coupon.value?.code != null) {
                    val couponLib = coupon.value
                    // The price is discountText when discounted, otherwise priceValue; with
                    // durationText "12" and unitText "Months" the fallback text reads "Get 12
                    // Months @ Just". The click stores the coupon code in goalIdLiveData before
                    // posting the lead.
                    DiscountedPricing(
                        price = if(it.isDiscounted) it.discountText else it.priceValue.toString(),
                        strikePrice = it.originalPrice.toString(),
                        withoutDiscountText = "Get ${it.durationText} ${it.unitText} @ Just",
                        preferenceDuration = timeDiff_.value,
                        goalId = goalId,
                        goalTitle = goalTitle,
                        onClickbutton = {id,slug->
                            trackEntityExplored(goalTitle,context,"JoinZalteTia","JoinZalteTia")
                            viewModel.goalIdLiveData.value = coupon.value?.code
                            viewModel?.postJoinGoalLead(goalId)
                        },
                        groupName = "ZalteTia All Test Series",
                        showStartNow = true,
                        coupon = couponLib
                    )
                }else{
                    // Shows the no-discount text only for non-discounted requests, and its click
                    // sets joinLoadingLiveData to true instead of setting a coupon code.
                    PricingCard(
                        price = if(it.isDiscounted) it.discountText else it.priceValue.toString(),
                        groupName = "ZalteTia All Test Series",
                        strikePrice = it.originalPrice.toString(),
                        showWithoutDiscountText = !it.isDiscounted,
                        withoutDiscountText = "Get ${it.durationText} ${it.unitText} @ Just",
                        goalId = goalId,
                        goalTitle = goalTitle,
                        onClickJoinLive = {id,slug->
                            trackEntityExplored(goalTitle,context,"JoinZalteTia","JoinZalteTia")
                            viewModel.joinLoadingLiveData.value = true
                            viewModel?.postJoinGoalLead(goalId)
                        }
                    )
                }
            }
        }
    }

}

/**
 * Wraps a Setting keyed "ZalteTiaTestSeries" in a SettingsEvent and sends it through Analytics
 * with the given context.
 */
private fun trackZalteTiaEvent(context: Context, goalTitle: String) {
    val goalPageEvent = Setting()
    goalPageEvent.key = "ZalteTiaTestSeries"
    // For goalTitle "Banking" the value becomes "ZalteTiaTestSeries~Banking".
    goalPageEvent.value = "ZalteTiaTestSeries~$goalTitle"
    val m = SettingsEvent(goalPageEvent)
    Analytics.trackEvent(m, context)
}


/**
 * Builds a new ProgressService per call, taking category and action from the caller, and sends it
 * as an EntityExploredEvent named "zaltetia_entity_explored".
 */
fun trackEntityExplored(
    goalName: String,
    context: Context,
    category: String,
    clickText: String,
){
    val progressService = ProgressService()
    progressService.setCategory(category)
    // The label uses the same "ZalteTiaTestSeries~<goal>" shape as the settings event, e.g.
    // "ZalteTiaTestSeries~Banking".
    progressService.label  = "ZalteTiaTestSeries~$goalName"
    progressService.action = clickText
    val m = EntityExploredEvent(progressService,"zaltetia_entity_explored")
    Analytics.trackEvent(m, context)
}
