package components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** The "live" mark before a live title: a small red dot. */
@Composable
fun LiveIndicator(modifier: Modifier = Modifier) {
    Box(modifier = modifier.size(8.dp).background(Color(0xFFE5484D), CircleShape))
}

/** A sheet's illustration, as wide as the modifier allows. */
@Composable
fun OnboardingIllustration(modifier: Modifier, @DrawableRes image: Int) {
    Image(painter = painterResource(image), contentDescription = null, modifier = modifier, contentScale = ContentScale.FillWidth)
}
