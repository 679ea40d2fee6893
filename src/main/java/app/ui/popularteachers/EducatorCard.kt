/*
 * Shows one educator as a 150dp-wide tappable card: a square cropped photo loaded through Coil
 * from the educator's image address, with the name, an optional subheader and an optional bio
 * stacked beneath it. A tap starts EducatorsActivity with the given goal id, this educator's id
 * and a fixed source label. The composable therefore needs an Activity as its host. A
 * ConstraintLayout pins the details column directly under the photo, and each text line is held to
 * a single row.
 */
package app.ui.popularteachers

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators.EducatorsActivity
import app.compose.AppTextStyles
import app.ui.ext.addHttpScheme
import app.modifiers.coloredShadow
import app.models.Educator
import app.tertiary
import app.text60

/**
 * The opt-in covers the Card overload that takes onClick, which makes the whole card clickable.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun EducatorItem(
    educator: Educator,
    goalId: String
) {
    // The cast throws ClassCastException when the composition's context is not an Activity, so the
    // card can only be shown in a composition whose LocalContext is an Activity.
    val context = LocalContext.current as Activity
    // This matches the 12dp cornerRadius given to coloredShadow below, so the shadow follows the
    // card's rounded outline.
    val shape = RoundedCornerShape(12.dp)
    Card(
        onClick = {
            EducatorsActivity.start(
                context,
                goalId,
                educatorId = educator.id,
                from = "ZalteTia All Educators",
            )
        },
        modifier = Modifier.width(150.dp).coloredShadow(
            color = MaterialTheme.colors.tertiary(),
            alpha = 0.1f,
            cornerRadius = 12.dp,
            blurRadius = 8.dp,
            offsetX = 8.dp,
            offsetY = 0.dp
        ),
        shape = shape
    ) {
        ConstraintLayout {
            val (image, details) = createRefs()
            // With a null image the safe call gives a null model; otherwise addHttpScheme is
            // applied to the address before Coil loads it.
            val painter = rememberAsyncImagePainter(model = educator.image?.addHttpScheme())

            // The 150dp square matches the card's 150dp width, so the photo covers the top edge to
            // edge, and Crop scales it to fill the square, cutting off any overflow.
            Image(
                painter = painter,
                contentDescription = "",
                modifier = Modifier
                    .size(150.dp)
                    .constrainAs(image) {
                        // Linking both start and end to the parent centers the photo horizontally.
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    },
                contentScale = ContentScale.Crop
            )
            // fillMaxWidth spans the card's 150dp, and background comes before padding, so the
            // surface color also fills the 12dp padding area.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(MaterialTheme.colors.surface)
                    .padding(12.dp)
                    .constrainAs(details) {
                        // Only the top is constrained, so the column sits at the parent's start
                        // horizontally and directly under the photo vertically.
                        top.linkTo(image.bottom)
                    },

                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    maxLines = 1,
                    text = educator.name,
                    color = MaterialTheme.colors.onSurface,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    style = AppTextStyles.titleStyle(),
                    )
                // The spacers stay even when subheader or bio is null: with no subheader, the gap
                // under the name is 4dp + 6dp = 10dp.
                Spacer(modifier = Modifier.height(4.dp))

                // No overflow is set here, so a long subheader uses Text's default clipping rather
                // than an ellipsis.
                educator.subheader?.let { subheader ->
                    Text(
                        text = subheader,
                        color = MaterialTheme.colors.text60(),
                        textAlign = TextAlign.Start,
                        maxLines = 1,
                        style = AppTextStyles.subtitleStyle()
                    )
                }

                Spacer(modifier = Modifier.height(6.dp))

                educator.bio?.let { bio ->
                    Text(
                        maxLines = 1,
                        text = bio,
                        color = MaterialTheme.colors.text60(),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        style = AppTextStyles.bodyStyle(),
                        )
                }
            }
        }
    }
}
