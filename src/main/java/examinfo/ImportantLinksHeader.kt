package examinfo

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui2.SectionTitle
import androidx.compose.foundation.layout.Box

/** The heading above an exam's list of important links. */
@Composable
fun ImportantLinksHeader() {
    Box(Modifier.padding(start = 16.dp, end = 16.dp, top = 48.dp, bottom = 12.dp)) {
        SectionTitle("Important Links")
    }
}
