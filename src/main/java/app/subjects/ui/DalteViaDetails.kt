/*
 * Renders a scrolling course detail page from a DalteViaPageUiModel, with a fixed bottom overlay
 * holding the enroll, start-learning and price controls. DalteViaDetailsPage builds the LazyColumn
 * sections from whichever model fields are non-null. Taps either go to the callbacks the host
 * passes in or start screens and payment flows directly, and most of them also log an analytics
 * event through the top-level track helpers below. The page stores its model in the file-level
 * uiModel on every composition, and trackTabSelected reads it from there, so the page must be
 * composed before that helper runs. Urgency, coupon-expiry and EMI data are read once per
 * composition lifetime.
 */
package app.subjects.ui

import android.content.Context
import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import attributes.ExamClickedAttributes
import attributes.ExploreClickedAttributes
import app.analytics.attributes.LessonClickedAttributes
import attributes.PayIn3ViewPlansClickedAttributes
import attributes.SuperCourseBuyAttributes
import attributes.TabSelectedAttributes
import app.ui2.IconTextButton
import app.ui2.PlainIconTextButton
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.models.params.SelvoLiaActivityParams
import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel
import com.dornerio.tbapp.payment.PaymentModule
import com.dornerio.tbapp.tb_super.ui.course.promotedLessons.SuperPromotedVideoLessonActivity
import com.dornerio.tbapp.tb_super.ui.goalsubscription.GoalSubscriptionActivity
import coupons.CouponTimeHelper as CouponUtils
import curriculum.CurriculumModule
import events.EntityExploredEvent
import events.ExamClickedEvent
import app.analytics.events.LessonClickedEvent
import events.PayIn3ViewPlansClickedEvent
import events.SuperCourseBuyEvent
import events.TabSelectedEvent
import coupon.ui.FaqScreen
import coupon.ui.showCouponList
import kotlinx.coroutines.launch
import app.lessons.compose.LessonRow
import payinemi.ui.PayInEmiCard
import app.prefs.ComponentStateHelper
import pricecard.CouponPricingCard
import pricecard.PricingCard
import requestcallback.RequestCallbackViewModel
import teacher.TeacherHeader as GoalData
import requestcallbackui.RequestCallbackContent
import app.daltevia.landing.DalteViaViewModel
import app.daltevia.models.DalteViaPageUiModel
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import app.collections.CollectionUtils

@Composable
fun DalteViaDetailsPage(
    dalteViaPageUiModel: DalteViaPageUiModel,
    courseId: String,
    listState: LazyListState,
    fragmentManager: FragmentManager,
    from: String,
    viewModel: DalteViaViewModel,
    obreDexLandingSharedViewModel: ObreDexLandingSharedViewModel,
    requestCallbackViewModel: RequestCallbackViewModel,
    onBuyClick: (String, String) -> Unit,
    onEnrollNowClick: (String) -> Unit,
    onViewProfileClick: (String) -> Unit,
    onFaqExpanded: () -> Unit,
    onBuyNowClickWithCoupon: (String, String, String) -> Unit,
    onPayIn3ViewPlansClicked: (String, String, String) -> Unit
) {

    // The context is used both for analytics calls and for starting activities; the coroutine
    // scope runs the Syllabus tab's scroll animation, which must be launched outside composition.
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Written on every recomposition, so the file-level uiModel always holds the most recently
    // composed page's model, which is what trackTabSelected reports.
    uiModel = dalteViaPageUiModel

    // Height in pixels of the request-callback item. It is 0 until onGloballyPositioned first
    // measures it, and until then the visibility check below compares the item's offset alone.
    val reqCallbackHeight = remember { mutableStateOf(0) }

    // True while scrolling with the request-callback item fully inside the viewport
    val isAdded = remember {
        derivedStateOf {
            listState.isScrollInProgress &&
                    listState.layoutInfo.visibleItemsInfo.any {
                        // Example: offset 1200, measured height 300, viewport end 1600 gives 1500
                        // < 1600, so this is true while a scroll is in progress. The key must
                        // match the one given to the request-callback item further down.
                        it.key == "ReqCallBack" && it.offset + reqCallbackHeight.value < listState.layoutInfo.viewportEndOffset
                    }
        }
    }
    rememberCoroutineScope()
    // Flips to true the first time the request-callback item is fully visible during a scroll and
    // never goes back while the page stays composed. If isAdded later turns false and then true
    // again, the effect relaunches, but the guard leaves the flag unchanged. The value is passed
    // to RequestCallbackContent.
    var isEventSend by remember { mutableStateOf(false) }
    if (isAdded.value) {
        LaunchedEffect(Unit) {
            if (!isEventSend) {
                isEventSend = true
            }
        }
    }

    // `remember` has no keys, so the urgency state, coupon end time and EMI details are read once
    // per composition lifetime. A new `dalteViaPageUiModel` passed in later does not refresh
    // them.
    val urgencyData by remember {
        mutableStateOf(
            ComponentStateHelper.getComponentState("goalPageUrgencyStrip")
        )
    }
    val couponData by remember {
        mutableStateOf(CouponUtils.getCouponEndTime(dalteViaPageUiModel.discountCouponModel?.coupon))
    }

    val payInEmiDetails = remember {
        RemoteConfigHelper.getInstance().getPayInEmiComponentDetails()
    }

    // Keyed on Unit, so the buy event fires once each time the page enters composition, not on
    // recomposition. Missing goal or course fields are sent as empty strings, and isFree is always
    // false from this call site.
    LaunchedEffect(Unit) {
        val goalId = dalteViaPageUiModel.goal?.goalId ?: ""
        val goalName = dalteViaPageUiModel.goal?.goalName ?: ""
        val planId = dalteViaPageUiModel.courseDetails?.id ?: ""
        val planName = dalteViaPageUiModel.courseDetails?.courseName ?: ""
        sendBuyEvent(goalId, goalName, planId, planName, from, false, context)
    }

    Box {
        // The 150dp bottom padding lets the last items scroll above the button and price overlay,
        // which is drawn over the list in the same Box.
        LazyColumn(
            state = listState,
            contentPadding = PaddingValues(bottom = 150.dp)
        ) {
            // The carousel item exists only when the course details carry a faculty value. Its
            // profile tap logs an explore event only when a goal is present, and it forwards the
            // faculty id in either case. That logging expects courseDetails, courseName and
            // goalName to be non-null, because the !! operators throw otherwise.
            dalteViaPageUiModel.courseDetails?.faculty?.let { faculty ->
                item {
                    FacultyCarousel(
                        bannerList = faculty,
                        fragmentManager = fragmentManager,
                        onViewProfileClick = { facultyId ->
                            dalteViaPageUiModel.goal?.let { goal ->
                                trackExploreClick(
                                    dalteViaPageUiModel.courseDetails!!.courseName!!,
                                    goal.goalName!!,
                                    context,
                                    "FacultyViewProfile",
                                    "View Profile"
                                )
                            }
                            onViewProfileClick(facultyId)
                        }
                    )
                }
            }
            item {
                Surface {
                    // selectedTabIndex is fixed at 0 and the tabs' selected flags are constants,
                    // so Overview always shows as selected. Tapping a tab never changes the
                    // highlight; taps only log and, for Syllabus, scroll.
                    TabRow(
                        selectedTabIndex = 0,
                        backgroundColor = MaterialTheme.colors.background,
                        contentColor = MaterialTheme.colors.primary
                    ) {
                        Tab(
                            selected = true,
                            onClick = {
                                dalteViaPageUiModel.goal?.let { goal ->
                                    dalteViaPageUiModel.courseDetails?.let { courseDetails ->
                                        trackExploreClick(
                                            courseDetails.courseName!!,
                                            goal.goalName!!,
                                            context,
                                            "OverviewClicked",
                                            "Overview"
                                        )
                                    }
                                }
                            },
                            modifier = Modifier.height(48.dp),
                            selectedContentColor = MaterialTheme.colors.primary,
                            unselectedContentColor = MaterialTheme.colors.onSurface
                        ) {
                            Text(text = "Overview")
                        }
                        Tab(
                            selected = false,
                            onClick = {
                                coroutineScope.launch {
                                    // Index 5 counts LazyColumn items, and optional sections shift
                                    // it. With faculty and pay-in-3 both present, index 5 is the
                                    // lesson row (faculty, tabs, details, pay-in-3, spacer,
                                    // lessons). With both absent, it is the first curriculum row
                                    // (tabs, details, spacer, lessons, spacer, curriculum).
                                    listState.animateScrollToItem(5)
                                }
                                dalteViaPageUiModel.goal?.let { goal ->
                                    dalteViaPageUiModel.courseDetails?.let { courseDetails ->
                                        trackExploreClick(
                                            courseDetails.courseName!!,
                                            goal.goalName!!,
                                            context,
                                            "SyllabusClicked",
                                            "Syllabus"
                                        )
                                    }
                                }
                            },
                            modifier = Modifier.height(48.dp),
                            selectedContentColor = MaterialTheme.colors.primary,
                            unselectedContentColor = MaterialTheme.colors.onSurface
                        ) {
                            Text(text = "Syllabus")
                        }
                    }
                }
            }

            // The details item is emitted only for non-null courseDetails and receives the shared
            // landing view model along with the goal.
            if (dalteViaPageUiModel.courseDetails != null) item {
                showCourseDetails(
                    dalteViaPageUiModel.courseDetails,
                    dalteViaPageUiModel.goal,
                    obreDexLandingSharedViewModel
                )
            }

            // On the card's CTA the host receives the goal id, the goal title and the payment
            // partner ids joined by commas, e.g. partners "p1" and "p2" become "p1,p2". The
            // view-plans analytics event is tracked after that.
            dalteViaPageUiModel.payIn3Component?.let { payInEmiComponentUIModel ->
                item {
                    PayInEmiCard(
                        Modifier.fillMaxWidth(),
                        "small",
                        { ctaText ->
                            onPayIn3ViewPlansClicked(
                                payInEmiComponentUIModel.goalId,
                                payInEmiComponentUIModel.goalTitle,
                                payInEmiComponentUIModel.paymentPartners.joinToString(",") { it.paymentPartnerId }
                            )
                            Analytics.track(
                                PayIn3ViewPlansClickedEvent(
                                    PayIn3ViewPlansClickedAttributes(
                                        "ZalteTia Course",
                                        payInEmiComponentUIModel.goalId,
                                        payInEmiComponentUIModel.goalTitle
                                    )
                                ),
                                context
                            )
                        },
                        payInEmiDetails,
                        null
                    )
                }
            }

            // A null or empty lesson list drops both the spacer and the lesson row.
            dalteViaPageUiModel.lessons?.takeIf { it.isNotEmpty() }?.let { lessonModel ->
                item { Spacer(modifier = Modifier.height(16.dp)) }
                item {
                    // A lesson tap acts only when moduleId, the goal id and the lesson id are all
                    // non-null; otherwise nothing happens. When it acts, it logs an explore event
                    // and a lesson event and then starts the promoted video lesson screen with
                    // type "class". goalName and lessonName are dereferenced with !!, so they must
                    // be non-null here.
                    LessonRow(lessonModel, onClick = { lessonItemClicked ->
                        lessonItemClicked.moduleId?.let { moduleId ->
                            dalteViaPageUiModel.goal?.goalId?.let { goalId ->
                                lessonItemClicked.id?.let { itemId ->
                                    val planName =
                                        dalteViaPageUiModel.courseDetails?.courseName ?: "null"
                                    val goalName = dalteViaPageUiModel.goal!!.goalName

                                    trackExploreClick(
                                        planName,
                                        goalName!!,
                                        context,
                                        "FreeClassClicked",
                                        lessonItemClicked.lessonName!!
                                    )
                                    trackLessonClick(
                                        lessonItemClicked,
                                        dalteViaPageUiModel,
                                        courseId,
                                        context
                                    )
                                    SuperPromotedVideoLessonActivity.start(
                                        context, goalId, courseId, moduleId, itemId, "class"
                                    )
                                }
                            }
                        }
                    })
                }
            }

            // A null or empty curriculum drops the spacer, the rows and the button together. The
            // button emits only the first curriculum entry.
            dalteViaPageUiModel.curriculum?.takeIf { it.isNotEmpty() }?.let { sellingCoursePostsList ->
                item { Spacer(modifier = Modifier.height(16.dp)) }
                // Each curriculum entry gets its own SubjectsSection row with side and bottom
                // padding, and its index is logged on each composition of the row.
                itemsIndexed(sellingCoursePostsList) { index, curriculumItem ->
                    Log.d("COURSE_INDEX", index.toString())
                    SubjectsSection(
                        Modifier.padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
                        curriculumItem
                    )
                }
                item {
                    PlainIconTextButton(
                        Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp),
                        Modifier
                            .fillMaxWidth()
                            .padding(16.dp, 10.dp, 16.dp, 10.dp),
                        "View Full Curriculum",
                        onClick = {
                            CurriculumModule.emitCurriculumData(
                                Pair(context, dalteViaPageUiModel.curriculum!![0])
                            )
                            val planId: String =
                                dalteViaPageUiModel.courseDetails?.courseName ?: "null"
                            val goalName = dalteViaPageUiModel.goal?.goalName ?: "null"
                            trackExploreClick(
                                planId,
                                goalName,
                                context,
                                "ViewFullCurriculum",
                                "View Full Curriculum"
                            )
                            trackExamClick(
                                context,
                                courseId,
                                dalteViaPageUiModel
                            )
                        }
                    )
                }
            }
            // Applying a coupon launches the goal subscription screen with that code and source
            // "super_course". The tap is ignored when the model has no goal id.
            dalteViaPageUiModel.coupons?.takeIf { it.isNotEmpty() }
                ?.let { couponList ->
                    item { Spacer(modifier = Modifier.height(16.dp)) }
                    item {
                        showCouponList(
                            couponList,
                            onApplyCouponClick = { couponCode ->
                                dalteViaPageUiModel.goal?.goalId?.let { goalId ->
                                    GoalSubscriptionActivity.launchExamWithCoupon(
                                        context,
                                        goalId,
                                        couponCode = couponCode,
                                        from = "super_course"
                                    )
                                }
                            }
                        )
                    }
                }
            // The request-callback section is tied to priceInfo: without a price there is no
            // callback item, and the visibility tracking above never becomes true.
            if (dalteViaPageUiModel.priceInfo != null) {
                item(key = "ReqCallBack") {
                    RequestCallbackContent(
                        Modifier
                            .padding(top = 32.dp)
                            .onGloballyPositioned {
                                // Storing the measured height feeds the isAdded calculation, so
                                // the full-visibility check takes the item's real size into
                                // account after its first layout.
                                val height = it.size.height
                                reqCallbackHeight.value = height
                                Log.d("HEIGHT", height.toString())
                            },
                        requestCallbackViewModel,
                        dalteViaPageUiModel.courseDetails?.id ?: "",
                        GoalData(
                            dalteViaPageUiModel.goal?.goalName ?: "",
                            goalId = dalteViaPageUiModel.goal?.goalId ?: ""
                        ),
                        dalteViaPageUiModel.curriculumPdfs,
                        listOf(
                            MaterialTheme.colors.background,
                            MaterialTheme.colors.background.copy(alpha = 0.8f),
                            MaterialTheme.colors.background.copy(alpha = 0.4f),
                            MaterialTheme.colors.background.copy(alpha = 0f),
                            MaterialTheme.colors.background.copy(alpha = 0f)
                        ),
                        isEventSend,
                        "Super Course",
                        courseId,
                        "individualCoursePage"
                    )
                }
            }
            // Expanding an FAQ logs an explore event, with "null" standing in for missing names,
            // and then calls the host's onFaqExpanded. The trailing lambda passes the integer it
            // receives from FaqScreen to trackTabSelected as the position.
            dalteViaPageUiModel.faqSection?.let { faqItems ->
                item {
                    FaqScreen(
                        faqs = faqItems.faqs,
                        onFAQExpanded = {
                            val planName = dalteViaPageUiModel.courseDetails?.courseName ?: "null"
                            val goalName = dalteViaPageUiModel.goal?.goalName ?: "null"
                            trackExploreClick(
                                planName,
                                goalName,
                                context,
                                "FAQClicked",
                                "Frequently Asked Questions"
                            )
                            onFaqExpanded()
                        }
                    ) {
                        trackTabSelected(it, context)
                    }
                }
            }
        }

        // Bottom Buy/Start Learning buttons and price container
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.BottomCenter)
        ) {
            // canEnroll and canStartLearning are nullable flags, and comparing them to true treats
            // null as false. The two buttons are decided independently, so the model alone
            // controls whether none, one or both are shown.
            val isPurchasable = dalteViaPageUiModel.canEnroll == true

            // Show "Add Course" button if the course can be added
            if (isPurchasable) {
                IconTextButton(
                    text = "Add Course",
                    onClick = {
                        onEnrollNowClick(courseId)
                    }
                )
            }

            val isPurchased = dalteViaPageUiModel.canStartLearning == true

            // Show "Start Learning" button when the ui model allows it
            if (isPurchased) {
                IconTextButton(
                    text = "Start Learning",
                    onClick = {
                        val params = SelvoLiaActivityParams().apply {
                            // Start Learning does not call a host callback. It sends the context
                            // and these params through PaymentModule, with an empty title when the
                            // course name is missing.
                            productId = courseId
                            productTitle = dalteViaPageUiModel.courseDetails?.courseName ?: ""
                        }
                        PaymentModule.emitPaymentChannelData(
                            Pair(context, params)
                        )
                    }
                )
            }

            // Price container; the coupon variant needs a visible urgency strip and a coupon code
            dalteViaPageUiModel.priceInfo?.let { priceData ->
                if (urgencyData?.isVisible == true &&
                    dalteViaPageUiModel.discountCouponModel?.coupon?.code != null
                ) {

                    // Example: with showPriceLabel true the card shows priceLabel as the price
                    // text, and with false it shows finalPrice converted to a string.
                    val newFinalAmount = if (priceData.showPriceLabel) {
                        priceData.priceLabel
                    } else {
                        priceData.finalPrice.toString()
                    }
                    val oldPrice = priceData.oldPrice.toString()
                    // Example: validity 12 with validityUnit "Months" produces "Get 12 Months @
                    // Just".
                    val callbackPrice = "Get ${priceData.validity} ${priceData.validityUnit} @ Just"

                    // couponData is the end time computed once when the page first composed, so it
                    // does not follow later coupon changes. The buy lambda reads the coupon code
                    // again when tapped and hands it to onBuyNowClickWithCoupon with the goal id
                    // and name.
                    CouponPricingCard(
                        price = newFinalAmount,
                        couponData = couponData,
                        oldPrice = oldPrice,
                        callbackPrice = callbackPrice,
                        goalId = dalteViaPageUiModel.goal?.goalId,
                        goalName = dalteViaPageUiModel.goal?.goalName,
                        examSource = "ZalteTia Course",
                        shouldTakeFullWidth = true,
                        coupon = dalteViaPageUiModel.discountCouponModel!!.coupon,
                        onBuyCoupon = { gId: String, gName: String ->
                            onBuyNowClickWithCoupon(
                                gId,
                                gName,
                                dalteViaPageUiModel.discountCouponModel!!.coupon!!.code
                            )
                        }
                    )
                } else {

                    val newFinalAmount = if (priceData.showPriceLabel) {
                        priceData.priceLabel
                    } else {
                        priceData.finalPrice.toString()
                    }
                    val oldPrice = priceData.oldPrice.toString()
                    // The old price is shown struck through only when a numeric final price is
                    // shown, that is, when showPriceLabel is false.
                    val isStrike = !priceData.showPriceLabel
                    val callbackPrice = "Get ${priceData.validity} ${priceData.validityUnit} @ Just"

                    // Without the coupon conditions the plain card passes the host's onBuyClick
                    // straight through as its buy handler.
                    PricingCard(
                        price = newFinalAmount,
                        goalId = dalteViaPageUiModel.goal?.goalId,
                        goalName = dalteViaPageUiModel.goal?.goalName,
                        examSource = "ZalteTia Course",
                        isStrikePriceVisible = isStrike,
                        callbackPrice = callbackPrice,
                        oldPrice = oldPrice,
                        onBuyCoupon = onBuyClick
                    )
                }
            }
        }
    }
}


/**
 * Shared by every page instance in the process and overwritten on each composition. Reading it
 * before any page has composed throws UninitializedPropertyAccessException.
 */
private lateinit var uiModel: DalteViaPageUiModel

/**
 * Logs a tab-selected event for the given position. Goal and course fields come from the
 * file-level uiModel, not from an argument, with empty strings for missing values.
 */
fun trackTabSelected(
    index: Int,
    context: Context
) {
    val event = TabSelectedAttributes()
    event.position = index
    event.goalId = uiModel.goal?.goalId ?: ""
    event.goalName = uiModel.goal?.goalName ?: ""
    event.courseName = uiModel.courseDetails?.courseName ?: ""
    event.category = "ZalteTiaCourse"
    Analytics.track(TabSelectedEvent(event), context)
}

/**
 * Builds the buy-attributes event from the given ids and names, fixes the category, and records
 * the caller's from value as the source.
 */
private fun sendBuyEvent(
    goalId: String,
    goalName: String,
    planId: String,
    planName: String,
    from: String,
    layoutPresetIsA19Price: Boolean,
    context: Context
) {
    val event = SuperCourseBuyAttributes()
    event.goalId = goalId
    event.goalName = goalName
    event.courseId = planId
    event.courseName = planName
    event.isFree = layoutPresetIsA19Price
    event.category = "ZalteTia Course"
    event.source = from
    Analytics.track(
        SuperCourseBuyEvent(event),
        context
    )
}

fun trackLessonClick(
    lesson: LessonModel,
    goalMeta: DalteViaPageUiModel,
    courseId: String,
    context: Context
) {
    // Free status is looked up from the goal id through CollectionUtils, and it defaults to false
    // when there is no goal id.
    val layoutPresetIsA35Price =
        goalMeta.goal?.goalId?.let {
            CollectionUtils.isFree(
                it
            )
        } ?: false
    val event = LessonClickedAttributes()
    // The event id prefers the lesson's moduleId and uses the lesson id only when moduleId is
    // null.
    event.id = lesson.moduleId ?: lesson.id
    event.title = lesson.lessonName
    event.instructor = lesson.instructorName
    event.courseId = courseId
    event.courseName = goalMeta.courseDetails?.courseName ?: ""
    event.isFree = layoutPresetIsA35Price
    event.type = "Video"
    event.lessonName = lesson.lessonName
    event.category = "ZalteTiaCourse"
    event.goalId = goalMeta.goal?.goalId ?: ""
    event.goalName = goalMeta.goal?.goalName ?: ""
    Analytics.track(LessonClickedEvent(event), context)
}

/**
 * Every explore-style tap on the page goes through this helper. category names the control,
 * clickText carries its visible text, and all events are sent under the name
 * "zaltetia_entity_explored".
 */
fun trackExploreClick(
    courseName: String,
    goalName: String,
    context: Context,
    category: String,
    clickText: String
) {
    val event = ExploreClickedAttributes()
    event.category = category
    // Tilde-separated, e.g. "ZalteTiaCourse~Algebra~Maths". Callers may pass "null" for
    // missing names.
    event.label = "ZalteTiaCourse~$courseName~$goalName"
    event.clickText = clickText
    Analytics.track(
        EntityExploredEvent(event, "zaltetia_entity_explored"), context
    )
}

/**
 * Logs an exam-clicked event for the page's goal. On this page it is fired only by the View Full
 * Curriculum button, right after the explore event.
 */
fun trackExamClick(
    context: Context,
    courseId: String,
    dalteViaPageUiModel: DalteViaPageUiModel
) {
    // Uses the same free-status lookup as trackLessonClick, giving false when the goal id is
    // missing.
    val layoutPresetIsA35Price =
        dalteViaPageUiModel.goal?.goalId
            ?.let {
                CollectionUtils.isFree(
                    it
                )
            } ?: false
    val event = ExamClickedAttributes()
    event.goalId = dalteViaPageUiModel.goal?.goalId ?: ""
    event.goalName = dalteViaPageUiModel.goal?.goalName ?: ""
    // String concatenation turns a null `goalName` into "ZalteTiaExam-null". This field has
    // no "" fallback, unlike `goalName` above.
    event.examName = "ZalteTiaExam-" + dalteViaPageUiModel.goal?.goalName
    event.isFree = layoutPresetIsA35Price
    event.courseId = courseId
    event.courseName = dalteViaPageUiModel.courseDetails?.courseName ?: ""
    Analytics.track(ExamClickedEvent(event), context)
}
