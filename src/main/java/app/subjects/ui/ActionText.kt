/*
 * Renders a full-width surface containing one ShapedIconTextButton with the given text; each click
 * calls onActionClick.
 */
package app.subjects.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui2.ShapedIconTextButton

@Composable
fun ActionText(text: String, onActionClick: () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth().wrapContentWidth()
    ) {
        // Both modifiers fill the width; buttonModifier pads 16dp on every side, while modifier
        // pads 16dp horizontally and 10dp vertically.
        ShapedIconTextButton(
            buttonModifier = Modifier.fillMaxWidth().padding(16.dp),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 10.dp),
            text = text,
            onClick = { onActionClick() }
        )
    }
}
