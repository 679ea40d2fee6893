/*
 * Provides a composable lambda that draws a checkmark filling the caller's bounds.
 */
package app.bucket.sections

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.ui2.isDarkTheme
import com.dornerio.tbapp.test.R

object CheckmarkComposables {

    /**
     * Dark and light theme each use their own drawable, and no colour filter is applied, so each
     * drawable's own colours show.
     */
    val checkmarkLambda: @Composable ((String) -> Unit) = {
        val painter = if(isDarkTheme()) {
            painterResource(id = R.drawable.ic_checkmark_blue40)
        } else {
            painterResource(id = R.drawable.ic_checkmark_blue60)
        }
        Image(
            painter = painter,
            contentDescription = "",
            modifier = Modifier.fillMaxSize()
        )
    }
}
