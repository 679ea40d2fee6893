/*
 * Builds an educator landing page in Jetpack Compose and reports what the user sees and taps to
 * analytics. renderList walks the UI model's component list in order, turns each recognised
 * component into one or more lazy-list items, and draws a purchase bar over the bottom of the
 * list. Which bar appears depends on the stored urgency-strip state and on whether a coupon with a
 * code is stored for the goal. Highlight text is shown as HTML in a WebView and cut at a
 * page-break marker until "Read More" removes the marker. The tracking helpers fill event
 * attribute objects, most with a "~"-joined value of educator name and goal title, and send them
 * through Analytics.track using the Context that renderList reads once from LocalContext.
 */
package app.coaching.join

import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.analytics.attributes.ExploreSetting
import app.analytics.attributes.LessonClickedAttributes
import app.analytics.events.Setting
import app.analytics.attributes.VideoEventSetting
import app.analytics.events.EducatorPageVisitEvent
import app.analytics.events.EducatorVideoEvent
import app.analytics.events.ExploreClickEvent
import app.analytics.events.ExploreImpressionEvent
import app.analytics.events.LessonClickedEvent
import app.coaching.buynow.BuyNowBar
import app.coaching.buynow.BuyNowWithCouponBar
import app.coaching.join.components.BuyNowComponent
import app.coaching.join.components.CoursesComponent
import app.coaching.join.components.EducatorDetails
import app.coaching.join.components.EducatorPlanState
import app.coaching.join.components.LessonsComponent
import app.coaching.join.components.RequestCallbackComponent
import app.coaching.join.components.ReviewsComponent
import app.coaching.join.testimonials.TestimonialsComponent
import app.coaching.join.uimodel.IndividualEducatorUiModel
import app.coaching.landing.CourseLandingViewModel as IndividualEducatorViewModel
import coupons.CouponTimeHelper as CouponTimer
import darkmode.isDarkModeEnabled
import velrivio.HtmlRenderer
import app.prefs.AppPrefs
import app.prefs.ComponentStateHelper as ComponentStatePrefs
import app.prefs.CouponStore
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import designsystem.captionStyle
import app.theme.countStyle
import theme.secondaryTextColor
import app.theme.subheadingStyle
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyMarketingPitch
import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel
import com.dornerio.tbapp.models.tb_super.goalpage.PayIn3ComponentUIModel
import com.dornerio.tbapp.tb_super.R
import requestcallback.RequestCallbackViewModel
import java.util.regex.Pattern

/**
 * Shows a "Highlights" header and then the HTML text, clipped at the first page-break marker, with
 * a "Read More" link under it while a part is hidden.
 */
@Composable
fun showAchievementHighlights(achievement: String) {
    // Set from inside the AndroidView update block rather than during composition; changing it
    // causes a recomposition that shows or hides the "Read More" link.
    var isReadMore by remember { mutableStateOf(false) }
    // Starts from the first achievement passed in; "Read More" edits this remembered copy, and
    // because remember has no key a different argument on a later recomposition does not replace
    // it.
    var achievementData by remember { mutableStateOf(achievement) }
    val isDarkMode = isDarkModeEnabled()

    Row(
        modifier = Modifier.padding(start = 2.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.ic_start_yellow_circle),
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = "Highlights",
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.primary,
            style = subheadingStyle
        )
    }
    Spacer(modifier = Modifier.height(12.dp))

    // The update block reads achievementData, so it runs again and reloads the page whenever "Read
    // More" changes that state.
    AndroidView(
        factory = { ctx -> WebView(ctx) },
        modifier = Modifier
            .wrapContentHeight()
            .padding(end = 2.dp),
        update = { webView ->
            // Content after the page break stays hidden until "Read More" is tapped
            val content = if (achievementData.contains("<pagebreak></pagebreak>", ignoreCase = true)) {
                isReadMore = true
                // Keeps only the text before the marker, e.g. "A<pagebreak></pagebreak>B" loads
                // just "A".
                achievementData.substringBefore("<pagebreak>")
            } else {
                isReadMore = false
                achievementData
            }
            val safeContent = stripLiAttributes(content)

            webView.loadDataWithBaseURL(
                "",
                HtmlRenderer.buildHtml(
                    webView.context,
                    safeContent,
                    "<body style=\"margin: 0; padding: 0\">",
                    true,
                    isDarkMode
                ),
                "text/html",
                "utf-8",
                null
            )
        }
    )

    // isReadMore is true only after an update pass found the marker, so the link appears one
    // recomposition after the page first loads.
    if (isReadMore) {
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = "Read More",
            modifier = Modifier.clickable {
                // Removing every exact marker makes the contains check fail on the next update, so
                // the whole text loads and isReadMore becomes false, hiding the link; e.g.
                // "A<pagebreak></pagebreak>B" becomes "AB".
                achievementData = achievementData.replace("<pagebreak></pagebreak>", "")
            },
            color = MaterialTheme.colors.primary,
            style = subheadingStyle
        )
    }
}

/**
 * Rewrites any "<li" tag that carries extra text before its ">" as a bare "<li>", e.g. <li
 * class="x"> becomes <li>; a plain "<li>" is left alone because the group needs at least one
 * character.
 */
private fun stripLiAttributes(input: String): String {
    // The negated class [^>] also matches line breaks, so a tag whose attributes span several
    // lines is still replaced.
    val pattern = Pattern.compile("<li([^>]+)>", Pattern.MULTILINE)
    val matcher = pattern.matcher(input)
    val finalString = matcher.replaceAll("<li>")
    return finalString
}

/**
 * Lays out the pitches side by side as a count above a caption. Items with a null heading are
 * skipped entirely, and a null list draws an empty row.
 */
@Composable
fun renderMarketingPitches(pitches: List<GoalFacultyMarketingPitch>?) {
    // IntrinsicSize.Min fixes the row height to its tallest column, which lets each divider fill
    // that height with fillMaxHeight.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        pitches?.forEachIndexed { index, item ->
            val title = item.heading
            if (title != null) {
                // Uses the list index, not a count of shown items, so when the first pitch has no
                // heading the first visible column still gets a leading divider.
                if (index != 0) {
                    Divider(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(1.dp)
                    )
                }
                // Every shown column gets the same weight, so they split the row width equally.
                Column(
                    modifier = Modifier.weight(0.95f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A missing count is shown as empty text, so the caption still sits under a
                    // count line.
                    val count = item.count ?: ""
                    Text(text = count, color = MaterialTheme.colors.primary, style = countStyle)
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(text = title, color = MaterialTheme.colors.secondaryTextColor(), style = captionStyle)
                }
            }
        }
    }
}

/**
 * Emits list items in the order of uiModel.components and overlays a bottom buy bar while the plan
 * has loaded. Callbacks are passed through to the sections, and analytics events are sent from the
 * lambdas given to the header, course cards and testimonials.
 */
@Composable
fun renderList(
    viewModel: IndividualEducatorViewModel,
    uiModel: IndividualEducatorUiModel,
    coursesComponent: CoursesComponent? = null,
    educatorId: String,
    goalId: String,
    listState: LazyListState,
    from: String,
    obreDexLandingSharedViewModel: ObreDexLandingSharedViewModel,
    requestCallbackViewModel: RequestCallbackViewModel,
    onClickWatchIntro: (String) -> Unit,
    onBuyNowClick: (String, String) -> Unit,
    onBuyNowClickWithCoupon: (String, String, String) -> Unit,
    onPayIn3ViewPlansClicked: (String, String, String) -> Unit,
    onViewMore: (String, String) -> Unit,
) {
    // Filled by the request-callback section through onOffsetMeasured and added to the item's top
    // offset in the visibility check.
    val requestCallbackOffset = remember { mutableStateOf(0) }
    var isRequestCallbackSeen by remember { mutableStateOf(false) }

    // True while scrolling once the request-callback item lies inside the viewport
    val isRequestCallbackVisible = remember {
        derivedStateOf {
            listState.isScrollInProgress && listState.layoutInfo.visibleItemsInfo.any {
                it.key == "ReqCallBack" &&
                    it.offset + requestCallbackOffset.value < listState.layoutInfo.viewportEndOffset
            }
        }
    }

    // The effect enters composition when visibility turns true and runs once each time it does;
    // the seen flag is never reset, so once set the section keeps receiving isSeen = true.
    if (isRequestCallbackVisible.value) {
        LaunchedEffect(Unit) {
            if (!isRequestCallbackSeen) {
                isRequestCallbackSeen = true
            }
        }
    }

    // These three values are read once when the list first composes; the remaining coupon time is
    // not recomputed here, and a later change of goalId does not reload the coupon.
    val urgencyStrip by remember { mutableStateOf(ComponentStatePrefs.getComponentState("goalPageUrgencyStrip")) }
    val coupon by remember { mutableStateOf(CouponStore.getCoupon(goalId)) }
    val couponRemainingTime by remember { mutableStateOf(CouponTimer.getRemainingTime(coupon)) }
    // Remote-config details are likewise fetched once and reused for every pay-in-3 item.
    val payInEmiDetails = remember { RemoteConfigHelper.getInstance().getPayInEmiComponentDetails() }
    val context = LocalContext.current

    Box {
        // The 140dp bottom padding leaves space after the last item, so it can scroll up past the
        // buy bar drawn over the bottom of this Box.
        LazyColumn(
            state = listState,
            contentPadding = PaddingValues(bottom = 140.dp)
        ) {
            // A null component list renders no items; component types not matched below add
            // nothing, since the when has no else branch.
            uiModel.components?.let { components ->
                for (component in components) {
                    when (component) {
                        is RequestCallbackComponent -> item(key = "ReqCallBack") {
                            RequestCallbackSection(
                                component = component,
                                requestCallbackViewModel = requestCallbackViewModel,
                                educatorId = educatorId,
                                isSeen = isRequestCallbackSeen,
                                onOffsetMeasured = { requestCallbackOffset.value = it }
                            )
                        }

                        is EducatorDetails -> item {
                            EducatorHeader(
                                viewModel = viewModel,
                                uiModel = uiModel,
                                educatorId = educatorId,
                                goalId = goalId,
                                from = from,
                                onClickWatchIntro = onClickWatchIntro,
                                onBuyNowClick = onBuyNowClick,
                                onViewed = { sendEducatorViewEvent(uiModel, context) }
                            )
                        }

                        is LessonsComponent -> if (component.lessons.isNotEmpty()) {
                            // A title item and a section item are added only when the component
                            // has lessons; an empty lesson list shows neither.
                            item {
                                LessonsTitle(uiModel = uiModel)
                            }
                            item {
                                LessonsSection(
                                    component = component,
                                    goalId = goalId,
                                    educatorId = educatorId,
                                    uiModel = uiModel,
                                    context = context
                                )
                            }
                        }

                        is PayIn3ComponentUIModel -> item {
                            PayIn3Section(
                                payInEmiDetails = payInEmiDetails,
                                onViewPlansClicked = onPayIn3ViewPlansClicked,
                                component = component,
                                context = context
                            )
                        }

                        is CoursesComponent -> if (coursesComponent != null) {
                            // Courses come from the coursesComponent parameter, not from the
                            // matched list entry, which only fixes where they appear; a null
                            // parameter or null course list adds nothing.
                            val courses = coursesComponent.courses
                            if (courses != null) {
                                item {
                                    CoursesTitle(uiModel = uiModel)
                                }
                                // One item per course, keyed by course id, so ids must be unique
                                // within the list.
                                items(courses, key = { it.id }) { course ->
                                    CourseCard(
                                        course = course,
                                        goalId = goalId,
                                        uiModel = uiModel,
                                        onViewed = { key, label ->
                                            sendSuperteacherExploreImpression(uiModel, context, key, label)
                                        },
                                        onClick = { key, label ->
                                            sendSuperteacherExploreTracking(uiModel, context, key, label)
                                        }
                                    )
                                }
                                // The "view more" item is added only when the component asks for
                                // it and after every course card.
                                if (coursesComponent.showViewMore) {
                                    item {
                                        ViewMoreCourses(
                                            onViewMore = onViewMore,
                                            educatorId = educatorId,
                                            component = coursesComponent
                                        )
                                    }
                                }
                            }
                        }

                        is ReviewsComponent -> {
                            // Reviews always get a 16dp spacer item first, even when the component
                            // holds no reviews.
                            item {
                                Spacer(modifier = Modifier.height(16.dp))
                            }
                            item {
                                ReviewsSection(component = component, uiModel = uiModel, context = context)
                            }
                        }

                        is TestimonialsComponent -> if (!component.testimonials.isNullOrEmpty()) {
                            // Testimonials, with their spacer, are added only for a non-null,
                            // non-empty list.
                            item {
                                Spacer(modifier = Modifier.height(16.dp))
                            }
                            item {
                                TestimonialsSection(
                                    component = component,
                                    goalId = goalId,
                                    uiModel = uiModel,
                                    onVideoEvent = { key, label, category, source, isSubscribed ->
                                        sendLessonVideoEvent(key, label, category, source, isSubscribed, context)
                                    }
                                )
                            }
                        }

                        is BuyNowComponent -> item {
                            BuyNowSection(component = component, onBuyNowClick = onBuyNowClick)
                        }
                    }
                }
            }
        }

        // No bar is drawn until the plan state is Success with a non-null plan.
        if (uiModel.planState is EducatorPlanState.Success) {
            val plan = uiModel.planState.data?.plan
            if (plan != null) {
                // The coupon bar is chosen only when the urgency strip is visible and the stored
                // coupon has a code; otherwise the plain bar is shown.
                if (urgencyStrip?.isVisible == true && coupon?.code != null) {
                    // The custom price string is shown when flagged, otherwise the cost as text;
                    // the title reads e.g. "Get 3 Months @ Just" for validity 3 and unit "Months".
                    val price = if (plan.showCustomPrice) plan.customPrice else plan.cost.toString()
                    val oldPrice = plan.oldCost.toString()
                    val title = "Get ${plan.validity} ${plan.validityUnit} @ Just"
                    // The click handler appends the coupon code to the goal id and name; the code
                    // is read again at tap time and becomes an empty string if it is null then.
                    BuyNowWithCouponBar(
                        price,
                        couponRemainingTime,
                        oldPrice,
                        title,
                        uiModel.goalDetails?.goalId,
                        uiModel.goalDetails?.goalTitle,
                        Modifier.align(Alignment.BottomCenter),
                        showCouponTimer = true,
                        coupon = coupon,
                        onBuyNowClick = { gid, gName ->
                            onBuyNowClickWithCoupon(gid, gName, coupon?.code ?: "")
                        }
                    )
                } else {
                    val price = if (plan.showCustomPrice) plan.customPrice else plan.cost.toString()
                    val oldPrice = plan.oldCost.toString()
                    val title = "Get ${plan.validity} ${plan.validityUnit} @ Just"
                    // The old price is crossed out only when the real cost is shown, not a custom
                    // price.
                    BuyNowBar(
                        price,
                        uiModel.goalDetails?.goalId,
                        uiModel.goalDetails?.goalTitle,
                        Modifier.align(Alignment.BottomCenter),
                        showOldPrice = !plan.showCustomPrice,
                        title = title,
                        oldPrice = oldPrice,
                        onBuyNowClick = onBuyNowClick
                    )
                }
            }
        }
    }
}

/**
 * Shows reviews in a horizontal strip with 16dp edge padding and 16dp gaps; items have no keys, so
 * they are tracked by position.
 */
@Composable
fun renderReviews(reviews: ReviewsComponent) {
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        items(reviews.reviews) { review ->
            ReviewCard(review = review)
        }
    }
}

/**
 * A null name or title is inserted by the string template as the word "null". For example, a name
 * "X" and no goal title give "ZalteTiaEducator~X~null".
 */
private fun sendEducatorViewEvent(uiModel: IndividualEducatorUiModel, context: Context) {
    val educatorName = uiModel.educatorData?.educatorName
    val goalTitle = uiModel.goalDetails?.goalTitle
    // Sent when the educator header reports that it was viewed.
    Analytics.track(
        EducatorPageVisitEvent(
            Setting().apply {
                key = "ZalteTiaEducator"
                value = "ZalteTiaEducator~$educatorName~$goalTitle"
            }
        ),
        context
    )
}

/**
 * Sends a lesson-click event that marks whether the user is subscribed to the given goal.
 */
fun trackLessonClick(
    lesson: LessonModel,
    goalId: String,
    instructorID: String,
    goalName: String,
    context: Context,
) {
    var isGoalSubscribed = false
    // A null or empty subscription list leaves isGoalSubscribed false; otherwise the whole list is
    // scanned, and any entry with a matching goal id sets it true.
    if (!AppPrefs.getGoalSubscriptions().isNullOrEmpty()) {
        AppPrefs.getGoalSubscriptions()?.let { list ->
            for (element in list) {
                if (element.goalId == goalId) {
                    isGoalSubscribed = true
                }
            }
        }
    }

    val attributes = LessonClickedAttributes().apply {
        // Module id falls back to the lesson id when the lesson has none; the lesson name fills
        // the module name, the lesson name and the title alike.
        moduleId = lesson.moduleId ?: lesson.id
        moduleName = lesson.lessonName
        instructorName = lesson.instructorName
        lessonId = lesson.id
        lessonName = lesson.lessonName
        subscribed = isGoalSubscribed
        type = "Video"
        title = lesson.lessonName
        instructorId = instructorID
        source = "ZalteTiaEducator"
        this.goalId = goalId
        this.goalName = goalName
    }
    Analytics.track(
        LessonClickedEvent(attributes),
        context
    )
}

/**
 * Click tracking for a course card; it builds the same educator-and-goal value as the impression
 * helper below and differs only in the event class.
 */
private fun sendSuperteacherExploreTracking(
    uiModel: IndividualEducatorUiModel,
    context: Context,
    key: String,
    label: String,
) {
    val educatorName = uiModel.educatorData?.educatorName
    val goalTitle = uiModel.goalDetails?.goalTitle

    Analytics.track(
        ExploreClickEvent(
            ExploreSetting().apply {
                this.key = key
                // A null educator name or goal title appears as the word "null" in this value, as
                // in the page-visit event.
                value = "ZalteTiaEducator~$educatorName~$goalTitle"
                this.label = label
            },
            "specific_superteacher_explore_activity"
        ),
        context
    )
}

/**
 * Impression tracking for a course card, sent from the card's onViewed callback with the card's
 * own key and label.
 */
private fun sendSuperteacherExploreImpression(
    uiModel: IndividualEducatorUiModel,
    context: Context,
    key: String,
    label: String,
) {
    val educatorName = uiModel.educatorData?.educatorName
    val goalTitle = uiModel.goalDetails?.goalTitle

    Analytics.track(
        ExploreImpressionEvent(
            ExploreSetting().apply {
                this.key = key
                value = "ZalteTiaEducator~$educatorName~$goalTitle"
                this.label = label
            },
            "specific_superteacher_explore_activity"
        ),
        context
    )
}

/**
 * Forwards the testimonial's video details unchanged and adds only a fixed screen name.
 */
private fun sendLessonVideoEvent(
    key: String,
    label: String,
    category: String,
    source: String,
    isSubscribed: Boolean,
    context: Context,
) {
    Analytics.track(
        EducatorVideoEvent(
            VideoEventSetting().apply {
                this.key = key
                this.label = label
                this.category = category
                subscribed = isSubscribed
                screen = "ZalteTia Individual Educator"
                this.source = source
            }
        ),
        context
    )
}
