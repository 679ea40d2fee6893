/*
 * Holds one shared row content lambda for buttons: a 16 dp play-triangle icon, a 3 dp gap, then
 * the join-now label in the label text style.
 */
package lesson

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.AppTextStyles
import com.dornerio.tbapp.resource_module.R

object ButtonComposables {
    /**
     * The lambda is typed as a RowScope extension so it can be passed straight into a Material
     * Button's content slot, which is a RowScope lambda. The icon has no content description, so
     * accessibility services read only the label text.
     */
    val buttonContent: @Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_play_triangle),
            contentDescription = null,
            modifier = Modifier.size(16.dp).clip(RectangleShape),
            contentScale = ContentScale.Inside
        )
        Spacer(modifier = Modifier.size(3.dp))
        Text(
            text = stringResource(R.string.join_now),
            style = AppTextStyles.label()
        )
    }
}
