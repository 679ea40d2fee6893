package colors

import androidx.compose.ui.graphics.Color

/** A page's top bar: its icons over a coloured header, over a plain one, and its colour once scrolled. */
val toolbarContentColor: Color = Color.White
val toolbarDefaultContentColor: Color = Color(0xFF1E2A3A)
val toolbarScrolledColor: Color = Color(0xFF1E2A3A)
