/*
 * Draws a fixed placeholder with no state or data. It is one padded column of Shimmer blocks with
 * empty content, each given its size and a second dp value that varies per block (8, 4 and 12).
 */
package loading

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.pager.Shimmer

/**
 * The goal selection page while its goals load: a shimmering banner, a section title and three
 * goal rows.
 */
@Composable
fun LoadingSkeletonScreen() {
    // The 16dp padding applies on every side, so the banner and rows stop 16dp short of the screen
    // edges.
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        Shimmer(Modifier.fillMaxWidth().height(160.dp), 8.dp) {}
        Spacer(modifier = Modifier.height(24.dp))
        Shimmer(Modifier.width(172.dp).height(18.dp), 4.dp) {}
        // Each row has a 16dp spacer above it, so the title also sits 16dp above the first row.
        repeat(3) {
            Spacer(modifier = Modifier.height(16.dp))
            Shimmer(Modifier.fillMaxWidth().height(76.dp), 12.dp) {}
        }
    }
}
