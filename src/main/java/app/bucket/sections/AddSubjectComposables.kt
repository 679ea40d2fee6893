/*
 * Holds two composable lambdas kept as values so callers can pass them as content slots. One draws
 * the clock drawable filling its bounds and tinted by theme. The other draws a full-width, centred
 * "Add" label on a rounded background in the Material secondary colour. Both read the theme each
 * time they are composed.
 */
package app.bucket.sections

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.AppTextStyles
import app.compose.ThemeColors
import app.ui2.isDarkTheme
import com.dornerio.tbapp.test.R

object AddSubjectComposables {

    /**
     * The image fills the size the caller gives it and is tinted ThemeColors.hSpace46 in dark
     * theme, hSpace41 otherwise.
     */
    val clockItemLambda: @Composable ((String) -> Unit) = {
        val hSpace46 = if(isDarkTheme()) ThemeColors.hSpace46 else ThemeColors.hSpace41
        Image(
            painter = painterResource(id = R.drawable.ic_clock_new_black),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            colorFilter = ColorFilter.tint(hSpace46)
        )
    }

    /**
     * Modifier order sets the layout: the 16dp by 12dp padding is applied before background, so
     * the coloured 8dp-rounded box is inset from the row edges. The 8dp vertical padding added
     * after background lies inside the box, giving the text room above and below.
     */
    val addButtonLambda: @Composable (() -> Unit) = {
        val H1RajdhaniBoldStyle = AppTextStyles.buttonTextStyle
        val textColor = MaterialTheme.colors.onSecondary
        val addButtonModifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)
        val backgroundModifier = addButtonModifier.background(
            color = MaterialTheme.colors.secondary,
            shape = RoundedCornerShape(8.dp)
        )
        val paddingModifier = backgroundModifier.padding(vertical = 8.dp)

        Text(
            text = "Add",
            modifier = paddingModifier,
            color = textColor,
            textAlign = TextAlign.Center,
            style = H1RajdhaniBoldStyle
        )
    }
}
