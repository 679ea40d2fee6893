/*
 * Draws three circular, bordered avatars loaded from URLs inside a ConstraintLayout so that they
 * overlap. StartAvatarConstraints pins the first avatar to the parent. OffsetAvatarConstraints and
 * EndAvatarConstraints then chain the second and third avatars, each starting half of size dp
 * after the previous one. URLs without a scheme get "http:" prepended before loading. The same
 * drawable shows while an image loads and when it fails.
 */
package app.ui2

import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.compose.ThemeColors
import coil.compose.rememberImagePainter
import com.dornerio.tbapp.resource_module.R

@Composable
fun AvatarRow(size: Int, random3Image: List<String>) {
    // Wrap content so the layout spans exactly the chained avatars. With size 40, the avatars sit
    // at 0, 20 and 40 dp, so the width is 80 dp.
    val constraintSet = Modifier.wrapContentWidth().wrapContentHeight()
    ConstraintLayout(
        modifier = constraintSet,
        content = {
            val (startRef, middleRef, endRef) = createRefs()

            Image(
                painter = rememberImagePainter(random3Image.first().withHttpScheme()) {
                    // Using one drawable for both loading and error means an unloadable URL still
                    // shows a default avatar.
                    placeholder(R.drawable.ic_course_user_avatar)
                    error(R.drawable.ic_course_user_avatar)
                },
                contentDescription = null,
                modifier = Modifier
                    .size(size.dp)
                    .clip(CircleShape)
                    .border(BorderStroke(1.dp, ThemeColors.swatch30), CircleShape)
                    .constrainAs(startRef) { with(StartAvatarConstraints) { applyConstraints() } },
                contentScale = ContentScale.Crop
            )

            Image(
                painter = rememberImagePainter(random3Image[1].withHttpScheme()) {
                    placeholder(R.drawable.ic_course_user_avatar)
                    error(R.drawable.ic_course_user_avatar)
                },
                contentDescription = null,
                modifier = Modifier
                    .size(size.dp)
                    .clip(CircleShape)
                    .border(BorderStroke(1.dp, ThemeColors.swatch30), CircleShape)
                    .constrainAs(middleRef) {
                        // Linking to startRef places the second avatar relative to the first, so
                        // the order of the three refs matters.
                        with(OffsetAvatarConstraints(startRef, size)) { applyConstraints() }
                    }
            )

            Image(
                painter = rememberImagePainter(random3Image[2].withHttpScheme()) {
                    placeholder(R.drawable.ic_course_user_avatar)
                    error(R.drawable.ic_course_user_avatar)
                },
                contentDescription = null,
                modifier = Modifier
                    .size(size.dp)
                    .clip(CircleShape)
                    .border(BorderStroke(1.dp, ThemeColors.swatch30), CircleShape)
                    .constrainAs(endRef) {
                        // Links to middleRef rather than startRef, so the third avatar lands a
                        // further half size to the right.
                        with(EndAvatarConstraints(middleRef, size)) { applyConstraints() }
                    }
            )
        }
    )
}

// Prefixes URLs without a scheme with "http:".
fun String.withHttpScheme(): String {
    return if (Uri.parse(this).scheme == null) "http:$this" else this
}
