/*
 * Stateless Compose building blocks for a submission screen: buttons, a bounded text box, a
 * confirmation card, marks and feedback panels, file rows and spinners. None of them holds state.
 * Each takes its text, colors, drawable ids and callbacks from the caller and reports clicks and
 * edits back through lambdas, so the caller owns every value and must recompose with new ones.
 * Several pick a callback or a layout by comparing a flag or a string to an exact literal ("left",
 * "right", "assignment", "uploading"), so any other value falls into the default branch. A few
 * pieces ignore the color parameters and pick colors from ThemeColors or black and white through
 * isDarkTheme().
 */
package app.submission.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.AppTextStyles
import app.compose.ThemeColors
import app.modifiers.dashedBorder
import app.shapes.DividerShape
import app.ui2.ShapedIconTextButton
import app.ui2.isDarkTheme
import com.dornerio.tbapp.libs.TextFormatter

/**
 * Full-width outlined button that routes each click by the uploaded flag: true runs uploadOnClick,
 * false runs viewAssignment. The icon's place comes from position, compared exactly and
 * case-sensitively: "left" puts a tinted Icon before the text, "right" puts an Image after it, and
 * any other value, such as "" or "Left", shows the text alone.
 */
@Composable
fun UploadButton(
    modifier: Modifier = Modifier,
    text: String,
    iconRes: Int,
    color: Color,
    position: String,
    uploaded: Boolean,
    uploadOnClick: () -> Unit,
    viewAssignment: () -> Unit,
    backgroundColor: Color,
) {
    Button(
        onClick = {
            if (uploaded) {
                uploadOnClick()
            } else {
                viewAssignment()
            }
        },
        modifier = modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 20.dp, vertical = 12.dp),
        shape = RoundedCornerShape(5.dp),
        border = BorderStroke(1.dp, color),
        colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor),
        contentPadding = PaddingValues(10.dp, 10.dp),
    ) {
        if (position == "left") {
            Icon(painterResource(iconRes), contentDescription = null, tint = color)
            Spacer(Modifier.width(7.dp))
        }
        Text(text = text, color = color, style = AppTextStyles.button)
        if (position == "right") {
            Spacer(Modifier.width(7.dp))
            // Image is used here rather than Icon, so the drawable keeps its own colors instead of
            // taking the color tint that the left-hand icon gets.
            Image(painterResource(iconRes), contentDescription = null)
        }
    }
}

/**
 * Text box with hoisted state: it shows inputValueOfTextField and hands each edit to onValueChange
 * without storing it. The caller must save the new value and recompose, or typing seems to do
 * nothing. The box has a fixed 230dp height and shows up to 10 lines.
 */
@Composable
fun TitledTextField(
    modifier: Modifier = Modifier,
    titleText: String,
    titleColor: Color,
    backgroundColor: Color,
    textColor: Color,
    borderColor: Color,
    onValueChange: (String) -> Unit,
    enabled: Boolean = true,
    inputValueOfTextField: String,
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(20.dp, vertical = 5.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // All indicator colors are transparent, so the rounded 1dp border modifier draws the only
        // outline. The border comes before padding and background, so the background fills a 5dp
        // inset inside that border.
        TextField(
            value = inputValueOfTextField,
            onValueChange = {
                if (it.length <= 200) {
                    // An edit longer than 200 characters is dropped whole, not cut short. If a
                    // paste would take 190 characters to 215, nothing is passed up and the field
                    // keeps its 190 characters. The length counts UTF-16 chars.
                    onValueChange(it)
                }
            },
            modifier = Modifier
                .border(1.dp, borderColor, RoundedCornerShape(10.dp))
                .padding(5.dp)
                .fillMaxWidth()
                .height(230.dp)
                .background(backgroundColor),
            enabled = enabled,
            textStyle = AppTextStyles.body,
            placeholder = { Text("Type here") },
            maxLines = 10,
            colors = TextFieldDefaults.textFieldColors(
                textColor = textColor,
                backgroundColor = backgroundColor,
                cursorColor = textColor,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent,
            )
        )
    }
}

/**
 * Shows the value as plain Text capped at 10 lines. The background comes after the padding in the
 * chain, so the colored area sits inside the 20dp horizontal margins and not under them.
 */
@Composable
fun TitledReadOnlyField(
    modifier: Modifier = Modifier,
    titleText: String,
    titleColor: Color,
    backgroundColor: Color,
    textColor: Color,
    inputValueOfTextField: String,
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(20.dp, vertical = 5.dp).background(backgroundColor),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = inputValueOfTextField,
            modifier = Modifier.padding(5.dp).fillMaxWidth().wrapContentHeight(),
            color = textColor,
            maxLines = 10,
        )
    }
}

/**
 * One line of caption text, centered both by the Row's arrangement and by TextAlign, with 20dp
 * side margins.
 */
@Composable
fun Caption(modifier: Modifier = Modifier, text: String, color: Color) {
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 0.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            color = color,
            style = AppTextStyles.caption,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Confirmation card laid out as a full-size Box instead of a platform dialog window, so it covers
 * other content only where the caller stacks it above that content. The card never hides itself:
 * both buttons only call back, and the caller must stop composing it.
 */
@Composable
fun UnsavedChangesDialog(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    onContinue: () -> Unit,
    backgroundColor: Color,
    textColor: Color,
    icon: Int,
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Card(
            modifier = Modifier.fillMaxWidth().padding(8.dp).align(Alignment.Center),
            shape = RoundedCornerShape(10.dp),
            elevation = 8.dp,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().background(backgroundColor).padding(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(Modifier.height(5.dp))
                Image(
                    painterResource(icon),
                    contentDescription = null,
                )
                Spacer(Modifier.height(5.dp))
                // This message takes white or black from isDarkTheme() and not from textColor, so
                // it follows the theme while the button labels use the parameter.
                Text("Your uploading progress will not be saved. Do you wish to continue?",
                    color = if (isDarkTheme()) Color.White else Color.Black,
                    style = AppTextStyles.dialog)
                Spacer(Modifier.height(5.dp))
                // Each button has weight(1f), so the two split the row's width equally after their
                // 8dp padding. Cancel calls onDismiss and Continue calls onContinue.
                Row(Modifier.padding(top = 10.dp)) {
                    Button(
                        onClick = { onDismiss() },
                        modifier = Modifier.fillMaxWidth().padding(8.dp).weight(1f),
                        shape = RoundedCornerShape(5.dp),
                        border = BorderStroke(1.dp, textColor),
                        colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor),
                        contentPadding = PaddingValues(10.dp, 10.dp),
                    ) {
                        Text("Cancel", color = textColor)
                    }
                    Button(
                        onClick = { onContinue() },
                        modifier = Modifier.fillMaxWidth().padding(8.dp).weight(1f),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = backgroundColor,
                            contentColor = backgroundColor
                        ),
                    ) {
                        Text("Continue", color = textColor)
                    }
                }
            }
        }
    }
}


/**
 * Marks panel: a centered row with an icon and text1, an optional second row with text2, then a
 * 1dp divider. The caller's modifier is applied again to the nested Column, the Rows and the
 * Spacers, so any padding or size passed in repeats at each of those levels.
 */
@Composable
fun MarksRow(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    text1: String,
    text2: String,
    textColor: Color,
    iconRes: Int,
    borderColor: Color,
) {
    Surface(modifier = modifier.fillMaxWidth().wrapContentHeight()) {
        Column(
            modifier = modifier.fillMaxWidth().padding(0.dp).wrapContentHeight().background(backgroundColor)
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier.fillMaxWidth().wrapContentHeight().background(Color.Transparent),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painterResource(iconRes), contentDescription = null)
                Spacer(modifier.width(3.dp))
                Text(
                    text1,
                    Modifier.wrapContentSize().align(Alignment.CenterVertically),
                    color = textColor,
                    style = AppTextStyles.body
                )
            }
            // The second row is skipped only when text2 is exactly empty. A text2 of " " still
            // adds the 5dp spacer and a row.
            if (text2 != "") {
                Spacer(modifier.height(5.dp))
                Row(
                    modifier.fillMaxWidth().wrapContentHeight().background(Color.Transparent),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text2,
                        Modifier.wrapContentSize().align(Alignment.CenterVertically),
                        color = textColor,
                        style = AppTextStyles.body
                    )
                }
            }
        }
    }
    // The divider is emitted after the Surface as a sibling in the caller's layout. It lands under
    // the panel only when the parent stacks children vertically, as a Column does, and it uses
    // DividerShape with a 10dp argument.
    Box(Modifier.height(1.dp).fillMaxWidth().background(borderColor, DividerShape(10.dp)))
}

/**
 * Outlined button whose click is routed by assignment. Exactly "assignment" runs
 * goToSubmissionTab, and any other value, null included, runs onClick.
 */
@Composable
fun NavigationButton(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
    onClick: () -> Unit,
    goToSubmissionTab: () -> Unit,
    backgroundColor: Color,
    assignment: String?,
) {
    Button(
        onClick = {
            if (assignment == "assignment") {
                goToSubmissionTab()
            } else {
                onClick()
            }
        },
        modifier = modifier.fillMaxWidth().wrapContentHeight().padding(15.dp, vertical = 5.dp),
        shape = RoundedCornerShape(5.dp),
        border = BorderStroke(1.dp, color),
        colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor),
        contentPadding = PaddingValues(10.dp, 12.dp),
    ) {
        Text(text = text, color = color, style = AppTextStyles.button)
    }
}

/**
 * Row with a 20dp icon followed by bold body text. The caller's modifier sizes the row and is also
 * applied to the icon and the spacer.
 */
@Composable
fun InfoText(
    modifier: Modifier = Modifier,
    text: String = "",
    color: Color,
    iconRes: Int,
) {
    Row(
        modifier = modifier.fillMaxWidth().wrapContentHeight().padding(20.dp, vertical = 5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = "",
            modifier = modifier.size(20.dp)
        )
        Spacer(modifier.width(10.dp))
        TextFormatter.format(text, TextFormatter.defaultFormat())
        Text(
            text = text,
            color = color,
            fontWeight = FontWeight.Bold,
            style = AppTextStyles.body
        )
    }
}

/**
 * Fills all the space its parent offers and centers a 35dp spinner drawn in
 * ThemeColors.progressIndicator with a 2dp stroke.
 */
@Composable
fun ProgressIndicator(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.height(35.dp).width(35.dp).align(Alignment.Center),
            color = ThemeColors.progressIndicator,
            strokeWidth = 2.dp
        )
    }
}

/**
 * Feedback panel that draws nothing unless marksText or feedBackText has non-blank text. Once
 * shown, it stacks a title, an optional "Late Submitted" note, a Marks card, a Feedback card and a
 * link that calls goToSubmissionTab. For example, marksText "8/10" with feedBackText "  " shows
 * the title, the Marks card and the link, but no Feedback card.
 */
@Composable
fun FeedbackSection(
    modifier: Modifier = Modifier,
    marksText: String,
    feedBackText: String,
    titleText: String,
    backgroundColor: Color,
    color: Color,
    lateSubmitted: Boolean = false,
    goToSubmissionTab: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // isNotBlank means whitespace-only strings count as absent. Two values of "  " leave the
        // Column empty, with no title and no link.
        if (marksText.isNotBlank() || feedBackText.isNotBlank()) {
            Text(
                text = titleText,
                color = color,
                textAlign = TextAlign.Center,
                style = AppTextStyles.title,
            )
            // The late note takes its color from ThemeColors by theme and ignores the color
            // parameter.
            if (lateSubmitted) {
                androidx.compose.foundation.layout.Spacer(modifier.height(8.dp))
                Text(
                    text = "Late Submitted",
                    color = if (isDarkTheme()) ThemeColors.lateSubmittedDark else ThemeColors.lateSubmittedLight,
                    textAlign = TextAlign.Center,
                    style = AppTextStyles.caption
                )
            }
            androidx.compose.foundation.layout.Spacer(modifier.height(12.dp))
            if (marksText.isNotBlank()) {
                Surface(
                    modifier = modifier.fillMaxWidth().padding(20.dp, 5.dp).wrapContentHeight(),
                    shape = RoundedCornerShape(5.dp),
                    color = backgroundColor,
                ) {
                    Row(
                        modifier.fillMaxWidth().wrapContentHeight().padding(0.dp).background(Color.Transparent)
                            .padding(15.dp, 15.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        Text(
                            text = "Marks",
                            color = color,
                            style = AppTextStyles.label
                        )
                        Text(
                            text = marksText,
                            color = color,
                            style = AppTextStyles.content
                        )
                    }
                }
            }
            // This spacer, like those before the marks card and before the link, is emitted
            // whatever cards are shown. The gaps stay even when only one card appears.
            androidx.compose.foundation.layout.Spacer(modifier.height(10.dp))
            if (feedBackText.isNotBlank()) {
                Surface(
                    modifier = modifier.fillMaxWidth().padding(20.dp, vertical = 10.dp).wrapContentHeight(),
                    shape = RoundedCornerShape(5.dp),
                    color = backgroundColor,
                ) {
                    Column(
                        Modifier.fillMaxWidth().padding(5.dp).background(Color.Transparent).padding(15.dp, 5.dp)
                    ) {
                        Text(
                            text = "Feedback",
                            modifier = modifier.align(Alignment.Start),
                            color = color,
                            style = AppTextStyles.label
                        )
                        androidx.compose.foundation.layout.Spacer(modifier.height(12.dp))
                        Text(
                            text = feedBackText,
                            modifier = modifier.align(Alignment.Start),
                            color = color,
                            style = AppTextStyles.content
                        )
                    }
                }
            }
            androidx.compose.foundation.layout.Spacer(modifier.height(8.dp))
            // Only the link text itself can be tapped. Because the caller's modifier is chained in
            // first, any size or padding passed in also sets the tap area.
            Text(
                text = "View Your Submission",
                modifier = modifier.clickable { goToSubmissionTab() },
                color = if (isDarkTheme()) ThemeColors.linkDark else ThemeColors.linkLight,
                textAlign = TextAlign.Center,
                style = AppTextStyles.button
            )
        }
    }
}

/**
 * The 10dp Spacer is emitted before the Column as a sibling in the caller's layout, so it adds a
 * gap only inside a vertical parent. The spinner here is 25dp, smaller than the 35dp one in
 * ProgressIndicator, and it centers in wrapped height instead of filling the screen.
 */
@Composable
fun LargeProgressIndicatorBox(modifier: Modifier = Modifier) {
    Spacer(Modifier.height(10.dp))
    Column(
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.height(25.dp).width(25.dp),
            color = ThemeColors.progressIndicator,
            strokeWidth = 2.dp
        )
    }
}

/**
 * Adapts the caller's values to ShapedIconTextButton, with full width and 10dp side padding. Every
 * click runs onClick whatever assignment holds, so both branches act the same.
 */
@Composable
fun TextActionButton(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
    backgroundColor: Color,
    onClick: () -> Unit,
    assignment: String? = null,
    enabled: Boolean = false,
) {
    ShapedIconTextButton(
        modifier = modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 10.dp),
        text = text,
        backgroundColor = backgroundColor,
        color = color,
        onClick = {
            if (assignment == "assignment") {
                onClick()
            } else {
                onClick()
            }
        },
    )
}

/**
 * Bold title-style text sized to its content, with 20dp horizontal and 5dp vertical padding.
 */
@Composable
fun SubtitleText(modifier: Modifier = Modifier, text: String, color: Color) {
    androidx.compose.material.Text(
        text = text,
        modifier = modifier.wrapContentSize().padding(20.dp, 5.dp),
        color = color,
        fontWeight = FontWeight.Bold,
        style = AppTextStyles.title
    )
}

/**
 * Label drawn in a rounded 5dp Surface filled with backgroundColor. The caller's modifier is
 * applied to both the Surface and the inner Text, so padding passed in is added twice.
 */
@Composable
fun LabelText(
    modifier: Modifier = Modifier,
    text: String,
    backgroundColor: Color,
    color: Color,
) {
    Surface(
        modifier = modifier.wrapContentSize().padding(20.dp, 5.dp),
        shape = RoundedCornerShape(5.dp),
        color = backgroundColor,
    ) {
        androidx.compose.material.Text(
            text = text,
            modifier = modifier.wrapContentSize().background(Color.Transparent).padding(5.dp),
            color = color,
            textAlign = TextAlign.Center,
            style = AppTextStyles.caption
        )
    }
}

/**
 * File row inside a dashed rounded border. The chain applies 20dp outer padding, then the dashed
 * border, then the background, then 8dp inner padding. Two separate inputs drive the trailing
 * slot: uploadingStatus equal to "uploading" shows a 15dp spinner, and any other value shows the
 * action icon. The uploading flag then picks the tap action: true runs onDelete, false runs
 * onDownload. With uploadingStatus null and uploading true, the icon shows and a tap deletes.
 */
@Composable
fun FileItem(
    modifier: Modifier,
    text: String,
    iconRes: Int,
    actionIconRes: Int,
    backgroundColor: Color,
    borderColor: Color,
    textColor: Color,
    uploadingStatus: String? = null,
    onDelete: () -> Unit,
    onDownload: () -> Unit,
    uploading: Boolean,
) {
    Surface(
        modifier = modifier.fillMaxWidth().wrapContentHeight().padding(20.dp)
            .dashedBorder(1.2.dp, borderColor, RoundedCornerShape(5.dp), 3.dp, 3.dp)
            .background(backgroundColor)
            .padding(8.dp)
    ) {
        Row(
            modifier.fillMaxWidth().wrapContentHeight().background(backgroundColor),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier.wrapContentWidth().wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painterResource(iconRes), contentDescription = null)
                Spacer(modifier.width(10.dp))
                // The name is fixed at 200dp wide and kept to one line, so longer names are cut at
                // the edge while the action stays at the far right through SpaceBetween.
                Text(
                    text,
                    modifier = Modifier.wrapContentHeight().width(200.dp),
                    color = textColor,
                    maxLines = 1,
                    style = AppTextStyles.body
                )
            }
            if (uploadingStatus == "uploading") {
                CircularProgressIndicator(
                    Modifier.height(15.dp).width(15.dp),
                    color = ThemeColors.progressIndicator,
                    strokeWidth = 1.dp
                )
            } else {
                Image(
                    painterResource(actionIconRes),
                    contentDescription = null,
                    modifier = modifier.height(15.dp).width(15.dp).clickable {
                        if (uploading) {
                            onDelete()
                        } else {
                            onDownload()
                        }
                    }
                )
            }
        }
    }
}

/**
 * Centered section heading in the content text style. The background is applied after the 20dp and
 * 5dp padding, so it fills only the inset area.
 */
@Composable
fun SectionTitle(
    modifier: Modifier = Modifier,
    titleText: String,
    color: Color,
    backgroundColor: Color,
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 5.dp).background(backgroundColor),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        androidx.compose.material.Text(
            text = titleText,
            color = color,
            textAlign = TextAlign.Center,
            style = AppTextStyles.content
        )
    }
}
