/*
 * Renders a full-width, full-height column that stacks an optional banner image above one
 * TestSeriesScreen per summary in items. Each TestSeriesScreen gets the same view model, fragment
 * manager and goal header. The banner appears only when isDark is false; otherwise a 16dp spacer
 * takes its place, and a 120dp spacer always closes the list.
 */
package app.testseries2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import coil.compose.rememberImagePainter
import coil.size.OriginalSize
import app.ui.ext.addHttpScheme
import goal.GoalPageHeader
import goaldata.GoalPageItems
import app.modifiers.coloredShadow
import theme.shadowColor
import nh0.GoalTestSeriesListViewModel

@Composable
fun OptionsContent(
    viewModel: GoalTestSeriesListViewModel,
    items: GoalPageItems,
    modifier: Modifier,
    parentFragmentManager: FragmentManager,
    lightImage: String,
    darkImage: String,
    goalData: GoalPageHeader,
    isDark: Boolean
) {
    Column(
        modifier = Modifier
            .background(MaterialTheme.colors.background)
            .fillMaxWidth()
            .fillMaxHeight()
    ) {
        if (!isDark) {
            Image(
                painter = rememberImagePainter(
                    data = (if (MaterialTheme.colors.isLight) lightImage else darkImage).addHttpScheme(),
                    builder = { size(OriginalSize) }
                ),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
                    .fillMaxWidth()
                    .coloredShadow(MaterialTheme.colors.shadowColor, 0.12f, 3.dp, 8.dp, 4.dp, 0.dp),
                contentScale = ContentScale.FillWidth
            )
        } else {
            Spacer(modifier = Modifier.height(16.dp))
        }


        // Summaries render in list order; with an empty list only the banner or spacer and the
        // bottom spacer remain.
        items.summaries.forEach {
            TestSeriesScreen(viewModel, it, parentFragmentManager, goalData)
        }
        Spacer(modifier = Modifier.height(120.dp))
    }
}
