package app.customerglu.popup

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.ui.ext.addHttpScheme
import coil.compose.rememberAsyncImagePainter

/**
 * The campaign's popup shown when the student tries to leave the plans page: its image opens the
 * campaign (onCta), the close mark or a tap outside closes it (onDismiss).
 */
@Composable
fun CustomerGluBackPopup(image: String, onDismiss: () -> Unit, onCta: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        Box {
            Image(
                painter = rememberAsyncImagePainter(image.addHttpScheme()),
                contentDescription = "campaign",
                modifier = Modifier.fillMaxWidth().clickable { onCta() },
                contentScale = ContentScale.FillWidth
            )
            Text(
                text = "✕",
                color = Color.White,
                modifier = Modifier.align(Alignment.TopEnd).padding(12.dp).clickable { onDismiss() }
            )
        }
    }
}
