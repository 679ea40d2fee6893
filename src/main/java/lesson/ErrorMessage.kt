/*
 * Draws a centered error state as a stack in a full-width column: a tinted icon, a title, a
 * subtitle and a small retry button. Callers must supply the title and the retry callback. The
 * icon, subtitle and button text have defaults. The button is the only interactive element, and it
 * calls onRetryClick directly.
 */
package lesson

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.AppTextStyles
import app.compose.theme.primaryTextColor
import app.compose.resolveSubtle
import app.ui.divider.dividerColorOnPrimary
import com.dornerio.tbapp.masterclass.R

/**
 * Holds no state of its own. Whether the error shows, and what happens after a retry, is decided
 * by the caller passing new arguments.
 */
@Composable
fun ErrorContent(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int = R.drawable.ic_fluent_plug_disconnected,
    titleText: String,
    subtitleText: String = "You can try to refresh this page",
    buttonText: String = "Refresh Page",
    onRetryClick: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The tint replaces the drawable's own colors with the theme's divider color on primary,
        // so any icon passed in matches the theme.
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(60.dp).clip(RectangleShape),
            contentScale = ContentScale.FillWidth,
            colorFilter = ColorFilter.tint(MaterialTheme.colors.dividerColorOnPrimary())
        )

        // The 12, 5 and 24 dp spacers keep the title and subtitle close together and set the
        // button apart below them.
        Spacer(Modifier.height(12.dp))

        Text(
            text = titleText,
            color = MaterialTheme.colors.primaryTextColor,
            style = AppTextStyles.title()
        )
        Spacer(Modifier.height(5.dp))

        Text(
            text = subtitleText,
            color = MaterialTheme.colors.resolveSubtle(),
            style = AppTextStyles.body()
        )

        Spacer(Modifier.height(24.dp))

        // A 1 dp minimum size overrides Material's default button minimum size, so the button
        // shrinks to its text plus 12 by 6 dp padding. Surface background with primary content
        // inverts the usual filled button colors.
        Button(
            onClick = onRetryClick,
            modifier = Modifier.defaultMinSize(minWidth = 1.dp, minHeight = 1.dp),
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = MaterialTheme.colors.surface,
                contentColor = MaterialTheme.colors.primary
            )
        ) {
            Text(
                text = buttonText,
                style = AppTextStyles.buttonLabel()
            )
        }
    }
}
