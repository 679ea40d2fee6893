/*
 * Builds a Compose block that promotes passes. PassSelectionContent stacks AllInOnePassHeader
 * above RecommendedPassesSection in a ConstraintLayout, and a negative margin pulls the section up
 * over the header. The header draws a theme-dependent vertical gradient, with an illustration
 * pinned right and two texts filling the width left of it. The section shows a heading, one
 * ComboGoalsV2 row per GoalCard and a button that posts a navigation event. Both of the section's
 * texts swap "Passes" for one value read from RemoteConfigHelper.
 */
package app.landing.combo

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalCard
import com.dornerio.tbapp.resource_module.R
import app.zaltetia.BaseObreDexModule
import app.ui.components.SectionHeading
import app.compose.AppTextStyles
import app.ui2.ShapedIconTextButton

/**
 * The surface is rounded only at its top-start corner. An empty recommendedPassesList still shows
 * the heading and button, with no rows between them.
 */
@Composable
fun RecommendedPassesSection(
    modifier: Modifier = Modifier,
    recommendedPassesList: List<GoalCard>
) {
    // Both branches fade one base color through alpha 1.0, 0.5, 0.3 and 0.0 from top to bottom, so
    // the Surface color shows through lower down. The light theme uses the background color and
    // the dark theme a fixed color.
    val gradientColors = if (MaterialTheme.colors.isLight) {
        listOf(
            MaterialTheme.colors.background,
            MaterialTheme.colors.background.copy(alpha = 0.5f),
            MaterialTheme.colors.background.copy(alpha = 0.3f),
            MaterialTheme.colors.background.copy(alpha = 0.0f)
        )
    } else {
        listOf(
            Color(0xFF222426),
            Color(0xFF222426).copy(alpha = 0.5f),
            Color(0xFF222426).copy(alpha = 0.3f),
            Color(0xFF222426).copy(alpha = 0.0f)
        )
    }
    // The context is read during composition so that the onClick lambda, which runs outside
    // composition, can put it in the event.
    val context = LocalContext.current
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(topStart = 28.dp),
        color = MaterialTheme.colors.surface
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.verticalGradient(
                        colors = gradientColors
                    )
                )
        ) {
            // remember has no keys, so the config value is read once while the section stays
            // composed; a later config change does not reach a section already on screen.
            val goalSuffix = remember {
                RemoteConfigHelper.getInstance().getGoalPagePassesPacksKey()
            }

            // The word "Passes" in the texts is swapped for the configured goal suffix
            SectionHeading(
                text = stringResource(id = R.string.recommended_passes_for_you).replace(
                    "Passes",
                    goalSuffix
                ),
                modifier = Modifier
                    .padding(start = 0.dp, end = 16.dp),
                fontSize = 20.dp
            )

            // Rows appear in list order, and loadOnlyGoals is false for every card.
            recommendedPassesList.forEach {
                ComboGoalsV2(card = it, loadOnlyGoals = false)
            }

            // The second positional Modifier is separate from buttonModifier. A click posts a
            // Triple of the context, an empty string and START_GOAL_SELECTION_ACTIVITY to
            // BaseObreDexModule.
            ShapedIconTextButton(
                buttonModifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 32.dp),
                Modifier.padding(12.dp),
                text = stringResource(R.string.explore_all_super_coaching_passes).replace(
                    "Passes",
                    goalSuffix
                ),
                onClick = {
                    BaseObreDexModule.postEvent(
                        Triple(context, "", BaseObreDexModule.NavigationTarget.START_GOAL_SELECTION_ACTIVITY)
                    )
                }
            )
        }
    }
}

@Composable
fun PassSelectionContent(
    modifier: Modifier = Modifier,
    recommendedPassesList: List<GoalCard>
){
        ConstraintLayout(
            modifier = modifier
                .fillMaxWidth(),

        ) {
            val (header, passes) = createRefs()

            AllInOnePassHeader(
                modifier = Modifier.constrainAs(header) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
            )
            // The passes section overlaps the bottom of the header
            RecommendedPassesSection(
                modifier = Modifier.constrainAs(passes) {
                    // The -20.dp margin puts the section's top 20.dp above the header's bottom.
                    // The section is declared after the header, so it draws on top, and its
                    // rounded top-start corner shows over the header gradient.
                    top.linkTo(header.bottom, margin = (-20).dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                recommendedPassesList = recommendedPassesList
            )
        }



}

@Composable
fun AllInOnePassHeader(modifier: Modifier = Modifier) {
    // verticalGradient spreads these stops evenly from top to bottom: three in the light theme,
    // four in the dark theme.
    val colors = if (MaterialTheme.colors.isLight) {
        listOf(
            Color(0xFFFFFFFF),
            Color(0xB9FFF0F1),
            Color(0xFFFFF0F1)
        )
    } else {
        listOf(
            Color(0xFF363940),
            Color(0xFF424752),
            Color(0xFF585F6D),
            Color(0xFF646C7A)
        )
    }
    ConstraintLayout(
        modifier = modifier
            .background(
                brush = Brush.verticalGradient(
                    colors = colors
                )
            )
            .fillMaxWidth(),

        ) {
        val (image, heading, desc) = createRefs()

        val illustration = painterResource(id = R.drawable.boy_with_award_svg)
        Image(
            painter = illustration,
            contentDescription = "illustration",
            modifier = Modifier.constrainAs(image) {
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
                // Because the height is fillToConstraints between top+20.dp and the parent bottom,
                // the image follows the height the texts give the header rather than setting it.
                top.linkTo(parent.top, margin = 20.dp)
                height = Dimension.fillToConstraints
            }
        )
        Text(
            text = stringResource(R.string.all_in_one_pass_for_complete_learning),
            modifier = Modifier
                .constrainAs(heading) {
                    start.linkTo(parent.start, margin = 16.dp)
                    top.linkTo(parent.top, margin = 24.dp)
                    end.linkTo(image.start)
                    width = Dimension.fillToConstraints
                }
                .fillMaxWidth(),
            color = MaterialTheme.colors.onBackground,
            style = AppTextStyles.heading()
        )
        Text(
            text = stringResource(id = R.string.super_content_pitch),
            modifier = Modifier
                .constrainAs(desc) {
                    // This text is chained between heading.bottom and parent.bottom, so it sets
                    // the header's lower edge. Its 20.dp bottom margin plus 40.dp bottom padding
                    // leave space at the bottom, which the overlapping section partly covers.
                    linkTo(
                        start = parent.start,
                        top = heading.bottom,
                        end = image.start,
                        bottom = parent.bottom,
                        startMargin = 16.dp,
                        topMargin = 8.dp,
                        bottomMargin = 20.dp
                    )
                    width = Dimension.fillToConstraints
                }
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(bottom = 40.dp),
            color = MaterialTheme.colors.onBackground,
            style = AppTextStyles.body2()
        )

    }

}
