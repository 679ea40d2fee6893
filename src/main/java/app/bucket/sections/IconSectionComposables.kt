/*
 * Provides a composable lambda that draws the clock drawable as an Icon filling the caller's
 * bounds, tinted with MaterialTheme's secondaryVariant, so its colour follows the active Material
 * palette.
 */
package app.bucket.sections

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.dornerio.tbapp.test.R

object IconSectionComposables {

    val clockIconLambda: @Composable ((String) -> Unit) = {
        Icon(
            painter = painterResource(id = R.drawable.ic_clock_new_black),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            tint = MaterialTheme.colors.secondaryVariant
        )
    }
}
