/*
 * Holds a reusable Compose content lambda for a button row: a centered white "Yes" label in the
 * app's button text style, suitable as a Button's RowScope content.
 */
package app.ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import app.compose.AppTextStyles
import androidx.compose.foundation.layout.RowScope

object ButtonComposables {

    val yesButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "Yes",
            color = Color.White,
            textAlign = TextAlign.Center,
            style = AppTextStyles.buttonTextStyle()
        )
    }

}
