package app.ui.nestedscroll

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

/** A nested-scroll connection kept across recompositions; it lets the children consume all scroll. */
@Composable
fun rememberNestedScrollConnection(): NestedScrollConnection = remember { object : NestedScrollConnection {} }
