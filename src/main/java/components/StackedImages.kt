package components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Small overlapping circles, one per name, each showing the name's first letter: the "already
 * joined" row's faces. size is each circle's diameter in dp; each overlaps the one before by a third.
 */
@Composable
fun StackedImages(size: Int, names: List<String>) {
    Row {
        names.forEachIndexed { index, name ->
            Box(
                Modifier
                    .offset(x = (-size / 3 * index).dp)
                    .size(size.dp)
                    .background(MaterialTheme.colors.primary, CircleShape)
                    .border(0.5.dp, Color.White, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Text(name.take(1), color = Color.White, fontSize = (size / 2).sp)
            }
        }
    }
}
