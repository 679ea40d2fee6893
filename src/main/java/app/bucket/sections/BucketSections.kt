/*
 * Draws one section as a full-width rounded card holding a checkbox and the section title, and
 * reports each toggle to the caller as a copy of the section data with the new checked state, the
 * bucket id, and that state again as a flag. Nothing is remembered here, so the box only changes
 * when the caller passes back updated data.
 */
package app.bucket.sections

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bucket.model.BucketSectionsData
import app.compose.AppTextStyles
import app.compose.ThemeColors
import app.ui2.isDarkTheme

/**
 * The opt-in is needed because the Surface overload that takes onClick is experimental in this
 * Material version.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun renderSections(
    sectionsData: BucketSectionsData,
    bucketId: String,
    onCheckBoxClicked: (BucketSectionsData, String, Boolean) -> Unit
) {
    androidx.compose.foundation.layout.Column(
        modifier = Modifier,
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A tap anywhere on the card inverts the current value: with isChecked false, the caller
        // gets a copy with isChecked true, plus true as the flag.
        Surface(
            onClick = {
                onCheckBoxClicked(
                    sectionsData.copy(
                        isChecked = !sectionsData.isChecked
                    ), bucketId, !sectionsData.isChecked
                )
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            shape = RoundedCornerShape(8.dp),
            color = if (isDarkTheme()) {
                ThemeColors.swatch81
            } else {
                ThemeColors.swatch11
            },
            elevation = 0.dp
        ) {
            androidx.compose.foundation.layout.Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 11.dp, bottom = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The checkbox hands over its new value directly and reports through the same
                // callback shape as a tap on the card.
                Checkbox(
                    checked = sectionsData.isChecked,
                    onCheckedChange = { isChecked ->
                        onCheckBoxClicked(
                            sectionsData.copy(
                                isChecked = isChecked
                            ), bucketId, isChecked
                        )
                    }
                )
                // The title colour comes from the current MaterialTheme colours, unlike the card
                // colour above.
                Text(
                    text = sectionsData.title,
                    style = AppTextStyles.labelStyle(),
                    color = ThemeColors.resolveSubtle(MaterialTheme.colors)
                )
            }
        }
    }
}
