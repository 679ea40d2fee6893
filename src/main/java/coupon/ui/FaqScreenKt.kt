/*
 * Renders a collapsible FAQ card: a tappable header row with a title and an arrow, and, when
 * expanded, a divider followed by one Accordion per FaqItem. Two remembered states drive it:
 * isExpanded shows or hides the body, and selectedIndex is passed to every Accordion together with
 * that entry's own position. Tapping the header flips isExpanded, resets selectedIndex to 0 and
 * calls onFAQExpanded only when opening. An Accordion callback stores the index it reports and
 * forwards it through onIndexChanged.
 */
package coupon.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.AppTextStyles
import app.compose.darkDividerColor
import app.compose.lightDividerColor
import theme.shadowColor
import app.modifiers.coloredShadow
import app.ui2.isDarkTheme
import app.pager.Accordion
import com.dornerio.tbapp.models.passes.models.FaqItem
import com.dornerio.tbapp.resource_module.R

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun FaqScreen(
    faqs: List<FaqItem>,
    onFAQExpanded: () -> Unit,
    onIndexChanged: (Int) -> Unit = {}
) {
    val context = LocalContext.current
    Spacer(modifier = Modifier.height(48.dp))
    // Both states survive recomposition via remember and start collapsed with index 0.
    val isExpanded = remember { mutableStateOf(false) }
    val selectedIndex = remember { mutableStateOf(0) }
    // selectedIndex is reset on both opening and closing, so reopening always starts from 0 rather
    // than the last entry chosen.
    Surface(
        onClick = {
            isExpanded.value = !isExpanded.value
            selectedIndex.value = 0
            if (isExpanded.value) {
                // The flag was already flipped above, so this runs only on the
                // collapsed-to-expanded change, not when collapsing.
                onFAQExpanded()
            }
        },
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 0.dp).coloredShadow(MaterialTheme.colors.shadowColor(), 0.1f, 10.dp, 2.dp, 2.dp, 0.dp),
        shape = RoundedCornerShape(10.dp),
        color = MaterialTheme.colors.surface

    ) {
        Column {
            Row(modifier = Modifier.padding(12.dp).height(32.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.faq_full_form),
                    modifier = Modifier.weight(0.8f),
                    color = MaterialTheme.colors.onSurface,
                    style = AppTextStyles.titleStyle()
                )

                // The arrow points up while expanded and down while collapsed, mirroring
                // isExpanded.
                val iconRes = if (isExpanded.value)
                    Icons.Filled.KeyboardArrowUp
                else
                    Icons.Filled.KeyboardArrowDown

                Icon(
                    imageVector = iconRes,
                    modifier = Modifier.size(20.dp),
                    contentDescription = "faq expanded indicator",
                    tint = MaterialTheme.colors.onSurface.copy(alpha = 0.6f)
                )
                Spacer(modifier = Modifier.width(10.dp))

            }
            // The divider and entries appear and disappear with AnimatedVisibility's default enter
            // and exit animation whenever isExpanded changes.
            AnimatedVisibility(isExpanded.value) {
                Column {
                    Divider(color = if (isDarkTheme()) darkDividerColor else lightDividerColor)
                    // Each entry gets its position in faqs as index plus the shared selectedIndex;
                    // an empty list leaves only the divider inside the expanded body.
                    faqs.forEachIndexed { index, faq ->
                        Accordion(
                            title = faq.header,
                            content = faq.content,
                            index = index,
                            selectedIndex = selectedIndex.value,
                            backgroundColor = MaterialTheme.colors.surface
                        ) {
                            // The state is written before the callback, so onIndexChanged receives
                            // the same value that the next recomposition passes to every
                            // Accordion.
                            selectedIndex.value = it
                            onIndexChanged(selectedIndex.value)
                        }
                    }
                }
            }
        }
    }

}
