package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// The UI kit's buttons under the names and the title parameter its demo screen uses: each is the
// app's button of the same name (app.ui2) with its defaults.

@Composable
fun IconTextButton(title: String, onClick: () -> Unit) =
    app.ui2.IconTextButton(text = title, onClick = onClick)

@Composable
fun PlainTextButton(title: String, modifier: Modifier = Modifier, onClick: () -> Unit) =
    app.ui2.PlainTextButton(text = title, modifier = modifier, onClick = onClick)

@Composable
fun ModifiedIconTextButton(title: String, onClick: () -> Unit) =
    app.ui2.ModifiedIconTextButton(text = title, onClick = onClick)

@Composable
fun CompactIconTextButton(title: String, onClick: () -> Unit) =
    app.ui2.CompactIconTextButton(text = title, onClick = onClick)

@Composable
fun ToggleIconTextButton(title: String, onClick: () -> Unit) =
    app.ui2.ToggleIconTextButton(text = title, onClick = onClick)

/** modifier places the button, tickModifier its text (the landing's join button form). */
@Composable
fun ShapedIconTextButton(
    title: String,
    modifier: Modifier = Modifier,
    tickModifier: Modifier = Modifier,
    onClick: () -> Unit
) = app.ui2.ShapedIconTextButton(buttonModifier = modifier, modifier = tickModifier, text = title, onClick = onClick)

@Composable
fun PaddedIconTextButton(title: String, onClick: () -> Unit) =
    app.ui2.PaddedIconTextButton(text = title, onClick = onClick)

@Composable
fun OutlinedIconTextButton(title: String, onClick: () -> Unit) =
    app.ui2.OutlinedIconTextButton(text = title, onClick = onClick)
