package app.ui.chips

import androidx.compose.runtime.Composable

/** A tag filter chip (chips.TagChip), as the goal landing's course rows import it. */
@Composable
fun TagChip(title: String, id: String, selected: Boolean, onClick: () -> Unit) = chips.TagChip(title, id, selected, onClick)
