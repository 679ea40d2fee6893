/*
 * Two composables draw a profile picture with a small elevated edit button pinned to its
 * bottom-end corner, and taps on that button go to the caller's onClick. ProfileAvatarButton shows
 * a fixed drawable in a 128 dp square. ProfileImageButton loads an image from its title string
 * through Coil, rounds the corners and stretches it to 108 by 128 dp. Both default onClick to a
 * no-op object, so leaving it out gives a button that does nothing when tapped.
 */
package app.ui.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.ThemeColors
import app.ui2.ElevatedClickableSurface
import coil.compose.rememberImagePainter
import coil.transform.RoundedCornersTransformation
import com.dornerio.tbapp.userprofile.R

@Composable
fun ProfileAvatarButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = NoOpAction
) {
    // The image is drawn first and so sits underneath, while the Box lets the surface align to
    // BottomEnd over it.
    Box(modifier) {
        Image(
            painter = painterResource(id = R.drawable.ic_profile_background),
            contentDescription = "",
            modifier = Modifier.size(128.dp)
        )

        // The button content is the first parameter, so it cannot be passed as a trailing lambda.
        ElevatedClickableSurface(
            {
                // The button's edit mark (it had none, so the button was 0 px and took no tap).
                Icon(Icons.Outlined.Edit, contentDescription = "Edit picture", modifier = Modifier.padding(4.dp))
            },
            modifier = Modifier.align(Alignment.BottomEnd)
                .padding(start = 0.dp, top =0.dp, end = 20.dp, bottom = 14.dp),
            onClick = { onClick() },
            color = ThemeColors.swatch6,
            shape = RoundedCornerShape(8.dp)
        )
    }
}

@Composable
fun ProfileImageButton(
    title: String = "",
    modifier: Modifier = Modifier,
    onClick: () -> Unit = NoOpCallback
) {
    Box(modifier) {

        // Coil uses the title string as the image source. RoundedCornersTransformation(36f) rounds
        // the loaded bitmap's corners by 36 pixels, and FillBounds then stretches the bitmap to
        // 108 by 128 dp without keeping its aspect ratio.
        Image(
            painter = rememberImagePainter(
                data = title,
                builder = { transformations(RoundedCornersTransformation(36f)) }
            ),
            contentDescription = null,
            modifier = Modifier
                .width(108.dp)
                .height(128.dp),
            contentScale = ContentScale.FillBounds
        )

        // This is the same edit surface as in ProfileAvatarButton, but inset 10 dp from the end
        // instead of 20 dp. Only this surface calls onClick, through a wrapping lambda, so taps on
        // the image itself do nothing.
        ElevatedClickableSurface(
            {
                // The button's edit mark (it had none, so the button was 0 px and took no tap).
                Icon(Icons.Outlined.Edit, contentDescription = "Edit picture", modifier = Modifier.padding(4.dp))
            },
            modifier = Modifier.align(Alignment.BottomEnd)
                .padding(start = 0.dp, top =0.dp, end = 10.dp, bottom = 14.dp),
            onClick = { onClick() },
            color = ThemeColors.swatch6,
            shape = RoundedCornerShape(8.dp)
        )
    }
}
