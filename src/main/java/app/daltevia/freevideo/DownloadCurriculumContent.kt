/*
 * Defines the body of a row: a download icon, a 5 dp gap, then the label "Download Course
 * Curriculum", with both drawn in the theme's secondaryVariant colour.
 */
package app.daltevia.freevideo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.tb_super.R

internal object DownloadCurriculumContent {
    /**
     * Built once when the object first loads, so every read of the getter below returns this same
     * lambda instance.
     */
    private val contentLambda: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_download_white_svg),
            contentDescription = null,
            modifier = Modifier,
            tint = MaterialTheme.colors.secondaryVariant
        )
        Spacer(modifier = Modifier.width(5.dp))
        Text(
            text = "Download Course Curriculum",
            modifier = Modifier,
            color = MaterialTheme.colors.secondaryVariant,
        )
    }
    /**
     * Must be invoked inside a RowScope, for example as the content slot of a Row or Button.
     */
    val contentLambda2: @Composable RowScope.() -> Unit get() = contentLambda
}
