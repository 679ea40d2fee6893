/*
 * Compose sections of an individual educator's page, each drawing one component from the shared
 * IndividualEducatorUiModel. Taps and impressions are passed up through callbacks rather than
 * handled here. The header, lesson and testimonial rows, course cards, reviews, the pay-in-3 row
 * and the join buttons are independent composables, and their order on the page is set by the
 * caller. Headings fall back to empty names when the educator or goal details are missing.
 */
package app.coaching.join

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import app.coaching.join.components.BuyNowComponent
import app.coaching.join.components.CoursesComponent
import app.coaching.join.components.LessonsComponent
import app.coaching.join.components.RequestCallbackComponent
import app.coaching.join.components.ReviewsComponent
import app.coaching.join.testimonials.TestimonialsComponent
import app.coaching.join.uimodel.IndividualEducatorUiModel
import app.coaching.landing.CourseLandingViewModel
import app.compose.AppTextStyles
import app.prefs.AppPrefs
import app.ui.ext.addHttpScheme
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.models.tb_super.faculty.Review
import com.dornerio.tbapp.models.tb_super.goalpage.PayIn3ComponentUIModel
import com.dornerio.tbapp.models.tb_super.payInEMI.PayInEMIComponentDetails
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.GoalCourseModel
import requestcallback.RequestCallbackScreen
import requestcallback.RequestCallbackViewModel
import supercourses.model.CourseItem
import teacher.TeacherHeader
import course.card.CourseCard as GoalCourseCard

/** The request-a-call-back card of the goal; reports its height once measured. */
@Composable
fun RequestCallbackSection(
    component: RequestCallbackComponent,
    requestCallbackViewModel: RequestCallbackViewModel,
    educatorId: String,
    isSeen: Boolean,
    onOffsetMeasured: (Int) -> Unit
) {
    // The card's measured height, not its position, is passed to onOffsetMeasured. Because
    // onGloballyPositioned runs after each layout pass, the caller can receive the value more than
    // once. Both gradient stops are the surface colour, giving a flat background, and the request
    // origin tags the call with the educator id.
    RequestCallbackScreen(
        modifier = Modifier
            .padding(top = 16.dp)
            .onGloballyPositioned { onOffsetMeasured(it.size.height) },
        viewModel = requestCallbackViewModel,
        teacherHeader = TeacherHeader(component.goalTitle, component.goalId),
        currPdf = null,
        gradientColors = listOf(MaterialTheme.colors.surface, MaterialTheme.colors.surface),
        isSelected = isSeen,
        heading = "Want to know more about ${component.goalTitle}?",
        description = "Request a call back and our counsellor will call you",
        requestOrigin = "Individual Educator Page~$educatorId"
    )
}

/** The educator's photo, name, bio and pitches, and the goal's join button. */
@Composable
fun EducatorHeader(
    viewModel: CourseLandingViewModel,
    uiModel: IndividualEducatorUiModel,
    educatorId: String,
    goalId: String,
    from: String,
    onClickWatchIntro: (String) -> Unit,
    onBuyNowClick: (String, String) -> Unit,
    onViewed: () -> Unit
) {
    // Keyed on Unit, onViewed runs once when the header first enters composition. It runs before
    // the null check below, so it fires even when there is no educator data and nothing is drawn.
    LaunchedEffect(Unit) { onViewed() }
    // Without educator data the header draws nothing, including the join button.
    val educator = uiModel.educatorData ?: return
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 72.dp, end = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A scheme is added to the image url before loading; a null url reaches the painter as
        // null.
        Image(
            painter = rememberAsyncImagePainter(educator.imageUrl?.addHttpScheme()),
            contentDescription = null,
            modifier = Modifier
                .size(96.dp)
                .clip(CircleShape)
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(text = educator.educatorName, color = MaterialTheme.colors.onSurface, style = AppTextStyles.h6)
        educator.bio?.let {
            Spacer(modifier = Modifier.height(4.dp))
            Text(text = it, color = MaterialTheme.colors.onSurface, style = AppTextStyles.body)
        }
        Spacer(modifier = Modifier.height(16.dp))
        renderMarketingPitches(educator.pitches)
        // The join button appears only when goal details exist, and it hands the goal's id and
        // title to onBuyNowClick.
        uiModel.goalDetails?.let { goal ->
            Spacer(modifier = Modifier.height(16.dp))
            Button(onClick = { onBuyNowClick(goal.goalId, goal.goalTitle) }, modifier = Modifier.fillMaxWidth()) {
                Text(text = "Join ${goal.goalTitle}")
            }
        }
    }
}

@Composable
fun LessonsTitle(uiModel: IndividualEducatorUiModel) {
    // With no educator data the name is empty, so the heading reads just "Free lessons by ".
    SectionText("Free lessons by ${uiModel.educatorData?.educatorName.orEmpty()}")
}

/** The educator's free lessons in a row; a tap is tracked as a lesson click. */
@Composable
fun LessonsSection(
    component: LessonsComponent,
    goalId: String,
    educatorId: String,
    uiModel: IndividualEducatorUiModel,
    context: Context
) {
    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        items(component.lessons) { lesson ->
            LessonCard(lesson = lesson) {
                // The tapped lesson is the value LessonCard passes back, and the goal title falls
                // back to empty text when goal details are missing.
                trackLessonClick(it, goalId, educatorId, uiModel.goalDetails?.goalTitle.orEmpty(), context)
            }
        }
    }
}

/** "Pay in 3": shown when Remote Config turns it on; the button hands the partners' ids on. */
@Composable
fun PayIn3Section(
    payInEmiDetails: PayInEMIComponentDetails?,
    onViewPlansClicked: (String, String, String) -> Unit,
    component: PayIn3ComponentUIModel,
    context: Context
) {
    // Only a visibility flag of exactly true shows the row; null details or a false flag return
    // before anything is drawn.
    if (payInEmiDetails?.isVisible != true) return
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = "Pay in 3 easy instalments", color = MaterialTheme.colors.onSurface, style = AppTextStyles.subtitle)
        // The partners' ids are joined with commas, so products with ids a and b pass "a,b",
        // beside the goal product id and the fixed label Pay in 3.
        TextButton(onClick = {
            onViewPlansClicked(component.goalProductId, "Pay in 3", component.products.joinToString(",") { it.paymentPartnerId })
        }) {
            Text(text = "View plans")
        }
    }
}

@Composable
fun CoursesTitle(uiModel: IndividualEducatorUiModel) {
    SectionText("Courses by ${uiModel.educatorData?.educatorName.orEmpty()}")
}

/** One course of the educator; its impression and tap are reported with the course's id and title. */
@Composable
fun CourseCard(
    course: CourseItem,
    goalId: String,
    uiModel: IndividualEducatorUiModel,
    onViewed: (String, String) -> Unit,
    onClick: (String, String) -> Unit
) {
    // Keyed on the course id, the impression is reported once for the course shown, and again only
    // if this slot recomposes with a different course.
    LaunchedEffect(course.id) { onViewed(course.id, course.title) }
    // The course item is mapped into the goal course card's model: the faculty name comes from the
    // educator data and the video lesson count is left null.
    GoalCourseCard(
        course = GoalCourseModel(
            courseId = course.id,
            courseName = course.title,
            facultyName = uiModel.educatorData?.educatorName,
            courseLanguage = course.languageInfo,
            photo = course.logo,
            videoLessonCount = null,
            goalId = goalId
        ),
        modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
        source = "ZalteTia Individual Educator",
        onClick = { onClick(course.id, course.title) }
    )
}

@Composable
fun ViewMoreCourses(onViewMore: (String, String) -> Unit, educatorId: String, component: CoursesComponent) {
    // The second argument is the course count as text, such as "7" for seven courses; when courses
    // is null, toString on the null size gives "null".
    TextButton(onClick = { onViewMore(educatorId, component.courses?.size.toString()) }, modifier = Modifier.padding(horizontal = 8.dp)) {
        Text(text = "View all courses")
    }
}

@Composable
fun ReviewsSection(component: ReviewsComponent, uiModel: IndividualEducatorUiModel, context: Context) {
    // The heading is drawn first, then the review cards from the component below it.
    SectionText("What students say about ${uiModel.educatorData?.educatorName.orEmpty()}")
    renderReviews(component)
}

/** A student's review: name, rating and text. */
@Composable
fun ReviewCard(review: Review) {
    Card(shape = RoundedCornerShape(12.dp), modifier = Modifier.width(280.dp)) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(text = review.name.orEmpty(), color = MaterialTheme.colors.onSurface, style = AppTextStyles.title)
            // The rating line appears only when a rating is set, shown as a star and the number,
            // for example ★ 4.5.
            review.rating?.let { Text(text = "★ $it", color = Color(0xFFF5A623), style = AppTextStyles.caption) }
            Spacer(modifier = Modifier.height(8.dp))
            Text(text = review.review.orEmpty(), color = MaterialTheme.colors.onSurface, style = AppTextStyles.body)
        }
    }
}

/** Students' video testimonials; a tap reports the video with whether the goal is bought. */
@Composable
fun TestimonialsSection(
    component: TestimonialsComponent,
    goalId: String,
    uiModel: IndividualEducatorUiModel,
    onVideoEvent: (String, String, String, String, Boolean) -> Unit
) {
    SectionText("Student testimonials")
    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        items(component.testimonials.orEmpty()) { video ->
            LessonCard(lesson = video) {
                // Subscription is checked at tap time against the stored goal subscriptions; a
                // missing stored list counts as not subscribed.
                val subscribed = AppPrefs.getGoalSubscriptions()?.any { sub -> sub.goalId == goalId } == true
                // The event carries the video's id and name, the fixed type Testimonial, the goal
                // title (empty when missing) and the subscription flag.
                onVideoEvent(it.id, it.lessonName, "Testimonial", uiModel.goalDetails?.goalTitle.orEmpty(), subscribed)
            }
        }
    }
}

/** The goal's join card. */
@Composable
fun BuyNowSection(component: BuyNowComponent, onBuyNowClick: (String, String) -> Unit) {
    Button(
        onClick = { onBuyNowClick(component.goalId, component.goalTitle) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        Text(text = "Get ${component.goalTitle}")
    }
}

@Composable
private fun SectionText(text: String) {
    // Shared heading for the section titles; the larger top padding separates a section from the
    // one above it.
    Text(
        text = text,
        modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 12.dp),
        color = MaterialTheme.colors.onSurface,
        style = AppTextStyles.title
    )
}
