/*
 * Holds two reusable pieces of content that take AnimatedVisibilityScope as receiver, a label and
 * a circular arrow icon, for use wherever such scoped content is expected.
 */
package app.masterclass.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.AppTextStyles
import com.dornerio.tbapp.masterclass.R

object MasterclassComposables {

    /**
     * Its style comes from AppTextStyles rather than from the MaterialTheme typography.
     */
    val exploreTextContent: @Composable() (AnimatedVisibilityScope.() -> Unit) = {
        Text(
            text = stringResource(id = R.string.masterclass_explore_daily_live),
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 12.dp),
            style = AppTextStyles.textStyle()
        )
    }

    /**
     * The icon sits in a 48dp circle and is never scaled up. It is tinted with the theme's
     * onSecondary colour, and it has no content description, so accessibility services treat it as
     * decorative.
     */
    val arrowIconContent: @Composable() (AnimatedVisibilityScope.() -> Unit) = {
        Image(
            painter = painterResource(id = R.drawable.ic_right_arrow_24dp),
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Inside,
            colorFilter = ColorFilter.tint(MaterialTheme.colors.onSecondary)
        )
    }
}
