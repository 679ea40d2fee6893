package app.ui.alert

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog

/** A dialog that draws only its text slot, on the given colours (no title, no buttons). */
@Composable
fun CustomAlertDialog(
    onDismissRequest: () -> Unit,
    text: @Composable () -> Unit,
    backgroundColor: Color,
    contentColor: Color,
) {
    Dialog(onDismissRequest = onDismissRequest) {
        Surface(color = backgroundColor, contentColor = contentColor) {
            text()
        }
    }
}
