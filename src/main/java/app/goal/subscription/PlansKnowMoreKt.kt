/*
 * Draws a bottom-anchored panel: a circular close icon centred above a rounded card that shows a
 * remote image, a fixed "Contest Rules" heading and one checkmarked row per string in the DTO's
 * timesLine. It holds no state of its own. Tapping the icon only calls onClose, so the caller must
 * stop showing this content.
 */
package app.goal.subscription

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.layout.ContentScale
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.models.tb_super.PlansKnowMoreDTO
import app.compose.ThemeColors
import app.compose.AppTextStyles
import app.ui.ext.addHttpScheme

/**
 * The caller's modifier is applied only to the outer Box. Every other size and spacing value is
 * fixed here.
 */
@Composable
fun KnowMoreContent(modifier: Modifier = Modifier, dto: PlansKnowMoreDTO, onClose: () -> Unit) {
    // Filling the whole space lets the inner column be aligned to its bottom edge, so the panel
    // rests at the bottom of whatever area the caller provides.
    Box(modifier.fillMaxSize()) {
        Column(Modifier.align(Alignment.BottomCenter), horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(
                painter = painterResource(id = R.drawable.ic_super_cross),
                contentDescription = null,
                modifier = Modifier.clip(CircleShape).clickable {
                    onClose()
                },
                tint = ThemeColors.getSwatch12()
            )
            // This gap of 18dp separates the close icon from the top of the card.
            Spacer(modifier = Modifier.height(18.dp))
            Card(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                shape = RoundedCornerShape(12.dp)
            ) {
                Column {
                    // The image string passes through addHttpScheme before Coil loads it. The
                    // painter is remembered across recompositions and starts a new request only
                    // when that model value changes.
                    val painter = rememberAsyncImagePainter(dto.image.addHttpScheme())
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth().height(204.dp),
                        contentScale = ContentScale.FillBounds
                    )
                    Column(
                        Modifier
                            .padding(start = 16.dp, end = 16.dp, top = 21.dp, bottom = 32.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            "Contest Rules",
                            Modifier.fillMaxWidth(),
                            color = MaterialTheme.colors.onSurface,
                            style = AppTextStyles.headingStyle()
                        )
                        // An empty timesLine leaves only the heading. Otherwise each string
                        // produces one row, in list order, with 17dp above it.
                        for (rule in dto.timesLine) {
                            Row(
                                Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .padding(top = 17.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_checkmark_rules),
                                    contentDescription = null,
                                    modifier = Modifier.width(16.dp)
                                )

                                // Rule
                                Text(
                                    rule,
                                    Modifier
                                        .fillMaxWidth()
                                        .padding(start = 6.dp),
                                    color = ThemeColors.getSurface(MaterialTheme.colors),
                                    style = AppTextStyles.bodyStyle()
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
