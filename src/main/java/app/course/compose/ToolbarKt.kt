/*
 * Provides two composables: a fixed shimmer placeholder layout and a 60 dp toolbar with a back
 * icon, a logo and a two-color heading. The skeleton takes no input and draws the same shapes on
 * every call. The toolbar places its children in a ConstraintLayout and hands each child's
 * placement to BackButtonConstraints, CoachingLogoConstraints or HeadingConstraints. Those objects
 * receive sibling references that all come from one createRefs call, so the logo and heading can
 * refer to each other and to the back button.
 */
package app.course.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.compose.AppTextStyles
import app.compose.ThemeColors
import app.pager.Shimmer
import com.dornerio.tbapp.tb_super.R

@Composable
fun showLoadingSkeleton() {
    Column(modifier = Modifier.padding(16.dp)) {
        Spacer(Modifier.height(16.dp))
        // A half-width bar drawn above the list of placeholder cards.
        Shimmer(
            modifier = Modifier
                .fillMaxWidth(0.5f)
                .height(16.dp),
            cornerRadius = 6.dp
        ) {}
        Spacer(Modifier.height(16.dp))

        Column {
            // Draws five identical placeholder cards, each a rounded surface row holding three
            // stacked bars followed by a 100 by 150 dp block.
            repeat(5) {
                Spacer(Modifier.height(16.dp))
                // clip comes before background, so the surface color is drawn with 14 dp rounded
                // corners. The padding after it insets the content inside the colored area.
                Row(
                    modifier = Modifier
                        .wrapContentHeight()
                        .clip(RoundedCornerShape(14.dp))
                        .background(MaterialTheme.colors.surface)
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth()
                            .wrapContentHeight()
                    ) {
                        // The three bar widths step down through 60%, 40% and 30% of the column
                        // width, and the last bar is taller, at 24 dp.
                        Shimmer(
                            modifier = Modifier
                                .fillMaxWidth(.6f)
                                .height(16.dp),
                            cornerRadius = 6.dp
                        ) {}

                        Spacer(Modifier.height(20.dp))
                        Shimmer(
                            modifier = Modifier
                                .fillMaxWidth(.4f)
                                .height(16.dp),
                            cornerRadius = 6.dp
                        ) {}

                        Spacer(Modifier.height(20.dp))
                        Shimmer(
                            modifier = Modifier
                                .fillMaxWidth(.3f)
                                .height(24.dp),
                            cornerRadius = 6.dp
                        ) {}
                    }

                    Shimmer(
                        modifier = Modifier
                            .width(100.dp)
                            .height(150.dp),
                        cornerRadius = 14.dp
                    ) {}
                }
            }
        }
    }
}

@Composable
fun showHeader(heading: String, onBackClick: () -> Unit) {
    // Background, height and width apply to the whole toolbar; each child is positioned only
    // through its constrainAs call.
    ConstraintLayout(
        modifier = Modifier
            .background(color = ThemeColors.resolveHighlight())
            .height(60.dp)
            .fillMaxWidth()
    ) {
        // All references are created up front because the logo and heading constraints each need
        // references to siblings declared later in this block.
        val (backButton, headingRef, coachingLogo, spareRef) = createRefs()

        // Applying size before padding leaves a 20 dp area for the arrow inside the 30 dp box.
        // Because clip and clickable come after the padding, they act on that inner area.
        Icon(
            painter = painterResource(id = R.drawable.ic_back_arrow_white),
            contentDescription = "back button",
            modifier = Modifier
                .size(30.dp, 30.dp)
                .padding(5.dp)
                .clip(CircleShape)
                .constrainAs(backButton, BackButtonConstraints)
                .clickable(onClick = onBackClick)
        )

        // Height is fixed at 20 dp while width is left unspecified, so the logo's width comes from
        // the image's own measurement.
        Image(
            painter = painterResource(id = R.drawable.ic_super_coaching_dark),
            contentDescription = "zalteTia logo",
            modifier = Modifier
                .size(height = 20.dp, width = Dp.Unspecified)
                .padding(horizontal = 10.dp)
                .constrainAs(
                    coachingLogo,
                    CoachingLogoConstraints(
                        heading = headingRef,
                        backButton = backButton
                    )
                )
        )

        Text(
            text = buildAnnotatedString {
                withStyle(SpanStyle(color = Color.White)) {
                    append(heading)
                }
                withStyle(SpanStyle(color = Color(0xFF0B9C5D))) {
                    append(" Free Lessons")
                }
            },
            modifier = Modifier
                .constrainAs(
                    headingRef,
                    HeadingConstraints(
                        coachingLogo = coachingLogo,
                        backButton = backButton
                    )
                )
                .padding(horizontal = 10.dp),
            textAlign = TextAlign.Start,
            style = AppTextStyles.getHeading(),
        )
    }


}
