/*
 * Defines the content of a watch-now button: a centred row holding a 13dp play icon, a 4dp gap and
 * the label "Watch now", both tinted with the theme's onSecondary color.
 */
package app.coaching.join

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.AppTextStyles

object WatchNowButtonComposables {
    /**
     * The RowScope receiver matches content slots such as Button's, so the lambda can be passed
     * there unchanged; the inner Row adds 12dp of horizontal padding.
     */
    val watchNowButton: @Composable RowScope.() -> Unit = {
        Row(
            modifier = Modifier.padding(start = 12.dp, end = 12.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // contentDescription is null, so accessibility services skip the icon and rely on the
            // text label beside it.
            Icon(
                painter = painterResource(com.dornerio.tbapp.base_tb_super.R.drawable.ic_play_lesson),
                contentDescription = null,
                modifier = Modifier.size(13.dp),
                tint = MaterialTheme.colors.onSecondary,
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = "Watch now",
                color = MaterialTheme.colors.onSecondary,
                style = AppTextStyles.buttonLabelStyle()
            )
        }
    }
}
