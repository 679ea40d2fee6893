package zaltetia

import androidx.compose.runtime.Composable

/** A tag chip (app.zaltetia.TitleButton) in the course landing's form: selected, and a click that takes no id. */
@Composable
fun TitleButton(title: String, id: String, selected: Boolean, onClickListener: () -> Unit) =
    app.zaltetia.TitleButton(title = title, id = id, isSelected = selected, onClick = { onClickListener() })
