package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.ui.ext.addHttpScheme
import coil.compose.AsyncImage

/**
 * The super pitch banner of the passes page (PassNorveRaComposables.setUrlContent): the image at
 * [icon], full width and 100dp high, 16dp in from both sides, with rounded corners. The
 * decompiled composable class of this name (NorveRaBannerContent.kt) draws the same and stays out.
 */
@Composable
fun NorveRaBannerContent(icon: String) {
    AsyncImage(
        model = addHttpScheme(icon),
        contentDescription = "banner",
        contentScale = ContentScale.FillWidth,
        modifier = Modifier
            .fillMaxWidth()
            .height(100.dp)
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(8.dp))
    )
}
