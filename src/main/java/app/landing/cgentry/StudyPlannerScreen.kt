/*
 * Renders a study-planner card that shows a goal's title and description beside an illustration,
 * then a dotted divider and a button to download the plan. Tapping the button does two things in
 * order: it hands the PDF item to the caller's onClick, then records an analytics event through
 * logPdfDownloadEvent. The card has no state of its own. Everything it shows comes from
 * StudyPlannerComponentData, and the screen string is used only as an analytics attribute.
 */
package app.landing.cgentry

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.body
import app.compose.heading
import theme.secondaryTextColor
import app.compose.swatch41
import app.compose.swatch67
import app.ui2.PaddedIconTextButton
import app.ui2.isDarkTheme
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.StudyPlannerPdfDownloadedEventAttributes
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem
import com.dornerio.tbapp.models.tb_super.goalpage.StudyPlannerComponentData
import com.dornerio.tbapp.ui.R
import events.StudyPlannerPdfDownloadedEvent
import app.pager.DottedLineShape
import texts.AppText

/**
 * Stateless composable. The caller owns what a download actually does through onClick, and this
 * function only adds the tracking call after it.
 */
@Composable
fun StudyPlannerContent(
    data: StudyPlannerComponentData,
    screen: String,
    onClick: (data: SuperCurriculumItem) -> Unit,
) {
    // The Context is read here, during composition, because the button's click lambda runs outside
    // composition and cannot read LocalContext itself. The captured value is passed on to
    // logPdfDownloadEvent.
    val context = LocalContext.current
    // Light-theme header background: a horizontal gradient from pale pink at the left edge to
    // fully transparent at the right.
    val cardBrush = listOf(
        Color(0xFFFFE2E5),
        Color.Transparent,
    )

    // Dark-theme header background: swatch67 at 12% opacity fading to transparent, chosen in place
    // of cardBrush when isDarkTheme() is true.
    val shadow = listOf(
        swatch67.copy(alpha = 0.12f),
        Color.Transparent,
    )

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp),
        shape = RoundedCornerShape(12.dp),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Modifier order matters here. The first 4dp padding insets the tinted header from the
            // card's top and sides but not its bottom. The clip and gradient then apply only
            // inside that inset, and the last padding (16/16/12dp) pushes the text and image
            // further in from the gradient's edges.
            Row(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                    .clip(RoundedCornerShape(8.dp))
                    // Dark theme uses a tinted gradient instead of the light one
                    .background(Brush.horizontalGradient(if (isDarkTheme()) shadow else cardBrush))
                    .padding(start = 16.dp, top = 16.dp, end = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives this column whatever width is left after the fixed 104dp image.
                // Long titles or descriptions therefore wrap instead of pushing the image out of
                // the row.
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                        .padding(top = 16.dp, end = 16.dp, bottom = 16.dp),
                    verticalArrangement = Arrangement.Center
                ) {
                    AppText(
                        data.uiData.title,
                        Modifier.wrapContentWidth(),
                        heading.copy(
                            color = MaterialTheme.colors.onSurface,
                            textAlign = TextAlign.Start,
                        ),
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    AppText(
                        data.uiData.description,
                        Modifier.wrapContentWidth(),
                        body.copy(
                            color = MaterialTheme.colors.secondaryTextColor,
                            textAlign = TextAlign.Start,
                        ),
                    )
                }

                // Fixed 104dp illustration. Its size is what determines how much width the text
                // column on its left receives.
                Image(
                    painter = painterResource(R.drawable.study_planner_png_asset),
                    contentDescription = "study planner svg",
                    modifier = Modifier.size(104.dp),
                )
            }

            // This Spacer is the divider: a 1.5dp strip painted through DottedLineShape, inset 16dp on
            // each side by the padding applied first.
            Spacer(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .height(1.5.dp)
                    .fillMaxWidth()
                    .background(
                        if (isDarkTheme()) Color(0xFF3B3D40) else swatch41,
                        shape = DottedLineShape(
                            10.dp,
                        ),
                    )
            )

            // In the click handler the caller's onClick runs before the event is logged. If
            // onClick throws, the analytics event is never sent.
            PaddedIconTextButton(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                text = stringResource(R.string.download_study_plan),
                iconRes = R.drawable.ic_pdf_download,
                padding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
                onClick = {
                    onClick(data.pdfDownloadData)
                    logPdfDownloadEvent(
                        data.goalId,
                        data.goalTitle,
                        screen,
                        context,
                    )
                },
            )
        }
    }
}

/**
 * Builds the attributes in the order screen, goalId, goalTitle, which differs from this function's
 * own parameter order. It then tracks a StudyPlannerPdfDownloadedEvent using the supplied Context.
 * It can be called from outside composition, since it takes the Context as an argument rather than
 * reading it itself.
 */
fun logPdfDownloadEvent(
    goalId: String, goalTitle: String, screen: String,
    context: Context,
) {
    val attributes = StudyPlannerPdfDownloadedEventAttributes(screen, goalId, goalTitle)
    Analytics.track(StudyPlannerPdfDownloadedEvent(attributes), context)
}
