/*
 * Returns animated-visibility content that draws a full-width rounded button in the theme's
 * secondary color, labelled by FeedbackComposables.submitButtonLambda, which calls onClick when
 * pressed.
 */
package app.nps.style

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

fun FeedbackButtonLambda(
    onClick: () -> Unit
): @Composable AnimatedVisibilityScope.() -> Unit {
    return {
        val colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.secondary,
        )
        // Insets only the sides and top; bottom padding is zero.
        val modifier = Modifier
            .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 0.dp)
            .fillMaxWidth()
        // remember keyed on onClick keeps the same wrapper lambda across recompositions until a
        // different onClick arrives, so the click parameter stays stable.
        Button(
            onClick = remember(onClick) { { onClick() } },
            modifier = modifier,
            shape = RoundedCornerShape(8.dp),
            colors = colors,
            contentPadding = PaddingValues(horizontal = 24.dp, vertical = 8.dp),
            content = FeedbackComposables.submitButtonLambda
        )
    }
}
