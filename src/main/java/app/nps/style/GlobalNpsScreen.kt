/*
 * Builds a Compose screen for a 0 to 10 rating survey. It has a gradient header with a type image,
 * a "Not Now" link and a type logo, then a rounded sheet with a title and a rating bar. Once a
 * rating exists, the sheet adds follow-up chips and a comment field, and a Submit button appears
 * in the bottom bar. State comes in through a State<NpsUiState>, and user actions leave only
 * through the callbacks, so no function here changes that state itself. RatingBar keeps its own
 * pixel offset for the selected cell and derives a fractional progress from it, which colors the
 * cells and places a draggable tooltip. ThankYouBottomSheet shows a confetti animation and a
 * thank-you text inside a modal sheet, then calls onDismiss when the animation ends.
 */
package app.nps.style

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntOffsetAsState
import androidx.compose.animation.core.animateOffsetAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.nps.model.NpsUiState
import app.nps.model.PostRatingData
import app.nps.model.SuggestionChipData
import app.nps.shape.RatingCellShape
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.accompanist.flowlayout.FlowRow
import com.dornerio.tbapp.feedback.R
import app.ui2.isDarkTheme
import kotlinx.coroutines.launch
import app.modifiers.coloredShadow
import shapes.DottedShape
import theme.accent
import theme.accentBackground
import theme.accentDark
import theme.accentDeep
import theme.accentTint
import theme.bodyStyle
import theme.borderGray
import theme.darkCell
import theme.darkChipBackground
import theme.darkSheetBackground
import theme.darkSurface
import theme.detractorAccent
import theme.detractorBorder
import theme.detractorFill
import theme.detractorText
import theme.detractorTooltip
import theme.headlineStyle
import theme.inputStyle
import theme.lightGray
import theme.linkText
import theme.passiveAccent
import theme.passiveBorder
import theme.passiveFill
import theme.passiveText
import theme.passiveTooltip
import theme.promoterAccent
import theme.promoterBorder
import theme.promoterFill
import theme.promoterText
import theme.promoterTooltip
import theme.textPrimary
import theme.textSecondary
import theme.titleStyle
import theme.tooltipDefault
import theme.white
import utils.ScreenUtils
import kotlin.math.roundToInt

/**
 * Draws the type image with its opacity taken from the caller's Animatable. Because
 * imageVisibility.value is read during composition, the image recomposes on every frame while the
 * caller animates it, for example while GlobalNpsScreen fades it from 1f to 0f after a rating.
 */
@Composable
fun NpsTypeImage(
    modifier: Modifier,
    imageVisibility: Animatable<Float, AnimationVector1D>,
    npsType: String
) = Image(
    painter = npsBackgroundPainter(npsType),
    contentDescription = null,
    modifier = modifier
        .alpha(imageVisibility.value)
)

@Composable
fun GlobalNpsScreen(
    uiState: State<NpsUiState>,
    onRatingClicked: (rating: Int) -> Unit,
    onChipClicked: (chipData: SuggestionChipData) -> Unit,
    onCommentValueChanged: (newValue: String) -> Unit,
    onNotNowClicked: () -> Unit,
    onSubmitClicked: () -> Unit,
) {
    val npsType = uiState.value.type
    // A negative rating such as -1 means nothing has been chosen yet, while 0 already counts as a
    // rating, so the post-rating look starts for any value from 0 upward.
    val showPostRating = uiState.value.rating >= 0
    val scaffoldState = rememberScaffoldState()
    // Neither remember call here has a key, so the start and end colors are picked from npsType
    // only at first composition. A later change of type keeps the colors already held by these
    // Animatables.
    val backgroundStartColor = remember {
        npsTextColorSpec(npsType)
    }
    val backgroundEndColor = remember {
        npsBackgroundColorSpec(npsType)
    }
    // Starting the gradient end at (+infinity, 0) gives a left-to-right gradient across the whole
    // width. Animating it to (0, +infinity) later turns the gradient top-to-bottom.
    val gradientEndX = remember {
        Animatable(initialValue = Float.POSITIVE_INFINITY)
    }
    val gradientEndY = remember {
        Animatable(initialValue = 0f)
    }
    val imageVisibility = remember {
        Animatable(initialValue = 1f)
    }

    // Once a rating is given: hide the header image, darken the background and turn the gradient vertical
    LaunchedEffect(showPostRating) {
        // The effect restarts whenever showPostRating changes. When the new value is false it
        // returns at once, so the animated values keep wherever they last stopped and are not
        // reset.
        if (!showPostRating) {
            return@LaunchedEffect
        }
        // Each animateTo suspends until it finishes, so these steps run one after another: the
        // image fades out, then the end color and the start color change, then the gradient swings
        // from horizontal to vertical.
        imageVisibility.animateTo(0f)
        backgroundEndColor.animateTo(Color(0xFF161625))
        backgroundStartColor.animateTo(Color(0xFF25253A))
        gradientEndX.animateTo(0f)
        gradientEndY.animateTo(Float.POSITIVE_INFINITY)
    }

    // The Submit button lives in the bottom bar and fades in or out over 800 ms with linear easing
    // whenever showPostRating flips, matching the fade used for the post-rating section inside the
    // sheet.
    Scaffold(
        scaffoldState = scaffoldState,
        bottomBar = {
            AnimatedVisibility(
                visible = showPostRating,
                enter = fadeIn(tween(durationMillis = 800, easing = LinearEasing)),
                exit = fadeOut(tween(durationMillis = 800, easing = LinearEasing))
            ) {
                Button(
                    onClick = onSubmitClicked,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(text = "Submit")
                }
            }
        },
        snackbarHost = { scaffoldState.snackbarHostState },
    ) {
        // The gradient is the background of the header image itself, so the background stays
        // visible at full strength after the image alpha reaches 0.
        NpsTypeImage(
            Modifier
                .fillMaxWidth()
                .background(
                    Brush.linearGradient(
                        listOf(backgroundStartColor.value, backgroundEndColor.value),
                        start = Offset(0f, 0f),
                        end = Offset(gradientEndX.value, gradientEndY.value)
                    )
                ),
            imageVisibility,
            uiState.value.type
        )

        val scrollState = rememberScrollState()
        // The column is at least one screen tall and scrolls vertically. This lets the sheet
        // below, which also has a screen-height minimum, push the total content past the viewport.
        Column(
            Modifier
                .fillMaxWidth()
                .heightIn(min = LocalConfiguration.current.screenHeightDp.dp)
                .verticalScroll(scrollState)
        ) {
            NotNowButton(
                Modifier
                    .padding(top = 16.dp, end = 16.dp)
                    .align(Alignment.End),
                onNotNowClicked
            )
            // showPostRating is passed as "enabled", so once a rating exists the logo's
            // surrounding spacers animate away and the logo block gets shorter.
            NpsTypeChip(Modifier.fillMaxWidth(), showPostRating, uiState.value.type)
            val scope = rememberCoroutineScope()
            val contentOffsetY = remember { mutableStateOf(0) }
            val animatedContentOffset = animateIntOffsetAsState(IntOffset(0, contentOffsetY.value))
            // The sheet background is painted with rounded top corners, and the clip that follows
            // keeps the sheet's children inside the same 20 dp corners. The dark or light sheet
            // color is chosen on each composition from isDarkTheme().
            NpsFeedbackContent(
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = LocalConfiguration.current.screenHeightDp.dp)
                    .offset { animatedContentOffset.value }
                    .background(
                        color = if (isDarkTheme()) darkSheetBackground else white,
                        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                    )
                    .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
                uiState,
                showPostRating,
                onRatingClicked,
                onChipClicked,
                onCommentValueChanged,
            )
        }
    }
}

/**
 * While enabled is false, a 24 dp spacer sits above the logo and another sits below the fixed 15
 * dp gap. When enabled turns true, both spacers animate out and the column shrinks by 48 dp.
 */
@Composable
fun NpsTypeChip(modifier: Modifier, enabled: Boolean, type: String) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AnimatedVisibility(visible = !enabled) {
            Spacer(modifier = Modifier.height(24.dp))
        }
        Image(
            painter = npsLogoPainter(type, true),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
        )
        Spacer(
            modifier = Modifier.height(15.dp)
        )
        AnimatedVisibility(visible = !enabled) {
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * Shows the follow-up section: a dotted divider, a title, the suggestion chips wrapped with
 * FlowRow, and a comment field. The field displays postRatingData.comment and only reports edits,
 * so typed text appears only after the caller stores the new value and passes it back in.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PostRatingContent(
    modifier: Modifier,
    postRatingData: PostRatingData,
    onChipClicked: (chipData: SuggestionChipData) -> Unit,
    onCommentValueChanged: (newValue: String) -> Unit
) {

    Column(
        modifier = modifier
    ) {
        Spacer(
            modifier = Modifier
                .padding(top = 28.dp)
                .height(1.5.dp)
                .fillMaxWidth()
                .background(
                    color = if (isDarkTheme()) Color(0xFF3B3D40) else lightGray,
                    shape = DottedShape(10.dp)
                )
        )
        Text(
            text = postRatingData.title,
            modifier = Modifier.padding(top = 24.dp),
            color = if (isDarkTheme()) lightGray else textPrimary,
            style = bodyStyle
        )
        FlowRow(
            modifier = Modifier.padding(top = 16.dp),
            mainAxisSpacing = 8.dp,
            crossAxisSpacing = 8.dp
        ) {
            // Chips are drawn in list order. Selection state comes from each chip's data, and a
            // tap only reports the chip to onChipClicked.
            postRatingData.chips.forEach { chip ->
                SuggestionChip(chip, onChipClicked)
            }
        }

        // A blank comment (empty or whitespace only) uses the neutral colors. In dark theme the
        // background is the same tinted accent in both cases, so only the border color tells a
        // filled comment from an empty one there.
        val commentBackgroundColor by animateColorAsState(
            if (!postRatingData.comment.isBlank()) {
                if (isDarkTheme()) accentTint.copy(alpha = 0.08f) else accentBackground
            } else {
                if (isDarkTheme()) accentTint.copy(alpha = 0.08f) else white
            },
            tween(durationMillis = 400)
        )
        // The border animates over 400 ms between accent colors for a filled comment and gray ones
        // for a blank comment, and it is drawn by the border modifier because the field's own
        // indicator lines are all set to transparent.
        val commentBorderColor by animateColorAsState(
            if (!postRatingData.comment.isBlank()) {
                if (isDarkTheme()) accentDark else accent
            } else {
                if (isDarkTheme()) textSecondary else borderGray
            },
            tween(durationMillis = 400)
        )
        // Pressing the keyboard's Done action clears focus through this manager, which ends
        // editing of the comment.
        val focusManager = LocalFocusManager.current
        val bringIntoViewRequester = remember { BringIntoViewRequester() }
        val scope = rememberCoroutineScope()

        TextField(
            value = postRatingData.comment,
            onValueChange = { newValue ->
                onCommentValueChanged(newValue)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp, bottom = 40.dp)
                .border(1.dp, commentBorderColor, RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp))
                .bringIntoViewRequester(bringIntoViewRequester)
                .onFocusEvent { focusState ->
                    // Keep the comment field visible above the keyboard
                    if (focusState.isFocused) {
                        // bringIntoView is a suspending call, so it is launched in the
                        // composable's remembered scope. It runs on every focus event that reports
                        // the field as focused.
                        scope.launch {
                            bringIntoViewRequester.bringIntoView()
                        }
                    }
                },
            textStyle = inputStyle,
            placeholder = { Text(text = "Tell us more about your experience") },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = { focusManager.clearFocus() }
            ),
            colors = TextFieldDefaults.textFieldColors(
                textColor = Color.Gray,
                disabledTextColor = Color.Gray,
                backgroundColor = commentBackgroundColor,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            ),
        )

    }
}

/**
 * Lays out the sheet content: a title, the rating bar, likelihoodText and the post-rating section.
 * The title is resolved with context.getString, so uiState.value.title must be a string resource
 * id. The post-rating section fades in or out over 800 ms as showPostRating changes.
 */
@Composable
fun NpsFeedbackContent(
    modifier: Modifier,
    uiState: State<NpsUiState>,
    showPostRating: Boolean,
    onRatingClicked: (rating: Int) -> Unit,
    onChipClicked: (chipData: SuggestionChipData) -> Unit,
    onCommentValueChanged: (newValue: String) -> Unit
) {
    val context = LocalContext.current

    Column(
        modifier = modifier
    ) {
        Text(
            text = context.getString(uiState.value.title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 24.dp,
                    top = 36.dp,
                    end = 24.dp
                ),
            color = if (isDarkTheme()) lightGray else textPrimary,
            style = titleStyle
        )
        // The rating bar reads uiState.value.rating, and any rating it picks, whether by tap, by
        // drag end or from an incoming nonnegative rating, is forwarded to onRatingClicked.
        RatingBar(
            Modifier
                .coloredShadow(
                    if (isDarkTheme()) textSecondary else lightGray,
                    0.1f,
                    4.dp,
                    12.dp,
                    8.dp,
                    0.dp
                )
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
                .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                .height(46.dp),
            rating = uiState.value.rating,
            showPostRatingFlow = { onRatingClicked(it) },
        )
        likelihoodText(
            Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
        )
        AnimatedVisibility(
            visible = showPostRating,
            enter = fadeIn(tween(durationMillis = 800, easing = LinearEasing)),
            exit = fadeOut(tween(durationMillis = 800, easing = LinearEasing))
        ) {
            // The follow-up content reads postRating from the same ui state on each recomposition,
            // so chip selections and comment text update as soon as the caller changes that state.
            PostRatingContent(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = 16.dp, end = 16.dp),
                postRatingData = uiState.value.postRating,
                onChipClicked,
                onCommentValueChanged
            )
        }
    }

}

/**
 * Draws one chip as bordered, single-line text. Border, background and text colors follow
 * isSelected, and the first two animate over 400 ms with FastOutSlowIn easing. The end padding
 * sits outside the border, so it adds to the 8 dp spacing that FlowRow already places between
 * chips.
 */
@Composable
fun SuggestionChip(
    suggestionChipData: SuggestionChipData,
    onChipClicked: (chipData: SuggestionChipData) -> Unit
) {
    val colorAnimationSpec = tween<Color>(durationMillis = 400, easing = FastOutSlowInEasing)
    val borderColor by animateColorAsState(
        if (suggestionChipData.isSelected) {
            if (isDarkTheme()) accentDark else accent
        } else {
            if (isDarkTheme()) Color(0xFF3B3D40) else borderGray
        },
        colorAnimationSpec
    )
    val backgroundColor by animateColorAsState(
        if (suggestionChipData.isSelected) {
            if (isDarkTheme()) accentTint.copy(alpha = 0.24f) else accentBackground
        } else {
            if (isDarkTheme()) darkChipBackground else white
        },
        colorAnimationSpec
    )
    Text(
        text = suggestionChipData.label,
        modifier = Modifier
            .padding(end = 8.dp)
            .border(1.dp, borderColor, RoundedCornerShape(8.dp))
            .background(backgroundColor, RoundedCornerShape(8.dp))
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .clickable { onChipClicked(suggestionChipData) },
        color = if (suggestionChipData.isSelected) {
            if (isDarkTheme()) accent else accentDeep
        } else {
            if (isDarkTheme()) borderGray else textSecondary
        },
        maxLines = 1
    )
}

@Composable
fun ConfettiAnimation(modifier: Modifier, onDismiss: () -> Unit) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.check_with_confetti))
    // Plays the composition once. When progress reaches 1f, onDismiss is called once from an effect.
    val progress by animateLottieCompositionAsState(composition)
    LottieAnimation(composition, progress, modifier = modifier)
    // Keying the effect on the boolean rather than on progress means it restarts only when
    // progress reaches or leaves 1f, not on every animation frame.
    LaunchedEffect(progress == 1f) {
        if (progress == 1f) onDismiss()
    }
}

/**
 * Wraps the caller's content in a modal bottom sheet whose visibility the caller controls through
 * sheetState. The confetti and thank-you text are composed only while the sheet is visible, so the
 * animation starts over, and onDismiss can fire again, each time the sheet is shown.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ThankYouBottomSheet(
    sheetState: ModalBottomSheetState,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    val context = LocalContext.current
    Box(Modifier) {
        ModalBottomSheetLayout(
            sheetContent = {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 1.dp)
                ) {
                    if (sheetState.isVisible) {
                        ConfettiAnimation(
                            Modifier
                                .size(172.dp)
                                .align(Alignment.CenterHorizontally),
                            onDismiss = onDismiss
                        )
                        Text(
                            text = context.getString(R.string.thank_you_for_your_feedback),
                            modifier = Modifier
                                .padding(top = 10.dp, bottom = 30.dp)
                                .fillMaxWidth()
                                .align(Alignment.CenterHorizontally),
                            color = MaterialTheme.colors.onSurface,
                            textAlign = TextAlign.Center,
                            style = headlineStyle
                        )
                    }
                }
            },
            sheetState = sheetState,
            sheetShape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
            sheetBackgroundColor = MaterialTheme.colors.surface,
            scrimColor = Color(0xCC000000),
            content = {
                content()
            }
        )
    }
}

/**
 * Shows a plain clickable text link that only reports the tap. It hides nothing itself.
 */
@Composable
fun NotNowButton(modifier: Modifier, onNotNowClicked: () -> Unit) {
    Text(
        text = "Not Now",
        modifier = modifier.clickable { onNotNowClicked() },
        color = linkText,
        style = bodyStyle
    )

}

/**
 * Draws eleven cells, 0 to 10, plus a tooltip that slides along them. The selected position is
 * held as a pixel offset, selectedOffsetX, and progress is that offset divided by the measured
 * cell width. For example, with 90 px cells a rating of 4 gives an offset of 360 and a progress of
 * 4.0. Progress decides which cells are filled, which color band applies, and what number the
 * tooltip shows.
 */
@Composable
fun RatingBar(
    modifier: Modifier,
    rating: Int,
    showPostRatingFlow: (rating: Int) -> Unit
) {
    val scope = rememberCoroutineScope()
    // x position of the last rating cell, the right limit for dragging
    val lastCellX = remember { mutableStateOf(0f) }
    // -1f marks "nothing selected". It keeps progress below 0, so no cell counts as filled and the
    // tooltip is not drawn.
    var selectedOffsetX by remember { mutableStateOf(-1f) }
    val animatedOffset = animateOffsetAsState(Offset(selectedOffsetX, 0f))
    // 90 px is only a starting value. Both width and height are replaced by the measured size of
    // the last cell once the row is laid out.
    val cellWidth = remember { mutableStateOf(90) }
    val cellHeight = remember { mutableStateOf(90) }
    // Progress follows the animated offset rather than the target, and is animated once more, so
    // during a change it passes through fractional values. Cells fill one by one, and the tooltip
    // number counts up instead of jumping.
    val ratingProgress = animateFloatAsState(animatedOffset.value.x / cellWidth.value)
    // When an incoming rating becomes nonnegative, the tooltip moves to that cell and the rating
    // is reported once. The effect is keyed on the boolean, so a later change between two
    // nonnegative ratings does not restart it.
    LaunchedEffect(rating >= 0) {
        if (rating >= 0) {
            selectedOffsetX = (rating * cellWidth.value).toFloat()
            showPostRatingFlow(rating)
        }
    }

    val colorAnimationSpec = tween<Color>(durationMillis = 400, easing = FastOutSlowInEasing)
    // The color bands use the rounded progress: 0 to 6 detractor, 7 to 8 passive, 9 to 10
    // promoter, and anything else falls to the neutral colors. For example, a progress of 6.4
    // rounds to 6 and is detractor, while 8.6 rounds to 9 and is promoter.
    val cellFillColor = animateColorAsState(
        when (ratingProgress.value.roundToInt()) {
            in 0 until 7 -> if (isDarkTheme()) detractorAccent.copy(alpha = 0.24f) else detractorFill
            in 7 until 9 -> if (isDarkTheme()) passiveAccent.copy(alpha = 0.24f) else passiveFill
            in 9..10 -> if (isDarkTheme()) promoterAccent.copy(alpha = 0.24f) else promoterFill
            else -> if (isDarkTheme()) darkCell else white
        },
        colorAnimationSpec
    )
    val tooltipColor = animateColorAsState(
        when (ratingProgress.value.roundToInt()) {
            in 0 until 7 -> if (isDarkTheme()) detractorText else detractorTooltip
            in 7 until 9 -> if (isDarkTheme()) passiveText else passiveTooltip
            in 9..10 -> if (isDarkTheme()) promoterText else promoterTooltip
            else -> tooltipDefault
        },
        colorAnimationSpec
    )
    val cellBorderColor = animateColorAsState(
        when (ratingProgress.value.roundToInt()) {
            in 0 until 7 -> if (isDarkTheme()) detractorText.copy(alpha = 0.6f) else detractorBorder
            in 7 until 9 -> if (isDarkTheme()) passiveAccent.copy(alpha = 0.6f) else passiveBorder
            in 9..10 -> if (isDarkTheme()) promoterAccent.copy(alpha = 0.6f) else promoterBorder
            else -> if (isDarkTheme()) darkCell else lightGray
        },
        colorAnimationSpec
    )
    val numberColor = animateColorAsState(
        when (ratingProgress.value.roundToInt()) {
            in 0 until 7 -> detractorText
            in 7 until 9 -> passiveText
            in 9..10 -> promoterText
            else -> if (isDarkTheme()) lightGray else Color.Black
        },
        colorAnimationSpec
    )

    Box(modifier, contentAlignment = Alignment.CenterStart) {
        // The cells all have weight 1f in a full-width row, so they share the width equally with
        // no free space between them. This lets value times cellWidth serve as each cell's left
        // edge.
        Row(
            Modifier
                .fillMaxWidth()
                .height(38.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(
                    if (isDarkTheme()) darkSurface else white,
                    RoundedCornerShape(8.dp)
                ),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            for (value in 0..10) {
                // Cell 10 gets rounded right corners to match the row's 8 dp clip, while cell 0
                // and the middle cells use RatingCellShape with the arguments shown.
                val cellShape: Shape = when (value) {
                    0 -> RatingCellShape(0)
                    10 -> RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp)
                    else -> RatingCellShape(0, 0f)
                }
                // A cell is drawn as selected when progress is at least its value. For example, a
                // progress of 6.5 fills cells 0 through 6 with the band color and leaves 7 to 10
                // unselected.
                Box(
                    Modifier
                        .background(
                            if (ratingProgress.value >= value) cellFillColor.value else unselectedCellColor()
                        )
                        .border(
                            1.dp,
                            if (ratingProgress.value >= value) {
                                cellBorderColor.value
                            } else {
                                if (isDarkTheme()) darkSurface else lightGray
                            },
                            cellShape
                        )
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .weight(1f)
                        .onGloballyPositioned { coordinates ->
                            if (value == 10) {
                                // Only cell 10 is measured. Its x inside the row becomes the drag
                                // limit, and its width and height stand for every cell because all
                                // cells share one weight.
                                lastCellX.value = coordinates.positionInParent().x
                                cellWidth.value = coordinates.size.width
                                cellHeight.value = coordinates.size.height
                            }
                        }
                        .clickable {
                            // A tap moves the tooltip straight to the tapped cell's offset and
                            // reports that value at once, without waiting for the slide animation
                            // to finish.
                            scope.launch {
                                selectedOffsetX = (value * cellWidth.value).toFloat()
                                showPostRatingFlow(value)
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = value.toString(),
                        modifier = Modifier,
                        color = if (ratingProgress.value >= value) {
                            numberColor.value
                        } else {
                            if (isDarkTheme()) lightGray else Color.Black
                        },
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        style = bodyStyle
                    )
                }
            }
        }

        // Draggable tooltip showing the current rating above the selected cell
        if (ratingProgress.value >= 0f) {
            // The tooltip is the measured cell height plus 30 dp tall and is centered vertically
            // by the outer box, so it sticks out above and below the 38 dp row. It is shifted
            // horizontally by the animated offset.
            Box(
                Modifier
                    .height((ScreenUtils.pxToDp(cellHeight.value) + 30).dp)
                    .offset { IntOffset(animatedOffset.value.x.roundToInt(), 0) }
                    .background(tooltipColor.value, RoundedCornerShape(6.dp))
                    .pointerInput(Unit) {
                        // pointerInput is keyed on Unit, so the detector is installed once. Its
                        // lambdas still see current values because they read selectedOffsetX,
                        // cellWidth and lastCellX through state objects.
                        detectHorizontalDragGestures(
                            onDragEnd = {
                                showPostRatingFlow((selectedOffsetX / cellWidth.value).roundToInt())
                            },
                            onHorizontalDrag = { _, dragAmount ->
                                selectedOffsetX = (selectedOffsetX + dragAmount).coerceIn(0f, lastCellX.value)
                            }
                        )
                    },
                contentAlignment = Alignment.Center
            ) {
                // The label is the rounded progress, so it changes while the tooltip slides or is
                // dragged. Its width equals one cell, which keeps the number centered over the
                // cell beneath it.
                Text(
                    text = ratingProgress.value.roundToInt().toString(),
                    modifier = Modifier.width(ScreenUtils.pxToDp(cellWidth.value).dp),
                    color = white,
                    textAlign = TextAlign.Center
                )
            }
        }
    }

}
