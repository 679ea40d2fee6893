/*
 * Builds a Jetpack Compose welcome screen shown after a goal enrollment. GoalEnrollmentScreen
 * places a background image, a one-shot Lottie success animation and WelcomeHeader in a
 * ConstraintLayout. For goals that are not packs, it also pins a start button to the bottom.
 * WelcomeHeader asks the CountDownTimerViewModel whether the goal is a pack: if not,
 * UnlockedProducts lists the view model's product pitches; if so, PackIncludes lists the pack's
 * goals as GoalCard rows. The onClick callback is passed from the screen down to each card's
 * Explore button and to the start button, and in both places it is called with a goal id.
 */
package rennelio

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.rememberAsyncImagePainter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dornerio.tbapp.models.misc.ProductPitchesNumber
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.R as UiR
import commonui.PrimaryButton
import app.ui2.isDarkTheme
import theme.buttonTextStyle
import theme.darkButtonTextColor
import theme.darkPrimaryButtonColor
import theme.primaryButtonColor
import theme.sectionHeadingStyle
import theme.titleTextStyle
import theme.welcomeTextStyle
import app.ui.util.ImageUtils

/**
 * Renders one pack goal as a row of fixed 64dp height: icon, title and an Explore button, with
 * fixed spacers of 17, 13, 16 and 12 dp between and around them.
 */
@Composable
fun GoalCard(goal: Goal, onClick: (String) -> Unit) {
    Surface(
        modifier = Modifier
            .height(64.dp),
        shape = RoundedCornerShape(8.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Spacer(modifier = Modifier.width(17.dp))
            val properties = goal.goalProperties
            // A null goalProperties or a null icon becomes an empty string, so
            // ImageUtils.getImageUrl always receives a non-null argument.
            val icon = properties?.icon.orEmpty()

            // Coil loads the image asynchronously from the built URL and keeps the painter across
            // recompositions, so the request is not restarted on every redraw.
            val painter = rememberAsyncImagePainter(ImageUtils.getImageUrl(icon))

            Image(
                painter = painter,
                contentDescription = "Goal Icon",
                modifier = Modifier.size(29.dp),
            )

            Spacer(modifier = Modifier.width(13.dp))
            // weight(1f) gives the title whatever width the icon, spacers and button leave over,
            // so the button stays at the row's end and a long title wraps instead.
            Text(
                text = goal.goalProperties?.title.orEmpty(),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colors.primary,
                style = titleTextStyle(),
            )

            Spacer(modifier = Modifier.width(16.dp))
            PrimaryButton(
                buttonText = "Explore",
                buttonColor = primaryButtonColor(),
                cornerRadius = 10.dp,
            ) {
                // Hands only the goal's id back to the caller, not the Goal itself.
                onClick(goal.goalId)
            }

            Spacer(modifier = Modifier.width(12.dp))
        }
    }
}

/**
 * Stacks, centred, the welcome text, a brand image, the goal title and then one of two sections
 * chosen by the view model.
 */
@Composable
fun WelcomeHeader(
    modifier: Modifier,
    viewModel: CountDownTimerViewModel,
    goalTitle: String,
    onClick: (String) -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = "Welcome to",
            modifier = Modifier
                .fillMaxWidth(),
            color = MaterialTheme.colors.primary,
            textAlign = TextAlign.Center,
            style = welcomeTextStyle(),
        )
        Spacer(modifier = Modifier.height(2.dp))
        // Picks the dark or light drawable from isDarkTheme(); FillBounds stretches it to exactly
        // 198 by 28 dp whatever its own aspect ratio.
        Image(
            painter = painterResource(
                id = if (isDarkTheme()) R.drawable.ic_super_coaching_dark else R.drawable.ic_super_coaching,
            ),
            contentDescription = "ZalteTia",
            modifier = Modifier
                .size(198.dp, 28.dp),
            alignment = Alignment.Center,
            contentScale = ContentScale.FillBounds,
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = goalTitle,
            modifier = Modifier
                .fillMaxWidth(),
            color = MaterialTheme.colors.primary,
            textAlign = TextAlign.Center,
            style = titleTextStyle(),
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Non-pack goals show the unlocked products; packs show their member goals, and only that
        // branch receives onClick.
        if (!viewModel.isGoalPack()) {
            UnlockedProducts(viewModel = viewModel)
        } else {
            PackIncludes(viewModel = viewModel, onClick)
        }
    }
}

/**
 * Lists the goals of a pack under a heading, one GoalCard per goal, each forwarding its Explore
 * click to onClick.
 */
@Composable
fun PackIncludes(viewModel: CountDownTimerViewModel, onClick: (String) -> Unit) {
    // The order of this list is the order in which the cards appear.
    val goals: List<Goal> = viewModel.getPackGoals()

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = "This pack includes:",
            modifier = Modifier
                .fillMaxWidth(),
            color = MaterialTheme.colors.primary,
            textAlign = TextAlign.Center,
            style = sectionHeadingStyle(),
        )
        Spacer(modifier = Modifier.height(12.dp))
        // LazyColumn composes only the cards in view; spacedBy puts 10dp between neighbouring
        // cards but none before the first or after the last.
        LazyColumn(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            items(goals) { item ->
                GoalCard(goal = item, onClick)
            }
        }
    }
}

/**
 * Plays the success animation a single time: with iterations = 1, progress runs from 0 to 1 once
 * and then holds the last frame.
 */
@Composable
fun SuccessAnimation(modifier: Modifier = Modifier) {
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(
            resId = UiR.raw.super_success_animation,
        ),
    )
    val progress by animateLottieCompositionAsState(
        composition = composition,
        iterations = 1,
    )
    LottieAnimation(
        composition = composition,
        progress = progress,
        modifier = modifier.size(248.dp),
        alignment = Alignment.Center,
    )
}

/**
 * Lays out the whole welcome screen; goalId is used only by the start button, and goalTitle feeds
 * both the header and the button label.
 */
@Composable
fun GoalEnrollmentScreen(
    goalId: String,
    goalTitle: String,
    viewModel: CountDownTimerViewModel,
    onClick: (String) -> Unit,
) {
    // fillMaxHeight lets the button's bottom link reach the bottom of the screen, and the 16dp
    // bottom padding lifts it off the edge.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxHeight()
            .padding(bottom = 16.dp),
    ) {
        val (button, animation, header, background) = createRefs()

        // Children added later in a ConstraintLayout draw on top, so the animation and header
        // drawn after this image overlap the 133dp background band.
        Image(
            painter = painterResource(id = R.drawable.post_goal_enrollment_bg),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .height(133.dp)
                .constrainAs(background) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                },
            contentScale = ContentScale.FillBounds,
        )
        // Only non-pack goals get this bottom button; for packs, each GoalCard's Explore button is
        // the way forward instead.
        if (!viewModel.isGoalPack()) {
            Button(
                onClick = { onClick(goalId) },
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 48.dp)
                    .constrainAs(button) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    },
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = if (isDarkTheme()) darkPrimaryButtonColor() else primaryButtonColor(),
                ),
            ) {
                // Falls back to the view model's goal title when no title was passed in.
                val label = "Start Your " + (if (goalTitle.isEmpty()) viewModel.getGoalTitle() else goalTitle) +
                    " Preparation"
                // For example, a goalTitle of "Algebra" gives "Start Your Algebra Preparation"; in
                // dark theme the text colour switches from white to darkButtonTextColor().
                Text(
                    text = label,
                    color = if (isDarkTheme()) darkButtonTextColor() else Color.White,
                    textAlign = TextAlign.Center,
                    style = buttonTextStyle(),
                )
            }
        }
        // Linking both sides, each with a 40dp margin, centres the 248dp animation horizontally at
        // the top of the layout.
        SuccessAnimation(
            modifier = Modifier.constrainAs(animation) {
                top.linkTo(parent.top)
                start.linkTo(parent.start, 40.dp)
                end.linkTo(parent.end, 40.dp)
            },
        )
        WelcomeHeader(
            modifier = Modifier
                .offset(y = 0.dp)
                .constrainAs(header) {
                    // The header starts 220dp from the top, while the animation is 248dp tall, so
                    // the header's top 28dp overlaps the bottom of the animation.
                    top.linkTo(parent.top, 220.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            viewModel = viewModel,
            goalTitle = goalTitle,
            onClick = onClick,
        )
    }
}

/**
 * Shows the unlocked-products section only when the view model returns a list that is neither null
 * nor empty; otherwise it draws nothing.
 */
@Composable
fun UnlockedProducts(viewModel: CountDownTimerViewModel) {
    val items = viewModel.getProductPitches()

    // The safe call skips the block when the list is null, and the inner check skips it when the
    // list is empty, so the column appears only for at least one item.
    items?.isNotEmpty()?.let {
        if (it) {
            val products = items as List<ProductPitchesNumber>

            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = "You have unlocked unlimited access to:",
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = MaterialTheme.colors.primary,
                    textAlign = TextAlign.Center,
                    style = sectionHeadingStyle(),
                )
                Spacer(modifier = Modifier.height(20.dp))
                ProductPitchesList(
                    items = products,
                    onShowAll = {
                    },
                )
            }
        }
    }
}
