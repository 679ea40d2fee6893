/*
 * Builds the Compose screens of a goal's subscription page. The server sends an ordered list of
 * tile ids, and the list turns them into lazy-list items, reading the goal, coupons, faculties and
 * plans from GoalSubscriptionViewModel. The list's scroll state and the height reported by the
 * request-callback item feed a derived flag that marks that item as seen once.
 * showSubscriptionCard looks up the selected plan and passes its costs to showPriceRow, which
 * works out the per-EMI amount and draws the savings banner, the pay-in-3 strip and the Details
 * row. The shimmer composables stand in for this content while it loads.
 */
package app.goal.subscription

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.models.misc.UIComponent
import com.dornerio.tbapp.models.tb_super.PlansKnowMoreDTO
import com.dornerio.tbapp.models.tb_super.faculty.GoalFaculty
import com.dornerio.tbapp.models.tb_super.goalpage.GoalRenewalHeader
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscription
import com.dornerio.tbapp.resource_module.R
import rennelio.GoalSubscriptionViewModel
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import requestcallback.RequestCallbackViewModel
import app.zaltetia.GoalFacultySection
import app.compose.bodyTextStyle
import theme.captionTextStyle
import app.compose.emiAmountLight
import app.compose.emiPromptText
import app.compose.emiStripBgDark
import app.compose.emiStripBgLight
import app.compose.renewalBgDark
import app.compose.renewalBorderLight
import app.compose.renewalHighlightDark
import app.compose.renewalHighlightLight
import app.compose.renewalTextDark
import app.compose.renewalTextLight
import app.compose.savingsGradientEnd
import app.compose.savingsGradientStart
import app.compose.savingsTextColor
import app.compose.savingsTextStyle
import app.compose.shimmerBackground
import app.modifiers.dashedBorder
import app.pager.Shimmer
import app.ui2.isDarkTheme
import app.ui.ext.toImageUrl
import app.prefs.ComponentStateHelper
import app.goal.subscription.GoalSubscriptionComposables
import coupon2.Coupon2
import kotlin.math.floor

/**
 * Wraps GoalFacultySection with the footer on, the EMI option off and 30dp of top padding. All
 * three click callbacks are no-ops, so tapping a faculty, "view all" or "explore" does nothing
 * from here.
 */
@Composable
fun showGoalFaculties(goalTitle: String, faculties: List<GoalFaculty>) {
    GoalFacultySection(
        goalTitle = goalTitle,
        showFacultySectionFooter = true,
        facultyList = faculties,
        showZalteTiaEmiOption = false,
        modifier =
        Modifier
            .padding(top = 30.dp),
        onFacultyClick = {},
        viewAllEducatorClick = {},
        onExploreGoalClick = {},
    )
}

/**
 * Draws a rounded, tinted header with a dashed outline, a thin red stripe at the start, a status
 * message and an hourglass at the end. For example, a header with isTrial true and isExpired false
 * reads "Your Zaltetia trial is expiring", with "expiring" in the highlight colour.
 */
@Composable
fun showRenewalHeader(header: GoalRenewalHeader?) {
    ConstraintLayout(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(if (isDarkTheme()) renewalBgDark else Color(0x52FED5D8)),
    ) {
        // Each of the four references is placed against the parent only, except the message, which
        // is also placed against the stripe.
        val (border, stripe, message, hourglass) = createRefs()
        // Dashed outline drawn over the whole header
        Box(
            modifier = Modifier
                .constrainAs(border) {
                    // Linking all four parent edges and using fillToConstraints sizes this box to
                    // the whole layout, so the dashed border traces the header's rounded edge.
                    linkTo(parent.start, parent.top, parent.end, parent.bottom)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
                .dashedBorder(
                    1.5.dp,
                    if (isDarkTheme()) Color(0x52F04354) else renewalBorderLight,
                    RoundedCornerShape(10.dp),
                    6.dp,
                    5.dp,
                ),
        ) {}
        // zIndex 1 draws the 3x34dp stripe above the border box. It is centred vertically on the
        // start edge.
        Image(
            painter = painterResource(R.drawable.bg_half_rounded_red),
            contentDescription = "",
            modifier = Modifier
                .constrainAs(stripe) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .zIndex(1f)
                .width(3.dp)
                .height(34.dp),
        )
        // The message starts right after the stripe's end and is centred vertically.
        Text(
            text = buildAnnotatedString {
                // With a null header, the text reads "Your Zaltetia subscription is
                // expiring".
                append("Your Zaltetia " + (if (header?.isTrial == true) "trial" else "subscription"))
                // "has" pairs with "expired" and "is" pairs with "expiring", so both cases read as
                // a sentence.
                if (header?.isExpired == true) {
                    append(" has ")
                } else {
                    append(" is ")
                }
                // Only the final status word gets the highlight colour. The rest of the sentence
                // uses the text colour passed below.
                withStyle(
                    SpanStyle(color = if (isDarkTheme()) renewalHighlightDark else renewalHighlightLight),
                ) {
                    append(if (header?.isExpired == true) "expired" else "expiring")
                }
            },
            modifier = Modifier.constrainAs(message) {
                start.linkTo(stripe.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
            color = if (isDarkTheme()) renewalTextDark else renewalTextLight,
            style = bodyTextStyle,
        )
        // Pinned to the end and centred vertically. The height is fixed at 38dp and the width
        // follows the drawable.
        Image(
            painter = painterResource(R.drawable.hourglass_red),
            contentDescription = "",
            modifier = Modifier
                .constrainAs(hourglass) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .height(38.dp),
        )
    }
}

/**
 * Declares the page as one LazyColumn. The top content always comes first, then items for each
 * tile in list order. Tile ids not matched in the when produce no items. A trailing spacer is
 * added only when the screen is not opened from plans.
 */
@Composable
fun showGoalSubscriptionList(
    topContentComposable: @Composable () -> Unit,
    list: List<UIComponent>,
    viewModel: GoalSubscriptionViewModel,
    requestCallbackViewModel: RequestCallbackViewModel,
    obreDexLandingViewModel: ObreDexLandingSharedViewModel,
    isFromPlans: Boolean,
    onOfferKnowMoreClick: (PlansKnowMoreDTO?) -> Unit,
    onSubscriptionListLoaded: () -> Unit,
    onCouponApply: (String) -> Unit,
) {
    val context = LocalContext.current
    val listState = rememberLazyListState()

    // Height of the ReqCallBack item, reported by the item itself
    val requestCallbackHeight = remember { mutableStateOf(0) }

    // True while scrolling with the bottom of the ReqCallBack item inside the viewport
    val firstItemVisible by remember {
        // True only while a scroll is in progress and the ReqCallBack item's bottom edge lies
        // above the viewport end. Example: offset 900, height 300, viewport end 1100 gives 1200,
        // which is false; after scrolling to offset 700, 1000 < 1100 is true. Until the item
        // reports a height, the value 0 lets any visible part count.
        derivedStateOf {
            listState.isScrollInProgress &&
                listState.layoutInfo.visibleItemsInfo.any {
                    it.key == "ReqCallBack" &&
                        it.offset + requestCallbackHeight.value < listState.layoutInfo.viewportEndOffset
                }
        }
    }

    // Whether the ReqCallBack item has been seen
    var hasSeenSubscription by remember { mutableStateOf(false) }

    // Mark the ReqCallBack item as seen once it becomes visible
    if (firstItemVisible) {
        // Keyed on Unit, the effect starts when firstItemVisible turns true and is cancelled when
        // it turns false. The guard keeps the remembered flag at a single write. Nothing shown
        // here resets it to false.
        LaunchedEffect(Unit) {
            if (!hasSeenSubscription) {
                hasSeenSubscription = true
            }
        }
    }

    // goal may be null. Every later use goes through a safe call or a null check.
    val goal = viewModel.getGoal()
    val renewalHeader = viewModel.getRenewalHeader()

    // A null goal or goalId skips the lookup and leaves component null.
    val component = goal?.goalId?.let {
        ComponentStateHelper.getComponentState(
            "plansPageImage",
            it,
        )
    }
    // Image and deeplink are both null unless the component exists and is visible. bottomImage
    // later chooses between the banner and the pitch numbers.
    val bottomImage = if (component != null && component.isVisible) component.image else null
    val deeplink = if (component != null && component.isVisible) component.deeplink else null

    // Worked number: on an 800dp-tall screen at density 2, (800 − 126)dp = 674dp = 1348px, and 4/5
    // of that is 1078.4. The result is in pixels, not dp.
    val configuration = LocalConfiguration.current
    // Max height for the FAQ item: four fifths of the screen height minus 126dp
    val faqMaxHeight = with(LocalDensity.current) {
        (configuration.screenHeightDp.dp - 126.dp).toPx()
    } * 4 / 5
    val coupons = viewModel.getCoupons()
    // A missing short description becomes an empty title. isCGCoupon is true only when the medium
    // type equals "customerGlu", ignoring case.
    val couponsList = coupons.map { coupon ->
        Coupon2(
            title = coupon.shortDesc ?: "",
            desc = coupon.longDesc,
            img = coupon.image,
            coupon = coupon.code,
            expiresIn = coupon.expiresOn,
            isCGCoupon = coupon.medium.type.equals(
                "customerGlu",
                ignoreCase = true,
            ),
        )
    }.toMutableList()
    // This scope is tied to this composition and is handed to the FAQ and coupon items for their
    // coroutine work.
    val coroutineScope = rememberCoroutineScope()

    LazyColumn(state = listState) {
        item { topContentComposable() }

        // Item order follows the order of tiles in list. The "ReqCallBack" key must be unique in a
        // LazyColumn, so with isFromPlans true, "educator_info" may appear only once.
        list.forEach { tile ->
            when (tile.id) {
                "educator_info" -> {
                    // Faculties only gate the goal title here. The title needs both a non-empty
                    // faculty list and isFromPlans, while the request-callback item needs
                    // isFromPlans alone.
                    val faculties = viewModel.getFaculties()
                    if (faculties.isNotEmpty() && isFromPlans) {
                        item {
                            GoalTitleContent(goal, viewModel).renderGoalTitle(this)
                        }
                    }
                    if (isFromPlans) {
                        // This key must match the key tested in firstItemVisible, or the seen flag
                        // never flips. onHeightChanged supplies the height that the same check
                        // adds to the offset.
                        item(key = "ReqCallBack") {
                            GoalSubscriptionComposables.RequestCallback(
                                requestCallbackViewModel = requestCallbackViewModel,
                                goal = goal,
                                isSeen = hasSeenSubscription,
                                onHeightChanged = { requestCallbackHeight.value = it },
                            )
                        }
                    }
                }

                "faq" -> {
                    // The FAQ item needs the plans page, a goal and a non-null faqs list. An empty
                    // list still passes the null check and still adds the item.
                    if (isFromPlans && goal != null) {
                        val faqItems = goal.goalProperties?.faqs
                        if (faqItems != null) {
                            item {
                                FaqItemsContent(
                                    faqItems,
                                    coroutineScope,
                                    viewModel,
                                    listState,
                                    faqMaxHeight,
                                ).renderFaqItems(this)
                            }
                        }
                    }
                }

                "super_pitch_numbers" -> {
                    // With no plans-page image, the pitch numbers are shown followed by a spacer,
                    // and only when the goal has them. With an image, the banner replaces them and
                    // carries the deeplink.
                    if (bottomImage.isNullOrEmpty()) {
                        val pitchNumbers = goal?.goalProperties?.pitchNumbers
                        if (pitchNumbers != null) {
                            item {
                                ProductPitchesContent(pitchNumbers).renderPitches(this)
                            }
                            item { GoalSubscriptionComposables.spacer(this) }
                        }
                    } else {
                        item {
                            BannerItemContent(bottomImage, deeplink, context).renderBanner(this)
                        }
                    }
                }

                "subscription_days_left", "expired_info" -> {
                    // Both tile ids render the same header. Its wording comes from renewalHeader's
                    // flags, not from which id matched.
                    item {
                        showRenewalHeader(renewalHeader)
                    }
                }

                "goal_subscription" -> {
                    // coupons
                    if (couponsList.isNotEmpty()) {
                        // The offers header and the coupon list are added together, only when at
                        // least one coupon was mapped.
                        item {
                            with(OffersHeaderItem(viewModel)) { Content() }
                        }
                        item {
                            with(CouponListItem(couponsList, viewModel, onCouponApply, coroutineScope)) { Content() }
                        }
                    }
                    // subscriptions
                    val subscriptions = viewModel.getSubscriptions()
                    if (subscriptions.isNotEmpty()) {
                        // Example: three plans add itemContent after the title; one plan costing 0
                        // adds congratulations instead; one paid plan adds neither. isSinglePlan
                        // is also passed to every Subscription item.
                        val isSinglePlan = subscriptions.size == 1
                        item { GoalSubscriptionComposables.planTitle(this) }
                        if (!isSinglePlan) {
                            item { GoalSubscriptionComposables.itemContent(this) }
                        } else if (subscriptions[0].cost == 0) {
                            item { GoalSubscriptionComposables.congratulations(this) }
                        }
                        items(subscriptions) { subscription ->
                            GoalSubscriptionComposables.Subscription(
                                subscription,
                                viewModel,
                                isSinglePlan,
                                onOfferKnowMoreClick,
                            )
                        }
                        // This call runs while the list content is declared, not inside an item.
                        // It fires each time this builder runs with at least one subscription, so
                        // the callback must tolerate repeated calls.
                        onSubscriptionListLoaded()
                    }
                }
            }
        }
        if (!isFromPlans) {
            item { GoalSubscriptionComposables.spacer(this) }
        }
    }
}

/**
 * Finds the selected plan and turns its fields into the arguments of showPriceRow, with missing
 * values becoming 0. Example: priceDrop 500 and discountedMoney 200 give total savings of 700.
 * isFree comes from the view model, not from the cost.
 */
@Composable
fun showSubscriptionCard(
    viewModel: GoalSubscriptionViewModel,
    isSelected: Boolean = false,
    onclick: (GoalSubscription, Boolean) -> Unit,
) {
    val selectedId = viewModel.getSelectedSubscriptionId()
    // Observed so the card recomposes when the selected plan changes
    viewModel.selectedCouponId.observeAsState()
    val subscription = viewModel.findSubscriptionById(selectedId)
    // Only partners whose plan equals "payIn3" count. A null plan or a null partner list leaves
    // partners null, which hides the EMI pill.
    val partners = subscription?.allowedPaymentPartners?.filter {
        it.plan == "payIn3"
    }
    val showEmiPill = !partners.isNullOrEmpty()
    showPriceRow(
        oldCost = subscription?.oldCost?.toLong() ?: 0L,
        cost = subscription?.cost?.toLong() ?: 0L,
        totalSavings = ((subscription?.priceDrop ?: 0) + (subscription?.discountedMoney
            ?: 0)).toLong(),
        isFree = viewModel.isSelectedSubscriptionFree,
        isSelected = isSelected,
        hasPayIn3 = showEmiPill,

        ) {
        // When no plan matches the selected id, clicks are dropped. Otherwise the Boolean from
        // showPriceRow is passed through with the plan.
        if (subscription != null) {
            onclick(subscription, it)
        }
    }
}

/**
 * Stacks an optional savings banner, an optional pay-in-3 strip and the Details layout in one
 * shadowed column. The strip calls onclick(true), and Details receives the same onclick.
 */
@Composable
fun showPriceRow(
    oldCost: Long,
    cost: Long,
    totalSavings: Long,
    isFree: Boolean,
    isSelected: Boolean = false,
    hasPayIn3: Boolean = false,
    onclick: (Boolean) -> Unit,
) {
    // The amount stays the full cost unless the card is selected or pay-in-3 is available. In that
    // case it is a third, rounded down: a cost of 1000 gives 333, and the 1 left over is dropped.
    var costPerEmi = cost
    if (isSelected || hasPayIn3) {
        costPerEmi = floor(cost.toDouble() / 3).toLong()
    }
    // The config is read once and kept across recompositions, so later config changes are not seen
    // while this stays composed. It may be null, which hides the strip.
    val config = remember { RemoteConfigHelper.getInstance().getPayInEmiComponentDetails() }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface)
            .shadow(2.dp),
    ) {
        // The banner shows for any non-zero total, negative included. Example: 12345 formats as
        // "₹12,345", with the grouping separator taken from the default locale.
        if (totalSavings != 0L) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        Brush.horizontalGradient(
                            listOf(savingsGradientStart, savingsGradientEnd, savingsGradientEnd),
                        ),
                    ),
            ) {
                Text(
                    text = buildAnnotatedString {
                        append("Your total savings: ")
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            append("₹" + String.format("%,d", totalSavings))
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 6.dp),
                    color = savingsTextColor,
                    textAlign = TextAlign.Center,
                    style = savingsTextStyle,
                )
            }
        }
        // The strip needs pay-in-3 availability, an unselected card and a config whose
        // showPlansPageStrip is true. Because isSelected is false here, costPerEmi is always the
        // one-third amount. Example: 2999 gives "₹999".
        if (hasPayIn3 && !isSelected && (config != null && config.showPlansPageStrip == true)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(if (MaterialTheme.colors.isLight) emiStripBgLight else emiStripBgDark)
                    .clickable { onclick(true) }
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = buildAnnotatedString {
                        withStyle(SpanStyle(color = MaterialTheme.colors.emiPromptText)) {
                            append("Want to Pay in 3 EMI’s of ")
                        }
                        withStyle(
                            SpanStyle(
                                color = if (MaterialTheme.colors.isLight) emiAmountLight else savingsTextColor,
                                fontWeight = FontWeight.Bold,
                            ),
                        ) {
                            append("₹" + String.format("%,d", costPerEmi))
                        }
                    },
                    textAlign = TextAlign.Center,
                    style = bodyTextStyle,
                )
                // The null check above lets config be used directly. The "via" label, partner logo
                // and arrow appear only when a partner image is configured.
                if (!config.viaPartnerImage.isNullOrEmpty()) {
                    Text(
                        text = " via  ",
                        color = MaterialTheme.colors.emiPromptText,
                        style = captionTextStyle,
                    )
                    val partnerImageUrl = config.viaPartnerImage?.toImageUrl()
                    Image(
                        painter = rememberAsyncImagePainter(partnerImageUrl),
                        contentDescription = null,
                        modifier = Modifier
                            .height(16.dp)
                            .wrapContentWidth(),
                    )
                    Spacer(modifier = Modifier.size(4.dp))
                    // A 20dp circle in the surface colour holding an 8dp arrow tinted with
                    // secondaryVariant.
                    Box(
                        modifier = Modifier
                            .size(20.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colors.surface),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_arrow_right_blue),
                            contentDescription = null,
                            modifier = Modifier.size(8.dp),
                            tint = MaterialTheme.colors.secondaryVariant,
                        )
                    }
                }
            }
        }
        // Details gets costPerEmi, which equals the full cost when the card is unselected and has
        // no pay-in-3.
        Surface {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 18.dp),
            ) {
                Details(oldCost, cost, isFree, isSelected, costPerEmi, onclick)
            }
        }
    }
}

/**
 * A 76dp rounded shimmer block shaped like a plan row, with a title bar at the start and a price
 * bar at the end.
 */
@Composable
fun showLoadingSkeleton() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(76.dp)
            .background(MaterialTheme.colors.shimmerBackground, RoundedCornerShape(12.dp))
            .padding(horizontal = 24.dp),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // Title shimmer
            Shimmer(
                Modifier
                    .height(18.dp)
                    .width(155.dp),
                4.dp,
            ) {}

            // Price shimmer
            Shimmer(
                Modifier
                    .height(18.dp)
                    .width(64.dp),
                4.dp,
            ) {}
        }
    }
}

/**
 * Preview of the full loading layout.
 */
@Preview
@Composable
fun showLoadingPreview() {
    showLoadingContent()
}

/**
 * Centres two text-line shimmers above two plan-row skeletons, spaced 12dp, 60dp and 12dp apart.
 */
@Composable
fun showLoadingContent() {
    Column(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Shimmer(
            Modifier
                .height(18.dp)
                .width(172.dp),
            4.dp,
        ) {}
        Spacer(modifier = Modifier.height(12.dp))
        Shimmer(
            Modifier
                .height(16.dp)
                .width(282.dp),
            4.dp,
        ) {}
        Spacer(modifier = Modifier.height(60.dp))
        showLoadingSkeleton()
        Spacer(modifier = Modifier.height(12.dp))
        showLoadingSkeleton()
    }
}
