/*
 * Supplies the text shown inside the retry button as a replaceable composable lambda.
 */
package jalsalor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

/**
 * Content of the retry button: the text 'Retry Now'
 */
object RetryButtonContent {
    /**
     * Because this is a var with a RowScope receiver, callers can swap in other content, but it
     * can only be invoked inside a row scope such as a button's content slot.
     */
    var retryButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            "Retry Now",
            color = Color.White,
            textAlign = TextAlign.Center
        )
    }
}
