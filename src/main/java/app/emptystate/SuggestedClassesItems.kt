/*
 * Provides two lazy-list item bodies, a themed section label and an empty spacer. Both are typed
 * with a LazyItemScope receiver, so they can be passed directly as the content of a LazyColumn or
 * LazyRow item call.
 */
package app.emptystate

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.AppTextStyles
import app.compose.ThemeColors
import com.dornerio.tbapp.resource_module.R

object SuggestedClassesItems {
    /**
     * The label has 16dp padding at the start and top, 8dp below and none at the end. Its color is
     * the subtle shade that ThemeColors resolves from the current theme colors.
     */
    val suggestedPastClassesItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.suggested_past_classes_text),
            modifier = Modifier.padding(
                start = 16.dp,
                top = 16.dp,
                end = 0.dp,
                bottom = 8.dp
            ),
            color = ThemeColors.resolveSubtle(MaterialTheme.colors),
            style = AppTextStyles.labelSmallMedium()
        )
    }

    /**
     * Nothing visible is drawn: the Spacer only reserves a 1dp-wide, 24dp-tall area between
     * neighbouring items.
     */
    val dividerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .height(24.dp)
                .width(1.dp)
        )
    }
}
