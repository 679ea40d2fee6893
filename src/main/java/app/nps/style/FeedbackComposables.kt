/*
 * Holds reusable composable lambdas for the feedback screen: the submit button label, the comments
 * hint, a fixed-height spacer and the title block, with colors and text styles taken from the app
 * theme helpers.
 */
package app.nps.style

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.AppTextStyles
import app.compose.ThemeColors

object FeedbackComposables {

    /**
     * Row content for a button; the text uses onSecondary so it contrasts with the secondary
     * background set in FeedbackButtonLambda.
     */
    val submitButtonLambda: @Composable RowScope.() -> Unit = {
        val color = MaterialTheme.colors.onSecondary

        Text(
            text = "Submit",
            color = color,
            textAlign = TextAlign.Center,
            style = AppTextStyles.buttonText()
        )
    }

    val commentsTextLambda = @Composable {
        Text(
            text = "Feel free to write additional comments",
            color = ThemeColors.getSwatch17(),
            style = AppTextStyles.hintText()
        )
    }

    /**
     * Draws only 41 dp of empty vertical space.
     */
    val iconLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(
                41.dp
            )
        )
    }

    /**
     * Title text followed by a 70 dp spacer; both start from the same empty base Modifier.
     */
    val shareLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        val modifier = Modifier
        Text("Share Your Feedback", modifier = modifier, color = ThemeColors.getTitleTextColor(), style = AppTextStyles.titleText())
        Spacer(modifier = modifier.height(70.dp))
    }

}
