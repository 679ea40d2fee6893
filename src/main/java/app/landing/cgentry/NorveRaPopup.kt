/*
 * Shows the goal pitch in a Compose Dialog: the goal title, the pitch title when there is one, a
 * full-width action button and a Close text button. The action calls onClick with the goal id and
 * the displayed title but does not call onClose. The caller therefore decides whether the popup
 * closes.
 */
package app.landing.cgentry

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.compose.AppTextStyles
import com.dornerio.tbapp.models.questionAnswersPage.NorveRaPopupData

/**
 * The goal pitch popup: the goal's title and pitch with a button that hands the goal's id and
 * title on. Closing (the button or outside the popup) calls onClose.
 */
@Composable
fun NorveRaPopup(data: NorveRaPopupData, onClose: () -> Unit, onClick: (String, String) -> Unit) {
    // A missing goalProperties or title gives "", which then serves as the heading and appears in
    // the button text and the onClick title.
    val title = data.goalProperties?.title ?: ""
    Dialog(onDismissRequest = onClose) {
        Surface(color = MaterialTheme.colors.surface) {
            Column(Modifier.fillMaxWidth().padding(20.dp)) {
                Text(title, color = MaterialTheme.colors.onSurface, style = AppTextStyles.heading())
                data.goalProperties?.pitchTitle?.let {
                    Spacer(Modifier.height(8.dp))
                    Text(it, color = MaterialTheme.colors.onSurface, style = AppTextStyles.body)
                }
                Spacer(Modifier.height(16.dp))
                Button(onClick = { onClick(data.goalId, title) }, modifier = Modifier.fillMaxWidth()) {
                    // isPaid picks the label: a paid goal reads "Go to <title>", any other reads
                    // "Explore <title>".
                    Text(if (data.isPaid) "Go to $title" else "Explore $title")
                }
                TextButton(onClick = onClose, modifier = Modifier.fillMaxWidth()) { Text("Close") }
            }
        }
    }
}
