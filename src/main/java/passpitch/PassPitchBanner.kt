/*
 * Draws a rounded, raised card whose single line reads the given count, a plus sign and the mock
 * tests string.
 */
package passpitch

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.resource_module.R
import theme.cardTitleTextStyle

/** The test pass pitch under a landing page's test series: how many mock tests the pass opens. */
@Composable
fun PassPitchBanner(modifier: Modifier, mockTestCount: String) {
    // The caller's modifier comes first and fillMaxWidth is added after it, so the card spans the
    // full width it is given.
    Card(modifier = modifier.fillMaxWidth(), shape = RoundedCornerShape(8.dp), elevation = 2.dp) {
        // For a count of "500" the line reads 500+ followed by a space and the mock_tests string.
        Text(
            text = "$mockTestCount+ ${stringResource(R.string.mock_tests)}",
            modifier = Modifier.padding(12.dp),
            color = MaterialTheme.colors.onSurface,
            style = cardTitleTextStyle
        )
    }
}
