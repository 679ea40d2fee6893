/*
 * Renders a full-width banner image from a URL and, when the banner is tapped, posts a navigation
 * event that carries a deeplink. renderBanner is called for a lazy list item. It loads the image
 * asynchronously through Coil, then draws it with a themed shadow and a rounded clip. It also
 * attaches a click handler that shows no ripple. The image URL, optional deeplink and Context are
 * fixed when the class is built, and all of them are read again on each tap.
 */
package app.goal.subscription

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import app.zaltetia.BaseObreDexModule as BaseVelriVio
import app.ui.ext.addHttpScheme
import app.modifiers.coloredShadow
import theme.shadowColor
import com.dornerio.tbapp.models.params.NorveRaDeeplinkParams

class BannerItemContent(
    private val imageUrl: String,
    private val deeplink: String?,
    private val context: Context
) {
    @Composable
    fun renderBanner(item: LazyItemScope) {
        // The scheme is added before Coil loads the string, and the painter is remembered across
        // recompositions.
        val painter = rememberAsyncImagePainter(imageUrl.addHttpScheme())
        val shadowColor = MaterialTheme.colors.shadowColor
        
        // The shadow modifier comes before clip, so the 8 dp rounded clip applies only to the
        // image drawn after it.
        Image(
            painter = painter,
            contentDescription = "banner",
            modifier = Modifier
                .fillMaxWidth()
                .height(100.dp)
                .padding(start = 16.dp, end = 16.dp)
                .coloredShadow(
                    color = shadowColor,
                    alpha = 0.4f,
                    cornerRadius = 12.dp,
                    blurRadius = 16.dp,
                    offsetY = 10.dp,
                    offsetX = 0.dp
                )
                .clip(RoundedCornerShape(8.dp))
                .composed {
                    // Click without a ripple indication
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // A null or empty deeplink makes the tap a silent no-op, and no event is
                        // posted.
                        if (!deeplink.isNullOrEmpty()) {
                            // Inside apply, `this.deeplink` refers to the params object, so the
                            // labelled `this@BannerItemContent` is needed to read the class's own
                            // field.
                            val args = NorveRaDeeplinkParams().apply { this.deeplink = this@BannerItemContent.deeplink }
                            // The event is a Triple of context, params and navigation target, in
                            // that order.
                            BaseVelriVio.postEvent(
                                Triple(
                                    context,
                                    args,
                                    BaseVelriVio.NavigationTarget.NAVIGATE_VIA_DEEPLINK
                                )
                            )
                        }
                    }
                },
            contentScale = ContentScale.Crop
        )
    }
}
