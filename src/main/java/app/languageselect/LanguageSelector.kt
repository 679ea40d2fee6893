/*
 * Draws a tappable, slightly raised pill holding a language icon, the given language label and a
 * downward-pointing arrow, and hands each tap to the caller. A second overload takes a nullable
 * name, turns null into an empty label and delegates to the first, so both versions render the
 * same way.
 */
package app.languageselect

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.AppTextStyles

/**
 * The opt-in is needed because the Surface overload that takes onClick is marked experimental in
 * Compose Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LanguageSelector(
    modifier: Modifier = Modifier,
    selectedLanguage: String,
    onClick: () -> Unit
) {
    // Surface uses this 16dp-corner shape both to clip its content and to shape its elevation
    // shadow.
    val shape = RoundedCornerShape(16.dp)
    // Passing onClick makes the whole pill the click target, with ripple and touch handling
    // supplied by Surface.
    Surface(
        onClick = { onClick() },
        modifier = modifier,
        shape = shape,
        elevation = 2.dp
    ) {
        // The padding is 12dp on each side and 5dp top and bottom. SpaceBetween only spreads the
        // children apart when the caller's modifier makes the pill wider than they need.
        Row(
            modifier = Modifier
                .padding(
                    start = 12.dp,
                    top = 5.dp,
                    end = 12.dp,
                    bottom = 5.dp
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The image is decorative and has a null contentDescription, so screen readers skip it
            // and read only the label.
            androidx.compose.foundation.Image(
                painter = painterResource(id = com.dornerio.tbapp.resource_module.R.drawable.ic_language_hindi_english_dodger),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
            // Equal 8dp gaps sit on both sides of the label.
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = selectedLanguage,
                style = AppTextStyles.languageLabel(),
                color = MaterialTheme.colors.onSurface
            )
            Spacer(modifier = Modifier.width(8.dp))
            // A positive rotation turns clockwise, so the right-pointing arrow drawable points
            // down after 90 degrees.
            Icon(
                painter = painterResource(id = com.dornerio.tbapp.resource_module.R.drawable.ic_right_arrow_thin_rounded),
                contentDescription = null,
                modifier = Modifier.rotate(90f)
            )
        }
    }
}

/** The selector under the form that names the shown language languageName. */
@Composable
@JvmName("LanguageSelectorNamed")
fun LanguageSelector(
    modifier: Modifier = Modifier,
    languageName: String?,
    onClick: () -> Unit
) = LanguageSelector(modifier = modifier, selectedLanguage = languageName.orEmpty(), onClick = onClick)
