package chips

import androidx.compose.runtime.Composable

/** A tag chip of the master-series card: the landing's tag chip (selected, a click without the id). */
@Composable
fun TagChip(title: String, id: String, selected: Boolean, onClick: () -> Unit) =
    zaltetia.TitleButton(title, id, selected, onClick)
