/*
 * Builds a free-lesson page: a video player fragment sits at the top inside an AndroidView, with
 * the lesson title, rating, coupon, popular teachers and related courses in a scrolling list below
 * it. A pricing card and a transparent top bar are drawn over the same Box.
 * DalteViaVideoPagePortrait asks its view model for details once, then recomposes from two flows:
 * courseStateFlow supplies the content, and loadingFlow hides the list, pricing and top bar while
 * it is true. Tapping a teacher stores that educator's id in shared state and expands a modal
 * sheet that reads the id. FreeLessonVideo turns the ids into a player bundle through
 * buildFreeLessonBundle and hosts the fragment in a container with a generated id.
 */
package app.daltevia.freevideo

import android.app.Activity
import android.os.Bundle
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import app.pager.DottedLineShape
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.GoalCourseModel
import com.dornerio.tbapp.tb_super.ui.course.courseLanding.DalteViaActivity
import com.dornerio.video_module.videoPlayer.SimpleExoBundle
import app.subscription.ui.PricingCard
import app.subscription.ui.DiscountedPricing
import video.player.SimpleExoPlayerFragment
import app.ui.popularteachers.PopularTeachers
import app.subjects.ui.CourseRatingCard
import app.subjects.ui.EducatorProfileSheet
import com.dornerio.tbapp.network.RequestResult
import course.card.CourseCard
import app.coaching.join.LoadingScreen as FreeLessonShimmer
import kotlinx.coroutines.launch
import app.coaching.landing.CourseLandingViewModel
import app.prefs.AppPrefs
import app.prefs.ComponentStateHelper as ComponentStateProvider
import course.promoted.viewmodel.DalteViaVideoViewModel
import coupons.CouponTimeHelper as CouponTimerHelper
import app.compose.dividerDarkColor
import app.compose.dividerLightColor
import app.compose.headerTextStyle
import app.compose.popularTeachersBackground
import app.compose.topBarIconColor
import talsalia.ui.DiscountOfferCoupon
import app.ui2.TopBar
import app.ui2.isDarkTheme as isDarkThemeEnabled

/**
 * Hosts the player fragment inside a FrameLayout so it can sit in a Compose layout. The fragment
 * is found and replaced by the tag "FreeLessonVideo", so this fragmentManager is meant to hold
 * only one fragment with that tag at a time.
 */
@Composable
fun FreeLessonVideo(
    fragmentManager: FragmentManager,
    entityId: String,
    courseId: String,
    parentId: String?,
    parentType: String,
    isAutoPlay : Boolean,
    modifier: Modifier = Modifier,
    showHeader: Boolean


) {
    // Created once for as long as this composable stays in composition, because remember has no
    // keys. Later changes to entityId, courseId, parentId, parentType or isAutoPlay do not rebuild
    // the fragment or its bundle.
    val simpleExoPlayerFragment = remember {
        SimpleExoPlayerFragment.newInstance(
            buildFreeLessonBundle(
                entityId=entityId,
                courseId=courseId,
                parentId=parentId,
                parentType=parentType,
                isAutoplay = isAutoPlay
            )
        )
    }

    // The factory runs once when the view enters composition and there is no update block, so
    // later recompositions never touch the container or the fragment. A fresh view id is generated
    // because the fragment transaction needs a container id to attach to.
    AndroidView(
        factory = {
            val id = ViewCompat.generateViewId()
            val fl = FrameLayout(it)
            // Drop a player fragment left over from an earlier composition before adding a new one
            val existingFragment = fragmentManager.findFragmentByTag("FreeLessonVideo")
            existingFragment?.let { oldFrag ->
                fragmentManager.beginTransaction().remove(oldFrag).commit()
            }
            fl.id = id
            fragmentManager.beginTransaction().apply {
                // The fragment is added under the same tag that the lookup above searches for,
                // which lets a later factory run find it and remove it.
                add(id, simpleExoPlayerFragment, "FreeLessonVideo")
                // commit() only schedules the transaction. The removal committed above is queued
                // first, so the old fragment goes before the new one is attached, and both happen
                // after the factory has returned the container.
                commit()
            }
            fl
        },
        modifier = modifier
    )

}




/**
 * Full-screen portrait page for one free lesson. The callbacks hand actions back to the caller:
 * onRateClick gets the entity name and the rating value, onBuyClick gets a goal id and title, and
 * onBuyClickWithCoupon gets the same plus the coupon code. onClickWatchIntro is passed on to the
 * educator sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DalteViaVideoPagePortrait(
    viewModel: DalteViaVideoViewModel,
    educatorProfileViewModel: CourseLandingViewModel,
    courseId: String?,
    parentId: String,
    entityId: String,
    entityType: String?,
    parentType: String,
    fragmentManager: FragmentManager,
    showHeader: Boolean,

    onClickWatchIntro : (isPaid : String) -> Unit,
    onRateClick : (entityId : String?, ratingValue : Int) -> Unit,
    onBuyClick : (EntityId : String, url : String) -> Unit,
    onBuyClickWithCoupon : (EntityId : String, url : String, couponCode: String) -> Unit,
) {
    val scaffoldState = rememberScaffoldState()
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // The educator whose profile the bottom sheet shows. It stays null until a popular teacher is
    // tapped, and it is written before the sheet expands, so the sheet composes with the new id.
    val educatorId = remember { mutableStateOf<String?>(null) }
    // Keyed on Unit, so details are requested once when the page enters composition. New argument
    // values on later recompositions do not fetch again.
    LaunchedEffect(Unit) {
        viewModel.getDetails(courseId, parentId, entityId, entityType, parentType)
    }
    // Reading .value here subscribes this composable, so each new emission from either flow
    // recomposes the page.
    val courseState = viewModel.courseStateFlow.collectAsState().value
    // While this is true, the list, the pricing and the top bar are hidden but the player stays.
    // The value is also given to the player as its autoplay flag, but the player only uses the
    // value from its first composition.
    val loadingState = viewModel.loadingFlow.collectAsState().value
    // Read once and remembered without a key, so a later change to the stored component state is
    // not seen until the page leaves composition and is created again.
    val goalPageUrgencyStrip by remember {
        mutableStateOf(ComponentStateProvider.getComponentState("goalPageUrgencyStrip"))
    }
    // remember is keyed on the coupon model, so this is recomputed when the coupon in courseState
    // changes.
    val couponEndTime by remember(courseState.couponModel) {
        // Remaining time for the current coupon, shared by the coupon offer item and the
        // discounted pricing strip so both show the same countdown. A null coupon is passed to
        // getRemainingTime as it is.
        mutableStateOf(CouponTimerHelper.getRemainingTime(courseState.couponModel?.coupon))
    }

    // The sheet starts hidden. When shown, it covers the whole page, and the page behind it is
    // dimmed by a mostly opaque black scrim.
    ModalBottomSheetLayout(
        sheetContent = {
            EducatorProfileSheet(
                educatorId.value,
                courseId,
                educatorProfileViewModel,
                onClickWatchIntro,
                { gid, gname -> onBuyClick(gid, gname) },
                {
                    // The close callback needs a coroutine because hide() is a suspending
                    // animation. It runs in the page's remembered scope, so it is cancelled if the
                    // page leaves composition.
                    scope.launch {
                        scope.launch { sheetState.hide() }
                    }
                }
            )
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(14.dp),
        sheetBackgroundColor = Color.Transparent,
        scrimColor = Color(0xCC000000),
    ) {
        Scaffold(
            scaffoldState = scaffoldState,
            snackbarHost = { scaffoldState.snackbarHostState }
        ) {
            // Captured here so course cards can start DalteViaActivity and the back icon can
            // finish the Activity.
            val context = LocalContext.current
            // Box children are drawn in order, so the pricing card and the top bar, which come
            // after the Column, sit on top of the list and the player.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colors.background)
            ) {
                // The player is always first in the column. Only the content under it changes: a
                // shimmer, nothing, or the list.
                Column {
                    FreeLessonVideo(
                        fragmentManager = fragmentManager ,
                        entityId = entityId,
                        courseId = parentId,
                        parentId = entityType,
                        parentType = parentType,
                        isAutoPlay = loadingState,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.Black),
                        showHeader=showHeader
                    )
                    // The shimmer placeholder takes priority over both the loading state and the
                    // list whenever the state marks it visible.
                    if (courseState.isShimmerVisible == true) {
                        FreeLessonShimmer()
                    } else {
                        // While loading is true, nothing is drawn below the player.
                        if (!loadingState) {
                            // The 150dp of padding after the last item lets the end of the list
                            // scroll clear of the pricing card laid over the bottom of the Box.
                            LazyColumn(
                                contentPadding = PaddingValues(bottom = 150.dp)
                            ) {
                                // Items are added only for the parts of courseState that are
                                // present. A lesson with no title, rating, coupon, teachers or
                                // courses shows an empty list.
                                val title = courseState.entityInfo?.name
                                if (title != null) {
                                    item {
                                        Surface {
                                            Text(
                                                text = title,
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .padding(16.dp),
                                                textAlign = TextAlign.Start,
                                                style = headerTextStyle,
                                                color = MaterialTheme.colors.onSurface
                                            )
                                        }
                                    }
                                }
                                if (courseState.showRating) {
                                    item {
                                        // A rating tap reports the entity's name together with the
                                        // chosen value. If there is no name, null is passed.
                                        CourseRatingCard(
                                            Modifier.padding(16.dp),
                                            viewModel
                                        ) { rating ->
                                            onRateClick(courseState.entityInfo?.name, rating)
                                        }
                                        // Dotted divider under the rating card. Its colour follows
                                        // isDarkThemeEnabled() so it stays visible on both dark
                                        // and light backgrounds.
                                        Spacer(
                                            modifier = Modifier
                                                .padding(start = 16.dp, end = 16.dp)
                                                .height(1.dp)
                                                .fillMaxWidth()
                                                .background(
                                                    if (isDarkThemeEnabled()) dividerDarkColor else dividerLightColor,
                                                    DottedLineShape(10.dp)
                                                )
                                        )
                                    }
                                }
                                courseState.couponModel?.let { couponModel ->
                                    item {
                                        // The user name shown on the offer comes from AppPrefs.
                                        // Claiming the coupon passes the coupon's goal id and
                                        // code, and a missing goal title becomes an empty string.
                                        DiscountOfferCoupon(
                                            AppPrefs.getName(),
                                            couponEndTime,
                                            couponModel,
                                            onClaimClick = {
                                                onBuyClickWithCoupon(
                                                    couponModel.coupon.goalId,
                                                    courseState.goalDetails?.goalTitle ?: "",
                                                    couponModel.coupon.code
                                                )
                                            }
                                        )
                                    }
                                }
                                courseState.popularTeachers?.let { popularTeachers ->
                                    item {
                                        Spacer(modifier = Modifier.height(16.dp))
                                    }
                                    item {
                                        // Tapping a teacher stores that teacher's id in educatorId
                                        // and then expands the sheet, so the sheet content
                                        // recomposes for that educator.
                                        PopularTeachers(
                                            popularTeachers,
                                            courseId,
                                            Modifier.padding(start = 16.dp, end = 16.dp),
                                            popularTeachersBackground,
                                            "ZalteTia Free Lesson"
                                        ) { educatorid, from ->
                                            educatorId.value = educatorid
                                            // animateTo is a suspending function, so the expansion
                                            // is launched in the page scope instead of running
                                            // inside the click callback.
                                            scope.launch {
                                                sheetState.animateTo(ModalBottomSheetValue.Expanded)
                                            }
                                        }
                                    }
                                }
                                // When courseId is null, it is passed to each card and to
                                // DalteViaActivity as an empty string.
                                courseState.courses?.let { courses ->
                                    item {
                                        Spacer(modifier = Modifier.height(16.dp))
                                    }
                                    // Keys let the list keep each course's item state across
                                    // updates. LazyColumn requires keys to be unique, so two
                                    // courses with the same id would throw. A tap opens
                                    // DalteViaActivity for that course, tagged
                                    // "FreeLessonVideoPage".
                                    items(courses, key = { course -> course.id }) { course ->
                                        CourseCard(
                                            GoalCourseModel(
                                                course.id,
                                                course.title,
                                                course.thumbnail,
                                                "",
                                                course.subtitle,
                                                course.tag,
                                                courseId ?: ""
                                            ),
                                            Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                                            courseState.goalDetails?.goalTitle ?: "",
                                            onClick = {
                                                DalteViaActivity.start(
                                                    context,
                                                    course.id,
                                                    courseId ?: "",
                                                    "FreeLessonVideoPage"
                                                )
                                            }
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // The pricing overlay needs loading to be finished and the pricing request to have
                // succeeded. A failed or pending request shows no card.
                if (!loadingState && courseState.pricingResult is RequestResult.Success) {
                    if (courseState.pricingResult.data?.pricing != null) {
                        val pricing = courseState.pricingResult.data.pricing
                        // The coupon strip is shown only when the urgency strip is enabled and a coupon code exists
                        if (goalPageUrgencyStrip?.isVisible == true && courseState.couponModel?.coupon?.code != null) {
                            // The offer text is built from the duration and its unit: a duration
                            // of 3 with unit "months" gives "Get 3 months @ Just". The monthly
                            // charge uses priceText when hasPriceText is set, and otherwise the
                            // numeric price as text.
                            DiscountedPricing(
                                discountedPrice = pricing.originalPrice.toString(),
                                timeLeftMillis = couponEndTime,
                                monthlyCharge = if (pricing.hasPriceText) pricing.priceText else pricing.price.toString(),
                                subscriptionText = "Get " + pricing.duration + " " + pricing.durationUnit + " @ Just",
                                goalId = courseState.goalDetails?.goalId,
                                goalTitle = courseState.goalDetails?.goalTitle,
                                modifier = Modifier.align(Alignment.BottomCenter),
                                screen = "ZalteTia Free Lesson",
                                isAlternate = true,
                                coupon = courseState.couponModel.coupon,
                                onBuyClick = { gid, goalName ->
                                    onBuyClickWithCoupon(gid, goalName, courseState.couponModel.coupon.code)
                                }
                            )
                        } else {
                            // Uses the same price and offer text as the discounted strip, but with
                            // no timer and no coupon. isAlternate is on only when there is no
                            // priceText.
                            PricingCard(
                                discountedPrice = pricing.originalPrice.toString(),
                                monthlyCharge = if (pricing.hasPriceText) pricing.priceText else pricing.price.toString(),
                                offerText = "Get " + pricing.duration + " " + pricing.durationUnit + " @ Just",
                                isAlternate = !pricing.hasPriceText,
                                goalId = courseState.goalDetails?.goalId,
                                goalTitle = courseState.goalDetails?.goalTitle,
                                modifier = Modifier.align(Alignment.BottomCenter),
                                screen = "ZalteTia Free Lesson",
                                onBuyClick = { gid, title -> onBuyClick(gid, title) }
                            )
                        }
                    }
                }
                // The back icon finishes the hosting Activity. This cast assumes LocalContext is
                // an Activity and throws a ClassCastException otherwise.
                if (!loadingState) {
                    TopBar(
                        title = "",
                        modifier = Modifier.align(Alignment.TopCenter),
                        containerColor = Color.Transparent,
                        elevation = 0.dp,
                        iconColor = topBarIconColor,
                        navIconClick = {
                            (context as Activity).finish()
                        }
                    )
                }
            }
        }

    }
}

/**
 * Packs the player arguments into a Bundle for SimpleExoPlayerFragment.newInstance. courseId and
 * entityId must not be null, because the !! operators throw a NullPointerException for null, while
 * a null parentId becomes an empty string.
 */
private fun buildFreeLessonBundle(
    entityId: String?,
    courseId: String?,
    parentId: String?,
    parentType: String?,
    isAutoplay: Boolean,
): Bundle {
    // The fields are mapped as follows: courseId becomes the bundle's entityId, parentType its
    // entityType, parentId its additionalId, and entityId its entityIDForDB. No media sources are
    // given, downloads are allowed and comments are hidden. Of the flags, only autoplay changes
    // from call to call.
    val simpleExoBundle = SimpleExoBundle(
        entityId = courseId!!,
        entityType = parentType,
        additionalId = parentId ?: "",
        entityIDForDB = entityId!!,
        mediaSources = null,
        allowDownload = true,
        isLastItem = false,
        showCommentsLayout = false,
        isSmartGoalBatch = true,
        isAutoplayEnabled = isAutoplay,

        )

    // putParcelable needs SimpleExoBundle to be Parcelable. The value is stored under the key
    // "video_player_bundle_new".
    return Bundle().apply {
        putParcelable(
            "video_player_bundle_new", simpleExoBundle
        )
    }
}
